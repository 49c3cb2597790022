package norrotro.mygamedb.controller.activity;

import unnamed.GameListFragment;
import unnamed.ResourceIds;

/**
 * Links a scanned barcode to a game: the catalogue, in its barcode mode, adds the chosen game with
 * the barcode and closes.
 */
public class LinkBarcodeToGameActivity extends HomeActivity {

    @Override
    public void showDefaultContent() {
        // Called from HomeActivity.onCreate only on first creation. The first screen is the
        // catalogue in barcode mode, with the intent's "barcode".
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.homeContent, GameListFragment.newInstance(getIntent().getStringExtra("barcode")))
                .commit();
    }
}
