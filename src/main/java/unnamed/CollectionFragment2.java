/*
 * Lists a member's platform collection from a remote service, with server-side filtering, sorting,
 * paging, export and a summary panel. buildSearchUrl and parseGameFromJson override base-class
 * hooks: the first folds the search text, the SortController order and every filter held by the
 * RemoteListController into one request, and the second turns each returned JSON object into a
 * CollectionElement. The filter and summary panels are inflated into the host activity's overlay
 * container, and ticking a checkbox reloads at once through onFiltersChanged. The summary and
 * export requests run through executor, and their replies come back through mainHandler before any
 * view is touched, with AppHelpers.isUnavailable checked on both sides.
 */
package unnamed;

import android.app.Activity;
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
 * Abstract, so a subclass completes it; memberId, executor, mainHandler, swipeRefresh,
 * layoutInflater, pendingQuery, offset, limit, totalElements and the weak refs are inherited, not
 * declared here.
 */
public abstract class CollectionFragment2 extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {
    /**
     * Created in onViewCreated, so it is null before the view exists; the search URL, the export
     * request and the filter panel all read from it. It holds both the twelve registered
     * multi-choice lists and the four boolean flags.
     */
    public RemoteListController filterState;
    public FieldSelector fieldSelector;
    /**
     * These strings act as keys for RemoteListController and also as query parameter names. The
     * methods below spell the same strings as literals instead of reading these fields, so
     * changing a value here means changing every matching literal too.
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
    public final String prioritiesKey = "priorities";
    public final String tagsKey = "tags";
    public final String acquisitionLocationsKey = "acquisition-locations";
    /**
     * Boolean flags, written with setChecked and read with isChecked; unlike the list keys above
     * they are never passed to registerKey.
     */
    public final String withCommentKey = "withComment";
    public final String withoutCommentKey = "withoutComment";
    public final String withAcquisitionDateKey = "withAcquisitionDate";
    public final String withoutAcquisitionDateKey = "withoutAcquisitionDate";
    public SharedPreferences preferences;
    /**
     * Created in onCreate, before filterState exists, and supplies the sort value for both the
     * search URL and the export request.
     */
    public SortController sortState;
    /**
     * -1 marks a count that has not been loaded; handleCollectionInfo overwrites all five summary
     * fields from the server reply before showCollectionInfo reads them.
     */
    public int numberElements = -1;
    public int numberCopies = -1;
    /**
     * showCollectionInfo tests for exactly -1.0f to hide a row, so a reply whose collection_value
     * is -1 hides the value row instead of printing it.
     */
    public float collectionValue = -1.0f;
    public float collectionEstimation = -1.0f;
    public String currencyCode = null;

    /**
     * Starts the summary flow: the spinner goes on, fetchCollectionInfo runs through executor, its
     * reply is posted to handleCollectionInfo, and on success showCollectionInfo turns the spinner
     * off.
     */
    private void refreshCollection() {
        this.swipeRefresh.setRefreshing(true);
        this.executor.execute(new Runnable() {
            public final void run() {
                CollectionFragment2.this.fetchCollectionInfo();
            }
        });
    }

    /**
     * Touches views, so it is only reached through the mainHandler post in fetchCollectionInfo
     * followed by a successful parse in handleCollectionInfo.
     */
    private void showCollectionInfo() {
        this.swipeRefresh.setRefreshing(false);
        // Inflated with attachToRoot false, so the overlay container only supplies layout params;
        // addViewToHiddenPanel at the end does the actual attach, adding alongside rather than
        // replacing as showFilterDialog does.
        View inflate = this.layoutInflater.inflate(LayoutIds.collectionInformationPanel, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
        ((TextView) inflate.findViewById(ViewIds.numberElementsText)).setText(getString(StringIds.labelCountFormat, getString(StringIds.elements), Integer.valueOf(this.numberElements)));
        ((TextView) inflate.findViewById(ViewIds.numberCopiesText)).setText(getString(StringIds.labelCountFormat, getString(StringIds.copies), Integer.valueOf(this.numberCopies)));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(ViewIds.collectionValueLayout);
        // The exact float comparison works because -1.0f is assigned, never computed. With
        // collectionValue 12.5 and currencyCode EUR the row is filled through labelPriceFormat;
        // with -1.0f the layout gets visibility 8, View.GONE.
        if (this.collectionValue == -1.0f) {
            linearLayout.setVisibility(8);
        } else {
            ((TextView) linearLayout.findViewById(ViewIds.collectionValueText)).setText(getString(StringIds.labelPriceFormat, getString(StringIds.collectionValue), Float.valueOf(this.collectionValue), this.currencyCode));
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(ViewIds.collectionEstimationLayout);
        // Same rule as the value row but checked separately, so one price row can be hidden while
        // the other shows.
        if (this.collectionEstimation == -1.0f) {
            linearLayout2.setVisibility(8);
        } else {
            ((TextView) linearLayout2.findViewById(ViewIds.collectionEstimationText)).setText(getString(StringIds.labelPriceFormat, getString(StringIds.collectionEstimation), Float.valueOf(this.collectionEstimation), this.currencyCode));
        }
        // Both buttons open pages in an external app; their handlers catch the failure when no app
        // can handle the link.
        inflate.findViewById(ViewIds.openCollectionButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CollectionFragment2.this.openCollectionPage(view);
            }
        });
        inflate.findViewById(ViewIds.openStatisticsButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CollectionFragment2.this.openStatistics(view);
            }
        });
        ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(inflate);
    }

    /**
     * Runs on executor, started from onExportRequested. Sends the same filters as buildSearchUrl
     * plus fieldsToExport from FieldSelector and the chosen fileFormat, and sends no offset or
     * limit. Only the search text is Uri.encode'd; the other values are appended exactly as the
     * controllers return them.
     */
    private void requestExport(String str) {
        if (!AppHelpers.isUnavailable(this, this.contextRef)) {
            // memberId names the collection being exported, while memberIdRequesting and
            // memberPasswordRequesting come from AppHelpers for the signed-in member; the reply
            // string, possibly null, is passed on unchanged.
            final String build = UrlBuilder.post("https://collection-tracker.example/platforms-collection/", "exportCollection=true&memberId=" + this.memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) this.contextRef.get()) + "&query=" + Uri.encode(this.pendingQuery) + "&contents=" + this.filterState.getCheckedValues("contents") + "&dates=" + this.filterState.getCheckedValues("dates") + "&priorities=" + this.filterState.getCheckedValues("priorities") + "&regions=" + this.filterState.getCheckedValues("regions") + "&copies=" + this.filterState.getCheckedValues("copies") + "&goals=" + this.filterState.getCheckedValues("goals") + "&conditions=" + this.filterState.getCheckedValues("conditions") + "&conditions-box=" + this.filterState.getCheckedValues("conditions-box") + "&conditions-manual=" + this.filterState.getCheckedValues("conditions-manual") + "&constructors=" + this.filterState.getCheckedValues("constructors") + "&fieldsToExport=" + this.fieldSelector.getSelectedFields() + "&tags=" + this.filterState.getCheckedValues("tags") + "&withComment=" + this.filterState.isChecked("withComment") + "&withoutComment=" + this.filterState.isChecked("withoutComment") + "&withAcquisitionDate=" + this.filterState.isChecked("withAcquisitionDate") + "&withoutAcquisitionDate=" + this.filterState.isChecked("withoutAcquisitionDate") + "&acquisition-locations=" + this.filterState.getCheckedValues("acquisition-locations") + "&fileFormat=" + str + "&sort=" + this.sortState.getSort());
            // The reply is held in a final local so the anonymous Runnable can capture it;
            // openExportLink does the null and FATAL_ERROR checks once back on mainHandler.
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    CollectionFragment2.this.openExportLink(build);
                }
            });
        }
    }

    /**
     * Checkbox handler wired in showFilterDialog: it stores the flag, then onFiltersChanged hides
     * the overlay and reloads, so each tick or untick triggers one fresh search.
     */
    private void onCommentFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withComment", z);
        onFiltersChanged();
    }

    private void onNoCommentFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withoutComment", z);
        onFiltersChanged();
    }

    /**
     * Opens the choice dialog for one list key with its title string; unlike the checkbox handlers
     * nothing reloads here directly, and any reload after a choice goes through
     * RemoteListController.
     */
    private void onConditionFilterClicked(View view) {
        this.filterState.showChoiceDialog("conditions", StringIds.condition);
    }

    private void onConditionBoxFilterClicked(View view) {
        this.filterState.showChoiceDialog("conditions-box", StringIds.conditionBox);
    }

    private void onConditionManualFilterClicked(View view) {
        this.filterState.showChoiceDialog("conditions-manual", StringIds.conditionManual);
    }

    private void onPriorityFilterClicked(View view) {
        this.filterState.showChoiceDialog("priorities", StringIds.priority);
    }

    private void onTagsFilterClicked(View view) {
        this.filterState.showChoiceDialog("tags", StringIds.tags);
    }

    private void onAcquisitionLocationFilterClicked(View view) {
        this.filterState.showChoiceDialog("acquisition-locations", StringIds.acquisitionLocation);
    }

    /**
     * Works like the comment flags; with and without acquisition date are separate keys, so both
     * can be ticked together.
     */
    private void onAcquisitionDateFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withAcquisitionDate", z);
        onFiltersChanged();
    }

    private void onNoAcquisitionDateFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withoutAcquisitionDate", z);
        onFiltersChanged();
    }

    /**
     * The remaining dialog handlers each pair one registered key with its title string; the key
     * must match one passed to registerKey in onViewCreated.
     */
    private void onConstructorsFilterClicked(View view) {
        this.filterState.showChoiceDialog("constructors", StringIds.constructor);
    }

    private void onContentsFilterClicked(View view) {
        this.filterState.showChoiceDialog("contents", StringIds.content);
    }

    private void onRegionsFilterClicked(View view) {
        this.filterState.showChoiceDialog("regions", StringIds.region);
    }

    private void onCopiesFilterClicked(View view) {
        this.filterState.showChoiceDialog("copies", StringIds.copies);
    }

    private void onGoalsFilterClicked(View view) {
        this.filterState.showChoiceDialog("goals", StringIds.goal);
    }

    private void onDatesFilterClicked(View view) {
        this.filterState.showChoiceDialog("dates", StringIds.date);
    }

    /**
     * Builds the statistics page from memberId and opens it with an ACTION_VIEW intent.
     * startActivity throws ActivityNotFoundException when no app handles the link, and the catch
     * turns that, or any other exception, into a toast.
     */
    private void openStatistics(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-tracker.example/platforms-collection/statistics/" + this.memberId)));
        } catch (Exception unused) {
            AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, so both values are already in place while the base class's
        // onCreate runs.
        this.searchOnStart = true;
        this.emptyMessageRes = StringIds.emptyCollectionMessage;
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // adapter wraps the inherited items list with this fragment as listener; sortState is
        // created here, while filterState and fieldSelector wait for onViewCreated.
        this.adapter = new FragmentSupport(this.items, this, false);
        this.sortState = new SortController(this);
    }

    /**
     * Filter choices come from the server. Until isReady is true this only turns the spinner on
     * and calls load, and the panel does not open on this call; once ready it opens
     * showFilterDialog at once, which also clears the spinner.
     */
    public void refreshOrShowOptions() {
        if (!this.filterState.isReady()) {
            this.swipeRefresh.setRefreshing(true);
            this.filterState.load();
            return;
        }
        showFilterDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Set before super.onCreateOptionsMenu so the id is already in place while the base class
        // sets up the menu.
        this.searchMenuId = ViewIds.searchMenuItem;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public void onAdapterChanged(Object obj, int i) {
    }

    @Override
    public void resetFilters() {
        // Calls super.reload directly instead of going through onFiltersChanged, so the overlay is
        // not hidden here; markRefreshPending then flags the filter controller.
        super.reload();
        this.filterState.markRefreshPending();
    }

    /**
     * Maps one element of the server reply. getString, getInt and getDouble throw JSONException on
     * a missing key, so one absent field aborts the whole element rather than yielding a partial
     * one. Seven ids become option objects built with the current context (priority, three
     * conditions, content, region, goal), and both prices are narrowed from double to float. The
     * builder method names do not match the JSON keys they receive, for example comment goes to
     * setName, so keep each pairing as written.
     */
    @Override
    public CollectionElement parseGameFromJson(JSONObject jSONObject) throws JSONException {
        return new CollectionElement.ElementBuilder().setListener(new ElementData.ElementDataBuilder().releaseDate(jSONObject.getString("release_date")).picture(jSONObject.getString("picture")).name(jSONObject.getString("name")).id(jSONObject.getInt("platform_collection_id")).numberOwners(jSONObject.getInt("numberOwners")).constructorInfo(new ConstructorInfo(jSONObject.getString("constructor_name"), jSONObject.getInt("constructor_id")))).setVisibility(jSONObject.getInt("id")).setLayout(new PriorityOption((Context) this.contextRef.get(), jSONObject.getInt("element_priority_id"))).setNote(jSONObject.getString("uploaded_picture")).setName(jSONObject.getString("comment")).setSubtitle(jSONObject.getString("tags")).setTag(jSONObject.getString("acquisition_location")).setRating((float) jSONObject.getDouble("estimated_price")).setTitleText(jSONObject.getString("acquisition_date")).setHeader(new ConditionOption((Context) this.contextRef.get(), jSONObject.getInt("element_condition_id"))).setFooter(new ConditionOption((Context) this.contextRef.get(), jSONObject.getInt("box_condition_id"))).setBadge(new ConditionOption((Context) this.contextRef.get(), jSONObject.getInt("manual_condition_id"))).setMedia(new CategoryOption((Context) this.contextRef.get(), jSONObject.getInt("element_content_id"))).setStyle(new RegionOption((Context) this.contextRef.get(), jSONObject.getInt("element_region_id"))).setColors(new GoalOption((Context) this.contextRef.get(), jSONObject.getInt("element_goal_id"))).setScale((float) jSONObject.getDouble("purchasing_price")).setMode(jSONObject.getInt("copies")).build((Context) this.contextRef.get());
    }

    /**
     * Two parallel arrays of 28 entries: label i is shown in the dialog and value i is what
     * SortController receives for that choice. For example, index 0 pairs dateAddedNewest with
     * date_added_desc, and index 5 pairs the descending purchasing-price label with price_desc. A
     * new option must go into both arrays at the same index.
     */
    public void buildSortOptions() {
        String[] strArr = {getString(StringIds.dateAddedNewest), getString(StringIds.dateAddedOldest), getString(StringIds.sortAToZ), getString(StringIds.sortZToA), getString(StringIds.sortAscendingFormat, getString(StringIds.purchasingPrice)), getString(StringIds.sortDescendingFormat, getString(StringIds.purchasingPrice)), getString(StringIds.sortAscendingFormat, getString(StringIds.estimatedPrice)), getString(StringIds.sortDescendingFormat, getString(StringIds.estimatedPrice)), getString(StringIds.sortAscendingFormat, getString(StringIds.constructor)), getString(StringIds.sortDescendingFormat, getString(StringIds.constructor)), getString(StringIds.sortAscendingFormat, getString(StringIds.members)), getString(StringIds.sortDescendingFormat, getString(StringIds.members)), getString(StringIds.sortAscendingFormat, getString(StringIds.date)), getString(StringIds.sortDescendingFormat, getString(StringIds.date)), getString(StringIds.sortAscendingFormat, getString(StringIds.acquisitionDate)), getString(StringIds.sortDescendingFormat, getString(StringIds.acquisitionDate)), getString(StringIds.sortAscendingFormat, getString(StringIds.region)), getString(StringIds.sortDescendingFormat, getString(StringIds.region)), getString(StringIds.sortAscendingFormat, getString(StringIds.content)), getString(StringIds.sortDescendingFormat, getString(StringIds.content)), getString(StringIds.sortAscendingFormat, getString(StringIds.goal)), getString(StringIds.sortDescendingFormat, getString(StringIds.goal)), getString(StringIds.sortAscendingFormat, getString(StringIds.copies)), getString(StringIds.sortDescendingFormat, getString(StringIds.copies)), getString(StringIds.sortAscendingFormat, getString(StringIds.condition)), getString(StringIds.sortDescendingFormat, getString(StringIds.condition)), getString(StringIds.sortAscendingFormat, getString(StringIds.priority)), getString(StringIds.sortDescendingFormat, getString(StringIds.priority))};
        String[] strArr2 = {"date_added_desc", "date_added_asc", "a_z", "z_a", "price_asc", "price_desc", "estimated_price_asc", "estimated_price_desc", "constructor_asc", "constructor_desc", "members_asc", "members_desc", "date_asc", "date_desc", "purchasing_date_asc", "purchasing_date_desc", "region_asc", "region_desc", "content_asc", "content_desc", "goal_asc", "goal_desc", "copies_asc", "copies_desc", "condition_asc", "condition_desc", "priority_asc", "priority_desc"};
        this.sortState.showDialog(strArr, strArr2, (Activity) this.activityRef.get(), StringIds.sortBy);
    }

    /**
     * Main-thread half of the summary request. A null reply and the literal FATAL_ERROR both end
     * in the generic error toast. The fields are assigned one by one, so if a later key such as
     * collection_estimation is missing, the earlier counts are already overwritten when the
     * JSONException toast shows, and the panel stays closed.
     */
    public final void handleCollectionInfo(String str) {
        if (!AppHelpers.isUnavailable(this, this.contextRef)) {
            if (str == null || str.equals("FATAL_ERROR")) {
                AppHelpers.showToast((Context) this.contextRef.get(), StringIds.errorOccurred);
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject(str);
                this.numberElements = jSONObject.getInt("number_elements");
                this.numberCopies = jSONObject.getInt("number_copies");
                this.collectionValue = (float) jSONObject.getDouble("collection_value");
                this.collectionEstimation = (float) jSONObject.getDouble("collection_estimation");
                this.currencyCode = jSONObject.getString("devise_code");
                showCollectionInfo();
            } catch (JSONException e) {
                e.printStackTrace();
                AppHelpers.showToast((Context) this.contextRef.get(), StringIds.errorOccurred);
            }
        }
    }

    /**
     * Executor half of the summary request: it posts the request and forwards the reply, possibly
     * null, to handleCollectionInfo through mainHandler. When isUnavailable is true nothing is
     * sent and no callback runs.
     */
    public final void fetchCollectionInfo() {
        if (!AppHelpers.isUnavailable(this, this.contextRef)) {
            final String fetch = UrlBuilder.post("https://collection-tracker.example/platforms-collection/", "getCollectionInformation=true&memberId=" + this.memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) this.contextRef.get()));
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    CollectionFragment2.this.handleCollectionInfo(fetch);
                }
            });
        }
    }

    /**
     * The export reply is read as a JSON array whose element 1 is the link to open. A reply that
     * is not an array or has fewer than two entries throws inside the try, so it reaches the same
     * catch as a missing browser and shows that same toast.
     */
    public final void openExportLink(String str) {
        if (!AppHelpers.isUnavailable(this, this.contextRef)) {
            if (str == null || str.equals("FATAL_ERROR")) {
                AppHelpers.showToast((Context) this.contextRef.get(), StringIds.errorOccurred);
                return;
            }
            try {
                startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(new JSONArray(str).getString(1))));
            } catch (Exception unused) {
                AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true so the summary item counts as handled; every other item falls through to
        // the base class.
        if (menuItem.getItemId() == ViewIds.collectionInformationMenuItem) {
            refreshCollection();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reached from the checkbox handlers and, as the FilterListener callback, from the filter
     * controller; it hides the overlay before super.reload so the refreshed list is what shows.
     */
    @Override
    public void onFiltersChanged() {
        ((MainActivityHost) this.activityRef.get()).hideOverlay();
        super.reload();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The controller fetches every filter's choices from a URL that carries memberId and the
        // language code read from StringIds.languageCode.
        this.filterState = new RemoteListController(this, (Activity) this.activityRef.get(), "https://collection-tracker.example/platforms-collection/?getAllFilters=true&memberId=" + this.memberId + "&language=" + getString(StringIds.languageCode));
        // Labels and export keys are parallel arrays of 17: label i is shown in the picker and key
        // i is what getSelectedFields reports. For example, index 7 pairs conditionBox with
        // condition_box, so both arrays must keep the same order.
        this.fieldSelector = new FieldSelector(this, (Activity) this.activityRef.get(), new String[]{getString(StringIds.name), getString(StringIds.date), getString(StringIds.constructor), getString(StringIds.content), getString(StringIds.region), getString(StringIds.goal), getString(StringIds.condition), getString(StringIds.conditionBox), getString(StringIds.conditionManual), getString(StringIds.priority), getString(StringIds.acquisitionDate), getString(StringIds.acquisitionLocation), getString(StringIds.copies), getString(StringIds.purchasingPrice), getString(StringIds.estimatedPrice), getString(StringIds.comment), getString(StringIds.tags)}, new String[]{"name", "date", "constructor", "content", "region", "goal", "condition", "condition_box", "condition_manual", "priority", "acquisition_date", "acquisition_location", "copies", "purchasing_price", "estimated_price", "comment", "tags"}, StringIds.fieldsToExport);
        // Registers the twelve list keys that showChoiceDialog, getCheckedValues and
        // updateCountView are later called with; registerKey returns the controller, which allows
        // the chain.
        this.filterState.registerKey("contents").registerKey("regions").registerKey("goals").registerKey("conditions").registerKey("constructors").registerKey("copies").registerKey("priorities").registerKey("dates").registerKey("tags").registerKey("conditions-box").registerKey("acquisition-locations").registerKey("conditions-manual");
    }

    @Override
    public String getSuggestUrlBase() {
        // Base URL for search suggestions; it carries memberId, and the typed text is added
        // elsewhere.
        return "https://collection-tracker.example/platforms-collection/?autoCompletion=true&memberId=" + this.memberId;
    }

    @Override
    public void onExportRequested(String str) {
        // Called with the chosen file format, which ends up as fileFormat in the request; the
        // toast shows before the work starts because requestExport waits on a network reply.
        AppHelpers.showToast((Context) this.contextRef.get(), StringIds.exportInProgress);
        this.executor.execute(new Runnable() {
            public final void run() {
                CollectionFragment2.this.requestExport(str);
            }
        });
    }

    /**
     * Opens the collection's page using the path stored under collectionPathKey; any failure to
     * start the activity shows the no-browser toast.
     */
    public final void openCollectionPage(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-tracker.example/platforms-collection/" + NetworkUtils.getPreference((Context) this.contextRef.get(), StringIds.collectionPathKey, null))));
        } catch (Exception unused) {
            AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
        }
    }

    public void onAdapterCleared(Object obj, int i) {
    }

    @Override
    public void bindFilterLabels() {
        // Count labels are looked up in the overlay container, so they are only found once a
        // filter panel has been attached there.
        View hiddenPanel = ((MainActivityHost) this.activityRef.get()).getOverlayContainer();
        // One call per registered key, the same twelve as in onViewCreated; each label shows its
        // list's state as RemoteListController formats it.
        this.filterState.updateCountView("constructors", (TextView) hiddenPanel.findViewById(ViewIds.constructorsCount));
        this.filterState.updateCountView("contents", (TextView) hiddenPanel.findViewById(ViewIds.contentsCount));
        this.filterState.updateCountView("regions", (TextView) hiddenPanel.findViewById(ViewIds.regionsCount));
        this.filterState.updateCountView("copies", (TextView) hiddenPanel.findViewById(ViewIds.copiesCount));
        this.filterState.updateCountView("goals", (TextView) hiddenPanel.findViewById(ViewIds.goalsCount));
        this.filterState.updateCountView("dates", (TextView) hiddenPanel.findViewById(ViewIds.datesCount));
        this.filterState.updateCountView("priorities", (TextView) hiddenPanel.findViewById(ViewIds.prioritiesCount));
        this.filterState.updateCountView("conditions", (TextView) hiddenPanel.findViewById(ViewIds.conditionsCount));
        this.filterState.updateCountView("conditions-box", (TextView) hiddenPanel.findViewById(ViewIds.conditionsBoxCount));
        this.filterState.updateCountView("conditions-manual", (TextView) hiddenPanel.findViewById(ViewIds.conditionsManualCount));
        this.filterState.updateCountView("tags", (TextView) hiddenPanel.findViewById(ViewIds.tagsCount));
        this.filterState.updateCountView("acquisition-locations", (TextView) hiddenPanel.findViewById(ViewIds.acquisitionLocationsCount));
    }

    @Override
    public void showFilterDialog() {
        if (!AppHelpers.isUnavailable(this, this.contextRef)) {
            this.swipeRefresh.setRefreshing(false);
            // Inflated unattached; clearThenAddViewToHiddenPanel below replaces whatever the
            // overlay held, so reopening the panel never stacks copies.
            View inflate = this.layoutInflater.inflate(LayoutIds.filtersPanel, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
            // The banner loads into the panel's own AdView, so each new panel loads a new one.
            AdLoader.loadBanner((Context) this.contextRef.get(), (AdView) inflate.findViewById(ViewIds.adView), null, null);
            CheckBox checkBox = (CheckBox) inflate.findViewById(ViewIds.withCommentCheck);
            // Each checkbox gets its stored state before its listener is set, so restoring the
            // state does not fire onFiltersChanged and reload the list every time the panel opens.
            checkBox.setChecked(this.filterState.isChecked("withComment"));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onCommentFilterChanged(compoundButton, z);
                }
            });
            CheckBox checkBox2 = (CheckBox) inflate.findViewById(ViewIds.withoutCommentCheck);
            checkBox2.setChecked(this.filterState.isChecked("withoutComment"));
            checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onNoCommentFilterChanged(compoundButton, z);
                }
            });
            CheckBox checkBox3 = (CheckBox) inflate.findViewById(ViewIds.withAcquisitionDateCheck);
            checkBox3.setChecked(this.filterState.isChecked("withAcquisitionDate"));
            checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onAcquisitionDateFilterChanged(compoundButton, z);
                }
            });
            CheckBox checkBox4 = (CheckBox) inflate.findViewById(ViewIds.withoutAcquisitionDateCheck);
            checkBox4.setChecked(this.filterState.isChecked("withoutAcquisitionDate"));
            checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onNoAcquisitionDateFilterChanged(compoundButton, z);
                }
            });
            ((TextView) inflate.findViewById(ViewIds.resultsCountText)).setText(getString(StringIds.labelCountFormat, getString(StringIds.elements), Integer.valueOf(this.totalElements)));
            // Twelve rows, one per registered key; the three condition rows use three different
            // keys and titles, so they filter separately.
            inflate.findViewById(ViewIds.constructorsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConstructorsFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.contentsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onContentsFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.regionsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onRegionsFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.copiesFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onCopiesFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.goalsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onGoalsFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.datesFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onDatesFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.conditionsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConditionFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.conditionsBoxFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConditionBoxFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.conditionsManualFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConditionManualFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.prioritiesFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onPriorityFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.tagsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onTagsFilterClicked(view);
                }
            });
            inflate.findViewById(ViewIds.acquisitionLocationsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onAcquisitionLocationFilterClicked(view);
                }
            });
            ((MainActivityHost) this.activityRef.get()).clearThenAddViewToHiddenPanel(inflate);
            // Must come after the attach above, since bindFilterLabels finds the count views
            // through the overlay container, where the new panel only appears once it has been
            // added.
            bindFilterLabels();
        }
    }

    @Override
    public String buildSearchUrl() {
        // Page request: the same filters as the export, plus offset and limit for paging. Boolean
        // flags come out as true or false through string concatenation, so with no boxes ticked,
        // offset 0 and limit 20, the tail reads withComment=false and so on, ending in
        // offset=0&limit=20.
        return "https://collection-tracker.example/platforms-collection/?getElementsAndPages=true&memberId=" + this.memberId + "&query=" + Uri.encode(this.pendingQuery) + "&sort=" + this.sortState.getSort() + "&contents=" + this.filterState.getCheckedValues("contents") + "&conditions=" + this.filterState.getCheckedValues("conditions") + "&conditions-box=" + this.filterState.getCheckedValues("conditions-box") + "&conditions-manual=" + this.filterState.getCheckedValues("conditions-manual") + "&dates=" + this.filterState.getCheckedValues("dates") + "&priorities=" + this.filterState.getCheckedValues("priorities") + "&regions=" + this.filterState.getCheckedValues("regions") + "&copies=" + this.filterState.getCheckedValues("copies") + "&goals=" + this.filterState.getCheckedValues("goals") + "&constructors=" + this.filterState.getCheckedValues("constructors") + "&tags=" + this.filterState.getCheckedValues("tags") + "&withComment=" + this.filterState.isChecked("withComment") + "&withoutComment=" + this.filterState.isChecked("withoutComment") + "&withAcquisitionDate=" + this.filterState.isChecked("withAcquisitionDate") + "&withoutAcquisitionDate=" + this.filterState.isChecked("withoutAcquisitionDate") + "&acquisition-locations=" + this.filterState.getCheckedValues("acquisition-locations") + "&offset=" + this.offset + "&limit=" + this.limit;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set after super.onAttach; titleRes is inherited, and this fragment only picks the
        // string.
        titleRes = StringIds.platformsCollectionTitle;
    }
}
