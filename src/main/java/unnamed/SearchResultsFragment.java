/*
 * Fragment that runs a filtered search over a remote collection, shows each result as a card
 * listing its owners, and offers a panel of collection totals. A RemoteListController, created in
 * onViewCreated and registered under loaderKey, loads the available filter values. buildSearchUrl
 * combines the pending query, the checked values for that key, and the paging offset and limit.
 * Collection totals are fetched on a background executor, parsed on the main handler, and cached
 * until a refresh clears collectionLoaded. The signed-in member's id is read from shared
 * preferences in onAttach and used to hide the message button on that member's own owner row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norrotro.mygamedb.controller.activity.member.MemberActivity;
import norrotro.mygamedb.controller.activity.privates_messages.NewPrivateMessageActivity;

import java.util.List;

import norrotro.mygamedb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultsFragment extends BaseFragment2 implements FilterablePanel, OptionsMenuHost {

    public RemoteListController loader;
    /**
     * Serves both as the filter key registered with the loader and as the query parameter name in
     * the search URL, so changing it changes both.
     */
    public final String loaderKey = "constructors";

    /**
     * Records whether elementCount and memberCount hold server values. onRefresh resets it, so the
     * next info request fetches again.
     */
    public boolean collectionLoaded = false;
    /**
     * Both counts stay at -1 until the first successful collection-info parse.
     */
    public int elementCount = -1;
    public int memberCount = -1;
    /**
     * Set by onOwnedModeChanged. onPrepareOptionsMenu calls updateOptionsMenu when it is true and
     * setupMenu when it is false.
     */
    public boolean filtersVisible = true;
    /**
     * Captured in onPrepareOptionsMenu and cleared in onDestroyView, so no menu from a destroyed
     * view is kept.
     */
    public Menu optionsMenu;

    @Override
    public String getSuggestUrlBase() {
        return "https://collector-site.example/searched-platforms/?autoCompletion=true";
    }

    @Override
    public void onOwnedModeChanged(boolean visible) {
        filtersVisible = visible;
        setHasOptionsMenu(visible);
    }

    @Override
    public void updateOptionsMenu() {
        inflateMenuItems(optionsMenu, R.id.filter_fragment_search_result_highlights);
    }

    @Override
    public void onRefresh() {
        // Besides the base reload, the loader is flagged for a refresh and the cached collection
        // totals are invalidated.
        super.reload();
        loader.markRefreshPending();
        collectionLoaded = false;
    }

    @Override
    public void bindFilterLabels() {}

    public void addResultView(Object result) {
        SearchResult model = (SearchResult) result;
        // Inflated with attachToRoot false against the overlay container, so the layout params
        // come from that container. The view is attached only later, through addViewToHiddenPanel.
        View view = layoutInflater.inflate(R.layout.item_search_result_item,
                ((PanelActivity) activityRef.get()).getOverlayContainer(), false);

        ImageView cover = view.findViewById(R.id.item_search_result_picture);
        ImageLoader.getInstance()
                .load(model.getPictureUrl())
                .into(cover);
        cover.setOnClickListener(v -> onResultClicked(model, v));

        TextView titleView = view.findViewById(R.id.item_search_result_title);
        titleView.setText(model.getName());

        TextView regionView = view.findViewById(R.id.item_search_result_region);
        regionView.setText(getString(R.string.label_value_format, getString(R.string.constructor),
                model.getConstructor().getName()));

        if (model.getReleaseDate() != null) {
            TextView dateView = view.findViewById(R.id.item_search_result_release_date);
            dateView.setText(getString(R.string.label_value_format, getString(R.string.release_date),
                    model.getReleaseDate()));
        } else {
            // A result without a release date hides that row with GONE, so the row takes no space.
            view.findViewById(R.id.item_search_result_release_date).setVisibility(View.GONE);
        }

        AppHelpers.bindWebSearch(view.findViewById(R.id.item_element_collection), contextRef.get(), model.getName(), false);
        AppHelpers.bindWikiSearch(view.findViewById(R.id.item_collection_info_button), contextRef.get(), model.getName());
        AppHelpers.bindShareButton(view.findViewById(R.id.item_search_result_share_this), contextRef.get(), model.getName(), null);

        LinearLayout ownersContainer = view.findViewById(R.id.item_search_result_owners_layout);
        // One owner row is inflated per owner; an empty owner list leaves the container empty.
        for (MemberInfo owner : (List<MemberInfo>) model.getOwners()) {
            LinearLayout ownerLayout = (LinearLayout) layoutInflater.inflate(
                    R.layout.item_search_result_owner_layout, ownersContainer, false);
            TextView ownerName = ownerLayout.findViewById(R.id.item_search_result_owner_name);
            ownerName.setText(owner.getUsername());
            ownerName.setOnClickListener(v -> openMember(owner, v));
            ImageView privateMessage = ownerLayout.findViewById(R.id.item_search_result_owner_private_message_button);
            // No private message button for the signed-in member
            if (currentMemberId == owner.getId()) {
                // INVISIBLE rather than GONE keeps the button's space in the row.
                privateMessage.setVisibility(View.INVISIBLE);
            } else {
                privateMessage.setOnClickListener(v -> openPrivateMessage(owner, v));
            }

            ownersContainer.addView(ownerLayout);
        }
        ((PanelActivity) activityRef.get()).addViewToHiddenPanel(view);
    }

    @Override
    public void showFilterDialog() {
        // Returns without touching any views when the fragment is no longer attached.
        if (AppHelpers.isFragmentGone(this, contextRef)) {
            return;
        }
        // Stops the refresh spinner before the choice dialog opens.
        swipeRefresh.setRefreshing(false);
        loader.showChoiceDialog(loaderKey, R.string.constructor);
    }

    @Override
    public String buildSearchUrl() {
        // Only the free-text query is percent-encoded with Uri.encode; the checked filter values,
        // offset and limit are appended as they are. For example, a query of "a b" with offset 0
        // and limit 20 adds query=a%20b and ends with offset=0&limit=20.
        return "https://collector-site.example/searched-platforms/?getElementsAndPages=true" +
                "&query=" + Uri.encode(pendingQuery) +
                "&" + loaderKey + "=" + loader.getCheckedValues(loaderKey) +
                "&offset=" + offset +
                "&limit=" + limit;
    }

    @Override
    public SearchResult parseGameFromJson(JSONObject object) throws JSONException {
        // Each key is read with getString or getInt, which throw JSONException when the key is
        // missing. One incomplete object therefore fails the parse of that whole result.
        return new SearchResult.SearchResultBuilder()
                .element(
                        new ElementData.ElementDataBuilder()
                                .releaseDate(object.getString("release_date"))
                                .picture(object.getString("picture"))
                                .name(object.getString("name"))
                                .id(object.getInt("platform_collection_id"))
                                .numberOwners(object.getInt("numberOwners"))
                                .constructorInfo(
                                        new ConstructorInfo(object.getString("constructor_name"), object.getInt("constructor_id"))
                                )
                )
                .members(object.getString("members"))
                .build();
    }

    public void setupMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    public void inflateMenuItems(Menu menu, int element) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, element);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setRetainInstance(true);
        titleRes = R.string.search_result_fragment_title;
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The adapter is built over the shared items list, the same list that
        // onOptionsItemSelected checks for emptiness.
        adapter = new SearchResultsAdapter(items, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        searchMenuId = R.id.search_result_fragment_filter_menu_button;
        inflater.inflate(R.menu.menu_search_result_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        optionsMenu = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_result_fragment_search_button) {
            // The search button acts only when there are results, a pending query or loaded
            // filters. Otherwise it does nothing, but the click is still reported as handled.
            if (!items.isEmpty() || pendingQuery != null || loader.isReady()) {
                refreshOrLoadNext();
            }
            return true;
        } else if (item.getItemId() == R.id.search_result_fragment_collection_info_button) {
            loadCollectionInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        optionsMenu = menu;
        if (filtersVisible) {
            updateOptionsMenu();
        } else {
            setupMenu(menu);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader is recreated with each new view and uses the app's language code in its
        // filter request. loaderKey is registered right away, before any dialog or URL build asks
        // for it.
        loader = new RemoteListController(this, (Activity) activityRef.get(),
                "https://collector-site.example/searched-platforms/?getAllFilters=true&language="
                        + getString(R.string.language_code));
        loader.registerKey(loaderKey);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Gives -1 when no member id is stored in the preferences file.
        currentMemberId = context
                .getSharedPreferences(getString(R.string.preferences_file_key), Context.MODE_PRIVATE)
                .getInt(getString(R.string.preferences_member_id), -1);
    }

    @Override
    public void onFiltersChanged() {
        ((PanelActivity) activityRef.get()).hideOverlay();
        super.reload();
    }

    // Loads the filters first when they are not ready yet, otherwise opens the filter choice
    private void refreshOrLoadNext() {
        if (!loader.isReady()) {
            swipeRefresh.setRefreshing(true);
            loader.load();
            return;
        }
        showFilterDialog();
    }

    private void loadCollectionInfo() {
        // Cached totals are shown at once. Otherwise the spinner starts and the fetch runs on the
        // executor, and showCollectionInfo is called only after a successful parse.
        if (collectionLoaded) {
            showCollectionInfo();
            return;
        }
        swipeRefresh.setRefreshing(true);
        executor.execute(this::fetchCollectionInfo);
    }

    private void showCollectionInfo() {
        swipeRefresh.setRefreshing(false);
        View infoView = layoutInflater.inflate(
                R.layout.fragment_search_result_collection_infos,
                ((PanelActivity) activityRef.get()).getOverlayContainer(), false);
        TextView collectionSize = infoView.findViewById(R.id.search_result_collection_infos_collection_items_number);
        collectionSize.setText(
                getString(R.string.label_count_format, getString(R.string.element_constructor), elementCount));
        TextView membersCount = infoView.findViewById(R.id.search_result_collection_infos_members_number);
        membersCount.setText(
                getString(R.string.label_count_format, getString(R.string.search), memberCount));
        ((PanelActivity) activityRef.get()).addViewToHiddenPanel(infoView);
    }

    private void fetchCollectionInfo() {
        // Checked before the fetch. parseCollectionInfo checks again because the fragment can
        // detach while the request runs.
        if (AppHelpers.isFragmentGone(this, contextRef)) {
            return;
        }
        String body = UrlBuilder.fetch("https://collector-site.example/searched-platforms/" +
                "?getCollectionInformation=true");
        // Parsing is posted to the main handler because it touches views and the fragment's
        // fields.
        mainHandler.post(() -> parseCollectionInfo(body));
    }

    private void parseCollectionInfo(String body) {
        if (AppHelpers.isFragmentGone(this, contextRef)) {
            return;
        }
        // A null body and the literal FATAL_ERROR reply both end in the loading-error toast and
        // leave the cache unset.
        if (body == null || body.equals("FATAL_ERROR")) {
            AppHelpers.showToast(contextRef.get(), R.string.loading_error);
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(body);
            memberCount = jsonObject.getInt("number_members");
            elementCount = jsonObject.getInt("number_elements");
            // The flag is set only after both counts parse, so a JSONException on either leaves
            // collectionLoaded false. memberCount may already be updated if number_elements is the
            // key that failed.
            collectionLoaded = true;
            showCollectionInfo();
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast(contextRef.get(), R.string.loading_error);
        }
    }

    public final void onResultClicked(SearchResult pub, View view) {
        ((PanelActivity) activityRef.get()).showPhoto(pub.getPictureUrl());
    }

    private void openMember(MemberInfo member, View view) {
        // Passes the whole MemberInfo as the "member" extra, which requires it to be Parcelable or
        // Serializable for putExtra to accept it.
        startActivity(
                new Intent(contextRef.get(), MemberActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("member", member)
        );
    }

    private void openPrivateMessage(MemberInfo member, View view) {
        // Only the member's id is passed, under the "memberId" key.
        startActivity(new Intent(contextRef.get(), NewPrivateMessageActivity.class)
                .putExtra("memberId", member.getId()));
    }
}
