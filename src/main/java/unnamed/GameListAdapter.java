/*
 * Binds game items into RecyclerView rows. Each optional field is shown or hidden by a boolean
 * preference read through PremiumChecker with the inherited contextRef. onCreateViewHolder sets
 * contextRef, so it must run before any bind; RecyclerView always creates a holder before binding
 * it. Taps on a row, its member count or its review count look up the item at the holder's current
 * position. They then either call back into the weakly held fragment, chosen by its concrete type,
 * or start an activity from it.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import norrotro.mygamedb.controller.activity.GameReviewActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;


import java.lang.ref.WeakReference;
import java.util.List;

public class GameListAdapter extends ItemListAdapter<GameItem> {

    /**
     * Held weakly, so the adapter does not keep the fragment from being collected; get() returns
     * null once it is.
     */
    public final WeakReference<Fragment> fragmentRef;
    /**
     * When true, member counts and long-click are not wired up, and onCreateViewHolder never
     * builds a ButtonViewHolder.
     */
    public final boolean readOnly;

    public GameListAdapter(List<GameItem> items, Fragment fragment, boolean readOnly) {
        super(items);
        fragmentRef = new WeakReference<>(fragment);
        this.readOnly = readOnly;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only game rows hold a cover image to release before reuse; button rows are passed
        // straight to the superclass.
        if (holder instanceof GameViewHolder) {
            ((GameViewHolder) holder).clearImage();
        }

        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // View type 1 is a button row, handled entirely by bindButton; everything below assumes
        // the holder is a GameViewHolder.
        if (getItemViewType(position) == 1) {
            bindButton(genericHolder, position);
            return;
        }

        GameViewHolder holder = (GameViewHolder) genericHolder;
        GameItem item = items.get(position);
        // The cover source is chosen in order: the custom URL, then the cover image URL, then the
        // default cover. With none of them, any pending load is cancelled and the view becomes
        // INVISIBLE, which keeps its space, rather than GONE, which is used only when the
        // preference is off. Load exceptions are swallowed so the rest of the row still binds.
        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_cover, true)) {
            if (item.getCustomCoverUrl() != null) {
                try {
                    ImageLoader.getInstance()
                            .load(item.getCustomCoverUrl())
                            .into( holder.getCoverImage());

                    holder.getCoverImage().setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // ignore
                }
            } else if (item.getCoverImage() != null) {
                try {
                    ImageLoader.get()
                            .load(item.getCoverImage().getUrl())
                            .into(holder.getCoverImage());
                    holder.getCoverImage().setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // ignore
                }
            } else {
                String front = item.getDefaultCover();
                try {
                    if (front != null) {
                        ImageLoader.get()
                                .load(item.getDefaultCover())
                                .into(holder.getCoverImage());
                        holder.getCoverImage().setVisibility(View.VISIBLE);
                    } else {
                        ImageLoader.get().cancelRequest(holder.getCoverImage());
                        holder.getCoverImage().setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        } else {
            holder.getCoverImage().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_title, true)) {
            // Title modes 2 to 5 pick a regional or alternative title only when it is non-null.
            // Any other mode, or a null title, falls back to getName, so mode 3 with no French
            // title shows the plain name.
            if (item.getTitleMode() == 2 && item.getEuropeanTitle() != null)
                holder.getTitleView().setText(item.getEuropeanTitle());
            else if (item.getTitleMode() == 3 && item.getFrenchTitle() != null)
                holder.getTitleView().setText(item.getFrenchTitle());
            else if (item.getTitleMode() == 4 && item.getJapaneseTitle() != null)
                holder.getTitleView().setText(item.getJapaneseTitle());
            else if (item.getTitleMode() == 5 && item.getAlternativeTitle() != null)
                holder.getTitleView().setText(item.getAlternativeTitle());
            else
                holder.getTitleView().setText(item.getName());
            holder.getTitleView().setVisibility(View.VISIBLE);
        } else {
            holder.getTitleView().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean(contextRef.get(), StringRes.pref_show_title, true)) {
            holder.getPlatformView().setText(item.getPlatform().getName());
            holder.getPlatformLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getPlatformLayout().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_edition, true)) {
            holder.getEditionView().setText(item.getEdition());
            holder.getEditionLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getEditionLayout().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_status, true)) {
            holder.getStatusView().setText(item.getStatus().getName());
            holder.getStatusLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getStatusLayout().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_region, true)) {
            holder.getRegionView().setText(item.getRegion().getName());
            holder.getRegionLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getRegionLayout().setVisibility(View.GONE);
        }

        // A format with id 1 is never shown, whatever the preference; the id is checked before the
        // preference is read.
        if (item.getFormat().getId() != 1 && PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_format, true)) {
            holder.getFormatLayout().setVisibility(View.VISIBLE);
            holder.getFormatView().setText(item.getFormat().getName());
        } else {
            holder.getFormatLayout().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_publisher, true)) {
            holder.getPublisherView().setText(item.getPublisher().getName());
            holder.getPublisherLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getPublisherLayout().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_genre, true)) {
            holder.getGenreView().setText(item.getType().getName());
            holder.getGenreLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getGenreLayout().setVisibility(View.GONE);
        }

        // As with format, a condition with id 1 stays hidden even when the preference is on.
        if (PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_condition, true) && item.getCondition().getId() != 1) {
            holder.getConditionView().setText(item.getCondition().getName());
            holder.getConditionLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getConditionLayout().setVisibility(View.GONE);
        }

        // The rating must be strictly positive, so 0.0 hides the row; the float is passed as the
        // argument of the rating_format string.
        if (PremiumChecker.getBoolean(contextRef.get(), StringRes.pref_show_rating, true) && item.getRate() > 0.0f) {
            holder.getRatingLabel().setText(contextRef.get().getString(StringRes.rating_format, item.getRate()));
            holder.getRatingLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getRatingLayout().setVisibility(View.GONE);
        }

        if (item.getReleaseDate() != null && PremiumChecker.getBoolean(contextRef.get(), StringRes.pref_show_date, true)) {
            holder.getDateLayout().setVisibility(View.VISIBLE);
            holder.getReleaseView().setText(AppHelpers.formatDate(contextRef.get(), item.getReleaseDate()));
        } else {
            holder.getDateLayout().setVisibility(View.GONE);
        }

        // Unlike the other fields, notes default to hidden when the preference has never been set.
        if (item.getNotes() != null && PremiumChecker.getBoolean(contextRef.get(), StringIds.pref_show_notes, false)) {
            holder.getDescriptionView().setText(item.getNotes());
            holder.getNotesLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getNotesLayout().setVisibility(View.GONE);
        }

        // All three conditions must hold; for example, a read-only list hides a count of 3
        // members. The click listener is attached only in the visible branch.
        if (!readOnly && item.getOwnerCount() > 0 && PremiumChecker.getBoolean(contextRef.get(), StringRes.pref_show_members, true)) {
            holder.getCountView().setText(contextRef.get().getString(StringRes.count_format, item.getOwnerCount()));
            holder.getMemberCountLayout().setVisibility(View.VISIBLE);
            holder.getMemberCountLayout().setOnClickListener(view -> onMembersClick(holder,view));
        } else {
            holder.getMemberCountLayout().setVisibility(View.GONE);
        }

        if (item.getOpinionCount() > 0 && PremiumChecker.getBoolean(contextRef.get(), StringRes.pref_show_reviews, true)) {
            holder.getReviewCountView().setText(contextRef.get().getString(StringRes.count_format, item.getOpinionCount()));
            holder.getReviewCountLayout().setVisibility(View.VISIBLE);
            holder.getReviewCountLayout().setOnClickListener(view -> onReviewClick(holder,view));
        } else {
            holder.getReviewCountLayout().setVisibility(View.GONE);
        }

        // The listeners are set on every bind, but the handlers read the position when the click
        // happens, so a row that has since moved still resolves to its current item.
        holder.itemView.setOnClickListener(view -> onItemClick(holder,view));
        if (!readOnly) {
            holder.itemView.setOnLongClickListener(view -> onItemLongClick(holder,view));
        }
    }

    public final void onMembersClick(final GameViewHolder holder, final View view) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION covers a holder whose item was removed or is awaiting layout; the size check
        // keeps a stale position from indexing past the list.
        if (position != RecyclerView.NO_POSITION && !items.isEmpty() && position < items.size()) {
            GameItem item = items.get(position);
            // setFlags replaces any other flags with FLAG_ACTIVITY_CLEAR_TASK. The extras carry
            // both the game and the platform, so the members screen can identify the exact
            // pairing.
            fragmentRef.get()
                    .startActivity(new Intent(contextRef.get(), MembersActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("gameName", item.getName())
                            .putExtra("gameId", item.getId())
                            .putExtra("platformName", item.getPlatform().getName())
                            .putExtra("platformId", item.getPlatform().getId())
                    );
        }
    }

    /**
     * Same guarded lookup as onMembersClick, but the item is used as a BaseItem, so only the name
     * and id are sent to the review screen.
     */
    public final void onReviewClick(final GameViewHolder holder, final View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && !items.isEmpty() && position < items.size()) {
            BaseItem item = items.get(position);
            fragmentRef.get()
                    .startActivity(new Intent(contextRef.get(), GameReviewActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("gameName", item.getName())
                            .putExtra("gameId", item.getId())
                    );
        }
    }

    public final void onItemClick(final GameViewHolder holder, final View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && !items.isEmpty() && position < items.size()) {
            // Dispatches by fragment type in this order, and the first match wins. A
            // WishlistFragment also gets the position, and any other fragment type ignores the
            // tap.
            if (fragmentRef.get() instanceof WishlistFragment) {
                ((WishlistFragment) fragmentRef.get()).bindItem(items.get(position), position);
            } else if (fragmentRef.get() instanceof ItemSelectFragment) {
                ((ItemSelectFragment) fragmentRef.get()).onItemSelected(items.get(position));
            } else if (fragmentRef.get() instanceof LocalGamesWishlistFragment) {
                ((LocalGamesWishlistFragment) fragmentRef.get()).addItemToPanel(items.get(position));
            }
        }
    }

    public final boolean onItemLongClick(final GameViewHolder holder, final View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && !items.isEmpty() && position < items.size()) {
            // Returns true, consuming the long press, for any valid position, even when the
            // fragment is not a WishlistFragment and nothing else happens. Returns false only for
            // an invalid position.
            if (fragmentRef.get() instanceof WishlistFragment) {
                ((WishlistFragment) fragmentRef.get()).bindItemAt(items.get(position), position);
            }
            return true;
        }

        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // contextRef is refreshed from the parent on each creation, and every later PremiumChecker
        // and getString call in binding depends on it.
        contextRef = new WeakReference<>(parent.getContext());
        // Button rows are built only for editable lists; in read-only mode type 1 falls through to
        // a game layout.
        if (!readOnly && viewType == 1) {
            return new ButtonViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_list_button, parent, false));
        } else {
            // The stored ratio is compared against three square strings, then three wide strings.
            // Equality is called on the resource string, so a null preference simply matches
            // nothing and gets the default item_game layout.
            String coverRatio = PremiumChecker.getString(contextRef.get(), StringIds.pref_cover_ratio, null);
            if (contextRef.get().getString(StringIds.cover_ratio_square).equals(coverRatio) ||
                    contextRef.get().getString(StringIds.cover_ratio_square_small).equals(coverRatio) ||
                    contextRef.get().getString(StringIds.cover_ratio_square_large).equals(coverRatio)) {
                return new GameViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_game_square, parent, false));
            } else if (contextRef.get().getString(StringIds.cover_ratio_wide).equals(coverRatio) ||
                    contextRef.get().getString(StringIds.cover_ratio_wide_small).equals(coverRatio) ||
                    contextRef.get().getString(StringIds.cover_ratio_wide_large).equals(coverRatio)) {
                return new GameViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_game_wide, parent, false));
            }
            return new GameViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_game, parent, false));
        }
    }
}
