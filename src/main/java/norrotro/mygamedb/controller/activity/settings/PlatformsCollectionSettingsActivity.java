package norrotro.mygamedb.controller.activity.settings;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import unnamed.AppHelpers;
import unnamed.ArrayRes;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.NetworkUtils;
import unnamed.ResourceIds;
import unnamed.StringRes;

/**
 * Settings of the platform collection: the order the list opens in and the path of the member's
 * collection page. Saving answers RESULT_OK, so the collection loads again.
 */
public class PlatformsCollectionSettingsActivity extends BaseActivity2 {
    /** The preference of the list's order. */
    public int sortKey = StringRes.sortOrderKey;
    /** The preference of the collection page's path. */
    public int pathKey = StringRes.collectionPathKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPlatformsSettings);
        initToolbar();
        // The values and platformSortLabels arrays must have the same length and order, since a
        // spinner position indexes values.
        String[] values = getResources().getStringArray(ArrayRes.platformSortValues);
        Spinner sortSpinner = findViewById(ResourceIds.settingsSortSpinner);
        sortSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.spinnerItem, getResources().getStringArray(ArrayRes.platformSortLabels)));
        // A stored order that is no longer among the values gives -1, and the first order is
        // selected instead.
        sortSpinner.setSelection(Math.max(0, Arrays.asList(values).indexOf(NetworkUtils.getPreference(this, sortKey, values[0]))));
        EditText pathInput = findViewById(ResourceIds.settingsPathInput);
        // An unset path shows as an empty field.
        pathInput.setText(NetworkUtils.getPreference(this, pathKey, ""));
        findViewById(ResourceIds.settingsSaveButton).setOnClickListener(v -> {
            NetworkUtils.setPreference(this, sortKey, values[sortSpinner.getSelectedItemPosition()]);
            // Saved as typed, with no trimming; an empty field saves an empty path.
            NetworkUtils.setPreference(this, pathKey, pathInput.getText().toString());
            AppHelpers.showToast(this, StringRes.settingsSaved);
            setResult(RESULT_OK);
            finish();
        });
    }
}
