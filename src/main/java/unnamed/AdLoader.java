package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the banner of a screen, or hides it (and its container, when given) for premium members.
 */
public final class AdLoader {
    private AdLoader() {
    }

    public static void loadBanner(Context context, AdView adView, View container, AdListener listener) {
        // A null view is skipped silently; no request is built.
        if (adView == null) {
            return;
        }
        // Premium members make no request at all. The container is hidden too, so no empty space
        // is left.
        if (NetworkUtils.shouldHideAds(context)) {
            (container != null ? container : adView).setVisibility(View.GONE);
            return;
        }
        // A null listener keeps whatever listener the view already has.
        if (listener != null) {
            adView.setAdListener(listener);
        }
        adView.loadAd(new AdRequest.Builder().build());
    }
}
