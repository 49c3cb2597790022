package unnamed;

import android.content.Context;

import billing.PlayBilling;

/**
 * The one premium check of the app: premium is a purchase, read from the store's billing service.
 */
public final class PremiumUtils {
    public static final String PREMIUM_PRODUCT = "premium";

    private PremiumUtils() {
    }

    public static boolean isPremium(Context context) {
        return PlayBilling.isPurchased(context, PREMIUM_PRODUCT);
    }
}
