package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * The sort order of a list: a single-choice dialog of the orders, and the list told when it changes.
 */
public class SortController {
    private final FilterListener listener;
    private String sort;

    public SortController(Fragment fragment) {
        // The fragment must implement FilterListener, or this cast throws a ClassCastException.
        this.listener = (FilterListener) fragment;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    /** Offers the orders (labels, and the values the backend knows) under the given title. */
    public void showDialog(String[] labels, String[] values, Activity activity, int titleRes) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activity);
        // Without a builder no dialog appears, and the sort stays as it was.
        if (builder == null) {
            return;
        }
        builder.setTitle(titleRes)
                .setSingleChoiceItems(labels, Arrays.asList(values).indexOf(sort), (dialog, which) -> {
                    dialog.dismiss();
                    // Picking the current order only closes the dialog. The listener hears about
                    // real changes only.
                    if (!values[which].equals(sort)) {
                        sort = values[which];
                        listener.onFiltersChanged();
                    }
                })
                .show();
    }
}
