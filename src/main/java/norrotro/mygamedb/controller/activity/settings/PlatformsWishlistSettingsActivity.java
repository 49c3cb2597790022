package norrotro.mygamedb.controller.activity.settings;

import unnamed.StringRes;

/**
 * Settings of the platform wishlist: the order the list opens in and the path of the member's
 * wishlist page. Saving answers RESULT_OK, so the wishlist loads again.
 */
public class PlatformsWishlistSettingsActivity extends PlatformsCollectionSettingsActivity {
    /**
     * The keys are replaced when the activity is constructed, before onCreate reads them.
     */
    public PlatformsWishlistSettingsActivity() {
        sortKey = StringRes.STRING_KEY_SORT_ORDER;
        pathKey = StringRes.homePagePathKey;
    }
}
