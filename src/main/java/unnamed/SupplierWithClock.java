/*
 * Each get() reads a CacheSnapshotStore from the first holder, fetches an ExecutorConfig from
 * RuntimeSupport, and returns both in a new ClockedValue.
 */
package unnamed;

public final class SupplierWithClock implements EventSource {

    public final ComponentHolder source;

    /**
     * The second holder is neither stored nor read.
     */
    public SupplierWithClock(ComponentHolder source, ComponentHolder unused) {

        this.source = source;
    }

    public static SupplierWithClock create(ComponentHolder source,
                                           ComponentHolder clockSource) {
        return new SupplierWithClock(source, clockSource);
    }

    @Override
    public final Object get() {

        CacheSnapshotStore cacheSnapshotStore = (CacheSnapshotStore) source.get();
        ExecutorConfig clock = RuntimeSupport.getExecutorConfig();
        return new ClockedValue(cacheSnapshotStore, clock);
    }
}
