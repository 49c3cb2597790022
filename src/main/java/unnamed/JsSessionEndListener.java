/*
 * Logs and then ends a JavaScript session, which must be a JsSessionImpl; the manager is
 * null-checked but not kept.
 */
package unnamed;

import java.util.Objects;

public final class JsSessionEndListener implements JsSessionListener {
    public JsSessionEndListener(JsEngineManager manager) {
        Objects.requireNonNull(manager);
    }

    @Override
    public final void onSessionEnd(Object session) {
        AdLogger.log("Ending javascript session.");
        ((JsSessionImpl) ((JsSession) session)).end();
    }
}
