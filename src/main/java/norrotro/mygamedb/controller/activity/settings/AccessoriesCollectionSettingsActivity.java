package norrotro.mygamedb.controller.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import unnamed.AppHelpers;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.PremiumChecker;
import unnamed.ResourceIds;
import unnamed.StringRes;

/**
 * The settings of the accessory collection list: which details its rows show. Saving answers RESULT_OK,
 * so the list reloads.
 */
public class AccessoriesCollectionSettingsActivity extends BaseActivity2 {
    /** The preferences the rows read, with the label of each. */
    public int[][] getShownDetails() {
        // Each pair is {preference key, label}. save matches check boxes to details by position,
        // so this order is also the order of the boxes.
        return new int[][]{{StringRes.pref_show_image, StringRes.picture}, {StringRes.pref_show_level, StringRes.constructor},
                {StringRes.pref_show_rarity, StringRes.release_date}, {StringRes.pref_show_category, StringRes.category},
                {StringRes.pref_show_price, StringRes.purchasingPrice}, {StringRes.pref_show_rating, StringRes.estimatedPrice},
                {StringRes.pref_show_members, StringRes.copies}, {StringRes.pref_show_owners, StringRes.acquisitionDate},
                {StringRes.pref_show_note, StringRes.acquisitionLocation}, {StringRes.pref_show_comment, StringRes.comment}};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAccessoriesSettings);
        initToolbar();
        LinearLayout list = findViewById(ResourceIds.settingsList);
        // One box per detail, in order. save reads child i as detail i, so settingsList must hold
        // only these boxes.
        for (int[] detail : getShownDetails()) {
            CheckBox box = new CheckBox(this);
            box.setText(detail[1]);
            // An unset preference counts as shown.
            box.setChecked(PremiumChecker.getBoolean(this, detail[0], true));
            list.addView(box);
        }
        findViewById(ResourceIds.saveSettingsButton).setOnClickListener(this::save);
    }

    public void save(View view) {
        LinearLayout list = findViewById(ResourceIds.settingsList);
        int[][] details = getShownDetails();
        for (int i = 0; i < details.length; i++) {
            // Saved under the key string of the preference resource, the same key read above.
            AppHelpers.getPreferences(this).edit().putBoolean(getString(details[i][0]),
                    ((CheckBox) list.getChildAt(i)).isChecked()).apply();
        }
        // RESULT_OK makes the calling list reload.
        setResult(RESULT_OK);
        finish();
    }
}
