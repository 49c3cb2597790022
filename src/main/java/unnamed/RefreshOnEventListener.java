/*
 * Refreshes the owner's current Refreshable whenever the web-view callback reports a state change.
 */
package unnamed;

public final class RefreshOnEventListener implements WebViewCallback {
    public final RefreshableHolder owner;

    public RefreshOnEventListener(RefreshableHolder owner) {
        this.owner = owner;
    }

    @Override // unnamed.WebViewCallback
    public final void onStateChanged(boolean enabled, int code, String key, String value) {
        // The field is read at call time, so a replacement Refreshable is picked up and a null one
        // is skipped, whatever the arguments.
        Refreshable refreshable = this.owner.refreshable;
        if (refreshable != null) {
            refreshable.refresh();
        }
    }
}
