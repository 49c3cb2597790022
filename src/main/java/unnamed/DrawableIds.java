package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.drawable) that code reads through the class name.
 */
public abstract class DrawableIds {
    public static int partnerOneLogo = R.drawable.partner_one_logo;
    public static int partnerThreeLogo = R.drawable.partner_three_logo;
    public static int partnerTwoLogo = R.drawable.partner_two_logo;
    public static int ic_add = R.drawable.ic_add;
    public static int ic_filter = R.drawable.ic_filter;
    public static int ic_sort = R.drawable.ic_sort;
    public static int b = R.drawable.ic_add;
    public static int d = R.drawable.ic_filter;
    public static int g = R.drawable.ic_sort;
    public static int icExport = R.drawable.ic_export;
    public static int icSettings = R.drawable.ic_settings;
    public static int ic_reload = R.drawable.ic_reload;
    public static int ic_settings = R.drawable.ic_settings;
    public static int sort_icon = R.drawable.ic_sort;
    public static int refresh_icon = R.drawable.ic_reload;
    public static int columns_icon = R.drawable.ic_export;
    public static int settings_icon = R.drawable.ic_settings;
    public static int fieldsIcon = R.drawable.ic_export;
    public static int settingsIcon = R.drawable.ic_settings;
    public static int ICON_ADD = R.drawable.ic_add;
    public static int ICON_COLLECTION = R.drawable.ic_collection;
    public static int ICON_FILTER = R.drawable.ic_filter;
    public static int ICON_SETTINGS = R.drawable.ic_settings;
    public static int ICON_SORT = R.drawable.ic_sort;
    public static int ICON_EXPORT = R.drawable.ic_export;
    public static int icSort = R.drawable.ic_sort;
    public static int icFilter = R.drawable.ic_filter;
    public static int addContactIcon = R.drawable.ic_add_contact;
    public static int messageIcon = R.drawable.ic_message;
    public static int searchIcon = R.drawable.ic_search_site;
    public static int ic_export = R.drawable.ic_export;
}
