/*
 * Handler bound to the looper passed in. It also keeps the main looper in a field, whichever
 * looper was given.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    public final Looper mainLooper = Looper.getMainLooper();

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
