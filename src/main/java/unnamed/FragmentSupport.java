package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of a platform collection. A tap opens the entry's details; unless the list is read-only, a
 * long press opens its edit form.
 */
public class FragmentSupport extends ItemListAdapter<CollectionElement> {
    private final CollectionFragment2 fragment;
    private final boolean readOnly;

    public FragmentSupport(List<CollectionElement> items, CollectionFragment2 fragment, boolean readOnly) {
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
        CollectionElement element = items.get(position);
        ((PlatformAdapter.PlatformRowHolder) holder).bind(
                element.getNote() != null ? element.getNote() : element.getPicture(),
                element.getLabel(), element.getInfo().getName(), element.getKey(),
                element.getMedia() + " · " + element.getStyle() + " · "
                        + fragment.getString(StringRes.copiesCount, element.getIndex()));
        holder.itemView.setOnClickListener(v -> fragment.onAdapterChanged(element, holder.getBindingAdapterPosition()));
        if (!readOnly) {
            holder.itemView.setOnLongClickListener(v -> {
                fragment.onAdapterCleared(element, holder.getBindingAdapterPosition());
                return true;
            });
        }
    }
}
