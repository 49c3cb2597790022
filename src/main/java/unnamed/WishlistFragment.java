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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WishlistFragment extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {

    public final String contentsKey = "contents";
    public final String regionsKey = "regions";
    public final String typesKey = "types";
    public final String platformsKey = "platforms";
    public final String datesKey = "dates";
    public final String supportsKey = "supports";
    public final String acquisitionsKey = "acquisitions";
    public final String prioritiesKey = "priorities";

    public final String hideDlcsKey = "hideDlcs";
    public final String withCommentKey = "withComment";
    public final String withoutCommentKey = "withoutComment";
    public final String withEstimatedDateKey = "withEstimatedDate";
    public final String withoutEstimatedDateKey = "withoutEstimatedDate";

    public FilterState filterState;
    public FieldSelector fieldSelector;
    public SortController sortController;
    public SharedPreferences preferences;

    public WishlistFragment() {
    }

    @Override
    public WishlistItem parseItem(JSONObject result) throws JSONException {
        return new WishlistItem.WishlistItemBuilder()
                .titleToDisplay(result.getString("title_to_display"))
                .comment(result.getString("comment"))
                .support(new Header((Context) contextRef.get(), result.getInt("game_support_id")))
                .content(new CategoryOption((Context) contextRef.get(), result.getInt("element_content_id")))
                .platform(result.getInt("platform_id"), result.getString("platform_name"))
                .region(new Banner((Context) contextRef.get(), result.getInt("element_region_id")))
                .primaryTitleId(result.getInt("primary_title_id"))
                .id(result.getInt("id"))
                .cover(result.getString("game_cover_id"), result.getString("game_cover_url"), result.getInt("platform_id"), result.getString("game_cover_url_big"))
                .uploadedPicture(result.getString("uploaded_picture"))
                .priority(new Decoration((Context) contextRef.get(), result.getInt("element_priority_id")))
                .numberOpinions(result.getInt("numberOpinions"))
                .acquisition(new PriorityItem((Context) contextRef.get(), result.getInt("element_acquisition_id")))
                .consideredPrice((float) result.getDouble("considered_price"))
                .estimatedDate(result.getString("estimated_date"))
                .metacriticUrl(result.getString("metacritic_url"))
                .metascore(result.getString("metascore"))
                .metacriticReviews(result.getString("metacritic_reviews"))
                .otherPlatforms(result.getString("otherPlatforms"))
                .game(new BaseItem.GameCoverBuilder()
                        .name(result.getString("name"))
                        .releaseDate(result.getString("release_date"))
                        .gameId(result.getInt("game_id"))
                        .alternativeTitle(result.getString("alternative_title"))
                        .europeanTitle(result.getString("european_title"))
                        .frenchTitle(result.getString("french_title"))
                        .japaneseTitle(result.getString("japanese_title"))
                        .numberOwners(result.getInt("numberOwners"))
                        .defaultCover(result.getString("default_cover"))
                        .defaultCoverBig(result.getString("default_cover_big"))
                        .gameType(result.getInt("game_type_id"), result.getString("game_type_name"))).build();
    }

    @Override
    public void F0(Menu menu, MenuInflater inflater) {
        this.menuId = R.id.search_list_menu;
        super.F0(menu, inflater);
    }

    public void showSortDialog() {
        String[] sorts = {
                e0(StringRes.sort_date_added_desc),
                e0(StringRes.sort_date_added_asc),
                e0(StringRes.sort_a_z),
                e0(StringRes.sort_z_a),
                f0(StringRes.sort_ascending, e0(StringRes.platform)),
                f0(StringRes.sort_descending, e0(StringRes.platform)),
                f0(StringRes.sort_ascending, e0(StringRes.date)),
                f0(StringRes.sort_descending, e0(StringRes.date)),
                f0(StringRes.sort_ascending, e0(StringRes.price)),
                f0(StringRes.sort_descending, e0(StringRes.price)),
                f0(StringRes.sort_ascending, e0(StringRes.members)),
                f0(StringRes.sort_descending, e0(StringRes.members)),
                f0(StringRes.sort_ascending, e0(StringRes.region)),
                f0(StringRes.sort_descending, e0(StringRes.region)),
                f0(StringRes.sort_ascending, e0(StringRes.content)),
                f0(StringRes.sort_descending, e0(StringRes.content)),
                f0(StringRes.sort_ascending, e0(StringRes.acquisition)),
                f0(StringRes.sort_descending, e0(StringRes.acquisition)),
                f0(StringRes.sort_ascending, e0(StringRes.support)),
                f0(StringRes.sort_descending, e0(StringRes.support)),
                f0(StringRes.sort_ascending, e0(StringRes.priority)),
                f0(StringRes.sort_descending, e0(StringRes.priority)),
                f0(StringRes.sort_ascending, e0(StringRes.estimated_date)),
                f0(StringRes.sort_descending, e0(StringRes.estimated_date)),
                f0(StringRes.sort_ascending, "Metascore"),
                f0(StringRes.sort_descending, "Metascore")
        };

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
        this.swipeRefreshLayout.setRefreshing(true);
        this.executor.execute(() -> {
            this.fetchCollectionInfo();
        });
    }

    public int elementCount = -1;
    public float collectionValue = -1;
    public String deviseCode = null;


    public final void handleCollectionInfo(String response) {
        if (AppHelpers.isFragmentInvalid(this, this.contextRef)) {
            return;
        }

        if (response != null && !response.equals("FATAL_ERROR")) {
            try {
                JSONObject result = (JSONObject) new JSONObject(response);
                this.elementCount = result.getInt("number_elements");

                if (result.has("collection_value") && result.getString("collection_value").equals("null")) {
                    this.collectionValue = 0;
                } else {
                    this.collectionValue = (float) result.getDouble("collection_value");
                }

                this.deviseCode = result.getString("devise_code");

                this.showCollectionInfoPanel();
            } catch (JSONException e) {
                e.printStackTrace();
                AppHelpers.showMessage((Context) this.contextRef.get(), StringRes.error_occurred);
            }

        } else {
            AppHelpers.showMessage((Context) this.contextRef.get(), StringRes.error_occurred);
        }
    }

    public final void fetchCollectionInfo() {
        if (AppHelpers.isFragmentInvalid(this, this.contextRef)) {
            return;
        }
        final String response = UrlBuilder.post("https://wishlist-api.example/games-wishlist/", "getCollectionInformation=true&memberId=" + memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword((Context) this.contextRef.get()));
        this.handler.post(() -> this.handleCollectionInfo(response));
    }

    private void showCollectionInfoPanel() {
        this.swipeRefreshLayout.setRefreshing(false);

        View viewPlatformPanel = layoutInflater.inflate(R.layout.search_collection_info, ((MainActivityHost) this.activityRef.get()).getHiddenPanel(), false);
        TextView tvInfoElement = viewPlatformPanel.findViewById(R.id.text_collection_element_info);
        tvInfoElement.setText(this.f0(StringRes.element_count, this.e0(StringRes.elements), this.elementCount));
        LinearLayout linearLayoutCollectionValue = viewPlatformPanel.findViewById(R.id.linear_layout_collection_value);
        if (this.collectionValue == -1) {
            linearLayoutCollectionValue.setVisibility(View.GONE);
        } else {
            TextView valueTextView = linearLayoutCollectionValue.findViewById(R.id.value_text_view);
            valueTextView.setText(this.f0(StringRes.collection_value, this.e0(StringRes.price), this.collectionValue, this.deviseCode));
        }

        viewPlatformPanel.findViewById(R.id.search_wishlist).setOnClickListener(v -> {
            openWishlistPage(v);
        });
        viewPlatformPanel.findViewById(R.id.search_statistics).setOnClickListener(v -> {
            openStatisticsPage(v);
        });

        ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(viewPlatformPanel);
    }

    private void onRegionFilterClicked(View view) {
        this.filterState.showFilterDialog(this.regionsKey, StringRes.region);
    }

    private void onAcquisitionFilterClicked(View view) {
        this.filterState.showFilterDialog(this.acquisitionsKey, StringRes.acquisition);
    }

    private void onDateFilterClicked(View view) {
        this.filterState.showFilterDialog(this.datesKey, StringRes.date);
    }

    private void onTypeFilterClicked(View view) {
        this.filterState.showFilterDialog(this.typesKey, StringRes.type);
    }

    private void onPlatformFilterClicked(View view) {
        this.filterState.showFilterDialog(this.platformsKey, StringRes.platform);
    }

    public void reloadFilters() {
        if (!this.filterState.isLoaded()) {
            this.swipeRefreshLayout.setRefreshing(true);
            this.filterState.load();
        } else {
            this.showFilterPanel();
        }
    }

    private void onWithoutEstimatedDateChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.withoutEstimatedDateKey, isChecked);
        this.applyFilters();
    }

    private void onWithEstimatedDateChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.withEstimatedDateKey, isChecked);
        this.applyFilters();
    }

    private void onWithoutCommentChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.withoutCommentKey, isChecked);
        this.applyFilters();
    }

    private void onPriorityFilterClicked(View view) {
        this.filterState.showFilterDialog(this.prioritiesKey, StringRes.priority);
    }

    private void onSupportFilterClicked(View view) {
        this.filterState.showFilterDialog(this.supportsKey, StringRes.support);
    }

    private void onContentFilterClicked(View view) {
        this.filterState.showFilterDialog(this.contentsKey, StringRes.content);
    }

    private void onWithCommentChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.withCommentKey, isChecked);
        this.applyFilters();
    }

    private void onHideDlcsChanged(CompoundButton buttonView, boolean isChecked) {
        this.filterState.setChecked(this.hideDlcsKey, isChecked);
        this.applyFilters();
    }

    @Override
    public void C0(Bundle savedInstanceState) {
        fabEnabled = true;
        titleRes = StringRes.wishlist;
        super.C0(savedInstanceState);
        O1(true);
        sortController = new SortController(WishlistFragment.this);
        adapter = new GameListAdapter(elements, WishlistFragment.this, false);
    }



    @Override
    public boolean Q0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_mycollection_info:
                loadCollectionInfo();
                return true;
            default:
                break;
        }
        return super.Q0(item);
    }

    public final void openWishlistPage(View v) {
        try {
            this.W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://wishlist-api.example/games-wishlist/" + NetworkUtils.getPreference((Context) this.contextRef.get(), StringRes.pref_member_name, (String) null))));
        } catch (Exception e) {
            AppHelpers.showText((Context) this.contextRef.get(), "No browser found to open the link");
        }

    }

    public final void openStatisticsPage(View v) {
        try {
            this.W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://wishlist-api.example/games-wishlist/statistics/" + memberId)));
        } catch (Exception e) {
            AppHelpers.showText((Context) this.contextRef.get(), "No browser found to open the link");
        }

    }

    @Override
    public void applyFilters() {
        ((MainActivityHost)this.activityRef.get()).closeHiddenPanel();
        super.reloadList();
    }

    @Override
    public String getAutoCompleteUrl() {
        return "https://wishlist-api.example/games-wishlist/?autoCompletion=true&memberId=" + memberId;
    }

    @Override
    public void onSearch(String result) {
        AppHelpers.showMessage((Context) this.contextRef.get(), StringRes.export_started);
        this.executor.execute(() -> {
            this.exportCollection(result);
        });
    }

    public final void openExportResult(final String response) {
        if (AppHelpers.isFragmentInvalid(this, this.contextRef)) {
            return;
        }

        if (response != null && !response.equals("FATAL_ERROR")) {
            try {
                // open the returned link in a browser
                JSONArray responseDecoded = new JSONArray(response);
                this.W1(new Intent("android.intent.action.VIEW").setData(Uri.parse(responseDecoded.getString(1))));
            } catch (Exception e) {
                AppHelpers.showText((Context) this.contextRef.get(), "No browser found to open the link");
            }
        } else {
            AppHelpers.showMessage((Context) this.contextRef.get(), StringRes.error_occurred);
        }

    }

    public final void exportCollection(String fileFormat) {
        if (AppHelpers.isFragmentInvalid(this, this.contextRef)) {
            return;
        }
        final String response = UrlBuilder.post("https://wishlist-api.example/games-wishlist/", "exportCollection=true&memberId=" + memberId + "&query=" + Uri.encode(query) + "&supports=" + this.filterState.getSelection(this.supportsKey) + "&platforms=" + this.filterState.getSelection(this.platformsKey) + "&contents=" + this.filterState.getSelection(this.contentsKey) + "&regions=" + this.filterState.getSelection(this.regionsKey) + "&date=" + this.filterState.getSelection(this.datesKey) + "&types=" + this.filterState.getSelection(this.typesKey) + "&acquisitions=" + this.filterState.getSelection(this.acquisitionsKey) + "&priorities=" + this.filterState.getSelection(this.prioritiesKey) + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword((Context) this.contextRef.get()) + "&hideDlcs=" + this.filterState.isChecked(this.hideDlcsKey) + "&withComment=" + this.filterState.isChecked(this.withCommentKey) + "&withoutComment=" + this.filterState.isChecked(this.withoutCommentKey) + "&withEstimatedDate=" + this.filterState.isChecked(this.withEstimatedDateKey) + "&withoutEstimatedDate=" + this.filterState.isChecked(this.withoutEstimatedDateKey) + "&fieldsToExport=" + this.fieldSelector.getSelectedFields() + "&sort=" + sortController.getSort() + "&fileFormat=" + fileFormat);
        this.handler.post(() -> this.openExportResult(response));
    }

    @Override
    public RecyclerView.h createAdapter(List items) {
        return new GameListAdapter(items, this, false);
    }

    @Override
    public Map groupItemsByKey() {
        Map<String, List<WishlistItem>> sortedMap = new TreeMap<>();

        for (Object element : this.elements) {
            WishlistItem wishlistItem = (WishlistItem) element;
            String headerPlatform = null;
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
            Objects.requireNonNull(currentList);
            currentList.add(wishlistItem);
        }

        return sortedMap;
    }

    @Override
    public void b1(View view, Bundle savedInstanceState) {
        super.b1(view, savedInstanceState);
        filterState = new FilterState(this, (Activity) this.activityRef.get(), "https://wishlist-api.example/games-wishlist/?getAllFilters=true&memberId=" + this.memberId + "&language=" + this.e0(StringRes.language));

        String[] fields = {
                e0(StringRes.name),
                e0(StringRes.date),
                e0(StringRes.type),
                e0(StringRes.platform),
                e0(StringRes.support),
                e0(StringRes.content),
                e0(StringRes.region),
                e0(StringRes.acquisition),
                e0(StringRes.priority),
                e0(StringRes.price),
                e0(StringRes.comment),
                e0(StringRes.estimated_date)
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

        filterState
                .addFilter(supportsKey)
                .addFilter(contentsKey)
                .addFilter(regionsKey)
                .addFilter(platformsKey)
                .addFilter(typesKey)
                .addFilter(datesKey)
                .addFilter(prioritiesKey)
                .addFilter(acquisitionsKey);
    }

    @Override
    public String buildListUrl() {
        // build url with filters
        StringBuilder url = new StringBuilder();
        url.append("https://wishlist-api.example/games-wishlist/?getElementsAndPages=true&memberId=" + memberId)
                .append("&query=" + Uri.encode(query))
                .append("&supports=" + filterState.getSelection(supportsKey))
                .append("&platforms=" + filterState.getSelection(platformsKey))
                .append("&contents=" + filterState.getSelection(contentsKey))
                .append("&dates=" + filterState.getSelection(datesKey))
                .append("&regions=" + filterState.getSelection(regionsKey))
                .append("&acquisitions=" + filterState.getSelection(acquisitionsKey))
                .append("&priorities=" + filterState.getSelection(prioritiesKey))
                .append("&types=" + filterState.getSelection(typesKey))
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
                .append("&limit=" + (displayMode == null ? pageSize : -1));

        return url.toString();
    }

    @Override
    public void showFilterPanel() {
        if (AppHelpers.isFragmentInvalid(this, this.contextRef)) {
            return;
        }

        this.swipeRefreshLayout.setRefreshing(false);

        View viewPlatformPanel = layoutInflater.inflate(R.layout.search_wishlist_filters, ((MainActivityHost) this.activityRef.get()).getHiddenPanel(), false);

        AdView mAdView = viewPlatformPanel.findViewById(R.id.adView);
        AdLoader.loadBanner((Context) this.contextRef.get(), mAdView, null, null);

        CheckBox chkHideDlcs = viewPlatformPanel.findViewById(R.id.checkbox_filter_no_dlc);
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
        tvInfoElement.setText(this.f0(StringRes.element_count, this.e0(StringRes.elements), this.totalElements));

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

        this.bindFilterViews();
    }

    @Override
    public void bindFilterViews() {
        View mainView = ((MainActivityHost)this.activityRef.get()).getHiddenPanel();
        this.filterState.bindCounter(this.platformsKey, (TextView) mainView.findViewById(R.id.text_number_platforms_info));
        this.filterState.bindCounter(this.typesKey, (TextView) mainView.findViewById(R.id.text_number_types_info));
        this.filterState.bindCounter(this.datesKey, (TextView) mainView.findViewById(R.id.text_number_dates_info));
        this.filterState.bindCounter(this.regionsKey, (TextView) mainView.findViewById(R.id.text_number_regions_info));
        this.filterState.bindCounter(this.contentsKey, (TextView) mainView.findViewById(R.id.text_number_contents_info));
        this.filterState.bindCounter(this.supportsKey, (TextView) mainView.findViewById(R.id.text_number_supports_info));
        this.filterState.bindCounter(this.acquisitionsKey, (TextView) mainView.findViewById(R.id.text_number_acquisitions_info));
        this.filterState.bindCounter(this.prioritiesKey, (TextView) mainView.findViewById(R.id.text_number_priorities_info));
    }

    public abstract void bindItem(Object item, int index);

    public void bindItemAt(Object row, int headerIndex) {
    }

    @Override
    public String getGroupKey(Object mainObject) {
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
        for (int i = 0; i < items.size(); i++) {
            WishlistItem currentItem = (WishlistItem) items.get(i);
            if (itemToFind.getId() == currentItem.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void z0(Context context) {
        super.z0(context);
        this.setPreferenceKey(StringRes.pref_wishlist);
        String savedDisplayMode = NetworkUtils.getPreference(context, StringRes.pref_display_mode, (String)null);
        if (savedDisplayMode != null && !savedDisplayMode.equals("PLATFORM") && !savedDisplayMode.equals("SUPPORT")) {
            NetworkUtils.setPreference(context, StringRes.pref_display_mode, (String)null);
        }

        this.setDisplayModeKey(StringRes.pref_display_mode);
    }

}
