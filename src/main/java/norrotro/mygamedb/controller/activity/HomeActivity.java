package norrotro.mygamedb.controller.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.AccessoryEditFragment;
import unnamed.AccessoriesOnSaleFragment;
import unnamed.AccessoryListFragment;
import unnamed.AccessoryWishlistFragment;
import unnamed.BaseMenuActivity;
import unnamed.GameCollectionFragment;
import unnamed.GameListFragment;
import unnamed.GameWishlistFragment;
import unnamed.LayoutIds;
import unnamed.PictureGalleryFragment;
import unnamed.PlatformCollectionFragment;
import unnamed.PlatformsFragment;
import unnamed.GamesOnSaleFragment;
import unnamed.ResourceIds;
import unnamed.SearchResultsFragment;
import unnamed.WishlistPlatformsFragment;
import unnamed.SettingsFragment;
import unnamed.StringRes;

/**
 * The home screen: the navigation drawer's lists are shown in its content area, with the menu panel,
 * the speed dial and the add button that the lists use.
 */
public class HomeActivity extends BaseMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityHome);
        initToolbar();
        initNavigationDrawer();
        if (savedInstanceState == null) {
            showDefaultContent();
        }
    }

    /** The home screen opens on the games catalogue. */
    public void showDefaultContent() {
        showDestination(ResourceIds.drawerGamesCatalogue);
    }

    @Override
    public void showDestination(int itemId) {
        Fragment fragment = null;
        if (itemId == ResourceIds.drawerGamesCatalogue) {
            fragment = new GameListFragment();
        } else if (itemId == ResourceIds.drawerAccessoriesCatalogue) {
            fragment = new AccessoryListFragment();
        } else if (itemId == ResourceIds.drawerAccessoriesCollection) {
            fragment = new AccessoryEditFragment();
        } else if (itemId == ResourceIds.drawerAccessoriesWishlist) {
            fragment = new AccessoryWishlistFragment();
        } else if (itemId == ResourceIds.drawerGamesCollection) {
            fragment = new GameCollectionFragment();
        } else if (itemId == ResourceIds.drawerGamesWishlist) {
            fragment = new GameWishlistFragment();
        } else if (itemId == ResourceIds.drawerPlatformsCatalogue) {
            fragment = new PlatformsFragment();
        } else if (itemId == ResourceIds.drawerPlatformsCollection) {
            fragment = new PlatformCollectionFragment();
        } else if (itemId == ResourceIds.drawerPlatformsWishlist) {
            fragment = new WishlistPlatformsFragment();
        } else if (itemId == ResourceIds.drawerGamesOnSale) {
            fragment = new GamesOnSaleFragment();
        } else if (itemId == ResourceIds.drawerAccessoriesOnSale) {
            fragment = new AccessoriesOnSaleFragment();
        } else if (itemId == ResourceIds.drawerSearchedPlatforms) {
            fragment = new SearchResultsFragment();
        } else if (itemId == ResourceIds.drawerGallery) {
            fragment = new PictureGalleryFragment();
        } else if (itemId == ResourceIds.drawerSettings) {
            fragment = new SettingsFragment();
            setTitle(StringRes.title_settings);
        }
        getAddButton().setVisibility(itemId == ResourceIds.drawerGallery ? View.VISIBLE : View.GONE);
        if (fragment != null) {
            // the speed dial takes the actions of the list shown next, and the previous list's panel goes
            getSpeedDialView().clearActionItems();
            hideOverlay();
            getSupportFragmentManager().beginTransaction().replace(ResourceIds.homeContent, fragment).commit();
        }
    }

    /** The up arrow opens the navigation drawer. */
    @Override
    public boolean navigateUp() {
        ((DrawerLayout) findViewById(ResourceIds.drawerLayout)).openDrawer(GravityCompat.START);
        return true;
    }

    public FloatingActionButton getAddButton() {
        return findViewById(ResourceIds.addButton);
    }
}
