package unnamed;

/**
 * The strings that code reads through this holder's name; each field is the one of StringRes under that name.
 */
public abstract class Strings {
    /**
     * Each field copies the StringRes number when this class initialises. The fields are not
     * final, so a reassignment here would send every reader of that name to another string. A
     * later change to StringRes is not seen by these copies.
     */
    public static int accessoriesWishlist = StringRes.accessoriesWishlist;
    public static int acquisition = StringRes.acquisition;
    public static int ascendingFormat = StringRes.ascendingFormat;
    public static int category = StringRes.category;
    public static int comment = StringRes.comment;
    public static int constructor = StringRes.constructor;
    public static int content = StringRes.content;
    public static int date = StringRes.date;
    public static int dateAddedNewest = StringRes.dateAddedNewest;
    public static int dateAddedOldest = StringRes.dateAddedOldest;
    public static int descendingFormat = StringRes.descendingFormat;
    public static int elements = StringRes.elements;
    public static int emptyWishlist = StringRes.emptyWishlist;
    public static int errorOccurred = StringRes.errorOccurred;
    public static int estimatedDate = StringRes.estimatedDate;
    public static int exportInProgress = StringRes.exportInProgress;
    public static int fieldsToExport = StringRes.fieldsToExport;
    public static int labelCountFormat = StringRes.labelCountFormat;
    public static int labelValueFormat = StringRes.labelValueFormat;
    public static int languageCode = StringRes.languageCode;
    public static int memberNameKey = StringRes.memberNameKey;
    public static int members = StringRes.members;
    public static int name = StringRes.name;
    public static int nameAToZ = StringRes.nameAToZ;
    public static int nameZToA = StringRes.nameZToA;
    public static int price = StringRes.price;
    public static int priority = StringRes.priority;
    public static int region = StringRes.region;
    public static int results = StringRes.results;
    public static int sortBy = StringRes.sortBy;
}
