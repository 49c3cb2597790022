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

public abstract class AccessoryCollectionFragment extends BaseFragment2 implements ReloadHost, FilterListener, FilterablePanel {
    public SharedPreferences preferences;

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
    public final String withCommentKey = "withComment";
    public final String withoutCommentKey = "withoutComment";
    public final String withAcquisitionDateKey = "withAcquisitionDate";
    public final String withoutAcquisitionDateKey = "withoutAcquisitionDate";

    public SortController sortHelper;
    public FieldSelector filterHelper;
    public FilterState filterState;

    public int numberElements = -1;
    public int numberCopies = -1;
    public float collectionValue = -1;
    public float collectionEstimation = -1;
    public String deviseCode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hasOptionsMenu = true;
        titleRes = StringRes.collectionTitle;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new AccessoryAdapter(appContext, this, false);
        sortHelper = new SortController(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenuRes = ResourceIds.collectionMenu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void reloadCollection() {
        if (!filterState.isLoaded()) {
            refreshLayout.setRefreshing(true);
            filterState.loadFilters();
        }
        else addCollectionPanel();
    }

    @Override
    public void onResume() {
        super.refreshView();
        filterState.refresh();
    }

    public void onItemSelected(Object object, int position) {

    }

    public void onItemChanged(Object object, int newPosition) {

    }

    @Override
    public Accessory parseAccessory(JSONObject element) throws JSONException {
        return new Accessory.OwnedAccessoryBuilder().
                setAccessoryBase(new AccessoryBase.AccessoryBaseBuilder().setReleaseDate(element.getString("release_date")).setPicture(
                        element.getString("picture")).setName(element.getString("name")).
                        setCategory(new AccessoryCategory(contextRef.get(), element.getInt("accessory_category_id"))).
                        setAccessoryId(element.getInt("accessory_id")).
                        setNumberOwners(element.getInt("numberOwners")).
                        setConstructor(new ConstructorInfo(element.getString("constructor_name"), element.getInt("constructor_id")))).
                setId(element.getInt("id")).
                setUploadedPicture(element.getString("uploaded_picture")).
                setComment(element.getString("comment")).setTags(element.getString("tags")).
                setPriority(new Decoration(contextRef.get(), element.getInt("element_priority_id"))).
                setAcquisitionLocation(element.getString("acquisition_location")).
                setEstimatedPrice((float) element.getDouble("estimated_price")).
                setAcquisitionDate(element.getString("acquisition_date"))
                .setCondition(new Button2(contextRef.get(), element.getInt("element_condition_id")))
                .setBoxCondition(new Button2(contextRef.get(), element.getInt("box_condition_id")))
                .setManualCondition(new Button2(contextRef.get(), element.getInt("manual_condition_id"))).setContent(new CategoryOption(contextRef.get(), element.getInt("element_content_id"))).
                setRegion(new Banner(contextRef.get(), element.getInt("element_region_id"))).
                setGoal(new ConditionOption(contextRef.get(), element.getInt("element_goal_id"))).setPurchasingPrice((float) element.getDouble("purchasing_price")).
                setCopies(element.getInt("copies")).build(contextRef.get());
    }

    @Override
    public String getAutoCompleteUrl() {
        return "https://collectionsite.example/accessories-collection/?autoCompletion=true&memberId=" + memberId;
    }

    @Override
    public String getElementsAndPagesUrl() {
        return "https://collectionsite.example/accessories-collection/?getElementsAndPages=true&memberId=" + memberId + "&query=" +
                Uri.encode(query) + "&sort=" + sortHelper.getSort() + "&contents=" + filterState.getSelection(contentsKey) +
                "&conditions=" + filterState.getSelection(conditionsKey) + "&conditions-box="+ filterState.getSelection(conditionsBoxKey) + "&conditions-manual=" + filterState.getSelection(conditionsManualKey) +
                "&dates=" + filterState.getSelection(datesKey) + "&categories=" +
                filterState.getSelection(categoriesKey) + "&priorities=" + filterState.getSelection(prioritiesKey) + "&regions=" +
                filterState.getSelection(regionsKey) + "&copies=" + filterState.getSelection(copiesKey) + "&goals=" +
                filterState.getSelection(goalsKey) + "&constructors=" + filterState.getSelection(constructorsKey) + "&tags=" +
                filterState.getSelection(tagsKey) + "&" + withCommentKey + "=" + filterState.isChecked(withCommentKey) + "&" + withoutCommentKey + "=" + filterState.isChecked(withoutCommentKey) + "&" + withAcquisitionDateKey + "=" + filterState.isChecked(withAcquisitionDateKey)
                + "&" + withoutAcquisitionDateKey + "=" + filterState.isChecked(withoutAcquisitionDateKey) + "&" + acquisitionLocationsKey + "=" + filterState.getSelection(acquisitionLocationsKey) + "&offset=" + offset + "&limit=" + limit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterState = new FilterState(this, hostActivityRef.get(),  "https://collectionsite.example/accessories-collection/?getAllFilters=true&memberId=" + memberId + "&language=" + getText(StringRes.languageCode));
        String[] filterTypesDisplay = new String[]{getText(StringRes.name).toString(), getText(StringRes.date).toString(), getText(StringRes.category).toString(), getText(StringRes.constructor).toString(), getText(StringRes.content).toString(),
                getText(StringRes.region).toString(), getText(StringRes.goal).toString(), getText(StringRes.condition).toString(), getText(StringRes.conditionBox).toString(),
                getText(StringRes.conditionManual).toString(), getText(StringRes.priority).toString(), getText(StringRes.acquisitionDate).toString(), getText(StringRes.acquisitionLocation).toString(), getText(StringRes.copies).toString(), getText(StringRes.purchasingPrice).toString(), getText(StringRes.estimatedPrice).toString(), getText(StringRes.comment).toString(), getText(StringRes.tags).toString()};
        String[] filterTypes = new String[]{"name", "date", "category", "constructor", "content", "region", "goal", "condition", "condition_box", "condition_manual", "priority", "acquisition_date", "acquisition_location", "copies", "purchasing_price", "estimated_price", "comment", "tags"};
        filterHelper = new FieldSelector(this, hostActivityRef.get(), filterTypesDisplay, filterTypes, StringRes.exportFieldsTitle);
        filterState.addFilter(contentsKey).addFilter(regionsKey).addFilter(goalsKey).addFilter(conditionsKey).addFilter(constructorsKey).addFilter(copiesKey).addFilter(datesKey).addFilter(prioritiesKey).addFilter(categoriesKey).addFilter(tagsKey).addFilter(conditionsBoxKey).addFilter(acquisitionLocationsKey).addFilter(conditionsManualKey);
    }

    @Override
    public void onExportRequested(String fileFormat) {
        AppHelpers.showMessage(contextRef.get(), StringRes.exportInProgress);
        executor.execute(() -> {
            exportCollection(fileFormat);
        });
    }

    private void onRegionsClick(View view) {
        filterState.showFilterDialog(regionsKey, StringRes.region);
    }

    private void onCopiesClick(View view) {
        filterState.showFilterDialog(copiesKey, StringRes.copies);
    }

    private void onGoalsClick(View view) {
        filterState.showFilterDialog(goalsKey, StringRes.goal);
    }

    public final void onCategoriesClick(View view) {
        filterState.showFilterDialog(categoriesKey, StringRes.category);
    }

    public final void onConditionsClick(View view) {
        filterState.showFilterDialog(conditionsKey, StringRes.condition);
    }

    public final void onConditionsBoxClick(View view) {
        filterState.showFilterDialog(conditionsBoxKey, StringRes.conditionBox);
    }

    public final void onConditionsManualClick(View view) {
        filterState.showFilterDialog(conditionsManualKey, StringRes.conditionManual);
    }

    public final void onPrioritiesClick(View view) {
        filterState.showFilterDialog(prioritiesKey, StringRes.priority);
    }

    public final void onTagsClick(View view) {
        filterState.showFilterDialog(tagsKey, StringRes.tags);
    }

    public final void onAcquisitionLocationsClick(View view) {
        filterState.showFilterDialog(acquisitionLocationsKey, StringRes.acquisitionLocation);
    }

    public final void onDatesClick(View view) {
        filterState.showFilterDialog(datesKey, StringRes.date);
    }

    public final void onContentsClick(View view) {
        filterState.showFilterDialog(contentsKey, StringRes.content);
    }

    public final void onConstructorsClick(View view) {
        filterState.showFilterDialog(constructorsKey, StringRes.constructor);
    }

    @Override
    public void addCollectionPanel() {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        refreshLayout.setRefreshing(false);
        View collectionPanel = layoutInflater.inflate(LayoutIds.collectionFilters, ((HiddenPanelActivity) hostActivityRef.get()).getHiddenPanel(), false);
        AdHelper.loadBanner(contextRef.get(), (AdView) collectionPanel.findViewById(ResourceIds.adView), null, null);

        CheckBox commentBox = collectionPanel.findViewById(ResourceIds.withCommentCheckBox);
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
        textView.setText(formatText(StringRes.countFormat, getText(StringRes.elements), totalCount));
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

        ((HiddenPanelActivity) hostActivityRef.get()).clearThenAddViewToHiddenPanel(collectionPanel);
        bindCounters();
    }

    @Override
    public void bindCounters() {
        View collectionPanel = ((HiddenPanelActivity) hostActivityRef.get()).getHiddenPanel();
        filterState.bindCounter(constructorsKey, collectionPanel.findViewById(ResourceIds.constructorsCount));
        filterState.bindCounter(contentsKey, collectionPanel.findViewById(ResourceIds.contentsCount));
        filterState.bindCounter(regionsKey, collectionPanel.findViewById(ResourceIds.regionsCount));
        filterState.bindCounter(copiesKey, collectionPanel.findViewById(ResourceIds.copiesCount));
        filterState.bindCounter(goalsKey, collectionPanel.findViewById(ResourceIds.goalsCount));
        filterState.bindCounter(datesKey, collectionPanel.findViewById(ResourceIds.datesCount));
        filterState.bindCounter(categoriesKey, collectionPanel.findViewById(ResourceIds.categoriesCount));
        filterState.bindCounter(conditionsKey, collectionPanel.findViewById(ResourceIds.conditionsCount));
        filterState.bindCounter(conditionsBoxKey, collectionPanel.findViewById(ResourceIds.conditionsBoxCount));
        filterState.bindCounter(conditionsManualKey, collectionPanel.findViewById(ResourceIds.conditionsManualCount));
        filterState.bindCounter(prioritiesKey, collectionPanel.findViewById(ResourceIds.prioritiesCount));
        filterState.bindCounter(tagsKey, collectionPanel.findViewById(ResourceIds.tagsCount));
        filterState.bindCounter(acquisitionLocationsKey, collectionPanel.findViewById(ResourceIds.acquisitionLocationsCount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ResourceIds.actionCollectionInfo) {
            startCollectionLoad();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFiltersChanged() {
        ((HiddenPanelActivity) hostActivityRef.get()).updateHiddenPanel();
        super.refreshView();
    }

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

    private void startCollectionLoad() {
        refreshLayout.setRefreshing(true);
        executor.execute(this::fetchCollectionInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setTitle(StringRes.collectionToolbarTitle);
    }

    private void showCollectionInfo() {
        refreshLayout.setRefreshing(false);
        View collectionPanel = layoutInflater.inflate(LayoutIds.collectionInformation, ((HiddenPanelActivity) hostActivityRef.get()).getHiddenPanel(), false);
        TextView numberElementsBox = collectionPanel.findViewById(ResourceIds.numberElementsText);
        numberElementsBox.setText(formatText(StringRes.countFormat, getText(StringRes.elements), numberElements));
        TextView numberCopiesBox = collectionPanel.findViewById(ResourceIds.numberCopiesText);
        numberCopiesBox.setText(formatText(StringRes.countFormat, getText(StringRes.copies), numberCopies));

        LinearLayout collectionValueLayout = collectionPanel.findViewById(ResourceIds.collectionValueLayout);
        if (collectionValue == -1) {
            collectionValueLayout.setVisibility(View.GONE);
        }
        else {
            TextView collectionValueBox = collectionValueLayout.findViewById(ResourceIds.collectionValueText);
            collectionValueBox.setText(formatText(StringRes.priceFormat, getText(StringRes.collectionValue), collectionValue, deviseCode));
        }

        LinearLayout collectionEstimationLayout = collectionPanel.findViewById(ResourceIds.collectionEstimationLayout);
        if (collectionEstimation == -1) {
            collectionEstimationLayout.setVisibility(View.GONE);
        }
        else {
            TextView collectionPriceBox = collectionEstimationLayout.findViewById(ResourceIds.collectionEstimationText);
            collectionPriceBox.setText(formatText(StringRes.priceFormat, getText(StringRes.collectionEstimation), collectionEstimation, deviseCode));
        }

        View collectionPageButton = collectionPanel.findViewById(ResourceIds.collectionPageButton);
        collectionPageButton.setOnClickListener(this::openCollectionPage);

        View statisticsPageButton = collectionPanel.findViewById(ResourceIds.statisticsPageButton);
        statisticsPageButton.setOnClickListener(this::openStatisticsPage);
        ((HiddenPanelActivity) hostActivityRef.get()).addViewToHiddenPanel(collectionPanel);
    }

    public final void openCollectionPage(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://collectionsite.example/accessories-collection/" + NetworkUtils.getPreference(contextRef.get(), StringRes.collectionPathKey, null))));
        } catch (Exception ex) {
            AppHelpers.showMessageText(contextRef.get(), "No browser found to open the link");
        }
    }

    public final void openStatisticsPage(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://collectionsite.example/accessories-collection/statistics/" + memberId)));
        } catch (Exception ex) {
            AppHelpers.showMessageText(contextRef.get(), "No browser found to open the link");
        }
    }

    public void setupSortOptions() {
        String[] sortOptions = new String[]{getText(StringRes.sortDateAddedDesc).toString(), getText(StringRes.sortDateAddedAsc).toString(), getText(StringRes.sortAZ).toString(), getText(StringRes.sortZA).toString(),
                formatText(StringRes.ascendingFormat, getText(StringRes.purchasingPrice)), formatText(StringRes.descendingFormat, getText(StringRes.purchasingPrice)), formatText(StringRes.ascendingFormat, getText(StringRes.estimatedPrice)), formatText(StringRes.descendingFormat, getText(StringRes.estimatedPrice)),
                formatText(StringRes.ascendingFormat, getText(StringRes.constructor)), formatText(StringRes.descendingFormat, getText(StringRes.constructor)), formatText(StringRes.ascendingFormat, getText(StringRes.members)), formatText(StringRes.descendingFormat, getText(StringRes.members)),
                formatText(StringRes.ascendingFormat, getText(StringRes.date)), formatText(StringRes.descendingFormat, getText(StringRes.date)), formatText(StringRes.ascendingFormat, getText(StringRes.acquisitionDate)), formatText(StringRes.descendingFormat, getText(StringRes.acquisitionDate)),
                formatText(StringRes.ascendingFormat, getText(StringRes.region)), formatText(StringRes.descendingFormat, getText(StringRes.region)), formatText(StringRes.ascendingFormat, getText(StringRes.content)), formatText(StringRes.descendingFormat, getText(StringRes.content)),
                formatText(StringRes.ascendingFormat, getText(StringRes.goal)), formatText(StringRes.descendingFormat, getText(StringRes.goal)), formatText(StringRes.ascendingFormat, getText(StringRes.copies)), formatText(StringRes.descendingFormat, getText(StringRes.copies)),
                formatText(StringRes.ascendingFormat, getText(StringRes.condition)), formatText(StringRes.descendingFormat, getText(StringRes.condition)), formatText(StringRes.ascendingFormat, getText(StringRes.conditionBox)), formatText(StringRes.descendingFormat, getText(StringRes.conditionBox)),
                formatText(StringRes.ascendingFormat, getText(StringRes.conditionManual)), formatText(StringRes.descendingFormat, getText(StringRes.conditionManual)), formatText(StringRes.ascendingFormat, getText(StringRes.category)), formatText(StringRes.descendingFormat, getText(StringRes.category)),
                formatText(StringRes.ascendingFormat, getText(StringRes.priority)), formatText(StringRes.descendingFormat, getText(StringRes.priority))};
        String[] sortType = new String[]{"date_added_desc", "date_added_asc", "a_z", "z_a",
                "price_asc", "price_desc", "estimated_price_asc", "estimated_price_desc", "constructor_asc", "constructor_desc", "members_asc", "members_desc", "date_asc", "date_desc", "purchasing_date_asc",
                "purchasing_date_desc", "region_asc", "region_desc", "content_asc", "content_desc", "goal_asc", "goal_desc", "copies_asc", "copies_desc", "condition_asc", "condition_desc", "condition_box_asc",
                "condition_box_desc", "condition_manual_asc", "condition_manual_desc", "category_asc", "category_desc", "priority_asc", "priority_desc"};

        sortHelper.setup(sortOptions, sortType, hostActivityRef.get(), StringRes.sortDialogTitle);
    }

    public final void onCollectionInfoLoaded(String body) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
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

    public final void fetchCollectionInfo() {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String body = HttpFetcher.fetch("https://collectionsite.example/accessories-collection/?getCollectionInformation=true&memberId=" + memberId + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(contextRef.get()));
        handler.post(() -> onCollectionInfoLoaded(body));
    }

    public final void onExportLinkLoaded(String body) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        if (body != null && !body.equals("FATAL_ERROR")) {
            try {
                JSONArray jsonArray = new JSONArray(body);
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(jsonArray.getString(1))));
            } catch (Exception ex) {
                AppHelpers.showMessageText(contextRef.get(), "No browser found to open the link");
            }
        } else {
            AppHelpers.showMessage(contextRef.get(), StringRes.loadingError);
        }
    }

    public final void exportCollection(String fileFormat) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String body = UrlBuilder.build("https://collectionsite.example/accessories-collection/", "exportCollection=true&memberId=" + memberId + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get()) +
                "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(contextRef.get()) + "&query=" +
                Uri.encode(query) + "&contents=" + filterState.getSelection(contentsKey) +
                "&dates=" + filterState.getSelection(datesKey) + "&categories=" +
                filterState.getSelection(categoriesKey) + "&priorities=" + filterState.getSelection(prioritiesKey) + "&regions=" +
                filterState.getSelection(regionsKey) + "&copies=" + filterState.getSelection(copiesKey) + "&goals=" +
                filterState.getSelection(goalsKey) + "&conditions=" + filterState.getSelection(conditionsKey) + "&conditions-box=" + filterState.getSelection(conditionsBoxKey) + "&conditions-manual=" + filterState.getSelection(conditionsManualKey) + "&constructors=" + filterState.getSelection(constructorsKey) + "&tags=" +
                filterState.getSelection(tagsKey) + "&" + withCommentKey + "=" + filterState.isChecked(withCommentKey) + "&" + withoutCommentKey + "=" + filterState.isChecked(withoutCommentKey) + "&" + withAcquisitionDateKey + "=" + filterState.isChecked(withAcquisitionDateKey)
                + "&" + withoutAcquisitionDateKey + "=" + filterState.isChecked(withoutAcquisitionDateKey) + "&" + acquisitionLocationsKey + "=" + filterState.getSelection(acquisitionLocationsKey)
                + "&fieldsToExport=" + filterHelper.getSelectedFields() + "&fileFormat=" + fileFormat + "&sort=" + sortHelper.getSort());
        handler.post(() -> onExportLinkLoaded(body));
    }
}
