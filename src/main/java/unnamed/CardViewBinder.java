/*
 * Inflates the accessory card layout and fills it from an Accessory model using the host
 * activity's strings and image loader. Each optional row follows one pattern: find its
 * LinearLayout, hide it with GONE when the value is absent, otherwise set its text and make it
 * VISIBLE. A value counts as absent when it is null for text fields, when its id is 1 for lookup
 * fields, and when it is negative for prices. The int mode argument chooses what else shows: mode
 * 2 drops the search buttons, and any non-zero mode hides both full-mode sections.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.Locale;

public abstract class CardViewBinder {
    /**
     * namedLayoutView is the display mode; the returned view is not attached to any parent, so the
     * caller must add it itself.
     */
    public static View bindView(Accessory viewModel, MainActivityHost activity, int namedLayoutView) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup container = activity.getOverlayContainer();
        // Passing the overlay container with attachToRoot false lets the root take that parent's
        // layout params without being added to it.
        View view = inflater.inflate(LayoutIds.accessory_card, container, false);
        ImageView imageView = view.findViewById(ResourceIds.accessory_image);
        // The uploaded picture takes priority over the default picture, and the click handler
        // makes the same choice so the enlarged photo matches the thumbnail.
        if (viewModel.getUploadedPicture() != null) {
            ImageLoader.get().load(viewModel.getUploadedPicture()).into(imageView);
        } else {
            ImageLoader.get().load(viewModel.getPicture()).into(imageView);
        }
        // The lambda calls the model's getters at click time rather than capturing the picture
        // chosen during binding.
        imageView.setOnClickListener((viewImg) -> {
            if (viewModel.getUploadedPicture() != null) {
                activity.showPhoto(viewModel.getUploadedPicture());
            } else {
                activity.showPhoto(viewModel.getPicture());
            }
        });
        // Only mode 2 hides the actions row; every other mode wires the web, video and price
        // search buttons to the item name.
        if (namedLayoutView != 2) {
            AppHelpers.bindWebSearch(view.findViewById(ResourceIds.title_button), activity, viewModel.getName(), false);
            AppHelpers.bindVideoSearch(view.findViewById(ResourceIds.subtitle_button), activity, viewModel.getName());
            AppHelpers.bindPriceSearch(view.findViewById(ResourceIds.link_button), activity, viewModel.getName());
        } else {
            view.findViewById(ResourceIds.actions_layout).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(ResourceIds.title_text)).setText(viewModel.getName());
        ((TextView) view.findViewById(ResourceIds.rating_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.constructor), viewModel.getConstructor().getName()));
        ((TextView) view.findViewById(ResourceIds.secondary_rating_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.category), viewModel.getCategory().getName()));
        ((TextView) view.findViewById(ResourceIds.date_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.release_date), viewModel.getReleaseDate()));
        ((TextView) view.findViewById(ResourceIds.year_text)).setText(activity.getString(StringRes.format_label_count, activity.getString(StringRes.copies), viewModel.getCopies()));

        // Acquisition location and date rows treat null as absent; the visible text joins a label
        // string and the value through format_label_value.
        LinearLayout notesView = view.findViewById(ResourceIds.notes_layout);
        if (viewModel.getAcquisitionLocation() == null) {
            notesView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.notes_text)).setText((activity.getString(StringRes.format_label_value, activity.getString(StringRes.acquisitionLocation), viewModel.getAcquisitionLocation())));
            notesView.setVisibility(View.VISIBLE);
        }

        LinearLayout editionView = view.findViewById(ResourceIds.edition_layout);
        if (viewModel.getAcquisitionDate() == null) {
            editionView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.edition_text)).setText((activity.getString(StringRes.format_label_value, activity.getString(StringRes.acquisitionDate), viewModel.getAcquisitionDate())));
            editionView.setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(ResourceIds.location_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.content), viewModel.getContent().getName()));
        // For region, condition, box, manual, goal and priority, an id of 1 hides the row and any
        // other id shows its name; these lookup objects, like constructor, category and content,
        // must be non-null because their getters are called without a check.
        LinearLayout gradeView = view.findViewById(ResourceIds.grade_layout);
        if (viewModel.getRegion().getId() == 1) {
            gradeView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.grade_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.region), viewModel.getRegion().getName()));
            gradeView.setVisibility(View.VISIBLE);
        }

        LinearLayout languageView = view.findViewById(ResourceIds.language_layout);
        if (viewModel.getCondition().getId() == 1) {
            languageView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.language_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.condition), viewModel.getCondition().getName()));
            languageView.setVisibility(View.VISIBLE);
        }

        LinearLayout sizeView = view.findViewById(ResourceIds.size_layout);
        if (viewModel.getConditionBox().getId() == 1) {
            sizeView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.size_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.conditionBox), viewModel.getConditionBox().getName()));
            sizeView.setVisibility(View.VISIBLE);
        }

        LinearLayout weightView = view.findViewById(ResourceIds.weight_layout);
        if (viewModel.getConditionManual().getId() == 1) {
            weightView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.weight_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.conditionManual), viewModel.getConditionManual().getName()));
            weightView.setVisibility(View.VISIBLE);
        }

        LinearLayout colorView = view.findViewById(ResourceIds.color_layout);
        if (viewModel.getGoal().getId() == 1) {
            colorView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.color_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.goal), viewModel.getGoal().getName()));
            colorView.setVisibility(View.VISIBLE);
        }

        LinearLayout seriesView = view.findViewById(ResourceIds.series_layout);
        if (viewModel.getPriority().getId() == 1) {
            seriesView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.series_text)).setText(activity.getString(StringRes.format_label_value, activity.getString(StringRes.priority), viewModel.getPriority().getName()));
            seriesView.setVisibility(View.VISIBLE);
        }

        // Prices treat only negative values as absent, so a price of -1 hides the row while 0
        // still shows.
        LinearLayout scoreView = view.findViewById(ResourceIds.score_layout);
        if (viewModel.getPrice() < 0) {
            scoreView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.score_text)).setText(String.format(Locale.ENGLISH, activity.getString(StringRes.label_with_decimal), activity.getString(StringRes.purchasingPrice), viewModel.getPrice()));
            scoreView.setVisibility(View.VISIBLE);
        }

        LinearLayout averageView = view.findViewById(ResourceIds.average_layout);
        if (viewModel.getEstimatedPrice() < 0) {
            averageView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.average_text)).setText(String.format(Locale.ENGLISH, activity.getString(StringRes.label_with_decimal), activity.getString(StringRes.estimatedPrice), viewModel.getEstimatedPrice()));
            averageView.setVisibility(View.VISIBLE);
        }

        // Tags and comment rows check only for null, so an empty string still shows the row with a
        // blank value.
        LinearLayout barcodeView = view.findViewById(ResourceIds.barcode_layout);
        if (viewModel.getTags() == null) {
            barcodeView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.barcode_text)).setText((activity.getString(StringRes.format_label_value, activity.getString(StringRes.tags), viewModel.getTags())));
            barcodeView.setVisibility(View.VISIBLE);
        }

        LinearLayout commentView = view.findViewById(ResourceIds.comment_layout);
        if (viewModel.getComment() == null) {
            commentView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.comment_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.comment_label), viewModel.getComment()));
            commentView.setVisibility(View.VISIBLE);
        }

        // Only mode 0 keeps the full-mode sections; for example mode 2 ends with no actions row
        // and no full-mode sections, the most compact card.
        if (namedLayoutView != 0) {
            view.findViewById(ResourceIds.full_mode_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.full_mode_extra_layout).setVisibility(View.GONE);
        }
        return view;
    }
}
