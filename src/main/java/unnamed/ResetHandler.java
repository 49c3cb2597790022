/*
 * Event handler that resets the current session on each message; the map argument is not read.
 */
package unnamed;

import java.util.Map;

public final class ResetHandler implements EventMessageHandler {
    @Override
    public final void handle(Object a, Map b) {
        EventTarget event = (EventTarget) a;
        ThreadPool.session().reset();
    }
}
