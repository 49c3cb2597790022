/*
 * Adapts the load callbacks for one interstitial request. On success, it delivers the loaded event
 * to the callback target along with the request config. On failure, it logs the error details with
 * the owner's ad unit id and then passes the error to the owner's failure handling.
 */
package unnamed;

import java.util.Objects;

public final class InterstitialLoadListener extends AdLoadCallback {
    public final AdRequestConfig config;
    public final AdCallbackTarget loader;
    public final InterstitialAdLoader owner;

    public InterstitialLoadListener(InterstitialAdLoader owner, AdRequestConfig config, AdCallbackTarget loader) {
        this.config = config;
        this.loader = loader;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        Objects.requireNonNull(this.owner);
        InterstitialAdEvents.deliverLoaded(this.loader, this.config);
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcel loadAdError) {
        // getDetails must not return null, or toString throws before anything is logged or
        // handled.
        String obj = loadAdError.getDetails().toString();
        BaseAdLoader owner = this.owner;
        AdLog.error("Failed to load interstitial ad with error: " + obj + " for ad unit: " + owner.params.adUnitId);
        BaseAdLoader.handleLoadFailure(owner, loadAdError);
    }
}
