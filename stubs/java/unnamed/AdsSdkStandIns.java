// Stand-ins for the Google Mobile Ads SDK internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONException;
import org.json.JSONObject;

class AdCallbackTarget { }

class AdConfigParcel { }

class AdErrorParcel {
    public static Parcelable.Creator CREATOR;
    public Object getDetails() { return null; }
}

class AdEventSink {
    public void dispatch(Object p0) { }
}

class AdHandler {
    AdHandler(Looper p0) { }
    public void dispatchSafely(Message message) { }
    public void handleMessage(Message message) { }
}

class AdListener { }

class AdListenerSource {
    public static AdListenerSourceListener getListener(AdListenerSource p0) { return null; }
}

class AdListenerSourceListener {
    public void onAdFailedToLoad(int p0) throws RemoteException { }
}

class AdLoadCallback {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(AdErrorParcel loadAdError) { }
}

class AdLoadTask {
    public AdListenerSource listenerSource;
}

class AdLoaderParams {
    public Object adUnitId;
}

class AdLog {
    public static void warn(String p0, RemoteException p1) { }
    public static void debug(String p0) { }
    public static void error(String p0) { }
}

class AdLogConfig {
    public static int level;
}

class AdLogger {
    public static void log(String p0) { }
}

interface AdMessageHandler {
    default void handle(Object target, Map params) { }
}

class AdMetadata { }

class AdOptionsParcel {
    public static Parcelable.Creator CREATOR;
    public Object adChoicesPlacement;
    public Object customMuteThisAd;
    public Object imageOrientation;
    public Object mediaAspectRatio;
    public Object requestMultipleImages;
    public Object returnUrlsOnly;
    public int version;
    public VideoOptionsParcel videoOptions;
    public static NativeRequestOptions toRequestOptions(AdOptionsParcel p0) { return null; }
}

class AdOverlay {
    public void close() { }
}

interface AdPreloadCallback {
    default void onAdPreloaded(AdPreloadInfo info) { }
    default void onAdPreloadRequested(AdPreloadInfo info) { }
}

class AdPreloadInfo { }

class AdRequestCallback { }

class AdRequestConfig { }

class AdRequestParcel { }

interface AdRequestServiceApi {
    default void requestAdLoad(AdRequestParcel request, AdRequestCallback callback) { }
    default void requestAdConfig(AdRequestParcel request, AdRequestCallback callback) { }
    default void requestAdSignals(AdRequestParcel request, AdRequestCallback callback) { }
    default void reportAdEvent(String str, AdRequestCallback callback) { }
}

class AdRequestSource { }

class AdSizeParcel { }

class AdUnitRequestParcel { }

interface AdViewHolderDelegate {
    default boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) { return false; }
}

class AdWebView {
    public AdOverlay getAdOverlay() { return null; }
}

class AdapterCreator { }

class AdsLogConfig {
    public static int level;
}

class AdsLogger {
    public static void error(String p0, Exception p1) { }
}

class AppEventSender { }

class AppOpenCallback { }

class AtomicRefs {
    public static void compareAndSet(AtomicReference p0, Object p1, Object p2) { }
    public static void compareAndSet(AtomicReference p0, Object p1, AdapterCreator p2) { }
}

class BackgroundExecutorModule {
    public static ExecutorConfig provide() { return null; }
}

class BackgroundExecutors {
    public static Executor DEFAULT;
}

class BannerRequestParcel { }

class BaseAdLoader {
    public AdLoaderParams params;
    public static void handleLoadFailure(BaseAdLoader p0, AdErrorParcel p1) { }
}

class BaseBinderStub {
    BaseBinderStub(String p0) { }
    public void onSignalsError(String p0) { }
    public void onSignals(String p0) { }
    public void onSignalsFailure(AdErrorParcel p0) { }
}

class BaseCacheStore {
    public Map entries;
    BaseCacheStore(Executor p0, StorageConfig p1, ErrorHandler p2, Context p3) { }
}

class BinderProxy {
    BinderProxy(IBinder p0, String p1) { }
    public android.os.Parcel obtainData() { return null; }
    public Parcel transact(int p0, Parcel p1) { return null; }
    public void sendTransaction(int p0, Parcel p1) { }
    public android.os.Parcel obtainParcel() { return null; }
    public void transactOneway(int p0, Parcel p1) { }
}

class BinderStub {
    BinderStub(String p0) { }
    public void unbind() { }
    public void attachView(ObjectWrapper p0) { }
    public void bindView(ObjectWrapper p0) { }
}

class BindingRequest { }

class BuiltService {
    public RemoteServiceClient get() { return null; }
}

class Cache {
    public void register(Object p0) { }
}

class CacheSettings { }

class CacheSettingsProvider {
    public CacheSettings get() { return null; }
}

class Callback { }

class ClientLog {
    public static void error(String p0, Throwable p1) { }
}

class ClientSource {
    public ServiceBuilder newBuilder() { return null; }
}

class ClockedValue {
    ClockedValue(CacheSnapshotStore p0, ExecutorConfig p1) { }
}

class CombinedResult {
    CombinedResult(ParsedResponse p0, JSONObject p1, RequestExtras p2) { }
}

class CombinedState {
    CombinedState(HeaderInfo p0, ExecutorConfig p1) { }
}

interface CompletionCallback {
    default void onFailure(Throwable th) { }
    default void onSuccess(Object obj) { }
}

class ComponentDependency { }

class ComponentHolder extends ComponentSource implements ContextHolder {
    public <T> T get() { return null; }
    public <T> T provide() { return null; }
}

class ComponentSource {
    public <T> T get() { return null; }
}

class ConfigFlag { }

class ConfigFlags {
    public static ConfigFlag SIGNAL_COLLECTION;
    public static ConfigFlag TIME_OUT_VALUE;
}

class ConfigKey { }

class ConfigKeys {
    public static ConfigKey PREFS_LISTENING_CONFIG;
    public static ConfigKey PREFS_LISTENING_ENABLED;
}

class ConfigParser {
    public static java.util.Map parseMap(String p0) { return null; }
}

class ConfigReader {
    public static ConfigReaderGet get() { return null; }
}

class ConfigReaderGet {
    public <T> T read(ConfigKey p0) { return null; }
}

class ConfiguredService {
    ConfiguredService(ServiceSource p0, ExecutorConfig p1) { }
}

class ConnectionHost { }

class ConnectionListener { }

class ConnectionStatus { }

class ConstantFactoryHolder {
    public static ConstantFactory instance;
}

class ContentRatingMarker { }

class ContextConfig {
    ContextConfig(Context p0, Config p1) { }
}

class ContextService {
    ContextService(Context p0, ExecutorConfig p1) { }
}

class ControllerCallback { }

class ControllerConfig { }

interface ControllerConfigFactory {
    default <T> T get() { return null; }
}

class ControllerState { }

class ConvertedResult {
    public <T> T get() { return null; }
}

interface Converter {
    default ConvertedResult convert(Object input) throws IOException { return null; }
}

class ConverterFactory { }

class CounterSource {
    public Integer getCount() { return null; }
}

class CrashLogger {
    public static CrashLogger getInstance(Context p0) { return null; }
    public void report(Throwable p0, String p1, float p2) { }
}

class CrashReports {
    public static void report(String p0, Throwable p1) { }
}

class DataSession {
    DataSession(Context p0, ClockedValue p1) { }
    DataSession() { }
}

class DefaultPlatformConnection extends PlatformConnection {
    DefaultPlatformConnection(ConnectionHost p0, FirstValue p1, boolean p2, ConnectionListener p3) { }
}

class DependentComponent {
    DependentComponent(ComponentDependency p0) { }
}

class DeviceChecks {
    public static boolean isSupported(Context p0) { return false; }
}

class DispatchConfig { }

class EmptyResult {
    public static Object VALUE;
    public static ConvertedResult create() { return null; }
    public static ConvertedResult of(ParcelFileDescriptor p0) { return null; }
}

class ErrorHandler { }

class ErrorRecord {
    ErrorRecord(int p0, String p1, String p2, Object p3, Object p4) { }
    ErrorRecord(int p0, String p1, String p2, ErrorRecord p3, Object p4) { }
}

class EventData {
    EventData(EventHandle p0, ExecutorConfig p1) { }
}

class EventDispatcher {
    public static void dispatchEvent(EventDispatcher p0, String p1, String[] p2) { }
}

class EventHandle {
    EventHandle(int p0, int p1, boolean p2, boolean p3) { }
}

interface EventSource {
    ObserveBackendStatusPush observeBackendStatusPush = null;
    default Object get() { return null; }
    default Object provide() { return null; }
    default EventData buildEvent() { return null; }
}

class EventTarget { }

class ExecutorConfig {
    public ConvertedResult submit(Callable p0) { return null; }
}

interface FailureListener {
    default void onError() { }
}

class FeatureFlags {
    public static Object ATTACH_EXTRA;
}

class FirstValue { }

class FlagKey { }

class FlagReader {
    public static FlagReaderInstance getInstance() { return null; }
}

class FlagReaderInstance {
    public boolean read(Object p0) { return false; }
}

class FlagRegistry {
    public static Object DISPATCH_ENABLED;
    public static Object DISPATCH_ON_FINISH;
    public static Object DISPATCH_ON_RESPONSE;
    public static Object DISPATCH_ON_STATUS;
    public static Object FORWARD_BINDING_REQUEST;
    public static Object RECORD_TIMINGS;
    public static boolean TASK_ENABLED;
    public static FlagKey recordWebViewLoadTime;
    public static FlagRegistryInstance instance() { return null; }
    public static FlagRegistryInstance getInstance() { return null; }
    public Boolean getValue(FlagKey p0) { return null; }
}

class FlagRegistryInstance extends FlagRegistry {
    public <T> T getValue(ConfigFlag p0) { return null; }
    public <T> T getValue(Object p0) { return null; }
}

class FlagsAccessReport {
    FlagsAccessReport(Object p0) { }
}

class FlagsTask {
    public void initialize() { }
}

class ForegroundExecutorModule {
    public static ExecutorConfig provide() { return null; }
}

class GadsFlag {
    public static GadsFlag ofBoolean(String p0, boolean p1) { return null; }
    public <T> T get() { return null; }
}

class GassClient extends RemoteServiceClient {
    GassClient(Context p0, Looper p1, GassClientConnection p2, GassClientConnection p3, int p4) { }
    public void connect() { }
    public GassService getService() throws DeadObjectException { return null; }
}

class GassQuery {
    public SignalResult getResult() { return null; }
}

class GassRequest {
    GassRequest(String p0, String p1) { }
}

class GassService {
    public GassQuery query(GassRequest p0) { return null; }
}

class HandlerHolder {
    public static Handler mainHandler;
}

class HeaderInfo { }

class IObjectWrapper { }

class ImmediateFuture {
    public static ImmediateFuture of(SignalInfo p0) { return null; }
    public static ImmediateFuture empty() { return null; }
}

class InputResult { }

class InstanceInfoSource {
    public boolean isAvailable(Context p0) { return false; }
    public String getInstanceId(Context p0) { return null; }
    public String getStatus(Context p0) { return null; }
    public String getAppId(Context p0) { return null; }
}

class InstanceProviderHolder {
    public static InstanceProvider INSTANCE;
}

class InstanceSignal {
    InstanceSignal(Object p0, Object p1, Object p2, Object p3, Object p4) { }
    InstanceSignal(Object p0, String p1, Object p2, Object p3, Long p4) { }
}

class IntTriple {
    IntTriple(int p0, int p1, int p2) { }
}

class InterstitialAdEvents {
    public static void deliverLoaded(AdCallbackTarget p0, AdRequestConfig p1) { }
}

class InterstitialAdLoader extends BaseAdLoader { }

class JsEngineException {
    JsEngineException(String p0) { }
}

class JsEngineManager { }

class JsSession extends JsSessionImpl { }

class JsSessionImpl {
    public void end() { }
}

interface JsSessionListener {
    default void onSessionEnd(Object session) { }
}

class KeyMaterial extends DataSession { }

class Lazies {
    public static LazyValue lazy(ValueProvider p0) { return null; }
}

class LazyValue { }

interface LifecycleListener {
    default void onBindingRequest(BindingRequest bindingRequest) { }
    default void onMessage(String message) { }
    default void onStatus(StatusInfo status) { }
    default void onResponse(ResponseInfo response) { }
    default void onFinished() { }
}

class LiteSdkFlags {
    public static GadsFlag liteAdapterCreatorEnabled;
    public static GadsFlag liteSdkVersionEnabled;
    public static GadsFlag minLiteSdkVersion;
}

class LiteSdkInfoService {
    public AdapterCreator getAdapterCreator() throws RemoteException { return null; }
    public LiteSdkVersionInfo getLiteSdkVersion() throws RemoteException { return null; }
}

class LiteSdkInfoStub {
    public static LiteSdkInfoService asInterface(IBinder p0) { return null; }
}

class LiteSdkVersionInfo {
    public int getVersion() { return 0; }
    public String getVersionName() { return null; }
}

class LoadedResult {
    public LoadedResultOptions getOptions() { return null; }
}

class LoadedResultOptions {
    public Object extra;
}

class LogLevels {
    public static int current;
}

class LogSettings {
    public static int level;
}

class MapBuilderAccess { }

class MapBuilderBase {
    public Object contributions;
    MapBuilderBase(int p0) { }
    public void putContribution(Object p0, ComponentHolder p1) { }
}

class MessageHost {
    public void post(MessageView p0, Object p1, String[] p2) { }
}

class ModelDefaults {
    public static ExecutorConfig EXECUTOR_CONFIG;
    public static TimeoutContext defaultContext;
}

class ModelWrapper {
    ModelWrapper(DataSession p0, TimeoutContext p1) { }
}

interface NativeAdRequestInfo {
    default NativeRequestOptions getRequestConfig() { return null; }
    default int getTagForChildDirected() { return 0; }
    default boolean hasSixTag() { return false; }
    default boolean hasManualImpressions() { return false; }
    default boolean isTestDevice() { return false; }
    default Set getKeywords() { return null; }
    default NativeOptions buildOptions() { return null; }
    default Map getCustomTargeting() { return null; }
    default boolean hasThreeTag() { return false; }
}

class NativeOptions {
    static class Builder {
        public void setReturnUrlsOnly(Object p0) { }
        public void setImageOrientation(Object p0) { }
        public void setRequestMultipleImages(Object p0) { }
        public void setCustomMuteThisAd(Object p0) { }
        public void setMediaAspectRatio(Object p0) { }
        public void setAdChoicesPlacement(Object p0) { }
        public void setVideoOptions(VideoSettings p0) { }
        public NativeOptions build() { return null; }
    }
}

class NativeOptionsParcel { }

class NativeRequestOptions { }

class NativeRequestParcel { }

class NativeTemplateParcel { }

class NetworkSignal {
    NetworkSignal(String p0, int p1, Object p2, int p3, boolean p4, int p5) { }
}

class ObjectWrapper {
    public static ObjectWrapperStub Stub;
}

class ObjectWrapperStub {
    public ObjectWrapper asInterface(IBinder p0) { return null; }
}

class ObjectWrapperUtil {
    public static <T> T unwrap(ObjectWrapper p0) { return null; }
    public static Object wrap(Context p0) { return null; }
}

class ObserveBackendStatusPush {
    public ExecutorConfig config() { return null; }
}

class Options { }

class ParcelUtils {
    public static void writeParcelable(Parcel p0, AdPreloadInfo p1) { }
    public static void writeParcelable(Parcel p0, AdRequestParcel p1) { }
    public static void writeBinder(Parcel p0, AdRequestCallback p1) { }
    public static void writeParcelable(Parcel p0, AppOpenCallback p1) { }
    public static void writeInterface(Parcel p0, IObjectWrapper p1) { }
    public static boolean readBoolean(Parcel p0) { return false; }
    public static void writeInterface(Parcel p0, AdConfigParcel p1) { }
    public static void writeInterface(Parcel p0, AdListener p1) { }
    public static void writeParcelable(Parcel p0, AdSizeParcel p1) { }
    public static void writeInterface(Parcel p0, BannerRequestParcel p1) { }
    public static void writeInterface(Parcel p0, NativeRequestParcel p1) { }
    public static void writeParcelable(Parcel p0, AdOptionsParcel p1) { }
    public static void writeParcelable(Parcel p0, Bundle p1) { }
    public static void writeInterface(Parcel p0, InitParcel p1) { }
    public static void writeInterface(Parcel p0, SignalRequestParcel p1) { }
    public static void writeInterface(Parcel p0, NativeOptionsParcel p1) { }
    public static void checkDataConsumed(Parcel p0) { }
    public static VersionInfoParcel readParcelable(Parcel p0, Object p1) { return null; }
    public static AdErrorParcel readTyped(Parcel p0, Object p1) { return null; }
}

class ParsedResponse { }

class PermissionUtil {
    public static boolean hasPermission(Context p0, String p1) { return false; }
}

class PipeWriter implements Runnable {
    PipeWriter(InputStream p0, ParcelFileDescriptor p1) { }
    public void run() { }
}

class PlatformConnection { }

class PrefsChange {
    PrefsChange(Map p0) { }
}

class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    PrefsChangeListener(PrefsRegistry p0, String p1) { }
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) { }
}

class ProviderMap {
    ProviderMap(Object p0, Object p1) { }
}

class ProvisionChecks {
    public static void checkProvided(Set p0) { }
}

class Refreshable {
    public void refresh() { }
}

class RefreshableHolder {
    public Refreshable refreshable;
}

class RemoteAdInterface {
    public void setImmersiveMode(boolean p0) { }
    public void destroyAdapter() { }
    public void showAd() { }
    public boolean isAdLoaded() { return false; }
    public boolean isAdReady() { return false; }
    public AdMetadata getResponseInfo() { return null; }
    public ResponseInfo getSdkBinder() { return null; }
    public ObjectWrapper getView() { return null; }
    public SdkBinder getAppEventListener() { return null; }
    public AppEventSender getController() { return null; }
    public VideoController getPlayer() { return null; }
    public VersionInfoParcel getAdSize() { return null; }
    public VersionInfoParcel getAdSizeInfo() { return null; }
    public void resetAd() { }
    public void setAdUnit(AdRequestParcel p0, String p1) { }
    public void resumeAds() { }
    public void destroyAds() { }
    public void initializeContext(Object p0) { }
    public void pauseAdapter(Object p0) { }
    public void resumeAdapter(Object p0) { }
    public void loadAd(Object p0, AdRequestParcel p1, Object p2, AdUnitRequestParcel p3, String p4) { }
    public void loadAdsWithExtras(Object p0, NativeTemplateParcel p1, List p2) { }
    public void loadAdsWithSignals(Object p0, AdUnitRequestParcel p1, List p2) { }
    public void loadBannerAd(Object p0, AdRequestParcel p1, String p2, AdListener p3) { }
    public void loadInterstitialAd(Object p0, AdSizeParcel p1, AdRequestParcel p2, String p3, String p4, AdListener p5) { }
    public void loadRewardedAd(Object p0, AdSizeParcel p1, AdRequestParcel p2, String p3, String p4, AdListener p5) { }
    public void loadNativeAd(Object p0, AdRequestParcel p1, String p2, String p3, AdListener p4) { }
    public void loadAppOpenAd(Object p0, AdRequestParcel p1, String p2, String p3, AdListener p4, AdOptionsParcel p5, List p6) { }
    public void loadRewardedInterstitialAd(Object p0, AdRequestParcel p1, String p2, AdListener p3) { }
    public void loadNativeAdWithOptions(Object p0, AdRequestParcel p1, String p2, AdListener p3) { }
    public void pauseAds(Object p0) { }
}

class RemoteException2 extends RuntimeException {
    RemoteException2(Throwable p0) { }
}

class RemoteLog {
    public static void warn(String p0, RemoteException p1) { }
}

class RemoteObjects {
    public static Object wrap(Object p0) { return null; }
}

class RemoteServiceClient {
    public boolean isConnected() { return false; }
    public boolean isConnecting() { return false; }
    public void disconnect() { }
    public void setListener(StartListener p0) { }
    public void initialize(Object p0) throws RemoteException { }
    public void sendRequest(AdRequestParcel p0, RequestListener p1) throws RemoteException { }
    interface ConnectionFailureListener { }
    interface ConnectionListener {
        default void onSuspended(int i) { }
        default void onConnected(Bundle bundle) { }
        default void onConnectFailed(ConnectionStatus status) { }
    }
}

interface RemoteServiceLifecycle {
    default void start() { }
    default void request(AdRequestParcel requestParcel) { }
    default void close() { }
}

class RenderEvent {
    public static RenderEventRenderingWebviewLoadHtmlEnd RENDERING_WEBVIEW_LOAD_HTML_END;
}

class RenderEventRenderingWebviewLoadHtmlEnd {
    public String getKey() { return null; }
}

class ReportingFlags {
    public static GadsFlag sampleRate;
}

class RequestExtras { }

class RequestInfo {
    public TimingBundle timingBundle;
}

interface RequestListener { }

class RequestLoader {
    public static RequestLoaderListener getListener(RequestLoader p0) { return null; }
}

class RequestLoaderListener {
    public void onBindingRequest(BindingRequest p0) { }
}

class RequestSource { }

class RequestState { }

class ResponseInfo { }

interface ResultCallback {
    default void onResult(Object bundle) { }
    default void onCleared() { }
}

class ResultPromise {
    public void resolve(Object p0) { }
    public void reject(Exception p0) { }
}

interface RtbAdapter {
    default boolean isReady(IObjectWrapper iObjectWrapper) { return false; }
    default void loadRewardedAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, AdConfigParcel adConfig, AdListener adListener, AdSizeParcel adSize) { }
    default void loadBannerAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, BannerRequestParcel adConfig, AdListener adListener) { }
    default boolean isLoaded(IObjectWrapper iObjectWrapper) { return false; }
    default void loadNativeAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, NativeRequestParcel adConfig, AdListener adListener, AdOptionsParcel adOptions) { }
    default void initialize(IObjectWrapper iObjectWrapper, String appKey, Bundle serverParameters, Bundle extras, AdSizeParcel adSize, InitParcel initParcel) { }
    default void setOption(String value) { }
    default SdkBinder getSdkInfo() { return null; }
    default void loadInterstitialAd(String adUnitId, String requestInfoStr, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, NativeRequestParcel adConfig, AdListener listener) { }
    default VersionInfoParcel getAdapterVersion() { return null; }
    default VersionInfoParcel getSdkVersion() { return null; }
    default boolean hasLoadedAd(IObjectWrapper iObjectWrapper) { return false; }
    default void collectSignals(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, SignalRequestParcel signalConfig, AdListener adListener) { }
    default void loadAppOpenAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, AdConfigParcel adConfigParcel, AdListener adListener, AdSizeParcel adSizeParcel) { }
    default void loadRewardedInterstitialAd(String adUnitId, String requestInfo, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, BannerRequestParcel bannerRequestParcel, AdListener listener) { }
    default void loadNativeAdWithSignals(String adUnitId, String requestInfoStr, AdRequestParcel adRequest, IObjectWrapper mediationAdapterConfig, NativeOptionsParcel nativeOptionsParcel, AdListener listener) { }
}

class RuntimeSupport {
    public static ExecutorConfig defaultConfig() { return null; }
    public static TimeoutContext create() { return null; }
    public static ExecutorConfig getExecutorConfig() { return null; }
}

class ScheduledTask {
    public void execute() { }
}

class ScheduledWorker {
    ScheduledWorker(ScheduledExecutorService p0, ExecutorConfig p1, ExecutorConfig p2, CacheSettings p3, LazyValue p4) { }
}

class SdkBinder { }

class SdkBinderStub {
    public static SdkBinder asInterface(IBinder p0) { return null; }
}

class SecondValue { }

interface ServiceBase { }

class ServiceBuilder {
    public void setContext(Context p0) { }
    public void setName(String p0) { }
    public BuiltService build() { return null; }
}

class ServiceCallback { }

interface ServiceExtension { }

class ServiceRequestListener implements RequestListener {
    ServiceRequestListener(RemoteServiceWrapper p0) { }
}

class ServiceSettings { }

class ServiceSource { }

class SetModule {
    public static java.util.Set provideSet(SetSource p0, ExecutorConfig p1) { return null; }
}

class SetSource { }

class SignalInfo { }

interface SignalInfoHolder {
    default <T> T get() { return null; }
}

interface SignalListener { }

interface SignalRequestParcel {
    default void setAppOpenCallback(AppOpenCallback callback) { }
}

class SignalResult {
    public static SignalResultBuilder newBuilder() { return null; }
}

class SignalResultBuilder {
    public void setCode(long p0) { }
    public SignalResult build() { return null; }
}

interface SignalSource {
    default int getSignalId() { return 0; }
    default ConvertedResult produceSignal() { return null; }
    default int getVersion() { return 0; }
    default ConvertedResult get() { return null; }
}

class SlotBinder {
    public void bind(AdRequestSource p0, SlotPolicy p1, SlotTimer p2, SlotMetrics p3, SlotCallback p4) { }
}

interface SlotCallback {
    void dispatch(Object p0);
}

class SlotFactory { }

class SlotHost {
    public static SlotBinder getBinder(SlotHost p0) { return null; }
    public void configure(RequestState p0, SlotFactory p1, SlotLogger p2) { }
}

class SlotLogger { }

class SlotMetrics { }

class SlotPolicy { }

class SlotTimer { }

class StartListener {
    StartListener(RemoteServiceWrapper p0) { }
}

class StateResultCallback implements ResultCallback {
    StateResultCallback(ViewStateCollector p0, StateListener p1) { }
}

class StatusInfo { }

class StorageConfig { }

class StringIntPair {
    StringIntPair(String p0, Integer p1) { }
}

class SurfaceEventSource {
    public static void dispatch(SurfaceEventSource p0, String p1, String[] p2) { }
}

class SystemInfo {
    public void report(JSONException p0, String p1) { }
}

class TaskConditions {
    public static boolean isEnabled() { return false; }
}

class ThreadPool {
    public static void checkInitialized() { }
    public static ThreadPoolCrashReporter getCrashReporter() { return null; }
    public static ThreadPoolInstance getInstance() { return null; }
    public static ThreadPoolCrashReporter getReporter() { return null; }
    public static void ensureStarted() { }
    public static ThreadPoolAppState getAppState() { return null; }
    public static ThreadPoolInstance instance() { return null; }
    public static void utilities() { }
    public static ThreadPoolDeviceInfo deviceInfo() { return null; }
    public static ThreadPoolSession session() { return null; }
    public static SystemInfo getErrorReporter() { return null; }
    public static ThreadPoolClock getClock() { return null; }
}

class ThreadPoolAppState {
    public String getSessionId() { return null; }
    public void reportException(Exception p0, String p1) { }
}

class ThreadPoolClock {
    public long currentTimeMillis() { return 0; }
    public long now() { return 0; }
}

class ThreadPoolCrashReporter {
    public void report(Throwable p0, String p1) { }
    public void report(FlagsAccessReport p0, String p1) { }
}

class ThreadPoolDeviceInfo {
    public Object getNetworkType(Context p0) { return null; }
}

class ThreadPoolInstance {
    public Object elapsedTime() { return null; }
    public void submit(Context p0, DispatchConfig p1) { }
    public long currentTimeMillis() { return 0; }
}

class ThreadPoolSession {
    public void reset() { }
}

class TickerTarget {
    public void tick() { }
}

class TimeoutContext { }

class TimingBundle {
    public void putLong(Object p0, Object p1) { }
}

class TimingEvent {
    public static TimingEventHttpResponseReady HTTP_RESPONSE_READY;
}

class TimingEventHttpResponseReady {
    public Object key() { return null; }
}

class ValuePair {
    ValuePair(FirstValue p0, SecondValue p1) { }
}

class VersionInfoParcel {
    public static Object CREATOR;
}

class VideoController { }

class VideoOptionsParcel { }

class VideoSettings {
    VideoSettings(VideoOptionsParcel p0) { }
}

class VideoStreamCache {
    public java.lang.ref.WeakReference listenerRef;
    VideoStreamCache(VideoStreamCacheListener p0) { }
    public void release() { }
    public boolean preload(String url) { return false; }
    public void notifyFailure(String p0, String p1, String p2, String p3) { }
}

class VideoStreamCacheListener {
    public void registerCache(String p0, NoopVideoStreamCache p1) { }
}

class VideoUrls {
    public static String toCacheKey(String p0) { return null; }
}

class ViewController {
    ViewController(ControllerConfig p0, Context p1, ControllerState p2, View p3, ControllerCallback p4) { }
}

interface ViewSource {
    default <T> T getView() { return null; }
}

class WebPlatform {
    WebPlatform(Object p0) { }
    public CookieManager getCookieManager(Context context) { return null; }
    public PlatformConnection createConnection(ConnectionHost host, FirstValue firstValue, boolean enabled, ConnectionListener listener) { return null; }
    public WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map map, InputStream inputStream) { return null; }
}

interface WebViewCallback {
    default void onLoadFinished(boolean success, int errorCode, String description, String failingUrl) { }
    default void onStateChanged(boolean enabled, int code, String key, String value) { }
}

class WebViewState {
    public static boolean isUnavailable() { return false; }
}
