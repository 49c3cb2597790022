/*
 * Runs a session request when called: makes the host's session manager ready first, then passes it
 * the request and arguments and returns its result.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SessionCallable implements Callable {
    public final Repository host;

    public final ServiceEvent request;

    public final Bundle arguments;

    public SessionCallable(Repository host, ServiceEvent request, Bundle arguments) {
        this.request = request;
        this.arguments = arguments;
        // Only the host is null-checked, so the request and arguments may be null.
        this.host = (Repository)Objects.requireNonNull(host);
    }

    @Override
    public final Object call() {
        Repository host = this.host;
        host.getSessionManager().ensureReady();
        return host.getSessionManager().handle(this.request, this.arguments);
    }
}
