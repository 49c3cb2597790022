/*
 * Shows a member's accessory collection as a list that can be searched, sorted and filtered, and
 * offers collection statistics and file export, all through HTTP requests to the collection site.
 * Sorting lives in sortHelper, which is built in onCreate. Filter choices live in filterState,
 * which is built in onViewCreated. Both are read when buildSearchUrl and exportCollection build
 * their query strings, so those methods need onViewCreated to have run first. Filter changes close
 * the overlay panel and reload the list through the base class. Statistics and export requests run
 * on executor and pass their response back to the main thread through mainHandler, where a
 * fragment-gone check runs before any view is touched.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared search, filter and statistics state for the accessory collection screen; being
 * abstract, it is only ever used through a subclass.
 */
public abstract class AccessoryCollectionFragment extends BaseFragment2 implements ReloadHost, FilterListener, FilterablePanel {
    public SharedPreferences preferences;

    /**
     * Each of these keys names one multi-choice filter in filterState. buildSearchUrl and
     * exportCollection write their request parameter names as separate literals, so renaming one
     * of these constants changes only the controller key, not what is sent.
     */
    public final String constructorsKey = "constructors";
    public final String copiesKey = "copies";
    public final String conditionsKey = "conditions";
    public final String conditionsBoxKey = "conditions-box";
    public final String conditionsManualKey = "conditions-manual";
    public final String contentsKey = "contents";
    public final String regionsKey = "regions";
    public final String goalsKey = "goals";
    public final String datesKey = "dates";
    public final String categoriesKey = "categories";
    public final String prioritiesKey = "priorities";
    public final String tagsKey = "tags";
    public final String acquisitionLocationsKey = "acquisition-locations";
    /**
     * Unlike the list keys above, these four flags use the constant itself as the request
     * parameter name, e.g. "&withComment=true", so renaming one changes what the server receives.
     * They are stored through setChecked and are never passed to registerKey.
     */
    public final String withCommentKey = "withComment";
    public final String withoutCommentKey = "withoutComment";
    public final String withAcquisitionDateKey = "withAcquisitionDate";
    public final String withoutAcquisitionDateKey = "withoutAcquisitionDate";

    /**
     * Created in onCreate, so the sort order exists before the view does; getSort supplies the
     * sort parameter of both search and export requests.
     */
    public SortController sortHelper;
    /**
     * Built in onViewCreated; its selected fields become the fieldsToExport parameter of an
     * export.
     */
    public FieldSelector filterHelper;
    /**
     * Created in onViewCreated with the getAllFilters URL, so every method that reads it,
     * buildSearchUrl included, assumes the view has already been created.
     */
    public RemoteListController filterState;

    /**
     * The four statistics start at -1 as a "not loaded" marker. onCollectionInfoLoaded overwrites
     * them, and showCollectionInfo hides the value and estimation rows while they still equal -1.
     */
    public int numberElements = -1;
    public int numberCopies = -1;
    public float collectionValue = -1;
    public float collectionEstimation = -1;
    /**
     * Stays null until a statistics response is parsed; it is passed as the last argument of the
     * price format string.
     */
    public String deviseCode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // fabEnabled and titleRes are assigned before super.onCreate, so they already hold these
        // values if the base implementation reads them during its own creation.
        fabEnabled = true;
        titleRes = StringRes.collectionTitle;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new AccessoryAdapter(items, this, false);
        // sortHelper must exist before setupSortOptions or buildSearchUrl run, which is why it is
        // built here rather than together with the view.
        sortHelper = new SortController(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assigned before delegating, so the field already holds the search action id if the base
        // implementation looks it up while building the menu.
        searchMenuId = ResourceIds.action_search;
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the filter panel, but first fetches the available filter values when filterState
     * reports it is not ready. In that case only the refresh spinner is started here, and
     * showFilterDialog is the method that turns it off.
     */
    public void reloadCollection() {
        if (!filterState.isReady()) {
            swipeRefresh.setRefreshing(true);
            filterState.load();
        }
        else showFilterDialog();
    }

    @Override
    public void resetFilters() {
        // Reloads through the base class, then flags filterState with markRefreshPending; the flag
        // is raised only after the reload request has been made.
        super.reload();
        filterState.markRefreshPending();
    }

    public void onItemSelected(Object object, int position) {

    }

    public void onItemChanged(Object object, int newPosition) {

    }

    /**
     * Builds one owned accessory from a collection row. Every field is read with a get method that
     * throws JSONException when the key is absent, so one missing field rejects the whole element.
     * Two ids are kept apart: "accessory_id" identifies the catalogue accessory in the base, while
     * "id" becomes the collection id of this owned copy. For example, {"accessory_id": 12, "id":
     * 40} gives base id 12 and collection id 40. Both prices arrive as doubles and are narrowed to
     * float.
     */
    @Override
    public Accessory parseGameFromJson(JSONObject element) throws JSONException {
        return new Accessory.OwnedAccessoryBuilder().
                setBase(new AccessoryBase.AccessoryBaseBuilder().setReleaseDate(element.getString("release_date")).setPicture(
                        element.getString("picture")).setName(element.getString("name")).
                        setCategory(new AccessoryCategory(contextRef.get(), element.getInt("accessory_category_id"))).
                        setId(element.getInt("accessory_id")).
                        setNumberOwners(element.getInt("numberOwners")).
                        setConstructor(new ConstructorInfo(element.getString("constructor_name"), element.getInt("constructor_id")))).
                setCollectionId(element.getInt("id")).
                setUploadedPicture(element.getString("uploaded_picture")).
                setComment(element.getString("comment")).setTags(element.getString("tags")).
                setPriority(new PriorityOption(contextRef.get(), element.getInt("element_priority_id"))).
                setAcquisitionLocation(element.getString("acquisition_location")).
                setEstimatedPrice((float) element.getDouble("estimated_price")).
                setAcquisitionDate(element.getString("acquisition_date"))
                .setCondition(new ConditionOption(contextRef.get(), element.getInt("element_condition_id")))
                .setConditionBox(new ConditionOption(contextRef.get(), element.getInt("box_condition_id")))
                .setConditionManual(new ConditionOption(contextRef.get(), element.getInt("manual_condition_id"))).setContent(new CategoryOption(contextRef.get(), element.getInt("element_content_id"))).
                setRegion(new RegionOption(contextRef.get(), element.getInt("element_region_id"))).
                setGoal(new GoalOption(contextRef.get(), element.getInt("element_goal_id"))).setPrice((float) element.getDouble("purchasing_price")).
                setCopies(element.getInt("copies")).build(contextRef.get());
    }

    /**
     * Only memberId is part of this base; no query text or filter value is included in it.
     */
    @Override
    public String getSuggestUrlBase() {
        return "https://collectionsite.example/accessories-collection/?autoCompletion=true&memberId=" + memberId;
    }

    /**
     * Always appends every parameter: the encoded query, the sort code, each filter list, the four
     * boolean flags and the inherited offset and limit paging window. Only pendingQuery passes
     * through Uri.encode; checked values are inserted exactly as getCheckedValues returns them.
     * For example, with withComment ticked and withoutComment not, the string contains
     * "&withComment=true&withoutComment=false".
     */
    @Override
    public String buildSearchUrl() {
        return "https://collectionsite.example/accessories-collection/?getElementsAndPages=true&memberId=" + memberId + "&query=" +
                Uri.encode(pendingQuery) + "&sort=" + sortHelper.getSort() + "&contents=" + filterState.getCheckedValues(contentsKey) +
                "&conditions=" + filterState.getCheckedValues(conditionsKey) + "&conditions-box="+ filterState.getCheckedValues(conditionsBoxKey) + "&conditions-manual=" + filterState.getCheckedValues(conditionsManualKey) +
                "&dates=" + filterState.getCheckedValues(datesKey) + "&categories=" +
                filterState.getCheckedValues(categoriesKey) + "&priorities=" + filterState.getCheckedValues(prioritiesKey) + "&regions=" +
                filterState.getCheckedValues(regionsKey) + "&copies=" + filterState.getCheckedValues(copiesKey) + "&goals=" +
                filterState.getCheckedValues(goalsKey) + "&constructors=" + filterState.getCheckedValues(constructorsKey) + "&tags=" +
                filterState.getCheckedValues(tagsKey) + "&" + withCommentKey + "=" + filterState.isChecked(withCommentKey) + "&" + withoutCommentKey + "=" + filterState.isChecked(withoutCommentKey) + "&" + withAcquisitionDateKey + "=" + filterState.isChecked(withAcquisitionDateKey)
                + "&" + withoutAcquisitionDateKey + "=" + filterState.isChecked(withoutAcquisitionDateKey) + "&" + acquisitionLocationsKey + "=" + filterState.getCheckedValues(acquisitionLocationsKey) + "&offset=" + offset + "&limit=" + limit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter source URL carries memberId and the language code from resources, so the
        // controller is bound to this member and this language.
        filterState = new RemoteListController(this, activityRef.get(),  "https://collectionsite.example/accessories-collection/?getAllFilters=true&memberId=" + memberId + "&language=" + getText(StringRes.languageCode));
        // These display labels and the filterTypes codes below are parallel arrays, so position i
        // of one labels position i of the other. For example, index 11 pairs the acquisition date
        // label with "acquisition_date". Both arrays must keep the same 18 entries in the same
        // order.
        String[] filterTypesDisplay = new String[]{getText(StringRes.name).toString(), getText(StringRes.date).toString(), getText(StringRes.category).toString(), getText(StringRes.constructor).toString(), getText(StringRes.content).toString(),
                getText(StringRes.region).toString(), getText(StringRes.goal).toString(), getText(StringRes.condition).toString(), getText(StringRes.conditionBox).toString(),
                getText(StringRes.conditionManual).toString(), getText(StringRes.priority).toString(), getText(StringRes.acquisitionDate).toString(), getText(StringRes.acquisitionLocation).toString(), getText(StringRes.copies).toString(), getText(StringRes.purchasingPrice).toString(), getText(StringRes.estimatedPrice).toString(), getText(StringRes.comment).toString(), getText(StringRes.tags).toString()};
        String[] filterTypes = new String[]{"name", "date", "category", "constructor", "content", "region", "goal", "condition", "condition_box", "condition_manual", "priority", "acquisition_date", "acquisition_location", "copies", "purchasing_price", "estimated_price", "comment", "tags"};
        // The selector is titled with the export-fields string, and its selection feeds
        // fieldsToExport in exportCollection, so these codes choose which columns an export
        // contains.
        filterHelper = new FieldSelector(this, activityRef.get(), filterTypesDisplay, filterTypes, StringRes.exportFieldsTitle);
        // Registers the thirteen multi-choice keys, chaining because registerKey returns the
        // controller; the four boolean flags are left out and are written only through setChecked.
        filterState.registerKey(contentsKey).registerKey(regionsKey).registerKey(goalsKey).registerKey(conditionsKey).registerKey(constructorsKey).registerKey(copiesKey).registerKey(datesKey).registerKey(prioritiesKey).registerKey(categoriesKey).registerKey(tagsKey).registerKey(conditionsBoxKey).registerKey(acquisitionLocationsKey).registerKey(conditionsManualKey);
    }

    /**
     * The message is shown on the calling thread before the blocking export request is handed to
     * executor; exportCollection then posts its result back through mainHandler.
     */
    @Override
    public void onExportRequested(String fileFormat) {
        AppHelpers.showMessage(contextRef.get(), StringRes.exportInProgress);
        executor.execute(() -> {
            exportCollection(fileFormat);
        });
    }

    /**
     * Each click handler from here down opens the choice dialog for one registered key, titled
     * with the matching string resource; showFilterDialog wires them to the panel's buttons.
     */
    private void onRegionsClick(View view) {
        filterState.showChoiceDialog(regionsKey, StringRes.region);
    }

    private void onCopiesClick(View view) {
        filterState.showChoiceDialog(copiesKey, StringRes.copies);
    }

    private void onGoalsClick(View view) {
        filterState.showChoiceDialog(goalsKey, StringRes.goal);
    }

    public final void onCategoriesClick(View view) {
        filterState.showChoiceDialog(categoriesKey, StringRes.category);
    }

    public final void onConditionsClick(View view) {
        filterState.showChoiceDialog(conditionsKey, StringRes.condition);
    }

    public final void onConditionsBoxClick(View view) {
        filterState.showChoiceDialog(conditionsBoxKey, StringRes.conditionBox);
    }

    public final void onConditionsManualClick(View view) {
        filterState.showChoiceDialog(conditionsManualKey, StringRes.conditionManual);
    }

    public final void onPrioritiesClick(View view) {
        filterState.showChoiceDialog(prioritiesKey, StringRes.priority);
    }

    public final void onTagsClick(View view) {
        filterState.showChoiceDialog(tagsKey, StringRes.tags);
    }

    public final void onAcquisitionLocationsClick(View view) {
        filterState.showChoiceDialog(acquisitionLocationsKey, StringRes.acquisitionLocation);
    }

    public final void onDatesClick(View view) {
        filterState.showChoiceDialog(datesKey, StringRes.date);
    }

    public final void onContentsClick(View view) {
        filterState.showChoiceDialog(contentsKey, StringRes.content);
    }

    public final void onConstructorsClick(View view) {
        filterState.showChoiceDialog(constructorsKey, StringRes.constructor);
    }

    /**
     * The panel is inflated again from the layout on every call, so the checkbox and button wiring
     * is repeated each time. The first check stops everything when AppHelpers reports the fragment
     * as gone.
     */
    @Override
    public void showFilterDialog() {
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Clears the spinner that reloadCollection starts when the filter values had to be loaded
        // first.
        swipeRefresh.setRefreshing(false);
        // Inflated against the overlay container with attachToRoot false, so layout parameters
        // come from that container while the view is only added later by
        // clearThenAddViewToHiddenPanel.
        View collectionPanel = layoutInflater.inflate(LayoutIds.collectionFilters, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner(contextRef.get(), (AdView) collectionPanel.findViewById(ResourceIds.adView), null, null);

        CheckBox commentBox = collectionPanel.findViewById(ResourceIds.withCommentCheckBox);
        // setChecked runs before the listener is attached, so restoring the stored state does not
        // fire onWithCommentChanged and start a reload; the three boxes below keep the same order.
        commentBox.setChecked(filterState.isChecked(withCommentKey));
        commentBox.setOnCheckedChangeListener(this::onWithCommentChanged);

        CheckBox withoutCommentBox = collectionPanel.findViewById(ResourceIds.withoutCommentCheckBox);
        withoutCommentBox.setChecked(filterState.isChecked(withoutCommentKey));
        withoutCommentBox.setOnCheckedChangeListener(this::onWithoutCommentChanged);

        CheckBox acquisitionDateBox = collectionPanel.findViewById(ResourceIds.withAcquisitionDateCheckBox);
        acquisitionDateBox.setChecked(filterState.isChecked(withAcquisitionDateKey));
        acquisitionDateBox.setOnCheckedChangeListener(this::onWithAcquisitionDateChanged);

        CheckBox withoutDateAcquisitionBox = collectionPanel.findViewById(ResourceIds.withoutAcquisitionDateCheckBox);
        withoutDateAcquisitionBox.setChecked(filterState.isChecked(withoutAcquisitionDateKey));
        withoutDateAcquisitionBox.setOnCheckedChangeListener(this::onWithoutAcquisitionDateChanged);

        TextView textView = collectionPanel.findViewById(ResourceIds.elementsCountText);
        // totalElements is inherited from the base class, unlike numberElements, which only the
        // statistics panel shows.
        textView.setText(getString(StringRes.countFormat, getText(StringRes.elements), totalElements));
        collectionPanel.findViewById(ResourceIds.constructorsFilterButton).setOnClickListener(this::onConstructorsClick);

        // Filtres avancés
        collectionPanel.findViewById(ResourceIds.contentsFilterButton).setOnClickListener(this::onContentsClick);
        collectionPanel.findViewById(ResourceIds.regionsFilterButton).setOnClickListener(this::onRegionsClick);
        collectionPanel.findViewById(ResourceIds.copiesFilterButton).setOnClickListener(this::onCopiesClick);
        collectionPanel.findViewById(ResourceIds.goalsFilterButton).setOnClickListener(this::onGoalsClick);
        collectionPanel.findViewById(ResourceIds.datesFilterButton).setOnClickListener(this::onDatesClick);
        collectionPanel.findViewById(ResourceIds.categoriesFilterButton).setOnClickListener(this::onCategoriesClick);
        collectionPanel.findViewById(ResourceIds.conditionsFilterButton).setOnClickListener(this::onConditionsClick);

        collectionPanel.findViewById(ResourceIds.conditionsBoxFilterButton).setOnClickListener(this::onConditionsBoxClick);
        collectionPanel.findViewById(ResourceIds.conditionsManualFilterButton).setOnClickListener(this::onConditionsManualClick);

        collectionPanel.findViewById(ResourceIds.prioritiesFilterButton).setOnClickListener(this::onPrioritiesClick);
        collectionPanel.findViewById(ResourceIds.tagsFilterButton).setOnClickListener(this::onTagsClick);
        collectionPanel.findViewById(ResourceIds.acquisitionLocationsFilterButton).setOnClickListener(this::onAcquisitionLocationsClick);

        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(collectionPanel);
        // Must follow the add above. bindFilterLabels looks up the count views through the overlay
        // container rather than through collectionPanel, so called earlier it would find no count
        // views, or those of a previous panel.
        bindFilterLabels();
    }

    @Override
    public void bindFilterLabels() {
        // Searching the overlay container finds the count views only once showFilterDialog has
        // added the panel. Each view found is handed to updateCountView together with its key.
        View collectionPanel = ((MainActivityHost) activityRef.get()).getOverlayContainer();
        filterState.updateCountView(constructorsKey, collectionPanel.findViewById(ResourceIds.constructorsCount));
        filterState.updateCountView(contentsKey, collectionPanel.findViewById(ResourceIds.contentsCount));
        filterState.updateCountView(regionsKey, collectionPanel.findViewById(ResourceIds.regionsCount));
        filterState.updateCountView(copiesKey, collectionPanel.findViewById(ResourceIds.copiesCount));
        filterState.updateCountView(goalsKey, collectionPanel.findViewById(ResourceIds.goalsCount));
        filterState.updateCountView(datesKey, collectionPanel.findViewById(ResourceIds.datesCount));
        filterState.updateCountView(categoriesKey, collectionPanel.findViewById(ResourceIds.categoriesCount));
        filterState.updateCountView(conditionsKey, collectionPanel.findViewById(ResourceIds.conditionsCount));
        filterState.updateCountView(conditionsBoxKey, collectionPanel.findViewById(ResourceIds.conditionsBoxCount));
        filterState.updateCountView(conditionsManualKey, collectionPanel.findViewById(ResourceIds.conditionsManualCount));
        filterState.updateCountView(prioritiesKey, collectionPanel.findViewById(ResourceIds.prioritiesCount));
        filterState.updateCountView(tagsKey, collectionPanel.findViewById(ResourceIds.tagsCount));
        filterState.updateCountView(acquisitionLocationsKey, collectionPanel.findViewById(ResourceIds.acquisitionLocationsCount));
    }

    /**
     * Only the collection-info action is handled here, returning true to consume the event; every
     * other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ResourceIds.actionCollectionInfo) {
            startCollectionLoad();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every checkbox change ends here: the overlay is hidden and the list is reloaded at once, so
     * toggling one flag also closes the filter panel.
     */
    @Override
    public void onFiltersChanged() {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        super.reload();
    }

    /**
     * Each of these four listeners stores the new value before calling onFiltersChanged, so the
     * flag is already in filterState when the reload starts. withComment and withoutComment are
     * stored independently, and both may be true at the same time.
     */
    public final void onWithCommentChanged(CompoundButton view, boolean newValue) {
        filterState.setChecked(withCommentKey, newValue);
        onFiltersChanged();
    }

    public final void onWithoutCommentChanged(CompoundButton view, boolean newValue) {
        filterState.setChecked(withoutCommentKey, newValue);
        onFiltersChanged();
    }

    public final void onWithAcquisitionDateChanged(CompoundButton view, boolean newValue) {
        filterState.setChecked(withAcquisitionDateKey, newValue);
        onFiltersChanged();
    }

    public final void onWithoutAcquisitionDateChanged(CompoundButton view, boolean newValue) {
        filterState.setChecked(withoutAcquisitionDateKey, newValue);
        onFiltersChanged();
    }

    /**
     * Starts the spinner on the main thread and moves the blocking statistics request to executor;
     * showCollectionInfo is where the spinner is turned off.
     */
    private void startCollectionLoad() {
        swipeRefresh.setRefreshing(true);
        executor.execute(this::fetchCollectionInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the activity title as soon as the fragment is attached, apart from the titleRes
        // assigned in onCreate.
        requireActivity().setTitle(StringRes.collectionToolbarTitle);
    }

    /**
     * Builds the statistics panel from the fields that onCollectionInfoLoaded fills. It adds the
     * panel with addViewToHiddenPanel, not with the clearThenAddViewToHiddenPanel call the filter
     * panel uses.
     */
    private void showCollectionInfo() {
        swipeRefresh.setRefreshing(false);
        View collectionPanel = layoutInflater.inflate(LayoutIds.collectionInformation, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        TextView numberElementsBox = collectionPanel.findViewById(ResourceIds.numberElementsText);
        numberElementsBox.setText(getString(StringRes.countFormat, getText(StringRes.elements), numberElements));
        TextView numberCopiesBox = collectionPanel.findViewById(ResourceIds.numberCopiesText);
        numberCopiesBox.setText(getString(StringRes.countFormat, getText(StringRes.copies), numberCopies));

        LinearLayout collectionValueLayout = collectionPanel.findViewById(ResourceIds.collectionValueLayout);
        // The -1 marker hides the row. For example, a collection_value of 125.5 fills priceFormat
        // with the label, 125.5 and deviseCode. Comparing the float to -1 is exact because both
        // the initial value and a parsed -1 convert to exactly -1.0f.
        if (collectionValue == -1) {
            collectionValueLayout.setVisibility(View.GONE);
        }
        else {
            TextView collectionValueBox = collectionValueLayout.findViewById(ResourceIds.collectionValueText);
            collectionValueBox.setText(getString(StringRes.priceFormat, getText(StringRes.collectionValue), collectionValue, deviseCode));
        }

        LinearLayout collectionEstimationLayout = collectionPanel.findViewById(ResourceIds.collectionEstimationLayout);
        // Same rule for the estimation row; each row is shown or hidden on its own value.
        if (collectionEstimation == -1) {
            collectionEstimationLayout.setVisibility(View.GONE);
        }
        else {
            TextView collectionPriceBox = collectionEstimationLayout.findViewById(ResourceIds.collectionEstimationText);
            collectionPriceBox.setText(getString(StringRes.priceFormat, getText(StringRes.collectionEstimation), collectionEstimation, deviseCode));
        }

        View collectionPageButton = collectionPanel.findViewById(ResourceIds.collectionPageButton);
        collectionPageButton.setOnClickListener(this::openCollectionPage);

        View statisticsPageButton = collectionPanel.findViewById(ResourceIds.statisticsPageButton);
        statisticsPageButton.setOnClickListener(this::openStatisticsPage);
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(collectionPanel);
    }

    /**
     * Appends the stored collection path preference to the site URL. Any exception from
     * startActivity, such as having no app that handles ACTION_VIEW, becomes a toast.
     */
    public final void openCollectionPage(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://collectionsite.example/accessories-collection/" + NetworkUtils.getPreference(contextRef.get(), StringRes.collectionPathKey, null))));
        } catch (Exception ex) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    /**
     * The statistics page is addressed by memberId alone, so it needs no stored preference.
     */
    public final void openStatisticsPage(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://collectionsite.example/accessories-collection/statistics/" + memberId)));
        } catch (Exception ex) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    /**
     * sortOptions and sortType are parallel, so the label at position i sends code i. For example,
     * index 14 shows ascending acquisition date and sends "purchasing_date_asc", and index 4 shows
     * ascending purchasing price and sends "price_asc". Both arrays must keep the same 34 entries
     * in the same order.
     */
    public void setupSortOptions() {
        String[] sortOptions = new String[]{getText(StringRes.sortDateAddedDesc).toString(), getText(StringRes.sortDateAddedAsc).toString(), getText(StringRes.sortAZ).toString(), getText(StringRes.sortZA).toString(),
                getString(StringRes.ascendingFormat, getText(StringRes.purchasingPrice)), getString(StringRes.descendingFormat, getText(StringRes.purchasingPrice)), getString(StringRes.ascendingFormat, getText(StringRes.estimatedPrice)), getString(StringRes.descendingFormat, getText(StringRes.estimatedPrice)),
                getString(StringRes.ascendingFormat, getText(StringRes.constructor)), getString(StringRes.descendingFormat, getText(StringRes.constructor)), getString(StringRes.ascendingFormat, getText(StringRes.members)), getString(StringRes.descendingFormat, getText(StringRes.members)),
                getString(StringRes.ascendingFormat, getText(StringRes.date)), getString(StringRes.descendingFormat, getText(StringRes.date)), getString(StringRes.ascendingFormat, getText(StringRes.acquisitionDate)), getString(StringRes.descendingFormat, getText(StringRes.acquisitionDate)),
                getString(StringRes.ascendingFormat, getText(StringRes.region)), getString(StringRes.descendingFormat, getText(StringRes.region)), getString(StringRes.ascendingFormat, getText(StringRes.content)), getString(StringRes.descendingFormat, getText(StringRes.content)),
                getString(StringRes.ascendingFormat, getText(StringRes.goal)), getString(StringRes.descendingFormat, getText(StringRes.goal)), getString(StringRes.ascendingFormat, getText(StringRes.copies)), getString(StringRes.descendingFormat, getText(StringRes.copies)),
                getString(StringRes.ascendingFormat, getText(StringRes.condition)), getString(StringRes.descendingFormat, getText(StringRes.condition)), getString(StringRes.ascendingFormat, getText(StringRes.conditionBox)), getString(StringRes.descendingFormat, getText(StringRes.conditionBox)),
                getString(StringRes.ascendingFormat, getText(StringRes.conditionManual)), getString(StringRes.descendingFormat, getText(StringRes.conditionManual)), getString(StringRes.ascendingFormat, getText(StringRes.category)), getString(StringRes.descendingFormat, getText(StringRes.category)),
                getString(StringRes.ascendingFormat, getText(StringRes.priority)), getString(StringRes.descendingFormat, getText(StringRes.priority))};
        String[] sortType = new String[]{"date_added_desc", "date_added_asc", "a_z", "z_a",
                "price_asc", "price_desc", "estimated_price_asc", "estimated_price_desc", "constructor_asc", "constructor_desc", "members_asc", "members_desc", "date_asc", "date_desc", "purchasing_date_asc",
                "purchasing_date_desc", "region_asc", "region_desc", "content_asc", "content_desc", "goal_asc", "goal_desc", "copies_asc", "copies_desc", "condition_asc", "condition_desc", "condition_box_asc",
                "condition_box_desc", "condition_manual_asc", "condition_manual_desc", "category_asc", "category_desc", "priority_asc", "priority_desc"};

        sortHelper.showDialog(sortOptions, sortType, activityRef.get(), StringRes.sortDialogTitle);
    }

    /**
     * Runs on the main thread through mainHandler. A null body or the literal "FATAL_ERROR" counts
     * as a failed request. The fields are assigned one at a time, so if a later key such as
     * "devise_code" is missing, the earlier fields keep their new values. In that case the panel
     * is not shown and the loading error message appears instead.
     */
    public final void onCollectionInfoLoaded(String body) {
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (body != null && !body.equals("FATAL_ERROR")) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                numberElements = jsonObject.getInt("number_elements");
                numberCopies = jsonObject.getInt("number_copies");
                collectionValue = (float) jsonObject.getDouble("collection_value");
                collectionEstimation = (float) jsonObject.getDouble("collection_estimation");
                deviseCode = jsonObject.getString("devise_code");
                showCollectionInfo();
            } catch (JSONException e) {
                e.printStackTrace();
                AppHelpers.showMessage(contextRef.get(), StringRes.loadingError);
            }
        } else {
            AppHelpers.showMessage(contextRef.get(), StringRes.loadingError);
        }
    }

    /**
     * Runs on an executor thread, where the request blocks. The body, which may be null, is then
     * posted to the main thread, because views may only be touched there.
     */
    public final void fetchCollectionInfo() {
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        String body = UrlBuilder.post("https://collectionsite.example/accessories-collection/", "getCollectionInformation=true&memberId=" + memberId + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPass(contextRef.get()));
        mainHandler.post(() -> onCollectionInfoLoaded(body));
    }

    /**
     * Expects a JSON array whose element at index 1 is the address to open; index 0 is never read.
     * The fragment check comes first because this runs later, posted from the export thread.
     */
    public final void onExportLinkLoaded(String body) {
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (body != null && !body.equals("FATAL_ERROR")) {
            try {
                JSONArray jsonArray = new JSONArray(body);
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(jsonArray.getString(1))));
            } catch (Exception ex) {
                AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
            }
        } else {
            AppHelpers.showMessage(contextRef.get(), StringRes.loadingError);
        }
    }

    /**
     * Sends the same filter set as buildSearchUrl in a different parameter order. It leaves out
     * offset and limit and adds the chosen fields, the file format and the sort code.
     */
    public final void exportCollection(String fileFormat) {
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        String body = UrlBuilder.post("https://collectionsite.example/accessories-collection/", "exportCollection=true&memberId=" + memberId + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get()) +
                "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(contextRef.get()) + "&query=" +
                Uri.encode(pendingQuery) + "&contents=" + filterState.getCheckedValues(contentsKey) +
                "&dates=" + filterState.getCheckedValues(datesKey) + "&categories=" +
                filterState.getCheckedValues(categoriesKey) + "&priorities=" + filterState.getCheckedValues(prioritiesKey) + "&regions=" +
                filterState.getCheckedValues(regionsKey) + "&copies=" + filterState.getCheckedValues(copiesKey) + "&goals=" +
                filterState.getCheckedValues(goalsKey) + "&conditions=" + filterState.getCheckedValues(conditionsKey) + "&conditions-box=" + filterState.getCheckedValues(conditionsBoxKey) + "&conditions-manual=" + filterState.getCheckedValues(conditionsManualKey) + "&constructors=" + filterState.getCheckedValues(constructorsKey) + "&tags=" +
                filterState.getCheckedValues(tagsKey) + "&" + withCommentKey + "=" + filterState.isChecked(withCommentKey) + "&" + withoutCommentKey + "=" + filterState.isChecked(withoutCommentKey) + "&" + withAcquisitionDateKey + "=" + filterState.isChecked(withAcquisitionDateKey)
                + "&" + withoutAcquisitionDateKey + "=" + filterState.isChecked(withoutAcquisitionDateKey) + "&" + acquisitionLocationsKey + "=" + filterState.getCheckedValues(acquisitionLocationsKey)
                + "&fieldsToExport=" + filterHelper.getSelectedFields() + "&fileFormat=" + fileFormat + "&sort=" + sortHelper.getSort());
        // Hands the response to the main thread, where onExportLinkLoaded repeats the fragment
        // check before starting an activity.
        mainHandler.post(() -> onExportLinkLoaded(body));
    }
}
