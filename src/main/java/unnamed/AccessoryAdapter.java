/*
 * Binds accessory items to RecyclerView rows and routes row taps to whichever fragment owns the
 * list. onCreateViewHolder picks a card, grid or list layout from the stored display-mode
 * preference, or a button row for view type 1 when the adapter is not editable, and refreshes the
 * shared context reference on every call. onBindViewHolder then fills each detail field only when
 * its value is present and its display preference is on, and hides that field's container
 * otherwise. The click, long-click and member-count listeners call handleClick, handleLongClick
 * and openMembers, which each recheck the holder's current position against the list before
 * acting.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import norrotro.mygamedb.controller.activity.member.MembersActivity;


import java.lang.ref.WeakReference;
import java.util.List;

public class AccessoryAdapter extends ItemListAdapter {
    /**
     * Held weakly so the adapter does not keep the fragment alive; get() returns null once the
     * fragment has been collected.
     */
    public final WeakReference fragmentRef;
    /**
     * Fixed at construction; when true the adapter sets no long-click listener and hides the
     * member count, and onCreateViewHolder makes no button holders.
     */
    public final boolean editable;

    public AccessoryAdapter(List items, Fragment fragment, boolean editable) {
        super(items);
        fragmentRef = new WeakReference<>(fragment);
        this.editable = editable;
    }

    // Releases the holder's image before handing it on to the superclass.
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof AccessoryViewHolder) {
            ((AccessoryViewHolder) holder).clearImage();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Opens MembersActivity for the tapped row, passing the accessory's name and id as extras.
     */
    public final void openMembers(AccessoryViewHolder holder, View view) {
        // position of the holder, -1 when it has none
        int index = holder.getBindingAdapterPosition();
        // The position is read again at tap time because the list may have changed since binding;
        // for example, index 3 in a list of size 3 is ignored instead of throwing.
        if (index != -1 && !items.isEmpty() && index < items.size()) {
            AccessoryBase accessory = (Accessory) items.get(index);

            ((Fragment) fragmentRef.get())
                    .startActivity(new Intent((Context) contextRef.get(), MembersActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("accessoryName", accessory.getName())
                            .putExtra("accessoryId", accessory.getId()));
        }
    }

    /**
     * Dispatches a tap by the owning fragment's concrete type, checked in this order; if the
     * fragment matches none of the three types or has been collected, the tap does nothing.
     */
    public final void handleClick(AccessoryViewHolder holder, View view) {
        int index = holder.getBindingAdapterPosition();

        if (index != -1 && !items.isEmpty() && index < items.size()) {
            if (fragmentRef.get() instanceof AccessoryCollectionFragment) {
                ((AccessoryCollectionFragment) fragmentRef.get()).onItemChanged(items.get(index), index);
            } else if (fragmentRef.get() instanceof AccessoriesCollectionFragment) {
                ((AccessoriesCollectionFragment) fragmentRef.get()).showAccessory(items.get(index));
            } else if (fragmentRef.get() instanceof AccessoryListFragment) {
                ((AccessoryListFragment) fragmentRef.get()).showCollectionItem(items.get(index), index);
            }
        }
    }

    /**
     * Long-click counterpart of handleClick, with only two fragment types handled.
     */
    public final boolean handleLongClick(AccessoryViewHolder holder, View view) {
        int index = holder.getBindingAdapterPosition();

        if (index != -1 && !items.isEmpty() && index < items.size()) {
            if (fragmentRef.get() instanceof AccessoryCollectionFragment) {
                ((AccessoryCollectionFragment) fragmentRef.get()).onItemSelected(items.get(index), index);
            } else if (fragmentRef.get() instanceof AccessoryListFragment) {
                ((AccessoryListFragment) fragmentRef.get()).onCollectionItemClick(items.get(index), index);
            }
            // Returns true and so consumes the long press whenever the position is valid, even
            // when no fragment branch ran; false lets the framework treat it as unhandled.
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of view type 1 are buttons and skip all accessory binding below.
        if (getItemViewType(position) == 1) {
            bindButton(holder, position);
            return;
        }
        AccessoryViewHolder viewHolder = (AccessoryViewHolder) holder;
        final Accessory accessory = (Accessory) items.get(position);

        // The uploaded picture takes priority and the stock picture is the fallback.
        if (PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_image, true)) {
            final String imageUrl = accessory.getUploadedPicture();

            // A failed load is swallowed, so setVisibility is skipped and the image view keeps
            // whatever visibility the recycled holder last had.
            try {
                if (imageUrl != null) {
                    ImageLoader.get().load(accessory.getUploadedPicture()).into(viewHolder.getImageView());
                    viewHolder.getImageView().setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.get().load(accessory.getPicture()).into(viewHolder.getImageView());
                    viewHolder.getImageView().setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        } else {
            viewHolder.getImageView().setVisibility(View.GONE);
        }

        // Every field below sets visibility in both branches because holders are recycled;
        // skipping the else branch would leave a previous row's field showing. Each preference
        // defaults to true unless noted.
        if (PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_name, true)) {
            viewHolder.getNameView().setText(accessory.getName());
            viewHolder.getNameView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getNameView().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_level, true)) {
            viewHolder.getTypeView().setText(accessory.getConstructor().getName());
            viewHolder.getTypeContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getTypeContainer().setVisibility(View.GONE);
        }

        if (PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_rarity, true)) {
            viewHolder.getYearView().setText(accessory.getReleaseDate());
            viewHolder.getYearContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getYearContainer().setVisibility(View.GONE);
        }

        // A price of -1 or lower hides the row, while 0 is still shown as "0".
        if (accessory.getPrice() > -1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_price, true)) {
            viewHolder.getPriceContainer().setVisibility(View.VISIBLE);
            viewHolder.getPriceView().setText(String.valueOf(accessory.getPrice()));
        } else {
            viewHolder.getPriceContainer().setVisibility(View.GONE);
        }

        // A missing region and a region whose id is 1 are both hidden, as are the same cases for
        // the other id-checked fields below.
        if (accessory.getRegion() != null && accessory.getRegion().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_weight, true)) {
            viewHolder.getLinkContainer().setVisibility(View.VISIBLE);
            viewHolder.getLinkView().setText(accessory.getRegion().getName());
        } else {
            viewHolder.getLinkContainer().setVisibility(View.GONE);
        }

        // Unlike its neighbours, the category is read without a null check before its id is
        // compared.
        if (accessory.getCategory().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_category, true)) {
            viewHolder.getAddedContainer().setVisibility(View.VISIBLE);
            viewHolder.getAddedView().setText(accessory.getCategory().getName());
        } else {
            viewHolder.getAddedContainer().setVisibility(View.GONE);
        }

        if (accessory.getContent() != null && accessory.getContent().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_subcategory, true)) {
            viewHolder.getCondView().setText(accessory.getContent().getName());
            viewHolder.getCondContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getCondContainer().setVisibility(View.GONE);
        }

        if (accessory.getCondition() != null && accessory.getCondition().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_condition, true)) {
            viewHolder.getWeightView().setText(accessory.getCondition().getName());
            viewHolder.getWeightContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getWeightContainer().setVisibility(View.GONE);
        }

        if (accessory.getConditionBox() != null && accessory.getConditionBox().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_size, true)) {
            viewHolder.getSizeContainer().setVisibility(View.VISIBLE);
            viewHolder.getSizeView().setText(accessory.getConditionBox().getName());
        } else {
            viewHolder.getSizeContainer().setVisibility(View.GONE);
        }

        if (accessory.getConditionManual() != null && accessory.getConditionManual().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_desc, true)) {
            viewHolder.getDescContainer().setVisibility(View.VISIBLE);
            viewHolder.getDescView().setText(accessory.getConditionManual().getName());
        } else {
            viewHolder.getDescContainer().setVisibility(View.GONE);
        }

        if (accessory.getGoal() != null && accessory.getGoal().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_desc2, true)) {
            viewHolder.getDesc2Container().setVisibility(View.VISIBLE);
            viewHolder.getDesc2View().setText(accessory.getGoal().getName());
        } else {
            viewHolder.getDesc2Container().setVisibility(View.GONE);
        }

        // Copies appear only when at least one, formatted through the count_format string
        // resource.
        if (accessory.getCopies() > 0 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_members, true)) {
            viewHolder.getMembersContainer().setVisibility(View.VISIBLE);
            viewHolder.getMembersView().setText(((Context) contextRef.get()).getString(StringRes.count_format, accessory.getCopies()));
        } else {
            viewHolder.getMembersContainer().setVisibility(View.GONE);
        }

        // The date goes through AppHelpers.formatDate with the current context.
        if (accessory.getAcquisitionDate() != null && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_owners, true)) {
            viewHolder.getOwnersContainer().setVisibility(View.VISIBLE);
            viewHolder.getOwnersView().setText(AppHelpers.formatDate((Context) contextRef.get(), accessory.getAcquisitionDate()));
        } else {
            viewHolder.getOwnersContainer().setVisibility(View.GONE);
        }

        if (accessory.getEstimatedPrice() > -1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_rating, true)) {
            viewHolder.getRatingContainer().setVisibility(View.VISIBLE);
            viewHolder.getRatingView().setText(String.valueOf(accessory.getEstimatedPrice()));
        } else {
            viewHolder.getRatingContainer().setVisibility(View.GONE);
        }

        if (accessory.getPriority() != null && accessory.getPriority().getId() != 1 && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_avg, true)) {
            viewHolder.getAvgContainer().setVisibility(View.VISIBLE);
            viewHolder.getAvgView().setText(accessory.getPriority().getName());
        } else {
            viewHolder.getAvgContainer().setVisibility(View.GONE);
        }

        if (accessory.getAcquisitionLocation() != null && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_note, true)) {
            viewHolder.getNoteView().setText(accessory.getAcquisitionLocation());
            viewHolder.getNoteContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getNoteContainer().setVisibility(View.GONE);
        }

        // This preference defaults to false, so tags stay hidden until the user turns them on.
        if (accessory.getTags() != null && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_extra, false)) {
            viewHolder.getExtraView().setText(accessory.getTags());
            viewHolder.getExtraContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getExtraContainer().setVisibility(View.GONE);
        }

        if (accessory.getComment() != null && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_comment, true)) {
            viewHolder.getCommentView().setText(accessory.getComment());
            viewHolder.getCommentContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getCommentContainer().setVisibility(View.GONE);
        }

        // The member count is shown only in read-only mode and only when there is at least one
        // owner.
        if (!editable && PremiumChecker.getBoolean((Context) contextRef.get(), StringRes.pref_show_member_count, true)) {
            if (accessory.getNumberOwners() > 0) {
                viewHolder.getCountView().setText(((Context) contextRef.get()).getString(StringRes.count_format, accessory.getNumberOwners()));
                viewHolder.getCountContainer().setVisibility(View.VISIBLE);

                // The listener is set only while the container is visible; a stale listener left
                // on a recycled holder is unreachable because the container is then GONE.
                viewHolder.getCountContainer().setOnClickListener((View view) -> openMembers(viewHolder, view));
            } else {
                viewHolder.getCountContainer().setVisibility(View.GONE);
            }
        } else {
            viewHolder.getCountContainer().setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so the lambdas call back with this holder, whose
        // position is then resolved at tap time.
        viewHolder.itemView.setOnClickListener((View view) -> handleClick(viewHolder, view));
        if (!editable) {
            viewHolder.itemView.setOnLongClickListener((View view) -> handleLongClick(viewHolder, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed from the parent on each holder creation; the bind code and the click handlers
        // read this same reference.
        this.contextRef = new WeakReference<>(parent.getContext());

        // Button rows exist only in read-only mode; in editable mode view type 1 falls through to
        // an accessory layout.
        if (!editable && viewType == 1) {
            return new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_list_button, parent, false));
        }

        // With no stored mode the value is null, no equals check below matches, and the list
        // layout is used.
        String theme = PremiumChecker.getString(
                (Context) this.contextRef.get(), StringIds.pref_display_mode, null);

        // All three card sizes share one card layout.
        if (((Context) contextRef.get()).getString(StringIds.display_mode_card).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_card_large).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_card_small).equals(theme)) {
            return new AccessoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_accessory_card, parent, false));
        }

        // All three grid sizes share one grid layout.
        if (((Context) contextRef.get()).getString(StringIds.display_mode_grid).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_grid_large).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_grid_small).equals(theme)) {
            return new AccessoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_accessory_grid, parent, false));
        }

        // The list layout is the fallback for any unrecognised or missing display mode.
        return new AccessoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_accessory_list, parent, false));
    }
}
