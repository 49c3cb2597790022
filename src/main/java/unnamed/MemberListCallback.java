package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of the members list: each row is the member row the fragment builds.
 */
public class MemberListCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List items;
    private final FilterableMemberFragment fragment;

    public MemberListCallback(List items, FilterableMemberFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row starts as an empty frame. The member's own view is built and added on bind.
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        // A recycled frame still holds the previous member's view. Clearing it first keeps two
        // rows from stacking in one frame.
        frame.removeAllViews();
        // The list is raw, so every element must be a MemberInfo. Any other element throws
        // ClassCastException here.
        frame.addView(fragment.addMemberRow((MemberInfo) items.get(position), frame));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
