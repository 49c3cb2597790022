/*
 * Settles a promise when a web view load ends. Success may first record a timestamp in the timings
 * bundle, then resolves the promise with null. Failure rejects it with an Exception describing the
 * error.
 */
package unnamed;

import android.os.Bundle;

public final class WebViewLoadListener implements WebViewCallback {
    public final ResultPromise promise;
    public final Bundle extras;

    public WebViewLoadListener(Bundle timings, ResultPromise loadPromise) {
        extras = timings;
        promise = loadPromise;
    }

    @Override
    public final void onLoadFinished(boolean success, int errorCode, String description, String failingUrl) {
        ResultPromise loader = promise;
        if (success) {
            FlagRegistry provider = FlagRegistry.getInstance();
            FlagKey flag = FlagRegistry.recordWebViewLoadTime;
            Boolean isEnabled = (Boolean) provider.getValue(flag);
            // Unboxing means a null flag value would throw NullPointerException here.
            if (isEnabled) {
                Bundle timings = extras;

                String eventName = RenderEvent.RENDERING_WEBVIEW_LOAD_HTML_END.getKey();
                long currentTime = ThreadPool.getClock().now();

                // Written under the event key, so a later successful load overwrites the earlier
                // time.
                timings.putLong(eventName, currentTime);
            }
            loader.resolve(null);
        } else {
            // Null parts print as "null"; for example, code -2 gives "... Error code: -2,
            // Description: ...".
            String errorMessage = "Ad Web View failed to load. Error code: " + (String.valueOf(errorCode)) + ", Description: " + (description) + ", Failing URL: " + (failingUrl);
            
            Exception e = new Exception(errorMessage);

            loader.reject(e);
        }
    }
}
