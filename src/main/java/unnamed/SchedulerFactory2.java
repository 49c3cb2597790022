/*
 * Builds a new ScheduledWorker on every get call. The worker is built from the scheduler
 * provider's value, the two executor modules, the cache settings and the clock provider wrapped by
 * Lazies.lazy. Only three of the five constructor providers are stored.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory2 implements EventSource {
    public final ValueProvider schedulerProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider clockProvider;

    // The second and third providers are accepted but not used.
    public SchedulerFactory2(ValueProvider schedulerProvider, ValueProvider timeoutBudgetProvider, ValueProvider backoffPolicyProvider, ValueProvider cacheProvider, ValueProvider clockProvider) {
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
    }
    /**
     * Static factory that only forwards to the constructor.
     */
    public static SchedulerFactory2 create(ValueProvider schedulerProvider, ValueProvider timeoutBudgetProvider, ValueProvider backoffPolicyProvider, ValueProvider cacheProvider, ValueProvider clockProvider) {
        return new SchedulerFactory2(schedulerProvider, timeoutBudgetProvider, backoffPolicyProvider, cacheProvider, clockProvider);
    }
    @Override
    public final ScheduledWorker get() {
        // The provider must yield a ScheduledExecutorService, or the cast throws.
        ScheduledExecutorService scheduler = (ScheduledExecutorService)this.schedulerProvider.get();
        ExecutorConfig backgroundExecutor = BackgroundExecutorModule.provide();
        ExecutorConfig foregroundExecutor = ForegroundExecutorModule.provide();
        // The provider object itself is cast to CacheSettingsProvider, not the value it returns.
        CacheSettings cacheSettings = ((CacheSettingsProvider)this.cacheProvider).get();
        // The clock provider is wrapped here instead of being resolved.
        LazyValue clock = Lazies.lazy(this.clockProvider);
        return new ScheduledWorker(scheduler, backgroundExecutor, foregroundExecutor, cacheSettings, clock);
    }
}
