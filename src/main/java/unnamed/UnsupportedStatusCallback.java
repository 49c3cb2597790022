/*
 * Status callback whose games-metadata result overload always throws, and final keeps subclasses
 * from overriding it.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class UnsupportedStatusCallback extends StatusCallbackStub {
    @Override
    public final void onStatusResult(Status status, GamesMetadata gamesMetadata) {
        throw new UnsupportedOperationException();
    }
}
