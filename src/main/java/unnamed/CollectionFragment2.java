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

public abstract class CollectionFragment2 extends BaseFragment implements FilterablePanel, FilterListener, ReloadHost {
    public FilterState filterState;
    public FieldSelector fieldSelector;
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
    public final String withCommentKey = "withComment";
    public final String withoutCommentKey = "withoutComment";
    public final String withAcquisitionDateKey = "withAcquisitionDate";
    public final String withoutAcquisitionDateKey = "withoutAcquisitionDate";
    public SharedPreferences preferences;
    public SortSelector sortState;
    public int numberElements = -1;
    public int numberCopies = -1;
    public float collectionValue = -1.0f;
    public float collectionEstimation = -1.0f;
    public String currencyCode = null;

    private void refreshCollection() {
        this.swipeRefreshLayout.setRefreshing(true);
        this.executor.execute(new Runnable() {
            public final void run() {
                CollectionFragment2.this.fetchCollectionInfo();
            }
        });
    }

    private void showCollectionInfo() {
        this.swipeRefreshLayout.setRefreshing(false);
        View inflate = this.layoutInflater.inflate(LayoutIds.collectionInformationPanel, ((HostActivity) this.activityReference.get()).getHiddenPanel(), false);
        ((TextView) inflate.findViewById(ViewIds.numberElementsText)).setText(f0(StringIds.labelCountFormat, e0(StringIds.elements), Integer.valueOf(this.numberElements)));
        ((TextView) inflate.findViewById(ViewIds.numberCopiesText)).setText(f0(StringIds.labelCountFormat, e0(StringIds.copies), Integer.valueOf(this.numberCopies)));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(ViewIds.collectionValueLayout);
        if (this.collectionValue == -1.0f) {
            linearLayout.setVisibility(8);
        } else {
            ((TextView) linearLayout.findViewById(ViewIds.collectionValueText)).setText(f0(StringIds.labelPriceFormat, e0(StringIds.collectionValue), Float.valueOf(this.collectionValue), this.currencyCode));
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(ViewIds.collectionEstimationLayout);
        if (this.collectionEstimation == -1.0f) {
            linearLayout2.setVisibility(8);
        } else {
            ((TextView) linearLayout2.findViewById(ViewIds.collectionEstimationText)).setText(f0(StringIds.labelPriceFormat, e0(StringIds.collectionEstimation), Float.valueOf(this.collectionEstimation), this.currencyCode));
        }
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
        ((HostActivity) this.activityReference.get()).addViewToHiddenPanel(inflate);
    }

    private void requestExport(String str) {
        if (!AppHelpers.isUnavailable(this, this.contextReference)) {
            final String build = UrlBuilder.build("https://collection-tracker.example/platforms-collection/", "exportCollection=true&memberId=" + this.memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextReference.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword((Context) this.contextReference.get()) + "&query=" + Uri.encode(this.searchQuery) + "&contents=" + this.filterState.getFilterValue("contents") + "&dates=" + this.filterState.getFilterValue("dates") + "&priorities=" + this.filterState.getFilterValue("priorities") + "&regions=" + this.filterState.getFilterValue("regions") + "&copies=" + this.filterState.getFilterValue("copies") + "&goals=" + this.filterState.getFilterValue("goals") + "&conditions=" + this.filterState.getFilterValue("conditions") + "&conditions-box=" + this.filterState.getFilterValue("conditions-box") + "&conditions-manual=" + this.filterState.getFilterValue("conditions-manual") + "&constructors=" + this.filterState.getFilterValue("constructors") + "&fieldsToExport=" + this.fieldSelector.getSelectedFields() + "&tags=" + this.filterState.getFilterValue("tags") + "&withComment=" + this.filterState.isChecked("withComment") + "&withoutComment=" + this.filterState.isChecked("withoutComment") + "&withAcquisitionDate=" + this.filterState.isChecked("withAcquisitionDate") + "&withoutAcquisitionDate=" + this.filterState.isChecked("withoutAcquisitionDate") + "&acquisition-locations=" + this.filterState.getFilterValue("acquisition-locations") + "&fileFormat=" + str + "&sort=" + this.sortState.getSelected());
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    CollectionFragment2.this.openExportLink(build);
                }
            });
        }
    }

    private void onCommentFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withComment", z);
        applyFilters();
    }

    private void onNoCommentFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withoutComment", z);
        applyFilters();
    }

    private void onConditionFilterClicked(View view) {
        this.filterState.openDialog("conditions", StringIds.condition);
    }

    private void onConditionBoxFilterClicked(View view) {
        this.filterState.openDialog("conditions-box", StringIds.conditionBox);
    }

    private void onConditionManualFilterClicked(View view) {
        this.filterState.openDialog("conditions-manual", StringIds.conditionManual);
    }

    private void onPriorityFilterClicked(View view) {
        this.filterState.openDialog("priorities", StringIds.priority);
    }

    private void onTagsFilterClicked(View view) {
        this.filterState.openDialog("tags", StringIds.tags);
    }

    private void onAcquisitionLocationFilterClicked(View view) {
        this.filterState.openDialog("acquisition-locations", StringIds.acquisitionLocation);
    }

    private void onAcquisitionDateFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withAcquisitionDate", z);
        applyFilters();
    }

    private void onNoAcquisitionDateFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setChecked("withoutAcquisitionDate", z);
        applyFilters();
    }

    private void onConstructorsFilterClicked(View view) {
        this.filterState.openDialog("constructors", StringIds.constructor);
    }

    private void onContentsFilterClicked(View view) {
        this.filterState.openDialog("contents", StringIds.content);
    }

    private void onRegionsFilterClicked(View view) {
        this.filterState.openDialog("regions", StringIds.region);
    }

    private void onCopiesFilterClicked(View view) {
        this.filterState.openDialog("copies", StringIds.copies);
    }

    private void onGoalsFilterClicked(View view) {
        this.filterState.openDialog("goals", StringIds.goal);
    }

    private void onDatesFilterClicked(View view) {
        this.filterState.openDialog("dates", StringIds.date);
    }

    private void openStatistics(View view) {
        try {
            W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-tracker.example/platforms-collection/statistics/" + this.memberId)));
        } catch (Exception unused) {
            AppHelpers.showToast((Context) this.contextReference.get(), "No browser found to open the link");
        }
    }

    @Override
    public void C0(Bundle bundle) {
        this.searchEnabled = true;
        this.emptyMessageRes = StringIds.emptyCollectionMessage;
        super.C0(bundle);
        O1(true);
        this.listAdapter = new FragmentSupport(this.elements, this, false);
        this.sortState = new SortSelector(this);
    }

    public void refreshOrShowOptions() {
        if (!this.filterState.hasFilters()) {
            this.swipeRefreshLayout.setRefreshing(true);
            this.filterState.load();
            return;
        }
        showFilterDialog();
    }

    @Override
    public void F0(Menu menu, MenuInflater menuInflater) {
        this.searchMenuItemId = ViewIds.searchMenuItem;
        super.F0(menu, menuInflater);
    }

    public void onAdapterChanged(Object obj, int i) {
    }

    @Override
    public void resetFilters() {
        super.reloadElements();
        this.filterState.reset();
    }

    @Override
    public CollectionElement parseElement(JSONObject jSONObject) throws JSONException {
        return new CollectionElement.ElementBuilder().withElementData(new ElementData.ElementDataBuilder().withReleaseDate(jSONObject.getString("release_date")).withPicture(jSONObject.getString("picture")).withName(jSONObject.getString("name")).withPlatformCollectionId(jSONObject.getInt("platform_collection_id")).withNumberOwners(jSONObject.getInt("numberOwners")).withConstructor(new ConstructorInfo(jSONObject.getString("constructor_name"), jSONObject.getInt("constructor_id")))).withId(jSONObject.getInt("id")).withPriority(new Decoration((Context) this.contextReference.get(), jSONObject.getInt("element_priority_id"))).withUploadedPicture(jSONObject.getString("uploaded_picture")).withComment(jSONObject.getString("comment")).withTags(jSONObject.getString("tags")).withAcquisitionLocation(jSONObject.getString("acquisition_location")).withEstimatedPrice((float) jSONObject.getDouble("estimated_price")).withAcquisitionDate(jSONObject.getString("acquisition_date")).withElementCondition(new Button2((Context) this.contextReference.get(), jSONObject.getInt("element_condition_id"))).withBoxCondition(new Button2((Context) this.contextReference.get(), jSONObject.getInt("box_condition_id"))).withManualCondition(new Button2((Context) this.contextReference.get(), jSONObject.getInt("manual_condition_id"))).withContent(new CategoryOption((Context) this.contextReference.get(), jSONObject.getInt("element_content_id"))).withRegion(new Banner((Context) this.contextReference.get(), jSONObject.getInt("element_region_id"))).withGoal(new ConditionOption((Context) this.contextReference.get(), jSONObject.getInt("element_goal_id"))).withPurchasingPrice((float) jSONObject.getDouble("purchasing_price")).withCopies(jSONObject.getInt("copies")).build((Context) this.contextReference.get());
    }

    public void buildSortOptions() {
        String[] strArr = {e0(StringIds.dateAddedNewest), e0(StringIds.dateAddedOldest), e0(StringIds.sortAToZ), e0(StringIds.sortZToA), f0(StringIds.sortAscendingFormat, e0(StringIds.purchasingPrice)), f0(StringIds.sortDescendingFormat, e0(StringIds.purchasingPrice)), f0(StringIds.sortAscendingFormat, e0(StringIds.estimatedPrice)), f0(StringIds.sortDescendingFormat, e0(StringIds.estimatedPrice)), f0(StringIds.sortAscendingFormat, e0(StringIds.constructor)), f0(StringIds.sortDescendingFormat, e0(StringIds.constructor)), f0(StringIds.sortAscendingFormat, e0(StringIds.members)), f0(StringIds.sortDescendingFormat, e0(StringIds.members)), f0(StringIds.sortAscendingFormat, e0(StringIds.date)), f0(StringIds.sortDescendingFormat, e0(StringIds.date)), f0(StringIds.sortAscendingFormat, e0(StringIds.acquisitionDate)), f0(StringIds.sortDescendingFormat, e0(StringIds.acquisitionDate)), f0(StringIds.sortAscendingFormat, e0(StringIds.region)), f0(StringIds.sortDescendingFormat, e0(StringIds.region)), f0(StringIds.sortAscendingFormat, e0(StringIds.content)), f0(StringIds.sortDescendingFormat, e0(StringIds.content)), f0(StringIds.sortAscendingFormat, e0(StringIds.goal)), f0(StringIds.sortDescendingFormat, e0(StringIds.goal)), f0(StringIds.sortAscendingFormat, e0(StringIds.copies)), f0(StringIds.sortDescendingFormat, e0(StringIds.copies)), f0(StringIds.sortAscendingFormat, e0(StringIds.condition)), f0(StringIds.sortDescendingFormat, e0(StringIds.condition)), f0(StringIds.sortAscendingFormat, e0(StringIds.priority)), f0(StringIds.sortDescendingFormat, e0(StringIds.priority))};
        String[] strArr2 = {"date_added_desc", "date_added_asc", "a_z", "z_a", "price_asc", "price_desc", "estimated_price_asc", "estimated_price_desc", "constructor_asc", "constructor_desc", "members_asc", "members_desc", "date_asc", "date_desc", "purchasing_date_asc", "purchasing_date_desc", "region_asc", "region_desc", "content_asc", "content_desc", "goal_asc", "goal_desc", "copies_asc", "copies_desc", "condition_asc", "condition_desc", "priority_asc", "priority_desc"};
        this.sortState.setOptions(strArr, strArr2, (Activity) this.activityReference.get(), StringIds.sortBy);
    }

    public final void handleCollectionInfo(String str) {
        if (!AppHelpers.isUnavailable(this, this.contextReference)) {
            if (str == null || str.equals("FATAL_ERROR")) {
                AppHelpers.showErrorMessage((Context) this.contextReference.get(), StringIds.errorOccurred);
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
                AppHelpers.showErrorMessage((Context) this.contextReference.get(), StringIds.errorOccurred);
            }
        }
    }

    public final void fetchCollectionInfo() {
        if (!AppHelpers.isUnavailable(this, this.contextReference)) {
            final String fetch = HttpFetcher.fetch("https://collection-tracker.example/platforms-collection/?getCollectionInformation=true&memberId=" + this.memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextReference.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword((Context) this.contextReference.get()));
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    CollectionFragment2.this.handleCollectionInfo(fetch);
                }
            });
        }
    }

    public final void openExportLink(String str) {
        if (!AppHelpers.isUnavailable(this, this.contextReference)) {
            if (str == null || str.equals("FATAL_ERROR")) {
                AppHelpers.showErrorMessage((Context) this.contextReference.get(), StringIds.errorOccurred);
                return;
            }
            try {
                W1(new Intent("android.intent.action.VIEW").setData(Uri.parse(new JSONArray(str).getString(1))));
            } catch (Exception unused) {
                AppHelpers.showToast((Context) this.contextReference.get(), "No browser found to open the link");
            }
        }
    }

    @Override
    public boolean Q0(MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.collectionInformationMenuItem) {
            refreshCollection();
            return true;
        }
        return super.Q0(menuItem);
    }

    @Override
    public void applyFilters() {
        ((HostActivity) this.activityReference.get()).closeHiddenPanel();
        super.reloadElements();
    }

    @Override
    public void b1(View view, Bundle bundle) {
        super.b1(view, bundle);
        this.filterState = new FilterState(this, (Activity) this.activityReference.get(), "https://collection-tracker.example/platforms-collection/?getAllFilters=true&memberId=" + this.memberId + "&language=" + e0(StringIds.languageCode));
        this.fieldSelector = new FieldSelector(this, (Activity) this.activityReference.get(), new String[]{e0(StringIds.name), e0(StringIds.date), e0(StringIds.constructor), e0(StringIds.content), e0(StringIds.region), e0(StringIds.goal), e0(StringIds.condition), e0(StringIds.conditionBox), e0(StringIds.conditionManual), e0(StringIds.priority), e0(StringIds.acquisitionDate), e0(StringIds.acquisitionLocation), e0(StringIds.copies), e0(StringIds.purchasingPrice), e0(StringIds.estimatedPrice), e0(StringIds.comment), e0(StringIds.tags)}, new String[]{"name", "date", "constructor", "content", "region", "goal", "condition", "condition_box", "condition_manual", "priority", "acquisition_date", "acquisition_location", "copies", "purchasing_price", "estimated_price", "comment", "tags"}, StringIds.fieldsToExport);
        this.filterState.addFilter("contents").addFilter("regions").addFilter("goals").addFilter("conditions").addFilter("constructors").addFilter("copies").addFilter("priorities").addFilter("dates").addFilter("tags").addFilter("conditions-box").addFilter("acquisition-locations").addFilter("conditions-manual");
    }

    @Override
    public String getAutoCompletionUrl() {
        return "https://collection-tracker.example/platforms-collection/?autoCompletion=true&memberId=" + this.memberId;
    }

    @Override
    public void onFormatSelected(String str) {
        AppHelpers.showErrorMessage((Context) this.contextReference.get(), StringIds.exportInProgress);
        this.executor.execute(new Runnable() {
            public final void run() {
                CollectionFragment2.this.requestExport(str);
            }
        });
    }

    public final void openCollectionPage(View view) {
        try {
            W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-tracker.example/platforms-collection/" + NetworkUtils.getPathPart((Context) this.contextReference.get(), StringIds.collectionPathKey, null))));
        } catch (Exception unused) {
            AppHelpers.showToast((Context) this.contextReference.get(), "No browser found to open the link");
        }
    }

    public void onAdapterCleared(Object obj, int i) {
    }

    @Override
    public void bindFilterCounts() {
        View hiddenPanel = ((HostActivity) this.activityReference.get()).getHiddenPanel();
        this.filterState.bindCount("constructors", (TextView) hiddenPanel.findViewById(ViewIds.constructorsCount));
        this.filterState.bindCount("contents", (TextView) hiddenPanel.findViewById(ViewIds.contentsCount));
        this.filterState.bindCount("regions", (TextView) hiddenPanel.findViewById(ViewIds.regionsCount));
        this.filterState.bindCount("copies", (TextView) hiddenPanel.findViewById(ViewIds.copiesCount));
        this.filterState.bindCount("goals", (TextView) hiddenPanel.findViewById(ViewIds.goalsCount));
        this.filterState.bindCount("dates", (TextView) hiddenPanel.findViewById(ViewIds.datesCount));
        this.filterState.bindCount("priorities", (TextView) hiddenPanel.findViewById(ViewIds.prioritiesCount));
        this.filterState.bindCount("conditions", (TextView) hiddenPanel.findViewById(ViewIds.conditionsCount));
        this.filterState.bindCount("conditions-box", (TextView) hiddenPanel.findViewById(ViewIds.conditionsBoxCount));
        this.filterState.bindCount("conditions-manual", (TextView) hiddenPanel.findViewById(ViewIds.conditionsManualCount));
        this.filterState.bindCount("tags", (TextView) hiddenPanel.findViewById(ViewIds.tagsCount));
        this.filterState.bindCount("acquisition-locations", (TextView) hiddenPanel.findViewById(ViewIds.acquisitionLocationsCount));
    }

    @Override
    public void showFilterDialog() {
        if (!AppHelpers.isUnavailable(this, this.contextReference)) {
            this.swipeRefreshLayout.setRefreshing(false);
            View inflate = this.layoutInflater.inflate(LayoutIds.filtersPanel, ((HostActivity) this.activityReference.get()).getHiddenPanel(), false);
            AdLoader.loadAd((Context) this.contextReference.get(), (AdView) inflate.findViewById(ViewIds.adView), null, null);
            CheckBox checkBox = (CheckBox) inflate.findViewById(ViewIds.withCommentCheck);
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
            ((TextView) inflate.findViewById(ViewIds.resultsCountText)).setText(f0(StringIds.labelCountFormat, e0(StringIds.elements), Integer.valueOf(this.elementCount)));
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
            ((HostActivity) this.activityReference.get()).clearThenAddViewToHiddenPanel(inflate);
            bindFilterCounts();
        }
    }

    @Override
    public String getElementsUrl() {
        return "https://collection-tracker.example/platforms-collection/?getElementsAndPages=true&memberId=" + this.memberId + "&query=" + Uri.encode(this.searchQuery) + "&sort=" + this.sortState.getSelected() + "&contents=" + this.filterState.getFilterValue("contents") + "&conditions=" + this.filterState.getFilterValue("conditions") + "&conditions-box=" + this.filterState.getFilterValue("conditions-box") + "&conditions-manual=" + this.filterState.getFilterValue("conditions-manual") + "&dates=" + this.filterState.getFilterValue("dates") + "&priorities=" + this.filterState.getFilterValue("priorities") + "&regions=" + this.filterState.getFilterValue("regions") + "&copies=" + this.filterState.getFilterValue("copies") + "&goals=" + this.filterState.getFilterValue("goals") + "&constructors=" + this.filterState.getFilterValue("constructors") + "&tags=" + this.filterState.getFilterValue("tags") + "&withComment=" + this.filterState.isChecked("withComment") + "&withoutComment=" + this.filterState.isChecked("withoutComment") + "&withAcquisitionDate=" + this.filterState.isChecked("withAcquisitionDate") + "&withoutAcquisitionDate=" + this.filterState.isChecked("withoutAcquisitionDate") + "&acquisition-locations=" + this.filterState.getFilterValue("acquisition-locations") + "&offset=" + this.offset + "&limit=" + this.limit;
    }

    @Override
    public void z0(Context context) {
        super.z0(context);
        setScreenTitle(StringIds.platformsCollectionTitle);
    }
}
