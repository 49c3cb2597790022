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

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CollectionFragment extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {
   public int playedTime = -1;
   public int elementCount = -1;
   public int copyCount = -1;
   public int dlcCount = -1;
   public float collectionValue = -1;
   public float collectionEstimation = -1;
   public String currencyCode = null;

   public SharedPreferences preferences;
   public final String statusParam = "status";
   public final String supportsParam = "supports";
   public final String platformsParam = "platforms";
   public final String typesParam = "types";
   public final String datesParam = "dates";
   public final String ratesParam = "rates";
   public final String copiesParam = "copies";
   public final String contentsParam = "contents";
   public final String regionsParam = "regions";
   public final String goalsParam = "goals";
   public final String editionsParam = "editions";
   public final String conditionsParam = "conditions";
   public final String conditionsBoxParam = "conditions-box";
   public final String conditionsManualParam = "conditions-manual";
   public final String prioritiesParam = "priorities";
   public final String hideDlcsParam = "hideDlcs";
   public final String showCommonGamesParam = "showCommonGames";
   public final String tagsParam = "tags";
   public final String withPublicReviewParam = "withPublicReview";
   public final String withoutPublicReviewParam = "withoutPublicReview";
   public final String acquisitionLocationsParam = "acquisition-locations";
   public final String playedWithParam = "played-with";
   public final String withCommentParam = "withComment";
   public final String withoutCommentParam = "withoutComment";
   public final String withAcquisitionDateParam = "withAcquisitionDate";
   public final String withoutAcquisitionDateParam = "withoutAcquisitionDate";
   public SortController sorter;
   public FieldSelector exportFields;
   public FilterState filters;

   @Override
   public void C0(Bundle savedInstanceState) {
      super.hasMenu = true;
      super.titleRes = StringRes.my_collection;
      super.C0(savedInstanceState);
      this.O1(true);
      this.sorter = new SortController(this);
      adapter = new CollectionAdapter(items, this, false);
   }

   public abstract void handleItemTap(Object item, int position);

   private void refreshCollection() {
      this.swipeRefresh.setRefreshing(true);
      this.executor.execute(() -> fetchCollectionInformation());
   }

   private void loadCoverImage() {
      ImageOptions options = new ImageOptions.Builder().setSizeLimits(64, 64, 512, 1024).build();
      ImageLoader.create(this.contextRef.get(), options).start().addOnFailureListener((ex) -> showImageError(ex)).addOnSuccessListener((result) -> {
         applyCoverImage((CoverImageResult) result);
      });
   }

   private void showCollectionInformation() {
      this.swipeRefresh.setRefreshing(false);
      View view = this.layoutInflater.inflate(LayoutIds.collection_information, ((MainActivityHost) this.activityRef.get()).getContentView(), false);
      ((TextView) view.findViewById(ResourceIds.elements_count_text)).setText(this.f0(StringRes.label_count_format, new Object[]{this.e0(StringRes.elements), this.elementCount}));
      ((TextView) view.findViewById(ResourceIds.copies_count_text)).setText(this.f0(StringRes.label_count_format, new Object[]{this.e0(StringRes.copies), this.copyCount}));
      ((TextView) view.findViewById(ResourceIds.dlcs_count_text)).setText(this.f0(StringRes.label_count_format, new Object[]{this.e0(StringRes.dlcs), this.dlcCount}));
      ((TextView) view.findViewById(ResourceIds.time_played_text)).setText(this.f0(StringRes.label_count_format, new Object[]{this.e0(StringRes.time_played), this.playedTime}));
      LinearLayout priceView = (LinearLayout) view.findViewById(ResourceIds.collection_value_layout);
      if (this.collectionValue == -1) {
         priceView.setVisibility(View.GONE);
      } else {
         ((TextView) priceView.findViewById(ResourceIds.collection_value_text)).setText(this.f0(StringRes.label_price_format, new Object[]{this.e0(StringRes.collection_value), this.collectionValue, this.currencyCode}));
      }

      LinearLayout estimationView = (LinearLayout) view.findViewById(ResourceIds.collection_estimation_layout);
      if (this.collectionEstimation == -1) {
         estimationView.setVisibility(View.GONE);
      } else {
         ((TextView) estimationView.findViewById(ResourceIds.collection_estimation_text)).setText(this.f0(StringRes.label_price_format, new Object[]{this.e0(StringRes.collection_estimation), this.collectionEstimation, this.currencyCode}));
      }

      view.findViewById(ResourceIds.open_collection_button).setOnClickListener((v) -> openCollection(v));
      view.findViewById(ResourceIds.open_statistics_button).setOnClickListener((v) -> openStatistics(v));
      ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(view);
   }

   public void buildSortOptions() {
      String[] labels = new String[]{
              this.e0(StringRes.sort_date_added_desc),
              this.e0(StringRes.sort_date_added_asc),
              this.e0(StringRes.sort_a_z),
              this.e0(StringRes.sort_z_a),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.rate)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.rate)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.platform)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.platform)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.date)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.date)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.purchasing_price)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.purchasing_price)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.estimated_price)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.estimated_price)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.members)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.members)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.duration)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.duration)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.acquisition_date)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.acquisition_date)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.region)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.region)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.content)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.content)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.goal)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.goal)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.copies)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.copies)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.condition)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.condition)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.condition_box)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.condition_box)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.condition_manual)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.condition_manual)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.support)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.support)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.status)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.status)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.percentage_completed)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.percentage_completed)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.acquisition_location)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.acquisition_location)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.priority)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.priority)),
              this.f0(StringRes.sort_asc_format, this.e0(StringRes.edition)),
              this.f0(StringRes.sort_desc_format, this.e0(StringRes.edition)),
              this.f0(StringRes.sort_asc_format, "Metascore"),
              this.f0(StringRes.sort_desc_format, "Metascore")
      };
      String[] values = new String[]{
              "date_added_desc",
              "date_added_asc",
              "a_z",
              "z_a",
              "rate_asc",
              "rate_desc",
              "platform_asc",
              "platform_desc",
              "date_asc",
              "date_desc",
              "price_asc",
              "price_desc",
              "estimated_price_asc",
              "estimated_price_desc",
              "members_asc",
              "members_desc",
              "time_played_asc",
              "time_played_desc",
              "purchasing_date_asc",
              "purchasing_date_desc",
              "region_asc",
              "region_desc",
              "content_asc",
              "content_desc",
              "goal_asc",
              "goal_desc",
              "copies_asc",
              "copies_desc",
              "condition_asc",
              "condition_desc",
              "condition_box_asc",
              "condition_box_desc",
              "condition_manual_asc",
              "condition_manual_desc",
              "support_asc",
              "support_desc",
              "status_asc",
              "status_desc",
              "percentage_completed_asc",
              "percentage_completed_desc",
              "acquisition_location_asc",
              "acquisition_location_desc",
              "priority_asc",
              "priority_desc",
              "edition_asc",
              "edition_desc",
              "metascore_asc",
              "metascore_desc"
      };
      this.sorter.setup(labels, values, (Activity) this.activityRef.get(), StringRes.sort_by);
   }

   @Override
   public void reloadWithFilters() {
      super.refreshBase();
      this.filters.update();
   }

   // Filters are loaded from the server before the panel can be shown
   public void openFilterPanel() {
      if (!this.filters.isLoaded()) {
         this.swipeRefresh.setRefreshing(true);
         this.filters.load();
         return;
      }
      showFilterPanel();
   }

   public final void onCollectionInformationLoaded(String response) {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }
      if (response == null || response.equals("FATAL_ERROR")) {
         AppHelpers.showMessage(this.contextRef.get(), StringRes.loading_error);
         return;
      }

      try {
         JSONObject json = new JSONObject(response);
         this.playedTime = json.getInt("time_played");
         this.elementCount = json.getInt("number_elements");
         this.copyCount = json.getInt("number_copies");
         this.dlcCount = json.getInt("number_dlc");
         this.collectionValue = (float) json.getDouble("collection_value");
         this.collectionEstimation = (float) json.getDouble("collection_estimation");
         this.currencyCode = json.getString("devise_code");
         showCollectionInformation();
      } catch (JSONException e) {
         e.printStackTrace();
         AppHelpers.showMessage(this.contextRef.get(), StringRes.loading_error);
      }

   }

   public final void fetchCollectionInformation() {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }

      String response = UrlBuilder.post(
              "https://collection.example/games-collection/",
              "getCollectionInformation=true&memberId=" + this.memberId
                      + "&memberIdRequesting=" + AppHelpers.getMemberId(this.contextRef.get())
                      + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(this.contextRef.get())
      );
      this.handler.post(() -> onCollectionInformationLoaded(response));
   }

   public final void exportCollection(String fileFormat) {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }

      String query = UrlBuilder.post(
              "https://collection.example/games-collection/",
              "exportCollection=true&memberId=" + this.memberId
                      + "&query=" + Uri.encode(this.searchQuery)
                      + "&status=" + this.filters.getSelection("status")
                      + "&supports=" + this.filters.getSelection("supports")
                      + "&platforms=" + this.filters.getSelection("platforms")
                      + "&contents=" + this.filters.getSelection("contents")
                      + "&regions=" + this.filters.getSelection("regions")
                      + "&types=" + this.filters.getSelection("types")
                      + "&rates=" + this.filters.getSelection("rates")
                      + "&copies=" + this.filters.getSelection("copies")
                      + "&goals=" + this.filters.getSelection("goals")
                      + "&dates=" + this.filters.getSelection("dates")
                      + "&conditions=" + this.filters.getSelection("conditions")
                      + "&conditions-box=" + this.filters.getSelection("conditions-box")
                      + "&conditions-manual=" + this.filters.getSelection("conditions-manual")
                      + "&priorities=" + this.filters.getSelection("priorities")
                      + "&memberIdRequesting=" + AppHelpers.getMemberId(this.contextRef.get())
                      + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(this.contextRef.get())
                      + "&fieldsToExport=" + this.exportFields.getSelectedFields()
                      + "&hideDlcs=" + this.filters.isEnabled("hideDlcs")
                      + "&showCommonGames=" + this.filters.isEnabled("showCommonGames")
                      + "&tags=" + this.filters.getSelection("tags")
                      + "&withPublicReview=" + this.filters.isEnabled("withPublicReview")
                      + "&withoutPublicReview=" + this.filters.isEnabled("withoutPublicReview")
                      + "&withComment=" + this.filters.isEnabled("withComment")
                      + "&withoutComment=" + this.filters.isEnabled("withoutComment")
                      + "&withAcquisitionDate=" + this.filters.isEnabled("withAcquisitionDate")
                      + "&withoutAcquisitionDate=" + this.filters.isEnabled("withoutAcquisitionDate")
                      + "&acquisition-locations=" + this.filters.getSelection("acquisition-locations")
                      + "&sort=" + this.sorter.getSelectedValue()
                      + "&fileFormat=" + fileFormat
      );
      this.handler.post(() -> openExportedFile(query));
   }

   public final void openExportedFile(String response) {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }

      if (response != null && !response.equals("FATAL_ERROR")) {
         try {
            JSONArray json = new JSONArray(response);
            this.W1(new Intent("android.intent.action.VIEW").setData(Uri.parse(json.getString(1))));
         } catch (Exception e) {
            AppHelpers.showTextMessage(this.contextRef.get(), "No browser found to open the link");
         }
      } else {
         AppHelpers.showMessage(this.contextRef.get(), StringRes.loading_error);
      }
   }

   public final void openCollection(View view) {
      try {
         this.W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection.example/games-collection/" + NetworkUtils.getPreference(this.contextRef.get(), StringRes.pref_collection_path, null))));
      } catch (Exception e) {
         AppHelpers.showTextMessage(this.contextRef.get(), "No browser found to open the link");
      }
   }

   public final void openStatistics(View view) {
      try {
         this.W1(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection.example/games-collection/statistics/" + this.memberId)));
      } catch (Exception e) {
         AppHelpers.showTextMessage(this.contextRef.get(), "No browser found to open the link");
      }
   }

   public final void showImageError(Exception ex) {
      ex.printStackTrace();
      AppHelpers.showTextMessage(this.contextRef.get(), ex.getMessage());
   }

   public final void applyCoverImage(CoverImageResult result) {
      if (result != null && result.getBitmap() != null) {
         super.setCoverImage(result.getBitmap());
      }
   }

   @Override
   public void z0(Context context) {
      super.z0(context);
      super.setPendingTitle(StringRes.pref_collection_layout);
      String mode = NetworkUtils.getPreference(context, StringRes.pref_collection_display, null);
      if (mode != null && !mode.equals("PLATFORM") && !mode.equals("SUPPORT")) {
         NetworkUtils.setPreference(context, StringRes.pref_collection_display, null);
      }

      super.clearPendingTitle(StringRes.pref_collection_display);
   }

   @Override
   public void F0(Menu menu, MenuInflater menuInflater) {
      super.menuRes = ResourceIds.collection_menu;
      super.F0(menu, menuInflater);
   }

   @Override
   public boolean Q0(MenuItem item) {
      if (item.getItemId() == ResourceIds.action_collection_information) {
         refreshCollection();
         return true;
      } else if (item.getItemId() == ResourceIds.action_cover_image) {
         if (NetworkUtils.isPremium(this.contextRef.get())) {
            loadCoverImage();
         } else {
            this.W1(new Intent(this.contextRef.get(), BecomePremiumActivity.class));
         }

         return true;
      } else {
         return super.Q0(item);
      }
   }

   @Override
   public void reload() {
      ((MainActivityHost) this.activityRef.get()).closeHiddenPanel();
      super.refreshBase();
   }

   @Override
   public void showFilterPanel() {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }
      this.swipeRefresh.setRefreshing(false);
      View view = this.layoutInflater.inflate(LayoutIds.collection_filters, ((MainActivityHost) this.activityRef.get()).getContentView(), false);
      AdLoader.load(this.contextRef.get(), (AdView) view.findViewById(ResourceIds.ad_view), null, null);
      CheckBox dlcs = (CheckBox) view.findViewById(ResourceIds.hide_dlcs_checkbox);
      dlcs.setChecked(this.filters.isEnabled("hideDlcs"));
      dlcs.setOnCheckedChangeListener((buttonView, isChecked) -> onHideDlcsChanged(buttonView, isChecked));
      CheckBox withPublicReview = (CheckBox) view.findViewById(ResourceIds.with_public_review_checkbox);
      withPublicReview.setChecked(this.filters.isEnabled("withPublicReview"));
      withPublicReview.setOnCheckedChangeListener((buttonView, isChecked) -> onWithPublicReviewChanged(buttonView, isChecked));
      CheckBox withoutPublicReview = (CheckBox) view.findViewById(ResourceIds.without_public_review_checkbox);
      withoutPublicReview.setChecked(this.filters.isEnabled("withoutPublicReview"));
      withoutPublicReview.setOnCheckedChangeListener((buttonView, isChecked) -> onWithoutPublicReviewChanged(buttonView, isChecked));
      CheckBox withComment = (CheckBox) view.findViewById(ResourceIds.with_comment_checkbox);
      withComment.setChecked(this.filters.isEnabled("withComment"));
      withComment.setOnCheckedChangeListener((buttonView, isChecked) -> onWithCommentChanged(buttonView, isChecked));
      CheckBox withoutComment = (CheckBox) view.findViewById(ResourceIds.without_comment_checkbox);
      withoutComment.setChecked(this.filters.isEnabled("withoutComment"));
      withoutComment.setOnCheckedChangeListener((buttonView, isChecked) -> onWithoutCommentChanged(buttonView, isChecked));
      CheckBox withAcquisitionDate = (CheckBox) view.findViewById(ResourceIds.with_acquisition_date_checkbox);
      withAcquisitionDate.setChecked(this.filters.isEnabled("withAcquisitionDate"));
      withAcquisitionDate.setOnCheckedChangeListener((buttonView, isChecked) -> onWithAcquisitionDateChanged(buttonView, isChecked));
      CheckBox withoutAcquisitionDate = (CheckBox) view.findViewById(ResourceIds.without_acquisition_date_checkbox);
      withoutAcquisitionDate.setChecked(this.filters.isEnabled("withoutAcquisitionDate"));
      withoutAcquisitionDate.setOnCheckedChangeListener((buttonView, isChecked) -> onWithoutAcquisitionDateChanged(buttonView, isChecked));
      if (AppHelpers.getMemberId(this.contextRef.get()) == -1 || this.memberId == AppHelpers.getMemberId(this.contextRef.get())) {
         view.findViewById(ResourceIds.show_common_games_layout).setVisibility(View.GONE);
      } else {
         CheckBox commonGames = (CheckBox) view.findViewById(ResourceIds.show_common_games_checkbox);
         commonGames.setChecked(this.filters.isEnabled("showCommonGames"));
         commonGames.setOnCheckedChangeListener((buttonView, isChecked) -> onShowCommonGamesChanged(buttonView, isChecked));
      }

      ((TextView) view.findViewById(ResourceIds.elements_total_text)).setText(this.f0(StringRes.label_count_format, new Object[]{this.e0(StringRes.elements), this.elementTotal}));
      view.findViewById(ResourceIds.status_filter_button).setOnClickListener((v) -> filterByStatus(v));
      view.findViewById(ResourceIds.support_filter_button).setOnClickListener((v) -> filterBySupport(v));
      view.findViewById(ResourceIds.content_filter_button).setOnClickListener((v) -> filterByContent(v));
      view.findViewById(ResourceIds.region_filter_button).setOnClickListener((v) -> filterByRegion(v));
      view.findViewById(ResourceIds.platform_filter_button).setOnClickListener((v) -> filterByPlatform(v));
      view.findViewById(ResourceIds.type_filter_button).setOnClickListener((v) -> filterByType(v));
      view.findViewById(ResourceIds.date_filter_button).setOnClickListener((v) -> filterByDate(v));
      view.findViewById(ResourceIds.rate_filter_button).setOnClickListener((v) -> filterByRate(v));
      view.findViewById(ResourceIds.copies_filter_button).setOnClickListener((v) -> filterByCopies(v));
      view.findViewById(ResourceIds.goal_filter_button).setOnClickListener((v) -> filterByGoal(v));
      view.findViewById(ResourceIds.condition_filter_button).setOnClickListener((v) -> filterByCondition(v));
      view.findViewById(ResourceIds.condition_box_filter_button).setOnClickListener((v) -> filterByConditionBox(v));
      view.findViewById(ResourceIds.condition_manual_filter_button).setOnClickListener((v) -> filterByConditionManual(v));
      view.findViewById(ResourceIds.priority_filter_button).setOnClickListener((v) -> filterByPriority(v));
      view.findViewById(ResourceIds.edition_filter_button).setOnClickListener((v) -> filterByEdition(v));
      view.findViewById(ResourceIds.tags_filter_button).setOnClickListener((v) -> filterByTags(v));
      view.findViewById(ResourceIds.acquisition_location_filter_button).setOnClickListener((v) -> filterByAcquisitionLocation(v));
      view.findViewById(ResourceIds.played_with_filter_button).setOnClickListener((v) -> filterByPlayedWith(v));
      ((MainActivityHost) this.activityRef.get()).clearThenAddViewToHiddenPanel(view);
      bindFilterLabels();
   }

   private void onHideDlcsChanged(CompoundButton b, boolean checked) {
      this.filters.setEnabled("hideDlcs", checked);
      this.reload();
   }

   public final void onShowCommonGamesChanged(CompoundButton b, boolean checked) {
      this.filters.setEnabled("showCommonGames", checked);
      this.reload();
   }

   private void onWithPublicReviewChanged(CompoundButton b, boolean checked) {
      this.filters.setEnabled("withPublicReview", checked);
      this.reload();
   }

   public final void onWithoutPublicReviewChanged(CompoundButton b, boolean checked) {
      this.filters.setEnabled("withoutPublicReview", checked);
      this.reload();
   }

   public final void onWithCommentChanged(CompoundButton b, boolean checked) {
      this.filters.setEnabled("withComment", checked);
      this.reload();
   }

   public final void onWithoutCommentChanged(CompoundButton b, boolean checked) {
      this.filters.setEnabled("withoutComment", checked);
      this.reload();
   }

   public final void onWithAcquisitionDateChanged(CompoundButton b, boolean checked) {
      this.filters.setEnabled("withAcquisitionDate", checked);
      this.reload();
   }

    public final void onWithoutAcquisitionDateChanged(CompoundButton b, boolean checked) {
        this.filters.setEnabled("withoutAcquisitionDate", checked);
        this.reload();
    }

    private void filterByStatus(View v) {
        this.filters.showFilterDialog("status", StringRes.status);
    }

    private void filterByPlatform(View v) {
        this.filters.showFilterDialog("platforms", StringRes.platform);
    }

    public final void filterByCondition(View v) {
        this.filters.showFilterDialog("conditions", StringRes.conditions);
    }

    public final void filterByPlayedWith(View v) {
        this.filters.showFilterDialog("played-with", StringRes.played_with);
    }

    private void filterByType(View v) {
        this.filters.showFilterDialog("types", StringRes.type);
    }

    private void filterByDate(View v) {
        this.filters.showFilterDialog("dates", StringRes.date);
    }

    public final void filterByRate(View v) {
        this.filters.showFilterDialog("rates", StringRes.rate);
    }

    public final void filterByCopies(View v) {
        this.filters.showFilterDialog("copies", StringRes.copies);
    }

    private void filterBySupport(View view) {
        this.filters.showFilterDialog("supports", StringRes.support);
    }

    private void filterByContent(View view) {
        this.filters.showFilterDialog("contents", StringRes.content);
    }

    public final void filterByEdition(View view) {
        this.filters.showFilterDialog("editions", StringRes.edition);
    }

    private void filterByRegion(View view) {
        this.filters.showFilterDialog("regions", StringRes.region);
    }

    public final void filterByGoal(View view) {
        this.filters.showFilterDialog("goals", StringRes.goal);
    }

    public final void filterByPriority(View view) {
        this.filters.showFilterDialog("priorities", StringRes.priority);
    }

    public final void filterByConditionBox(View view) {
        this.filters.showFilterDialog("conditions-box", StringRes.condition_box);
    }

    public final void filterByConditionManual(View view) {
        this.filters.showFilterDialog("conditions-manual", StringRes.condition_manual);
    }

    public final void filterByTags(View view) {
        this.filters.showFilterDialog("tags", StringRes.tags);
    }

    public final void filterByAcquisitionLocation(View view) {
        this.filters.showFilterDialog("acquisition-locations", StringRes.acquisition_location);
    }

    @Override
    public void bindFilterLabels() {
        View view = ((MainActivityHost) this.activityRef.get()).getContentView();
        this.filters.bindLabel("status", (TextView) view.findViewById(ResourceIds.status_filter_text));
        this.filters.bindLabel("supports", (TextView) view.findViewById(ResourceIds.support_filter_text));
        this.filters.bindLabel("contents", (TextView) view.findViewById(ResourceIds.content_filter_text));
        this.filters.bindLabel("regions", (TextView) view.findViewById(ResourceIds.region_filter_text));
        this.filters.bindLabel("platforms", (TextView) view.findViewById(ResourceIds.platform_filter_text));
        this.filters.bindLabel("types", (TextView) view.findViewById(ResourceIds.type_filter_text));
        this.filters.bindLabel("dates", (TextView) view.findViewById(ResourceIds.date_filter_text));
        this.filters.bindLabel("rates", (TextView) view.findViewById(ResourceIds.rate_filter_text));
        this.filters.bindLabel("copies", (TextView) view.findViewById(ResourceIds.copies_filter_text));
        this.filters.bindLabel("goals", (TextView) view.findViewById(ResourceIds.goal_filter_text));
        this.filters.bindLabel("conditions", (TextView) view.findViewById(ResourceIds.condition_filter_text));
        this.filters.bindLabel("conditions-box", (TextView) view.findViewById(ResourceIds.condition_box_filter_text));
        this.filters.bindLabel("conditions-manual", (TextView) view.findViewById(ResourceIds.condition_manual_filter_text));
        this.filters.bindLabel("priorities", (TextView) view.findViewById(ResourceIds.priority_filter_text));
        this.filters.bindLabel("tags", (TextView) view.findViewById(ResourceIds.tags_filter_text));
        this.filters.bindLabel("acquisition-locations", (TextView) view.findViewById(ResourceIds.acquisition_location_filter_text));
        this.filters.bindLabel("played-with", (TextView) view.findViewById(ResourceIds.played_with_filter_text));
    }

    @Override
    public String autoCompletionUrl() {
        return "https://collection.example/games-collection/?autoCompletion=true&memberId=" + this.memberId;
    }

    @Override
    public String buildUrl() {
        return "https://collection.example/games-collection/?getElementsAndPages=true" +
                "&memberId=" + this.memberId +
                "&query=" + Uri.encode(this.searchQuery) +
                "&status=" + this.filters.getSelection("status") +
                "&supports=" + this.filters.getSelection("supports") +
                "&platforms=" + this.filters.getSelection("platforms") +
                "&contents=" + this.filters.getSelection("contents") +
                "&regions=" + this.filters.getSelection("regions") +
                "&types=" + this.filters.getSelection("types") +
                "&editions=" + this.filters.getSelection("editions") +
                "&rates=" + this.filters.getSelection("rates") +
                "&copies=" + this.filters.getSelection("copies") +
                "&goals=" + this.filters.getSelection("goals") +
                "&dates=" + this.filters.getSelection("dates") +
                "&conditions=" + this.filters.getSelection("conditions") +
                "&conditions-box=" + this.filters.getSelection("conditions-box") +
                "&played-with=" + this.filters.getSelection("played-with") +
                "&conditions-manual=" + this.filters.getSelection("conditions-manual") +
                "&priorities=" + this.filters.getSelection("priorities") +
                "&sort=" + this.sorter.getSelectedValue() +
                "&hideDlcs=" + this.filters.isEnabled("hideDlcs") +
                "&showCommonGames=" + this.filters.isEnabled("showCommonGames") +
                "&withPublicReview=" + this.filters.isEnabled("withPublicReview") +
                "&withoutPublicReview=" + this.filters.isEnabled("withoutPublicReview") +
                "&withComment=" + this.filters.isEnabled("withComment") +
                "&withoutComment=" + this.filters.isEnabled("withoutComment") +
                "&withAcquisitionDate=" + this.filters.isEnabled("withAcquisitionDate") +
                "&withoutAcquisitionDate=" + this.filters.isEnabled("withoutAcquisitionDate") +
                "&acquisition-locations=" + this.filters.getSelection("acquisition-locations") +
                "&tags=" + this.filters.getSelection("tags") +
                "&offset=" + (this.displayMode != null ? -1 : this.offset) +
                "&display=" + (this.displayMode == null ? null : this.displayMode) +
                "&limit=" + (this.displayMode == null ? this.limit : -1);
    }

    @Override
    public void onExportRequested(String fileFormat) {
        AppHelpers.showMessage(this.contextRef.get(), StringRes.export_started);
        this.executor.execute(() -> exportCollection(fileFormat));
    }

    public void onItemTapped(Object item, int n) {
    }

    @Override
    public int findPosition(List data, Object item) {
        ProductItem model = (ProductItem) item;
        for(int i = 0; i < data.size(); ++i) {
            if (model.getOrder() == ((ProductItem) data.get(i)).getOrder()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Map groupItems() {
        Map map = new TreeMap();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            ProductItem model = (ProductItem) item;
            String key = null;
            if (this.displayMode.equals("PLATFORM")) {
                key = model.getAction().getName();
            } else if (this.displayMode.equals("SUPPORT")) {
                key = model.getHeader().getName();
            }

            if (!map.containsKey(key)) {
                map.put(key, new ArrayList());
            }

            List group = (List)map.get(key);
            Objects.requireNonNull(group);
            group.add(item);
        }

        return map;
    }

    @Override
    public RecyclerView.Adapter createAdapter(List list) {
        return new CollectionAdapter(list, this, false);
    }

    @Override
    public String getGroupKey(Object item) {
        if (this.displayMode.equals("PLATFORM")) {
            return ((ProductItem) item).getAction().getName();
        } else {
            return this.displayMode.equals("SUPPORT") ? ((ProductItem) item).getHeader().getName() : null;
        }
    }

    @Override
    public ProductItem parseItem(JSONObject json) throws JSONException {
        return new ProductItem.ItemBuilder()
                .setTitle(json.getString("ean_upc"))
                .setRatio((float)json.getDouble("estimated_price"))
                .setWeight((float)json.getDouble("purchasing_price"))
                .setSpacing((float)json.getDouble("rate"))
                .setUrl(json.getString("uploaded_picture"))
                .setComment(json.getString("comment"))
                .setSubtitle(json.getString("tags"))
                .setHeader(new Header(this.contextRef.get(), json.getInt("game_support_id")))
                .setFooter(new CategoryOption(this.contextRef.get(), json.getInt("element_content_id")))
                .setExtra(new Extra(this.contextRef.get(), json.getInt("game_edition_id")))
                .setNote(json.getString("title_to_display"))
                .setAction(json.getInt("platform_id"), json.getString("platform_name"))
                .setSpan(json.getInt("duration"))
                .setDecoration(new Decoration(this.contextRef.get(), json.getInt("element_priority_id")))
                .setCaption(json.getString("acquisition_location"))
                .setQuantity(json.getInt("percentage_completed"))
                .setPrimaryButton(new Button2(this.contextRef.get(), json.getInt("element_condition_id")))
                .setDescription(json.getString("acquisition_date"))
                .setRuleFromStrings(
                        json.getString("game_cover_id"),
                        json.getString("game_cover_url"),
                        json.getInt("platform_id"),
                        json.getString("game_cover_url_big")
                )
                .setIndex(json.getInt("copies"))
                .setLayout(new Layout(this.contextRef.get(), json.getInt("game_status_id")))
                .setBanner(new Banner(this.contextRef.get(), json.getInt("element_region_id")))
                .setIcon(new ConditionOption(this.contextRef.get(), json.getInt("element_goal_id")))
                .setColumns(json.getInt("primary_title_id"))
                .setMaxCount(json.getInt("id"))
                .setPadding(json.getInt("numberOpinions"))
                .setCode(json.getString("opinion"))
                .setLabel(json.getString("metacritic_url"))
                .setRatingFromString(json.getString("metascore"))
                .setTag(json.getString("metacritic_reviews"))
                .setSecondaryButton(new Button2(this.contextRef.get(), json.getInt("box_condition_id")))
                .setTertiaryButton(new Button2(this.contextRef.get(), json.getInt("manual_condition_id")))
                .setSku(json.getString("custom_title"))
                .setItemCount(json.getInt("number_saves"))
                .setSubItemsFromString(json.getString("playedWith"))
                .setCallback(new GameCoverBuilder()
                        .setName(json.getString("name"))
                        .setReleaseDate(json.getString("release_date"))
                        .setGameId(json.getInt("game_id"))
                        .setAlternativeTitle(json.getString("alternative_title"))
                        .setEuropeanTitle(json.getString("european_title"))
                        .setFrenchTitle(json.getString("french_title"))
                        .setJapaneseTitle(json.getString("japanese_title"))
                        .setNumberOwners(json.getInt("numberOwners"))
                        .setDefaultCover(json.getString("default_cover"))
                        .setDefaultCoverBig(json.getString("default_cover_big"))
                        .setGameType(json.getInt("game_type_id"), json.getString("game_type_name"))
                )
                .build(this.contextRef.get());
    }

    @Override
    public void b1(View view, Bundle savedInstanceState) {
        super.b1(view, savedInstanceState);
        this.filters = new FilterState(
                this,
                (Activity) this.activityRef.get(),
                "https://collection.example/games-collection/?getAllFilters=true&memberId=" + this.memberId + "&language=" + this.e0(StringRes.language_code)
        );
        String[] labels = new String[]{
                this.e0(StringRes.name),
                this.e0(StringRes.date),
                this.e0(StringRes.type),
                this.e0(StringRes.platform),
                this.e0(StringRes.status),
                this.e0(StringRes.support),
                this.e0(StringRes.content),
                this.e0(StringRes.region),
                this.e0(StringRes.goal),
                this.e0(StringRes.edition),
                this.e0(StringRes.conditions),
                this.e0(StringRes.condition_box),
                this.e0(StringRes.condition_manual),
                this.e0(StringRes.priority),
                this.e0(StringRes.rate),
                this.e0(StringRes.acquisition_date),
                this.e0(StringRes.acquisition_location),
                this.e0(StringRes.duration),
                this.e0(StringRes.percentage_completed),
                this.e0(StringRes.copies),
                this.e0(StringRes.purchasing_price),
                this.e0(StringRes.estimated_price),
                this.e0(StringRes.comment),
                this.e0(StringRes.tags)
        };
        String[] values = new String[]{
                "name", "date", "type", "platform",
                "status", "support", "content", "region",
                "goal", "edition", "condition", "condition_box",
                "condition_manual", "priority", "rate", "acquisition_date",
                "acquisition_location", "duration", "percentage_completed", "copies",
                "purchasing_price", "estimated_price", "comment", "tags"
        };
        this.exportFields = new FieldSelector(this, (Activity) this.activityRef.get(), labels, values, StringRes.fields_to_export);
        this.filters.addFilter("status")
                .addFilter("supports")
                .addFilter("contents")
                .addFilter("conditions")
                .addFilter("acquisition-locations")
                .addFilter("regions")
                .addFilter("priorities")
                .addFilter("goals")
                .addFilter("platforms")
                .addFilter("types")
                .addFilter("dates")
                .addFilter("rates")
                .addFilter("editions")
                .addFilter("copies")
                .addFilter("tags")
                .addFilter("conditions-box")
                .addFilter("conditions-manual")
                .addFilter("played-with");
    }
}
