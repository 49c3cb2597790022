package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * The export of a list: the member picks the fields to export and the file format; the list then
 * asks the backend for the file.
 */
public class FieldSelector {
    public static final String[] FORMATS = {"csv", "xlsx", "pdf"};

    private final ReloadHost host;
    private final String[] labels;
    private final String[] values;
    private final boolean[] checked;
    private final int titleRes;

    public FieldSelector(Fragment fragment, Activity activity, String[] labels, String[] values, int titleRes) {
        this.host = (ReloadHost) fragment;
        this.labels = labels;
        this.values = values;
        this.titleRes = titleRes;
        this.checked = new boolean[values.length];
        Arrays.fill(checked, true);
    }

    /** The chosen fields, comma-separated. */
    public String getSelectedFields() {
        StringBuilder fields = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (checked[i]) {
                fields.append(fields.length() == 0 ? "" : ",").append(values[i]);
            }
        }
        return fields.toString();
    }

    /** Asks for the fields, then for the format. */
    public void export(Activity activity) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activity);
        if (builder == null) {
            return;
        }
        builder.setTitle(titleRes)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> chooseFormat(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void chooseFormat(Activity activity) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activity);
        if (builder == null) {
            return;
        }
        builder.setItems(FORMATS, (dialog, which) -> host.onExportRequested(FORMATS[which])).show();
    }
}
