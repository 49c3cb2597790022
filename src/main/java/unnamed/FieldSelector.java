package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * The fields of a list the member exports; every field is chosen until the member unchecks it.
 * export asks for the fields, then for the file format, and hands the format to the list.
 */
public class FieldSelector {
    /** The file formats the backend exports to. */
    public static final String[] FORMATS = {"csv", "xlsx", "pdf"};

    /**
     * The fragment must implement ReloadHost; any other fragment makes the cast throw.
     */
    private final ReloadHost host;
    private final String[] labels;
    private final String[] values;
    /**
     * The dialog's listener writes into this array, so choices carry over to the next show.
     */
    private final boolean[] checked;
    private final int titleRes;

    public FieldSelector(Fragment fragment, Activity activity, String[] labels, String[] values, int titleRes) {
        this.host = (ReloadHost) fragment;
        this.labels = labels;
        this.values = values;
        this.titleRes = titleRes;
        // One flag per value. labels and values must have the same length and order.
        this.checked = new boolean[values.length];
        Arrays.fill(checked, true);
    }

    /** The chosen fields, comma-separated. */
    public String getSelectedFields() {
        StringBuilder fields = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (checked[i]) {
                // For example, values "a", "b", "c" with "b" unchecked give "a,c". Nothing checked
                // gives "".
                fields.append(fields.length() == 0 ? "" : ",").append(values[i]);
            }
        }
        return fields.toString();
    }

    /** The fields dialog; its "next" opens the format dialog. */
    public void show(Activity activity) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activity);
        if (builder == null) {
            return;
        }
        builder.setTitle(titleRes)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(StringRes.CANCEL, null)
                .setPositiveButton(StringRes.next, (dialog, which) -> chooseFormat(activity))
                .show();
    }

    private void chooseFormat(Activity activity) {
        // With no field checked, a toast is shown and the format dialog does not open.
        if (getSelectedFields().isEmpty()) {
            AppHelpers.showToast(activity, StringRes.no_field_selected);
            return;
        }
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activity);
        if (builder == null) {
            return;
        }
        builder.setTitle(StringRes.file_format)
                .setItems(FORMATS, (dialog, which) -> host.onExportRequested(FORMATS[which]))
                .setNegativeButton(StringRes.CANCEL, null)
                .show();
    }
}
