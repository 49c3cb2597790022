package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter of a list of elements, where a text entry among them is a group header (view type 1).
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> items;
    public WeakReference<Context> contextRef;

    public ItemListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? 1 : 0;
    }

    /** Shows a group header. */
    public void bindButton(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText((CharSequence) items.get(position));
    }
}
