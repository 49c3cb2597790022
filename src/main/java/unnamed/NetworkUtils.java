package unnamed;

import android.content.Context;

import billing.PlayBilling;

/**
 * Decisions that depend on the member's account and settings.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Games added to the collection stay in the catalogue list unless the profile says to hide them. */
    public static boolean keepAddedGames(Context context) {
        // Defaults to false, so added games stay in the list until the hide setting is turned on.
        return !AppHelpers.getPreferences(context).getBoolean(context.getString(StringRes.prefHideGames), false);
    }

    public static boolean areAnimationsEnabled(Context context) {
        // Animations stay on unless the setting was explicitly turned off.
        return AppHelpers.getPreferences(context).getBoolean(context.getString(StringRes.pref_animations_enabled), true);
    }

    public static String getPreference(Context context, int keyRes, String defaultValue) {
        return AppHelpers.getPreferences(context).getString(context.getString(keyRes), defaultValue);
    }

    public static void setPreference(Context context, int keyRes, String value) {
        // apply() writes to disk in the background. The new value can be read back at once.
        AppHelpers.getPreferences(context).edit().putString(context.getString(keyRes), value).apply();
    }

    /** Premium members see no ads. */
    public static boolean shouldHideAds(Context context) {
        return NetworkUtils.isPremium(context);
    }

    /** The one premium check of the app: premium is a purchase, read from the store's billing service. */
    public static boolean isPremium(Context context) {
        return PlayBilling.isPurchased(context, PremiumUtils.PREMIUM_PRODUCT);
    }
}
