// Stand-ins for the Firebase and measurement internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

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
    /**
     * Does nothing on false, where the library check throws IllegalArgumentException.
     */
    public static void checkArgument(boolean p0) { }
    /**
     * Lets null or empty text through, where the library check throws IllegalArgumentException for
     * either.
     */
    public static void checkNotEmpty(String p0) { }
    /**
     * Neither checkState overload throws; the library ones throw IllegalStateException when the
     * condition is false, using the message where one is given.
     */
    public static void checkState(boolean p0, String p1) { }
    public static void checkState(boolean p0) { }
    /**
     * Hands back null as well, where the library check throws NullPointerException.
     */
    public static <T> T checkNotNull(T reference) { return reference; }
}

class ConfigParams {
    public long creationTime;
    public boolean enabled;
    public BaseBundle extras;
    public String token;
}

class ConsentFlag {
    public long get() { return 0; }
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
    public static FieldKey.Builder builder(String p0) { return null; }
    static class Builder {
        public FieldKey.Builder withProperty(Object p0) { return null; }
        public FieldKey build() { return null; }
    }
}

class FieldSpec {
    public static FieldSpec.Builder builder(String p0) { return null; }
    public static FieldSpec.Builder of(String p0) { return null; }
    public static Object of(String p0, String p1, String p2, String p3) { return null; }
    static class Builder {
        public FieldSpec.Builder withProperty(Object p0) { return null; }
        public FieldSpec build() { return null; }
    }
}

interface FlagSupplier {
    default long getValue() { return 0; }
}

class FlagValues {
    public long getFlag1() { return 0; }
    public String getFlag2() { return null; }
    public String getFlag3() { return null; }
    public String getFlag4() { return null; }
    public long getFlag5() { return 0; }
    public long getFlag6() { return 0; }
    public long getFlag7() { return 0; }
    public long getFlag8() { return 0; }
    public long getFlag9() { return 0; }
    public long getFlag10() { return 0; }
    public long getFlag11() { return 0; }
    public long getFlag12() { return 0; }
    public long getFlag13() { return 0; }
    public long getFlag14() { return 0; }
    public long getFlag15() { return 0; }
    public long getFlag16() { return 0; }
    public long getFlag17() { return 0; }
    public long getFlag18() { return 0; }
    public long getFlag19() { return 0; }
    public long getFlag20() { return 0; }
    public long getFlag21() { return 0; }
    public String getFlag22() { return null; }
    public long getFlag23() { return 0; }
    public String getFlag24() { return null; }
    public long getFlag25() { return 0; }
    public long getFlag26() { return 0; }
    public boolean getFlag27() { return false; }
    public long getFlag28() { return 0; }
    public long getFlag29() { return 0; }
    public boolean getFlag30() { return false; }
    public String getFlag31() { return null; }
    public String getFlag32() { return null; }
    public long getFlag33() { return 0; }
    public long getFlag34() { return 0; }
    public String getFlag35() { return null; }
    public long getFlag36() { return 0; }
    public String getFlag37() { return null; }
    public long getFlag38() { return 0; }
    public long getFlag39() { return 0; }
    public long getFlag40() { return 0; }
    public long getFlag41() { return 0; }
    public long getFlag42() { return 0; }
    public String getFlag43() { return null; }
    public long getFlag44() { return 0; }
    public String getFlag45() { return null; }
    public long getFlag46() { return 0; }
    public long getFlag47() { return 0; }
    public long getFlag48() { return 0; }
    public String getFlag49() { return null; }
    public String getFlag50() { return null; }
    public long getFlag51() { return 0; }
    public String getFlag52() { return null; }
    public long getFlag53() { return 0; }
    public long getFlag54() { return 0; }
    public long getFlag55() { return 0; }
    public long getFlag56() { return 0; }
    public long getFlag57() { return 0; }
    public long getFlag58() { return 0; }
    public long getFlag59() { return 0; }
    public long getFlag60() { return 0; }
    public long getFlag61() { return 0; }
    public long getFlag62() { return 0; }
    public long getFlag63() { return 0; }
    public long getFlag64() { return 0; }
    public long getFlag65() { return 0; }
    public long getFlag66() { return 0; }
    public long getFlag67() { return 0; }
    public long getFlag68() { return 0; }
    public long getFlag69() { return 0; }
    public long getFlag70() { return 0; }
    public long getFlag71() { return 0; }
    public long getFlag72() { return 0; }
    public long getFlag73() { return 0; }
    public String getFlag74() { return null; }
    public long getFlag75() { return 0; }
}

class FlagValuesSupplier { }

class ItemVisitor {
    public static void visit(Object p0) { }
    public static void check(Object p0) { }
}

class JsonFormat {
    public static JsonFormat DEFAULT;
    public void serializersModule() { }
    public SessionConfigs decodeFromString(Object p0, String p1) { return null; }
    public Object encodeToString(Object p0, SessionConfigs p1) { return null; }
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
    public ConsentFlag createLongFlag(String p0, long p1) { return null; }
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
    public static Object contentUri(String p0) { return null; }
}

class MeasurementRuntime {
    public MeasurementRuntimeClock getClock() { return null; }
    public MeasurementRuntimeLogs logs() { return null; }
    public MeasurementLogger getLogger() { return null; }
    public MeasurementEventStore getEventStore() { return null; }
}

class MeasurementRuntimeClock {
    public long elapsedRealtime() { return 0; }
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
    public static Object of(String p0) { return null; }
}

class ProtoTagBuilder {
    public void tag(int p0) { }
    public Object build() { return null; }
}

class ProtobufTag {
    public void tag(int p0) { }
    public Object build() { return null; }
}

class ProviderCache {
    public static ValueProvider memoize(FlagValuesSupplier p0) { return null; }
}

class Repository {
    public RepositoryStore getStore() { return null; }
    public RepositoryService getService() { return null; }
    public RepositorySessionManager getSessionManager() { return null; }
}

class RepositoryQueries {
    public Object find(String p0) { return null; }
}

class RepositoryService {
    public void prepare() { }
    public RepositoryStore getStore() { return null; }
}

class RepositorySessionManager {
    public void ensureReady() { }
    public Object handle(ServiceEvent p0, Bundle p1) { return null; }
}

class RepositoryStore {
    public void prepare() { }
    public RepositoryQueries getQueries() { return null; }
    public Object query(String p0, String p1, String p2) { return null; }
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
    public Object serializer() { return null; }
}

class SessionManager {
    public MeasurementService service;
    public void updateSession(boolean p0, boolean p1, Object p2) { }
}

class StreamUtils {
    public static Object readBytes(InputStream p0) { return null; }
}

class SuspendContext { }

class TagBuilder {
    public void setTag(int p0) { }
    public Object build() { return null; }
}

class TagPropertyBuilder {
    public void setTag(int p0) { }
    public Object build() { return null; }
}

class TaskScheduler { }

class TextCodec {
    public static String decodeUtf8(Object p0) { return null; }
    public static byte[] encodeUtf8(Object p0) { return null; }
}

class TransportSource {
    public Object getTransport(String p0, Class<byte[]> p1, Object p2, Object p3) { return null; }
}

class TypeCheck {
    public static void check(Object p0) { }
}

class UnitResult {
    public static Object INSTANCE;
}
