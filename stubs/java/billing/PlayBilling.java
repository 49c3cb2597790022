/*
 * Stand-in for the store's billing service (Google Play Billing), which can't be had here. No purchase
 * can be made through it: every product answers unpaid. Only a test's own call may mark one paid.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class PlayBilling {
    private static final Set<String> PURCHASED = new HashSet<>();

    private PlayBilling() {
    }

    public static synchronized boolean isPurchased(Context context, String productId) {
        return PURCHASED.contains(productId);
    }

    /** Starts the store's purchase flow; there is no store here, so the purchase is never completed. */
    public static boolean launchPurchase(Activity activity, String productId) {
        return false;
    }

    /** For tests only: marks a product paid or unpaid. */
    public static synchronized void setPurchasedForTest(String productId, boolean purchased) {
        if (purchased) {
            PURCHASED.add(productId);
        } else {
            PURCHASED.remove(productId);
        }
    }
}
