/*
 * Subclasses must implement onCreate and onDestroy; onStart, onEvent and onStop do nothing by
 * default.
 */
package unnamed;

public abstract class BaseLifecycleHandler {

    public abstract void onCreate();
    public void onStart() {

    }

    public void onEvent(ApiError event) {

    }
    public void onStop() {

    }
    public abstract void onDestroy();
}
