/*
 * A client-side binder proxy that sends an override key, a value and a callback binder to a remote
 * billing override service.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class BillingOverrideServiceProxy extends RemoteProxy implements BillingOverrideApi {
    public BillingOverrideServiceProxy(IBinder binder) {
        super(binder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
    }

    @Override
    public final void sendOverride(String key, String value, OverrideCallback callback) {
        Parcel obtainToken = obtainToken();
        obtainToken.writeString(key);
        obtainToken.writeString(value);
        int marker = ParcelHelper.MARKER;
        obtainToken.writeStrongBinder((IBinder) callback);
        // The call is one-way as transaction code 1 and returns without waiting for the remote
        // side. The key, the value and the callback are written in that order, and a Parcel is
        // read back in the order it was written.
        transactOneway(1, obtainToken);
    }
}
