package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The subjects list: title (bold when unread), the two members and the last date; in selection mode a
 * tap ticks the row, otherwise it opens the conversation.
 */
public class PrivateMessageSubjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is a raw list. Every element must be a SubjectItem, or binding throws a
     * ClassCastException.
     */
    private final List items;
    private final PrivateMessagesSubjectsFragment fragment;

    public PrivateMessageSubjectsAdapter(List items, PrivateMessagesSubjectsFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.subject_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectItem item = (SubjectItem) items.get(position);
        PrivateMessageSubject subject = item.getSubject();
        View row = holder.itemView;
        TextView title = row.findViewById(ResourceIds.subjectTitle);
        title.setText(subject.getTitle());
        // The bold title and the unread marker both follow isUnread, so after setUnread a rebind
        // updates both together.
        title.setTypeface(null, subject.isUnread() ? Typeface.BOLD : Typeface.NORMAL);
        row.findViewById(ResourceIds.subjectUnread).setVisibility(subject.isUnread() ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(ResourceIds.subjectMembers)).setText(row.getContext().getString(StringRes.subjectMembers,
                subject.getSenderUsername(), subject.getRecipientUsername(), subject.getLastDate()));
        CheckBox selected = row.findViewById(ResourceIds.subjectSelected);
        // Selection mode is read when the row is bound, so switching it needs a rebind before the
        // checkboxes appear or hide.
        selected.setVisibility(fragment.selectionMode ? View.VISIBLE : View.GONE);
        selected.setChecked(item.isSelected());
        row.setOnClickListener(v -> {
            // The position is read at tap time, because the bound position can be stale after
            // inserts or removals. It can be NO_POSITION (-1), which openSubject receives as is.
            int index = holder.getBindingAdapterPosition();
            if (fragment.selectionMode) {
                // The flag and the visible checkbox change together, with no rebind. The delete
                // button is then refreshed from the new selection.
                item.setSelected(!item.isSelected());
                selected.setChecked(item.isSelected());
                fragment.updateDeleteFab();
            } else {
                fragment.openSubject(item, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
