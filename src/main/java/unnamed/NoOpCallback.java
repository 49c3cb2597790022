/*
 * Callback whose constructor only rejects a null owner and whose onEvent ignores every event.
 */
package unnamed;

import java.util.Objects;

public final class NoOpCallback extends CallbackBase {
    public NoOpCallback(CallbackOwner eventListener) {
        Objects.requireNonNull(eventListener);
    }

    @Override
    public final void onEvent(CallbackEvent event) {
    }
}
