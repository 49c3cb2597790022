package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A group header row of a list.
 */
public class ButtonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Also used by CollectionAdapter for game rows. Child views are looked up on itemView.
     */
    public ButtonViewHolder(View view) {
        super(view);
    }
}
