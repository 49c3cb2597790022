package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.id) that the accessories-on-sale screen reads through the class name.
 */
public abstract class IdRes {
    /**
     * Each field holds the R.id number of the same name. The fields are not final, so the values
     * are read when IdRes is first loaded.
     */
    public static int actionCollectionInfo = R.id.actionCollectionInfo;
    public static int actionFilter = R.id.actionFilter;
    public static int actionProgress = R.id.actionProgress;
    public static int actionSearch = R.id.actionSearch;
    public static int categoryText = R.id.categoryText;
    public static int constructorText = R.id.constructorText;
    public static int memberText = R.id.memberText;
    public static int membersTable = R.id.membersTable;
    public static int messageIcon = R.id.messageIcon;
    public static int nameText = R.id.nameText;
    public static int numberElementsText = R.id.numberElementsText;
    public static int numberMembersText = R.id.numberMembersText;
    public static int pictureImage = R.id.pictureImage;
    public static int priceSearchButton = R.id.priceSearchButton;
    public static int releaseDateText = R.id.releaseDateText;
    public static int videoSearchButton = R.id.videoSearchButton;
    public static int webSearchButton = R.id.webSearchButton;
}
