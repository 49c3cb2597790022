package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The rows of the accessory wishlist: picture, name and what the member wishes. A tap shows the
 * entry; a long press, unless the list is read only, edits it.
 */
public class ElementsAdapter extends ItemListAdapter<WishlistAccessory> {
    /**
     * The fragment is held weakly, so the adapter does not keep it alive.
     */
    public final WeakReference<AccessoriesWishlistFragment> fragmentRef;
    public final boolean readOnly;

    public ElementsAdapter(List items, AccessoriesWishlistFragment fragment, boolean readOnly) {
        super(items);
        this.fragmentRef = new WeakReference<>(fragment);
        this.readOnly = readOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccessoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_accessory_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        AccessoryViewHolder holder = (AccessoryViewHolder) genericHolder;
        WishlistAccessory item = items.get(position);
        // A picture the member uploaded takes the place of the catalogue picture.
        ImageLoader.get().load(item.getUploadedPicture() != null ? item.getUploadedPicture() : item.getPicture()).into(holder.getImageView());
        holder.getNameView().setText(item.getName());
        holder.getTypeView().setText(item.getConstructor().getName());
        holder.getYearView().setText(item.getReleaseDate());
        holder.getAddedView().setText(item.getCategory().getName());
        // A price of -1 or below hides the price row; its text is still set.
        show(holder.getPriceContainer(), item.getPrice() > -1);
        holder.getPriceView().setText(String.valueOf(item.getPrice()));
        // Region id 1 hides the region row, and priority id 1 hides the priority row.
        show(holder.getLinkContainer(), item.getRegion().getId() != 1);
        holder.getLinkView().setText(item.getRegion().getName());
        show(holder.getAvgContainer(), item.getPriority().getId() != 1);
        holder.getAvgView().setText(item.getPriority().getName());
        // A null comment hides the comment row.
        show(holder.getCommentContainer(), item.getComment() != null);
        holder.getCommentView().setText(item.getComment());
        // The shared row layout has rows that an accessory never fills; they are hidden on every
        // bind.
        for (View row : new View[]{holder.getCondContainer(), holder.getWeightContainer(), holder.getSizeContainer(),
                holder.getDescContainer(), holder.getDesc2Container(), holder.getMembersContainer(), holder.getOwnersContainer(),
                holder.getRatingContainer(), holder.getNoteContainer(), holder.getExtraContainer(), holder.getCountContainer()}) {
            row.setVisibility(View.GONE);
        }
        // The position is read when the tap happens, so it is the row's current position, not the
        // one it was bound at.
        holder.itemView.setOnClickListener(v -> fragmentRef.get().onItemSelected(item, holder.getBindingAdapterPosition()));
        // readOnly is fixed for the adapter, so in a read-only list no row ever gets a long-press
        // listener.
        if (!readOnly) {
            holder.itemView.setOnLongClickListener(v -> {
                fragmentRef.get().onItemChanged(item, holder.getBindingAdapterPosition());
                return true;
            });
        }
    }

    private static void show(View row, boolean shown) {
        row.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
