package norrotro.mygamedb.controller.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringRes;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAbout);
        initToolbar();
        String version;
        try {
            // Flags 0 ask for no extra package details; only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The screen still opens when the lookup fails, and the version reads as "?".
            version = "?";
        }
        ((TextView) findViewById(ResourceIds.aboutText)).setText(getString(StringRes.aboutFormat, getString(StringRes.app_name), version));
    }
}
