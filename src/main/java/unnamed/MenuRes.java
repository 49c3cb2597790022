package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers that code reads through the class name.
 */
public abstract class MenuRes {
    /**
     * Same menu as MenuIds.WISHLIST_PLATFORMS. Both are read from R when the class loads.
     */
    public static int WISHLIST_PLATFORMS = R.menu.platforms_wishlist;
}
