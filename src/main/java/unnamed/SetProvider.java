/*
 * On each get, takes a SetSource from its delegate, combines it with the current executor config,
 * and returns the Set built by SetModule.provideSet after ProvisionChecks.checkProvided accepts
 * it.
 */
package unnamed;

import java.util.Set;

public final class SetProvider implements EventSource {
    public final ComponentHolder delegate;

    public SetProvider(SetModule d1, ComponentHolder d2, ComponentHolder d3) {
        this.delegate = d2;
    }

    public static SetProvider create(
            SetModule d1,
            ComponentHolder d2,
            ComponentHolder d3) {
        return new SetProvider(d1, d2, d3);
    }

    @Override
    public final Object get() {
        SetSource instance = (SetSource) delegate.get();
        ExecutorConfig config = observeBackendStatusPush.config();
        Set set = SetModule.provideSet(instance, config);
        ProvisionChecks.checkProvided(set);
        return set;
    }
}
