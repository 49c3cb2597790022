/*
 * Relays callbacks to a CallbackHolder. Results, completion and failures go to the holder on the
 * calling thread, while onRequest wraps the task in an ExecutorTask and runs it on the executor.
 * The delegate is only stored and exposed through getDelegate.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallbackRelay implements SuccessSink, CompletionSink, ErrorSink, MessageSink {
    public final Executor executor;
    public final CallbackType delegate;
    public final CallbackHolder callback;

    public ExecutorCallbackRelay(Executor executor, CallbackType delegate, CallbackHolder callbackHolder) {
        this.executor = executor;
        this.delegate = delegate;
        this.callback = callbackHolder;
    }

    public static CallbackType getDelegate(ExecutorCallbackRelay dataReceiver) {
        return dataReceiver.delegate;
    }

    @Override
    public final void unsupportedOp() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onResult(Object obj) {
        this.callback.setResult(obj);
    }

    @Override
    public final void onComplete() {
        this.callback.complete();
    }

    @Override
    public final void onRequest(GoogleTask taskResult) {
        // The task receives this relay, so work run later on the executor can reach the same
        // delegate and holder.
        Runnable task = new ExecutorTask(this, taskResult);
        this.executor.execute(task);
    }

    @Override
    public final void onFailure(Exception e) {
        this.callback.setException(e);
    }
}
