package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

/**
 * Rows of the platform catalogue. A tap opens the platform's details, a long press its
 * add-to-collection form.
 */
public class PlatformAdapter extends ItemListAdapter<PlatformListItem> {
    private final PlatformsFragment fragment;

    public PlatformAdapter(List<PlatformListItem> items, PlatformsFragment fragment) {
        super(items);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts every holder to PlatformRowHolder, so all holders must be created
        // here.
        return new PlatformRowHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemPlatform, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlatformListItem item = items.get(position);
        PlatformRowHolder row = (PlatformRowHolder) holder;
        // The details line joins the owners text, then the in-collection text, then the
        // in-wishlist text, separated by " · ". constructorInfo() must not be null here.
        row.bind(item.picture(), item.name(), item.constructorInfo().getName(), item.releaseDate(),
                fragment.getString(StringRes.platformOwners, item.numberOwners())
                        + (item.isInCollection() ? " · " + fragment.getString(StringRes.inCollection) : "")
                        + (item.isInWishlist() ? " · " + fragment.getString(StringRes.inWishlist) : ""));
        // The tap passes the item captured at bind time together with the adapter position current
        // at tap time.
        row.itemView.setOnClickListener(v -> fragment.bindPlatformView(item, holder.getBindingAdapterPosition()));
        row.itemView.setOnLongClickListener(v -> {
            fragment.onPlatformItemClicked(item, holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so the details tap does not also fire.
            return true;
        });
    }

    /** One platform row: picture, name, constructor, date and a line of details. */
    public static class PlatformRowHolder extends RecyclerView.ViewHolder {
        public PlatformRowHolder(View view) {
            super(view);
        }

        /**
         * The four texts are reset on every bind, so a recycled row never keeps the previous
         * platform's text.
         */
        public void bind(String picture, String name, String constructor, String date, String details) {
            ImageView pictureView = itemView.findViewById(ResourceIds.platformRowPicture);
            if (picture != null) {
                ImageLoader.get().load(picture).into(pictureView);
            }
            ((TextView) itemView.findViewById(ResourceIds.platformRowName)).setText(name);
            ((TextView) itemView.findViewById(ResourceIds.platformRowConstructor)).setText(constructor);
            ((TextView) itemView.findViewById(ResourceIds.platformRowDate)).setText(date);
            ((TextView) itemView.findViewById(ResourceIds.platformRowDetails)).setText(details);
        }
    }
}
