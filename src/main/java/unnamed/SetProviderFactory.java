/*
 * On each get, takes a ServiceSource from its first holder and wraps it, together with the current
 * executor config, in a new ConfiguredService, so every call returns a fresh object.
 */
package unnamed;

public final class SetProviderFactory implements EventSource {
    public final ComponentHolder delegate;

    public SetProviderFactory(
            ComponentHolder d1,
            ComponentHolder d2) {
        this.delegate = d1;
    }

    public static SetProviderFactory create(
            ComponentHolder d1,
            ComponentHolder d2) {
        return new SetProviderFactory(d1, d2);
    }

    @Override
    public final Object get() {
        ServiceSource instance = (ServiceSource) delegate.get();
        ExecutorConfig config = observeBackendStatusPush.config();
        return new ConfiguredService(instance, config);
    }
}
