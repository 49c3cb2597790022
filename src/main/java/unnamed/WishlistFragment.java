/*
 * Base fragment for a member's wishlist: it builds list requests to a remote API from the current
 * filter, sort and display settings, turns each JSON result into a WishlistItem, and offers a
 * collection-info panel, a filter panel and export. Setup runs in a fixed order: onAttach cleans
 * the saved display mode, onCreate creates the sort controller and adapter, and onViewCreated
 * creates filterState and fieldSelector, which buildSearchUrl, exportCollection and the filter
 * panel all read. Network calls run on executor, and their results are posted back through
 * mainHandler to handlers that first check AppHelpers.isUnavailable before touching views. Each
 * checkbox or choice change stores its state in filterState and then triggers onFiltersChanged,
 * which hides the overlay and reloads the list.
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import norrotro.mygamedb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WishlistFragment extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {

    /**
     * Keys for multi-choice filters; onViewCreated registers all eight with filterState, and each
     * is sent as a query parameter in buildSearchUrl and exportCollection.
     */
    public final String contentsKey = "contents";
    public final String regionsKey = "regions";
    public final String typesKey = "types";
    public final String platformsKey = "platforms";
    public final String datesKey = "dates";
    public final String supportsKey = "supports";
    public final String acquisitionsKey = "acquisitions";
    public final String prioritiesKey = "priorities";

    /**
     * Keys for the five on/off filters; they are not registered in onViewCreated and are only
     * stored and read through setChecked and isChecked.
     */
    public final String hideDlcsKey = "hideDlcs";
    public final String withCommentKey = "withComment";
    public final String withoutCommentKey = "withoutComment";
    public final String withEstimatedDateKey = "withEstimatedDate";
    public final String withoutEstimatedDateKey = "withoutEstimatedDate";

    /**
     * Created in onViewCreated with the filters endpoint URL, so it is null before the view
     * exists; every filter read and write goes through it.
     */
    public RemoteListController filterState;
    /**
     * Created in onViewCreated; supplies the fieldsToExport parameter of exportCollection.
     */
    public FieldSelector fieldSelector;
    /**
     * Created in onCreate; its getSort value feeds both the list URL and the export request.
     */
    public SortController sortController;
    public SharedPreferences preferences;

    public WishlistFragment() {
    }

    @Override
    public WishlistItem parseGameFromJson(JSONObject result) throws JSONException {
        // Every key is read with getString, getInt or getDouble, so a missing key throws
        // JSONException and the whole element fails to parse. platform_id is read twice, once for
        // the platform and once for the cover, and the four option objects are built against the
        // context held by contextRef.
        return new WishlistItem.Builder()
                .titleToDisplay(result.getString("title_to_display"))
                .comment(result.getString("comment"))
                .support(new SupportOption((Context) contextRef.get(), result.getInt("game_support_id")))
                .content(new CategoryOption((Context) contextRef.get(), result.getInt("element_content_id")))
                .platform(result.getInt("platform_id"), result.getString("platform_name"))
                .region(new RegionOption((Context) contextRef.get(), result.getInt("element_region_id")))
                .primaryTitleId(result.getInt("primary_title_id"))
                .id(result.getInt("id"))
                .cover(result.getString("game_cover_id"), result.getString("game_cover_url"), result.getInt("platform_id"), result.getString("game_cover_url_big"))
                .uploadedPicture(result.getString("uploaded_picture"))
                .priority(new PriorityOption((Context) contextRef.get(), result.getInt("element_priority_id")))
                .opinionCount(result.getInt("numberOpinions"))
                .acquisition(new AcquisitionOption((Context) contextRef.get(), result.getInt("element_acquisition_id")))
                .price((float) result.getDouble("considered_price"))
                .estimatedDate(result.getString("estimated_date"))
                .metacriticUrl(result.getString("metacritic_url"))
                .metascore(result.getString("metascore"))
                .metacriticReviews(result.getString("metacritic_reviews"))
                .otherPlatforms(result.getString("otherPlatforms"))
                .game(new BaseItem.GameCoverBuilder()
                        .name(result.getString("name"))
                        .releaseDate(result.getString("release_date"))
                        .id(result.getInt("game_id"))
                        .alternativeTitle(result.getString("alternative_title"))
                        .europeanTitle(result.getString("european_title"))
                        .frenchTitle(result.getString("french_title"))
                        .japaneseTitle(result.getString("japanese_title"))
                        .ownerCount(result.getInt("numberOwners"))
                        .defaultCover(result.getString("default_cover"))
                        .defaultCoverBig(result.getString("default_cover_big"))
                        .type(result.getInt("game_type_id"), result.getString("game_type_name"))).build();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assigned before the superclass call so the id is already set when the base menu setup
        // runs.
        this.searchMenuId = R.id.search_list_menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void showSortDialog() {
        // Labels shown in the dialog; entry i here must match entry i of the value array passed
        // below, both holding 26 entries. For example, index 4, ascending by platform, maps to
        // "platform_asc", and index 25 maps to "metascore_desc".
        String[] sorts = {
                getString(StringRes.sort_date_added_desc),
                getString(StringRes.sort_date_added_asc),
                getString(StringRes.sort_a_z),
                getString(StringRes.sort_z_a),
                getString(StringRes.sort_ascending, getString(StringRes.platform)),
                getString(StringRes.sort_descending, getString(StringRes.platform)),
                getString(StringRes.sort_ascending, getString(StringRes.date)),
                getString(StringRes.sort_descending, getString(StringRes.date)),
                getString(StringRes.sort_ascending, getString(StringRes.price)),
                getString(StringRes.sort_descending, getString(StringRes.price)),
                getString(StringRes.sort_ascending, getString(StringRes.members)),
                getString(StringRes.sort_descending, getString(StringRes.members)),
                getString(StringRes.sort_ascending, getString(StringRes.region)),
                getString(StringRes.sort_descending, getString(StringRes.region)),
                getString(StringRes.sort_ascending, getString(StringRes.content)),
                getString(StringRes.sort_descending, getString(StringRes.content)),
                getString(StringRes.sort_ascending, getString(StringRes.acquisition)),
                getString(StringRes.sort_descending, getString(StringRes.acquisition)),
                getString(StringRes.sort_ascending, getString(StringRes.support)),
                getString(StringRes.sort_descending, getString(StringRes.support)),
                getString(StringRes.sort_ascending, getString(StringRes.priority)),
                getString(StringRes.sort_descending, getString(StringRes.priority)),
                getString(StringRes.sort_ascending, getString(StringRes.estimated_date)),
                getString(StringRes.sort_descending, getString(StringRes.estimated_date)),
                getString(StringRes.sort_ascending, "Metascore"),
                getString(StringRes.sort_descending, "Metascore")
        };

        // Adding or reordering a sort option means editing both arrays together, otherwise a label
        // selects another value's sort.
        sortController.showDialog(sorts, new String[]{
                "date_added_desc",
                "date_added_asc",
                "a_z",
                "z_a",
                "platform_asc",
                "platform_desc",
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
                "support_asc",
                "support_desc",
                "priority_asc",
                "priority_desc",
                "estimated_date_asc",
                "estimated_date_desc",
                "metascore_asc",
                "metascore_desc"
        }, (Activity) this.activityRef.get(), StringRes.sort_by);
    }

    private void loadCollectionInfo() {
        // The refresh indicator is turned on here on the main thread, and the blocking request
        // then runs on executor.
        this.swipeRefresh.setRefreshing(true);
        this.executor.execute(() -> {
            this.fetchCollectionInfo();
        });
    }

    /**
     * -1 means no collection info has been read yet; showCollectionInfoPanel hides the value row
     * while collectionValue is -1.
     */
    public int elementCount = -1;
    public float collectionValue = -1;
    public String deviseCode = null;


    /**
     * Runs on the main thread after fetchCollectionInfo. A null response or the "FATAL_ERROR" text
     * shows an error toast instead of the panel, as does any JSON error during parsing.
     */
    public final void handleCollectionInfo(String response) {
        if (AppHelpers.isUnavailable(this, this.contextRef)) {
            return;
        }

        if (response != null && !response.equals("FATAL_ERROR")) {
            try {
                JSONObject result = (JSONObject) new JSONObject(response);
                this.elementCount = result.getInt("number_elements");

                // When collection_value reads as the text "null", it is stored as 0 so getDouble
                // is not called on it. If the key is absent, getDouble throws, and the catch below
                // shows the error toast.
                if (result.has("collection_value") && result.getString("collection_value").equals("null")) {
                    this.collectionValue = 0;
                } else {
                    this.collectionValue = (float) result.getDouble("collection_value");
                }

                this.deviseCode = result.getString("devise_code");

                // Reached only when all three fields parsed, so the panel never shows partial
                // data.
                this.showCollectionInfoPanel();
            } catch (JSONException e) {
                e.printStackTrace();
                AppHelpers.showToast((Context) this.contextRef.get(), StringRes.errorOccurred);
            }

        } else {
            AppHelpers.showToast((Context) this.contextRef.get(), StringRes.errorOccurred);
        }
    }

    public final void fetchCollectionInfo() {
        // Runs on an executor thread; it returns early when the fragment or context is no longer
        // available.
        if (AppHelpers.isUnavailable(this, this.contextRef)) {
            return;
        }
        // memberId identifies the list owner, while the requesting member's id and password from
        // AppHelpers are sent as separate parameters. The call blocks until the server answers.
        final String response = UrlBuilder.post("https://wishlist-api.example/games-wishlist/", "getCollectionInformation=true&memberId=" + memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword((Context) this.contextRef.get()));
        // The response is handed back to the main thread because handleCollectionInfo updates
        // views.
        this.mainHandler.post(() -> this.handleCollectionInfo(response));
    }

    private void showCollectionInfoPanel() {
        // Stops the indicator that loadCollectionInfo started.
        this.swipeRefresh.setRefreshing(false);

        // Inflated with the overlay container as parent for layout parameters but not attached; it
        // is added to the hidden panel at the end of this method.
        View viewPlatformPanel = layoutInflater.inflate(R.layout.search_collection_info, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
        TextView tvInfoElement = viewPlatformPanel.findViewById(R.id.text_collection_element_info);
        // The element_count string receives the localized word for elements and the count from the
        // last successful response.
        tvInfoElement.setText(this.getString(StringRes.element_count, this.getString(StringRes.elements), this.elementCount));
        LinearLayout linearLayoutCollectionValue = viewPlatformPanel.findViewById(R.id.linear_layout_collection_value);
        if (this.collectionValue == -1) {
            linearLayoutCollectionValue.setVisibility(View.GONE);
        } else {
            TextView valueTextView = linearLayoutCollectionValue.findViewById(R.id.value_text_view);
            valueTextView.setText(this.getString(StringRes.collection_value, this.getString(StringRes.price), this.collectionValue, this.deviseCode));
        }

        // Both buttons open external pages through a VIEW intent, and each shows a toast if no app
        // can handle it.
        viewPlatformPanel.findViewById(R.id.search_wishlist).setOnClickListener(v -> {
            openWishlistPage(v);
        });
        viewPlatformPanel.findViewById(R.id.search_statistics).setOnClickListener(v -> {
            openStatisticsPage(v);
        });

        ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(viewPlatformPanel);
    }

    private void onRegionFilterClicked(View view) {
        // Each choice button opens filterState's selection dialog for one registered key, titled
        // by the given string resource.
        this.filterState.showChoiceDialog(this.regionsKey, StringRes.region);
    }

    private void onAcquisitionFilterClicked(View view) {
        this.filterState.showChoiceDialog(this.acquisitionsKey, StringRes.acquisition);
    }

    private void onDateFilterClicked(View view) {
        this.filterState.showChoiceDialog(this.datesKey, StringRes.date);
    }

    private void onTypeFilterClicked(View view) {
        this.filterState.showChoiceDialog(this.typesKey, StringRes.type);
    }

    private void onPlatformFilterClicked(View view) {
        this.filterState.showChoiceDialog(this.platformsKey, StringRes.platform);
    }

    /**
     * If filter data has not been fetched yet, the indicator is shown and filterState loads it;
     * otherwise the panel opens directly. showFilterDialog turns the indicator off.
     */
    public void reloadFilters() {
        if (!this.filterState.isReady()) {
            this.swipeRefresh.setRefreshing(true);
            this.filterState.load();
        } else {
            this.showFilterDialog();
        }
    }

    private void onWithoutEstimatedDateChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox handler first stores the new state, so the reload triggered by
        // onFiltersChanged already sees it in buildSearchUrl.
        this.filterState.setChecked(this.withoutEstimatedDateKey, isChecked);
        this.onFiltersChanged();
    }

    private void onWithEstimatedDateChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.withEstimatedDateKey, isChecked);
        this.onFiltersChanged();
    }

    private void onWithoutCommentChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.withoutCommentKey, isChecked);
        this.onFiltersChanged();
    }

    private void onPriorityFilterClicked(View view) {
        this.filterState.showChoiceDialog(this.prioritiesKey, StringRes.priority);
    }

    private void onSupportFilterClicked(View view) {
        this.filterState.showChoiceDialog(this.supportsKey, StringRes.support);
    }

    private void onContentFilterClicked(View view) {
        this.filterState.showChoiceDialog(this.contentsKey, StringRes.content);
    }

    private void onWithCommentChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.withCommentKey, isChecked);
        this.onFiltersChanged();
    }

    private void onHideDlcsChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.hideDlcsKey, isChecked);
        this.onFiltersChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // fabEnabled and titleRes are set before super.onCreate so the base class finds them
        // already in place.
        fabEnabled = true;
        titleRes = StringRes.wishlist;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        sortController = new SortController(WishlistFragment.this);
        // The adapter wraps the shared items list, so changes to items show after the adapter is
        // notified.
        adapter = new GameListAdapter(items, WishlistFragment.this, false);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the collection-info entry is handled here; every other item falls through to
            // the superclass.
            case R.id.menu_mycollection_info:
                loadCollectionInfo();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openWishlistPage(View v) {
        try {
            // The page URL ends with the username stored in preferences. Any exception, including
            // the one thrown when no app handles the VIEW intent, is caught and shows a toast.
            this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://wishlist-api.example/games-wishlist/" + NetworkUtils.getPreference((Context) this.contextRef.get(), StringRes.prefUsername, (String) null))));
        } catch (Exception e) {
            AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
        }

    }

    public final void openStatisticsPage(View v) {
        try {
            // Uses memberId, the owner of the list being shown, rather than the signed-in member's
            // username used by openWishlistPage.
            this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://wishlist-api.example/games-wishlist/statistics/" + memberId)));
        } catch (Exception e) {
            AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
        }

    }

    @Override
    public void onFiltersChanged() {
        ((MainActivityHost)this.activityRef.get()).hideOverlay();
        super.reload();
    }

    @Override
    public String getSuggestUrlBase() {
        // Base URL for search suggestions, scoped to the list owner; the caller supplies the typed
        // text.
        return "https://wishlist-api.example/games-wishlist/?autoCompletion=true&memberId=" + memberId;
    }

    @Override
    public void onExportRequested(String result) {
        // result is the chosen file format; a started message is shown at once, and the blocking
        // export request runs on executor.
        AppHelpers.showMessage((Context) this.contextRef.get(), StringRes.export_started);
        this.executor.execute(() -> {
            this.exportCollection(result);
        });
    }

    public final void openExportResult(final String response) {
        if (AppHelpers.isUnavailable(this, this.contextRef)) {
            return;
        }

        // A null response or "FATAL_ERROR" shows the generic error toast.
        if (response != null && !response.equals("FATAL_ERROR")) {
            try {
                // open the returned link in a browser
                JSONArray responseDecoded = new JSONArray(response);
                // The response is expected to be a JSON array whose element at index 1 is the file
                // link. A parse failure or a missing index is caught by the same handler as a
                // missing browser and shows the same toast.
                this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(responseDecoded.getString(1))));
            } catch (Exception e) {
                AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
            }
        } else {
            AppHelpers.showToast((Context) this.contextRef.get(), StringRes.errorOccurred);
        }

    }

    public final void exportCollection(String fileFormat) {
        if (AppHelpers.isUnavailable(this, this.contextRef)) {
            return;
        }
        // Sends the same filter, sort and query state as the list request, plus the selected
        // export fields and fileFormat, so the export matches what is on screen. Only the query
        // text is URL-encoded; the other values are concatenated as filterState, fieldSelector and
        // sortController return them.
        final String response = UrlBuilder.post("https://wishlist-api.example/games-wishlist/", "exportCollection=true&memberId=" + memberId + "&query=" + Uri.encode(pendingQuery) + "&supports=" + this.filterState.getCheckedValues(this.supportsKey) + "&platforms=" + this.filterState.getCheckedValues(this.platformsKey) + "&contents=" + this.filterState.getCheckedValues(this.contentsKey) + "&regions=" + this.filterState.getCheckedValues(this.regionsKey) + "&date=" + this.filterState.getCheckedValues(this.datesKey) + "&types=" + this.filterState.getCheckedValues(this.typesKey) + "&acquisitions=" + this.filterState.getCheckedValues(this.acquisitionsKey) + "&priorities=" + this.filterState.getCheckedValues(this.prioritiesKey) + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) this.contextRef.get()) + "&hideDlcs=" + this.filterState.isChecked(this.hideDlcsKey) + "&withComment=" + this.filterState.isChecked(this.withCommentKey) + "&withoutComment=" + this.filterState.isChecked(this.withoutCommentKey) + "&withEstimatedDate=" + this.filterState.isChecked(this.withEstimatedDateKey) + "&withoutEstimatedDate=" + this.filterState.isChecked(this.withoutEstimatedDateKey) + "&fieldsToExport=" + this.fieldSelector.getSelectedFields() + "&sort=" + sortController.getSort() + "&fileFormat=" + fileFormat);
        // The response is posted back because openExportResult starts an activity and shows
        // toasts.
        this.mainHandler.post(() -> this.openExportResult(response));
    }

    @Override
    public RecyclerView.Adapter createAdapter(List items) {
        // Builds a fresh adapter over the given list with the same flag used in onCreate.
        return new GameListAdapter(items, this, false);
    }

    @Override
    public Map groupItemsByKey() {
        // A TreeMap keeps group headers in natural string order, so platforms "Switch", "PC" and
        // "PS4" come out as PC, PS4, Switch. Within each group, items keep their order from items.
        Map<String, List<WishlistItem>> sortedMap = new TreeMap<>();

        for (Object element : this.items) {
            WishlistItem wishlistItem = (WishlistItem) element;
            String headerPlatform = null;
            // The header key is the platform name in PLATFORM mode and the support name in SUPPORT
            // mode; getGroupKey uses the same rule and must stay in step with this one.
            if (displayMode.equals("PLATFORM")) {
                headerPlatform = wishlistItem.getPlatform().getName();
            } else if ((displayMode.equals("SUPPORT"))) {
                headerPlatform = wishlistItem.getSupport().getName();
            }

            if (!sortedMap.containsKey(headerPlatform)) {
                List<WishlistItem> currentList = new ArrayList<>();
                sortedMap.put(headerPlatform, currentList);
            }

            List<WishlistItem> currentList = sortedMap.get(headerPlatform);
            // The list was created just above when the key was new, so this check cannot fail.
            Objects.requireNonNull(currentList);
            currentList.add(wishlistItem);
        }

        return sortedMap;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // filterState is created here, not in onCreate, because it takes the activity reference
        // and the localized language code; it fetches the full filter data from this URL.
        filterState = new RemoteListController(this, (Activity) this.activityRef.get(), "https://wishlist-api.example/games-wishlist/?getAllFilters=true&memberId=" + this.memberId + "&language=" + this.getString(StringRes.language_code));

        // The display labels and the values sent to the server are parallel arrays of 12 entries;
        // for example, the price label at index 9 exports the "considered_price" column.
        String[] fields = {
                getString(StringRes.name),
                getString(StringRes.date),
                getString(StringRes.type),
                getString(StringRes.platform),
                getString(StringRes.support),
                getString(StringRes.content),
                getString(StringRes.region),
                getString(StringRes.acquisition),
                getString(StringRes.priority),
                getString(StringRes.price),
                getString(StringRes.comment),
                getString(StringRes.estimated_date)
        };
        String[] fieldDbValues = {
                "name",
                "date",
                "type",
                "platform",
                "support",
                "content",
                "region",
                "acquisition",
                "priority",
                "considered_price",
                "comment",
                "estimated_date"
        };
        fieldSelector = new FieldSelector(this, (Activity) this.activityRef.get(), fields, fieldDbValues, StringRes.fields_to_export);

        // registerKey returns the controller, so the chain registers all eight multi-choice keys
        // that getCheckedValues and updateCountView later use.
        filterState
                .registerKey(supportsKey)
                .registerKey(contentsKey)
                .registerKey(regionsKey)
                .registerKey(platformsKey)
                .registerKey(typesKey)
                .registerKey(datesKey)
                .registerKey(prioritiesKey)
                .registerKey(acquisitionsKey);
    }

    @Override
    public String buildSearchUrl() {
        // build url with filters
        StringBuilder url = new StringBuilder();
        // Each registered filter is appended as its checked values, followed by the sort key and
        // the five checkbox flags as true or false.
        url.append("https://wishlist-api.example/games-wishlist/?getElementsAndPages=true&memberId=" + memberId)
                .append("&query=" + Uri.encode(pendingQuery))
                .append("&supports=" + filterState.getCheckedValues(supportsKey))
                .append("&platforms=" + filterState.getCheckedValues(platformsKey))
                .append("&contents=" + filterState.getCheckedValues(contentsKey))
                .append("&dates=" + filterState.getCheckedValues(datesKey))
                .append("&regions=" + filterState.getCheckedValues(regionsKey))
                .append("&acquisitions=" + filterState.getCheckedValues(acquisitionsKey))
                .append("&priorities=" + filterState.getCheckedValues(prioritiesKey))
                .append("&types=" + filterState.getCheckedValues(typesKey))
                .append("&sort=" + sortController.getSort())
                .append("&hideDlcs=" + filterState
                        .isChecked(hideDlcsKey))
                .append("&withComment=" + filterState.isChecked(withCommentKey))
                .append("&withoutComment=" + filterState.isChecked(withoutCommentKey))
                .append("&withEstimatedDate=" + filterState.isChecked(withEstimatedDateKey))
                .append("&withoutEstimatedDate=" + filterState.isChecked(withoutEstimatedDateKey))

                .append("&requestFromApp=true")
                .append("&offset=" + (displayMode != null ? -1 : offset))
                .append("&display=" + (displayMode == null ? null : displayMode))
                .append("&limit=" + (displayMode == null ? limit : -1));

        return url.toString();
    }

    @Override
    public void showFilterDialog() {
        if (AppHelpers.isUnavailable(this, this.contextRef)) {
            return;
        }

        // Turns off the indicator that reloadFilters may have started while filter data loaded.
        this.swipeRefresh.setRefreshing(false);

        View viewPlatformPanel = layoutInflater.inflate(R.layout.search_wishlist_filters, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);

        AdView mAdView = viewPlatformPanel.findViewById(R.id.adView);
        // Loads a banner into the panel's ad view; the two null arguments are passed as given.
        AdLoader.loadBanner((Context) this.contextRef.get(), mAdView, null, null);

        CheckBox chkHideDlcs = viewPlatformPanel.findViewById(R.id.checkbox_filter_no_dlc);
        // Each checkbox receives its stored state before its listener is attached, so restoring it
        // does not fire a handler and trigger a reload.
        chkHideDlcs.setChecked(this.filterState.isChecked(this.hideDlcsKey));
        chkHideDlcs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onHideDlcsChanged(buttonView, isChecked);
        });

        CheckBox chkWithComment = viewPlatformPanel.findViewById(R.id.checkbox_filter_with_comment);
        chkWithComment.setChecked(this.filterState.isChecked(this.withCommentKey));
        chkWithComment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onWithCommentChanged(buttonView, isChecked);
        });

        CheckBox chkWithoutComment = viewPlatformPanel.findViewById(R.id.checkbox_filter_without_comment);
        chkWithoutComment.setChecked(this.filterState.isChecked(this.withoutCommentKey));
        chkWithoutComment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onWithoutCommentChanged(buttonView, isChecked);
        });

        CheckBox chkWithEstimatedDate = viewPlatformPanel.findViewById(R.id.checkbox_filter_with_estimated_date);
        chkWithEstimatedDate.setChecked(this.filterState.isChecked(this.withEstimatedDateKey));
        chkWithEstimatedDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onWithEstimatedDateChanged(buttonView, isChecked);
        });
        CheckBox chkWithoutEstimatedDate = viewPlatformPanel.findViewById(R.id.checkbox_filter_without_estimated_date);
        chkWithoutEstimatedDate.setChecked(this.filterState.isChecked(this.withoutEstimatedDateKey));
        chkWithoutEstimatedDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onWithoutEstimatedDateChanged(buttonView, isChecked);
        });

        TextView tvInfoElement = viewPlatformPanel.findViewById(R.id.text_result_element_info);
        // Shows the total element count of the current search, unlike the collection-info panel,
        // which uses the server's collection count.
        tvInfoElement.setText(this.getString(StringRes.element_count, this.getString(StringRes.elements), this.totalElements));

        viewPlatformPanel.findViewById(R.id.platform_filter_button).setOnClickListener(v -> {
            this.onPlatformFilterClicked(v);
        });
        viewPlatformPanel.findViewById(R.id.type_filter_button).setOnClickListener(v -> {
            this.onTypeFilterClicked(v);
        });
        viewPlatformPanel.findViewById(R.id.date_filter_button).setOnClickListener(v -> {
            this.onDateFilterClicked(v);
        });
        viewPlatformPanel.findViewById(R.id.acquisition_filter_button).setOnClickListener(v -> {
            this.onAcquisitionFilterClicked(v);
        });
        viewPlatformPanel.findViewById(R.id.region_filter_button).setOnClickListener(v -> {
            this.onRegionFilterClicked(v);
        });
        viewPlatformPanel.findViewById(R.id.content_filter_button).setOnClickListener(v -> {
            this.onContentFilterClicked(v);
        });
        viewPlatformPanel.findViewById(R.id.support_filter_button).setOnClickListener(v -> {
            this.onSupportFilterClicked(v);
        });
        viewPlatformPanel.findViewById(R.id.priority_filter_button).setOnClickListener(v -> {
            this.onPriorityFilterClicked(v);
        });

        // replace the hidden panel content with the filter view
        ((MainActivityHost)this.activityRef.get()).clearThenAddViewToHiddenPanel(viewPlatformPanel);

        // bindFilterLabels finds the count views through the overlay container, not through
        // viewPlatformPanel, so it runs only after the panel has been added.
        this.bindFilterLabels();
    }

    @Override
    public void bindFilterLabels() {
        // Writes the checked-value summary of each of the eight multi-choice keys into its
        // matching count TextView.
        View mainView = ((MainActivityHost)this.activityRef.get()).getOverlayContainer();
        this.filterState.updateCountView(this.platformsKey, (TextView) mainView.findViewById(R.id.text_number_platforms_info));
        this.filterState.updateCountView(this.typesKey, (TextView) mainView.findViewById(R.id.text_number_types_info));
        this.filterState.updateCountView(this.datesKey, (TextView) mainView.findViewById(R.id.text_number_dates_info));
        this.filterState.updateCountView(this.regionsKey, (TextView) mainView.findViewById(R.id.text_number_regions_info));
        this.filterState.updateCountView(this.contentsKey, (TextView) mainView.findViewById(R.id.text_number_contents_info));
        this.filterState.updateCountView(this.supportsKey, (TextView) mainView.findViewById(R.id.text_number_supports_info));
        this.filterState.updateCountView(this.acquisitionsKey, (TextView) mainView.findViewById(R.id.text_number_acquisitions_info));
        this.filterState.updateCountView(this.prioritiesKey, (TextView) mainView.findViewById(R.id.text_number_priorities_info));
    }

    /**
     * Subclasses bind one item at the given position.
     */
    public abstract void bindItem(Object item, int index);

    /**
     * Does nothing by default; subclasses that show header rows can override it.
     */
    public void bindItemAt(Object row, int headerIndex) {
    }

    @Override
    public String getGroupKey(Object mainObject) {
        // Gives the header an item falls under, using the same rule as groupItemsByKey, so an item
        // and its section header agree. In any other mode, the key is null.
        String groupKey = null;
        if (displayMode.equals("PLATFORM")) {
            groupKey = ((WishlistItem) mainObject).getPlatform().getName();
        } else if (displayMode.equals("SUPPORT")) {
            groupKey = ((WishlistItem) mainObject).getSupport().getName();
        }
        return groupKey;
    }

    @Override
    public int findItemPosition(List items, Object item) {
        WishlistItem itemToFind = (WishlistItem) item;
        // A linear scan matching on id rather than object identity, so a newly parsed copy of an
        // entry still finds its row. It returns the first match, or -1 if there is none.
        for (int i = 0; i < items.size(); i++) {
            WishlistItem currentItem = (WishlistItem) items.get(i);
            if (itemToFind.getId() == currentItem.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The preference key is set before the display-mode lookup below.
        this.setPreferenceKey(StringRes.pref_wishlist);
        String savedDisplayMode = NetworkUtils.getPreference(context, StringRes.pref_display_mode, (String)null);
        // A saved display mode other than PLATFORM or SUPPORT is cleared, so grouping code only
        // ever sees those two modes or null; for example, a stored "GRID" is reset to null.
        if (savedDisplayMode != null && !savedDisplayMode.equals("PLATFORM") && !savedDisplayMode.equals("SUPPORT")) {
            NetworkUtils.setPreference(context, StringRes.pref_display_mode, (String)null);
        }

        // Registered after the cleanup above, so the key points at a value that is already one of
        // the accepted modes or null.
        this.setDisplayModeKey(StringRes.pref_display_mode);
    }

}
