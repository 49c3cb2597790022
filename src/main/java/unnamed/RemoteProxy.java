/*
 * Base for binder proxies. It holds the remote IBinder and interface descriptor, builds request
 * parcels stamped with that descriptor, and sends them either waiting for a reply or one-way. Both
 * send methods recycle the request parcel, so callers must not reuse it. The reply returned by
 * transactForReply belongs to the caller, who must recycle it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for proxies that send transactions to a remote {@link IBinder}. */
public abstract class RemoteProxy implements IInterface {

  public final IBinder binder;
  public final String descriptor;

  public RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  public final Parcel obtainToken() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      // readException rethrows an error reported by the remote side; on a RuntimeException the
      // reply is recycled before the exception propagates.
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  public final void transactOneway(int code, Parcel data) {
    try {
      try {
        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not wait
        // for the remote side.
        binder.transact(code, data, null, 1);
      } finally {
        data.recycle();
      }
    } catch (Throwable thrown) {
      // sneakyThrow lets a checked RemoteException escape even though this method declares none.
      throw sneakyThrow(thrown);
    }
  }

  /** Rethrows any throwable, checked or not, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
