/*
 * Names each new thread with a fixed prefix and a counter starting at 1, so threads come out
 * numbered #1, #2 and so on.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCount;
        // getAndIncrement keeps the numbers unique even when threads are created concurrently.
        return new Thread(runnable, "AdWorker(NG) #" + atomicInteger.getAndIncrement());
    }
}
