/*
 * Keeps one process-wide loader that may hold a lite SDK info service, built by reflection from
 * the app class loader and wrapped as a binder interface when a version flag allows it. Callers
 * get the singleton through getInstance, then read version data from that service. When the
 * service is absent or a remote call throws, they get null or the caller's own values. An adapter
 * creator is stored in an atomic reference that only changes while it is still null.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class LiteSdkLoader {

    public final Context appContext;
    public final LiteSdkInfoService liteSdkInfo;
    public static LiteSdkLoader instance;
    /**
     * Written only through compareAndSet against null, so once a non-null creator is stored, later
     * setAdapterCreator calls leave it in place.
     */
    public final AtomicReference adapterCreatorRef = new AtomicReference<>();

    public LiteSdkLoader(Context context, LiteSdkInfoService liteSdkInfo) {
        this.appContext = context;
        this.liteSdkInfo = liteSdkInfo;
    }

    /**
     * Any of the listed reflection or cast failures is logged and swallowed, and the method
     * returns null.
     */
    public static LiteSdkInfoService loadLiteSdkInfo(Context context) {
        LiteSdkInfoService remoteLiteSdkInfo =
                null;
        try {
            remoteLiteSdkInfo = LiteSdkInfoStub.asInterface((IBinder) context.getClassLoader()
                    .loadClass("com.google.android.gms.ads.internal.client.LiteSdkInfo")
                    .getConstructor(Context.class)
                    .newInstance(context));

        } catch (ClassCastException
                | ClassNotFoundException
                | NoSuchMethodException
                | IllegalAccessException
                | InstantiationException
                | InvocationTargetException exception) {
            int logLevel = AdsLogConfig.level;
            AdsLogger.error("Failed to retrieve lite SDK info.", exception);
        }
        return remoteLiteSdkInfo;
    }

    public static LiteSdkLoader getInstance(Context context) {
        synchronized (LiteSdkLoader.class) {
            if (instance == null) {
                Context applicationContext = context.getApplicationContext();
                LiteSdkInfoService remoteLiteSdkInfo = null;
                long minLiteSdkVersionActivated = (long) LiteSdkFlags.minLiteSdkVersion.get();
                // Reflection is tried only when the flag is positive and not above the fixed
                // constant; a flag of 0 leaves the service null.
                if (minLiteSdkVersionActivated > 0L && 252530000L >= minLiteSdkVersionActivated) {
                    remoteLiteSdkInfo = loadLiteSdkInfo(applicationContext);
                }
                // The singleton keeps the application context, not the context passed by the first
                // caller.
                instance = new LiteSdkLoader(applicationContext, remoteLiteSdkInfo);
            }
            return instance;
        }
    }

    public final AdapterCreator getAdapterCreator() {
        return (AdapterCreator) this.adapterCreatorRef.get();
    }

    /**
     * Starts from the caller's fallback version and replaces it with the service's version only
     * when the version flag is on and the service returns non-null.
     */
    public final EventHandle buildRequestInfo(int width,
                                              boolean useBinaryMediaType,
                                              int fallbackSdkVersion) {
        ThreadPool.getInstance();
        boolean isMtlSupported = DeviceChecks.isSupported(this.appContext);
        EventHandle requestInfo = new EventHandle(252530000, fallbackSdkVersion, true, isMtlSupported);

        if ((boolean) LiteSdkFlags.liteSdkVersionEnabled.get()) {
            LiteSdkVersionInfo lite = this.getLiteSdkVersion();
            if (null != lite) {
                // Use the SDK version from lite.
                requestInfo = new EventHandle(252530000, lite.getVersion()
                        , true, isMtlSupported);

            }
        }

        return requestInfo;
    }

    public final String getLiteSdkVersionString() {
        String sdkVersion;
        LiteSdkVersionInfo version = this.getLiteSdkVersion();
        sdkVersion = (version != null) ? version.getVersionName() : null;
        return sdkVersion;
    }

    public final void setAdapterCreator(AdapterCreator adapterCreator) {
        // With the adapter flag on, a creator from the service takes precedence over the argument;
        // a null service or a RemoteException falls back to the argument.
        if ((boolean) LiteSdkFlags.liteAdapterCreatorEnabled.get()) {
            AdapterCreator preferredCreator = null;
            try {
                preferredCreator =
                        this.liteSdkInfo != null ? this.liteSdkInfo.getAdapterCreator() : null;
            } catch (RemoteException ignored) {
                // no-op
            }
            AtomicRefs.compareAndSet(this.adapterCreatorRef, null, preferredCreator != null ? preferredCreator : adapterCreator);
            return;
        }
        AtomicRefs.compareAndSet(this.adapterCreatorRef, null, adapterCreator);
    }

    /**
     * Null when no service was loaded or the remote call throws RemoteException.
     */
    public final LiteSdkVersionInfo getLiteSdkVersion() {
        LiteSdkVersionInfo localLiteSdkVersion =
                null;
        try {
            localLiteSdkVersion =
                    this.liteSdkInfo != null ? this.liteSdkInfo.getLiteSdkVersion() : null;
        } catch (RemoteException exception) {
            // no-op
        }
        return localLiteSdkVersion;
    }
}
