/*
 * Client-side Binder proxy for an ad preload callback: each method obtains a fresh parcel from the
 * base class, writes the info object into it and sends it with its own transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdPreloadCallbackProxy extends BinderProxy implements AdPreloadCallback {
    public AdPreloadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloadCallback");
    }

    @Override
    public final void onAdPreloaded(AdPreloadInfo info) {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, info);
        transact(2, data);
    }

    @Override
    public final void onAdPreloadRequested(AdPreloadInfo info) {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, info);
        // Both callbacks send the same payload, so the transaction code (1 here, 2 for preloaded)
        // is the only thing that tells them apart.
        transact(1, data);
    }
}
