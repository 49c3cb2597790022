/*
 * Base for client-side binder proxies: newInterfaceParcel starts a request stamped with the
 * interface descriptor, and transactAndReadException sends it and returns the reply for the caller
 * to recycle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxyBase implements IInterface {
  public final IBinder binder;
  public final String descriptor;

  public BinderProxyBase(IBinder iBinder, String str) {
    this.binder = iBinder;
    this.descriptor = str;
  }

  public final Parcel newInterfaceParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(this.descriptor);
    return obtain;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  /**
   * Flags 0 make a synchronous call; the request is always recycled, and the reply is recycled
   * here only on a RuntimeException such as one rethrown by readException.
   */
  public final Parcel transactAndReadException(int i, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      this.binder.transact(i, parcel, obtain, 0);
      obtain.readException();
      return obtain;
    } catch (RuntimeException e) {
      obtain.recycle();
      throw e;
    } finally {
      parcel.recycle();
    }
  }
}
