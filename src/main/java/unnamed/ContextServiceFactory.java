/*
 * Provider that creates a new ContextService on every get call from the held Context and the
 * runtime's default executor config.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceFactory implements EventSource {
    public final ComponentHolder contextProvider;

    public ContextServiceFactory(ComponentHolder context, ComponentHolder clock) {
        contextProvider = context;
    }

    public static ContextServiceFactory create(ComponentHolder context, ComponentHolder clock) {
        return new ContextServiceFactory(context, clock);
    }

    @Override
    public final ContextService get() {
        // The holder passed as context must be a ContextHolder, or this cast fails when get runs.
        Context context = ((ContextHolder) contextProvider).getContext();
        ExecutorConfig clock = RuntimeSupport.defaultConfig();
        return new ContextService(context, clock);
    }
}
