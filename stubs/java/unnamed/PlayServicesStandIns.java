// Stand-ins for the Play services common, auth and base internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class AX { }

class AbstractSafeParcelable {
    public void writeToParcel(Parcel parcel, int flags) { }
}

class ApiHandle { }

class AuthSession {
    public static AuthState state;
}

class AuthState { }

class BaseParcelable {
    public void writeToParcel(Parcel dest, int flags) { }
}

class BinderLinker {
    public static BinderLinkerLogger getLogger(BinderLinker p0) { return null; }
    public static IInterface getBinder(BinderLinker p0) { return null; }
    public static android.os.IBinder.DeathRecipient getDeathRecipient(BinderLinker p0) { return null; }
    public static void setBinder(BinderLinker p0, Object p1) { }
    public static void setLinked(BinderLinker p0, boolean p1) { }
}

class BinderLinkerLogger {
    public void log(String p0) { }
}

class BinderOwner {
    public BinderLinker linker;
}

class BundleParcelableCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) { return null; }
    /**
     * Null here, where the Parcelable.Creator contract asks for a new array of the given size.
     */
    public Object[] newArray(int size) { return null; }
}

class BytePayload {
    BytePayload(int p0, byte[] p1, int p2) { }
}

class CallbackHolder {
    public void setResult(Object p0) { }
    public void complete() { }
    public void setException(Exception p0) { }
}

class CallbackType { }

class CertificateCheckQuery { }

class CertificateCheckRequest { }

class CertificateCheckResult {
    public static Object CREATOR;
}

class CollectionFilterCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) { return null; }
    public Object[] newArray(int size) { return null; }
}

interface CompletionSink { }

class CompletionSource { }

class ConfigValue {
    ConfigValue(CollectionFilter p0) { }
}

class DefaultClock extends Clock {
    public long now() { return System.currentTimeMillis(); }
}

interface ErrorSink { }

class ExecutorTask implements Runnable {
    ExecutorTask(ExecutorCallbackRelay p0, GoogleTask p1) { }
    public void run() { }
}

class GamesMetadata { }

interface GoogleCertificatesApi {
    default CertificateCheckResult fetchCertificate(CertificateCheckQuery query) throws RemoteException { return null; }
    default CertificateCheckResult fetchCertificateList(CertificateCheckQuery query) throws RemoteException { return null; }
    default boolean isValid() throws RemoteException { return false; }
    default boolean verify(CertificateCheckRequest request, RemoteHandle handle) throws RemoteException { return false; }
}

class GoogleTask {
    public boolean isCancelled() { return false; }
}

class ManagedConnection {
    public ServiceConnectionManager manager;
}

interface MessageSink { }

class ParcelReader {
    public static int validateObjectHeader(Parcel p0) { return 0; }
    public static int readHeader(Parcel p0) { return 0; }
    public static int getFieldId(int p0) { return 0; }
    public static void skipUnknownField(Parcel p0, int p1) { }
    public static int readInt(Parcel p0, int p1) { return 0; }
    public static byte[] createByteArray(Parcel p0, int p1) { return null; }
    public static void ensureAtEnd(Parcel p0, int p1) { }
    public static int readObjectEnd(Parcel p0) { return 0; }
    public static void skipField(Parcel p0, int p1) { }
    public static android.os.ParcelFileDescriptor readParcelable(Parcel p0, int p1, Parcelable.Creator p2) { return null; }
    public static int beginHeader(Parcel p0) { return 0; }
    public static int readFieldHeader(Parcel p0) { return 0; }
    public static String readString(Parcel p0, int p1) { return null; }
    public static void endHeader(Parcel p0, int p1) { }
}

class ParcelWriter {
    public static int beginHeader(Parcel p0) { return 0; }
    public static void writeInt(Parcel p0, int p1, int p2) { }
    public static void writeBoolean(Parcel p0, int p1, boolean p2) { }
    public static void finishHeader(Parcel p0, int p1) { }
}

class ParcelableDescriptor {
    ParcelableDescriptor(ParcelFileDescriptor p0) { }
}

class RemoteHandle { }

class RemoteServiceStub {
    public static RemoteService asInterface(IBinder p0) { return null; }
}

class ResultParcel {
    public Object getValue() { return null; }
}

class SafeParcelWriter {
    public static int beginObjectHeader(Parcel p0) { return 0; }
    public static void writeBundle(Parcel p0, int p1, Bundle p2, boolean p3) { }
    public static void finishObjectHeader(Parcel p0, int p1) { }
}

class ServiceConnectionManager {
    public static Object getLock(ServiceConnectionManager p0) { return null; }
    public static void addPendingCompletion(ServiceConnectionManager p0, CompletionSource p1) { }
    public static java.util.concurrent.atomic.AtomicInteger getConnectionCounter(ServiceConnectionManager p0) { return null; }
    public static ServiceConnectionManagerLogger getLogger(ServiceConnectionManager p0) { return null; }
    public static void runTask(ServiceConnectionManager p0, ServiceTask p1) { }
    public static void setService(ServiceConnectionManager p0, RemoteService p1) { }
    public static android.os.IInterface getService(ServiceConnectionManager p0) { return null; }
    public static android.os.IBinder.DeathRecipient getDeathRecipient(ServiceConnectionManager p0) { return null; }
    public static void setBinding(ServiceConnectionManager p0, boolean p1) { }
    public static List getPendingTasks(ServiceConnectionManager p0) { return null; }
}

class ServiceConnectionManagerLogger {
    public void info(String p0) { }
    public void error(RemoteException p0, String p1) { }
}

class ServiceTask {
    ServiceTask(CompletionSource p0) { }
    public void onConnect() { }
}

class StatusCallbackStub {
    public void onStatusCallback(Status status, StatusResult result) { }
    public void onStatusResult(Status status, GamesMetadata gamesMetadata) { }
    public void onResult(Status p0, ResultParcel p1) { }
}

class StatusException {
    StatusException(Status p0) { }
}

class StringPair {
    StringPair(String p0, String p1) { }
}

interface SuccessSink {
    default void unsupportedOp() { }
    default void onResult(Object obj) { }
    default void onComplete() { }
    default void onRequest(GoogleTask taskResult) { }
    default void onFailure(Exception e) { }
}

class iV0 extends AX { }

class m5 {
    m5(String p0, a p1, g p2) { }
    static class a { }
    static class g { }
}

class vl0 extends m5.a { }
