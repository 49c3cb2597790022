/*
 * Inflates a wishlist game card and fills it from a WishlistItem. The host supplies the inflater,
 * the overlay container, the strings and the activity actions. Most rows are shown only when their
 * value is present or in range, and are set to GONE otherwise. Labeled rows are formatted through
 * the label_value string with a label string and a value. The mode argument hides interactive
 * controls when it is 5 and keeps the playtime rows only when it is 3.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import norrotro.mygamedb.controller.activity.GameReviewActivity;

import java.util.Locale;

public abstract class GameCardViewFactory {
    public static View buildReviewView(final WishlistItem item, final MainActivityHost host, int mode) {
        // attachToRoot is false, so the card is only given the container's layout parameters; the
        // caller must add the returned view itself.
        View view = host.getLayoutInflater().inflate(LayoutIds.wishlist_game_card, host.getOverlayContainer(), false);

        // game picture
        ImageView gamePictureView = view.findViewById(ResourceIds.game_picture);

        // The picture source is chosen in priority order: uploaded picture, then chosen picture's
        // URL, then the big default cover. The big cover is used only when the plain default cover
        // is also non-null. Each choice opens the same image full-size on tap.
        if (item.getUploadedPicture() != null) {
            ImageLoader.get().load(item.getUploadedPicture()).into(gamePictureView);
            gamePictureView.setOnClickListener(v -> {
                host.showPhoto(item.getUploadedPicture());
            });
            gamePictureView.setVisibility(View.VISIBLE);
        } else if (item.getChosenPicture() != null) {
            ImageLoader.get().load(item.getChosenPicture().getUrl()).into(gamePictureView);
            gamePictureView.setOnClickListener(v -> {
                host.showPhoto(item.getChosenPicture().getUrl());
            });
            gamePictureView.setVisibility(View.VISIBLE);
        } else if (item.getDefaultCover() != null && item.getDefaultCoverBig() != null) {
            ImageLoader.get().load(item.getDefaultCoverBig()).into(gamePictureView);
            gamePictureView.setOnClickListener(v -> {
                host.showPhoto(item.getDefaultCoverBig());
            });
            gamePictureView.setVisibility(View.VISIBLE);
        } else {
            // With no source at all, the image view is removed from the layout rather than left
            // blank.
            gamePictureView.setVisibility(View.GONE);
        }

        // game name
        TextView gameNameView = view.findViewById(ResourceIds.game_name);
        gameNameView.setText(item.getName());

        // game subtitle
        TextView gameShortInfoView = view.findViewById(ResourceIds.game_subtitle);
        // Each optional title row is shown only when its text is non-null; an empty string still
        // leaves the row visible.
        if (item.getEuropeanTitle() != null) {
            gameShortInfoView.setText(item.getEuropeanTitle());
            gameShortInfoView.setVisibility(View.VISIBLE);
        } else {
            gameShortInfoView.setVisibility(View.GONE);
        }

        // game additional info
        TextView gameAdditionalInfoView = view.findViewById(ResourceIds.game_additional_info);
        if (item.getFrenchTitle() != null) {
            gameAdditionalInfoView.setText(item.getFrenchTitle());
            gameAdditionalInfoView.setVisibility(View.VISIBLE);
        } else {
            gameAdditionalInfoView.setVisibility(View.GONE);
        }

        TextView gameSecondarySubtitleView = view.findViewById(ResourceIds.game_secondary_subtitle);
        if (item.getJapaneseTitle() != null) {
            gameSecondarySubtitleView.setText(item.getJapaneseTitle());
            gameSecondarySubtitleView.setVisibility(View.VISIBLE);
        } else {
            gameSecondarySubtitleView.setVisibility(View.GONE);
        }

        // game description
        TextView gameDesView = view.findViewById(ResourceIds.game_description);
        if (item.getComment() != null) {
            gameDesView.setText(item.getComment());
            gameDesView.setVisibility(View.VISIBLE);
        } else {
            gameDesView.setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(ResourceIds.status_text)).setText(host.getString(StringRes.label_value, host.getString(StringRes.priority), item.getPriority().getName()));
        ((TextView) view.findViewById(ResourceIds.region_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.region), item.getRegion()));
        ((TextView) view.findViewById(ResourceIds.format_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.support), item.getSupport().getName()));
        ((TextView) view.findViewById(ResourceIds.completion_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.content), item.getContent().getName()));
        ((TextView) view.findViewById(ResourceIds.rating_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.acquisition), item.getAcquisition().getName()));

        // Mode 5 removes the search, share and selector controls along with their containing
        // layouts and divider; the same mode also suppresses the reviews button further down.
        if (mode != 5) {
            AppHelpers.bindWebSearch(
                    view.findViewById(ResourceIds.collection_button),
                    host,
                    item.getName(),
                    true
            );

            AppHelpers.bindImageSearch(
                    view.findViewById(ResourceIds.wishlist_button),
                    host,
                    item.getName()
            );

            AppHelpers.bindWikiSearch(
                    view.findViewById(ResourceIds.favorite_button),
                    host,
                    item.getName()
            );

            AppHelpers.bindVideoSearch(
                    view.findViewById(ResourceIds.playing_button),
                    host,
                    item.getName()
            );

            AppHelpers.bindPriceSearch(
                    view.findViewById(ResourceIds.finished_button),
                    host,
                    item.getName()
            );

            // The share action receives both the game name and the platform name.
            AppHelpers.bindShareButton(
                    view.findViewById(ResourceIds.share_button),
                    host,
                    item.getName(),
                    item.getPlatform().getName()
            );

            // Both selectors are seeded with the item's current priority and acquisition, labeled
            // with the same strings used in the info rows above.
            ScoreBinder.bindStatusSelector(
                    view.findViewById(ResourceIds.status_selector),
                    host,
                    host.getString(StringRes.priority),
                    item.getPriority()
            );

            ScoreBinder.bindRatingSelector(
                    view.findViewById(ResourceIds.rating_selector),
                    host,
                    host.getString(StringRes.acquisition),
                    item.getAcquisition()
            );
        } else {
            view.findViewById(ResourceIds.user_actions_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.user_selectors_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.user_divider).setVisibility(View.GONE);
        }

        LinearLayout platformsLayout = view.findViewById(ResourceIds.platform_layout);
        // A platform id of 1 hides the platform row; any other id shows its name.
        if (item.getPlatform().getId() == 1) {
            platformsLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.platform_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.platform), item.getPlatform().getName()));
            platformsLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout recommendPlatformLayout = view.findViewById(ResourceIds.recommended_platform_layout);
        // The type row follows the same rule as the platform row: id 1 hides it.
        if (item.getType().getId() == 1) {
            recommendPlatformLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.recommended_platform_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.type), item.getType().getName()));
            recommendPlatformLayout.setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(ResourceIds.category_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.estimated_date), String.valueOf(item.getEstimatedDate())));

        // A null release date hides the whole release-date layout; otherwise the date is formatted
        // through AppHelpers.formatDate.
        if (item.getReleaseDate() != null) {
            ((TextView) view.findViewById(ResourceIds.release_date_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.release_date), AppHelpers.formatDate(host, item.getReleaseDate())));
        } else {
            view.findViewById(ResourceIds.release_date_layout).setVisibility(View.GONE);
        }

        LinearLayout genreLayout = view.findViewById(ResourceIds.genre_layout);
        // Only null hides the other-platforms row; any non-null string is shown as given.
        if (item.getOtherPlatforms() == null) {
            genreLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.genre_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.other_platforms), item.getOtherPlatforms()));
            genreLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout modeLayout = view.findViewById(ResourceIds.modes_layout);
        // A negative price hides the row, while zero is shown as 0.00. Locale.ENGLISH forces a dot
        // separator, so 12.5 becomes 12.50 on every device.
        if (item.getPrice() < 0) {
            modeLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.modes_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.price), String.format(Locale.ENGLISH, "%.2f", item.getPrice())));
            modeLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout socialLayout = view.findViewById(ResourceIds.social_score_layout);
        // Ratings of zero or below hide the row. Otherwise the label_decimal_value resource itself
        // serves as the format pattern for the label and the rating.
        if (item.getRate() <= 0) {
            socialLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.social_score_text)).setText(String.format(Locale.ENGLISH, host.getString(StringRes.label_decimal_value),host.getString(StringRes.rate), item.getRate()));
            socialLayout.setVisibility(View.VISIBLE);
        }

        // Every mode except 3 hides all three playtime rows.
        if (mode != 3) {
            view.findViewById(ResourceIds.playtime_main_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.playtime_extra_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.playtime_complete_layout).setVisibility(View.GONE);
        }

        final View metacriticLayout = view.findViewById(ResourceIds.metacritic_layout);
        // The metascore is nullable; null hides the whole critic block, including its click
        // handler.
        if (item.getMetascore() != null) {
            metacriticLayout.setVisibility(View.VISIBLE);
            metacriticLayout.setOnClickListener(v -> {
                try {
                    // The link is the fixed site prefix plus the item's relative URL. If no
                    // activity can handle it, the exception is caught and a message is shown
                    // instead of crashing.
                    host.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://metacritic.com" + item.getMetacriticUrl()))
                    );
                } catch (Exception e) {
                    AppHelpers.showMessage(host, "No browser found to open the link");
                }
            });

            // Exactly one badge is made visible: 80 selects high, 60 selects medium, and 40
            // selects low. The other badges keep the visibility set in the layout.
            if (item.getMetascore() >= 75) {
                view.findViewById(ResourceIds.metascore_high).setVisibility(View.VISIBLE);
            } else if (item.getMetascore() >= 50) {
                view.findViewById(ResourceIds.metascore_medium).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(ResourceIds.metascore_low).setVisibility(View.VISIBLE);
            }

            String score = Integer.toString(item.getMetascore());
            ((TextView) view.findViewById(ResourceIds.metascore_text)).setText(score);
            ((TextView) view.findViewById(ResourceIds.metascore_count_text)).setText(host.getString(StringRes.critic_reviews_count, item.getMetacriticReviews()));
        } else {
            metacriticLayout.setVisibility(View.GONE);
        }

        // The reviews button is wired only when there is at least one opinion and the mode is not
        // 5; otherwise the entire reviews layout is hidden.
        if (item.getOpinionCount() > 0 && mode != 5) {
            view.findViewById(ResourceIds.reviews_button).setOnClickListener(v -> {
                final Intent intent = new Intent(host, GameReviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The review screen receives the game's id and name as extras under these keys.
                intent.putExtra("gameId", item.getId());
                intent.putExtra("gameName", item.getName());
                host.startActivity(intent);
            });
        } else {
            view.findViewById(ResourceIds.reviews_layout).setVisibility(View.GONE);
        }

        return view;
    }
}
