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

public abstract class CollectionFragment2 extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {
    public RemoteListController filterState;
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
    public SortController sortState;
    public int numberElements = -1;
    public int numberCopies = -1;
    public float collectionValue = -1.0f;
    public float collectionEstimation = -1.0f;
    public String currencyCode = null;

    private void refreshCollection() {
        this.swipeRefresh.setRefreshing(true);
        this.executor.execute(new Runnable() {
            public final void run() {
                CollectionFragment2.this.fetchCollectionInfo();
            }
        });
    }

    private void showCollectionInfo() {
        this.swipeRefresh.setRefreshing(false);
        View inflate = this.layoutInflater.inflate(LayoutIds.collectionInformationPanel, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
        ((TextView) inflate.findViewById(ResourceIds.numberElementsText)).setText(getString(StringRes.labelCountFormat, getString(StringRes.elements), Integer.valueOf(this.numberElements)));
        ((TextView) inflate.findViewById(ResourceIds.numberCopiesText)).setText(getString(StringRes.labelCountFormat, getString(StringRes.copies), Integer.valueOf(this.numberCopies)));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(ResourceIds.collectionValueLayout);
        if (this.collectionValue == -1.0f) {
            linearLayout.setVisibility(8);
        } else {
            ((TextView) linearLayout.findViewById(ResourceIds.collectionValueText)).setText(getString(StringRes.labelPriceFormat, getString(StringRes.collectionValue), Float.valueOf(this.collectionValue), this.currencyCode));
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(ResourceIds.collectionEstimationLayout);
        if (this.collectionEstimation == -1.0f) {
            linearLayout2.setVisibility(8);
        } else {
            ((TextView) linearLayout2.findViewById(ResourceIds.collectionEstimationText)).setText(getString(StringRes.labelPriceFormat, getString(StringRes.collectionEstimation), Float.valueOf(this.collectionEstimation), this.currencyCode));
        }
        inflate.findViewById(ResourceIds.openCollectionButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CollectionFragment2.this.openCollectionPage(view);
            }
        });
        inflate.findViewById(ResourceIds.openStatisticsButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CollectionFragment2.this.openStatistics(view);
            }
        });
        ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(inflate);
    }

    private void requestExport(String str) {
        if (!AppHelpers.isFragmentGone(this, this.contextRef)) {
            final String build = UrlBuilder.post("https://collection-tracker.example/platforms-collection/", "exportCollection=true&memberId=" + this.memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) this.contextRef.get()) + "&query=" + Uri.encode(this.pendingQuery) + "&contents=" + this.filterState.getCheckedValues("contents") + "&dates=" + this.filterState.getCheckedValues("dates") + "&priorities=" + this.filterState.getCheckedValues("priorities") + "&regions=" + this.filterState.getCheckedValues("regions") + "&copies=" + this.filterState.getCheckedValues("copies") + "&goals=" + this.filterState.getCheckedValues("goals") + "&conditions=" + this.filterState.getCheckedValues("conditions") + "&conditions-box=" + this.filterState.getCheckedValues("conditions-box") + "&conditions-manual=" + this.filterState.getCheckedValues("conditions-manual") + "&constructors=" + this.filterState.getCheckedValues("constructors") + "&fieldsToExport=" + this.fieldSelector.getSelectedFields() + "&tags=" + this.filterState.getCheckedValues("tags") + "&withComment=" + this.filterState.getBoolean("withComment") + "&withoutComment=" + this.filterState.getBoolean("withoutComment") + "&withAcquisitionDate=" + this.filterState.getBoolean("withAcquisitionDate") + "&withoutAcquisitionDate=" + this.filterState.getBoolean("withoutAcquisitionDate") + "&acquisition-locations=" + this.filterState.getCheckedValues("acquisition-locations") + "&fileFormat=" + str + "&sort=" + this.sortState.getSort());
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    CollectionFragment2.this.openExportLink(build);
                }
            });
        }
    }

    private void onCommentFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setBoolean("withComment", z);
        onFiltersChanged();
    }

    private void onNoCommentFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setBoolean("withoutComment", z);
        onFiltersChanged();
    }

    private void onConditionFilterClicked(View view) {
        this.filterState.showChoiceDialog("conditions", StringRes.condition);
    }

    private void onConditionBoxFilterClicked(View view) {
        this.filterState.showChoiceDialog("conditions-box", StringRes.conditionBox);
    }

    private void onConditionManualFilterClicked(View view) {
        this.filterState.showChoiceDialog("conditions-manual", StringRes.conditionManual);
    }

    private void onPriorityFilterClicked(View view) {
        this.filterState.showChoiceDialog("priorities", StringRes.priority);
    }

    private void onTagsFilterClicked(View view) {
        this.filterState.showChoiceDialog("tags", StringRes.tags);
    }

    private void onAcquisitionLocationFilterClicked(View view) {
        this.filterState.showChoiceDialog("acquisition-locations", StringRes.acquisitionLocation);
    }

    private void onAcquisitionDateFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setBoolean("withAcquisitionDate", z);
        onFiltersChanged();
    }

    private void onNoAcquisitionDateFilterChanged(CompoundButton compoundButton, boolean z) {
        this.filterState.setBoolean("withoutAcquisitionDate", z);
        onFiltersChanged();
    }

    private void onConstructorsFilterClicked(View view) {
        this.filterState.showChoiceDialog("constructors", StringRes.constructor);
    }

    private void onContentsFilterClicked(View view) {
        this.filterState.showChoiceDialog("contents", StringRes.content);
    }

    private void onRegionsFilterClicked(View view) {
        this.filterState.showChoiceDialog("regions", StringRes.region);
    }

    private void onCopiesFilterClicked(View view) {
        this.filterState.showChoiceDialog("copies", StringRes.copies);
    }

    private void onGoalsFilterClicked(View view) {
        this.filterState.showChoiceDialog("goals", StringRes.goal);
    }

    private void onDatesFilterClicked(View view) {
        this.filterState.showChoiceDialog("dates", StringRes.date);
    }

    private void openStatistics(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-tracker.example/platforms-collection/statistics/" + this.memberId)));
        } catch (Exception unused) {
            AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.searchOnStart = true;
        this.emptyMessageRes = StringRes.emptyCollectionMessage;
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        this.adapter = new FragmentSupport(this.items, this, false);
        this.sortState = new SortController(this);
    }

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
        this.searchMenuId = ResourceIds.searchMenuItem;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public void onAdapterChanged(Object obj, int i) {
    }

    @Override
    public void resetFilters() {
        super.reload();
        this.filterState.markRefreshPending();
    }

    @Override
    public CollectionElement parseGameFromJson(JSONObject jSONObject) throws JSONException {
        return new CollectionElement.ElementBuilder().setListener(new ElementData.ElementDataBuilder().releaseDate(jSONObject.getString("release_date")).picture(jSONObject.getString("picture")).name(jSONObject.getString("name")).id(jSONObject.getInt("platform_collection_id")).numberOwners(jSONObject.getInt("numberOwners")).constructorInfo(new ConstructorInfo(jSONObject.getString("constructor_name"), jSONObject.getInt("constructor_id")))).setVisibility(jSONObject.getInt("id")).setLayout(new PriorityOption((Context) this.contextRef.get(), jSONObject.getInt("element_priority_id"))).setNote(jSONObject.getString("uploaded_picture")).setName(jSONObject.getString("comment")).setSubtitle(jSONObject.getString("tags")).setTag(jSONObject.getString("acquisition_location")).setRating((float) jSONObject.getDouble("estimated_price")).setTitleText(jSONObject.getString("acquisition_date")).setHeader(new ConditionOption((Context) this.contextRef.get(), jSONObject.getInt("element_condition_id"))).setFooter(new ConditionOption((Context) this.contextRef.get(), jSONObject.getInt("box_condition_id"))).setBadge(new ConditionOption((Context) this.contextRef.get(), jSONObject.getInt("manual_condition_id"))).setMedia(new ContentOption((Context) this.contextRef.get(), jSONObject.getInt("element_content_id"))).setStyle(new RegionOption((Context) this.contextRef.get(), jSONObject.getInt("element_region_id"))).setColors(new GoalOption((Context) this.contextRef.get(), jSONObject.getInt("element_goal_id"))).setScale((float) jSONObject.getDouble("purchasing_price")).setMode(jSONObject.getInt("copies")).build((Context) this.contextRef.get());
    }

    public void buildSortOptions() {
        String[] strArr = {getString(StringRes.dateAddedNewest), getString(StringRes.dateAddedOldest), getString(StringRes.sortAToZ), getString(StringRes.sortZToA), getString(StringRes.sortAscendingFormat, getString(StringRes.purchasingPrice)), getString(StringRes.sortDescendingFormat, getString(StringRes.purchasingPrice)), getString(StringRes.sortAscendingFormat, getString(StringRes.estimatedPrice)), getString(StringRes.sortDescendingFormat, getString(StringRes.estimatedPrice)), getString(StringRes.sortAscendingFormat, getString(StringRes.constructor)), getString(StringRes.sortDescendingFormat, getString(StringRes.constructor)), getString(StringRes.sortAscendingFormat, getString(StringRes.members)), getString(StringRes.sortDescendingFormat, getString(StringRes.members)), getString(StringRes.sortAscendingFormat, getString(StringRes.date)), getString(StringRes.sortDescendingFormat, getString(StringRes.date)), getString(StringRes.sortAscendingFormat, getString(StringRes.acquisitionDate)), getString(StringRes.sortDescendingFormat, getString(StringRes.acquisitionDate)), getString(StringRes.sortAscendingFormat, getString(StringRes.region)), getString(StringRes.sortDescendingFormat, getString(StringRes.region)), getString(StringRes.sortAscendingFormat, getString(StringRes.content)), getString(StringRes.sortDescendingFormat, getString(StringRes.content)), getString(StringRes.sortAscendingFormat, getString(StringRes.goal)), getString(StringRes.sortDescendingFormat, getString(StringRes.goal)), getString(StringRes.sortAscendingFormat, getString(StringRes.copies)), getString(StringRes.sortDescendingFormat, getString(StringRes.copies)), getString(StringRes.sortAscendingFormat, getString(StringRes.condition)), getString(StringRes.sortDescendingFormat, getString(StringRes.condition)), getString(StringRes.sortAscendingFormat, getString(StringRes.priority)), getString(StringRes.sortDescendingFormat, getString(StringRes.priority))};
        String[] strArr2 = {"date_added_desc", "date_added_asc", "a_z", "z_a", "price_asc", "price_desc", "estimated_price_asc", "estimated_price_desc", "constructor_asc", "constructor_desc", "members_asc", "members_desc", "date_asc", "date_desc", "purchasing_date_asc", "purchasing_date_desc", "region_asc", "region_desc", "content_asc", "content_desc", "goal_asc", "goal_desc", "copies_asc", "copies_desc", "condition_asc", "condition_desc", "priority_asc", "priority_desc"};
        this.sortState.showDialog(strArr, strArr2, (Activity) this.activityRef.get(), StringRes.sortBy);
    }

    public final void handleCollectionInfo(String str) {
        if (!AppHelpers.isFragmentGone(this, this.contextRef)) {
            if (str == null || str.equals("FATAL_ERROR")) {
                AppHelpers.showToast((Context) this.contextRef.get(), StringRes.errorOccurred);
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
                AppHelpers.showToast((Context) this.contextRef.get(), StringRes.errorOccurred);
            }
        }
    }

    public final void fetchCollectionInfo() {
        if (!AppHelpers.isFragmentGone(this, this.contextRef)) {
            final String fetch = UrlBuilder.fetch("https://collection-tracker.example/platforms-collection/?getCollectionInformation=true&memberId=" + this.memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) this.contextRef.get()) + "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) this.contextRef.get()));
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    CollectionFragment2.this.handleCollectionInfo(fetch);
                }
            });
        }
    }

    public final void openExportLink(String str) {
        if (!AppHelpers.isFragmentGone(this, this.contextRef)) {
            if (str == null || str.equals("FATAL_ERROR")) {
                AppHelpers.showToast((Context) this.contextRef.get(), StringRes.errorOccurred);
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
        if (menuItem.getItemId() == ResourceIds.collectionInformationMenuItem) {
            refreshCollection();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onFiltersChanged() {
        ((MainActivityHost) this.activityRef.get()).hideOverlay();
        super.reload();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.filterState = new RemoteListController(this, (Activity) this.activityRef.get(), "https://collection-tracker.example/platforms-collection/?getAllFilters=true&memberId=" + this.memberId + "&language=" + getString(StringRes.languageCode));
        this.fieldSelector = new FieldSelector(this, (Activity) this.activityRef.get(), new String[]{getString(StringRes.name), getString(StringRes.date), getString(StringRes.constructor), getString(StringRes.content), getString(StringRes.region), getString(StringRes.goal), getString(StringRes.condition), getString(StringRes.conditionBox), getString(StringRes.conditionManual), getString(StringRes.priority), getString(StringRes.acquisitionDate), getString(StringRes.acquisitionLocation), getString(StringRes.copies), getString(StringRes.purchasingPrice), getString(StringRes.estimatedPrice), getString(StringRes.comment), getString(StringRes.tags)}, new String[]{"name", "date", "constructor", "content", "region", "goal", "condition", "condition_box", "condition_manual", "priority", "acquisition_date", "acquisition_location", "copies", "purchasing_price", "estimated_price", "comment", "tags"}, StringRes.fieldsToExport);
        this.filterState.registerKey("contents").registerKey("regions").registerKey("goals").registerKey("conditions").registerKey("constructors").registerKey("copies").registerKey("priorities").registerKey("dates").registerKey("tags").registerKey("conditions-box").registerKey("acquisition-locations").registerKey("conditions-manual");
    }

    @Override
    public String getSuggestUrlBase() {
        return "https://collection-tracker.example/platforms-collection/?autoCompletion=true&memberId=" + this.memberId;
    }

    @Override
    public void onExportRequested(String str) {
        AppHelpers.showToast((Context) this.contextRef.get(), StringRes.exportInProgress);
        this.executor.execute(new Runnable() {
            public final void run() {
                CollectionFragment2.this.requestExport(str);
            }
        });
    }

    public final void openCollectionPage(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection-tracker.example/platforms-collection/" + NetworkUtils.getPreference((Context) this.contextRef.get(), StringRes.collectionPathKey, null))));
        } catch (Exception unused) {
            AppHelpers.showToast((Context) this.contextRef.get(), "No browser found to open the link");
        }
    }

    public void onAdapterCleared(Object obj, int i) {
    }

    @Override
    public void bindFilterLabels() {
        View hiddenPanel = ((MainActivityHost) this.activityRef.get()).getOverlayContainer();
        this.filterState.updateCountView("constructors", (TextView) hiddenPanel.findViewById(ResourceIds.constructorsCount));
        this.filterState.updateCountView("contents", (TextView) hiddenPanel.findViewById(ResourceIds.contentsCount));
        this.filterState.updateCountView("regions", (TextView) hiddenPanel.findViewById(ResourceIds.regionsCount));
        this.filterState.updateCountView("copies", (TextView) hiddenPanel.findViewById(ResourceIds.copiesCount));
        this.filterState.updateCountView("goals", (TextView) hiddenPanel.findViewById(ResourceIds.goalsCount));
        this.filterState.updateCountView("dates", (TextView) hiddenPanel.findViewById(ResourceIds.datesCount));
        this.filterState.updateCountView("priorities", (TextView) hiddenPanel.findViewById(ResourceIds.prioritiesCount));
        this.filterState.updateCountView("conditions", (TextView) hiddenPanel.findViewById(ResourceIds.conditionsCount));
        this.filterState.updateCountView("conditions-box", (TextView) hiddenPanel.findViewById(ResourceIds.conditionsBoxCount));
        this.filterState.updateCountView("conditions-manual", (TextView) hiddenPanel.findViewById(ResourceIds.conditionsManualCount));
        this.filterState.updateCountView("tags", (TextView) hiddenPanel.findViewById(ResourceIds.tagsCount));
        this.filterState.updateCountView("acquisition-locations", (TextView) hiddenPanel.findViewById(ResourceIds.acquisitionLocationsCount));
    }

    @Override
    public void showFilterDialog() {
        if (!AppHelpers.isFragmentGone(this, this.contextRef)) {
            this.swipeRefresh.setRefreshing(false);
            View inflate = this.layoutInflater.inflate(LayoutIds.filtersPanel, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
            AdLoader.loadBanner((Context) this.contextRef.get(), (AdView) inflate.findViewById(ResourceIds.adView), null, null);
            CheckBox checkBox = (CheckBox) inflate.findViewById(ResourceIds.withCommentCheck);
            checkBox.setChecked(this.filterState.getBoolean("withComment"));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onCommentFilterChanged(compoundButton, z);
                }
            });
            CheckBox checkBox2 = (CheckBox) inflate.findViewById(ResourceIds.withoutCommentCheck);
            checkBox2.setChecked(this.filterState.getBoolean("withoutComment"));
            checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onNoCommentFilterChanged(compoundButton, z);
                }
            });
            CheckBox checkBox3 = (CheckBox) inflate.findViewById(ResourceIds.withAcquisitionDateCheck);
            checkBox3.setChecked(this.filterState.getBoolean("withAcquisitionDate"));
            checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onAcquisitionDateFilterChanged(compoundButton, z);
                }
            });
            CheckBox checkBox4 = (CheckBox) inflate.findViewById(ResourceIds.withoutAcquisitionDateCheck);
            checkBox4.setChecked(this.filterState.getBoolean("withoutAcquisitionDate"));
            checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CollectionFragment2.this.onNoAcquisitionDateFilterChanged(compoundButton, z);
                }
            });
            ((TextView) inflate.findViewById(ResourceIds.resultsCountText)).setText(getString(StringRes.labelCountFormat, getString(StringRes.elements), Integer.valueOf(this.totalElements)));
            inflate.findViewById(ResourceIds.constructorsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConstructorsFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.contentsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onContentsFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.regionsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onRegionsFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.copiesFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onCopiesFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.goalsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onGoalsFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.datesFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onDatesFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.conditionsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConditionFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.conditionsBoxFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConditionBoxFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.conditionsManualFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onConditionManualFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.prioritiesFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onPriorityFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.tagsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onTagsFilterClicked(view);
                }
            });
            inflate.findViewById(ResourceIds.acquisitionLocationsFilter).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CollectionFragment2.this.onAcquisitionLocationFilterClicked(view);
                }
            });
            ((MainActivityHost) this.activityRef.get()).clearThenAddViewToHiddenPanel(inflate);
            bindFilterLabels();
        }
    }

    @Override
    public String buildSearchUrl() {
        return "https://collection-tracker.example/platforms-collection/?getElementsAndPages=true&memberId=" + this.memberId + "&query=" + Uri.encode(this.pendingQuery) + "&sort=" + this.sortState.getSort() + "&contents=" + this.filterState.getCheckedValues("contents") + "&conditions=" + this.filterState.getCheckedValues("conditions") + "&conditions-box=" + this.filterState.getCheckedValues("conditions-box") + "&conditions-manual=" + this.filterState.getCheckedValues("conditions-manual") + "&dates=" + this.filterState.getCheckedValues("dates") + "&priorities=" + this.filterState.getCheckedValues("priorities") + "&regions=" + this.filterState.getCheckedValues("regions") + "&copies=" + this.filterState.getCheckedValues("copies") + "&goals=" + this.filterState.getCheckedValues("goals") + "&constructors=" + this.filterState.getCheckedValues("constructors") + "&tags=" + this.filterState.getCheckedValues("tags") + "&withComment=" + this.filterState.getBoolean("withComment") + "&withoutComment=" + this.filterState.getBoolean("withoutComment") + "&withAcquisitionDate=" + this.filterState.getBoolean("withAcquisitionDate") + "&withoutAcquisitionDate=" + this.filterState.getBoolean("withoutAcquisitionDate") + "&acquisition-locations=" + this.filterState.getCheckedValues("acquisition-locations") + "&offset=" + this.offset + "&limit=" + this.limit;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        titleRes = StringRes.platformsCollectionTitle;
    }
}
