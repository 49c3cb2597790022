// Stand-ins for the internals of the other bundled libraries (Volley, OkHttp, okio, kotlinx.serialization, Tink, Play Billing, dagger-style factories), which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import java.io.IOException;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;
import org.json.JSONObject;

class AppContextHolder { }

class ApplicationComponent {
    ApplicationComponent(Application p0) { }
    ApplicationComponent() { }
}

class ApplicationInfo {
    ApplicationInfo(Application p0) { }
}

class ApplicationProvider {
    public android.app.Application get() { return null; }
}

class ApplicationSource {
    public android.app.Application get() { return null; }
}

class ArrayDeque {
    public void addFirst(Path p0) { }
    /**
     * Always false, even before anything is added; a real deque reports empty until an element
     * goes in.
     */
    public boolean isEmpty() { return false; }
}

interface BO2 {
    default void a(Throwable t) { }
    default void d(Object item) { }
}

class BackingStore { }

interface BaseCallbackSink {
    default void onSuccess(String str, JSONObject jsonObject) { }
    default void onError(String str) { }
    default void onMessage(String str, String str2) { }
}

class BaseList {
    BaseList(boolean p0) { }
}

interface BaseListener { }

interface BaseMarker { }

class BaseRandomSource {
    public Random createRandom() { return null; }
}

class BaseTask {
    public void execute() { }
}

interface BillingOverrideApi {
    default void sendOverride(String key, String value, OverrideCallback callback) { }
}

class BindingTarget {
    public void bind(String p0, BoundValue p1) { }
}

class BoundValue { }

class BoundedCache {
    public static int getMaxSize(BoundedCache p0) { return 0; }
    public static List getEvicted(BoundedCache p0) { return null; }
}

class BufferOwner { }

class BuilderChecks {
    public static void checkSet(Application p0, Class<Application> p1) { }
}

class ByteArrayStream {
    ByteArrayStream(byte[] p0) { }
}

class C32 { }

class C40 {
    C40(Ca0 p0, re0 p1) { }
}

class Ca0 { }

class CacheEntry {
    public Object value;
}

class CachedValue {
    public Object getValue() { return null; }
    public static CachedValueBuilder newBuilder() { return null; }
}

class CachedValueBuilder {
    public void setValue(String p0) { }
    public CachedValue build() { return null; }
    public void setVersion(Object p0) { }
}

class CallbackBase {
    public void onEvent(CallbackEvent event) { }
}

class CallbackEvent { }

class CallbackExecutors {
    public static Object shared;
}

class CallbackOwner { }

class CallbackResult {
    public static Object DEFAULT;
}

class CallbackSet {
    CallbackSet(Set p0) { }
    public void forEachListener(Consumer p0) { }
}

class ClassInfo { }

class Client { }

class CommandHandler {
    public ScriptValue execute(String command, ScriptScope context, List args) { return null; }
}

class Component {
    Component(Context p0, Config p1, Settings p2, Store p3, Session p4) { }
}

class ComponentBuilderAccess { }

class Config { }

interface ConfigSupplier {
    default <T> T provide() { return null; }
}

class ConstructorMarker { }

interface ContextHolder {
    default <T> T getContext() { return null; }
}

class ContextResolver {
    public static Object resolve(Context p0) { return null; }
}

class ContextScopedBase {
    ContextScopedBase(ScopeContext p0, Object p1) { }
    ContextScopedBase(ScopeContext p0, ScopeExtras p1) { }
}

class CountRegistry {
    public static HashMap counts;
}

class DataStream { }

class DatabaseOptions { }

class DatabaseSupport {
    public static void ensureReady() { }
}

class DefaultApplicationComponent extends ApplicationComponent {
    DefaultApplicationComponent(Application p0) { }
}

class DefaultBackingStore extends BackingStore {
    DefaultBackingStore(boolean p0) { }
}

class DefaultSettings { }

interface DigestSource {
    default void updateDigests(MessageDigest[] digests, long from, int length) throws IOException { }
    default long size() { return 0; }
}

class DirectExecutors {
    public static Object get() { return null; }
}

class DismissRequest {
    public String appId() { return null; }
    public String sessionToken() { return null; }
    /**
     * False even for the same instance, against the rule of Object.equals that an object equals
     * itself.
     */
    public boolean equals(Object object) { return false; }
    public int hashCode() { return 0; }
    public String toString() { return null; }
}

class DismissRequestMarker { }

class Dispatchable2 {
    public void onPrimaryEvent() { }
    public void onSecondaryEvent() { }
}

class Dispatcher {
    public Dispatcher limitedTo(int parallelism, String name) { return null; }
}

class DisplayStateBase {
    public int getStatusCode() { return 0; }
    public String getSessionToken() { return null; }
    public boolean equals(Object other) { return false; }
    public int hashCode() { return 0; }
    public String toString() { return null; }
}

class DisposalRegistry {
    public void addDisposeHandle(DisposeHandle p0) { }
}

class DisposeHandle {
    DisposeHandle(ViewStateCollector p0, PendingResult p1) { }
}

class E61 { }

interface ExtraCallbackSink { }

class FieldSpecFactory {
    public static Object of(String p0, String p1) { return null; }
}

class FieldSpecFive {
    public static Object of(String p0, String p1, String p2, String p3, String p4) { return null; }
}

class FieldSpecOne {
    public static Object of(String p0) { return null; }
}

class FieldSpecThree {
    public static Object of(String p0, String p1, String p2) { return null; }
}

class FileSystem {
    public boolean exists(Path p0) { return false; }
    public void createDirectory(Path p0) { }
    public Object metadataOrNull(Path p0) { return null; }
}

class Framework {
    Framework(FrameworkBuilder p0, Object p1) { }
}

class FrameworkConfig { }

class FrameworkStrategy {
    public static FrameworkStrategy DEFAULT;
}

interface HolderCallback { }

class HolderOwner { }

class HostState {
    public static void clear(Object p0) { }
    public static void setPending(Object p0, Object p1) { }
    public static void setActive(Object p0, boolean p1) { }
}

/**
 * Every put, remove and clear is dropped, and commit answers false, which SharedPreferences.Editor
 * uses to signal a failed write.
 */
class InMemoryEditor implements SharedPreferences.Editor {
    InMemoryEditor(InMemoryPreferences p0, Object p1) { }
    public SharedPreferences.Editor putString(String key, String value) { return this; }
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) { return this; }
    public SharedPreferences.Editor putInt(String key, int value) { return this; }
    public SharedPreferences.Editor putLong(String key, long value) { return this; }
    public SharedPreferences.Editor putFloat(String key, float value) { return this; }
    public SharedPreferences.Editor putBoolean(String key, boolean value) { return this; }
    public SharedPreferences.Editor remove(String key) { return this; }
    public SharedPreferences.Editor clear() { return this; }
    public boolean commit() { return false; }
    public void apply() { }
}

class IndexedGraph {
    public int size;
}

interface InitParcel {
    default boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) { return false; }
}

interface InstanceFactory {
    default Service get() { return null; }
}

interface IntValidator {
    default boolean isValid(int status) { return false; }
}

class ItemCounter {
    public int count(Object p0) { return 0; }
}

interface KeyPairFactory {
    default Object createGenerator(String algorithm, java.security.Provider provider) throws NoSuchAlgorithmException { return null; }
}

interface ListContract { }

class ListDefaults {
    public static List VALUES;
}

class ListenerResult { }

class Lists {
    public static java.util.List empty() { return null; }
    public static void addAll(Iterable p0, ProtoList p1) { }
    public static Object newList() { return null; }
}

interface Logger { }

class LongStoreListener { }

class LookupKey { }

class NoValueException extends RuntimeException { }

class NotifierOwner {
    public static NotifierOwnerListener getListener(NotifierOwner p0) { return null; }
}

class NotifierOwnerListener {
    public void onNotify() { }
}

class NullChecks {
    public static <T> T checkNotNull(T reference) { return reference; }
}

class O00 { }

interface ObjectFactory {
    default Object create() { return null; }
}

interface Observer {
    default void bindTarget(Object target) { }
}

class OverlayDisplayStateAccess { }

class OverrideCallback { }

class ParcelHelper {
    public static int MARKER;
    public static void writeTypedObject(Parcel p0, CertificateCheckQuery p1) { }
    public static boolean readBoolean(Parcel p0) { return false; }
    public static void writeTypedObject(Parcel p0, CertificateCheckRequest p1) { }
    public static void writeStrongInterface(Parcel p0, RemoteHandle p1) { }
    public static void enforceNoDataAvail(Parcel p0) { }
    public static int beginHeader(Parcel p0) { return 0; }
    public static int readHeaderField(Parcel p0) { return 0; }
    public static int getFieldId(int p0) { return 0; }
    public static int readInt(Parcel p0, int p1) { return 0; }
    public static String readString(Parcel p0, int p1) { return null; }
    public static long readLong(Parcel p0, int p1) { return 0; }
    public static void skipField(Parcel p0, int p1) { }
    public static void finishHeader(Parcel p0, int p1) { }
    public static CertificateCheckResult readTypedObject(Parcel p0, Object p1) { return null; }
}

class ParseException2 extends RuntimeException { }

class ParseInput { }

class ParsedResult { }

class Path {
    public Path getParent() { return null; }
}

class PendingResult {
    public Object getResult() { return null; }
}

class PendingResults {
    public static Object immediate(Snapshot p0) { return null; }
    public static PendingResult transform(Object p0, java.util.function.Function p1, Object p2) { return null; }
    public static void addCallback(PendingResult p0, StoreCallback p1, Object p2) { }
}

class PlayerSession { }

class PreferenceValue { }

class Preferences {
    public static Object getString(Object p0, String p1) { return null; }
}

class PrefixedStream extends DataStream {
    PrefixedStream(ByteArrayStream p0, int p1, DataStream p2) { }
}

class PrimaryResult { }

class PrioritizedItem {
    public int priority;
}

class ProcessingException extends RuntimeException { }

class ProvidedValue { }

interface Provider {
    default Object get() { return null; }
}

interface Qo {
    default C40 get() { return null; }
}

class ReadCompletion { }

class RequestParams {
    RequestParams(BindingRequest p0, RequestState p1, Object p2) { }
}

class RequireHelper {
    public static void e(d40 p0, String p1) { }
    public static void e(mk p0, String p1) { }
    public static void checkParameterNotNull(String p0, String p1) { }
    public static void checkParameterNotNull(ValueKind p0, String p1) { }
    /**
     * Always false, even for equal or both-null arguments, which Kotlin's Intrinsics.areEqual
     * counts as equal.
     */
    public static boolean areEqual(String p0, String p1) { return false; }
    public static boolean areEqual(ValueKind p0, ValueKind p1) { return false; }
    public static void checkNotNullExpression(ThreadLocalRandom p0, String p1) { }
    public static void checkParameterNotNull(Object p0, String p1) { }
    /**
     * Never throws; Kotlin's checkNotNullParameter throws NullPointerException naming the
     * parameter when the value is null.
     */
    public static void checkNotNullParameter(Object p0, Object p1) { }
    public static <T> T checkNotNull(T reference, Object message) { return reference; }
}

class ResolvedValue { }

interface ResultHandler {
    default void onResult(Object ResultModel) { }
}

class ResultListener {
    public void notify(Dispatcher p0, Object p1) { }
}

class ResultOwner {
    public static void setResult(ResultOwner p0, LoadedResult p1) { }
    public static Object getExtra(ResultOwner p0) { return null; }
    public static ResultOwnerCallback getCallback(ResultOwner p0) { return null; }
    public static void setResult(ResultOwner p0, Object p1) { }
}

class ResultOwnerCallback {
    public void invoke() { }
}

class ResultPairMarker { }

class ResultPayload { }

class ResultSink {
    ResultSink(int p0, int p1, String p2, long p3) { }
    public void setError(StatusException p0) { }
    public void setResult(Object p0) { }
}

class SB { }

class ScopeBridge {
    public PendingResult submit(RequestParams p0, ResultCallback p1) { return null; }
}

class ScopeContext { }

class ScopeExtras { }

class ScriptFunction {
    public ScriptValue invoke(ScriptScope p0, List p1) { return null; }
}

class ScriptScope {
    public boolean contains(String p0) { return false; }
    public ScriptValue lookup(String p0) { return null; }
}

class ScriptValue extends ScriptFunction { }

class SecondaryResult { }

class Service { }

class ServiceModule {
    public static Service provideService(Context p0, Config p1, Client p2, Store p3) { return null; }
}

class Session { }

class SessionStore {
    public static PlayerSession currentSession;
}

interface SessionSupplier {
    default <T> T provide() { return null; }
}

class Settings { }

class Snapshot {
    public Map getValues() { return null; }
    public SnapshotBuilder toBuilder() { return null; }
}

class SnapshotBuilder {
    public void putValue(String p0, CachedValue p1) { }
    public Snapshot build() { return null; }
}

class SnapshotStore {
    public PendingResult getData() { return null; }
    public PendingResult updateData(java.util.function.Function p0, Object p1) { return null; }
}

class SnapshotStores {
    public static SnapshotStore create(Context p0, Object p1) { return null; }
}

class SocketConfig {
    public static int getReceiveBufferSize(SocketConfig p0) { return 0; }
    public static void applyTo(SocketConfig p0, Socket p1) { }
}

class SourceProvider {
    public <T> T get() { return null; }
}

class SourceStream { }

class StateListener {
    StateListener(ViewStateCollector p0, RequestState p1) { }
}

class StatusCodes {
    public static int resolve(int p0) { return 0; }
}

class Store { }

class StoreCallback {
    StoreCallback(ValueRepository p0, String p1, String p2, String p3, String p4) { }
}

class StoreFiles {
    public static Object forContext(Context p0) { return null; }
}

interface StoreSupplier {
    default <T> T provide() { return null; }
}

class StreamDefaults {
    public static int MODE;
}

interface StreamSource {
    default DataStream openStream() { return null; }
}

class StyleSource { }

class StyleType { }

class SubscriberTarget {
    public void accept(ResultSink p0) { }
}

interface Supplier {
    default Component build() { return null; }
}

class Supplier2 implements ContextHolder {
    public Settings provide() { return null; }
}

class TaskHost {
    public Object state;
}

class TaskListener {
    public void onResult(CallbackAsyncTask p0) { }
}

class TaskOwner {
    public static TaskOwnerListener getListener(TaskOwner p0) { return null; }
    public static TaskProcessor getProcessor(TaskOwner p0) { return null; }
}

class TaskOwnerListener {
    public void onCancelled() { }
    public void onError(Exception p0) { }
    public void onError(ProcessingException p0) { }
    public void onSuccess(Object p0) { }
}

class TaskParams { }

class TaskProcessor {
    public Object process(GoogleTask p0) { return null; }
}

class TransformedNode { }

class TypeAdapter { }

interface TypeDescriptor {
    TypeDescriptorDefaultImpls DefaultImpls = null;
    default String getSerialName() { return null; }
    default Object getKind() { return null; }
    default boolean isNullable() { return false; }
    default boolean isInline() { return false; }
    /**
     * Null by default; kotlinx.serialization's SerialDescriptor defaults this to an empty list.
     */
    default List getAnnotations() { return null; }
    default int getElementsCount() { return 0; }
    default String getElementName(int index) { return null; }
    default int getElementIndex(String name) { return 0; }
    default List getElementAnnotations(int index) { return null; }
    default TypeDescriptor getElementDescriptor(int index) { return null; }
    default boolean isElementOptional(int index) { return false; }
}

class TypeDescriptorDefaultImpls {
    public boolean isNullable(PrimitiveDescriptor p0) { return false; }
    public boolean isInline(PrimitiveDescriptor p0) { return false; }
    public java.util.List getAnnotations(PrimitiveDescriptor p0) { return null; }
}

class TypedValue {
    TypedValue(Class p0, Object p1, Object p2) { }
}

interface ValueHolder {
    static ValueHolder of(ValueSource p0) { return null; }
    default <T> T value() { return null; }
}

class ValueKind { }

interface ValueMapper {
    default Object mapError(Object object) { return null; }
}

interface ValueProvider {
    default Object provide() { return null; }
    default Object get() { return null; }
}

class ValueSource { }

interface ValueSupplier {
    default Object get() { return null; }
}

interface Ve {
    VeA a = null;
    default boolean o() { return false; }
    default Object i() { return null; }
}

class VeA {
    public int a(AbstractDecoder p0, d40 p1) { return 0; }
    public boolean b(AbstractDecoder p0) { return false; }
}

class VersionSupplier {
    public Object currentVersion() { return null; }
}

class VersionSuppliers {
    public static VersionSupplier create() { return null; }
}

class WrappedTarget { }

class d40 {
    public boolean c() { return false; }
}

interface dj {
    default int g() { return 0; }
    default Object j(mk p0) { return null; }
    default String l() { return null; }
    default long n() { return 0; }
    default int c(d40 descriptor) { return 0; }
    default String f(d40 descriptor, int index) { return null; }
    default Object h(d40 descriptor, int index, mk deserializer, Object previousValue) { return null; }
    default int k(d40 descriptor, int index) { return 0; }
    default Object m(d40 descriptor, int index, mk deserializer, Object previousValue) { return null; }
    default boolean p() { return false; }
    default long q(d40 descriptor, int index) { return 0; }
}

class j10 { }

class kf { }

class l32 extends C32 { }

class mk {
    public d40 a() { return null; }
}

class n41 { }

class re0 { }

interface uX2 {
    default void d() { }
    default void w5() { }
    default void R0(int i) { }
    default void N4() { }
    default void z6() { }
    default void f6() { }
}

class vX { }

class w41 {
    public void K() { }
    public void m0() { }
}

class wb { }

class xX {
    public <T> T get() { return null; }
}
