/*
 * Runnable that, when run, sends a windowVisibilityChanged event carrying the visibility flag
 * through the given dispatcher.
 */
package unnamed;

import java.util.Objects;

public final class VisibilityNotifier implements Runnable
{
  public final boolean visible;
  public final EventDispatcher dispatcher;
  public VisibilityNotifier(EventDispatcher dispatcher, boolean visible) {
    this.visible = visible;
    // A null dispatcher fails here, at construction, rather than later when run is called.
    Objects.requireNonNull(dispatcher);
    this.dispatcher = dispatcher;
  }
  @Override
  public final void run()
  {

    // Key and value pair: "isVisible" followed by "true" or "false".
    String[] arrayOfString = new String[2];
    arrayOfString[0] = "isVisible";
    arrayOfString[1] = String.valueOf(visible);

    EventDispatcher.dispatchEvent(this.dispatcher, "windowVisibilityChanged", arrayOfString);
  }
}
