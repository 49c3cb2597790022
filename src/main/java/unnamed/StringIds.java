package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.string) that code reads through the class name.
 */
public abstract class StringIds {
    public static int acquisitionDate = R.string.acquisition_date;
    public static int acquisitionLocation = R.string.acquisition_location;
    public static int collectionEstimation = R.string.collection_estimation;
    public static int collectionPathKey = R.string.pref_platforms_collection_path;
    public static int collectionValue = R.string.collection_value_label;
    public static int comment = R.string.comment;
    public static int condition = R.string.condition;
    public static int conditionBox = R.string.condition_box;
    public static int conditionManual = R.string.condition_manual;
    public static int constructor = R.string.constructor;
    public static int content = R.string.content;
    public static int copies = R.string.copies;
    public static int date = R.string.date;
    public static int dateAddedNewest = R.string.sort_date_added_desc;
    public static int dateAddedOldest = R.string.sort_date_added_asc;
    public static int elements = R.string.elements;
    public static int emptyCollectionMessage = R.string.empty_collection;
    public static int errorOccurred = R.string.errorOccurred;
    public static int estimatedPrice = R.string.estimated_price;
    public static int exportInProgress = R.string.export_started;
    public static int fieldsToExport = R.string.fields_to_export;
    public static int goal = R.string.goal;
    public static int labelCountFormat = R.string.format_label_count;
    public static int labelPriceFormat = R.string.label_price_format;
    public static int languageCode = R.string.language_code;
    public static int members = R.string.members;
    public static int name = R.string.name;
    public static int platformsCollectionTitle = R.string.platforms_collection;
    public static int priority = R.string.priority;
    public static int purchasingPrice = R.string.purchasing_price;
    public static int region = R.string.region;
    public static int sortAToZ = R.string.sort_a_z;
    public static int sortAscendingFormat = R.string.format_ascending;
    public static int sortBy = R.string.sort_by;
    public static int sortDescendingFormat = R.string.format_descending;
    public static int sortZToA = R.string.sort_z_a;
    public static int tags = R.string.tags;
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
