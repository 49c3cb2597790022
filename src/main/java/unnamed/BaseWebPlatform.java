/*
 * Supplies web platform objects: a cookie manager that comes back null when the WebView is
 * unavailable or fails, a default connection, and resource responses built from their parts.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public class BaseWebPlatform extends WebPlatform {
    @Override
    public final CookieManager getCookieManager(Context context) {
        // checkInitialized runs first on every call, even when the method then returns null early.
        ThreadPool.checkInitialized();
        if (WebViewState.isUnavailable()) {
            return null;
        }
        // Any Throwable from getInstance is logged, sent to the crash reporter and turned into a
        // null return, so callers get null from this path as well as from the unavailable check.
        try {
            return CookieManager.getInstance();
        } catch (Throwable throwable) {
            int logLevel = LogSettings.level;
            ClientLog.error("Failed to obtain CookieManager.", throwable);
            ThreadPool.getCrashReporter().report(throwable, "ApiLevelUtil.getCookieManager");
            return null;
        }
    }

    @Override
    public final PlatformConnection createConnection(ConnectionHost host, FirstValue firstValue, boolean enabled, ConnectionListener listener) {
        return new DefaultPlatformConnection(host, firstValue, enabled, listener);
    }

    @Override
    public final WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map map, InputStream inputStream) {
        return new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, map, inputStream);
    }

    public BaseWebPlatform() {
        super(null);
    }
}
