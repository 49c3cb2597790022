/*
 * Future that passes get, isCancelled and isDone to the Future returned by delegate(). These
 * methods are final, so subclasses only choose the delegate.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture extends ForwardingObject implements Future {
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate().get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate().get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate().isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate().isDone();
    }

    /**
     * Called on every forwarded call, so it may return a different Future each time unless the
     * subclass keeps one.
     */
    public abstract Future delegate();
}
