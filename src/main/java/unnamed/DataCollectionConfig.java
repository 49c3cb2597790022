/*
 * Holds data-collection settings copied from an optional ConfigParams, together with the
 * application context and a start time.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

public final class DataCollectionConfig {
    public final Context appContext;
    public final Long startTime;
    public ConfigParams settings;
    public boolean enabled = true;
    public Boolean defaultEnabled;
    public long creationTime;
    public String token;

    public DataCollectionConfig(Context context, ConfigParams settings, Long startTime) {
        Checks.checkNotNull(context);
        // The application context is stored instead of the one passed in, and both are checked for
        // null.
        Context applicationContext = context.getApplicationContext();
        Checks.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.startTime = startTime;
        // With null settings, enabled stays true, defaultEnabled and token stay null, and
        // creationTime stays 0.
        if (settings != null) {
            this.settings = settings;
            this.enabled = settings.enabled;
            this.creationTime = settings.creationTime;
            this.token = settings.token;
            BaseBundle bundle = settings.extras;
            if (bundle != null) {
                // defaultEnabled stays null when there are no extras, and becomes true when the
                // extras lack the key.
                this.defaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
