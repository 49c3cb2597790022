package unnamed;

import android.content.Context;

/**
 * Decisions that depend on the member's account.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Premium members see no ads. */
    public static boolean shouldHideAds(Context context) {
        return PremiumUtils.isPremium(context);
    }
}
