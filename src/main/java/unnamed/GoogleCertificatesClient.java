/*
 * Client-side binder proxy for the IGoogleCertificatesApi interface. Each call takes a request
 * parcel already stamped with the interface token, writes its arguments, and sends a blocking
 * transaction with a fixed code through transactForReply. It then reads one typed object or
 * boolean from the reply and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleCertificatesClient extends RemoteProxy implements GoogleCertificatesApi {
    public GoogleCertificatesClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final CertificateCheckResult fetchCertificate(CertificateCheckQuery query) throws RemoteException {
        // The argument order written here must match the order in which the service reads it.
        Parcel obtainToken = obtainToken();
        ParcelHelper.writeTypedObject(obtainToken, query);
        // The transaction code selects which remote method runs; changing it calls a different
        // method on the service.
        Parcel transactForReply = transactForReply(8, obtainToken);
        CertificateCheckResult result = (CertificateCheckResult) ParcelHelper.readTypedObject(transactForReply, CertificateCheckResult.CREATOR);
        // Only the reply is recycled here, because transactForReply has already recycled the
        // request parcel.
        transactForReply.recycle();
        return result;
    }

    @Override
    public final CertificateCheckResult fetchCertificateList(CertificateCheckQuery query) throws RemoteException {
        Parcel obtainToken = obtainToken();
        ParcelHelper.writeTypedObject(obtainToken, query);
        Parcel transactForReply = transactForReply(6, obtainToken);
        CertificateCheckResult result = (CertificateCheckResult) ParcelHelper.readTypedObject(transactForReply, CertificateCheckResult.CREATOR);
        transactForReply.recycle();
        return result;
    }

    @Override
    public final boolean isValid() throws RemoteException {
        // No arguments are written, so the request carries only the interface token.
        Parcel transactForReply = transactForReply(7, obtainToken());
        boolean e = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return e;
    }

    @Override
    public final boolean verify(CertificateCheckRequest request, RemoteHandle handle) throws RemoteException {
        Parcel obtainToken = obtainToken();
        ParcelHelper.writeTypedObject(obtainToken, request);
        // The typed request goes first and the handle second; the service reads them in that
        // order.
        ParcelHelper.writeStrongInterface(obtainToken, handle);
        Parcel transactForReply = transactForReply(5, obtainToken);
        boolean e = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return e;
    }
}
