package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The searched platforms: picture, name and constructor; a tap shows the platform's panel with its owners.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is a raw list. Every element must be a SearchResult, or binding throws a
     * ClassCastException.
     */
    private final List items;
    private final SearchResultsFragment fragment;

    public SearchResultsAdapter(List items, SearchResultsFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.element_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResult result = (SearchResult) items.get(position);
        ((TextView) holder.itemView.findViewById(ResourceIds.elementName)).setText(result.getName());
        ((TextView) holder.itemView.findViewById(ResourceIds.elementDetail)).setText(result.getConstructor().getName());
        // Without a picture URL, nothing is loaded into the image view.
        if (result.getPictureUrl() != null) {
            ImageLoader.get().load(result.getPictureUrl()).into((ImageView) holder.itemView.findViewById(ResourceIds.elementPicture));
        }
        // The listener captures this result rather than a position. It is set again on every bind,
        // so a recycled row opens its current result.
        holder.itemView.setOnClickListener(v -> fragment.addResultView(result));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
