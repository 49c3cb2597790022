/*
 * Builds a Component by pulling one value from each of five injected providers on every build
 * call. The providers are stored as the general Supplier2 type, but build casts each one to the
 * specific supplier it expects. Passing any other implementation therefore fails with a
 * ClassCastException at build time, not at construction.
 */
package unnamed;

import android.content.Context;

public final class ComponentFactory implements Supplier {
    public final Supplier2 contextProvider;
    public final Supplier2 configProvider;
    public final Supplier2 settingsProvider;
    public final Supplier2 storeProvider;
    public final Supplier2 sessionProvider;

    public ComponentFactory(Supplier2 contextProvider, Supplier2 configProvider, Supplier2 settingsProvider, Supplier2 storeProvider, Supplier2 sessionProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static shortcut with the same argument order as the constructor.
     */
    public static ComponentFactory create(Supplier2 contextProvider, Supplier2 configProvider, Supplier2 settingsProvider, Supplier2 storeProvider, Supplier2 sessionProvider) {
        return new ComponentFactory(contextProvider, configProvider, settingsProvider, storeProvider, sessionProvider);
    }

    @Override
    public final Component build() {
        // The values are fetched in the order context, config, settings, store, session, then
        // passed to Component in that same order.
        Context context = ((ContextHolder) this.contextProvider).getContext();
        Config config = ((ConfigSupplier) this.configProvider).provide();
        Settings settings = (Settings) this.settingsProvider.provide();
        Store store = ((StoreSupplier) this.storeProvider).provide();
        Session session = ((SessionSupplier) this.sessionProvider).provide();
        return new Component(context, config, settings, store, session);
    }
}
