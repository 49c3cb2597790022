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

public abstract class WishlistFragment2 extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {
    public final String constructorsKey = "constructors";
    public FilterState filterState;

    public final String contentsKey = "contents";

    public final String regionsKey = "regions";

    public final String datesKey = "dates";

    public final String acquisitionsKey = "acquisitions";

    public final String prioritiesKey = "priorities";

    public final String withCommentKey = "withComment";

    public final String withoutCommentKey = "withoutComment";

    public final String withEstimatedDateKey = "withEstimatedDate";

    public final String withoutEstimatedDateKey = "withoutEstimatedDate";

    public int numberElements = -1;

    public float collectionValue = -1;

    public String deviseCode = null;

    public SharedPreferences prefs;

    public FieldSelector exportFields;

    public SortController sortController;

    private void showCollectionSummary() {
        swipeRefresh.setRefreshing(false);
        final var collectionInfo = inflater.inflate(LayoutIds.collectionSummary, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        var numberElementsText = (TextView) collectionInfo.findViewById(ResourceIds.elementCountText);
        numberElementsText.setText(getString(StringRes.countFormat, getString(StringRes.collectionElementsLabel), numberElements));
        var valueContainer = (LinearLayout) collectionInfo.findViewById(ResourceIds.valueContainer);
        if (collectionValue == -1) {
            valueContainer.setVisibility(View.GONE);
        } else {
            var collectionValueText = (TextView) valueContainer.findViewById(ResourceIds.valueText);
            collectionValueText.setText(getString(StringRes.valueFormat, getString(StringRes.consideredPrice), collectionValue, deviseCode));
        }
        var viewHomePage = collectionInfo.findViewById(ResourceIds.homePageButton);
        viewHomePage.setOnClickListener(view -> openHomePage(view));
        var viewStatistics = collectionInfo.findViewById(ResourceIds.statisticsButton);
        viewStatistics.setOnClickListener(view -> openStatisticsPage(view));
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(collectionInfo);
    }

    @Override
    public MemberItem parseElement(JSONObject currentItem) throws JSONException {
        return new MemberItem.Builder()
                .setData(new ElementData.ElementDataBuilder()
                        .setReleaseDate(currentItem.getString("release_date"))
                        .setPicture(currentItem.getString("picture"))
                        .setName(currentItem.getString("name"))
                        .setPlatformCollectionId(currentItem.getInt("platform_collection_id"))
                        .setNumberOwners(currentItem.getInt("numberOwners"))
                        .setConstructor(new ConstructorInfo(currentItem.getString("constructor_name"), currentItem.getInt("constructor_id")))
                )
                .setComment(currentItem.getString("comment"))
                .setPriority(new Decoration(contextRef.get(), currentItem.getInt("element_priority_id")))
                .setConsideredPrice((float) currentItem.getDouble("considered_price"))
                .setId(currentItem.getInt(""))
                .setUploadedPicture(currentItem.getString("uploaded_picture"))
                .setAcquisition(new PriorityItem(contextRef.get(), currentItem.getInt("element_acquisition_id")))
                .setContent(new CategoryOption(contextRef.get(), currentItem.getInt("element_content_id")))
                .setRegion(new Banner(contextRef.get(),  currentItem.getInt("element_region_id")))
                .setEstimatedDate(currentItem.getString("estimated_date"))
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        liveSearch = true;
        titleResId = StringRes.listTitle;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new ItemAdapter(listItems, this, false);
        sortController = new SortController(this);
    }

    public void onItemSelected(Object item, int position) {

    }

    public void showSortDialog() {
        String[] options = new String[20];
        options[0] = getString(StringRes.sortDateAddedDesc);
        options[1] = getString(StringRes.sortDateAddedAsc);
        options[2] = getString(StringRes.sortOptionThird);
        options[3] = getString(StringRes.sortOptionFourth);
        options[4] = getString(StringRes.ascendingFormat, getString(StringRes.date));
        options[5] = getString(StringRes.descendingFormat, getString(StringRes.date));
        options[6] = getString(StringRes.ascendingFormat, getString(StringRes.consideredPrice));
        options[7] = getString(StringRes.descendingFormat, getString(StringRes.consideredPrice));
        options[8] = getString(StringRes.ascendingFormat, getString(StringRes.members));
        options[9] = getString(StringRes.descendingFormat, getString(StringRes.members));
        options[10] = getString(StringRes.ascendingFormat, getString(StringRes.region));
        options[11] = getString(StringRes.descendingFormat, getString(StringRes.region));
        options[12] = getString(StringRes.ascendingFormat, getString(StringRes.content));
        options[13] = getString(StringRes.descendingFormat, getString(StringRes.content));
        options[14] = getString(StringRes.ascendingFormat, getString(StringRes.acquisition));
        options[15] = getString(StringRes.descendingFormat, getString(StringRes.acquisition));
        options[16] = getString(StringRes.ascendingFormat, getString(StringRes.priority));
        options[17] = getString(StringRes.descendingFormat, getString(StringRes.priority));
        options[18] = getString(StringRes.ascendingFormat, getString(StringRes.estimatedDate));
        options[19] = getString(StringRes.descendingFormat, getString(StringRes.estimatedDate));
        String[] keywords = {
                "date_added_desc",
                "date_added_asc",
                "",
                "",
                "",
                "date_desc",
                "price_asc",
                "price_desc",
                "members_asc",
                "members_desc",
                "region_asc",
                "region_desc",
                "content_asc",
                "content_desc",
                "acquisition_asc",
                "acquisition_desc",
                "priority_asc",
                "priority_desc",
                "estimated_date_asc",
                "estimated_date_desc"
        };
        sortController.setOptions(options, keywords, activityRef.get(), StringRes.sortDialogTitle);
    }

    public final void onCollectionInfoReceived(String data) {
        if (AppHelpers.isDetached(this, contextRef)) return;
        if (data == null || data.equals("FATAL_ERROR")) {
            AppHelpers.showError(contextRef.get(), StringRes.loadingError);
            return;
        }
        try {
            var collectionInfo = new JSONObject(data);
            numberElements = collectionInfo.getInt("number_elements");
            if (collectionInfo.has("collection_value") && collectionInfo.getString("collection_value").equals("null")) {
                collectionValue = 0;
            } else {
                collectionValue = (float) collectionInfo.getDouble("collection_value");
            }
            deviseCode = collectionInfo.getString("devise_code");
            showCollectionSummary();
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showError(contextRef.get(), StringRes.loadingError);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.searchMenuId = ResourceIds.menuSearch;
        super.onCreateOptionsMenu(menu, inflater);
    }

    public final void fetchCollectionInfo() {
        if (AppHelpers.isDetached(this, contextRef)) return;
        String result = HttpPostClient.post("https://catalog.example/platforms-wishlist/", "getCollectionInformation=true&memberId=" + memberId
                + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get())
                + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(contextRef.get()));
        handler.post(() -> onCollectionInfoReceived(result));
    }

    public final void openExportedLink(String jsonData) {
        if (AppHelpers.isDetached(this, contextRef)) return;
        if (jsonData == null || jsonData.equals("FATAL_ERROR")) {
            AppHelpers.showError(contextRef.get(), StringRes.loadingError);
            return;
        }
        try {
            var responseArray = new JSONArray(jsonData);
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(responseArray.getString(1))));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public void refreshContent() {
        super.reload();
        filterState.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ResourceIds.menuCollectionInfo) {
            reloadCollectionInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openHomePage(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://catalog.example/platforms-wishlist/" + PreferenceUtils.getPreference(contextRef.get(), StringRes.homePagePathKey, null))));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public void refreshHiddenPanel() {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        super.reload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.filterState = new FilterState(this, activityRef.get(), "https://catalog.example/platforms-wishlist/?getAllFilters=true&memberId=" + memberId + "&language=" + getString(StringRes.languageCode));
        String[] fields = {
                getString(StringRes.name),
                getString(StringRes.date),
                getString(StringRes.constructor),
                getString(StringRes.content),
                getString(StringRes.region),
                getString(StringRes.acquisition),
                getString(StringRes.priority),
                getString(StringRes.consideredPrice),
                getString(StringRes.comment),
                getString(StringRes.estimatedDate)
        };
        String[] fieldKeys = {
                "name",
                "date",
                "constructor",
                "content",
                "region",
                "acquisition",
                "priority",
                "considered_price",
                "comment",
                "estimated_date"
        };
        exportFields = new FieldSelector(this, activityRef.get(), fields, fieldKeys, StringRes.exportFieldsDialogTitle);
        filterState.register(contentsKey)
                .register(regionsKey)
                .register(datesKey)
                .register(acquisitionsKey)
                .register(prioritiesKey)
                .register(constructorsKey);
    }

    @Override
    public String getSuggestUrlBase() {
        return "https://catalog.example/platforms-wishlist/?autoCompletion=true&memberId=" + memberId;
    }

    @Override
    public void onSearchSubmitted(String query) {
        AppHelpers.showError(contextRef.get(), StringRes.exportRequested);
        executor.execute(() -> exportCollection(query));
    }

    @Override
    public void bindFilterCounts() {
        var overlay = ((MainActivityHost) activityRef.get()).getOverlayContainer();
        filterState.bindCount(constructorsKey, overlay.findViewById(ResourceIds.constructorsCount));
        filterState.bindCount(contentsKey, overlay.findViewById(ResourceIds.contentsCount));
        filterState.bindCount(regionsKey, overlay.findViewById(ResourceIds.regionsCount));
        filterState.bindCount(datesKey, overlay.findViewById(ResourceIds.datesCount));
        filterState.bindCount(acquisitionsKey, overlay.findViewById(ResourceIds.acquisitionsCount));
        filterState.bindCount(prioritiesKey, overlay.findViewById(ResourceIds.prioritiesCount));
    }

    @Override
    public void showFilterPanel() {
        if (AppHelpers.isDetached(this, contextRef)) return;
        swipeRefresh.setRefreshing(false);
        var overlay = inflater.inflate(LayoutIds.filterPanel, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        var adView = (AdView) overlay.findViewById(ResourceIds.adView);
        AdHelper.load(contextRef.get(), adView, null, null);
        var withComment = (CheckBox) overlay.findViewById(ResourceIds.withCommentCheck);
        withComment.setChecked(filterState.isChecked(withCommentKey));
        withComment.setOnCheckedChangeListener(this::onWithCommentChanged);
        var withoutComment = (CheckBox) overlay.findViewById(ResourceIds.withoutCommentCheck);
        withoutComment.setChecked(filterState.isChecked(withoutCommentKey));
        withoutComment.setOnCheckedChangeListener(this::onWithoutCommentChanged);
        var withEstimatedDate = (CheckBox) overlay.findViewById(ResourceIds.withEstimatedDateCheck);
        withEstimatedDate.setChecked(filterState.isChecked(withEstimatedDateKey));
        withEstimatedDate.setOnCheckedChangeListener(this::onWithEstimatedDateChanged);
        var withoutEstimatedDate = (CheckBox) overlay.findViewById(ResourceIds.withoutEstimatedDateCheck);
        withoutEstimatedDate.setChecked(filterState.isChecked(withoutEstimatedDateKey));
        withoutEstimatedDate.setOnCheckedChangeListener(this::onWithoutEstimatedDateChanged);
        var numberElementsFilterText = (TextView) overlay.findViewById(ResourceIds.resultCountText);
        numberElementsFilterText.setText(getString(StringRes.countFormat, getString(StringRes.resultsLabel), totalCount));
        overlay.findViewById(ResourceIds.constructorsButton).setOnClickListener(this::onConstructorFilterClicked);
        overlay.findViewById(ResourceIds.contentsButton).setOnClickListener(this::onContentFilterClicked);
        overlay.findViewById(ResourceIds.regionsButton).setOnClickListener(this::onRegionFilterClicked);
        overlay.findViewById(ResourceIds.datesButton).setOnClickListener(this::onDateFilterClicked);
        overlay.findViewById(ResourceIds.acquisitionsButton).setOnClickListener(this::onAcquisitionFilterClicked);
        overlay.findViewById(ResourceIds.prioritiesButton).setOnClickListener(this::onPriorityFilterClicked);
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(overlay);
        bindFilterCounts();
    }

    private void onWithCommentChanged(CompoundButton button, boolean value) {
        filterState.setChecked(withCommentKey, value);
        refreshHiddenPanel();
    }

    private void onWithoutCommentChanged(CompoundButton button, boolean value) {
        filterState.setChecked(withoutCommentKey, value);
        refreshHiddenPanel();
    }

    private void onWithEstimatedDateChanged(CompoundButton button, boolean value) {
        filterState.setChecked(withEstimatedDateKey, value);
        refreshHiddenPanel();
    }

    private void onWithoutEstimatedDateChanged(CompoundButton button, boolean value) {
        filterState.setChecked(withoutEstimatedDateKey, value);
        refreshHiddenPanel();
    }

    private void onConstructorFilterClicked(View view) {
        filterState.openFilter(constructorsKey, StringRes.constructor);
    }

    private void onContentFilterClicked(View view) {
        filterState.openFilter(contentsKey, StringRes.content);
    }

    private void onRegionFilterClicked(View view) {
        filterState.openFilter(regionsKey, StringRes.region);
    }

    private void onDateFilterClicked(View view) {
        filterState.openFilter(datesKey, StringRes.date);
    }

    private void onAcquisitionFilterClicked(View view) {
        filterState.openFilter(acquisitionsKey, StringRes.acquisition);
    }

    private void onPriorityFilterClicked(View view) {
        filterState.openFilter(prioritiesKey, StringRes.priority);
    }

    private void openStatisticsPage(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://catalog.example/platforms-wishlist/statistics/" + memberId)));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public String getElementsAndPagesUrl() {
        return "https://catalog.example/platforms-wishlist/?getElementsAndPages=true&memberId=" + memberId + "&query=" + Uri.encode(pendingQuery) +
                "&constructors=" + filterState.getFilterValue(constructorsKey) + "&dates=" + filterState.getFilterValue(datesKey) + "&acquisitions=" + filterState.getFilterValue(acquisitionsKey) +
                "&priorities=" + filterState.getFilterValue(prioritiesKey) + "&contents=" + filterState.getFilterValue(contentsKey) + "&regions=" + filterState.getFilterValue(regionsKey) +
                "&withComment=" + filterState.isChecked(withCommentKey) + "&withoutComment=" + filterState.isChecked(withoutCommentKey) +
                "&withEstimatedDate=" + filterState.isChecked(withEstimatedDateKey) + "&withoutEstimatedDate=" + filterState.isChecked(withoutEstimatedDateKey)
                + "&sort=" + sortController.getSort() + "&offset=" + offset + "&limit=" + limit;
    }

    // Loads the filters first when they are not available yet.
    public void openFilters() {
        if (!filterState.isLoaded()) {
            swipeRefresh.setRefreshing(true);
            filterState.loadFilters();
            return;
        }
        showFilterPanel();
    }

    private void reloadCollectionInfo() {
        swipeRefresh.setRefreshing(true);
        executor.execute(this::fetchCollectionInfo);
    }

    private void exportCollection(String fileFormat) {
        if (AppHelpers.isDetached(this, contextRef)) return;
        String result = HttpPostClient.post("https://catalog.example/platforms-wishlist/", "exportCollection=true&memberId=" + memberId
                + "&query=" + Uri.encode(pendingQuery) + "&constructors=" + filterState.getFilterValue(constructorsKey)
                + "&contents=" + filterState.getFilterValue(contentsKey) + "&dates=" + filterState.getFilterValue(datesKey)
                + "&acquisitions=" + filterState.getFilterValue(acquisitionsKey) + "&priorities=" + filterState.getFilterValue(prioritiesKey)
                + "&regions=" + filterState.getFilterValue(regionsKey) + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get())
                + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(contextRef.get())
                + "&fieldsToExport=" + exportFields.getSelected() + "&withComment=" + filterState.isChecked(withCommentKey)
                + "&withoutComment=" + filterState.isChecked(withoutCommentKey) + "&withEstimatedDate=" + filterState.isChecked(withEstimatedDateKey)
                + "&withoutEstimatedDate=" + filterState.isChecked(withoutEstimatedDateKey)
                + "&sort=" + sortController.getSort() + "&fileFormat=" + fileFormat);
        handler.post(() -> openExportedLink(result));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setTitle(StringRes.screenTitle);
    }

    public abstract void onItemClicked(Object item, int position);
}
