/*
 * Reports SDK extension versions and returns 0 on platform versions where a query does not apply.
 * Extension 1000000 is queried only on API 33 and above. Extension 31 is queried only on API 31
 * and 32. Each query sits in its own nested holder.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionVersions {
    public static final class DevPreviewHolder {
        public static final DevPreviewHolder INSTANCE = new DevPreviewHolder();

        public final int getVersion() {
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }

    public static final class Ext31Holder {
        public static final Ext31Holder INSTANCE = new Ext31Holder();

        public final int getVersion() {
            return SdkExtensions.getExtensionVersion(31);
        }
    }

    public static final SdkExtensionVersions INSTANCE = new SdkExtensionVersions();

    public final int getDevPreviewVersion() {
        if (Build.VERSION.SDK_INT >= 33) {
            return DevPreviewHolder.INSTANCE.getVersion();
        }
        return 0;
    }

    public final int getExtension31Version() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Returns 0 on API 30 and below and on 33 and above.
        if (sdkInt != 31 && sdkInt != 32) {
            return 0;
        }
        return Ext31Holder.INSTANCE.getVersion();
    }
}
