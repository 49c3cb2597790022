/*
 * On each get call, fetches the Application from the stored source, casts it, and wraps it in a
 * fresh ApplicationInfo; no instance is cached.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProviderFactory implements Provider {
    public final ApplicationSource source;

    public ApplicationProviderFactory(ApplicationSource applicationSource) {
        this.source = applicationSource;
    }

    @Override
    public final Object get() {
        Application application = (Application) this.source.get();
        return new ApplicationInfo(application);
    }
}
