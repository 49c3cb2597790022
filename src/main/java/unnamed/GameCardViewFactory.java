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
        View view = host.getLayoutInflater().inflate(LayoutIds.game_details, host.getOverlayContainer(), false);

        // game picture
        ImageView gamePictureView = view.findViewById(ResourceIds.game_picture);

        if (item.getPictureUrl() != null) {
            ImageLoader.getInstance().load(item.getPictureUrl()).into(gamePictureView);
            gamePictureView.setOnClickListener(v -> {
                host.showPhoto(item.getPictureUrl());
            });
            gamePictureView.setVisibility(View.VISIBLE);
        } else if (item.getCover() != null) {
            ImageLoader.getInstance().load(item.getCover().getUrl()).into(gamePictureView);
            gamePictureView.setOnClickListener(v -> {
                host.showPhoto(item.getCover().getUrl());
            });
            gamePictureView.setVisibility(View.VISIBLE);
        } else if (item.getBackground() != null && item.getBackgroundUrl() != null) {
            ImageLoader.getInstance().load(item.getBackgroundUrl()).into(gamePictureView);
            gamePictureView.setOnClickListener(v -> {
                host.showPhoto(item.getBackgroundUrl());
            });
            gamePictureView.setVisibility(View.VISIBLE);
        } else {
            gamePictureView.setVisibility(View.GONE);
        }

        // game name
        TextView gameNameView = view.findViewById(ResourceIds.game_name);
        gameNameView.setText(item.getName());

        // game subtitle
        TextView gameShortInfoView = view.findViewById(ResourceIds.game_subtitle);
        if (item.getSubtitle() != null) {
            gameShortInfoView.setText(item.getSubtitle());
            gameShortInfoView.setVisibility(View.VISIBLE);
        } else {
            gameShortInfoView.setVisibility(View.GONE);
        }

        // game additional info
        TextView gameAdditionalInfoView = view.findViewById(ResourceIds.game_additional_info);
        if (item.getAdditionalInfo() != null) {
            gameAdditionalInfoView.setText(item.getAdditionalInfo());
            gameAdditionalInfoView.setVisibility(View.VISIBLE);
        } else {
            gameAdditionalInfoView.setVisibility(View.GONE);
        }

        TextView gameSecondarySubtitleView = view.findViewById(ResourceIds.game_secondary_subtitle);
        if (item.getSecondarySubtitle() != null) {
            gameSecondarySubtitleView.setText(item.getSecondarySubtitle());
            gameSecondarySubtitleView.setVisibility(View.VISIBLE);
        } else {
            gameSecondarySubtitleView.setVisibility(View.GONE);
        }

        // game description
        TextView gameDesView = view.findViewById(ResourceIds.game_description);
        if (item.getDescription() != null) {
            gameDesView.setText(item.getDescription());
            gameDesView.setVisibility(View.VISIBLE);
        } else {
            gameDesView.setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(ResourceIds.status_text)).setText(host.getString(StringRes.label_value, host.getString(StringRes.status), item.getStatus().getLabel()));
        ((TextView) view.findViewById(ResourceIds.region_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.region), item.getRegion()));
        ((TextView) view.findViewById(ResourceIds.format_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.format), item.getFormat().getLabel()));
        ((TextView) view.findViewById(ResourceIds.completion_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.completion), item.getCompletion().getLabel()));
        ((TextView) view.findViewById(ResourceIds.rating_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.rating), item.getRating().getLabel()));

        if (mode != 5) {
            AppHelpers.bindCollectionButton(
                    view.findViewById(ResourceIds.collection_button),
                    host,
                    item.getUserGame(),
                    true
            );

            AppHelpers.bindWishlistButton(
                    view.findViewById(ResourceIds.wishlist_button),
                    host,
                    item.getUserGame()
            );

            AppHelpers.bindFavoriteButton(
                    view.findViewById(ResourceIds.favorite_button),
                    host,
                    item.getUserGame()
            );

            AppHelpers.bindPlayingButton(
                    view.findViewById(ResourceIds.playing_button),
                    host,
                    item.getUserGame()
            );

            AppHelpers.bindFinishedButton(
                    view.findViewById(ResourceIds.finished_button),
                    host,
                    item.getUserGame()
            );

            AppHelpers.bindShareButton(
                    view.findViewById(ResourceIds.share_button),
                    host,
                    item.getUserGame()
            );

            ScoreBinder.bindStatusSelector(
                    view.findViewById(ResourceIds.status_selector),
                    host,
                    item.getName(),
                    item.getStatus()
            );

            ScoreBinder.bindRatingSelector(
                    view.findViewById(ResourceIds.rating_selector),
                    host,
                    item.getName(),
                    item.getRating()
            );
        } else {
            view.findViewById(ResourceIds.user_actions_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.user_selectors_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.user_divider).setVisibility(View.GONE);
        }

        LinearLayout platformsLayout = view.findViewById(ResourceIds.platform_layout);
        if (item.getPlatform().getId() == 1) {
            platformsLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.platform_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.platform), item.getPlatform().getLabel()));
            platformsLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout recommendPlatformLayout = view.findViewById(ResourceIds.recommended_platform_layout);
        if (item.getRecommendedPlatform().getId() == 1) {
            recommendPlatformLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.recommended_platform_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.recommended_platform), item.getRecommendedPlatform().getLabel()));
            recommendPlatformLayout.setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(ResourceIds.category_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.category), item.getCategory().getLabel()));

        if (item.getReleaseDate() != null) {
            ((TextView) view.findViewById(ResourceIds.release_date_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.release_date), AppHelpers.formatDate(host, item.getReleaseDate())));
        } else {
            view.findViewById(ResourceIds.release_date_layout).setVisibility(View.GONE);
        }

        LinearLayout genreLayout = view.findViewById(ResourceIds.genre_layout);
        if (item.getGenre() == null) {
            genreLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.genre_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.genre), item.getGenre()));
            genreLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout modeLayout = view.findViewById(ResourceIds.modes_layout);
        if (item.getModes().isEmpty()) {
            modeLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.modes_text)).setText(host.getString(StringRes.label_value,host.getString(StringRes.modes), String.join(", ", item.getModes())));
            modeLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout socialLayout = view.findViewById(ResourceIds.social_score_layout);
        if (item.getSocialScore() < 0) {
            socialLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(ResourceIds.social_score_text)).setText(String.format(Locale.ENGLISH, host.getString(StringRes.label_decimal_value),host.getString(StringRes.social_score), item.getSocialScore()));
            socialLayout.setVisibility(View.VISIBLE);
        }

        if (mode != 3) {
            view.findViewById(ResourceIds.playtime_main_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.playtime_extra_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.playtime_complete_layout).setVisibility(View.GONE);
        }

        final View metacriticLayout = view.findViewById(ResourceIds.metacritic_layout);
        if (item.getMetascore() != null) {
            metacriticLayout.setVisibility(View.VISIBLE);
            metacriticLayout.setOnClickListener(v -> {
                try {
                    host.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://metacritic.com" + item.getMetacriticPath()))
                    );
                } catch (Exception e) {
                    AppHelpers.showMessage(host, "No browser found to open the link");
                }
            });

            if (item.getMetascore() >= 75) {
                view.findViewById(ResourceIds.metascore_high).setVisibility(View.VISIBLE);
            } else if (item.getMetascore() >= 50) {
                view.findViewById(ResourceIds.metascore_medium).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(ResourceIds.metascore_low).setVisibility(View.VISIBLE);
            }

            String score = Integer.toString(item.getMetascore());
            ((TextView) view.findViewById(ResourceIds.metascore_text)).setText(score);
            ((TextView) view.findViewById(ResourceIds.metascore_count_text)).setText(host.getString(StringRes.critic_reviews_count, item.getCriticCount()));
        } else {
            metacriticLayout.setVisibility(View.GONE);
        }

        if (item.getReviewCount() > 0 && mode != 5) {
            view.findViewById(ResourceIds.reviews_button).setOnClickListener(v -> {
                final Intent intent = new Intent(host, GameReviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
