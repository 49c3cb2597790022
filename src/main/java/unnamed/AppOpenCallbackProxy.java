/*
 * Binder client proxy whose setAppOpenCallback writes the callback into a parcel from obtainParcel
 * and sends it as transaction code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenCallbackProxy extends BinderProxy implements SignalRequestParcel {
    public AppOpenCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
    }

    @Override
    public final void setAppOpenCallback(AppOpenCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, callback);
        transact(4, parcel);
    }
}
