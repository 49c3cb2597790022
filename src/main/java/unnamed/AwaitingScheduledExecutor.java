/*
 * A scheduled thread pool that can be closed with try-with-resources. Closing it shuts the pool
 * down and blocks until every task has finished, waiting in one-day steps.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class AwaitingScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
    public AwaitingScheduledExecutor(int poolSize, ThreadFactory factory) {
        // The pool size argument is not passed on; the core size is 3 in every case.
        super(3, factory);
    }

    @Override
    public final void close() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Nothing is done if the pool has already terminated.
        if ((sdkInt <= 23 || (Object) this != ForkJoinPool.commonPool()) && !isTerminated()) {
            shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    // On the first interrupt, running tasks are cancelled with shutdownNow and the
                    // wait goes on. The thread's interrupt flag is set again once termination is
                    // reached.
                    if (!interrupted) {
                        shutdownNow();
                    }
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
