package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an accessory list: the picture, the name, and one line (a layout holding its text) per
 * detail the display settings show.
 */
public class AccessoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView typeView;
    public final View typeContainer;
    public final TextView yearView;
    public final View yearContainer;
    public final TextView priceView;
    public final View priceContainer;
    public final TextView linkView;
    public final View linkContainer;
    public final TextView addedView;
    public final View addedContainer;
    public final TextView condView;
    public final View condContainer;
    public final TextView weightView;
    public final View weightContainer;
    public final TextView sizeView;
    public final View sizeContainer;
    public final TextView descView;
    public final View descContainer;
    public final TextView desc2View;
    public final View desc2Container;
    public final TextView membersView;
    public final View membersContainer;
    public final TextView ownersView;
    public final View ownersContainer;
    public final TextView ratingView;
    public final View ratingContainer;
    public final TextView avgView;
    public final View avgContainer;
    public final TextView noteView;
    public final View noteContainer;
    public final TextView extraView;
    public final View extraContainer;
    public final TextView commentView;
    public final View commentContainer;
    public final TextView countView;
    public final View countContainer;

    /**
     * Each view is looked up once per row, so binding does not search the layout again. An id
     * missing from the row layout gives a null field.
     */
    public AccessoryViewHolder(View view) {
        super(view);
        // The picture is the only detail without a container.
        imageView = view.findViewById(ResourceIds.accessory_image);
        nameView = view.findViewById(ResourceIds.accessory_name_text);
        typeView = view.findViewById(ResourceIds.accessory_type_text);
        // Each detail has a text view and the layout around it; the adapter hides a detail through
        // its container and writes the value into the text view.
        typeContainer = view.findViewById(ResourceIds.accessory_type_layout);
        yearView = view.findViewById(ResourceIds.accessory_year_text);
        yearContainer = view.findViewById(ResourceIds.accessory_year_layout);
        priceView = view.findViewById(ResourceIds.accessory_price_text);
        priceContainer = view.findViewById(ResourceIds.accessory_price_layout);
        linkView = view.findViewById(ResourceIds.accessory_link_text);
        linkContainer = view.findViewById(ResourceIds.accessory_link_layout);
        addedView = view.findViewById(ResourceIds.accessory_added_text);
        addedContainer = view.findViewById(ResourceIds.accessory_added_layout);
        condView = view.findViewById(ResourceIds.accessory_cond_text);
        condContainer = view.findViewById(ResourceIds.accessory_cond_layout);
        weightView = view.findViewById(ResourceIds.accessory_weight_text);
        weightContainer = view.findViewById(ResourceIds.accessory_weight_layout);
        sizeView = view.findViewById(ResourceIds.accessory_size_text);
        sizeContainer = view.findViewById(ResourceIds.accessory_size_layout);
        descView = view.findViewById(ResourceIds.accessory_desc_text);
        descContainer = view.findViewById(ResourceIds.accessory_desc_layout);
        desc2View = view.findViewById(ResourceIds.accessory_desc2_text);
        desc2Container = view.findViewById(ResourceIds.accessory_desc2_layout);
        membersView = view.findViewById(ResourceIds.accessory_members_text);
        membersContainer = view.findViewById(ResourceIds.accessory_members_layout);
        ownersView = view.findViewById(ResourceIds.accessory_owners_text);
        ownersContainer = view.findViewById(ResourceIds.accessory_owners_layout);
        ratingView = view.findViewById(ResourceIds.accessory_rating_text);
        ratingContainer = view.findViewById(ResourceIds.accessory_rating_layout);
        avgView = view.findViewById(ResourceIds.accessory_avg_text);
        avgContainer = view.findViewById(ResourceIds.accessory_avg_layout);
        noteView = view.findViewById(ResourceIds.accessory_note_text);
        noteContainer = view.findViewById(ResourceIds.accessory_note_layout);
        extraView = view.findViewById(ResourceIds.accessory_extra_text);
        extraContainer = view.findViewById(ResourceIds.accessory_extra_layout);
        commentView = view.findViewById(ResourceIds.accessory_comment_text);
        commentContainer = view.findViewById(ResourceIds.accessory_comment_layout);
        countView = view.findViewById(ResourceIds.accessory_count_text);
        countContainer = view.findViewById(ResourceIds.accessory_count_layout);
    }

    /** The picture of a recycled row is dropped, so that it does not show in the next one. */
    public void clearImage() {
        // Call this when the row is bound again; without it the old picture shows until the new
        // one arrives.
        imageView.setImageDrawable(null);
    }

    /**
     * The getters return the same final fields, so reading a field directly or through its getter
     * gives the same view.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getTypeView() {
        return typeView;
    }

    public View getTypeContainer() {
        return typeContainer;
    }

    public TextView getYearView() {
        return yearView;
    }

    public View getYearContainer() {
        return yearContainer;
    }

    public TextView getPriceView() {
        return priceView;
    }

    public View getPriceContainer() {
        return priceContainer;
    }

    public TextView getLinkView() {
        return linkView;
    }

    public View getLinkContainer() {
        return linkContainer;
    }

    public TextView getAddedView() {
        return addedView;
    }

    public View getAddedContainer() {
        return addedContainer;
    }

    public TextView getCondView() {
        return condView;
    }

    public View getCondContainer() {
        return condContainer;
    }

    public TextView getWeightView() {
        return weightView;
    }

    public View getWeightContainer() {
        return weightContainer;
    }

    public TextView getSizeView() {
        return sizeView;
    }

    public View getSizeContainer() {
        return sizeContainer;
    }

    public TextView getDescView() {
        return descView;
    }

    public View getDescContainer() {
        return descContainer;
    }

    public TextView getDesc2View() {
        return desc2View;
    }

    public View getDesc2Container() {
        return desc2Container;
    }

    public TextView getMembersView() {
        return membersView;
    }

    public View getMembersContainer() {
        return membersContainer;
    }

    public TextView getOwnersView() {
        return ownersView;
    }

    public View getOwnersContainer() {
        return ownersContainer;
    }

    public TextView getRatingView() {
        return ratingView;
    }

    public View getRatingContainer() {
        return ratingContainer;
    }

    public TextView getAvgView() {
        return avgView;
    }

    public View getAvgContainer() {
        return avgContainer;
    }

    public TextView getNoteView() {
        return noteView;
    }

    public View getNoteContainer() {
        return noteContainer;
    }

    public TextView getExtraView() {
        return extraView;
    }

    public View getExtraContainer() {
        return extraContainer;
    }

    public TextView getCommentView() {
        return commentView;
    }

    public View getCommentContainer() {
        return commentContainer;
    }

    public TextView getCountView() {
        return countView;
    }

    public View getCountContainer() {
        return countContainer;
    }
}
