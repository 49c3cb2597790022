package unnamed;

/**
 * The layouts that code reads through this holder's name; each field is the one of LayoutIds under that name.
 */
public abstract class Layouts {
    public static int collectionInformationPanel = LayoutIds.collectionInformationPanel;
    public static int wishlistFiltersPanel = LayoutIds.wishlistFiltersPanel;
}
