package norrotro.mygamedb.view.forms;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MemberInfo;
import unnamed.StringRes;
import unnamed.TypedItem;

/**
 * A spinner-like field where several items can be chosen. It shows the chosen items' names (or
 * the hint while none is chosen); a click opens a dialog listing every item with a check box, and
 * its OK button keeps the new choice (leaving the dialog otherwise keeps the old one).
 *
 * Items are shown by toString and matched by id: TypedItem (platforms...) or MemberInfo.
 */
public class MultipleSpinner extends AppCompatTextView {

    /**
     * A raw list, so any type can be shown; choices are matched through idOf.
     */
    private final List items = new ArrayList();
    /**
     * Parallel to items and always the same length. setItems reallocates it, and the dialog works
     * on a copy.
     */
    private boolean[] selected = new boolean[0];
    private Activity activity;

    public MultipleSpinner(Context context) {
        this(context, null);
    }

    public MultipleSpinner(Context context, AttributeSet attrs) {
        // The theme's spinner style gives it the look (background, padding) of a Spinner.
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public MultipleSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> showDialog());
    }

    /**
     * The activity the dialog is built on; without one the view's own context is used.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the items (nothing chosen) and the text shown while nothing is chosen.
     */
    public void setItems(List items, String hint) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // A fresh array clears the choice and keeps its length equal to items.
        selected = new boolean[this.items.size()];
        setHint(hint);
        refreshText();
    }

    /**
     * The chosen items in list order, as a new list.
     */
    public List getSelectedItems() {
        List out = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                out.add(items.get(i));
            }
        }
        return out;
    }

    /**
     * Chooses exactly the items whose id is in ids; the others are unchosen.
     */
    public void setSelection(List<Integer> ids) {
        for (int i = 0; i < items.size(); i++) {
            Integer id = idOf(items.get(i));
            // Items without an id (neither TypedItem nor MemberInfo) are never chosen here. A null
            // list unchooses all, and ids not among the items are ignored.
            selected[i] = id != null && ids != null && ids.contains(id);
        }
        refreshText();
    }

    private static Integer idOf(Object item) {
        if (item instanceof TypedItem) {
            return ((TypedItem) item).getId();
        }
        if (item instanceof MemberInfo) {
            return ((MemberInfo) item).getId();
        }
        return null;
    }

    /**
     * The chosen names separated by commas; an empty text lets the hint show.
     */
    private void refreshText() {
        StringBuilder text = new StringBuilder();
        for (Object item : getSelectedItems()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(item);
        }
        // An empty text lets the hint show.
        setText(text);
    }

    private void showDialog() {
        // A disabled field, or one with no items, opens nothing.
        if (!isEnabled() || items.isEmpty()) {
            return;
        }
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf turns a null item into "null" instead of throwing.
            names[i] = String.valueOf(items.get(i));
        }
        // The checks are made on a copy, which OK keeps.
        boolean[] checked = selected.clone();
        // Without an activity the view's own context builds the dialog.
        new AlertDialog.Builder(activity != null ? activity : getContext())
                .setTitle(getHint())
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(StringRes.ok, (dialog, which) -> {
                    // Kept only if the items were not replaced while the dialog was open.
                    if (checked.length == items.size()) {
                        // The copy becomes the selection, so later checks in another dialog start
                        // from it.
                        selected = checked;
                        refreshText();
                    }
                    dialog.dismiss();
                })
                .show();
    }
}
