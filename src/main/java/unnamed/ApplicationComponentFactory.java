/*
 * Provider that builds a new ApplicationComponent on every get call from the Application returned
 * by the stored provider.
 */
package unnamed;

import android.app.Application;

public final class ApplicationComponentFactory implements EventSource {
    public ApplicationComponentFactory(ApplicationProvider application) {
        applicationProvider = application;
    }

    @Override
    public final Object get() {
        // The cast fails if the provider yields anything but an Application.
        Application application = (Application) applicationProvider.get();
        return new ApplicationComponent(application);
    }

    public final ApplicationProvider applicationProvider;
}
