// Stand-ins for the Firebase and measurement internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class AppContext {
    public AppServiceHost host;
}

class AppServiceHost {
    public MeasurementRuntime runtime;
    public ServiceProxy getService() { return null; }
    public void afterServiceCall() { }
    public boolean isConnected() { return false; }
    public void onServiceConnected(ServiceProxy p0) { }
    public MeasurementLogger getLogger() { return null; }
}

class BytesTransformer {
    public static Object INSTANCE;
}

class Checks {
    public static void checkNotNull(ServiceEvent p0) { }
    public static void checkNotNull(ExecutorConfig p0) { }
    public static void checkNotNull(Context p0) { }
    public static void checkArgument(boolean p0) { }
    public static void checkNotEmpty(String p0) { }
    public static void checkState(boolean p0, String p1) { }
    public static <T> T checkNotNull(Object p0) { return null; }
    public static void checkNotNull(ImmediateFuture p0) { }
    public static void checkState(boolean p0) { }
}

class ConfigParams {
    public long creationTime;
    public boolean enabled;
    public BaseBundle extras;
    public String token;
}

class ConsentFlag {
    public <T> T get() { return null; }
}

class DataCorruptionException extends RuntimeException {
    DataCorruptionException(String p0, Exception p1) { }
}

interface DataSerializer {
    default Object writeTo(Object value, OutputStream output, SuspendContext context) throws IOException { return null; }
    default Object readFrom(InputStream input, SuspendContext context) throws DataCorruptionException { return null; }
    default SessionConfigs getDefault() { return null; }
}

class DelayedTask {
    DelayedTask(TaskScheduler p0) { }
    public void run() { }
}

interface Encoder {
    default void encode(Object obj, Object obj2) { }
}

class EncoderContext { }

class EncodingContext { }

interface EntityEncoder {
    default void encode(Object obj, Object context) { }
}

interface FieldEncoder {
    default void encode(Object o, Object encoder) { }
}

class FieldKey {
    public static <T> T builder(String p0) { return null; }
    static class Builder {
        public FieldKey.Builder withProperty(Object p0) { return null; }
        public FieldKey build() { return null; }
    }
}

class FieldSpec {
    public static <T> T builder(String p0) { return null; }
    public static <T> T of(String p0) { return null; }
    public static <T> T of(String p0, String p1, String p2, String p3) { return null; }
    static class Builder {
        public FieldSpec.Builder withProperty(Object p0) { return null; }
        public FieldSpec build() { return null; }
    }
}

interface FlagSupplier {
    default long getValue() { return 0; }
}

class FlagValues {
    public <T> T getFlag1() { return null; }
    public <T> T getFlag2() { return null; }
    public <T> T getFlag3() { return null; }
    public <T> T getFlag4() { return null; }
    public <T> T getFlag5() { return null; }
    public <T> T getFlag6() { return null; }
    public <T> T getFlag7() { return null; }
    public <T> T getFlag8() { return null; }
    public <T> T getFlag9() { return null; }
    public <T> T getFlag10() { return null; }
    public <T> T getFlag11() { return null; }
    public <T> T getFlag12() { return null; }
    public <T> T getFlag13() { return null; }
    public <T> T getFlag14() { return null; }
    public <T> T getFlag15() { return null; }
    public <T> T getFlag16() { return null; }
    public <T> T getFlag17() { return null; }
    public <T> T getFlag18() { return null; }
    public <T> T getFlag19() { return null; }
    public <T> T getFlag20() { return null; }
    public <T> T getFlag21() { return null; }
    public <T> T getFlag22() { return null; }
    public <T> T getFlag23() { return null; }
    public <T> T getFlag24() { return null; }
    public <T> T getFlag25() { return null; }
    public <T> T getFlag26() { return null; }
    public <T> T getFlag27() { return null; }
    public <T> T getFlag28() { return null; }
    public <T> T getFlag29() { return null; }
    public <T> T getFlag30() { return null; }
    public <T> T getFlag31() { return null; }
    public <T> T getFlag32() { return null; }
    public <T> T getFlag33() { return null; }
    public <T> T getFlag34() { return null; }
    public <T> T getFlag35() { return null; }
    public <T> T getFlag36() { return null; }
    public <T> T getFlag37() { return null; }
    public <T> T getFlag38() { return null; }
    public <T> T getFlag39() { return null; }
    public <T> T getFlag40() { return null; }
    public <T> T getFlag41() { return null; }
    public <T> T getFlag42() { return null; }
    public <T> T getFlag43() { return null; }
    public <T> T getFlag44() { return null; }
    public <T> T getFlag45() { return null; }
    public <T> T getFlag46() { return null; }
    public <T> T getFlag47() { return null; }
    public <T> T getFlag48() { return null; }
    public <T> T getFlag49() { return null; }
    public <T> T getFlag50() { return null; }
    public <T> T getFlag51() { return null; }
    public <T> T getFlag52() { return null; }
    public <T> T getFlag53() { return null; }
    public <T> T getFlag54() { return null; }
    public <T> T getFlag55() { return null; }
    public <T> T getFlag56() { return null; }
    public <T> T getFlag57() { return null; }
    public <T> T getFlag58() { return null; }
    public <T> T getFlag59() { return null; }
    public <T> T getFlag60() { return null; }
    public <T> T getFlag61() { return null; }
    public <T> T getFlag62() { return null; }
    public <T> T getFlag63() { return null; }
    public <T> T getFlag64() { return null; }
    public <T> T getFlag65() { return null; }
    public <T> T getFlag66() { return null; }
    public <T> T getFlag67() { return null; }
    public <T> T getFlag68() { return null; }
    public <T> T getFlag69() { return null; }
    public <T> T getFlag70() { return null; }
    public <T> T getFlag71() { return null; }
    public <T> T getFlag72() { return null; }
    public <T> T getFlag73() { return null; }
    public <T> T getFlag74() { return null; }
    public <T> T getFlag75() { return null; }
}

class FlagValuesSupplier { }

class ItemVisitor {
    public static void visit(Object p0) { }
    public static void check(Object p0) { }
}

class JsonFormat {
    public static JsonFormat DEFAULT;
    public void serializersModule() { }
    public <T> T decodeFromString(Object p0, String p1) { return null; }
    public <T> T encodeToString(Object p0, SessionConfigs p1) { return null; }
}

class LoggingOptions {
    public int getFirelogEventType() { return 0; }
    public String getLibraryName() { return null; }
    public boolean isEnableFirelog() { return false; }
    public boolean equals(Object obj) { return false; }
    public int hashCode() { return 0; }
    public String toString() { return null; }
}

class MeasurementConfigBuilder {
    MeasurementConfigBuilder(Object p0) { }
    public void createBooleanFlag(String p0, boolean p1) { }
    public <T> T createLongFlag(String p0, long p1) { return null; }
    public MeasurementConfigBuilder applyDefaults() { return null; }
    public MeasurementConfigBuilder applyOverrides() { return null; }
}

class MeasurementEventStore {
    public void recordTime(long p0) { }
}

class MeasurementLog {
    public void log(String p0) { }
    public void logWithCause(String p0, Exception p1) { }
    public void log(Object p0, Throwable p1) { }
}

class MeasurementLogger {
    public MeasurementLog verbose() { return null; }
    public MeasurementLog error() { return null; }
}

class MeasurementPackage {
    public static <T> T contentUri(String p0) { return null; }
}

class MeasurementRuntime {
    public MeasurementRuntimeClock getClock() { return null; }
    public MeasurementRuntimeLogs logs() { return null; }
    public MeasurementLogger getLogger() { return null; }
    public MeasurementEventStore getEventStore() { return null; }
}

class MeasurementRuntimeClock {
    public <T> T elapsedRealtime() { return null; }
}

class MeasurementRuntimeLogs {
    public MeasurementLog errorLog() { return null; }
    public MeasurementLog failureLog() { return null; }
}

class MeasurementService {
    public MeasurementRuntime runtime;
    public void checkOnWorkerThread() { }
}

interface ObjectProvider {
    default Object get() { return null; }
}

class PayloadEncoding {
    public static <T> T of(String p0) { return null; }
}

class ProtoTagBuilder {
    public void tag(int p0) { }
    public <T> T build() { return null; }
}

class ProtobufTag {
    public void tag(int p0) { }
    public <T> T build() { return null; }
}

class ProviderCache {
    public static <T> T memoize(FlagValuesSupplier p0) { return null; }
}

class Repository {
    public RepositoryStore getStore() { return null; }
    public RepositoryService getService() { return null; }
    public RepositorySessionManager getSessionManager() { return null; }
}

class RepositoryQueries {
    public <T> T find(String p0) { return null; }
}

class RepositoryService {
    public void prepare() { }
    public RepositoryStore getStore() { return null; }
}

class RepositorySessionManager {
    public void ensureReady() { }
    public <T> T handle(ServiceEvent p0, Bundle p1) { return null; }
}

class RepositoryStore {
    public void prepare() { }
    public RepositoryQueries getQueries() { return null; }
    public <T> T query(String p0, String p1, String p2) { return null; }
}

class ServiceConnectionHandler {
    public AppServiceHost host;
    public void setConnecting(boolean p0) { }
}

class ServiceEvent { }

class ServiceProxy {
    public void sendAppBackgrounded(ServiceEvent p0) throws RemoteException { }
}

class SessionConfigs {
    public static SessionConfigsCompanion Companion;
    SessionConfigs(Object p0, Object p1, Object p2, Object p3, Object p4) { }
}

class SessionConfigsCompanion {
    public <T> T serializer() { return null; }
}

class SessionManager {
    public MeasurementService service;
    public void updateSession(boolean p0, boolean p1, Object p2) { }
}

class StreamUtils {
    public static <T> T readBytes(InputStream p0) { return null; }
}

class SuspendContext { }

class TagBuilder {
    public void setTag(int p0) { }
    public <T> T build() { return null; }
}

class TagPropertyBuilder {
    public void setTag(int p0) { }
    public <T> T build() { return null; }
}

class TaskScheduler { }

class TextCodec {
    public static <T> T decodeUtf8(Object p0) { return null; }
    public static <T> T encodeUtf8(Object p0) { return null; }
}

class TransportSource {
    public <T> T getTransport(String p0, Class<byte[]> p1, Object p2, Object p3) { return null; }
}

class TypeCheck {
    public static void check(Object p0) { }
}

class UnitResult {
    public static Object INSTANCE;
}
