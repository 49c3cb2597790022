/*
 * Factory that on each get pulls a Context, Config, Client and Store from its four providers, in
 * that order, and passes them to ServiceModule.provideService. The result goes through
 * Checks.checkNotNull and is cast to Service. provideInstance is static so the same construction
 * works without a factory instance.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements InstanceFactory {
    public final SourceProvider contextProvider;

    public final SourceProvider configProvider;

    public final SourceProvider clientProvider;

    public final SourceProvider storeProvider;

    /**
     * Argument order matters: the first provider must supply a Context, the second a Config, the
     * third a Client and the fourth a Store, or get fails with ClassCastException.
     */
    public ServiceFactory(SourceProvider sourceProvider, SourceProvider sourceProvider2, SourceProvider sourceProvider3, SourceProvider sourceProvider4) {
        this.contextProvider = sourceProvider;
        this.configProvider = sourceProvider2;
        this.clientProvider = sourceProvider3;
        this.storeProvider = sourceProvider4;
    }

    public static ServiceFactory create(SourceProvider sourceProvider, SourceProvider sourceProvider2, SourceProvider sourceProvider3, SourceProvider sourceProvider4) {
        return new ServiceFactory(sourceProvider, sourceProvider2, sourceProvider3, sourceProvider4);
    }

    public static Service provideInstance(Context context, Config config, Client service, Store store) {
        return (Service) Checks.checkNotNull(ServiceModule.provideService(context, config, service, store));
    }

    @Override
    public Service get() {
        return provideInstance((Context) this.contextProvider.get(), (Config) this.configProvider.get(), (Client) this.clientProvider.get(), (Store) this.storeProvider.get());
    }
}
