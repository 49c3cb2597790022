/*
 * Binder stub for a signals callback interface. dispatchTransaction decodes one of three codes
 * from the parcel, checks that all data was consumed, calls the matching abstract handler, and
 * writes an empty success reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class SignalsCallbackStub extends BaseBinderStub implements InitParcel {
    public SignalsCallbackStub() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 carries a signals string, 2 an error message string, and 3 a typed error parcel;
        // any other code returns false without writing a reply.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                AdErrorParcel error = (AdErrorParcel) ParcelUtils.readTyped(data, AdErrorParcel.CREATOR);
                ParcelUtils.checkDataConsumed(data);
                onSignalsFailure(error);
            } else {
                String errorMessage = data.readString();
                ParcelUtils.checkDataConsumed(data);
                onSignalsError(errorMessage);
            }
        } else {
            String signals = data.readString();
            ParcelUtils.checkDataConsumed(data);
            onSignals(signals);
        }
        reply.writeNoException();
        return true;
    }
}
