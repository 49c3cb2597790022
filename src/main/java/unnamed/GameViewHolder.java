/*
 * Holds the views of one game row, each looked up once by resource id in the constructor, so
 * binding code reaches them through getters without searching again. Text, image, rating and
 * container views are cast to their widget types, while section layouts stay plain View.
 * clearImage asks ImageLoader to cancel the cover's request and then leaves the cover with no
 * drawable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public class GameViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hides ViewHolder's own itemView. Through this class it is the item_layout view, while code
     * holding a plain ViewHolder still sees the row root given to super.
     */
    public final View itemView;
    public final TextView titleView;
    public final TextView genreView;
    public final TextView publisherView;
    public final TextView developerView;
    public final TextView releaseView;
    public final TextView priceView;
    /**
     * Typed as LinearLayout, so the widget under tags_container must be one, or the constructor's
     * cast fails.
     */
    public final LinearLayout tagsContainer;
    /**
     * The view whose image requests clearImage cancels.
     */
    public final ImageView coverImage;
    public final TextView ratingLabel;
    public final LinearLayout platformContainer;
    public final RatingBar ratingBar;
    public final TextView playersView;
    public final TextView descriptionView;
    public final TextView regionView;
    /**
     * The widget under labels_layout must be the flexbox library's FlexboxLayout; a plain layout
     * there fails the cast.
     */
    public final FlexboxLayout labelsLayout;
    public final TextView countView;
    public final TextView platformView;
    /**
     * Section layouts are kept as plain View, so no cast can fail for them, whatever widget holds
     * the id.
     */
    public final View platformLayout;
    public final TextView editionView;
    public final View editionLayout;
    public final TextView statusView;
    public final View statusLayout;
    /**
     * Paired with regionView; platform, edition, status, format and condition also have both a
     * text view and a layout field.
     */
    public final View regionLayout;
    public final TextView formatView;
    public final View formatLayout;
    public final View publisherLayout;
    public final View genreLayout;
    public final TextView conditionView;
    public final View conditionLayout;
    public final View ratingLayout;
    /**
     * dateLayout, notesLayout and memberCountLayout have no matching text view here; only their
     * layouts are held.
     */
    public final View dateLayout;
    public final View notesLayout;
    public final View memberCountLayout;
    public final TextView reviewCountView;
    public final View reviewCountLayout;

    public GameViewHolder(View view) {
        // Stores the row root as the superclass's itemView, the one RecyclerView itself uses.
        super(view);
        // findViewById also matches the root itself, so if the root carries item_layout this is
        // the same view. A missing id leaves the field null.
        itemView = view.findViewById(ResourceIds.item_layout);
        // A null lookup casts without error and surfaces only when a caller uses the view; a view
        // of an incompatible type throws ClassCastException here.
        titleView = (TextView) view.findViewById(ResourceIds.title);
        genreView = (TextView) view.findViewById(ResourceIds.genre);
        publisherView = (TextView) view.findViewById(ResourceIds.publisher);
        developerView = (TextView) view.findViewById(ResourceIds.developer);
        releaseView = (TextView) view.findViewById(ResourceIds.release);
        priceView = (TextView) view.findViewById(ResourceIds.price);
        tagsContainer = (LinearLayout) view.findViewById(ResourceIds.tags_container);
        coverImage = (ImageView) view.findViewById(ResourceIds.cover_image);
        ratingLabel = (TextView) view.findViewById(ResourceIds.rating_label);
        platformContainer = (LinearLayout) view.findViewById(ResourceIds.platform_container);
        ratingBar = (RatingBar) view.findViewById(ResourceIds.rating_bar);
        playersView = (TextView) view.findViewById(ResourceIds.players);
        descriptionView = (TextView) view.findViewById(ResourceIds.description);
        regionView = (TextView) view.findViewById(ResourceIds.region);
        labelsLayout = (FlexboxLayout) view.findViewById(ResourceIds.labels_layout);
        countView = (TextView) view.findViewById(ResourceIds.count);
        platformView = (TextView) view.findViewById(ResourceIds.platform_text);
        platformLayout = view.findViewById(ResourceIds.platform_layout);
        editionView = (TextView) view.findViewById(ResourceIds.edition_text);
        editionLayout = view.findViewById(ResourceIds.edition_layout);
        statusView = (TextView) view.findViewById(ResourceIds.status_text);
        statusLayout = view.findViewById(ResourceIds.status_layout);
        regionLayout = view.findViewById(ResourceIds.region_layout);
        formatView = (TextView) view.findViewById(ResourceIds.format_text);
        formatLayout = view.findViewById(ResourceIds.format_layout);
        publisherLayout = view.findViewById(ResourceIds.publisher_layout);
        genreLayout = view.findViewById(ResourceIds.genre_layout);
        conditionView = (TextView) view.findViewById(ResourceIds.condition_text);
        conditionLayout = view.findViewById(ResourceIds.condition_layout);
        ratingLayout = view.findViewById(ResourceIds.rating_layout);
        dateLayout = view.findViewById(ResourceIds.date_layout);
        notesLayout = view.findViewById(ResourceIds.notes_layout);
        memberCountLayout = view.findViewById(ResourceIds.member_count_layout);
        reviewCountView = (TextView) view.findViewById(ResourceIds.review_count_text);
        reviewCountLayout = view.findViewById(ResourceIds.review_count_layout);
    }

    /**
     * Returns the item_layout view, which differs from the inherited itemView unless the root has
     * that id.
     */
    public View getItemView() {
        return this.itemView;
    }

    public TextView getRegionView() {
        return this.regionView;
    }

    public TextView getPlayersView() {
        return this.playersView;
    }

    public TextView getCountView() {
        return this.countView;
    }

    public TextView getPriceView() {
        return this.priceView;
    }

    public TextView getGenreView() {
        return this.genreView;
    }

    public LinearLayout getPlatformContainer() {
        return this.platformContainer;
    }

    public TextView getDescriptionView() {
        return this.descriptionView;
    }

    public TextView getPublisherView() {
        return this.publisherView;
    }

    public TextView getRatingLabel() {
        return this.ratingLabel;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public ImageView getCoverImage() {
        return this.coverImage;
    }

    public TextView getDeveloperView() {
        return this.developerView;
    }

    public FlexboxLayout getLabelsLayout() {
        return this.labelsLayout;
    }

    public LinearLayout getTagsContainer() {
        return this.tagsContainer;
    }

    public RatingBar getRatingBar() {
        return this.ratingBar;
    }

    public TextView getReleaseView() {
        return this.releaseView;
    }

    /**
     * The cover is emptied only after the cancel, so any placeholder must be set by the caller
     * afterwards.
     */
    public void clearImage() {
        ImageLoader.get()
                .cancelRequest(coverImage);
        coverImage
                .setImageDrawable(null);
    }
    /**
     * Getters from here on return the fields unchanged, including null for any id the layout
     * lacks.
     */
    public TextView getPlatformView() {
        return this.platformView;
    }

    public View getPlatformLayout() {
        return this.platformLayout;
    }

    public TextView getEditionView() {
        return this.editionView;
    }

    public View getEditionLayout() {
        return this.editionLayout;
    }

    public TextView getStatusView() {
        return this.statusView;
    }

    public View getStatusLayout() {
        return this.statusLayout;
    }

    public View getRegionLayout() {
        return this.regionLayout;
    }

    public TextView getFormatView() {
        return this.formatView;
    }

    public View getFormatLayout() {
        return this.formatLayout;
    }

    public View getPublisherLayout() {
        return this.publisherLayout;
    }

    public View getGenreLayout() {
        return this.genreLayout;
    }

    public TextView getConditionView() {
        return this.conditionView;
    }

    public View getConditionLayout() {
        return this.conditionLayout;
    }

    public View getRatingLayout() {
        return this.ratingLayout;
    }

    public View getDateLayout() {
        return this.dateLayout;
    }

    public View getNotesLayout() {
        return this.notesLayout;
    }

    public View getMemberCountLayout() {
        return this.memberCountLayout;
    }

    public TextView getReviewCountView() {
        return this.reviewCountView;
    }

    public View getReviewCountLayout() {
        return this.reviewCountLayout;
    }
}
