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

    @Override
    public WishlistAccessory parseElement(final JSONObject objectJson) throws JSONException {
        return new WishlistAccessory.WishlistAccessoryBuilder().accessory(new AccessoryBase.AccessoryBaseBuilder().releaseDate(objectJson.getString("release_date")).picture(objectJson.getString("picture")).name(objectJson.getString("name")).category(new AccessoryCategory(((Context) contextRef.get()), objectJson.getInt("accessory_category_id"))).accessoryId(objectJson.getInt("accessory_id")).numberOwners(objectJson.getInt("numberOwners")).constructorInfo(new ConstructorInfo(objectJson.getString("constructor_name"), objectJson.getInt("constructor_id"))))
                .comment(objectJson.getString("comment")).consideredPrice((float) objectJson.getDouble("considered_price")).id(objectJson.getInt("id")).uploadedPicture(objectJson.getString("uploaded_picture"))
                .priority(new Decoration(((Context) contextRef.get()), objectJson.getInt("element_priority_id"))).acquisition(new PriorityItem(((Context) contextRef.get()), objectJson.getInt("element_acquisition_id"))).content(new CategoryOption(((Context) contextRef.get()), objectJson.getInt("element_content_id")))
                .region(new Banner(((Context) contextRef.get()), objectJson.getInt("element_region_id"))).estimatedDate(objectJson.getString("estimated_date")).build();
    }

    @Override
    public void showFilters() {
        if (Utils.isInactive(this, contextRef)) {
            return;
        }

        refreshLayout.setRefreshing(false);

        final View panel = layoutInflater.inflate(Layouts.wishlistFiltersPanel, ((MainActivityHost) activityRef.get()).getHiddenPanel(), false);

        Ads.loadBanner((Context) contextRef.get(), (AdView) panel.findViewById(Ids.adView), null, null);

        CompoundButton checkBox = (CheckBox) panel.findViewById(Ids.withCommentCheckBox);
        checkBox.setChecked(filterState.getFlag("withComment"));
        checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithCommentChanged(compoundButton, aBoolean));

        CompoundButton checkBox2 = (CheckBox) panel.findViewById(Ids.withoutCommentCheckBox);
        checkBox2.setChecked(filterState.getFlag("withoutComment"));
        checkBox2.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithoutCommentChanged(compoundButton, aBoolean));

        CompoundButton checkBox3 = (CheckBox) panel.findViewById(Ids.withEstimatedDateCheckBox);
        checkBox3.setChecked(filterState.getFlag("withEstimatedDate"));
        checkBox3.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithEstimatedDateChanged(compoundButton, aBoolean));

        CompoundButton checkBox4 = (CheckBox) panel.findViewById(Ids.withoutEstimatedDateCheckBox);
        checkBox4.setChecked(filterState.getFlag("withoutEstimatedDate"));
        checkBox4.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(compoundButton, aBoolean) -> onWithoutEstimatedDateChanged(compoundButton, aBoolean));

        ((TextView) panel.findViewById(Ids.resultsCountText)).setText(f0(Strings.labelCountFormat, e0(Strings.results), Integer.valueOf(totalCount)));

        panel.findViewById(Ids.constructorsButton).setOnClickListener(view -> onResetConstructors(view));
        panel.findViewById(Ids.contentsButton).setOnClickListener(view -> onResetContents(view));
        panel.findViewById(Ids.regionsButton).setOnClickListener(view -> onResetRegions(view));
        panel.findViewById(Ids.datesButton).setOnClickListener(view -> onResetDates(view));
        panel.findViewById(Ids.acquisitionsButton).setOnClickListener(view -> onResetAcquisitions(view));
        panel.findViewById(Ids.categoriesButton).setOnClickListener(view -> onResetCategories(view));
        panel.findViewById(Ids.prioritiesButton).setOnClickListener(view -> onResetPriorities(view));

        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(panel);
        updateFilterLabels();
    }

    private void onWithCommentChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setFlag(withCommentKey, b);
        this.applyFilters();
    }

    private void onWithoutCommentChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setFlag(withoutCommentKey, b);
        this.applyFilters();
    }

    private void onResetPriorities(final View view) {
        filterState.showChoices(prioritiesKey, Strings.priority);
    }

    private void onWithEstimatedDateChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setFlag(withEstimatedDateKey, b);
        this.applyFilters();
    }

    private void onWithoutEstimatedDateChanged(final CompoundButton compoundButton, final boolean b) {
        filterState.setFlag(withoutEstimatedDateKey, b);
        this.applyFilters();
    }

    private void onResetConstructors(final View view) {
        filterState.showChoices(constructorsKey, Strings.constructor);
    }

    private void onResetContents(final View view) {
        filterState.showChoices(contentsKey, Strings.content);
    }

    private void onResetRegions(final View view) {
        filterState.showChoices(regionsKey, Strings.region);
    }

    private void onResetDates(final View view) {
        filterState.showChoices(datesKey, Strings.date);
    }

    private void onResetAcquisitions(final View view) {
        filterState.showChoices(acquisitionsKey, Strings.acquisition);
    }

    private void onResetCategories(final View view) {
        filterState.showChoices(categoriesKey, Strings.category);
    }

    @Override
    public void b1(final View view, final Bundle savedInstanceState) {
        super.b1(view, savedInstanceState);
        filterState = new FilterState(this, (Activity) activityRef.get(), "https://collection-site.example/accessories-wishlist/?getAllFilters=true&memberId=" + ownerMemberId + "&language=" + e0(Strings.languageCode));
        columnChooser = new FieldSelector(this, (Activity) activityRef.get(), new String[] { e0(Strings.name), e0(Strings.date), e0(Strings.category), e0(Strings.constructor), e0(Strings.content), e0(Strings.region), e0(Strings.acquisition), e0(Strings.priority), e0(Strings.price), e0(Strings.comment), e0(Strings.estimatedDate) }, new String[] { "name", "date", "category", "constructor", "content", "region", "acquisition", "priority", "considered_price", "comment", "estimated_date" }, Strings.fieldsToExport);
        filterState.register(contentsKey).register(regionsKey).register(datesKey).register(acquisitionsKey).register(categoriesKey).register(prioritiesKey).register(constructorsKey);
    }

    public void setupSortOptions() {
        sortController.showDialog(new String[] { e0(Strings.dateAddedNewest), e0(Strings.dateAddedOldest), e0(Strings.nameAToZ), e0(Strings.nameZToA), f0(Strings.ascendingFormat, e0(Strings.date)), f0(Strings.descendingFormat, e0(Strings.date)), f0(Strings.ascendingFormat, e0(Strings.price)), f0(Strings.descendingFormat, e0(Strings.price)), f0(Strings.ascendingFormat, e0(Strings.members)), f0(Strings.descendingFormat, e0(Strings.members)), f0(Strings.ascendingFormat, e0(Strings.region)), f0(Strings.descendingFormat, e0(Strings.region)), f0(Strings.ascendingFormat, e0(Strings.content)), f0(Strings.descendingFormat, e0(Strings.content)), f0(Strings.ascendingFormat, e0(Strings.acquisition)), f0(Strings.descendingFormat, e0(Strings.acquisition)), f0(Strings.ascendingFormat, e0(Strings.category)), f0(Strings.descendingFormat, e0(Strings.category)), f0(Strings.ascendingFormat, e0(Strings.priority)), f0(Strings.descendingFormat, e0(Strings.priority)), f0(Strings.ascendingFormat, e0(Strings.estimatedDate)), f0(Strings.descendingFormat, e0(Strings.estimatedDate)) }, new String[] { "date_added_desc", "date_added_asc", "a_z", "z_a", "date_asc", "date_desc", "price_asc", "price_desc", "members_asc", "members_desc", "region_asc", "region_desc", "content_asc", "content_desc", "acquisition_asc", "acquisition_desc", "category_asc", "category_desc", "priority_asc", "priority_desc", "estimated_date_asc", "estimated_date_desc" }, (Activity) activityRef.get(), Strings.sortBy);
    }

    @Override
    public void C0(Bundle savedInstanceState) {
        filtersEnabled = true;
        emptyTextRes = Strings.emptyWishlist;
        super.C0(savedInstanceState);
        O1(true);
        adapter = new ElementsAdapter(elements, this, false);
        sortController = new SortController(this);
    }

    @Override
    public void F0(final Menu menu, final MenuInflater menuInflater) {
        extraMenuItemId = Ids.actionWishlistOptions;
        super.F0(menu, menuInflater);
    }

    private void addCollectionPanel() {
        refreshLayout.setRefreshing(false);

        final View panel = layoutInflater.inflate(Layouts.collectionInformationPanel, ((MainActivityHost) activityRef.get()).getHiddenPanel(), false);
        ((TextView) panel.findViewById(Ids.collectionCountText)).setText(f0(Strings.labelCountFormat, e0(Strings.elements), Integer.valueOf(numberOfElements)));

        final LinearLayout linearLayout = (LinearLayout) panel.findViewById(Ids.collectionValueLayout);

        if (collectionValue == -1.0f) {
            linearLayout.setVisibility(View.GONE);
        } else {
            ((TextView) linearLayout.findViewById(Ids.collectionValueText)).setText(f0(Strings.labelValueFormat, e0(Strings.price), Float.valueOf(collectionValue), deviseCode));
        }

        panel.findViewById(Ids.openWishlistButton).setOnClickListener(view -> openWishlist(view));
        panel.findViewById(Ids.openStatisticsButton).setOnClickListener(view2 -> openStatistics(view2));

        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(panel);
    }

    @Override
    public void applyFilters() {
        ((MainActivityHost) activityRef.get()).closeHiddenPanel();
        super.reloadElements();
    }

    @Override
    public String buildAutoCompletionUrl() {
        return "https://collection-site.example/accessories-wishlist/?autoCompletion=true&memberId=" + ownerMemberId;
    }

    @Override
    public void exportCollection(final String s) {

        Utils.showToast((Context) contextRef.get(), Strings.exportInProgress);

        executor.execute(() -> fetchExportUrl(s));
    }

    public final void fetchExportUrl(String s) {
        if (Utils.isInactive(this, contextRef)) {
            return;
        }

        final String f = HttpPost.send(
                "https://collection-site.example/accessories-wishlist/",
                "exportCollection=true" +
                        "&memberId=" + ownerMemberId +
                        "&query=" + Uri.encode(searchQuery) +
                        "&constructors=" + filterState.getSelection(constructorsKey) +
                        "&contents=" + filterState.getSelection(contentsKey) +
                        "&dates=" + filterState.getSelection(datesKey) +
                        "&acquisitions=" + filterState.getSelection(acquisitionsKey) +
                        "&categories=" + filterState.getSelection(categoriesKey) +
                        "&priorities=" + filterState.getSelection(prioritiesKey) +
                        "&regions=" + filterState.getSelection(regionsKey) +
                        "&memberIdRequesting=" + Utils.getMemberId((Context) contextRef.get()) +
                        "&memberPasswordRequesting=" + Utils.getMemberPassword((Context) contextRef.get()) +
                        "&withComment=" + filterState.getFlag(withCommentKey) +
                        "&withoutComment=" + filterState.getFlag(withoutCommentKey) +
                        "&withEstimatedDate=" + filterState.getFlag(withEstimatedDateKey) +
                        "&withoutEstimatedDate=" + filterState.getFlag(withoutEstimatedDateKey) +
                        "&fieldsToExport=" + columnChooser.getSelectedFields() +
                        "&sort=" + sortController.getSelectedSort() +
                        "&fileFormat=" + s
        );

        mainHandler.post(() -> openLink(f));
    }

    public final void openLink(final String s) {
        if (Utils.isInactive(this, contextRef)) {
            return;
        }

        if (s == null || s.equals("FATAL_ERROR")) {

            Utils.showToast((Context) contextRef.get(), Strings.errorOccurred);
            return;
        }

        try {
            final JSONArray jsonArray = new JSONArray(s);
            W1(new Intent("android.intent.action.VIEW").setData(Uri.parse(jsonArray.getString(1))));
        } catch (Exception ex) {

            Utils.showMessage((Context) contextRef.get(), "No browser found to open the link");
        }
    }
    private void startCollectionLoad() {
        refreshLayout.setRefreshing(true);

        executor.execute(() -> fetchCollectionInformation());
    }

    public final void fetchCollectionInformation() {
        if (Utils.isInactive(this, contextRef)) {
            return;
        }

        final String f = HttpGet.fetch("https://collection-site.example/accessories-wishlist/?getCollectionInformation=true&memberId=" + ownerMemberId + "&memberIdRequesting=" + Utils.getMemberId((Context) contextRef.get()) + "&memberPasswordRequesting=" + Utils.getMemberPassword((Context) contextRef.get()));

        mainHandler.post(() -> handleCollectionInfo(f));
    }

    public final void handleCollectionInfo(String s) {
        if (Utils.isInactive(this, contextRef)) {
            return;
        }

        if (s == null || s.equals("FATAL_ERROR")) {

            Utils.showToast((Context) contextRef.get(), Strings.errorOccurred);
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(s);
                numberOfElements = jsonObject.getInt("number_elements");

                if (jsonObject.has("collection_value") && jsonObject.getString("collection_value").equals("null")) {
                    collectionValue = 0.0f;
                } else {
                    collectionValue = (float) jsonObject.getDouble("collection_value");
                }

                deviseCode = jsonObject.getString("devise_code");
                addCollectionPanel();
            } catch (JSONException ex) {
                ex.printStackTrace();

                Utils.showToast((Context) contextRef.get(), Strings.errorOccurred);
            }
        }
    }

    public final void openWishlist(View view) {
        try {
            W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-site.example/accessories-wishlist/" + Preferences.getString((Context) contextRef.get(), Strings.memberNameKey, null))));
        } catch (Exception ex) {

            Utils.showMessage((Context) contextRef.get(), "No browser found to open the link");
        }
    }

    public final void openStatistics(View view2) {
        try {
            W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-site.example/accessories-wishlist/statistics/" + ownerMemberId)));
        } catch (Exception ex) {

            Utils.showMessage((Context) contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public boolean Q0(final MenuItem menuItem) {
        if (menuItem.getItemId() == Ids.actionCollectionInformation) {
            startCollectionLoad();
            return true;
        }
        return super.Q0(menuItem);
    }

    @Override
    public void refresh() {
        super.reloadElements();
        filterState.reload();
    }

    @Override
    public String buildElementsUrl() {
        return "https://collection-site.example/accessories-wishlist/?getElementsAndPages=true&memberId=" + ownerMemberId + "&query=" + Uri.encode(searchQuery) + "&constructors=" + filterState.getSelection(constructorsKey) + "&dates=" + filterState.getSelection(datesKey) + "&acquisitions=" + filterState.getSelection(acquisitionsKey) + "&contents=" + filterState.getSelection(contentsKey) + "&regions=" + filterState.getSelection(regionsKey) + "&categories=" + filterState.getSelection(categoriesKey) + "&priorities=" + filterState.getSelection(prioritiesKey) + "&withComment=" + filterState.getFlag("withComment") + "&withoutComment=" + filterState.getFlag("withoutComment") + "&withEstimatedDate=" + filterState.getFlag("withEstimatedDate") + "&withoutEstimatedDate=" + filterState.getFlag("withoutEstimatedDate") + "&sort=" + sortController.getSelectedSort() + "&offset=" + offset + "&limit=" + limit;
    }

    @Override
    public void updateFilterLabels() {
        final View hiddenPanel = ((MainActivityHost) activityRef.get()).getHiddenPanel();
        filterState.bindLabel(constructorsKey, (TextView) hiddenPanel.findViewById(Ids.constructorsText));
        filterState.bindLabel(contentsKey, (TextView) hiddenPanel.findViewById(Ids.contentsText));
        filterState.bindLabel(regionsKey, (TextView) hiddenPanel.findViewById(Ids.regionsText));
        filterState.bindLabel(datesKey, (TextView) hiddenPanel.findViewById(Ids.datesText));
        filterState.bindLabel(acquisitionsKey, (TextView) hiddenPanel.findViewById(Ids.acquisitionsText));
        filterState.bindLabel(categoriesKey, (TextView) hiddenPanel.findViewById(Ids.categoriesText));
        filterState.bindLabel(prioritiesKey, (TextView) hiddenPanel.findViewById(Ids.prioritiesText));
    }

    @Override
    public void z0(final Context context) {
        super.z0(context);
        setTitleRes(Strings.accessoriesWishlist);
    }
    public int numberOfElements;
    public float collectionValue;
    public String deviseCode;
    {
        this.numberOfElements = -1;
        this.collectionValue = -1.0f;
        this.deviseCode = null;
    }

    public abstract void onItemSelected(final Object o, final int n);

    public void onItemChanged(final Object o, final int n) {

    }

    public void refreshOrLoad() {
        if (filterState.isLoaded()) {
            showFilters();
        } else {

            refreshLayout.setRefreshing(true);

            filterState.load();
        }
    }

    public FilterState filterState;
    public FieldSelector columnChooser;
    public SortController sortController;
    public SharedPreferences preferences;

}
