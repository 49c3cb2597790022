package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of a platform collection or wishlist. A tap opens the entry's details; unless the list is
 * read-only, a long press opens its edit form.
 */
public class FragmentSupport extends ItemListAdapter<ElementData> {
    /**
     * Must be a CollectionFragment2 or a WishlistFragment2; tapped casts it to one of them.
     */
    private final BaseFragment2 fragment;
    private final boolean readOnly;

    public FragmentSupport(List items, BaseFragment2 fragment, boolean readOnly) {
        super(items);
        this.fragment = fragment;
        this.readOnly = readOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlatformAdapter.PlatformRowHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemPlatform, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ElementData element = items.get(position);
        String picture;
        String details;
        // A MemberItem is a wish. Any other element must be a CollectionElement, or the cast
        // throws.
        if (element instanceof MemberItem) {
            MemberItem wish = (MemberItem) element;
            picture = wish.getUploadedPicture();
            details = wish.getContent() + " · " + wish.getRegion() + " · " + wish.getPriority();
        } else {
            CollectionElement entry = (CollectionElement) element;
            // For a collection entry, getNote supplies the row's own picture.
            picture = entry.getNote();
            details = entry.getMedia() + " · " + entry.getStyle() + " · "
                    + fragment.getString(StringRes.copiesCount, entry.getIndex());
        }
        ((PlatformAdapter.PlatformRowHolder) holder).bind(picture != null ? picture : element.getPicture(),
                element.getLabel(), element.getInfo().getName(), element.getKey(), details);
        // The position is read when the tap happens, so it follows moves in the list.
        holder.itemView.setOnClickListener(v -> tapped(element, holder.getBindingAdapterPosition(), false));
        if (!readOnly) {
            holder.itemView.setOnLongClickListener(v -> {
                tapped(element, holder.getBindingAdapterPosition(), true);
                return true;
            });
        }
    }

    /**
     * Any fragment that is not a CollectionFragment2 is cast to WishlistFragment2. A long press
     * and a tap reach different methods.
     */
    private void tapped(ElementData element, int position, boolean longPress) {
        if (fragment instanceof CollectionFragment2) {
            if (longPress) {
                ((CollectionFragment2) fragment).onAdapterCleared(element, position);
            } else {
                ((CollectionFragment2) fragment).onAdapterChanged(element, position);
            }
        } else if (longPress) {
            ((WishlistFragment2) fragment).onItemClicked(element, position);
        } else {
            ((WishlistFragment2) fragment).onItemSelected(element, position);
        }
    }
}
