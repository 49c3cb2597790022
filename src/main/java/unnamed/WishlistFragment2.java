/*
 * Drives a platform wishlist screen on top of BaseFragment2. It turns filter choices held by
 * filterState and the sort key from sortController into search and export requests, parses each
 * returned JSON item into a MemberItem, and shows a collection summary and a pick-from-collection
 * dialog. Blocking requests run on executor and post their replies to mainHandler, where each
 * handler checks AppHelpers.isUnavailable before touching views. sortController is created in
 * onCreate, and filterState and exportFields only in onViewCreated, so the search, filter and
 * export paths rely on those lifecycle steps having run.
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

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WishlistFragment2 extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {
    /**
     * The six list-filter keys, of which this is one, are registered with filterState in
     * onViewCreated, counted in bindFilterLabels and sent as checked values in search and export
     * requests.
     */
    public final String constructorsKey = "constructors";
    /**
     * Created in onViewCreated and null before, so any filter access must come after the view
     * exists.
     */
    public RemoteListController filterState;

    public final String contentsKey = "contents";

    public final String regionsKey = "regions";

    public final String datesKey = "dates";

    public final String acquisitionsKey = "acquisitions";

    public final String prioritiesKey = "priorities";

    /**
     * The four checkbox keys are toggled with setChecked and sent as booleans; they are never
     * registered with filterState.
     */
    public final String withCommentKey = "withComment";

    public final String withoutCommentKey = "withoutComment";

    public final String withEstimatedDateKey = "withEstimatedDate";

    public final String withoutEstimatedDateKey = "withoutEstimatedDate";

    /**
     * Stays -1 until onCollectionInfoReceived stores number_elements.
     */
    public int numberElements = -1;

    /**
     * -1 means no value has loaded, and showCollectionSummary then hides the value row; a value
     * field that reads as the text null is stored as 0, so the row then shows 0.
     */
    public float collectionValue = -1;

    /**
     * Currency code from devise_code, printed next to the value in the summary.
     */
    public String deviseCode = null;

    public SharedPreferences prefs;

    /**
     * Built in onViewCreated; its selected fields become fieldsToExport in exportCollection.
     */
    public FieldSelector exportFields;

    /**
     * Created in onCreate; its current sort key goes into both search and export requests.
     */
    public SortController sortController;

    private void showCollectionSummary() {
        // Stops the spinner started by reloadCollectionInfo. The view is inflated with
        // attachToRoot false and reaches the screen only through addViewToHiddenPanel.
        swipeRefresh.setRefreshing(false);
        final var collectionInfo = layoutInflater.inflate(LayoutIds.collectionSummary, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        var numberElementsText = (TextView) collectionInfo.findViewById(ResourceIds.elementCountText);
        numberElementsText.setText(getString(StringRes.countFormat, getString(StringRes.collectionElementsLabel), numberElements));
        var valueContainer = (LinearLayout) collectionInfo.findViewById(ResourceIds.valueContainer);
        // Only the initial sentinel or a reply carrying -1 hides the row; for example, a null
        // collection_value is stored as 0 and is shown.
        if (collectionValue == -1) {
            valueContainer.setVisibility(View.GONE);
        } else {
            var collectionValueText = (TextView) valueContainer.findViewById(ResourceIds.valueText);
            collectionValueText.setText(getString(StringRes.priceFormat, getString(StringRes.consideredPrice), collectionValue, deviseCode));
        }
        var viewHomePage = collectionInfo.findViewById(ResourceIds.homePageButton);
        viewHomePage.setOnClickListener(view -> openHomePage(view));
        var viewStatistics = collectionInfo.findViewById(ResourceIds.statisticsButton);
        viewStatistics.setOnClickListener(view -> openStatisticsPage(view));
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(collectionInfo);
    }

    /**
     * Every key is read with a getter that throws, so one missing or mistyped field raises
     * JSONException for the whole item instead of leaving a default. The numeric ids for priority,
     * acquisition, content and region become option objects built with the context, and
     * considered_price is narrowed from double to float.
     */
    @Override
    public MemberItem parseGameFromJson(JSONObject currentItem) throws JSONException {
        return new MemberItem.Builder()
                .setPlatform(new ElementData.ElementDataBuilder()
                        .releaseDate(currentItem.getString("release_date"))
                        .picture(currentItem.getString("picture"))
                        .name(currentItem.getString("name"))
                        .id(currentItem.getInt("platform_collection_id"))
                        .numberOwners(currentItem.getInt("numberOwners"))
                        .constructorInfo(new ConstructorInfo(currentItem.getString("constructor_name"), currentItem.getInt("constructor_id")))
                )
                .setComment(currentItem.getString("comment"))
                .setPriority(new PriorityOption(contextRef.get(), currentItem.getInt("element_priority_id")))
                .setPrice((float) currentItem.getDouble("considered_price"))
                .setWishlistId(currentItem.getInt("id"))
                .setUploadedPicture(currentItem.getString("uploaded_picture"))
                .setAcquisition(new AcquisitionOption(contextRef.get(), currentItem.getInt("element_acquisition_id")))
                .setContent(new CategoryOption(contextRef.get(), currentItem.getInt("element_content_id")))
                .setRegion(new RegionOption(contextRef.get(),  currentItem.getInt("element_region_id")))
                .setEstimatedDate(currentItem.getString("estimated_date"))
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they are already assigned when the base onCreate
        // runs. onAttach runs earlier in the fragment lifecycle, so the screenTitle it stored is
        // overwritten here with listTitle.
        liveSearch = true;
        titleRes = StringRes.listTitle;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new FragmentSupport(items, this, false);
        // sortController must exist before showSortDialog or buildSearchUrl run, since they call
        // it without a null check.
        sortController = new SortController(this);
    }

    public void onItemSelected(Object item, int position) {

    }

    public void showSortDialog() {
        // options and keywords are parallel: the label at index i selects the keyword at index i,
        // e.g. options[6], ascending considered price, maps to price_asc. Adding a sort means
        // growing this 20-slot array and inserting the keyword at the same index.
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
                "a_z",
                "z_a",
                "date_asc",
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
        sortController.showDialog(options, keywords, activityRef.get(), StringRes.sortDialogTitle);
    }

    public final void onCollectionInfoReceived(String data) {
        // Runs on the main thread through mainHandler and does nothing when
        // AppHelpers.isUnavailable reports true.
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        // A null reply or the FATAL_ERROR marker from the request is shown as a loading error.
        if (data == null || data.equals("FATAL_ERROR")) {
            AppHelpers.showError(contextRef.get(), StringRes.loadingError);
            return;
        }
        try {
            var collectionInfo = new JSONObject(data);
            numberElements = collectionInfo.getInt("number_elements");
            // If collection_value reads as the text null, it counts as 0; if the key is absent,
            // getDouble throws and the catch below shows the loading error. number_elements and
            // devise_code are likewise required.
            if (collectionInfo.has("collection_value") && collectionInfo.getString("collection_value").equals("null")) {
                collectionValue = 0;
            } else {
                collectionValue = (float) collectionInfo.getDouble("collection_value");
            }
            deviseCode = collectionInfo.getString("devise_code");
            // The summary is shown only after all three fields have parsed, so a partial reply
            // never reaches the view.
            showCollectionSummary();
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showError(contextRef.get(), StringRes.loadingError);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assigned before super.onCreateOptionsMenu runs, so the base call sees menuSearch.
        this.searchMenuId = ResourceIds.menuSearch;
        super.onCreateOptionsMenu(menu, inflater);
    }

    public final void fetchCollectionInfo() {
        // Runs on executor from reloadCollectionInfo; UrlBuilder.post blocks until the reply
        // arrives, which is then handed to the main thread. memberId selects the list, while the
        // requesting member's id and password come from AppHelpers.
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String result = UrlBuilder.post("https://catalog.example/platforms-wishlist/", "getCollectionInformation=true&memberId=" + memberId
                + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get())
                + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(contextRef.get()));
        mainHandler.post(() -> onCollectionInfoReceived(result));
    }

    public final void openExportedLink(String jsonData) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        if (jsonData == null || jsonData.equals("FATAL_ERROR")) {
            AppHelpers.showError(contextRef.get(), StringRes.loadingError);
            return;
        }
        try {
            // The reply must be a JSON array whose element at index 1 is the link. Any failure
            // here, whether a parse error, a short array or no activity to open it, shows the same
            // no-browser toast.
            var responseArray = new JSONArray(jsonData);
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(responseArray.getString(1))));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public void resetFilters() {
        super.reload();
        filterState.markRefreshPending();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the collection-info item is handled here: it starts reloadCollectionInfo and
        // consumes the event, and all other items go to the base class.
        int id = item.getItemId();
        if (id == ResourceIds.menuCollectionInfo) {
            reloadCollectionInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openHomePage(View view) {
        try {
            // The path appended to the wishlist address is read from preferences under
            // homePagePathKey; a missing browser is caught and reported by toast.
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://catalog.example/platforms-wishlist/" + NetworkUtils.getPreference(contextRef.get(), StringRes.homePagePathKey, null))));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public void onFiltersChanged() {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        super.reload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // filterState is created here, after the view exists, with the all-filters address for
        // this member and the UI language code.
        this.filterState = new RemoteListController(this, activityRef.get(), "https://catalog.example/platforms-wishlist/?getAllFilters=true&memberId=" + memberId + "&language=" + getString(StringRes.languageCode));
        // fields and fieldKeys are parallel: the label at index i stands for the key at index i,
        // e.g. the date label for date, and FieldSelector receives both.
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
        filterState.registerKey(contentsKey)
                .registerKey(regionsKey)
                .registerKey(datesKey)
                .registerKey(acquisitionsKey)
                .registerKey(prioritiesKey)
                .registerKey(constructorsKey);
    }

    @Override
    public String getSuggestUrlBase() {
        return "https://catalog.example/platforms-wishlist/?autoCompletion=true&memberId=" + memberId;
    }

    @Override
    public void onExportRequested(String query) {
        // The notice is shown at once while the export itself runs on executor; the string
        // received is passed on as the file format.
        AppHelpers.showError(contextRef.get(), StringRes.exportRequested);
        executor.execute(() -> exportCollection(query));
    }

    @Override
    public void bindFilterLabels() {
        var overlay = ((MainActivityHost) activityRef.get()).getOverlayContainer();
        filterState.updateCountView(constructorsKey, overlay.findViewById(ResourceIds.constructorsCount));
        filterState.updateCountView(contentsKey, overlay.findViewById(ResourceIds.contentsCount));
        filterState.updateCountView(regionsKey, overlay.findViewById(ResourceIds.regionsCount));
        filterState.updateCountView(datesKey, overlay.findViewById(ResourceIds.datesCount));
        filterState.updateCountView(acquisitionsKey, overlay.findViewById(ResourceIds.acquisitionsCount));
        filterState.updateCountView(prioritiesKey, overlay.findViewById(ResourceIds.prioritiesCount));
    }

    @Override
    public void showFilterDialog() {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        // Stops the spinner that openFilters starts while the filters load.
        swipeRefresh.setRefreshing(false);
        var overlay = layoutInflater.inflate(LayoutIds.filterPanel, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        var adView = (AdView) overlay.findViewById(ResourceIds.adView);
        AdLoader.loadBanner(contextRef.get(), adView, null, null);
        var withComment = (CheckBox) overlay.findViewById(ResourceIds.withCommentCheck);
        // Each checkbox gets its stored state before its listener is attached; attaching first
        // would make setChecked fire the listener and trigger a reload while the panel is being
        // built.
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
        // Shows totalElements from the base class as the result count.
        numberElementsFilterText.setText(getString(StringRes.countFormat, getString(StringRes.resultsLabel), totalElements));
        overlay.findViewById(ResourceIds.constructorsButton).setOnClickListener(this::onConstructorFilterClicked);
        overlay.findViewById(ResourceIds.contentsButton).setOnClickListener(this::onContentFilterClicked);
        overlay.findViewById(ResourceIds.regionsButton).setOnClickListener(this::onRegionFilterClicked);
        overlay.findViewById(ResourceIds.datesButton).setOnClickListener(this::onDateFilterClicked);
        overlay.findViewById(ResourceIds.acquisitionsButton).setOnClickListener(this::onAcquisitionFilterClicked);
        overlay.findViewById(ResourceIds.prioritiesButton).setOnClickListener(this::onPriorityFilterClicked);
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(overlay);
        bindFilterLabels();
    }

    private void onWithCommentChanged(CompoundButton button, boolean value) {
        // Stores the new state, then onFiltersChanged hides the overlay and reloads; the other
        // three checkbox handlers follow the same order.
        filterState.setChecked(withCommentKey, value);
        onFiltersChanged();
    }

    private void onWithoutCommentChanged(CompoundButton button, boolean value) {
        filterState.setChecked(withoutCommentKey, value);
        onFiltersChanged();
    }

    private void onWithEstimatedDateChanged(CompoundButton button, boolean value) {
        filterState.setChecked(withEstimatedDateKey, value);
        onFiltersChanged();
    }

    private void onWithoutEstimatedDateChanged(CompoundButton button, boolean value) {
        filterState.setChecked(withoutEstimatedDateKey, value);
        onFiltersChanged();
    }

    private void onConstructorFilterClicked(View view) {
        // Each list-filter button opens the filterState choice dialog for its key, titled with the
        // matching string resource.
        filterState.showChoiceDialog(constructorsKey, StringRes.constructor);
    }

    private void onContentFilterClicked(View view) {
        filterState.showChoiceDialog(contentsKey, StringRes.content);
    }

    private void onRegionFilterClicked(View view) {
        filterState.showChoiceDialog(regionsKey, StringRes.region);
    }

    private void onDateFilterClicked(View view) {
        filterState.showChoiceDialog(datesKey, StringRes.date);
    }

    private void onAcquisitionFilterClicked(View view) {
        filterState.showChoiceDialog(acquisitionsKey, StringRes.acquisition);
    }

    private void onPriorityFilterClicked(View view) {
        filterState.showChoiceDialog(prioritiesKey, StringRes.priority);
    }

    private void openStatisticsPage(View view) {
        try {
            // Opens the statistics page for the viewed member; without a browser the toast below
            // is shown.
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://catalog.example/platforms-wishlist/statistics/" + memberId)));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public String buildSearchUrl() {
        // Only the search text is URL-encoded; the checked values and booleans are inserted as
        // filterState returns them. offset and limit come from the base class and page the
        // results, while exportCollection sends the same filters and sort without paging.
        return "https://catalog.example/platforms-wishlist/?getElementsAndPages=true&memberId=" + memberId + "&query=" + Uri.encode(pendingQuery) +
                "&constructors=" + filterState.getCheckedValues(constructorsKey) + "&dates=" + filterState.getCheckedValues(datesKey) + "&acquisitions=" + filterState.getCheckedValues(acquisitionsKey) +
                "&priorities=" + filterState.getCheckedValues(prioritiesKey) + "&contents=" + filterState.getCheckedValues(contentsKey) + "&regions=" + filterState.getCheckedValues(regionsKey) +
                "&withComment=" + filterState.isChecked(withCommentKey) + "&withoutComment=" + filterState.isChecked(withoutCommentKey) +
                "&withEstimatedDate=" + filterState.isChecked(withEstimatedDateKey) + "&withoutEstimatedDate=" + filterState.isChecked(withoutEstimatedDateKey)
                + "&sort=" + sortController.getSort() + "&offset=" + offset + "&limit=" + limit;
    }

    // Loads the filters first when they are not available yet.
    public void openFilters() {
        // On this path the panel is not opened by this call; only the spinner and the load are
        // started.
        if (!filterState.isReady()) {
            swipeRefresh.setRefreshing(true);
            filterState.load();
            return;
        }
        showFilterDialog();
    }

    private void reloadCollectionInfo() {
        // The spinner is stopped in showCollectionSummary once the summary is built.
        swipeRefresh.setRefreshing(true);
        executor.execute(this::fetchCollectionInfo);
    }

    private void exportCollection(String fileFormat) {
        // Runs on executor. It sends the same query, list filters, checkbox states and sort as
        // buildSearchUrl, but no offset or limit, plus the requesting member's credentials, the
        // chosen export fields and the file format; the reply goes to openExportedLink on the main
        // thread.
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String result = UrlBuilder.post("https://catalog.example/platforms-wishlist/", "exportCollection=true&memberId=" + memberId
                + "&query=" + Uri.encode(pendingQuery) + "&constructors=" + filterState.getCheckedValues(constructorsKey)
                + "&contents=" + filterState.getCheckedValues(contentsKey) + "&dates=" + filterState.getCheckedValues(datesKey)
                + "&acquisitions=" + filterState.getCheckedValues(acquisitionsKey) + "&priorities=" + filterState.getCheckedValues(prioritiesKey)
                + "&regions=" + filterState.getCheckedValues(regionsKey) + "&memberIdRequesting=" + AppHelpers.getMemberId(contextRef.get())
                + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(contextRef.get())
                + "&fieldsToExport=" + exportFields.getSelectedFields() + "&withComment=" + filterState.isChecked(withCommentKey)
                + "&withoutComment=" + filterState.isChecked(withoutCommentKey) + "&withEstimatedDate=" + filterState.isChecked(withEstimatedDateKey)
                + "&withoutEstimatedDate=" + filterState.isChecked(withoutEstimatedDateKey)
                + "&sort=" + sortController.getSort() + "&fileFormat=" + fileFormat);
        mainHandler.post(() -> openExportedLink(result));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate runs after this and replaces titleRes with listTitle.
        titleRes = StringRes.screenTitle;
    }

    /**
     * Subclasses decide what a click on a list item does.
     */
    public abstract void onItemClicked(Object item, int position);

    /** Offers the platforms of the member's collection; the one chosen joins the wishlist. */
    public void selectFromCollection() {
        swipeRefresh.setRefreshing(true);
        // The fetch runs on executor with offset 0, limit -1, sort a_z and the literal query null,
        // and the reply is handled on the main thread.
        executor.execute(() -> {
            String result = UrlBuilder.fetch("https://catalog.example/platforms-collection/?getElementsAndPages=true&memberId=" + memberId
                    + "&query=null&sort=a_z&offset=0&limit=-1");
            mainHandler.post(() -> showCollectionChoice(result));
        });
    }

    public final void showCollectionChoice(String result) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        // Stops the spinner from selectFromCollection even when the dialog cannot be built.
        swipeRefresh.setRefreshing(false);
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activityRef.get());
        if (builder == null) return;
        try {
            JSONArray elements = new JSONObject(result).getJSONArray("elements");
            // names and platformIds are filled index by index, so the dialog's which index picks
            // the matching id; tapping the third name, index 2, adds platformIds[2].
            String[] names = new String[elements.length()];
            int[] platformIds = new int[elements.length()];
            for (int i = 0; i < elements.length(); i++) {
                names[i] = elements.getJSONObject(i).getString("name");
                platformIds[i] = elements.getJSONObject(i).getInt("platform_collection_id");
            }
            builder.setTitle(StringRes.STRING_SELECT_FROM_COLLECTION)
                    .setItems(names, (dialog, which) -> executor.execute(() -> addFromCollection(platformIds[which])))
                    .show();
        } catch (Exception e) {
            // Any failure, such as a reply that is not an object with an elements array, shows the
            // loading error.
            AppHelpers.showToast(contextRef.get(), StringRes.loadingError);
        }
    }

    /** Adds the platform to the wishlist with no details yet; the list then shows it. */
    public final void addFromCollection(int platformId) {
        // Runs on executor. The details are placeholders: id 1 for content, region, priority and
        // acquisition, price -1.0, and the text null for date, picture and comment.
        String result = UrlBuilder.post("https://catalog.example/platforms-wishlist/", "addPlatformWishlist=true&platformId=" + platformId
                + "&memberId=" + memberId + "&requestFromApp=true&memberPass=" + AppHelpers.getMemberPass(contextRef.get())
                + "&contentId=1&regionId=1&estimatedDate=null&priorityId=1&acquisitionId=1&price=-1.0&uploadedPicture=null&comment=null");
        mainHandler.post(() -> {
            if (AppHelpers.isUnavailable(this, contextRef)) return;
            // Success means a reply that starts as a JSON array whose first element is OK;
            // anything else, including null, shows the loading error.
            if (result == null || !result.startsWith("[\"OK\"")) {
                AppHelpers.showToast(contextRef.get(), StringRes.loadingError);
                return;
            }
            // The list is reloaded so the new entry appears.
            reload();
        });
    }

    /** A platform not in the collection is chosen in the catalogue, which adds it to the wishlist. */
    public void addNewItem() {
        ((BaseActivity2) activityRef.get()).showDestination(ResourceIds.drawerPlatformsCatalogue);
    }
}
