package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.menu) that code reads through the class name.
 */
public abstract class MenuIds {
    public static int panel = R.menu.panel;
    public static int game_list = R.menu.game_list;
    public static int members = R.menu.members;
    public static int gamesCollection = R.menu.games_collection;
    public static int accessory_list = R.menu.accessory_list;
    public static int member_collection = R.menu.member_collection;
    public static int gamesWishlist = R.menu.games_wishlist;
    public static int gamesOnSale = R.menu.games_on_sale;
    public static int s = R.menu.platforms_catalogue;
    public static int platformsCollectionMenu = R.menu.platforms_collection;
    public static int memberMenu = R.menu.member_menu;
}
