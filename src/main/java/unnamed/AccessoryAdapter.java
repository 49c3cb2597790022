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

public class AccessoryAdapter extends ItemAdapter {
    public final WeakReference fragmentRef;
    public final boolean editable;

    public AccessoryAdapter(List items, Fragment fragment, boolean editable) {
        super(items);
        fragmentRef = new WeakReference<>(fragment);
        this.editable = editable;
    }

    // Releases the holder's image before handing it on to the superclass.
    @Override
    public void B(RecyclerView.ViewHolder holder) {
        if (holder instanceof AccessoryViewHolder) {
            ((AccessoryViewHolder) holder).clearImage();
        }
        super.B(holder);
    }

    public final void openMembers(AccessoryViewHolder holder, View view) {
        // position of the holder, -1 when it has none
        int index = holder.k();
        if (index != -1 && !items.isEmpty() && index < items.size()) {
            AccessoryBase accessory = (Accessory) items.get(index);

            ((Fragment) fragmentRef.get())
                    .startActivity(new Intent((Context) contextRef.get(), MembersActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("accessoryName", accessory.getName())
                            .putExtra("accessoryId", accessory.getId()));
        }
    }

    public final void handleClick(AccessoryViewHolder holder, View view) {
        int index = holder.k();

        if (index != -1 && !items.isEmpty() && index < items.size()) {
            if (fragmentRef.get() instanceof AccessoryCollectionFragment) {
                ((AccessoryCollectionFragment) fragmentRef.get()).onItemChanged(items.get(index), index);
            } else if (fragmentRef.get() instanceof AccessoriesCollectionFragment) {
                ((AccessoriesCollectionFragment) fragmentRef.get()).showAccessory(items.get(index));
            }
        }
    }

    public final boolean handleLongClick(AccessoryViewHolder holder, View view) {
        int index = holder.k();

        if (index != -1 && !items.isEmpty() && index < items.size()) {
            if (fragmentRef.get() instanceof AccessoryCollectionFragment) {
                ((AccessoryCollectionFragment) fragmentRef.get()).onItemSelected(items.get(index), index);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindPlaceholder(holder, position);
            return;
        }
        AccessoryViewHolder viewHolder = (AccessoryViewHolder) holder;
        final Accessory accessory = (Accessory) items.get(position);

        if (PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_image, true)) {
            final String imageUrl = accessory.getThumbUrl();

            try {
                if (imageUrl != null) {
                    ImageLoader.get().load(accessory.getThumbUrl()).into(viewHolder.getImageView());
                    viewHolder.getImageView().setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.get().load(accessory.getImageUrl()).into(viewHolder.getImageView());
                    viewHolder.getImageView().setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        } else {
            viewHolder.getImageView().setVisibility(View.GONE);
        }

        if (PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_name, true)) {
            viewHolder.getNameView().setText(accessory.getName());
            viewHolder.getNameView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getNameView().setVisibility(View.GONE);
        }

        if (PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_level, true)) {
            viewHolder.getTypeView().setText(accessory.getLevel().getLabel());
            viewHolder.getTypeContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getTypeContainer().setVisibility(View.GONE);
        }

        if (PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_rarity, true)) {
            viewHolder.getYearView().setText(accessory.getRarity().getLabel());
            viewHolder.getYearContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getYearContainer().setVisibility(View.GONE);
        }

        if (PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_price, true)) {
            viewHolder.getPriceContainer().setVisibility(View.VISIBLE);
            viewHolder.getPriceView().setText(accessory.getPrice());
        } else {
            viewHolder.getPriceContainer().setVisibility(View.GONE);
        }

        if (PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_weight, true)) {
            viewHolder.getLinkContainer().setVisibility(View.VISIBLE);
            viewHolder.getLinkView().setText(accessory.getWeight().getLabel());
        } else {
            viewHolder.getLinkContainer().setVisibility(View.GONE);
        }

        if (accessory.getCategory().getRank() != 1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_category, true)) {
            viewHolder.getAddedContainer().setVisibility(View.VISIBLE);
            viewHolder.getAddedView().setText(accessory.getCategory().getLabel());
        } else {
            viewHolder.getAddedContainer().setVisibility(View.GONE);
        }

        if (accessory.getSubCategory().getRank() != 1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_subcategory, true)) {
            viewHolder.getCondView().setText(accessory.getSubCategory().getLabel());
            viewHolder.getCondContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getCondContainer().setVisibility(View.GONE);
        }

        if (accessory.getCondition().getRank() != 1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_condition, true)) {
            viewHolder.getWeightView().setText(accessory.getCondition().getLabel());
            viewHolder.getWeightContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getWeightContainer().setVisibility(View.GONE);
        }

        if (accessory.getSize().getRank() != 1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_size, true)) {
            viewHolder.getSizeContainer().setVisibility(View.VISIBLE);
            viewHolder.getSizeView().setText(accessory.getSize().getLabel());
        } else {
            viewHolder.getSizeContainer().setVisibility(View.GONE);
        }

        if (accessory.getDesc().getRank() != 1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_desc, true)) {
            viewHolder.getDescContainer().setVisibility(View.VISIBLE);
            viewHolder.getDescView().setText(accessory.getDesc().getLabel());
        } else {
            viewHolder.getDescContainer().setVisibility(View.GONE);
        }

        if (accessory.getDesc2().getRank() != 1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_desc2, true)) {
            viewHolder.getDesc2Container().setVisibility(View.VISIBLE);
            viewHolder.getDesc2View().setText(accessory.getDesc2().getLabel());
        } else {
            viewHolder.getDesc2Container().setVisibility(View.GONE);
        }

        if (accessory.getMembers() > 0 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_members, true)) {
            viewHolder.getMembersContainer().setVisibility(View.VISIBLE);
            viewHolder.getMembersView().setText(((Context) contextRef.get()).getString(StringIds.count_format, accessory.getMembers()));
        } else {
            viewHolder.getMembersContainer().setVisibility(View.GONE);
        }

        if (accessory.getOwners() != null && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_owners, true)) {
            viewHolder.getOwnersContainer().setVisibility(View.VISIBLE);
            viewHolder.getOwnersView().setText(AppUtils.format((Context) contextRef.get(), accessory.getOwners()));
        } else {
            viewHolder.getOwnersContainer().setVisibility(View.GONE);
        }

        if (accessory.getRating() > -1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_rating, true)) {
            viewHolder.getRatingContainer().setVisibility(View.VISIBLE);
            viewHolder.getRatingView().setText(((Context) contextRef.get()).getString(StringIds.rating_format, accessory.getRating()));
        } else {
            viewHolder.getRatingContainer().setVisibility(View.GONE);
        }

        if (accessory.getAvg() > -1 && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_avg, true)) {
            viewHolder.getAvgContainer().setVisibility(View.VISIBLE);
            viewHolder.getAvgView().setText(((Context) contextRef.get()).getString(StringIds.rating_format, accessory.getAvg()));
        } else {
            viewHolder.getAvgContainer().setVisibility(View.GONE);
        }

        if (accessory.getNote() != null && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_note, true)) {
            viewHolder.getNoteView().setText(accessory.getNote());
            viewHolder.getNoteContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getNoteContainer().setVisibility(View.GONE);
        }

        if (accessory.getExtra() != null && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_extra, false)) {
            viewHolder.getExtraView().setText(accessory.getExtra());
            viewHolder.getExtraContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getExtraContainer().setVisibility(View.GONE);
        }

        if (accessory.getComment() != null && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_comment, true)) {
            viewHolder.getCommentView().setText(accessory.getComment());
            viewHolder.getCommentContainer().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getCommentContainer().setVisibility(View.GONE);
        }

        if (!editable && PremiumChecker.isFeatureEnabled((Context) contextRef.get(), StringIds.pref_show_member_count, true)) {
            if (accessory.getMemberCount() > 0) {
                viewHolder.getCountView().setText(((Context) contextRef.get()).getString(StringIds.count_format, accessory.getMemberCount()));
                viewHolder.getCountContainer().setVisibility(View.VISIBLE);

                viewHolder.getCountContainer().setOnClickListener((View view) -> openMembers(viewHolder, view));
            } else {
                viewHolder.getCountContainer().setVisibility(View.GONE);
            }
        } else {
            viewHolder.getCountContainer().setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener((View view) -> handleClick(viewHolder, view));
        if (!editable) {
            viewHolder.itemView.setOnLongClickListener((View view) -> handleLongClick(viewHolder, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.contextRef = new WeakReference<>(parent.getContext());

        if (!editable && viewType == 1) {
            return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_placeholder, parent, false));
        }

        String theme = PremiumChecker.getPreference(
                (Context) this.contextRef.get(), StringIds.pref_display_mode, null);

        if (((Context) contextRef.get()).getString(StringIds.display_mode_card).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_card_large).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_card_small).equals(theme)) {
            return new AccessoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_accessory_card, parent, false));
        }

        if (((Context) contextRef.get()).getString(StringIds.display_mode_grid).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_grid_large).equals(theme) ||
                ((Context) contextRef.get()).getString(StringIds.display_mode_grid_small).equals(theme)) {
            return new AccessoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_accessory_grid, parent, false));
        }

        return new AccessoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_accessory_list, parent, false));
    }
}
