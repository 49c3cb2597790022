package norrotro.mygamedb.controller.activity.settings;

import unnamed.StringRes;

/**
 * The settings of the accessory wishlist list: which details its rows show. Saving answers RESULT_OK,
 * so the list reloads.
 */
public class AccessoriesWishlistSettingsActivity extends AccessoriesCollectionSettingsActivity {
    /**
     * The wishlist offers only these two details; the parent's onCreate and save build and save
     * from this list.
     */
    @Override
    public int[][] getShownDetails() {
        return new int[][]{{StringRes.pref_wishlist_show_price, StringRes.price},
                {StringRes.pref_wishlist_show_comment, StringRes.comment}};
    }
}
