package unnamed;

/**
 * The view ids that code reads through this holder's name; each field is the one of ResourceIds under that name.
 */
public abstract class Ids {
    /**
     * The fields are static but not final. Each one copies its ResourceIds value when Ids is first
     * loaded, and code may assign it again later. Renaming a field breaks the code that reads it
     * by this name. Ids and IdRes hold different names.
     */
    public static int acquisitionsButton = ResourceIds.acquisitionsButton;
    public static int acquisitionsText = ResourceIds.acquisitionsText;
    public static int actionCollectionInformation = ResourceIds.actionCollectionInformation;
    public static int actionWishlistOptions = ResourceIds.actionWishlistOptions;
    public static int adView = ResourceIds.adView;
    public static int categoriesButton = ResourceIds.categoriesButton;
    public static int categoriesText = ResourceIds.categoriesText;
    public static int collectionCountText = ResourceIds.collectionCountText;
    public static int collectionValueLayout = ResourceIds.collectionValueLayout;
    public static int collectionValueText = ResourceIds.collectionValueText;
    public static int constructorsButton = ResourceIds.constructorsButton;
    public static int constructorsText = ResourceIds.constructorsText;
    public static int contentsButton = ResourceIds.contentsButton;
    public static int contentsText = ResourceIds.contentsText;
    public static int datesButton = ResourceIds.datesButton;
    public static int datesText = ResourceIds.datesText;
    public static int openStatisticsButton = ResourceIds.openStatisticsButton;
    public static int openWishlistButton = ResourceIds.openWishlistButton;
    public static int prioritiesButton = ResourceIds.prioritiesButton;
    public static int prioritiesText = ResourceIds.prioritiesText;
    public static int regionsButton = ResourceIds.regionsButton;
    public static int regionsText = ResourceIds.regionsText;
    public static int resultsCountText = ResourceIds.resultsCountText;
    public static int withCommentCheckBox = ResourceIds.withCommentCheckBox;
    public static int withEstimatedDateCheckBox = ResourceIds.withEstimatedDateCheckBox;
    public static int withoutCommentCheckBox = ResourceIds.withoutCommentCheckBox;
    public static int withoutEstimatedDateCheckBox = ResourceIds.withoutEstimatedDateCheckBox;
}
