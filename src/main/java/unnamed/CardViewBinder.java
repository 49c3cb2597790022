package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public abstract class CardViewBinder {
    public static View bindView(Accessory viewModel, MainActivityHost activity, int namedLayoutView) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup container = activity.getRootView();
        View view = inflater.inflate(LayoutIds.accessory_card, container, false);
        ImageView imageView = view.findViewById(ResourceIds.accessory_image);
        if (viewModel.getImageUrl() != null) {
            ImageLoader.instance().load(viewModel.getImageUrl()).into(imageView);
        } else {
            ImageLoader.instance().load(viewModel.getFallbackImageUrl()).into(imageView);
        }
        imageView.setOnClickListener((viewImg) -> {
            if (viewModel.getImageUrl() != null) {
                activity.openDetail(viewModel.getImageUrl());
            } else {
                activity.openDetail(viewModel.getFallbackImageUrl());
            }
        });
        if (namedLayoutView != 2) {
            AppHelpers.bindTitle(view.findViewById(ResourceIds.title_button), activity, viewModel.getTitle(), false);
            AppHelpers.bindSubtitle(view.findViewById(ResourceIds.subtitle_button), activity, viewModel.getTitle());
            AppHelpers.bindLink(view.findViewById(ResourceIds.link_button), activity, viewModel.getTitle());
        } else {
            view.findViewById(ResourceIds.actions_layout).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(ResourceIds.title_text)).setText(viewModel.getTitle());
        ((TextView) view.findViewById(ResourceIds.rating_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.rating_label), viewModel.getRating().getText()));
        ((TextView) view.findViewById(ResourceIds.secondary_rating_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.secondary_rating_label), viewModel.getSecondaryRating().getText()));
        ((TextView) view.findViewById(ResourceIds.date_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.date_label), viewModel.getDate()));
        ((TextView) view.findViewById(ResourceIds.year_text)).setText(activity.getString(StringRes.label_with_number, activity.getString(StringRes.year_label), viewModel.getYear()));

        LinearLayout notesView = view.findViewById(ResourceIds.notes_layout);
        if (viewModel.getNotes() == null) {
            notesView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.notes_text)).setText((activity.getString(StringRes.label_with_value, activity.getString(StringRes.notes_label), viewModel.getNotes())));
            notesView.setVisibility(View.VISIBLE);
        }

        LinearLayout editionView = view.findViewById(ResourceIds.edition_layout);
        if (viewModel.getEdition() == null) {
            editionView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.edition_text)).setText((activity.getString(StringRes.label_with_value, activity.getString(StringRes.edition_label), viewModel.getEdition())));
            editionView.setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(ResourceIds.location_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.location_label), viewModel.getLocation().getText()));
        LinearLayout gradeView = view.findViewById(ResourceIds.grade_layout);
        if (viewModel.getGrade().getCount() == 1) {
            gradeView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.grade_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.grade_label), viewModel.getGrade().getText()));
            gradeView.setVisibility(View.VISIBLE);
        }

        LinearLayout languageView = view.findViewById(ResourceIds.language_layout);
        if (viewModel.getLanguage().getCount() == 1) {
            languageView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.language_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.language_label), viewModel.getLanguage().getText()));
            languageView.setVisibility(View.VISIBLE);
        }

        LinearLayout sizeView = view.findViewById(ResourceIds.size_layout);
        if (viewModel.getSize().getCount() == 1) {
            sizeView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.size_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.size_label), viewModel.getSize().getText()));
            sizeView.setVisibility(View.VISIBLE);
        }

        LinearLayout weightView = view.findViewById(ResourceIds.weight_layout);
        if (viewModel.getWeight().getCount() == 1) {
            weightView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.weight_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.weight_label), viewModel.getWeight().getText()));
            weightView.setVisibility(View.VISIBLE);
        }

        LinearLayout colorView = view.findViewById(ResourceIds.color_layout);
        if (viewModel.getColor().getCount() == 1) {
            colorView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.color_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.color_label), viewModel.getColor().getText()));
            colorView.setVisibility(View.VISIBLE);
        }

        LinearLayout seriesView = view.findViewById(ResourceIds.series_layout);
        if (viewModel.getSeries().getCount() == 1) {
            seriesView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.series_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.series_label), viewModel.getSeries().getText()));
            seriesView.setVisibility(View.VISIBLE);
        }

        LinearLayout scoreView = view.findViewById(ResourceIds.score_layout);
        if (viewModel.getScore() < 0) {
            scoreView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.score_text)).setText(String.format(Locale.ENGLISH, activity.getString(StringRes.label_with_decimal), activity.getString(StringRes.score_label), viewModel.getScore()));
            scoreView.setVisibility(View.VISIBLE);
        }

        LinearLayout averageView = view.findViewById(ResourceIds.average_layout);
        if (viewModel.getAverage() < 0) {
            averageView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.average_text)).setText(String.format(Locale.ENGLISH, activity.getString(StringRes.label_with_decimal), activity.getString(StringRes.average_label), viewModel.getAverage()));
            averageView.setVisibility(View.VISIBLE);
        }

        LinearLayout barcodeView = view.findViewById(ResourceIds.barcode_layout);
        if (viewModel.getBarcode() == null) {
            barcodeView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.barcode_text)).setText((activity.getString(StringRes.label_with_value, activity.getString(StringRes.barcode_label), AppHelpers.formatBarcode(activity, viewModel.getBarcode()))));
            barcodeView.setVisibility(View.VISIBLE);
        }

        LinearLayout commentView = view.findViewById(ResourceIds.comment_layout);
        if (viewModel.getComment() == null) {
            commentView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.comment_text)).setText(activity.getString(StringRes.label_with_value, activity.getString(StringRes.comment_label), viewModel.getComment()));
            commentView.setVisibility(View.VISIBLE);
        }

        if (namedLayoutView != 0) {
            view.findViewById(ResourceIds.full_mode_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.full_mode_extra_layout).setVisibility(View.GONE);
        }
        return view;
    }
}
