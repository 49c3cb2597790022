/*
 * Runnable that calls onNotify on the owner's listener if one is set, looking the listener up at
 * run time, not construction.
 */
package unnamed;

import java.util.Objects;

public final class ListenerNotifier implements Runnable {
    public final NotifierOwner owner;

    public ListenerNotifier(NotifierOwner broadcastReceiverNotifierOwner) {
        Objects.requireNonNull(broadcastReceiverNotifierOwner);
        this.owner = broadcastReceiverNotifierOwner;
    }

    @Override
    public final void run() {
        if (NotifierOwner.getListener(this.owner) != null) {
            NotifierOwner.getListener(this.owner).onNotify();
        }
    }
}
