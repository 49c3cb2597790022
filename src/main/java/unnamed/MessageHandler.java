/*
 * Declares a message-queue contract keyed by integer what codes: callers obtain HandlerMessage
 * objects, send or post them, then query or remove pending ones by code or token.
 */
package unnamed;

import android.os.Looper;

public interface MessageHandler {
    /**
     * How when is measured is not defined here and is left to implementations.
     */
    boolean sendMessageAtTime(int what, long when);

    void removeMessages(int what);

    boolean post(Runnable r);

    HandlerMessage obtainMessage(int what);

    boolean sendEmptyMessage(int what);

    /**
     * Removal here is by token rather than by what code.
     */
    void removeCallbacksAndMessages(Object token);

    boolean hasMessages(int what);

    Looper getLooper();

    boolean sendMessage(HandlerMessage message);

    HandlerMessage obtainMessage(int what, int arg1, int arg2);

    HandlerMessage obtainMessage(int what, Object obj);

    HandlerMessage obtainMessage(int what, int arg1, int arg2, Object obj);
}
