package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

/**
 * Activity with the slide-in menu panel, shown in the overlay and opened from the action bar.
 */
public abstract class PanelActivity extends MainActivityHost {
    public ViewGroup panelContainer;

    /** 0 shows the panel's first close button, any other value the alternative one. */
    public int panelMode = 0;

    public SharedPreferences preferences;

    /** Inflates the panel into {@link #panelContainer} and shows it. */
    public abstract void addPanelContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so preferences is null before onCreate runs.
        preferences = getSharedPreferences(getString(StringRes.preferencesFile), MODE_PRIVATE);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so the panel always uses the current
        // overlay container.
        panelContainer = overlayContainer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.panel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.openPanel) {
            togglePanel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void togglePanel() {
        // Any shown overlay, panel or not, is hidden by this button instead of opening the panel.
        if (isOverlayShown()) {
            closePanel();
        } else {
            addPanelContent();
        }
    }

    public void closePanel() {
        // Closing hides the whole overlay, not only the panel content.
        hideOverlay();
    }
}
