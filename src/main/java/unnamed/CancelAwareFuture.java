/*
 * Future that notifies its owner before the standard cancellation runs, so the owner hears of each
 * cancel attempt whatever its outcome.
 */
package unnamed;

import java.util.Objects;

public final class CancelAwareFuture extends AbstractFutureTask {
    public final FutureOwner owner;

    public CancelAwareFuture(FutureOwner owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        FutureOwner.onFutureCancelled(owner);
        return super.cancel(mayInterrupt);
    }
}
