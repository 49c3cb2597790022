/*
 * Factory producing an Android Handler bound to a freshly started HandlerThread, so each create()
 * call spins up its own looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class OverlayDisplayHandlerFactory implements ObjectFactory {

    public final String threadName;

    public OverlayDisplayHandlerFactory(String threadName) {

        this.threadName = "OverlayDisplayService";
    }

    @Override
    public final Object create() {

        HandlerThread handlerThread = new HandlerThread(threadName, 10);
        // Starting first matters: getLooper() returns null for a thread that is not alive.
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
}
