/*
 * When run, dispatches a "surfaceDestroyed" event with an empty argument array to the source given
 * at construction, which must be non-null.
 */
package unnamed;

import java.util.Objects;

public final class SurfaceDestroyedRunnable implements Runnable {

    public final SurfaceEventSource source;

    public SurfaceDestroyedRunnable(SurfaceEventSource source) {
        Objects.requireNonNull(source);
        this.source = source;
    }

    @Override
    public final void run() {
        SurfaceEventSource.dispatch(this.source, "surfaceDestroyed", new String[0]);
    }
}
