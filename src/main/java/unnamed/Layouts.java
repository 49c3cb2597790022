package unnamed;

/**
 * The layouts that code reads through this holder's name; each field is the one of LayoutIds under that name.
 */
public abstract class Layouts {
    /**
     * These are non-final statics, so readers fetch each value at run time rather than as a
     * compiled-in constant.
     */
    public static int collectionInformationPanel = norrotro.mygamedb.R.layout.accessory_wishlist_information;
    public static int wishlistFiltersPanel = LayoutIds.wishlistFiltersPanel;
}
