/*
 * Client-side binder proxy for the request service, sent under a fixed interface descriptor. Each
 * method packs its arguments into a Parcel from obtainData and sends it with its own transaction
 * code, 4 through 7. The remote side must read the arguments in the same order they are written:
 * the request or string first, then the callback binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdRequestServiceProxy extends BinderProxy implements AdRequestServiceApi {
    public AdRequestServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.request.IAdRequestService");
    }

    @Override
    public final void requestAdLoad(AdRequestParcel request, AdRequestCallback callback) {
        Parcel data = obtainData();
        // No reply is read back here, so any result can only return through the callback binder.
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeBinder(data, callback);
        sendTransaction(4, data);
    }

    @Override
    public final void requestAdConfig(AdRequestParcel request, AdRequestCallback callback) {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeBinder(data, callback);
        sendTransaction(5, data);
    }

    @Override
    public final void requestAdSignals(AdRequestParcel request, AdRequestCallback callback) {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeBinder(data, callback);
        sendTransaction(6, data);
    }

    @Override
    public final void reportAdEvent(String str, AdRequestCallback callback) {
        Parcel data = obtainData();
        // Transaction 7 carries a plain string in place of a request parcel.
        data.writeString(str);
        ParcelUtils.writeBinder(data, callback);
        sendTransaction(7, data);
    }
}
