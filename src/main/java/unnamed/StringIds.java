package unnamed;

/**
 * The strings that code reads through this holder's name; each field is the one of StringRes under that name.
 */
public abstract class StringIds {
    public static int count_format = StringRes.count_format;
    public static int display_mode_card = StringRes.display_mode_card;
    public static int display_mode_card_large = StringRes.display_mode_card_large;
    public static int display_mode_card_small = StringRes.display_mode_card_small;
    public static int display_mode_grid = StringRes.display_mode_grid;
    public static int display_mode_grid_large = StringRes.display_mode_grid_large;
    public static int display_mode_grid_small = StringRes.display_mode_grid_small;
    public static int pref_display_mode = StringRes.pref_display_mode;
    public static int pref_show_avg = StringRes.pref_show_avg;
    public static int pref_show_category = StringRes.pref_show_category;
    public static int pref_show_comment = StringRes.pref_show_comment;
    public static int pref_show_condition = StringRes.pref_show_condition;
    public static int pref_show_desc = StringRes.pref_show_desc;
    public static int pref_show_desc2 = StringRes.pref_show_desc2;
    public static int pref_show_extra = StringRes.pref_show_extra;
    public static int pref_show_image = StringRes.pref_show_image;
    public static int pref_show_level = StringRes.pref_show_level;
    public static int pref_show_member_count = StringRes.pref_show_member_count;
    public static int pref_show_members = StringRes.pref_show_members;
    public static int pref_show_name = StringRes.pref_show_name;
    public static int pref_show_note = StringRes.pref_show_note;
    public static int pref_show_owners = StringRes.pref_show_owners;
    public static int pref_show_price = StringRes.pref_show_price;
    public static int pref_show_rarity = StringRes.pref_show_rarity;
    public static int pref_show_rating = StringRes.pref_show_rating;
    public static int pref_show_size = StringRes.pref_show_size;
    public static int pref_show_subcategory = StringRes.pref_show_subcategory;
    public static int pref_show_weight = StringRes.pref_show_weight;
    public static int rating_format = StringRes.rating_format;
}
