/*
 * Request record carrying a source, a key and a priority, plus an absolute expiry time and a
 * cancellation flag. The flag is an AtomicBoolean, so cancel and isCancelled can run on different
 * threads, and isExpired compares the expiry with the shared clock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimedRequest {
    public final int priority;
    public final RequestSource source;
    public final String key;
    public final long expiresAtMillis;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public TimedRequest(RequestSource source, String key, long expiresAtMillis, int priority) {
        this.source = source;
        this.key = key;
        this.expiresAtMillis = expiresAtMillis;
        this.priority = priority;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final RequestSource getSource() {
        return this.source;
    }

    public final String getKey() {
        return this.key;
    }

    public final void cancel() {
        this.cancelled.set(true);
    }

    public final boolean isExpired() {
        // Expired once the clock reaches the deadline: with expiresAtMillis 1000, the request is
        // expired at 1000 but not at 999.
        return this.expiresAtMillis <= ThreadPool.getClock().currentTimeMillis();
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }
}
