package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.menu) that code reads through the class name.
 */
public abstract class MenuIds {
    /**
     * The fields are non-final, so every read goes through the class at run time.
     */
    public static int panel = R.menu.panel;
    public static int game_list = R.menu.game_list;
    public static int members = R.menu.members;
    public static int gallery = R.menu.gallery;
    public static int gamesCollection = R.menu.games_collection;
    /**
     * This field holds the local games collection menu, not games_collection.
     */
    public static int games_collection = R.menu.local_games_collection;
    public static int accessory_list = R.menu.accessory_list;
    /**
     * This field holds the local wishlist menu.
     */
    public static int wishlist = R.menu.local_wishlist;
    public static int gamesWishlist = R.menu.games_wishlist_main;
    /**
     * Same menu as accessory_list.
     */
    public static int a = R.menu.accessory_list;
    public static int collection_menu = R.menu.accessory_collection;
    public static int wishlist_menu = R.menu.accessory_wishlist;
    public static int s = R.menu.platforms_catalogue;
    public static int platformsCollectionMenu = R.menu.platforms_collection;
    /**
     * Same value as MenuRes.WISHLIST_PLATFORMS.
     */
    public static int WISHLIST_PLATFORMS = R.menu.platforms_wishlist;
    public static int member_collection = R.menu.member_collection;
    /**
     * This field holds the local accessories menu.
     */
    public static int collection = R.menu.local_accessories;
    public static int gamesOnSale = R.menu.games_on_sale;
    public static int memberMenu = R.menu.member_menu;
}
