/*
 * Callback that updates its owner's stored result while holding the owner's lock. onResult saves
 * the result and copies the owner's extra into the result options when the flag is on. It then
 * fires the owner's callback. onCleared drops the stored result.
 */
package unnamed;

import java.util.Objects;

public final class SynchronizedHandler implements ResultCallback {
    public final ResultOwner owner;

    public SynchronizedHandler(ResultOwner A) {
        Objects.requireNonNull(A);
        this.owner = A;
    }

    @Override
    public final void onResult(Object bundle) {
        ResultOwner owner = this.owner;
        LoadedResult result = (LoadedResult) bundle;
        synchronized (owner) {
            ResultOwner.setResult(owner, result);
            if (((Boolean) FlagRegistry.getInstance().getValue(FeatureFlags.ATTACH_EXTRA)).booleanValue()) {
                result.getOptions().extra = ResultOwner.getExtra(owner);
            }
            // Runs inside the synchronized block, so the callback executes while the owner's lock
            // is still held.
            ResultOwner.getCallback(owner).invoke();
        }
    }

    @Override
    public final void onCleared() {
        ResultOwner owner = this.owner;
        synchronized (owner) {
            ResultOwner.setResult(owner, null);
        }
    }
}
