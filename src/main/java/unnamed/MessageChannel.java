/*
 * Declares channel messaging: post takes arbitrary content, send takes a Bundle payload, and open
 * attaches a result listener and returns an opaque handle.
 */
package unnamed;

import android.os.Bundle;

public interface MessageChannel {
    void post(String channel, String message, Object content);

    void send(String channel, String message, Bundle payload);

    interface Listener {
        void onResult(int status, Bundle data);
    }

    interface Handle {
    }

    Handle open(String channel, Listener listener);
}
