/*
 * Client-side Binder proxy for a remote RTB adapter. Each method packs its arguments into a Parcel
 * from obtainData and sends it to the remote object under a fixed transaction code. Methods that
 * return a value call transact, read the answer from the reply Parcel and then recycle it. Void
 * methods go through transactOneway and read no reply. The write order in each method must match
 * the order in which the remote stub reads, and each code must match the remote method, or
 * arguments land in the wrong fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class RtbAdapterProxy extends BinderProxy implements RtbAdapter {

    public RtbAdapterProxy(IBinder iBinder) {
        // The descriptor given here names the remote interface and must equal the one the remote
        // stub declares.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
    }

    @Override
    public final boolean isReady(IObjectWrapper iObjectWrapper) {
        // Only the wrapper is sent. The reply carries a single boolean, which is read before the
        // reply Parcel is recycled.
        Parcel data = this.obtainData();
        ParcelUtils.writeInterface(data, iObjectWrapper);
        Parcel reply = this.transact(15, data);

        boolean ready = ParcelUtils.readBoolean(reply);
        // Recycling returns the reply to the pool, so all reads from it must happen before this
        // line.
        reply.recycle();
        return ready;
    }

    @Override
    public final void loadRewardedAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, AdConfigParcel adConfig, AdListener adListener, AdSizeParcel adSize) {
        // Argument order is adUnitId, requestInfo, adRequest, the config wrapper, adConfig, the
        // listener, then adSize. The remote reader consumes them in exactly this sequence.
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfo);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        // adConfig and the listener go through writeInterface, while adRequest and adSize go
        // through writeParcelable. The two pairs are therefore encoded differently and must be
        // decoded to match.
        ParcelUtils.writeInterface(data, adConfig);
        ParcelUtils.writeInterface(data, adListener);
        ParcelUtils.writeParcelable(data, adSize);

        this.transactOneway(21, data);
    }

    @Override
    public final void loadBannerAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, BannerRequestParcel adConfig, AdListener adListener) {
        // The banner load writes the same first six arguments as the rewarded load but has no
        // trailing Parcelable.
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfo);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        ParcelUtils.writeInterface(data, adConfig);
        ParcelUtils.writeInterface(data, adListener);

        this.transactOneway(20, data);
    }

    @Override
    public final boolean isLoaded(IObjectWrapper iObjectWrapper) {
        Parcel data = this.obtainData();
        ParcelUtils.writeInterface(data, iObjectWrapper);
        Parcel reply = this.transact(17, data);

        boolean loaded = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return loaded;
    }

    @Override
    public final void loadNativeAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, NativeRequestParcel adConfig, AdListener adListener, AdOptionsParcel adOptions) {
        // Native loads end with the AdOptionsParcel, written as a Parcelable.
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfo);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        ParcelUtils.writeInterface(data, adConfig);
        ParcelUtils.writeInterface(data, adListener);
        ParcelUtils.writeParcelable(data, adOptions);

        this.transactOneway(22, data);
    }

    @Override
    public final void initialize(IObjectWrapper iObjectWrapper, String appKey, Bundle serverParameters, Bundle extras, AdSizeParcel adSize, InitParcel initParcel) {
        // initialize writes the wrapper first, then the app key, the two Bundles and the ad size,
        // and finally initParcel as an interface. No reply is read.
        Parcel data = this.obtainData();

        ParcelUtils.writeInterface(data, iObjectWrapper);
        data.writeString(appKey);
        ParcelUtils.writeParcelable(data, serverParameters);
        ParcelUtils.writeParcelable(data, extras);
        ParcelUtils.writeParcelable(data, adSize);
        ParcelUtils.writeInterface(data, initParcel);

        this.transactOneway(1, data);
    }

    @Override
    public final void setOption(String value) {
        // The single string is the whole payload.
        Parcel data = this.obtainData();
        data.writeString(value);
        this.transactOneway(19, data);
    }

    @Override
    public final SdkBinder getSdkInfo() {
        Parcel data = this.obtainData();
        // No arguments are written. The reply holds a strong binder, which
        // SdkBinderStub.asInterface turns into a SdkBinder before the reply is recycled.
        Parcel parcel = this.transact(5, data);
        SdkBinder binder = SdkBinderStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    @Override
    public final void loadInterstitialAd(String adUnitId, String requestInfoStr, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, NativeRequestParcel adConfig, AdListener listener) {
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfoStr);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        ParcelUtils.writeInterface(data, adConfig);
        ParcelUtils.writeInterface(data, listener);

        this.transactOneway(18, data);
    }

    @Override
    public final VersionInfoParcel getAdapterVersion() {
        Parcel data = this.obtainData();
        Parcel parcel = this.transact(2, data);
        // readParcelable uses VersionInfoParcel.CREATOR to rebuild the object from the reply.
        // getSdkVersion below does the same under a different code.
        VersionInfoParcel res = (VersionInfoParcel) ParcelUtils.readParcelable(parcel, VersionInfoParcel.CREATOR);
        parcel.recycle();
        return res;
    }

    @Override
    public final VersionInfoParcel getSdkVersion() {
        Parcel data = this.obtainData();
        Parcel parcel = this.transact(3, data);
        VersionInfoParcel res = (VersionInfoParcel) ParcelUtils.readParcelable(parcel, VersionInfoParcel.CREATOR);
        parcel.recycle();
        return res;
    }

    @Override
    public final boolean hasLoadedAd(IObjectWrapper iObjectWrapper) {
        // Same exchange as isLoaded, one wrapper in and one boolean out, but under its own
        // transaction code.
        Parcel data = this.obtainData();
        ParcelUtils.writeInterface(data, iObjectWrapper);
        Parcel reply = this.transact(24, data);

        boolean loaded = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return loaded;
    }

    @Override
    public final void collectSignals(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, SignalRequestParcel signalConfig, AdListener adListener) {
        // Signal collection uses the six-argument banner layout, with the signal config in fifth
        // place.
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfo);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        ParcelUtils.writeInterface(data, signalConfig);
        ParcelUtils.writeInterface(data, adListener);

        this.transactOneway(23, data);
    }

    @Override
    public final void loadAppOpenAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, AdConfigParcel adConfigParcel, AdListener adListener, AdSizeParcel adSizeParcel) {
        // The app-open load uses the same seven-argument layout as the rewarded load.
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfo);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        ParcelUtils.writeInterface(data, adConfigParcel);
        ParcelUtils.writeInterface(data, adListener);
        ParcelUtils.writeParcelable(data, adSizeParcel);

        this.transactOneway(13, data);
    }

    @Override
    public final void loadRewardedInterstitialAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, BannerRequestParcel bannerRequestParcel, AdListener listener) {
        // The rewarded-interstitial load uses the six-argument banner layout.
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfo);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        ParcelUtils.writeInterface(data, bannerRequestParcel);
        ParcelUtils.writeInterface(data, listener);

        this.transactOneway(16, data);
    }

    @Override
    public final void loadNativeAdWithSignals(String adUnitId, String requestInfoStr, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, NativeOptionsParcel nativeOptionsParcel, AdListener listener) {
        // Native-with-signals also uses the six-argument layout, with the native options in fifth
        // place, written as an interface.
        Parcel data = this.obtainData();

        data.writeString(adUnitId);
        data.writeString(requestInfoStr);
        ParcelUtils.writeParcelable(data, adRequest);
        ParcelUtils.writeInterface(data, mediationAdapterConfig);
        ParcelUtils.writeInterface(data, nativeOptionsParcel);
        ParcelUtils.writeInterface(data, listener);

        this.transactOneway(14, data);
    }
}
