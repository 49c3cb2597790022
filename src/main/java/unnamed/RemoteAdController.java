/*
 * Wraps a RemoteAdInterface and forwards each call to it unchanged, so callers deal with a single
 * checked exception type. Each method catches any Throwable from the adapter, including runtime
 * exceptions and errors, and rethrows it as the cause of a RemoteException2. Context arguments
 * pass through ObjectWrapperUtil.wrap before they reach the adapter, and getView reverses that
 * with ObjectWrapperUtil.unwrap. The controller holds no state beyond the adapter reference and
 * enforces no call order of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class RemoteAdController {

    /**
     * Set once in the constructor and used by every forwarding method. A null adapter therefore
     * shows up as a RemoteException2 wrapping a NullPointerException on the first call, not at
     * construction.
     */
    public final RemoteAdInterface adapter;

    public RemoteAdController(RemoteAdInterface adapter) {
        this.adapter = adapter;
    }

    /**
     * Every method below repeats this shape: a single adapter call inside try. The caught
     * Throwable is kept as the cause, so the original stack trace stays reachable through
     * getCause.
     */
    public final void setImmersiveMode(boolean enabled) throws RemoteException2 {
        try {
            this.adapter.setImmersiveMode(enabled);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * The adapter receives an object wrapper around the Context, not the Context itself.
     */
    public final void initializeContext(Context context) throws RemoteException2 {
        try {
            this.adapter.initializeContext(ObjectWrapperUtil.wrap(context));
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void destroyAdapter() throws RemoteException2 {
        try {
            this.adapter.destroyAdapter();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * pauseAdapter and resumeAdapter wrap the given Context on each call, while destroyAdapter
     * takes none.
     */
    public final void pauseAdapter(Context context) throws RemoteException2 {
        try {
            this.adapter.pauseAdapter(ObjectWrapperUtil.wrap(context));
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void resumeAdapter(Context context) throws RemoteException2 {
        try {
            this.adapter.resumeAdapter(ObjectWrapperUtil.wrap(context));
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void showAd() throws RemoteException2 {
        try {
            this.adapter.showAd();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * The boolean comes straight from the adapter. A failure is reported as an exception, never as
     * a false result.
     */
    public final boolean isAdLoaded() throws RemoteException2 {
        try {
            return this.adapter.isAdLoaded();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final boolean isAdReady() throws RemoteException2 {
        try {
            return this.adapter.isAdReady();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * This getter and the ones below return the adapter's object directly; a null result comes
     * back as null and is not turned into an exception.
     */
    public final AdMetadata getResponseInfo() throws RemoteException2 {
        try {
            return this.adapter.getResponseInfo();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final ResponseInfo getSdkBinder() throws RemoteException2 {
        try {
            return this.adapter.getSdkBinder();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * The adapter returns a wrapped object, and unwrap recovers it. If it holds something other
     * than a View, the cast throws ClassCastException inside the try, and that is rethrown as
     * RemoteException2 like any other failure.
     */
    public final View getView() throws RemoteException2 {
        try {
            return (View) ObjectWrapperUtil.unwrap(this.adapter.getView());
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final SdkBinder getAppEventListener() throws RemoteException2 {
        try {
            return this.adapter.getAppEventListener();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final AppEventSender getController() throws RemoteException2 {
        try {
            return this.adapter.getController();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final VideoController getPlayer() throws RemoteException2 {
        try {
            return this.adapter.getPlayer();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final VersionInfoParcel getAdSize() throws RemoteException2 {
        try {
            return this.adapter.getAdSize();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final VersionInfoParcel getAdSizeInfo() throws RemoteException2 {
        try {
            return this.adapter.getAdSizeInfo();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void resetAd() throws RemoteException2 {
        try {
            this.adapter.resetAd();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void loadAd(Context context, AdRequestParcel request, String unitId, AdUnitRequestParcel adUnitRequest, String serverParameters) throws RemoteException2 {
        try {
            this.adapter.loadAd(ObjectWrapperUtil.wrap(context), request, null, adUnitRequest, serverParameters);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * The list goes to the adapter as received; this method neither checks it nor copies it, so an
     * empty or null list is handled, or not, by the adapter.
     */
    public final void loadAdsWithExtras(Context context, NativeTemplateParcel nativeTemplate, List arrayList) throws RemoteException2 {
        try {
            this.adapter.loadAdsWithExtras(ObjectWrapperUtil.wrap(context), nativeTemplate, arrayList);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void loadAdsWithSignals(Context context, AdUnitRequestParcel request, List params) throws RemoteException2 {
        try {
            this.adapter.loadAdsWithSignals(ObjectWrapperUtil.wrap(context), request, params);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void setAdUnit(AdRequestParcel adUnitRequest, String serverParameters) throws RemoteException2 {
        try {
            this.adapter.setAdUnit(adUnitRequest, serverParameters);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void loadBannerAd(Context context, AdRequestParcel adUnitRequest, String serverParameters, AdListener listener) throws RemoteException2 {
        try {
            this.adapter.loadBannerAd(ObjectWrapperUtil.wrap(context), adUnitRequest, serverParameters, listener);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * Interstitial and rewarded loads forward the same six arguments in the same order; only the
     * Context is replaced by its wrapper.
     */
    public final void loadInterstitialAd(Context context, AdSizeParcel adUnitRequest, AdRequestParcel request, String requestInfo, String serverParameters, AdListener listener) throws RemoteException2 {
        try {
            this.adapter.loadInterstitialAd(ObjectWrapperUtil.wrap(context), adUnitRequest, request, requestInfo, serverParameters, listener);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void loadRewardedAd(Context context, AdSizeParcel adUnitRequest, AdRequestParcel request, String requestInfo, String serverParameters, AdListener listener) throws RemoteException2 {
        try {
            this.adapter.loadRewardedAd(ObjectWrapperUtil.wrap(context), adUnitRequest, request, requestInfo, serverParameters, listener);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void loadNativeAd(Context context, AdRequestParcel adUnitRequest, String serverParameters, String str, AdListener listener) throws RemoteException2 {
        try {
            this.adapter.loadNativeAd(ObjectWrapperUtil.wrap(context), adUnitRequest, serverParameters, str, listener);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * App-open loads also forward the AdOptionsParcel and the list, placed after the listener to
     * match the adapter method's parameter order.
     */
    public final void loadAppOpenAd(Context context, AdRequestParcel adUnitRequest, String serverParameters, String str, AdListener listener, AdOptionsParcel adOptions, List list) throws RemoteException2 {
        try {
            this.adapter.loadAppOpenAd(ObjectWrapperUtil.wrap(context), adUnitRequest, serverParameters, str, listener, adOptions, list);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void loadRewardedInterstitialAd(Context context, AdRequestParcel adUnitRequest, String serverParameters, AdListener listener) throws RemoteException2 {
        try {
            this.adapter.loadRewardedInterstitialAd(ObjectWrapperUtil.wrap(context), adUnitRequest, serverParameters, listener);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void loadNativeAdWithOptions(Context context, AdRequestParcel adUnitRequest, String serverParameters, AdListener listener) throws RemoteException2 {
        try {
            this.adapter.loadNativeAdWithOptions(ObjectWrapperUtil.wrap(context), adUnitRequest, serverParameters, listener);
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    public final void pauseAds(Context context) throws RemoteException2 {
        try {
            this.adapter.pauseAds(ObjectWrapperUtil.wrap(context));
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * resumeAds and destroyAds take no Context, unlike pauseAds, so nothing is wrapped for them.
     */
    public final void resumeAds() throws RemoteException2 {
        try {
            this.adapter.resumeAds();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }

    /**
     * Failures during teardown are rethrown as well, so a caller releasing resources must catch
     * RemoteException2 to carry on with its own cleanup.
     */
    public final void destroyAds() throws RemoteException2 {
        try {
            this.adapter.destroyAds();
        } catch (Throwable e) {
            throw new RemoteException2(e);
        }
    }
}
