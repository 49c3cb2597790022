/*
 * Runnable that reports its stored request to its listener with CallbackResult.DEFAULT whenever it
 * is run.
 */
package unnamed;

public final class CallbackTask implements Runnable {
    public final Dispatcher request;
    public final ResultListener listener;

    public CallbackTask(Dispatcher request, ResultListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.notify(request, CallbackResult.DEFAULT);
    }
}
