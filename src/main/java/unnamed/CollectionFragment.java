/*
 * Builds the shared screen for browsing a member's game collection, where each subclass decides
 * what a tapped item does. Search and export requests both carry the current query, the checked
 * filter values from RemoteListController and the sort key from SortController, so the two
 * requests match. Network calls run on the executor and hand their responses to mainHandler, and
 * only the posted callbacks touch views. The filter controller and export field selector are built
 * in onViewCreated, so filters, export and search URLs need the view to exist first. Grouped
 * display modes swap paging for one request that returns everything.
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

/**
 * Serves as the base for collection screens: it fills in the search URL, JSON parsing, grouping
 * and adapter hooks that BaseFragment2 calls, and the filter callbacks from FilterListener and
 * ReloadHost.
 */
public abstract class CollectionFragment extends BaseFragment2 implements FilterablePanel, FilterListener, ReloadHost {
   /**
    * Every statistic starts at -1 and is overwritten only by a successful collection-information
    * response; the two float totals keep -1 to mean "hide this row".
    */
   public int playedTime = -1;
   public int elementCount = -1;
   public int copyCount = -1;
   public int dlcCount = -1;
   public float collectionValue = -1;
   public float collectionEstimation = -1;
   public String currencyCode = null;

   public SharedPreferences preferences;
   /**
    * Each constant is spelled exactly like a key literal passed to filters in this class, and keys
    * are matched by exact string.
    */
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
   /**
    * sorter is created in onCreate, while exportFields and filters are created in onViewCreated,
    * so any code that reads filters or exportFields must run after the view exists.
    */
   public SortController sorter;
   public FieldSelector exportFields;
   public RemoteListController filters;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Both base fields are assigned before super.onCreate, so they already hold these values
      // while the base class runs its own onCreate.
      super.fabEnabled = true;
      super.titleRes = StringRes.my_collection;
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
      this.sorter = new SortController(this);
      // The adapter wraps the inherited items list itself, so later changes to items show up
      // through this adapter.
      adapter = new CollectionAdapter(items, this, false);
   }

   /**
    * Subclasses decide what tapping a collection entry does; this class never calls it.
    */
   public abstract void handleItemTap(Object item, int position);

   /**
    * Starts the statistics round trip: spinner on here, network on the executor, then
    * onCollectionInformationLoaded on the main handler parses the result and opens the panel.
    */
   private void refreshCollection() {
      this.swipeRefresh.setRefreshing(true);
      // The request is a blocking post, so it must not run on the calling thread;
      // fetchCollectionInformation hands its result back through mainHandler.
      this.executor.execute(() -> fetchCollectionInformation());
   }

   /**
    * Launches the scanner with fixed size bounds; a scanned value becomes a search query through
    * applyCoverImage, and failures reach showImageError.
    */
   private void loadCoverImage() {
      Dimensions options = new Dimensions.Builder().setBounds(64, 64, 512, 1024).build();
      // Both listeners are attached to the object returned by start(), and each one only forwards
      // to a method of this fragment.
      ScannerLauncher.create(this.contextRef.get(), options).start().addFailureListener((ex) -> showImageError(ex)).addSuccessListener((result) -> {
         applyCoverImage((ScanResult) result);
      });
   }

   /**
    * Inflates the statistics panel from the fields that onCollectionInformationLoaded just filled
    * and shows it in the host's hidden panel; it turns off the spinner that refreshCollection
    * turned on.
    */
   private void showCollectionInformation() {
      // The spinner is cleared before inflating, so it stops even if building the panel fails
      // later.
      this.swipeRefresh.setRefreshing(false);
      // Inflated with the overlay container as parent for layout params but not attached (false);
      // addViewToHiddenPanel attaches it at the end.
      View view = this.layoutInflater.inflate(LayoutIds.collection_information, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
      ((TextView) view.findViewById(ResourceIds.elements_count_text)).setText(this.getString(StringRes.element_count, new Object[]{this.getString(StringRes.elements), this.elementCount}));
      ((TextView) view.findViewById(ResourceIds.copies_count_text)).setText(this.getString(StringRes.element_count, new Object[]{this.getString(StringRes.copies), this.copyCount}));
      ((TextView) view.findViewById(ResourceIds.dlcs_count_text)).setText(this.getString(StringRes.element_count, new Object[]{this.getString(StringRes.dlcs), this.dlcCount}));
      ((TextView) view.findViewById(ResourceIds.time_played_text)).setText(this.getString(StringRes.element_count, new Object[]{this.getString(StringRes.time_played), this.playedTime}));
      LinearLayout priceView = (LinearLayout) view.findViewById(ResourceIds.collection_value_layout);
      // An exact -1 comparison hides the row: a real value of 0 is still shown, for example "0"
      // followed by currencyCode, and only the untouched sentinel hides it.
      if (this.collectionValue == -1) {
         priceView.setVisibility(View.GONE);
      } else {
         ((TextView) priceView.findViewById(ResourceIds.collection_value_text)).setText(this.getString(StringRes.collection_value, new Object[]{this.getString(StringRes.collection_value_label), this.collectionValue, this.currencyCode}));
      }

      LinearLayout estimationView = (LinearLayout) view.findViewById(ResourceIds.collection_estimation_layout);
      // Same sentinel rule as the collection value, with the same collection_value format string
      // but the estimation label.
      if (this.collectionEstimation == -1) {
         estimationView.setVisibility(View.GONE);
      } else {
         ((TextView) estimationView.findViewById(ResourceIds.collection_estimation_text)).setText(this.getString(StringRes.collection_value, new Object[]{this.getString(StringRes.collection_estimation), this.collectionEstimation, this.currencyCode}));
      }

      // These buttons open the member's pages in an external browser rather than navigating inside
      // the app.
      view.findViewById(ResourceIds.open_collection_button).setOnClickListener((v) -> openCollection(v));
      view.findViewById(ResourceIds.open_statistics_button).setOnClickListener((v) -> openStatistics(v));
      ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(view);
   }

   /**
    * Builds the sort dialog from two parallel arrays: the label at index i is shown to the user
    * and the value at index i is its sort key. Both arrays hold 48 entries, the four fixed orders
    * followed by 22 ascending/descending pairs, so adding or removing an option means editing both
    * arrays at the same position.
    */
   public void buildSortOptions() {
      String[] labels = new String[]{
              this.getString(StringRes.sort_date_added_desc),
              this.getString(StringRes.sort_date_added_asc),
              this.getString(StringRes.sort_a_z),
              this.getString(StringRes.sort_z_a),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.rate)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.rate)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.platform)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.platform)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.date)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.date)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.purchasing_price)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.purchasing_price)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.estimated_price)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.estimated_price)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.members)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.members)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.duration)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.duration)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.acquisition_date)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.acquisition_date)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.region)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.region)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.content)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.content)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.goal)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.goal)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.copies)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.copies)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.condition)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.condition)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.condition_box)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.condition_box)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.condition_manual)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.condition_manual)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.support)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.support)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.status)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.status)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.percentage_completed)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.percentage_completed)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.acquisition_location)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.acquisition_location)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.priority)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.priority)),
              this.getString(StringRes.sort_ascending, this.getString(StringRes.edition)),
              this.getString(StringRes.sort_descending, this.getString(StringRes.edition)),
              this.getString(StringRes.sort_ascending, "Metascore"),
              this.getString(StringRes.sort_descending, "Metascore")
      };
      // Some keys differ from their labels: the duration pair maps to time_played_*, acquisition
      // date to purchasing_date_*, and purchasing price to price_*.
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
      // The dialog is handed the host activity, so the fragment must be attached when this runs.
      this.sorter.showDialog(labels, values, (Activity) this.activityRef.get(), StringRes.sort_by);
   }

   @Override
   public void resetFilters() {
      // The base reload runs before the filter controller is flagged, so the refresh mark is set
      // once the reload has already been requested.
      super.reload();
      this.filters.markRefreshPending();
   }

   // Filters are loaded from the server before the panel can be shown
   public void openFilterPanel() {
      // When filters are not ready, this call only starts loading them; showFilterDialog, which
      // overrides a listener method, clears the spinner when it eventually runs.
      if (!this.filters.isReady()) {
         this.swipeRefresh.setRefreshing(true);
         this.filters.load();
         return;
      }
      showFilterDialog();
   }

   /**
    * Runs on the main handler with the raw body from fetchCollectionInformation; a null body or
    * the literal "FATAL_ERROR" gives an error toast and leaves every statistic unchanged.
    */
   public final void onCollectionInformationLoaded(String response) {
      // Checked first because the response can arrive after the fragment has left its context, and
      // every later step needs contextRef.
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }
      if (response == null || response.equals("FATAL_ERROR")) {
         AppHelpers.showToast(this.contextRef.get(), StringRes.errorLoading);
         return;
      }

      try {
         // Every key below is required: getInt, getDouble and getString throw JSONException when a
         // key is missing, which ends in the error toast.
         JSONObject json = new JSONObject(response);
         // The fields are assigned one by one, so if a later key such as collection_value is
         // missing, the counts set before it keep their new values while the panel is not shown.
         this.playedTime = json.getInt("time_played");
         this.elementCount = json.getInt("number_elements");
         this.copyCount = json.getInt("number_copies");
         this.dlcCount = json.getInt("number_dlc");
         // getDouble returns a double, which is narrowed to float to match the fields; a server
         // value of -1 hides the row just like the sentinel does.
         this.collectionValue = (float) json.getDouble("collection_value");
         this.collectionEstimation = (float) json.getDouble("collection_estimation");
         this.currencyCode = json.getString("devise_code");
         showCollectionInformation();
      } catch (JSONException e) {
         e.printStackTrace();
         AppHelpers.showToast(this.contextRef.get(), StringRes.errorLoading);
      }

   }

   /**
    * Runs on the executor thread; it leaves early if the fragment is detached because the context
    * is needed for the requester's id and password.
    */
   public final void fetchCollectionInformation() {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }

      // memberId selects whose collection is summarised, while the requesting id comes from
      // AppHelpers, so the same call serves your own collection and another member's.
      String response = UrlBuilder.post(
              "https://collection.example/games-collection/",
              "getCollectionInformation=true&memberId=" + this.memberId
                      + "&memberIdRequesting=" + AppHelpers.getMemberId(this.contextRef.get())
                      + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(this.contextRef.get())
      );
      // The response string is captured by the lambda, so parsing and UI updates happen on the
      // thread behind mainHandler.
      this.mainHandler.post(() -> onCollectionInformationLoaded(response));
   }

   /**
    * Runs on the executor through onExportRequested; it sends the same query, filters and sort as
    * buildSearchUrl plus the selected export fields and fileFormat, so the export matches what the
    * list shows.
    */
   public final void exportCollection(String fileFormat) {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }

      // Only pendingQuery goes through Uri.encode; the filter values, booleans and field list are
      // appended exactly as their getters return them.
      String query = UrlBuilder.post(
              "https://collection.example/games-collection/",
              "exportCollection=true&memberId=" + this.memberId
                      + "&query=" + Uri.encode(this.pendingQuery)
                      + "&status=" + this.filters.getCheckedValues("status")
                      + "&supports=" + this.filters.getCheckedValues("supports")
                      + "&platforms=" + this.filters.getCheckedValues("platforms")
                      + "&contents=" + this.filters.getCheckedValues("contents")
                      + "&regions=" + this.filters.getCheckedValues("regions")
                      + "&types=" + this.filters.getCheckedValues("types")
                      + "&editions=" + this.filters.getCheckedValues("editions")
                      + "&rates=" + this.filters.getCheckedValues("rates")
                      + "&copies=" + this.filters.getCheckedValues("copies")
                      + "&goals=" + this.filters.getCheckedValues("goals")
                      + "&dates=" + this.filters.getCheckedValues("dates")
                      + "&conditions=" + this.filters.getCheckedValues("conditions")
                      + "&conditions-box=" + this.filters.getCheckedValues("conditions-box")
                      + "&played-with=" + this.filters.getCheckedValues("played-with")
                      + "&conditions-manual=" + this.filters.getCheckedValues("conditions-manual")
                      + "&priorities=" + this.filters.getCheckedValues("priorities")
                      + "&memberIdRequesting=" + AppHelpers.getMemberId(this.contextRef.get())
                      + "&memberPasswordRequesting=" + AppHelpers.getMemberPassword(this.contextRef.get())
                      + "&fieldsToExport=" + this.exportFields.getSelectedFields()
                      + "&hideDlcs=" + this.filters.isChecked("hideDlcs")
                      + "&showCommonGames=" + this.filters.isChecked("showCommonGames")
                      + "&tags=" + this.filters.getCheckedValues("tags")
                      + "&withPublicReview=" + this.filters.isChecked("withPublicReview")
                      + "&withoutPublicReview=" + this.filters.isChecked("withoutPublicReview")
                      + "&withComment=" + this.filters.isChecked("withComment")
                      + "&withoutComment=" + this.filters.isChecked("withoutComment")
                      + "&withAcquisitionDate=" + this.filters.isChecked("withAcquisitionDate")
                      + "&withoutAcquisitionDate=" + this.filters.isChecked("withoutAcquisitionDate")
                      + "&acquisition-locations=" + this.filters.getCheckedValues("acquisition-locations")
                      + "&sort=" + this.sorter.getSort()
                      + "&fileFormat=" + fileFormat
      );
      // The raw response is posted to openExportedFile on the main handler.
      this.mainHandler.post(() -> openExportedFile(query));
   }

   /**
    * Expects a JSON array in which the element at index 1 is the address of the exported file;
    * element 0 is never read.
    */
   public final void openExportedFile(String response) {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }

      if (response != null && !response.equals("FATAL_ERROR")) {
         try {
            // Any failure here, whether bad JSON, an array shorter than two elements or no
            // activity to handle VIEW, ends in the same "No browser found" toast.
            JSONArray json = new JSONArray(response);
            this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(json.getString(1))));
         } catch (Exception e) {
            AppHelpers.showToast(this.contextRef.get(), "No browser found to open the link");
         }
      } else {
         AppHelpers.showToast(this.contextRef.get(), StringRes.errorLoading);
      }
   }

   /**
    * Builds the public collection page from the stored username preference; when that preference
    * is absent, string concatenation appends the text "null".
    */
   public final void openCollection(View view) {
      try {
         // startActivity throws when no app handles the VIEW intent, and the catch turns that into
         // a toast.
         this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection.example/games-collection/" + NetworkUtils.getPreference(this.contextRef.get(), StringRes.prefUsername, null))));
      } catch (Exception e) {
         AppHelpers.showToast(this.contextRef.get(), "No browser found to open the link");
      }
   }

   /**
    * Uses memberId, the collection being viewed, rather than the logged-in member.
    */
   public final void openStatistics(View view) {
      try {
         this.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://collection.example/games-collection/statistics/" + this.memberId)));
      } catch (Exception e) {
         AppHelpers.showToast(this.contextRef.get(), "No browser found to open the link");
      }
   }

   /**
    * Failure listener for the scanner: the stack trace goes to the log and the exception message
    * is shown as a toast.
    */
   public final void showImageError(Exception ex) {
      ex.printStackTrace();
      AppHelpers.showToast(this.contextRef.get(), ex.getMessage());
   }

   /**
    * A null result or null value is ignored; otherwise the scanned value is handed to the base
    * class as a search query.
    */
   public final void applyCoverImage(ScanResult result) {
      if (result != null && result.getValue() != null) {
         super.expandWithQuery(result.getValue());
      }
   }

   /**
    * Sets the preference keys on the base class during attach, so they are in place before the
    * view is built.
    */
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      super.setPreferenceKey(StringRes.pref_collection_layout);
      // Only null, "PLATFORM" and "SUPPORT" survive; any other stored mode, for example "GRID", is
      // reset to null, because groupItemsByKey and getGroupKey know only these two modes.
      String mode = NetworkUtils.getPreference(context, StringRes.pref_collection_display, null);
      if (mode != null && !mode.equals("PLATFORM") && !mode.equals("SUPPORT")) {
         NetworkUtils.setPreference(context, StringRes.pref_collection_display, null);
      }

      // The display-mode key is handed to the base only after the stored value has been cleaned.
      super.setDisplayModeKey(StringRes.pref_collection_display);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
      // searchMenuId must be set before super.onCreateOptionsMenu, which inflates the menu.
      super.searchMenuId = ResourceIds.collection_menu;
      super.onCreateOptionsMenu(menu, menuInflater);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Handles the two menu items of this screen and passes every other item to the base class.
      if (item.getItemId() == ResourceIds.action_collection_information) {
         refreshCollection();
         return true;
      } else if (item.getItemId() == ResourceIds.action_cover_image) {
         // The cover scanner is only for premium members; everyone else is sent to
         // BecomePremiumActivity, and both branches consume the event.
         if (NetworkUtils.isPremium(this.contextRef.get())) {
            loadCoverImage();
         } else {
            this.startActivity(new Intent(this.contextRef.get(), BecomePremiumActivity.class));
         }

         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onFiltersChanged() {
      ((MainActivityHost) this.activityRef.get()).hideOverlay();
      // Every filter change closes the overlay and reloads from the first request, so a single
      // checkbox tap both applies the filter and closes the panel.
      super.reload();
   }

   /**
    * Builds the filter panel from the current controller state and places it in the host's hidden
    * panel, replacing what was there; it returns early when the fragment is detached, because a
    * late filter load can arrive after that.
    */
   @Override
   public void showFilterDialog() {
      if (AppHelpers.isDetached(this, this.contextRef)) {
         return;
      }
      // Stops the spinner that openFilterPanel started while the filters were loading.
      this.swipeRefresh.setRefreshing(false);
      View view = this.layoutInflater.inflate(LayoutIds.collection_filters, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
      // The panel's banner ad is loaded each time the panel is built.
      AdLoader.loadBanner(this.contextRef.get(), (AdView) view.findViewById(ResourceIds.ad_view), null, null);
      CheckBox dlcs = (CheckBox) view.findViewById(ResourceIds.hide_dlcs_checkbox);
      // Each box is given its stored state before its listener is attached, so setting the initial
      // state does not fire onFiltersChanged and trigger a reload.
      dlcs.setChecked(this.filters.isChecked("hideDlcs"));
      dlcs.setOnCheckedChangeListener((buttonView, isChecked) -> onHideDlcsChanged(buttonView, isChecked));
      CheckBox withPublicReview = (CheckBox) view.findViewById(ResourceIds.with_public_review_checkbox);
      withPublicReview.setChecked(this.filters.isChecked("withPublicReview"));
      withPublicReview.setOnCheckedChangeListener((buttonView, isChecked) -> onWithPublicReviewChanged(buttonView, isChecked));
      CheckBox withoutPublicReview = (CheckBox) view.findViewById(ResourceIds.without_public_review_checkbox);
      withoutPublicReview.setChecked(this.filters.isChecked("withoutPublicReview"));
      withoutPublicReview.setOnCheckedChangeListener((buttonView, isChecked) -> onWithoutPublicReviewChanged(buttonView, isChecked));
      CheckBox withComment = (CheckBox) view.findViewById(ResourceIds.with_comment_checkbox);
      withComment.setChecked(this.filters.isChecked("withComment"));
      withComment.setOnCheckedChangeListener((buttonView, isChecked) -> onWithCommentChanged(buttonView, isChecked));
      CheckBox withoutComment = (CheckBox) view.findViewById(ResourceIds.without_comment_checkbox);
      withoutComment.setChecked(this.filters.isChecked("withoutComment"));
      withoutComment.setOnCheckedChangeListener((buttonView, isChecked) -> onWithoutCommentChanged(buttonView, isChecked));
      CheckBox withAcquisitionDate = (CheckBox) view.findViewById(ResourceIds.with_acquisition_date_checkbox);
      withAcquisitionDate.setChecked(this.filters.isChecked("withAcquisitionDate"));
      withAcquisitionDate.setOnCheckedChangeListener((buttonView, isChecked) -> onWithAcquisitionDateChanged(buttonView, isChecked));
      CheckBox withoutAcquisitionDate = (CheckBox) view.findViewById(ResourceIds.without_acquisition_date_checkbox);
      withoutAcquisitionDate.setChecked(this.filters.isChecked("withoutAcquisitionDate"));
      withoutAcquisitionDate.setOnCheckedChangeListener((buttonView, isChecked) -> onWithoutAcquisitionDateChanged(buttonView, isChecked));
      // The common-games option only makes sense when comparing two members: it is hidden when
      // AppHelpers reports -1 or when the viewed collection is the requester's own.
      if (AppHelpers.getMemberId(this.contextRef.get()) == -1 || this.memberId == AppHelpers.getMemberId(this.contextRef.get())) {
         view.findViewById(ResourceIds.show_common_games_layout).setVisibility(View.GONE);
      } else {
         CheckBox commonGames = (CheckBox) view.findViewById(ResourceIds.show_common_games_checkbox);
         commonGames.setChecked(this.filters.isChecked("showCommonGames"));
         commonGames.setOnCheckedChangeListener((buttonView, isChecked) -> onShowCommonGamesChanged(buttonView, isChecked));
      }

      ((TextView) view.findViewById(ResourceIds.elements_total_text)).setText(this.getString(StringRes.element_count, new Object[]{this.getString(StringRes.elements), this.totalElements}));
      // Each button opens the multiple-choice dialog for one registered filter key.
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
      // Must run after clearThenAddViewToHiddenPanel, because bindFilterLabels finds the count
      // labels through the host's overlay container rather than through the local view.
      bindFilterLabels();
   }

   /**
    * The boolean filters are stored in the controller under exact keys that buildSearchUrl and
    * exportCollection read back through isChecked, so the names must match across all three.
    */
   private void onHideDlcsChanged(CompoundButton b, boolean checked) {
      this.filters.setChecked("hideDlcs", checked);
      this.onFiltersChanged();
   }

   public final void onShowCommonGamesChanged(CompoundButton b, boolean checked) {
      this.filters.setChecked("showCommonGames", checked);
      this.onFiltersChanged();
   }

   private void onWithPublicReviewChanged(CompoundButton b, boolean checked) {
      this.filters.setChecked("withPublicReview", checked);
      this.onFiltersChanged();
   }

   public final void onWithoutPublicReviewChanged(CompoundButton b, boolean checked) {
      this.filters.setChecked("withoutPublicReview", checked);
      this.onFiltersChanged();
   }

   public final void onWithCommentChanged(CompoundButton b, boolean checked) {
      this.filters.setChecked("withComment", checked);
      this.onFiltersChanged();
   }

   public final void onWithoutCommentChanged(CompoundButton b, boolean checked) {
      this.filters.setChecked("withoutComment", checked);
      this.onFiltersChanged();
   }

   public final void onWithAcquisitionDateChanged(CompoundButton b, boolean checked) {
      this.filters.setChecked("withAcquisitionDate", checked);
      this.onFiltersChanged();
   }

    public final void onWithoutAcquisitionDateChanged(CompoundButton b, boolean checked) {
        this.filters.setChecked("withoutAcquisitionDate", checked);
        this.onFiltersChanged();
    }

    /**
     * Each filterBy method opens the controller's choice dialog for one key, with the string
     * resource as its title; the key must be one registered in onViewCreated.
     */
    private void filterByStatus(View v) {
        this.filters.showChoiceDialog("status", StringRes.status);
    }

    private void filterByPlatform(View v) {
        this.filters.showChoiceDialog("platforms", StringRes.platform);
    }

    public final void filterByCondition(View v) {
        this.filters.showChoiceDialog("conditions", StringRes.conditions);
    }

    public final void filterByPlayedWith(View v) {
        this.filters.showChoiceDialog("played-with", StringRes.played_with);
    }

    private void filterByType(View v) {
        this.filters.showChoiceDialog("types", StringRes.type);
    }

    private void filterByDate(View v) {
        this.filters.showChoiceDialog("dates", StringRes.date);
    }

    public final void filterByRate(View v) {
        this.filters.showChoiceDialog("rates", StringRes.rate);
    }

    public final void filterByCopies(View v) {
        this.filters.showChoiceDialog("copies", StringRes.copies);
    }

    private void filterBySupport(View view) {
        this.filters.showChoiceDialog("supports", StringRes.support);
    }

    private void filterByContent(View view) {
        this.filters.showChoiceDialog("contents", StringRes.content);
    }

    public final void filterByEdition(View view) {
        this.filters.showChoiceDialog("editions", StringRes.edition);
    }

    private void filterByRegion(View view) {
        this.filters.showChoiceDialog("regions", StringRes.region);
    }

    public final void filterByGoal(View view) {
        this.filters.showChoiceDialog("goals", StringRes.goal);
    }

    public final void filterByPriority(View view) {
        this.filters.showChoiceDialog("priorities", StringRes.priority);
    }

    public final void filterByConditionBox(View view) {
        this.filters.showChoiceDialog("conditions-box", StringRes.condition_box);
    }

    public final void filterByConditionManual(View view) {
        this.filters.showChoiceDialog("conditions-manual", StringRes.condition_manual);
    }

    public final void filterByTags(View view) {
        this.filters.showChoiceDialog("tags", StringRes.tags);
    }

    public final void filterByAcquisitionLocation(View view) {
        this.filters.showChoiceDialog("acquisition-locations", StringRes.acquisition_location);
    }

    /**
     * Refreshes the selected-count label of every multi-choice filter in the panel currently
     * shown; the keys follow the same set registered in onViewCreated.
     */
    @Override
    public void bindFilterLabels() {
        // Views are looked up in the host's overlay container, so the labels update only while the
        // filter panel is in that container.
        View view = ((MainActivityHost) this.activityRef.get()).getOverlayContainer();
        this.filters.updateCountView("status", (TextView) view.findViewById(ResourceIds.status_filter_text));
        this.filters.updateCountView("supports", (TextView) view.findViewById(ResourceIds.support_filter_text));
        this.filters.updateCountView("contents", (TextView) view.findViewById(ResourceIds.content_filter_text));
        this.filters.updateCountView("regions", (TextView) view.findViewById(ResourceIds.region_filter_text));
        this.filters.updateCountView("platforms", (TextView) view.findViewById(ResourceIds.platform_filter_text));
        this.filters.updateCountView("types", (TextView) view.findViewById(ResourceIds.type_filter_text));
        this.filters.updateCountView("dates", (TextView) view.findViewById(ResourceIds.date_filter_text));
        this.filters.updateCountView("rates", (TextView) view.findViewById(ResourceIds.rate_filter_text));
        this.filters.updateCountView("copies", (TextView) view.findViewById(ResourceIds.copies_filter_text));
        this.filters.updateCountView("goals", (TextView) view.findViewById(ResourceIds.goal_filter_text));
        this.filters.updateCountView("conditions", (TextView) view.findViewById(ResourceIds.condition_filter_text));
        this.filters.updateCountView("conditions-box", (TextView) view.findViewById(ResourceIds.condition_box_filter_text));
        this.filters.updateCountView("conditions-manual", (TextView) view.findViewById(ResourceIds.condition_manual_filter_text));
        this.filters.updateCountView("priorities", (TextView) view.findViewById(ResourceIds.priority_filter_text));
        this.filters.updateCountView("tags", (TextView) view.findViewById(ResourceIds.tags_filter_text));
        this.filters.updateCountView("acquisition-locations", (TextView) view.findViewById(ResourceIds.acquisition_location_filter_text));
        this.filters.updateCountView("played-with", (TextView) view.findViewById(ResourceIds.played_with_filter_text));
    }

    @Override
    public String getSuggestUrlBase() {
        return "https://collection.example/games-collection/?autoCompletion=true&memberId=" + this.memberId;
    }

    @Override
    public String buildSearchUrl() {
        return "https://collection.example/games-collection/?getElementsAndPages=true" +
                "&memberId=" + this.memberId +
                "&query=" + Uri.encode(this.pendingQuery) +
                "&status=" + this.filters.getCheckedValues("status") +
                "&supports=" + this.filters.getCheckedValues("supports") +
                "&platforms=" + this.filters.getCheckedValues("platforms") +
                "&contents=" + this.filters.getCheckedValues("contents") +
                "&regions=" + this.filters.getCheckedValues("regions") +
                "&types=" + this.filters.getCheckedValues("types") +
                "&editions=" + this.filters.getCheckedValues("editions") +
                "&rates=" + this.filters.getCheckedValues("rates") +
                "&copies=" + this.filters.getCheckedValues("copies") +
                "&goals=" + this.filters.getCheckedValues("goals") +
                "&dates=" + this.filters.getCheckedValues("dates") +
                "&conditions=" + this.filters.getCheckedValues("conditions") +
                "&conditions-box=" + this.filters.getCheckedValues("conditions-box") +
                "&played-with=" + this.filters.getCheckedValues("played-with") +
                "&conditions-manual=" + this.filters.getCheckedValues("conditions-manual") +
                "&priorities=" + this.filters.getCheckedValues("priorities") +
                "&sort=" + this.sorter.getSort() +
                "&hideDlcs=" + this.filters.isChecked("hideDlcs") +
                "&showCommonGames=" + this.filters.isChecked("showCommonGames") +
                "&withPublicReview=" + this.filters.isChecked("withPublicReview") +
                "&withoutPublicReview=" + this.filters.isChecked("withoutPublicReview") +
                "&withComment=" + this.filters.isChecked("withComment") +
                "&withoutComment=" + this.filters.isChecked("withoutComment") +
                "&withAcquisitionDate=" + this.filters.isChecked("withAcquisitionDate") +
                "&withoutAcquisitionDate=" + this.filters.isChecked("withoutAcquisitionDate") +
                "&acquisition-locations=" + this.filters.getCheckedValues("acquisition-locations") +
                "&tags=" + this.filters.getCheckedValues("tags") +
                "&offset=" + (this.displayMode != null ? -1 : this.offset) +
                "&display=" + (this.displayMode == null ? null : this.displayMode) +
                "&limit=" + (this.displayMode == null ? this.limit : -1);
    }

    @Override
    public void onExportRequested(String fileFormat) {
        AppHelpers.showMessage(this.contextRef.get(), StringRes.export_started);
        this.executor.execute(() -> exportCollection(fileFormat));
    }

    /**
     * Left empty here, so tapping an item does nothing at this level.
     */
    public void onItemTapped(Object item, int n) {
    }

    @Override
    public int findItemPosition(List data, Object item) {
        ProductItem model = (ProductItem) item;
        for(int i = 0; i < data.size(); ++i) {
            if (model.getOrder() == ((ProductItem) data.get(i)).getOrder()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Map groupItemsByKey() {
        // TreeMap keeps group keys in their natural sorted order, so sections appear
        // alphabetically while items inside a group keep the order of items.
        Map map = new TreeMap();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            ProductItem model = (ProductItem) item;
            String key = null;
            // displayMode must be non-null here, since calling equals on null throws
            // NullPointerException; onAttach ensures only these two modes or null are stored.
            if (this.displayMode.equals("PLATFORM")) {
                key = model.getAction().getName();
            } else if (this.displayMode.equals("SUPPORT")) {
                key = model.getHeader().getName();
            }

            // The first item with a new key creates its list, and later items with that key are
            // appended to it.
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
    public ProductItem parseGameFromJson(JSONObject json) throws JSONException {
        return new ProductItem.ItemBuilder()
                .setTitle(json.getString("ean_upc"))
                .setRatio((float)json.getDouble("estimated_price"))
                .setWeight((float)json.getDouble("purchasing_price"))
                .setSpacing((float)json.getDouble("rate"))
                .setUrl(json.getString("uploaded_picture"))
                .setComment(json.getString("comment"))
                .setSubtitle(json.getString("tags"))
                .setHeader(new SupportOption(this.contextRef.get(), json.getInt("game_support_id")))
                .setFooter(new CategoryOption(this.contextRef.get(), json.getInt("element_content_id")))
                .setExtra(new Extra(this.contextRef.get(), json.getInt("game_edition_id")))
                .setNote(json.getString("title_to_display"))
                .setAction(json.getInt("platform_id"), json.getString("platform_name"))
                .setSpan(json.getInt("duration"))
                .setDecoration(new PriorityOption(this.contextRef.get(), json.getInt("element_priority_id")))
                .setCaption(json.getString("acquisition_location"))
                .setQuantity(json.getInt("percentage_completed"))
                .setPrimaryButton(new ConditionOption(this.contextRef.get(), json.getInt("element_condition_id")))
                .setDescription(json.getString("acquisition_date"))
                .setRuleFromStrings(
                        json.getString("game_cover_id"),
                        json.getString("game_cover_url"),
                        json.getInt("platform_id"),
                        json.getString("game_cover_url_big")
                )
                .setIndex(json.getInt("copies"))
                .setLayout(new StatusOption(this.contextRef.get(), json.getInt("game_status_id")))
                .setBanner(new RegionOption(this.contextRef.get(), json.getInt("element_region_id")))
                .setIcon(new GoalOption(this.contextRef.get(), json.getInt("element_goal_id")))
                .setColumns(json.getInt("primary_title_id"))
                .setMaxCount(json.getInt("id"))
                .setPadding(json.getInt("numberOpinions"))
                .setCode(json.getString("opinion"))
                .setLabel(json.getString("metacritic_url"))
                .setRatingFromString(json.getString("metascore"))
                .setTag(json.getString("metacritic_reviews"))
                .setSecondaryButton(new ConditionOption(this.contextRef.get(), json.getInt("box_condition_id")))
                .setTertiaryButton(new ConditionOption(this.contextRef.get(), json.getInt("manual_condition_id")))
                .setSku(json.getString("custom_title"))
                .setItemCount(json.getInt("number_saves"))
                .setSubItemsFromString(json.getString("playedWith"))
                .setCallback(new BaseItem.GameCoverBuilder()
                        .name(json.getString("name"))
                        .releaseDate(json.getString("release_date"))
                        .id(json.getInt("game_id"))
                        .alternativeTitle(json.getString("alternative_title"))
                        .europeanTitle(json.getString("european_title"))
                        .frenchTitle(json.getString("french_title"))
                        .japaneseTitle(json.getString("japanese_title"))
                        .ownerCount(json.getInt("numberOwners"))
                        .defaultCover(json.getString("default_cover"))
                        .defaultCoverBig(json.getString("default_cover_big"))
                        .type(json.getInt("game_type_id"), json.getString("game_type_name"))
                )
                .build(this.contextRef.get());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // filters is created here, after the view exists, with the request that loads all filter
        // choices for this member in the app's language code; openFilterPanel and both request
        // builders depend on it.
        this.filters = new RemoteListController(
                this,
                (Activity) this.activityRef.get(),
                "https://collection.example/games-collection/?getAllFilters=true&memberId=" + this.memberId + "&language=" + this.getString(StringRes.language_code)
        );
        // Labels and values of the export field selector are parallel arrays of 24 entries; note
        // the label "conditions" maps to the value "condition".
        String[] labels = new String[]{
                this.getString(StringRes.name),
                this.getString(StringRes.date),
                this.getString(StringRes.type),
                this.getString(StringRes.platform),
                this.getString(StringRes.status),
                this.getString(StringRes.support),
                this.getString(StringRes.content),
                this.getString(StringRes.region),
                this.getString(StringRes.goal),
                this.getString(StringRes.edition),
                this.getString(StringRes.conditions),
                this.getString(StringRes.condition_box),
                this.getString(StringRes.condition_manual),
                this.getString(StringRes.priority),
                this.getString(StringRes.rate),
                this.getString(StringRes.acquisition_date),
                this.getString(StringRes.acquisition_location),
                this.getString(StringRes.duration),
                this.getString(StringRes.percentage_completed),
                this.getString(StringRes.copies),
                this.getString(StringRes.purchasing_price),
                this.getString(StringRes.estimated_price),
                this.getString(StringRes.comment),
                this.getString(StringRes.tags)
        };
        String[] values = new String[]{
                "name", "date", "type", "platform",
                "status", "support", "content", "region",
                "goal", "edition", "condition", "condition_box",
                "condition_manual", "priority", "rate", "acquisition_date",
                "acquisition_location", "duration", "percentage_completed", "copies",
                "purchasing_price", "estimated_price", "comment", "tags"
        };
        // The selector's selected values become fieldsToExport in exportCollection.
        this.exportFields = new FieldSelector(this, (Activity) this.activityRef.get(), labels, values, StringRes.fields_to_export);
        // Registers the 18 multi-choice keys that getCheckedValues, updateCountView and
        // showChoiceDialog use; the boolean flags are not registered here and go only through
        // setChecked and isChecked.
        this.filters.registerKey("status")
                .registerKey("supports")
                .registerKey("contents")
                .registerKey("conditions")
                .registerKey("acquisition-locations")
                .registerKey("regions")
                .registerKey("priorities")
                .registerKey("goals")
                .registerKey("platforms")
                .registerKey("types")
                .registerKey("dates")
                .registerKey("rates")
                .registerKey("editions")
                .registerKey("copies")
                .registerKey("tags")
                .registerKey("conditions-box")
                .registerKey("conditions-manual")
                .registerKey("played-with");
    }
}
