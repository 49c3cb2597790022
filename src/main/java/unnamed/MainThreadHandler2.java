/*
 * A handler on the given looper that reports failures. dispatchSafely sends any Throwable,
 * together with the session id, to CrashReports and then rethrows it. handleMessage reports
 * Exceptions through the app state and swallows them, so Errors still propagate.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler2 extends AdHandler {
    public MainThreadHandler2(Looper looper) { super(looper); }

    @Override
    public final void dispatchSafely(Message message) {
        try {
            super.dispatchSafely(message);
        } catch (Throwable th) {
            ThreadPool.ensureStarted();
            String sessionId = ThreadPool.getAppState().getSessionId();
            CrashReports.report(sessionId, th);
            throw th;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            ThreadPool.getAppState().reportException(e, "AdMobHandler.handleMessage");
        }
    }

}
