package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows the options menu items of a list.
 */
public final class OptionsMenuHelper {
    private OptionsMenuHelper() {
    }

    /** Every item of the menu is shown. */
    public static void inflateOptionsMenu(OptionsMenuHost host, Menu menu) {
        // Shows every item, including ones the menu resource hides by default.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(true);
        }
    }

    /** The item with this id, when the menu has it, is shown. */
    public static void inflateMenuWithId(OptionsMenuHost host, Menu menu, int itemId) {
        // A menu that is still null is tolerated, as is an absent id.
        MenuItem item = menu == null ? null : menu.findItem(itemId);
        if (item != null) {
            item.setVisible(true);
        }
    }
}
