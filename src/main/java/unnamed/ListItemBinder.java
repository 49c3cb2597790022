package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public abstract class ListItemBinder {

    public static View inflateItemView(WishlistAccessory item, MainActivityHost host, int orientation) {
        View itemView = host.getLayoutInflater().inflate(LayoutIds.item_wishlist_accessory, host.getRootContainer(), false);

        ImageView itemImage = itemView.findViewById(ResourceIds.item_image);
        if (item.getFullImageUrl() != null) {
            ImageLoader.get()
                    .load(item.getFullImageUrl())
                    .into(itemImage);
        } else {
            ImageLoader.get()
                    .load(item.getImageUrl())
                    .into(itemImage);
        }
        itemImage.setOnClickListener(v -> {
            if (item.getFullImageUrl() != null) {
                host.openImage(item.getFullImageUrl());
            } else {
                host.openImage(item.getImageUrl());
            }
        });

        if (orientation != 5) {
            AppHelpers.bindWishlistButton(itemView.findViewById(ResourceIds.wishlist_button), host, item.getName(),
                    false);

            AppHelpers.bindOwnedButton(itemView.findViewById(ResourceIds.owned_button), host, item.getName());

            AppHelpers.bindShareButton(itemView.findViewById(ResourceIds.share_button), host, item.getName());
        } else {
            itemView.findViewById(ResourceIds.buttons_layout).setVisibility(View.GONE);
        }

        ((TextView) itemView.findViewById(ResourceIds.name_text))
                .setText(item.getName());

        ((TextView) itemView.findViewById(ResourceIds.type_text))
                .setText(host.getString(StringRes.label_value_format,
                        host.getString(StringRes.type_label),
                        item.getType().getDisplayValue()));

        ((TextView) itemView.findViewById(ResourceIds.category_text))
                .setText(host.getString(StringRes.label_value_format,
                        host.getString(StringRes.category_label),
                        item.getCategory().getDisplayValue()));

        ((TextView) itemView.findViewById(ResourceIds.series_text))
                .setText(host.getString(StringRes.label_value_format,
                        host.getString(StringRes.series_label),
                        item.getSeries()));

        ((TextView) itemView.findViewById(ResourceIds.source_text))
                .setText(host.getString(StringRes.label_value_format,
                        host.getString(StringRes.source_label),
                        item.getSource().getDisplayValue()));

        LinearLayout coloursLayout = itemView.findViewById(ResourceIds.colours_layout);
        if (item.getColours().getCount() == 1) {
            coloursLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.colours_text))
                    .setText(host.getString(StringRes.label_value_format,
                            host.getString(StringRes.colours_label),
                            item.getColours().getDisplayValue()));

            coloursLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout sizesLayout = itemView.findViewById(ResourceIds.sizes_layout);
        if (item.getSizes().getCount() == 1) {
            sizesLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.sizes_text))
                    .setText(host.getString(StringRes.label_value_format,
                            host.getString(StringRes.sizes_label),
                            item.getSizes().getDisplayValue()));

            sizesLayout.setVisibility(View.VISIBLE);
        }

        ((TextView) itemView.findViewById(ResourceIds.availability_text))
                .setText(host.getString(StringRes.label_value_format,
                        host.getString(StringRes.availability_label),
                        item.getAvailability().getDisplayValue()));

        if (item.getReleaseDate() != null) {
            ((TextView) itemView.findViewById(ResourceIds.release_date_text))
                    .setText(host.getString(StringRes.label_value_format,
                            host.getString(StringRes.release_date_label),
                            AppHelpers.formatDate(host, item.getReleaseDate())));
        } else {
            itemView.findViewById(ResourceIds.release_date_layout).setVisibility(View.GONE);
        }

        LinearLayout weightLayout = itemView.findViewById(ResourceIds.weight_layout);
        if (item.getWeight() < 0) {
            weightLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.weight_text))
                    .setText(String.format(Locale.ENGLISH, host.getString(StringRes.label_number_format),
                            host.getString(StringRes.weight_label),
                            item.getWeight()));

            weightLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout materialLayout = itemView.findViewById(ResourceIds.material_layout);
        if (item.getMaterial() == null) {
            materialLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.material_text))
                    .setText(host.getString(StringRes.label_value_format,
                            host.getString(StringRes.material_label),
                            item.getMaterial()));

            materialLayout.setVisibility(View.VISIBLE);
        }

        if (orientation != 3) {
            itemView.findViewById(ResourceIds.extra_info_layout).setVisibility(View.GONE);
            itemView.findViewById(ResourceIds.extra_links_layout).setVisibility(View.GONE);
            itemView.findViewById(ResourceIds.extra_notes_layout).setVisibility(View.GONE);
        }

        return itemView;
    }
}
