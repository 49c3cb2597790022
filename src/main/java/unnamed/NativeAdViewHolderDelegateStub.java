package unnamed;

import android.os.Parcel;

public abstract class NativeAdViewHolderDelegateStub extends BinderStub implements AdViewHolderDelegate {

    public NativeAdViewHolderDelegateStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                attachView(wrapper);
            } else {
                unbind();
            }
        } else {
            ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            bindView(wrapper);
        }
        reply.writeNoException();
        return true;
    }
}
