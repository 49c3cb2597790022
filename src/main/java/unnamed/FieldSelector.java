package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * The fields of a list the member exports; every field is chosen until the member unchecks it.
 */
public class FieldSelector {
    private final String[] values;
    private final boolean[] checked;

    public FieldSelector(Fragment fragment, Activity activity, String[] labels, String[] values, int titleRes) {
        this.values = values;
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
}
