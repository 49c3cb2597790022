/*
 * Backs a member's accessories wishlist screen. It turns server JSON rows into wishlist entries
 * and builds the paged list request from the current query, filters and sort. It also drives a
 * filter overlay whose checkboxes and choice dialogs write into filterState and then reload the
 * list through onFiltersChanged. Two side flows run on the executor and come back to the UI thread
 * through mainHandler: an export request whose JSON reply carries a link to open, and a
 * collection-information request whose reply fills numberOfElements, collectionValue and
 * deviseCode before a summary panel is shown. sortController is created in onCreate and
 * filterState and columnChooser in onViewCreated; all three must exist before any request is
 * built.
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

public abstract class AccessoriesWishlistFragment extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {

    /**
     * Keys under which filterState stores each filter. The first seven name multi-choice lists
     * that are registered in onViewCreated. The last four name boolean checkbox flags that are
     * written through setChecked.
     */
    public final String constructorsKey = "constructors";
    public final String contentsKey = "contents";
    public final String regionsKey = "regions";
    public final String datesKey = "dates";
    public final String acquisitionsKey = "acquisitions";
    public final String categoriesKey = "categories";
    public final String prioritiesKey = "priorities";
    public final String withCommentKey = "withComment";
    public final String withoutCommentKey = "withoutComment";
    public final String withEstimatedDateKey = "withEstimatedDate";
    public final String withoutEstimatedDateKey = "withoutEstimatedDate";

    /**
     * Maps one server row to a WishlistAccessory. The nested AccessoryBase holds catalogue data
     * (name, picture, release date, category, constructor, owner count), and the outer builder
     * holds the member's own choices (comment, price, priority, acquisition, content, region,
     * estimated date). Each option object is rebuilt from its numeric id with the current context,
     * so contextRef must still hold one. getString and getInt throw JSONException when a key is
     * absent, and that exception reaches the caller instead of a partly filled entry.
     * considered_price is read as a double and narrowed to float.
     */
    @Override
    public WishlistAccessory parseGameFromJson(final JSONObject objectJson) throws JSONException {
        return new WishlistAccessory.WishlistAccessoryBuilder().platform(new AccessoryBase.AccessoryBaseBuilder().setReleaseDate(objectJson.getString("release_date")).setPicture(objectJson.getString("picture")).setName(objectJson.getString("name")).setCategory(new AccessoryCategory(((Context) contextRef.get()), objectJson.getInt("accessory_category_id"))).setId(objectJson.getInt("accessory_id")).setNumberOwners(objectJson.getInt("numberOwners")).setConstructor(new ConstructorInfo(objectJson.getString("constructor_name"), objectJson.getInt("constructor_id"))))
                .comment(objectJson.getString("comment")).price((float) objectJson.getDouble("considered_price")).id(objectJson.getInt("id")).uploadedPicture(objectJson.getString("uploaded_picture"))
                .priority(new PriorityOption(((Context) contextRef.get()), objectJson.getInt("element_priority_id"))).acquisition(new AcquisitionOption(((Context) contextRef.get()), objectJson.getInt("element_acquisition_id"))).support(new CategoryOption(((Context) contextRef.get()), objectJson.getInt("element_content_id")))
                .region(new RegionOption(((Context) contextRef.get()), objectJson.getInt("element_region_id"))).estimatedDate(objectJson.getString("estimated_date")).build();
    }

    /**
     * Inflates the filter overlay anew on every call and replaces whatever the host's hidden panel
     * held. Returns without doing anything once the fragment is detached.
     */
    @Override
    public void showFilterDialog() {
        if (AppHelpers.isDetached(this, contextRef)) {
            return;
        }

        // Stops the spinner that refreshOrLoad turns on while the filter data loads.
        swipeRefresh.setRefreshing(false);

        // The overlay container is passed only for layout parameters. attachToRoot is false
        // because clearThenAddViewToHiddenPanel adds the panel at the end.
        final View panel = layoutInflater.inflate(LayoutIds.wishlistFiltersPanel, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);

        AdLoader.loadBanner((Context) contextRef.get(), (AdView) panel.findViewById(ResourceIds.adView), null, null);

        // Each checkbox receives its stored state before its listener is attached, so restoring
        // the state does not call onFiltersChanged and trigger a reload. The literal keys here
        // equal withCommentKey and the other flag fields, so reads and writes address the same
        // entries.
        CompoundButton checkBox = (CheckBox) panel.findViewById(Ids.withCommentCheckBox);
        checkBox.setChecked(filterState.isChecked("withComment"));
        checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithCommentChanged(compoundButton, aBoolean));

        CompoundButton checkBox2 = (CheckBox) panel.findViewById(Ids.withoutCommentCheckBox);
        checkBox2.setChecked(filterState.isChecked("withoutComment"));
        checkBox2.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithoutCommentChanged(compoundButton, aBoolean));

        CompoundButton checkBox3 = (CheckBox) panel.findViewById(Ids.withEstimatedDateCheckBox);
        checkBox3.setChecked(filterState.isChecked("withEstimatedDate"));
        checkBox3.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithEstimatedDateChanged(compoundButton, aBoolean));

        CompoundButton checkBox4 = (CheckBox) panel.findViewById(Ids.withoutEstimatedDateCheckBox);
        checkBox4.setChecked(filterState.isChecked("withoutEstimatedDate"));
        checkBox4.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithoutEstimatedDateChanged(compoundButton, aBoolean));

        ((TextView) panel.findViewById(ResourceIds.resultsCountText)).setText(getString(StringRes.labelCountFormat, getString(StringRes.results), Integer.valueOf(totalElements)));

        // Each button only opens filterState's choice dialog for its list key, titled with the
        // matching string. None of these handlers clears a selection itself.
        panel.findViewById(Ids.constructorsButton).setOnClickListener(view -> onResetConstructors(view));
        panel.findViewById(Ids.contentsButton).setOnClickListener(view -> onResetContents(view));
        panel.findViewById(Ids.regionsButton).setOnClickListener(view -> onResetRegions(view));
        panel.findViewById(Ids.datesButton).setOnClickListener(view -> onResetDates(view));
        panel.findViewById(Ids.acquisitionsButton).setOnClickListener(view -> onResetAcquisitions(view));
        panel.findViewById(Ids.categoriesButton).setOnClickListener(view -> onResetCategories(view));
        panel.findViewById(Ids.prioritiesButton).setOnClickListener(view -> onResetPriorities(view));

        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(panel);
        // Must run after the panel is added, because bindFilterLabels looks up its text views in
        // the overlay container rather than in panel.
        bindFilterLabels();
    }

    /**
     * Every flag change is stored in filterState and then immediately closes the overlay and
     * reloads through onFiltersChanged. Checking both the with and without variant of a flag is
     * sent to the server as is.
     */
    private void onWithCommentChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setChecked(withCommentKey, b);
        this.onFiltersChanged();
    }

    private void onWithoutCommentChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setChecked(withoutCommentKey, b);
        this.onFiltersChanged();
    }

    /**
     * The list handlers below follow this same pattern, each with its own key and title string.
     */
    private void onResetPriorities(final View view) {
        filterState.showChoiceDialog(prioritiesKey, StringRes.priority);
    }

    private void onWithEstimatedDateChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setChecked(withEstimatedDateKey, b);
        this.onFiltersChanged();
    }

    private void onWithoutEstimatedDateChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setChecked(withoutEstimatedDateKey, b);
        this.onFiltersChanged();
    }

    private void onResetConstructors(final View view) {
        filterState.showChoiceDialog(constructorsKey, StringRes.constructor);
    }

    private void onResetContents(final View view) {
        filterState.showChoiceDialog(contentsKey, StringRes.content);
    }

    private void onResetRegions(final View view) {
        filterState.showChoiceDialog(regionsKey, StringRes.region);
    }

    private void onResetDates(final View view) {
        filterState.showChoiceDialog(datesKey, StringRes.date);
    }

    private void onResetAcquisitions(final View view) {
        filterState.showChoiceDialog(acquisitionsKey, StringRes.acquisition);
    }

    private void onResetCategories(final View view) {
        filterState.showChoiceDialog(categoriesKey, StringRes.category);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // filterState is bound to the activity and to ownerMemberId when the view is created. Its
        // request asks for every filter value of this member's wishlist, in the language given by
        // languageCode.
        filterState = new RemoteListController(this, (Activity) activityRef.get(), "https://collection-site.example/accessories-wishlist/?getAllFilters=true&memberId=" + ownerMemberId + "&language=" + getString(StringRes.languageCode));
        // The two arrays are parallel: label i is shown for export field i. For example, the price
        // label pairs with considered_price. Adding a column means adding to both arrays at the
        // same position.
        columnChooser = new FieldSelector(this, (Activity) activityRef.get(), new String[] { getString(StringRes.name), getString(StringRes.date), getString(StringRes.category), getString(StringRes.constructor), getString(StringRes.content), getString(StringRes.region), getString(StringRes.acquisition), getString(StringRes.priority), getString(StringRes.price), getString(StringRes.comment), getString(StringRes.estimatedDate) }, new String[] { "name", "date", "category", "constructor", "content", "region", "acquisition", "priority", "considered_price", "comment", "estimated_date" }, StringRes.fieldsToExport);
        // Only the seven list keys are registered here; the four checkbox flags are stored through
        // setChecked instead.
        filterState.registerKey(contentsKey).registerKey(regionsKey).registerKey(datesKey).registerKey(acquisitionsKey).registerKey(categoriesKey).registerKey(prioritiesKey).registerKey(constructorsKey);
    }

    /**
     * Labels and sort codes are parallel arrays of 22 entries each. The first label, newest added
     * first, maps to date_added_desc, and the third, A to Z, maps to a_z. The chosen code is what
     * sortController.getSort later puts into both the list and export requests.
     */
    public void setupSortOptions() {
        sortController.showDialog(new String[] { getString(StringRes.dateAddedNewest), getString(StringRes.dateAddedOldest), getString(StringRes.nameAToZ), getString(StringRes.nameZToA), getString(StringRes.ascendingFormat, getString(StringRes.date)), getString(StringRes.descendingFormat, getString(StringRes.date)), getString(StringRes.ascendingFormat, getString(StringRes.price)), getString(StringRes.descendingFormat, getString(StringRes.price)), getString(StringRes.ascendingFormat, getString(StringRes.members)), getString(StringRes.descendingFormat, getString(StringRes.members)), getString(StringRes.ascendingFormat, getString(StringRes.region)), getString(StringRes.descendingFormat, getString(StringRes.region)), getString(StringRes.ascendingFormat, getString(StringRes.content)), getString(StringRes.descendingFormat, getString(StringRes.content)), getString(StringRes.ascendingFormat, getString(StringRes.acquisition)), getString(StringRes.descendingFormat, getString(StringRes.acquisition)), getString(StringRes.ascendingFormat, getString(StringRes.category)), getString(StringRes.descendingFormat, getString(StringRes.category)), getString(StringRes.ascendingFormat, getString(StringRes.priority)), getString(StringRes.descendingFormat, getString(StringRes.priority)), getString(StringRes.ascendingFormat, getString(StringRes.estimatedDate)), getString(StringRes.descendingFormat, getString(StringRes.estimatedDate)) }, new String[] { "date_added_desc", "date_added_asc", "a_z", "z_a", "date_asc", "date_desc", "price_asc", "price_desc", "members_asc", "members_desc", "region_asc", "region_desc", "content_asc", "content_desc", "acquisition_asc", "acquisition_desc", "category_asc", "category_desc", "priority_asc", "priority_desc", "estimated_date_asc", "estimated_date_desc" }, (Activity) activityRef.get(), StringRes.sortBy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set while the base
        // onCreate runs.
        fabEnabled = true;
        emptyMessageRes = StringRes.emptyWishlist;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter wraps the shared items list. sortController exists from here on, ahead of
        // any request that reads getSort.
        adapter = new ElementsAdapter(items, this, false);
        sortController = new SortController(this);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // searchMenuId is assigned before delegating, so the base method already sees this
        // screen's menu id.
        searchMenuId = ResourceIds.actionWishlistOptions;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Shows the collection summary. Only handleCollectionInfo calls this, after all three summary
     * fields have been filled.
     */
    private void addCollectionPanel() {
        swipeRefresh.setRefreshing(false);

        final View panel = layoutInflater.inflate(Layouts.collectionInformationPanel, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        ((TextView) panel.findViewById(ResourceIds.collectionCountText)).setText(getString(StringRes.labelCountFormat, getString(StringRes.elements), Integer.valueOf(numberOfElements)));

        final LinearLayout linearLayout = (LinearLayout) panel.findViewById(Ids.collectionValueLayout);

        // The sentinel -1, which is the value before any reply, hides the value row. Any other
        // number, including 0 from a null server value, is shown with deviseCode.
        if (collectionValue == -1.0f) {
            linearLayout.setVisibility(View.GONE);
        } else {
            ((TextView) linearLayout.findViewById(ResourceIds.collectionValueText)).setText(getString(StringRes.labelValueFormat, getString(StringRes.price), Float.valueOf(collectionValue), deviseCode));
        }

        // Both buttons hand off to a browser; see openWishlist and openStatistics.
        panel.findViewById(Ids.openWishlistButton).setOnClickListener(view -> openWishlist(view));
        panel.findViewById(Ids.openStatisticsButton).setOnClickListener(view2 -> openStatistics(view2));

        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(panel);
    }

    /**
     * Hides the overlay first so the filter panel closes, then asks the base class to reload with
     * the updated filterState.
     */
    @Override
    public void onFiltersChanged() {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        super.reload();
    }

    /**
     * Base address for autocompletion requests, scoped to the wishlist owner.
     */
    @Override
    public String getSuggestUrlBase() {
        return "https://collection-site.example/accessories-wishlist/?autoCompletion=true&memberId=" + ownerMemberId;
    }

    /**
     * s is the file format and is passed unchanged into the export request. The toast appears at
     * once on the calling thread, while the network work goes to the executor.
     */
    @Override
    public void onExportRequested(final String s) {

        AppHelpers.showToast((Context) contextRef.get(), StringRes.exportInProgress);

        executor.execute(() -> fetchExportUrl(s));
    }

    /**
     * Runs on the executor. The export request carries the query and the same list filters and
     * flags as buildSearchUrl, plus the columns chosen in columnChooser, the sort and the stored
     * id and password of the requesting member.
     */
    public final void fetchExportUrl(String s) {
        if (AppHelpers.isDetached(this, contextRef)) {
            return;
        }

        final String f = UrlBuilder.post(
                "https://collection-site.example/accessories-wishlist/",
                "exportCollection=true" +
                        "&memberId=" + ownerMemberId +
                        "&query=" + Uri.encode(pendingQuery) +
                        "&constructors=" + filterState.getCheckedValues(constructorsKey) +
                        "&contents=" + filterState.getCheckedValues(contentsKey) +
                        "&dates=" + filterState.getCheckedValues(datesKey) +
                        "&acquisitions=" + filterState.getCheckedValues(acquisitionsKey) +
                        "&categories=" + filterState.getCheckedValues(categoriesKey) +
                        "&priorities=" + filterState.getCheckedValues(prioritiesKey) +
                        "&regions=" + filterState.getCheckedValues(regionsKey) +
                        "&memberIdRequesting=" + AppHelpers.getMemberId((Context) contextRef.get()) +
                        "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) contextRef.get()) +
                        "&withComment=" + filterState.isChecked(withCommentKey) +
                        "&withoutComment=" + filterState.isChecked(withoutCommentKey) +
                        "&withEstimatedDate=" + filterState.isChecked(withEstimatedDateKey) +
                        "&withoutEstimatedDate=" + filterState.isChecked(withoutEstimatedDateKey) +
                        "&fieldsToExport=" + columnChooser.getSelectedFields() +
                        "&sort=" + sortController.getSort() +
                        "&fileFormat=" + s
        );

        // The reply is handled on the main thread, since openLink shows toasts and starts an
        // activity.
        mainHandler.post(() -> openLink(f));
    }

    /**
     * Expects a JSON array and opens the string at index 1 as a link. A null reply or the
     * FATAL_ERROR marker shows the generic error toast instead.
     */
    public final void openLink(final String s) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }

        if (s == null || s.equals("FATAL_ERROR")) {

            AppHelpers.showToast((Context) contextRef.get(), StringRes.errorOccurred);
            return;
        }

        // Any exception here ends in the same browser toast: parsing the array, reading index 1,
        // or finding no activity for the intent.
        try {
            final JSONArray jsonArray = new JSONArray(s);
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(jsonArray.getString(1))));
        } catch (Exception ex) {

            AppHelpers.showToast((Context) contextRef.get(), "No browser found to open the link");
        }
    }
    /**
     * Turns the spinner on before the request; addCollectionPanel turns it off once a reply has
     * been parsed.
     */
    private void startCollectionLoad() {
        swipeRefresh.setRefreshing(true);

        executor.execute(() -> fetchCollectionInformation());
    }

    /**
     * Runs on the executor. Asks for the owner's collection summary on behalf of the signed-in
     * member, then hands the reply, which may be null, to handleCollectionInfo on the main thread.
     */
    public final void fetchCollectionInformation() {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }

        final String f = UrlBuilder.post("https://collection-site.example/accessories-wishlist/", "getCollectionInformation=true&memberId=" + ownerMemberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) contextRef.get()));

        mainHandler.post(() -> handleCollectionInfo(f));
    }

    /**
     * Fills the three summary fields from a JSON object reply, then shows the panel. A null reply,
     * the FATAL_ERROR marker or a JSONException shows the generic error toast, and no panel is
     * shown.
     */
    public final void handleCollectionInfo(String s) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }

        if (s == null || s.equals("FATAL_ERROR")) {

            AppHelpers.showToast((Context) contextRef.get(), StringRes.errorOccurred);
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(s);
                numberOfElements = jsonObject.getInt("number_elements");

                // A collection_value whose string form is "null" becomes 0. A missing key falls
                // through to getDouble, which throws and lands in the catch. For example, 12.5
                // gives 12.5f and a JSON null gives 0.
                if (jsonObject.has("collection_value") && jsonObject.getString("collection_value").equals("null")) {
                    collectionValue = 0.0f;
                } else {
                    collectionValue = (float) jsonObject.getDouble("collection_value");
                }

                deviseCode = jsonObject.getString("devise_code");
                // Called only after all three fields are set, because the panel reads them.
                addCollectionPanel();
            } catch (JSONException ex) {
                ex.printStackTrace();

                AppHelpers.showToast((Context) contextRef.get(), StringRes.errorOccurred);
            }
        }
    }

    /**
     * Opens the wishlist page for the member name stored in preferences rather than for
     * ownerMemberId. If no activity can handle the link, a toast is shown.
     */
    public final void openWishlist(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-site.example/accessories-wishlist/" + NetworkUtils.getPreference((Context) contextRef.get(), StringRes.memberNameKey, null))));
        } catch (Exception ex) {

            AppHelpers.showToast((Context) contextRef.get(), "No browser found to open the link");
        }
    }

    /**
     * Opens the statistics page of the wishlist owner. A missing browser activity is caught and
     * reported with a toast.
     */
    public final void openStatistics(View view2) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-site.example/accessories-wishlist/statistics/" + ownerMemberId)));
        } catch (Exception ex) {

            AppHelpers.showToast((Context) contextRef.get(), "No browser found to open the link");
        }
    }

    /**
     * The collection-information item starts the summary load and consumes the event; every other
     * item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == Ids.actionCollectionInformation) {
            startCollectionLoad();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reloads the list, then calls markRefreshPending on filterState. The filter selections
     * themselves are not cleared here.
     */
    @Override
    public void resetFilters() {
        super.reload();
        filterState.markRefreshPending();
    }

    /**
     * Builds the paged list request. The query is URI-encoded, each list filter adds the values
     * filterState reports for its key, the four flags add true or false, and offset with limit
     * selects the page. It carries the same filter set as fetchExportUrl, so a change to one
     * usually belongs in the other.
     */
    @Override
    public String buildSearchUrl() {
        return "https://collection-site.example/accessories-wishlist/?getElementsAndPages=true&memberId=" + ownerMemberId + "&query=" + Uri.encode(pendingQuery) + "&constructors=" + filterState.getCheckedValues(constructorsKey) + "&dates=" + filterState.getCheckedValues(datesKey) + "&acquisitions=" + filterState.getCheckedValues(acquisitionsKey) + "&contents=" + filterState.getCheckedValues(contentsKey) + "&regions=" + filterState.getCheckedValues(regionsKey) + "&categories=" + filterState.getCheckedValues(categoriesKey) + "&priorities=" + filterState.getCheckedValues(prioritiesKey) + "&withComment=" + filterState.isChecked("withComment") + "&withoutComment=" + filterState.isChecked("withoutComment") + "&withEstimatedDate=" + filterState.isChecked("withEstimatedDate") + "&withoutEstimatedDate=" + filterState.isChecked("withoutEstimatedDate") + "&sort=" + sortController.getSort() + "&offset=" + offset + "&limit=" + limit;
    }

    /**
     * Writes each list's selection count into its text view, found in the overlay container. It
     * therefore only has something to update once the filter panel sits in that container.
     */
    @Override
    public void bindFilterLabels() {
        final View hiddenPanel = ((MainActivityHost) activityRef.get()).getOverlayContainer();
        filterState.updateCountView(constructorsKey, (TextView) hiddenPanel.findViewById(ResourceIds.constructorsText));
        filterState.updateCountView(contentsKey, (TextView) hiddenPanel.findViewById(ResourceIds.contentsText));
        filterState.updateCountView(regionsKey, (TextView) hiddenPanel.findViewById(ResourceIds.regionsText));
        filterState.updateCountView(datesKey, (TextView) hiddenPanel.findViewById(ResourceIds.datesText));
        filterState.updateCountView(acquisitionsKey, (TextView) hiddenPanel.findViewById(ResourceIds.acquisitionsText));
        filterState.updateCountView(categoriesKey, (TextView) hiddenPanel.findViewById(ResourceIds.categoriesText));
        filterState.updateCountView(prioritiesKey, (TextView) hiddenPanel.findViewById(ResourceIds.prioritiesText));
    }

    /**
     * titleRes is set again on every attach, after the base onAttach.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        titleRes = StringRes.accessoriesWishlist;
    }
    /**
     * Collection summary filled by handleCollectionInfo. The initializer below sets them to -1, -1
     * and null until the first reply arrives.
     */
    public int numberOfElements;
    public float collectionValue;
    public String deviseCode;
    {
        this.numberOfElements = -1;
        this.collectionValue = -1.0f;
        this.deviseCode = null;
    }

    /**
     * Left to subclasses. onItemChanged below does nothing.
     */
    public abstract void onItemSelected(final Object o, final int n);

    public void onItemChanged(final Object o, final int n) {

    }

    /**
     * Shows the filter panel when filterState already holds its data. Otherwise it turns the
     * spinner on and starts filterState.load instead of showing the panel.
     */
    public void refreshOrLoad() {
        if (filterState.isReady()) {
            showFilterDialog();
        } else {

            swipeRefresh.setRefreshing(true);

            filterState.load();
        }
    }

    /**
     * Holds the filter choices read by buildSearchUrl, fetchExportUrl and the panel; it stays null
     * until onViewCreated.
     */
    public RemoteListController filterState;
    /** Entries added elsewhere are not shown while this is set. */
    public boolean ignoreBroadcasts;
    /** The member whose wishlist this is. */
    public int ownerMemberId = -1;
    public FieldSelector columnChooser;
    public SortController sortController;
    public SharedPreferences preferences;

}
