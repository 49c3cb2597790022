package norrotro.mygamedb.controller.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.NetworkUtils;
import unnamed.PremiumChecker;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.AppHelpers;

/**
 * The settings of the game wishlist list: how it is grouped (by platform, by support, or not,
 * then paged) and whether its rows show covers. Saving answers RESULT_OK, so the list reloads.
 */
public class GamesWishlistSettingsActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the collection's layout. Only the preference keys differ, so the wishlist and the
        // collection keep separate settings.
        setContentView(LayoutIds.activityGamesCollectionSettings);
        initToolbar();
        // The stored mode is "PLATFORM", "SUPPORT" or unset; any other value shows as not grouped.
        String mode = NetworkUtils.getPreference(this, StringRes.pref_display_mode, null);
        ((RadioGroup) findViewById(ResourceIds.displayModeGroup)).check("PLATFORM".equals(mode) ? ResourceIds.displayByPlatform
                : "SUPPORT".equals(mode) ? ResourceIds.displayBySupport : ResourceIds.displayNotGrouped);
        ((CheckBox) findViewById(ResourceIds.showCoversCheckbox))
                .setChecked(PremiumChecker.getBoolean(this, StringRes.pref_show_cover, true));
        findViewById(ResourceIds.saveSettingsButton).setOnClickListener(this::save);
    }

    public void save(View view) {
        int checked = ((RadioGroup) findViewById(ResourceIds.displayModeGroup)).getCheckedRadioButtonId();
        // Any other button, or none checked (-1), is passed as null, the not-grouped mode.
        NetworkUtils.setPreference(this, StringRes.pref_display_mode,
                checked == ResourceIds.displayByPlatform ? "PLATFORM" : checked == ResourceIds.displayBySupport ? "SUPPORT" : null);
        // Covers are shown while the preference is unset.
        AppHelpers.getPreferences(this).edit().putBoolean(getString(StringRes.pref_show_cover),
                ((CheckBox) findViewById(ResourceIds.showCoversCheckbox)).isChecked()).apply();
        setResult(RESULT_OK);
        finish();
    }
}
