/*
 * Keeps child sources keyed by id and ties them to this source's lifecycle. registerSource
 * attaches listeners on the shared handler and prepares each child. Enable and disable are
 * forwarded to every child, and onRelease detaches them all and forgets them. onPrepare must run
 * before registerSource, because registration uses the handler and session holder that onPrepare
 * stores.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class ListenerRegistry extends BaseSource {
    /**
     * Maps each id to its Registration of source, caller and listener; registerSource keeps the
     * ids unique.
     */
    public final HashMap registrations = new HashMap();
    public Handler handler;
    public SessionHolder sessionHolder;

    public abstract SourceKey wrapListener(Object id, SourceKey listener);

    public abstract void onEvent(Object id, Source source, SourceSnapshot accessToken);

    /**
     * Default hooks: a count of 0, and the timestamp returned unchanged.
     */
    public int getCount(Object id, int currentCount) {
        return 0;
    }

    public long adjustTimestamp(Object id, long currentTimestamp, SourceKey listener) {
        return currentTimestamp;
    }

    @Override
    public void onPrepare(SessionHolder holder) {
        this.sessionHolder = holder;
        this.handler = VersionConstants.createHandler(null);
    }

    @Override
    public void onRelease() {
        // Each child is released with its own caller and loses both listener registrations before
        // the map is cleared.
        for (Registration registration : (Collection<Registration>) registrations.values()) {
            registration.source.release(registration.caller);
            registration.source.removeListener(registration.listener);
            registration.source.removeSecondaryListener(registration.listener);
        }
        registrations.clear();
    }

    /**
     * Fails the argument check on a duplicate id. Each child gets a caller that tags its events
     * with id for onEvent and is prepared with the stored session holder. It is enabled at once
     * only if this source is already enabled; otherwise onEnabled enables it later.
     */
    public final void registerSource(Object id, Source source) {
        Checks.checkArgument(!registrations.containsKey(id));
        SourceCaller listener = (eventSource, event) -> onEvent(id, eventSource, event);
        SourceListener sourcesCredentialLoader = new SourceListener(this, id);
        registrations.put(id, new Registration(source, listener, sourcesCredentialLoader));
        source.addListener(this.handler, sourcesCredentialLoader);
        source.addSecondaryListener(this.handler, sourcesCredentialLoader);
        SessionHolder holder = this.sessionHolder;
        source.prepare(listener, holder, getOwnerId());
        if (!isEnabled()) {
            return;
        }
        source.enable(listener);
    }

    @Override
    public void checkForErrors() {
        for (Registration registration : (Collection<Registration>) registrations.values()) {
            registration.source.checkForErrors();
        }
    }

    @Override
    public final void onEnabled() {
        for (Registration registration : (Collection<Registration>) registrations.values()) {
            registration.source.enable(registration.caller);
        }
    }

    @Override
    public final void onDisabled() {
        for (Registration registration : (Collection<Registration>) registrations.values()) {
            registration.source.disable(registration.caller);
        }
    }
}
