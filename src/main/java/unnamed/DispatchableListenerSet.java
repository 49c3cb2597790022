/*
 * Sends two kinds of notification through the inherited forEachListener, casting each listener it
 * visits to Dispatchable2 and calling onPrimaryEvent or onSecondaryEvent.
 */
package unnamed;

import java.util.Set;

public final class DispatchableListenerSet extends CallbackSet {
  public DispatchableListenerSet(Set set) {
    super(set);
  }

  public final void notifyPrimary() {
    forEachListener(listener -> ((Dispatchable2) listener).onPrimaryEvent());
  }

  public final void notifySecondary() {
    forEachListener(listener -> ((Dispatchable2) listener).onSecondaryEvent());
  }
}
