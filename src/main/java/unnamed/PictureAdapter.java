package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The member's pictures, each with its comment: a tap opens the picture's panel, a long tap its edit
 * dialog.
 */
public class PictureAdapter extends ItemListAdapter<PictureItem> {
    private final WeakReference<PagedListFragment> fragmentRef;

    public PictureAdapter(List<PictureItem> items, PagedListFragment fragment) {
        super(items);
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.galleryItem, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureItem picture = items.get(position);
        ImageLoader.get().load(picture.getImageUrl()).into((ImageView) holder.itemView.findViewById(ResourceIds.galleryItemImage));
        ((TextView) holder.itemView.findViewById(ResourceIds.galleryItemComment))
                .setText(picture.getComment() == null ? "" : picture.getComment());
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && fragmentRef.get() != null) {
                fragmentRef.get().bindItem(items.get(at), at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && fragmentRef.get() != null) {
                fragmentRef.get().onItemEdit(items.get(at), at);
            }
            return true;
        });
    }
}
