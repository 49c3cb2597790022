package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * The fields of a list the member exports; every field is chosen until the member unchecks it.
 */
public class FieldSelector {
    private final String[] labels;
    private final String[] values;
    private final boolean[] checked;
    private final ReloadHost host;
    private final int titleRes;

    public FieldSelector(Fragment fragment, Activity activity, String[] labels, String[] values, int titleRes) {
        this.labels = labels;
        this.values = values;
        this.host = (ReloadHost) fragment;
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

    /** Lets the member tick the fields, then export them as CSV or as a spreadsheet. */
    public void show(Activity activity) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activity);
        if (builder == null) {
            return;
        }
        builder.setTitle(titleRes)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(StringRes.exportCsv, (dialog, which) -> host.onExportRequested("csv"))
                .setNeutralButton(StringRes.exportXls, (dialog, which) -> host.onExportRequested("xls"))
                .setNegativeButton(StringRes.CANCEL, null)
                .show();
    }
}
