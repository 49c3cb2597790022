package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The rows of a game collection: cover, the title to display, platform and status, with a header
 * row (a String) before each group. A tap shows the entry's details; a long press, unless read-only,
 * opens its editor. It also shows the read-only copy saved on the device (LocalGamesCollectionFragment).
 */
public class CollectionAdapter extends ItemListAdapter<Object> {
    public final WeakReference<Fragment> fragmentRef;
    public final boolean readOnly;

    public CollectionAdapter(List items, Fragment fragment, boolean readOnly) {
        super(items);
        this.fragmentRef = new WeakReference<>(fragment);
        this.readOnly = readOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        contextRef = new WeakReference<>(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new ButtonViewHolder(inflater.inflate(LayoutIds.item_list_button, parent, false));
        }
        return new ButtonViewHolder(inflater.inflate(LayoutIds.item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindButton(holder, position);
            return;
        }
        Context context = contextRef.get();
        ProductItem item = (ProductItem) items.get(position);
        View row = holder.itemView;
        ImageView cover = row.findViewById(ResourceIds.collection_cover_image);
        String coverUrl = item.getUploadedPicture() != null ? item.getUploadedPicture()
                : item.getChosenCover() != null ? item.getChosenCover().getUrl() : item.getDefaultCover();
        if (coverUrl != null && PremiumChecker.getBoolean(context, StringRes.pref_collection_layout, true)) {
            ImageLoader.get().load(coverUrl).into(cover);
            cover.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.get().cancelRequest(cover);
            cover.setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(ResourceIds.collection_title_text))
                .setText(item.getCustomTitle() != null ? item.getCustomTitle() : item.getNote() != null ? item.getNote() : item.getName());
        ((TextView) row.findViewById(ResourceIds.collection_platform_text)).setText(item.getAction().getName());
        ((TextView) row.findViewById(ResourceIds.collection_status_text)).setText(item.getStatus().getName());
        row.setOnClickListener(view -> onItemClick(holder));
        row.setOnLongClickListener(readOnly ? null : view -> onItemLongClick(holder));
    }

    public final void onItemClick(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
            return;
        }
        if (fragmentRef.get() instanceof CollectionFragment) {
            ((CollectionFragment) fragmentRef.get()).handleItemTap(items.get(position), position);
        } else if (fragmentRef.get() instanceof LocalGamesCollectionFragment) {
            ((LocalGamesCollectionFragment) fragmentRef.get()).openItemPanel(items.get(position));
        }
    }

    public final boolean onItemLongClick(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && position < items.size() && fragmentRef.get() instanceof CollectionFragment) {
            ((CollectionFragment) fragmentRef.get()).onItemTapped(items.get(position), position);
            return true;
        }
        return false;
    }
}
