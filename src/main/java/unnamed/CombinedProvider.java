/*
 * Provider that on each get builds a CombinedState from the HeaderInfo of the first holder and
 * RuntimeSupport's default ExecutorConfig.
 */
package unnamed;

public final class CombinedProvider implements EventSource {
    public final ComponentHolder dependency1;

    public CombinedProvider(ComponentHolder first, ComponentHolder second) {
        this.dependency1 = first;
    }

    public static CombinedProvider create(ComponentHolder first, ComponentHolder second) {
        return new CombinedProvider(first, second);
    }

    @Override
    public final Object get() {
        // The first holder must be a ComponentSource, otherwise get throws ClassCastException.
        HeaderInfo headerInfo = ((ComponentSource) this.dependency1).get();
        ExecutorConfig executorServiceConfig = RuntimeSupport.defaultConfig();
        return new CombinedState(headerInfo, executorServiceConfig);
    }
}
