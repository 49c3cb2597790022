/*
 * Builds one list row view for an accessory item. It inflates the row layout against the host's
 * overlay container without attaching it, loads the item's picture, and fills the label-value text
 * fields from the host's format strings. The orientation code decides which sections show: 5 hides
 * the action buttons, and any value other than 3 hides the extra info, links and notes sections.
 * Optional rows are hidden when their value is absent or has id 1, and are otherwise set visible
 * explicitly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.Locale;

public abstract class ListItemBinder {

    public static View inflateItemView(WishlistAccessory item, MainActivityHost host, int orientation) {
        // With attachToRoot false the container only supplies layout parameters, so the caller
        // must add the returned view itself.
        View itemView = host.getLayoutInflater().inflate(LayoutIds.item_wishlist_accessory, host.getOverlayContainer(), false);

        ImageView itemImage = itemView.findViewById(ResourceIds.item_image);
        // An uploaded picture takes precedence over the catalogue picture, both here and in the
        // click handler below.
        if (item.getUploadedPicture() != null) {
            ImageLoader.get()
                    .load(item.getUploadedPicture())
                    .into(itemImage);
        } else {
            ImageLoader.get()
                    .load(item.getPicture())
                    .into(itemImage);
        }
        // The getters are called again at click time, so the photo shown follows the item's state
        // when tapped, not when bound.
        itemImage.setOnClickListener(v -> {
            if (item.getUploadedPicture() != null) {
                host.showPhoto(item.getUploadedPicture());
            } else {
                host.showPhoto(item.getPicture());
            }
        });

        // Orientation 5 hides the whole buttons layout; every other value wires the three buttons
        // to web search, video search and share for the item's name.
        if (orientation != 5) {
            AppHelpers.bindWebSearch(itemView.findViewById(ResourceIds.wishlist_button), host, item.getName(),
                    false);

            AppHelpers.bindVideoSearch(itemView.findViewById(ResourceIds.owned_button), host, item.getName());

            AppHelpers.bindShareButton(itemView.findViewById(ResourceIds.share_button), host, item.getName(), null);
        } else {
            itemView.findViewById(ResourceIds.buttons_layout).setVisibility(View.GONE);
        }

        ((TextView) itemView.findViewById(ResourceIds.name_text))
                .setText(item.getName());

        ((TextView) itemView.findViewById(ResourceIds.type_text))
                .setText(host.getString(StringRes.label_value_format,
                        host.getString(StringRes.type_label),
                        item.getConstructor().getName()));

        ((TextView) itemView.findViewById(ResourceIds.category_text))
                .setText(host.getString(StringRes.format_label_value,
                        host.getString(StringRes.category_label),
                        item.getCategory().getName()));

        ((TextView) itemView.findViewById(ResourceIds.series_text))
                .setText(host.getString(StringRes.format_label_value,
                        host.getString(StringRes.series_label),
                        item.getEstimatedDate()));

        ((TextView) itemView.findViewById(ResourceIds.source_text))
                .setText(host.getString(StringRes.format_label_value,
                        host.getString(StringRes.source_label),
                        item.getSupport().getName()));

        LinearLayout coloursLayout = itemView.findViewById(ResourceIds.colours_layout);
        // A region with id 1 hides the colours row; any other region shows its name.
        if (item.getRegion().getId() == 1) {
            coloursLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.colours_text))
                    .setText(host.getString(StringRes.format_label_value,
                            host.getString(StringRes.colours_label),
                            item.getRegion().getName()));

            // Visibility is set in both branches, so the row's state never depends on the layout
            // default.
            coloursLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout sizesLayout = itemView.findViewById(ResourceIds.sizes_layout);
        // An acquisition with id 1 hides the sizes row, the same rule as the region check above.
        if (item.getAcquisition().getId() == 1) {
            sizesLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.sizes_text))
                    .setText(host.getString(StringRes.format_label_value,
                            host.getString(StringRes.sizes_label),
                            item.getAcquisition().getName()));

            sizesLayout.setVisibility(View.VISIBLE);
        }

        ((TextView) itemView.findViewById(ResourceIds.availability_text))
                .setText(host.getString(StringRes.format_label_value,
                        host.getString(StringRes.availability_label),
                        item.getPriority().getName()));

        // Without a release date the row is hidden; unlike the neighbouring rows, this one is not
        // set VISIBLE in the other branch.
        if (item.getReleaseDate() != null) {
            ((TextView) itemView.findViewById(ResourceIds.release_date_text))
                    .setText(host.getString(StringRes.format_label_value,
                            host.getString(StringRes.release_date_label),
                            AppHelpers.formatDate(host, item.getReleaseDate())));
        } else {
            itemView.findViewById(ResourceIds.release_date_layout).setVisibility(View.GONE);
        }

        LinearLayout weightLayout = itemView.findViewById(ResourceIds.weight_layout);
        // Only a negative price hides the weight row; 0 and above are shown, formatted with
        // Locale.ENGLISH so the number looks the same whatever the device locale.
        if (item.getPrice() < 0) {
            weightLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.weight_text))
                    .setText(String.format(Locale.ENGLISH, host.getString(StringRes.label_number_format),
                            host.getString(StringRes.weight_label),
                            item.getPrice()));

            weightLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout materialLayout = itemView.findViewById(ResourceIds.material_layout);
        // Only null hides the material row; an empty comment still shows the row with an empty
        // value.
        if (item.getComment() == null) {
            materialLayout.setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(ResourceIds.material_text))
                    .setText(host.getString(StringRes.format_label_value,
                            host.getString(StringRes.material_label),
                            item.getComment()));

            materialLayout.setVisibility(View.VISIBLE);
        }

        // Only orientation 3 leaves the extra info, links and notes sections at their layout
        // defaults; any other value hides all three.
        if (orientation != 3) {
            itemView.findViewById(ResourceIds.extra_info_layout).setVisibility(View.GONE);
            itemView.findViewById(ResourceIds.extra_links_layout).setVisibility(View.GONE);
            itemView.findViewById(ResourceIds.extra_notes_layout).setVisibility(View.GONE);
        }

        // The view is returned detached from any parent.
        return itemView;
    }
}
