package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.id) that code reads through the class name.
 */
public abstract class ViewIds {
    /**
     * These fields are not final, so callers read the number when ViewIds is initialised instead
     * of having it copied into their own code at compile time. If an id is renamed or removed from
     * the layouts, this class stops compiling.
     */
    public static int acquisitionLocationsCount = R.id.acquisitionLocationsCount;
    public static int acquisitionLocationsFilter = R.id.acquisitionLocationsFilter;
    public static int adView = R.id.adView;
    public static int collectionEstimationLayout = R.id.collectionEstimationLayout;
    public static int collectionEstimationText = R.id.collectionEstimationText;
    public static int collectionInformationMenuItem = R.id.collectionInformationMenuItem;
    public static int collectionValueLayout = R.id.collectionValueLayout;
    public static int collectionValueText = R.id.collectionValueText;
    public static int conditionsBoxCount = R.id.conditionsBoxCount;
    public static int conditionsBoxFilter = R.id.conditionsBoxFilter;
    public static int conditionsCount = R.id.conditionsCount;
    public static int conditionsFilter = R.id.conditionsFilter;
    public static int conditionsManualCount = R.id.conditionsManualCount;
    public static int conditionsManualFilter = R.id.conditionsManualFilter;
    public static int constructorsCount = R.id.constructorsCount;
    public static int constructorsFilter = R.id.constructorsFilter;
    public static int contentsCount = R.id.contentsCount;
    public static int contentsFilter = R.id.contentsFilter;
    public static int copiesCount = R.id.copiesCount;
    public static int copiesFilter = R.id.copiesFilter;
    public static int datesCount = R.id.datesCount;
    public static int datesFilter = R.id.datesFilter;
    public static int goalsCount = R.id.goalsCount;
    public static int goalsFilter = R.id.goalsFilter;
    public static int numberCopiesText = R.id.numberCopiesText;
    public static int numberElementsText = R.id.numberElementsText;
    public static int openCollectionButton = R.id.openCollectionButton;
    public static int openStatisticsButton = R.id.openStatisticsButton;
    public static int prioritiesCount = R.id.prioritiesCount;
    public static int prioritiesFilter = R.id.prioritiesFilter;
    public static int regionsCount = R.id.regionsCount;
    public static int regionsFilter = R.id.regionsFilter;
    public static int resultsCountText = R.id.resultsCountText;
    public static int searchMenuItem = R.id.searchMenuItem;
    public static int tagsCount = R.id.tagsCount;
    public static int tagsFilter = R.id.tagsFilter;
    public static int withAcquisitionDateCheck = R.id.withAcquisitionDateCheck;
    public static int withCommentCheck = R.id.withCommentCheck;
    public static int withoutAcquisitionDateCheck = R.id.withoutAcquisitionDateCheck;
    public static int withoutCommentCheck = R.id.withoutCommentCheck;
    /**
     * From here on the values are copied from ResourceIds, not from R.id. Reading any of them
     * first initialises ResourceIds, so each one equals that class's field at that moment. adView
     * and ad_view are separate fields with separate sources, and callers pick one by name.
     */
    public static int ad_view = ResourceIds.ad_view;
    public static int add_picture_button = ResourceIds.add_picture_button;
    public static int cancel_button = ResourceIds.cancel_button;
    public static int change_picture_button = ResourceIds.change_picture_button;
    public static int columns_action = ResourceIds.columns_action;
    public static int delete_button = ResourceIds.delete_button;
    public static int edit_button = ResourceIds.edit_button;
    public static int form_container = ResourceIds.form_container;
    public static int menu_group = ResourceIds.menu_group;
    public static int move_to_collection_button = ResourceIds.move_to_collection_button;
    public static int name_text = ResourceIds.name_text;
    public static int picture_image = ResourceIds.picture_image;
    public static int premium_hint = ResourceIds.premium_hint;
    public static int refresh_action = ResourceIds.refresh_action;
    public static int save_button = ResourceIds.save_button;
    public static int settings_action = ResourceIds.settings_action;
    public static int sort_action = ResourceIds.sort_action;
}
