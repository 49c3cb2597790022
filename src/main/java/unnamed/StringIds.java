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
}
