package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import java.util.Locale;

/**
 * The detail panel of a platform-collection entry, for the host's overlay. Mode 0 is the member's
 * own entry, with delete and edit buttons; any other mode is read-only.
 */
public final class DetailViewFactory {
    private DetailViewFactory() {
    }

    /**
     * The activity must implement MainActivityHost, or the cast throws ClassCastException.
     */
    public static View createDetailView(CollectionElement element, Activity activity, int mode) {
        MainActivityHost host = (MainActivityHost) activity;
        // The overlay container supplies the layout parameters, but the view is not attached to
        // it. The caller adds it.
        View view = activity.getLayoutInflater().inflate(LayoutIds.platformEntryDetails, host.getOverlayContainer(), false);
        // The note takes precedence over the picture as the image address.
        String picture = element.getNote() != null ? element.getNote() : element.getPicture();
        ImageView pictureView = view.findViewById(ResourceIds.entryPicture);
        ImageLoader.get().load(picture).into(pictureView);
        // A tap passes the same address to host.showPhoto.
        pictureView.setOnClickListener(v -> host.showPhoto(picture));
        ((TextView) view.findViewById(ResourceIds.entryName)).setText(element.getLabel());
        StringBuilder details = new StringBuilder();
        // Each line is skipped when its value is null. The getters for info, media and the other
        // sub-objects must not return null themselves.
        line(activity, details, StringRes.constructor, element.getInfo().getName());
        line(activity, details, StringRes.date, element.getKey());
        line(activity, details, StringRes.content, element.getMedia().getName());
        line(activity, details, StringRes.region, element.getStyle().getName());
        line(activity, details, StringRes.goal, element.getColors().getName());
        line(activity, details, StringRes.condition, element.getHeader().getName());
        line(activity, details, StringRes.conditionBox, element.getFooter().getName());
        line(activity, details, StringRes.conditionManual, element.getBadge().getName());
        line(activity, details, StringRes.priority, element.getLayout().getName());
        // Always shown, even when the count is 0.
        line(activity, details, StringRes.copies, Integer.toString(element.getIndex()));
        // A negative amount hides the line. The English locale keeps a dot as decimal separator,
        // so 12.5 becomes "12.50".
        if (element.getScale() >= 0) {
            line(activity, details, StringRes.purchasingPrice, String.format(Locale.ENGLISH, "%.2f", element.getScale()));
        }
        if (element.getRating() >= 0) {
            line(activity, details, StringRes.estimatedPrice, String.format(Locale.ENGLISH, "%.2f", element.getRating()));
        }
        line(activity, details, StringRes.acquisitionDate, element.getTitleText());
        line(activity, details, StringRes.acquisitionLocation, element.getTag());
        line(activity, details, StringRes.comment, element.getName());
        line(activity, details, StringRes.tags, element.getSubtitle());
        ((TextView) view.findViewById(ResourceIds.entryDetails)).setText(details.toString().trim());
        // Mode 0 leaves both buttons as the layout sets them.
        if (mode != 0) {
            view.findViewById(ResourceIds.deleteButton).setVisibility(View.GONE);
            view.findViewById(ResourceIds.editButton).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The detail panel of a platform-wishlist entry. Mode 3 is the member's own entry, with delete,
     * edit and move-to-collection buttons; any other mode is read-only.
     */
    public static View createDetailView(MemberItem item, Activity activity, int mode) {
        MainActivityHost host = (MainActivityHost) activity;
        View view = activity.getLayoutInflater().inflate(LayoutIds.platformEntryDetails, host.getOverlayContainer(), false);
        String picture = item.getUploadedPicture() != null ? item.getUploadedPicture() : item.getPicture();
        ImageView pictureView = view.findViewById(ResourceIds.entryPicture);
        ImageLoader.get().load(picture).into(pictureView);
        pictureView.setOnClickListener(v -> host.showPhoto(picture));
        ((TextView) view.findViewById(ResourceIds.entryName)).setText(item.getLabel());
        StringBuilder details = new StringBuilder();
        line(activity, details, StringRes.constructor, item.getInfo().getName());
        line(activity, details, StringRes.date, item.getKey());
        line(activity, details, StringRes.content, item.getContent().getName());
        line(activity, details, StringRes.region, item.getRegion().getName());
        line(activity, details, StringRes.acquisition, item.getAcquisition().getName());
        line(activity, details, StringRes.priority, item.getPriority().getName());
        // A negative price hides the line.
        if (item.getPrice() >= 0) {
            line(activity, details, StringRes.consideredPrice, String.format(Locale.ENGLISH, "%.2f", item.getPrice()));
        }
        line(activity, details, StringRes.estimatedDate, item.getEstimatedDate());
        line(activity, details, StringRes.comment, item.getComment());
        ((TextView) view.findViewById(ResourceIds.entryDetails)).setText(details.toString().trim());
        // Only mode 3 sets the move-to-collection button visible. Other modes leave it as the
        // layout sets it.
        if (mode == 3) {
            view.findViewById(ResourceIds.MOVE_TO_COLLECTION_BUTTON).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(ResourceIds.deleteButton).setVisibility(View.GONE);
            view.findViewById(ResourceIds.editButton).setVisibility(View.GONE);
        }
        return view;
    }

    private static void line(Activity activity, StringBuilder details, int labelRes, String value) {
        if (value != null) {
            // format_label_value takes the label and the value as its two arguments. Every line
            // ends with a newline.
            details.append(activity.getString(StringRes.format_label_value, activity.getString(labelRes), value)).append('\n');
        }
    }
}
