/*
 * Base sender where send(message) is shorthand for sendWithCallback with a null callback;
 * subclasses implement delivery and reset.
 */
package unnamed;

import androidx.core.app.ActivityOptionsCompat;

public abstract class MessageSender {
    public void send(Object message) {
        sendWithCallback(message, null);
    }
    public abstract void sendWithCallback(Object message, ActivityOptionsCompat callback);
    public abstract void reset();
}
