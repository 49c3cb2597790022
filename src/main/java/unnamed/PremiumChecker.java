package unnamed;

import android.content.Context;

/**
 * The member's display settings of the lists (which fields a row shows, how covers are shaped).
 */
public final class PremiumChecker {
    private PremiumChecker() {
    }

    /**
     * keyRes is a string resource whose text is the preference key. The default comes back when
     * that key has no stored value.
     */
    public static boolean getBoolean(Context context, int keyRes, boolean defaultValue) {
        return AppHelpers.getPreferences(context).getBoolean(context.getString(keyRes), defaultValue);
    }

    public static String getString(Context context, int keyRes, String defaultValue) {
        return AppHelpers.getPreferences(context).getString(context.getString(keyRes), defaultValue);
    }
}
