/*
 * Runnable that reports a failed load with error code 1 to the listener reached through the given
 * task's listener source. It does nothing when no listener is set, and it logs a warning instead
 * of throwing when the remote call fails.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class AdLoadFailedNotifier implements Runnable {
    public final AdLoadTask holder;

    public AdLoadFailedNotifier(AdLoadTask holder) {
        Objects.requireNonNull(holder);
        this.holder = holder;
    }

    @Override
    public final void run() {
        AdListenerSource target = this.holder.listenerSource;
        if (AdListenerSource.getListener(target) != null) {
            try {
                AdListenerSource.getListener(target).onAdFailedToLoad(1);
            } catch (RemoteException e) {
                AdLog.warn("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
