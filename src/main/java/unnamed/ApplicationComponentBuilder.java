/*
 * Fluent builder that keeps an Application and, on build, wraps it in a new
 * DefaultApplicationComponent.
 */
package unnamed;

import android.app.Application;

public final class ApplicationComponentBuilder {
    public Application application;

    public ApplicationComponentBuilder(ComponentBuilderAccess access) {
    }

    public final ApplicationComponent build() {
        BuilderChecks.checkSet(this.application, Application.class);
        return new DefaultApplicationComponent(this.application);
    }

    public final ApplicationComponentBuilder application(Application application2) {
        // Calling getClass() makes a null argument throw NullPointerException before the field is
        // assigned.
        application2.getClass();
        this.application = application2;
        return this;
    }
}
