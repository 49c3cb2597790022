/*
 * Listener type that adds a single onResult callback to BaseListener.
 */
package unnamed;

public interface ResultListener2 extends BaseListener {

    void onResult(ListenerResult result);
}
