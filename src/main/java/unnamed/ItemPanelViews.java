package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


/**
 * The detail panel of a collection entry: its picture, titles and what the member recorded. Mode 0 is
 * the member's own collection, with the delete, edit and save-file buttons; the other modes (1: a
 * member's collection, 2: the saved copy) only show the entry.
 */
public final class ItemPanelViews {
    private ItemPanelViews() {
    }

    public static View createDetailView(ProductItem item, MainActivityHost host, int mode) {
        // Not attached to the overlay container; the caller adds the view.
        View view = host.getLayoutInflater().inflate(LayoutIds.collection_item_details, host.getOverlayContainer(), false);
        // The member's uploaded picture comes first, then the big url of the chosen cover, then
        // the default big cover.
        String picture = item.getUploadedPicture() != null ? item.getUploadedPicture()
                : item.getChosenCover() != null ? item.getChosenCover().getUrlBig() : item.getDefaultCoverBig();
        ImageView pictureView = view.findViewById(ResourceIds.detail_picture);
        // With no picture, the picture view is hidden and has no tap listener.
        if (picture != null) {
            ImageLoader.get().load(picture).into(pictureView);
            pictureView.setOnClickListener(v -> host.showPhoto(picture));
        } else {
            pictureView.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(ResourceIds.detail_name)).setText(item.getNote() != null ? item.getNote() : item.getName());
        ((TextView) view.findViewById(ResourceIds.detail_platform)).setText(item.getAction().getName());
        ((TextView) view.findViewById(ResourceIds.detail_info)).setText(host.getString(StringRes.collection_entry_format,
                item.getStatus().getName(), item.getHeader().getName(), item.getCopies(), item.getRate()));
        ((TextView) view.findViewById(ResourceIds.detail_comment)).setText(item.getComment() != null ? item.getComment() : "");
        ((TextView) view.findViewById(ResourceIds.detail_review)).setText(item.getReview() != null ? item.getReview() : "");
        TextView saves = view.findViewById(ResourceIds.savesButton);
        // The save count is set even in the modes that then hide the button.
        saves.setText(host.getString(StringRes.saves_format, item.getSaves().size()));
        // Any mode other than 0 hides the buttons; the panel only shows the entry.
        if (mode != 0) {
            view.findViewById(ResourceIds.deleteGameButton).setVisibility(View.GONE);
            view.findViewById(ResourceIds.editGameButton).setVisibility(View.GONE);
            saves.setVisibility(View.GONE);
        }
        return view;
    }
}
