package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;

import java.io.InputStream;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for browsing and managing accessories.
 */
public class AccessoryListFragment extends BaseFragment2 implements FilterablePanel, OptionsMenuHost, FilterListener {

    /** Request key for accessory constructor filter data. */
    public final String constructorsKey = "constructors";

    /** Request key for accessory release-date filter data. */
    public final String datesKey = "dates";

    /** Request key for accessory category filter data. */
    public final String categoriesKey = "categories";

    /** Loads the back-end filter metadata and keeps the selected filters. */
    public RemoteListController filterManager;

    /** Shows the sort options and keeps the selected sort. */
    public SortController sortManager;

    /** Whether the collection statistics are cached. */
    public boolean statsLoaded = false;

    /** Cached members' games count. */
    public int membersGamesCount = -1;

    /** Cached number of collections. */
    public int collectionsCount = -1;

    /** Cached number of collection elements. */
    public int elementsCount = -1;

    /** The logged-in member's id, -1 for a guest. */
    public int userId = -1;

    /** Inflates the panels. */
    public android.view.LayoutInflater inflater;

    /** Preferences instance. */
    public SharedPreferences prefs;

    /** Launcher for picking a photo from the gallery. */
    public ActivityResultLauncher<Intent> pictureLauncher;

    /** Reference to the options menu. */
    public Menu optionsMenu;

    /** Whether the options menu should be shown. */
    public boolean optionsMenuEnabled = true;

    /** TextView to pick an image. */
    public TextView pickPictureView = null;

    /** TextView to remove an image. */
    public TextView removePictureView = null;

    /** Picture taken from the device gallery. */
    public Bitmap pictureBitmap = null;

    /** ImageView to display the accessory image. */
    public ImageView pictureView = null;

    /**
     * Returns the back-end URL used for search auto-completion.
     *
     * @return the back-end URL
     */
    @Override
    public String getSuggestUrlBase() {
        return "https://collection-backend.example/accessories/?autoCompletion=true" +
                (this.userId != -1 ? "&memberId=" + this.userId : "");
    }

    /**
     * Returns the back-end URL used to load paginated results.
     *
     * @return the back-end URL
     */
    @Override
    public String buildSearchUrl() {
        return "https://collection-backend.example/accessories/?getElementsAndPages=true" +
                (this.userId != -1 ? "&memberId=" + this.userId : "") +
                "&query=" + Uri.encode(this.pendingQuery) +
                "&dates=" + this.filterManager.getCheckedValues(this.datesKey) +
                "&categories=" + this.filterManager.getCheckedValues(this.categoriesKey) +
                "&constructors=" + this.filterManager.getCheckedValues(this.constructorsKey) +
                "&offset=" + this.offset +
                "&sort=" + this.sortManager.getSort() +
                "&limit=" + this.limit;
    }

    /**
     * Opens the filter panel, loading the filter metadata first if needed.
     */
    private void load() {
        if (!this.filterManager.isReady()) {
            this.swipeRefresh.setRefreshing(true);
            this.filterManager.load();
            return;
        }

        this.showFilterDialog();
    }

    /**
     * Opens the filter panel once the filter metadata is available.
     */
    @Override
    public void showFilterDialog() {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        this.swipeRefresh.setRefreshing(false);
        View mainView = this.inflater.inflate(LayoutIds.v, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) this.contextRef.get(), (AdView) mainView.findViewById(ResourceIds.i), null, null);
        ((TextView) mainView.findViewById(ResourceIds.e2)).setText(this.getString(StringRes.O1, this.getString(StringRes.c), this.totalElements));
        mainView.findViewById(ResourceIds.U).setOnClickListener(v -> this.onConstructorsFilterClick(v));
        mainView.findViewById(ResourceIds.Y).setOnClickListener(v -> this.onDatesFilterClick(v));
        mainView.findViewById(ResourceIds.Q).setOnClickListener(v -> this.onCategoriesFilterClick(v));
        ((MainActivityHost) this.activityRef.get()).clearThenAddViewToHiddenPanel(mainView);
        this.bindFilterLabels();
    }

    /**
     * Shows the stable sort options dialog.
     */
    private void showSortDialog() {
        String[] labels = new String[]{
                this.getString(StringRes.a),
                this.getString(StringRes.t7),
                this.getString(StringRes.Q6, this.getString(StringRes.A0)),
                this.getString(StringRes.R6, this.getString(StringRes.A0)),
                this.getString(StringRes.Q6, this.getString(StringRes.Z1)),
                this.getString(StringRes.R6, this.getString(StringRes.Z1)),
                this.getString(StringRes.Q6, this.getString(StringRes.N)),
                this.getString(StringRes.R6, this.getString(StringRes.N))
        };

        String[] values = new String[]{
                "a_z",
                "z_a",
                "date_asc",
                "date_desc",
                "members_asc",
                "members_desc",
                "category_asc",
                "category_desc"
        };

        this.sortManager.showDialog(labels, values, (Activity) this.activityRef.get(), StringRes.I5);
    }

    /**
     * Shows the result of an unknown-accessory suggestion and closes the dialog.
     *
     * @param result   the raw back-end result
     * @param request  the dialog to close
     */
    private void handleAccessoryRequestResult(String result, AlertDialog request) {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
        } else {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.i6);
        }
        request.dismiss();
    }

    /**
     * Sends a suggestion for an unknown accessory.
     *
     * @param accessoryName the accessory name entered by the user
     * @param request       the dialog to close
     */
    private void requestUnknownAccessory(String accessoryName, AlertDialog request) {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        String url = UrlBuilder.post(
                "https://collection-backend.example/accessories/",
                "accessoryNotInBdd=true&accessoryName=" + Uri.encode(accessoryName) +
                        "&memberId=" + AppHelpers.getMemberId((Context) this.contextRef.get()) +
                        "&memberPass=" + AppHelpers.getMemberPassword((Context) this.contextRef.get()) +
                        "&userLanguage=" + this.getString(StringRes.P1)
        );
        this.mainHandler.post(() -> this.handleAccessoryRequestResult(url, request));
    }

    /**
     * Sends the unknown-accessory suggestion on a background thread.
     *
     * @param editText the input containing the accessory name
     * @param request  the dialog to close
     * @param view     the clicked view
     */
    private void onAddUnknownAccessoryClick(TextInputEditText editText, AlertDialog request, View view) {
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());
        String name = null;

        if (!Objects.requireNonNull(editText.getText()).toString().isEmpty()) {
            name = editText.getText().toString();
        }

        String accessoryName = name;

        this.executor.execute(() -> this.requestUnknownAccessory(accessoryName, request));
        request.dismiss();
    }

    /**
     * Parses an add-accessory result from the back-end and refreshes the interface.
     *
     * @param position the adapter position
     * @param result   the raw back-end result
     * @param accessory the accessory to update
     */
    private void handleAddAccessoryResult(int position, String result, Accessory accessory) {
        if (!AppHelpers.isDetached(this, this.contextRef)) {
            if (this.items.size() <= position) {
                return;
            }

            if (result != null && !result.equals("FATAL_ERROR")) {
                try {
                    JSONArray jsonArray = new JSONArray(result);

                    if (jsonArray.getString(0).equals("OK") || jsonArray.getString(0).equals("TROPHEE")) {
                        accessory.setCollectionId(jsonArray.getInt(1));

                        LocalBroadcastManager.getInstance((Context) this.activityRef.get())
                                .sendBroadcast(new Intent("ACCESSORY_ADDED").putExtra("ACCESSORY", accessory));

                        if (!NetworkUtils.keepAddedGames((Context) this.contextRef.get())) {
                            if (jsonArray.getString(0).equals("TROPHEE")) {
                                AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.B1);
                            }

                            this.handleRemoveResult("OK", position);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
                    return;
                }
            } else {
                AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
            }
        }
    }

    /**
     * Adds an owned accessory to the collection on a background thread.
     *
     * @param accessory the accessory to add
     * @param position  the position of the dialog in the adapter
     */
    private void sendAddAccessory(Accessory accessory, int position) {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        String url = UrlBuilder.post(
                "https://collection-backend.example/accessories-collection/",
                "addAccessory=true&accessoryId=" + accessory.getId() +
                        "&memberId=" + this.userId +
                        "&memberPass=" + AppHelpers.getMemberPassword((Context) this.contextRef.get()) +
                        "&copies=" + accessory.getCopies() +
                        "&contentId=" + accessory.getContent().getId() +
                        "&regionId=" + accessory.getRegion().getId() +
                        "&conditionId=" + accessory.getCondition().getId() +
                        "&conditionBoxId=" + accessory.getConditionBox().getId() +
                        "&conditionManualId=" + accessory.getConditionManual().getId() +
                        "&goalId=" + accessory.getGoal().getId() +
                        "&priorityId=" + accessory.getPriority().getId() +
                        "&price=" + accessory.getPrice() +
                        "&estimatedPrice=" + accessory.getEstimatedPrice() +
                        "&acquisitionDate=" + accessory.getAcquisitionDate() +
                        "&acquisitionLocation=" + Uri.encode(accessory.getAcquisitionLocation()) +
                        "&uploadedPicture=" + Uri.encode(accessory.getUploadedPicture()) +
                        "&requestFromApp=true" +
                        "&comment=" + Uri.encode(accessory.getComment()) +
                        "&tags=" + Uri.encode(accessory.getTags()) +
                        "&constructorId=" + accessory.getConstructor().getId()
        );
        this.mainHandler.post(() -> this.handleAddAccessoryResult(position, url, accessory));
        this.clearPictureState();
    }

    /**
     * Adds an accessory to the wishlist.
     *
     * @param accessory the accessory to add
     * @param position  the position of the dialog in the adapter
     */
    private void sendAddWishlist(WishlistAccessory accessory, int position) {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        String url = UrlBuilder.post(
                "https://collection-backend.example/accessories-wishlist/",
                "addAccessoryWishlist=true&accessoryId=" + accessory.getId() +
                        "&memberId=" + this.userId +
                        "&requestFromApp=true" +
                        "&memberPass=" + AppHelpers.getMemberPassword((Context) this.contextRef.get()) +
                        "&contentId=" + accessory.getSupport().getId() +
                        "&estimatedDate=" + accessory.getEstimatedDate() +
                        "&priorityId=" + accessory.getPriority().getId() +
                        "&regionId=" + accessory.getRegion().getId() +
                        "&acquisitionId=" + accessory.getAcquisition().getId() +
                        "&price=" + accessory.getPrice() +
                        "&uploadedPicture=" + Uri.encode(accessory.getUploadedPicture()) +
                        "&comment=" + Uri.encode(accessory.getComment())
        );
        this.mainHandler.post(() -> this.handleAddWishlistResult(position, url, accessory));
    }

    /**
     * Parses a wishlist mutation result and refreshes the interface.
     *
     * @param position the adapter position
     * @param result   the raw back-end result
     * @param accessory the accessory to update
     */
    private void handleAddWishlistResult(int position, String result, WishlistAccessory accessory) {
        if (!AppHelpers.isDetached(this, this.contextRef)) {
            if (this.items.size() <= position) {
                return;
            }

            if (result != null && !result.equals("FATAL_ERROR")) {
                try {
                    JSONArray jsonArray = new JSONArray(result);

                    if (jsonArray.getString(0).equals("OK")) {
                        accessory.setWishlistId(jsonArray.getInt(1));

                        LocalBroadcastManager.getInstance((Context) this.activityRef.get())
                                .sendBroadcast(new Intent("ACCESSORY_WISHLIST_ADDED").putExtra("ACCESSORY", (Parcelable) accessory));

                        if (!NetworkUtils.keepAddedGames((Context) this.contextRef.get())) {
                            this.handleRemoveResult("OK", position);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
                    return;
                }
            } else {
                AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
            }
        }
    }

    /**
     * Uploads an accessory picture, then adds the accessory.
     *
     * @param accessory the accessory to update
     * @param position  the adapter position
     */
    private void uploadOwnedPicture(Accessory accessory, int position) {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        String url = UrlBuilder.uploadPicture(
                "https://collection-backend.example/accessories-collection/",
                this.prefs.getInt(this.getString(StringRes.y5), 0),
                this.prefs.getString(this.getString(StringRes.V5), null),
                this.pictureBitmap,
                "uploadAccessoryPicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("accessoryId", Integer.toString(accessory.getId()))
                }
        );
        this.mainHandler.post(() -> this.handlePictureUploadResult(position, url, accessory));
    }

    /**
     * Uploads an accessory picture, then adds the accessory to the wishlist.
     *
     * @param accessory the wishlist accessory to update
     * @param position  the adapter position
     */
    private void uploadWishlistPicture(WishlistAccessory accessory, int position) {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        String url = UrlBuilder.uploadPicture(
                "https://collection-backend.example/accessories-collection/",
                this.prefs.getInt(this.getString(StringRes.y5), 0),
                this.prefs.getString(this.getString(StringRes.V5), null),
                this.pictureBitmap,
                "uploadAccessoryPicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("accessoryId", Integer.toString(accessory.getId())),
                        new UrlBuilder.HttpParam("isWishlist", "true")
                }
        );
        this.mainHandler.post(() -> this.handleWishlistPictureUploadResult(position, url, accessory));
    }

    /**
     * Parses the collection statistics returned by the back-end and opens the stats panel.
     *
     * @param result the raw stats payload
     */
    private void parseCollectionStats(String result) {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);

            this.collectionsCount = jsonObject.getInt("collections");
            this.membersGamesCount = jsonObject.getInt("members_games");
            this.elementsCount = jsonObject.getInt("number_elements");
            this.statsLoaded = true;
            this.showCollectionStatsPanel();
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
        }
    }

    /**
     * Fetches the collection statistics; runs on a background thread.
     */
    private void fetchCollectionStats() {
        if (AppHelpers.isDetached(this, this.contextRef)) {
            return;
        }

        String url = "https://collection-backend.example/accessories/?getCollectionInformation=true" +
                (this.userId != -1 ? "&memberId=" + this.userId : "");
        String result = UrlBuilder.fetch(url);

        this.mainHandler.post(() -> this.parseCollectionStats(result));
    }

    /**
     * Opens the stats panel using cached statistics or a fresh fetch.
     */
    public final void showCollectionStats() {
        if (this.statsLoaded) {
            this.showCollectionStatsPanel();
            return;
        }

        this.swipeRefresh.setRefreshing(true);
        this.executor.execute(this::fetchCollectionStats);
    }

    /**
     * Opens the stats panel with the values currently cached by the fragment.
     */
    public final void showCollectionStatsPanel() {
        this.swipeRefresh.setRefreshing(false);
        View mainView = this.inflater.inflate(LayoutIds.d1, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);

        ((TextView) mainView.findViewById(ResourceIds.W8)).setText(this.getString(StringRes.O1, this.getString(StringRes.c), this.elementsCount));
        ((TextView) mainView.findViewById(ResourceIds.c9)).setText(this.getString(StringRes.O1, this.getString(StringRes.label_members_accessories), this.membersGamesCount));
        ((TextView) mainView.findViewById(ResourceIds.X8)).setText(this.getString(StringRes.O1, this.getString(StringRes.V), this.collectionsCount));

        ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(mainView);
    }

    /**
     * Parses an accessory entry from the JSON response.
     *
     * @param struct the JSON object describing the accessory
     * @return the mapped accessory object
     * @throws JSONException if a field is missing from the JSON object
     */
    @Override
    public AccessoryItem parseGameFromJson(JSONObject struct) throws JSONException {
        AccessoryItem.Builder builder = new AccessoryItem.Builder()
                .setBase(new AccessoryBase.AccessoryBaseBuilder()
                        .setReleaseDate(struct.getString("release_date"))
                        .setCategory(new AccessoryCategory((Context) this.contextRef.get(),
                                struct.getInt("accessory_category_id")))
                        .setName(struct.getString("name"))
                        .setPicture(struct.getString("picture"))
                        .setConstructor(new ConstructorInfo(
                                struct.getString("constructor_name"),
                                struct.getInt("constructor_id")))
                        .setId(struct.getInt("id"))
                        .setNumberOwners(struct.getInt("numberOwners")));

        if (this.userId != -1) {
            builder.setInCollection(struct.getInt("inCollection") == 1)
                    .setInWishlist(struct.getInt("inWishlist") == 1);
        }

        return builder.build();
    }

    /**
     * Opens the owned accessory form.
     *
     * @param accessory the accessory to edit
     * @param position  the dialog position in the adapter
     */
    public final void showOwnedAccessoryPanel(AccessoryItem accessory, int position) {
        this.clearPictureState();
        View mainView = this.inflater.inflate(LayoutIds.u, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) this.contextRef.get(), (AdView) mainView.findViewById(ResourceIds.i), null, null);

        this.pictureView = mainView.findViewById(ResourceIds.W2);
        this.pictureView.setOnClickListener(v -> this.onAccessoryImageClick(accessory, v));
        ImageLoader.get().load(accessory.getPicture()).into(this.pictureView);
        ((TextView) mainView.findViewById(ResourceIds.G7)).setText(accessory.getName());

        boolean isPremium = NetworkUtils.isPremium((Context) this.contextRef.get());

        TextView addView = mainView.findViewById(ResourceIds.D7);
        this.pickPictureView = mainView.findViewById(ResourceIds.E7);
        this.removePictureView = mainView.findViewById(ResourceIds.F7);

        if (isPremium) {
            addView.setVisibility(View.GONE);
            this.pickPictureView.setVisibility(View.VISIBLE);
            this.pickPictureView.setOnClickListener(v -> this.pickPicture(v));
            this.removePictureView.setOnClickListener(v -> this.removePicture(accessory, v));
        } else {
            addView.setOnClickListener(v -> this.openPremiumFromOwned(v));
        }

        LinearLayout formLayout = mainView.findViewById(ResourceIds.A2);
        Spinner contentSpinner = FormFieldFactory.addStateSpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1, false);
        Spinner regionSpinner = FormFieldFactory.addKindSpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1);
        Spinner goalSpinner = FormFieldFactory.addRatingSpinner(this.inflater, formLayout, (BaseActivity) this.activityRef.get(), -1, 3);
        Spinner conditionSpinner = FormFieldFactory.addFirstLevelSpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1, false);
        Spinner conditionBoxSpinner = FormFieldFactory.addSecondLevelSpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1, false);
        Spinner conditionManualSpinner = FormFieldFactory.addThirdLevelSpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1, false);
        Spinner prioritySpinner = FormFieldFactory.addCategorySpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1);
        TextInputEditText acquisitionDateEdit = FormFieldFactory.addDateFieldWithMaxToday(this.inflater, formLayout, (Context) this.contextRef.get(), null, true);
        TextInputEditText acquisitionLocationEdit = FormFieldFactory.addHelpTextField(this.inflater, formLayout, (BaseActivity) this.activityRef.get(), null);
        TextInputEditText copiesEdit = FormFieldFactory.addNumberField(this.inflater, formLayout, (Context) this.contextRef.get(), -1, true);
        TextInputEditText priceEdit = FormFieldFactory.addAmountField(this.inflater, formLayout, (Context) this.contextRef.get(), -1.0F, true);
        TextInputEditText estimatedPriceEdit = FormFieldFactory.addRatingField(this.inflater, formLayout, (BaseActivity) this.activityRef.get(), -1.0F, 3, true);
        TextInputEditText commentEdit = FormFieldFactory.addSecondValueField(this.inflater, formLayout, null);
        TextInputEditText tagsEdit = FormFieldFactory.addThirdValueField(this.inflater, formLayout, null);

        FormFieldFactory.bindModeSpinner(contentSpinner, conditionSpinner, conditionBoxSpinner, conditionManualSpinner);
        mainView.findViewById(ResourceIds.H).setOnClickListener(v -> this.closeOwnedPanel(v));
        mainView.findViewById(ResourceIds.E)
            .setOnClickListener(v -> this.submitOwnedAccessory(
                copiesEdit, priceEdit, estimatedPriceEdit, commentEdit, tagsEdit, acquisitionLocationEdit, acquisitionDateEdit,
                contentSpinner, conditionSpinner, conditionBoxSpinner, conditionManualSpinner, regionSpinner, goalSpinner, prioritySpinner,
                accessory, position, v));
        ((MainActivityHost) this.activityRef.get()).clearThenAddViewToHiddenPanel(mainView);
    }

    /**
     * Opens the wishlist form for an accessory.
     *
     * @param accessory the accessory to store in the wishlist
     * @param position  the dialog position in the adapter
     */
    public final void showWishlistAccessoryPanel(AccessoryItem accessory, int position) {
        this.clearPictureState();
        View mainView = this.inflater.inflate(LayoutIds.w, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) this.contextRef.get(), (AdView) mainView.findViewById(ResourceIds.i), null, null);

        this.pictureView = mainView.findViewById(ResourceIds.W2);
        this.pictureView.setOnClickListener(v -> this.onWishlistImageClick(accessory, v));
        ImageLoader.get().load(accessory.getPicture()).into(this.pictureView);
        ((TextView) mainView.findViewById(ResourceIds.G7)).setText(accessory.getName());

        boolean isPremium = NetworkUtils.isPremium((Context) this.contextRef.get());

        TextView addView = mainView.findViewById(ResourceIds.D7);
        this.pickPictureView = mainView.findViewById(ResourceIds.E7);
        this.removePictureView = mainView.findViewById(ResourceIds.F7);

        if (isPremium) {
            addView.setVisibility(View.GONE);
            this.pickPictureView.setVisibility(View.VISIBLE);
            this.pickPictureView.setOnClickListener(v -> this.pickWishlistPicture(v));
            this.removePictureView.setOnClickListener(v -> this.removeWishlistPicture(accessory, v));
        } else {
            addView.setOnClickListener(v -> this.openPremiumFromWishlist(v));
        }

        LinearLayout formLayout = mainView.findViewById(ResourceIds.A2);
        Spinner contentSpinner = FormFieldFactory.addStateSpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1, false);
        Spinner regionSpinner = FormFieldFactory.addKindSpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1);
        Spinner acquisitionSpinner = FormFieldFactory.addPrimarySpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1);
        Spinner prioritySpinner = FormFieldFactory.addCategorySpinner(this.inflater, formLayout, (Context) this.contextRef.get(), -1);
        TextInputEditText estimatedDateEdit = FormFieldFactory.addDateField(this.inflater, formLayout, (Context) this.contextRef.get(), null, false);
        TextInputEditText priceEdit = FormFieldFactory.addAmountField(this.inflater, formLayout, (Context) this.contextRef.get(), -1.0F, true);
        TextInputEditText commentEdit = FormFieldFactory.addSecondValueField(this.inflater, formLayout, null);

        mainView.findViewById(ResourceIds.H).setOnClickListener(v -> this.closeWishlistPanel(v));
        mainView.findViewById(ResourceIds.E)
            .setOnClickListener(v -> this.submitWishlistAccessory(
                    priceEdit, commentEdit, contentSpinner, regionSpinner, acquisitionSpinner, prioritySpinner,
                    estimatedDateEdit, accessory, position, v));
        ((MainActivityHost) this.activityRef.get()).clearThenAddViewToHiddenPanel(mainView);
    }

    /**
     * Shows the details panel of an accessory.
     *
     * @param item     the accessory to display
     * @param position the position of the item in the adapter
     */
    public void showCollectionItem(Object item, int position) {
        AccessoryItem accessory = (AccessoryItem) item;
        View mainView = this.inflater.inflate(LayoutIds.c1, ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);
        ImageView imageView = mainView.findViewById(ResourceIds.X2);
        ImageLoader.get().load(accessory.getPicture()).into(imageView);
        imageView.setOnClickListener(v -> this.onCollectionImageClick(accessory, v));
        AppHelpers.bindWebSearch(mainView.findViewById(ResourceIds.w), (Context) this.contextRef.get(), accessory.getName(), false);
        AppHelpers.bindVideoSearch(mainView.findViewById(ResourceIds.d1), (Context) this.contextRef.get(), accessory.getName());
        AppHelpers.bindPriceSearch(mainView.findViewById(ResourceIds.qb), (Context) this.contextRef.get(), accessory.getName());

        if (!accessory.isInCollection()) {
            mainView.findViewById(ResourceIds.S3).setVisibility(View.GONE);
        }

        if (!accessory.isInWishlist()) {
            mainView.findViewById(ResourceIds.T3).setVisibility(View.GONE);
        }

        ((TextView) mainView.findViewById(ResourceIds.R8)).setText(accessory.getName());
        ((TextView) mainView.findViewById(ResourceIds.C8)).setText(this.getString(StringRes.K1, this.getString(StringRes.j0), accessory.getConstructor().getName()));
        ((TextView) mainView.findViewById(ResourceIds.v8)).setText(this.getString(StringRes.K1, this.getString(StringRes.N), accessory.getCategory().getName()));
        ((TextView) mainView.findViewById(ResourceIds.G8)).setText(this.getString(StringRes.K1, this.getString(StringRes.A0), accessory.getReleaseDate()));
        mainView.findViewById(ResourceIds.p8).setOnClickListener(v -> this.onOwnedAccessoryClick(accessory, position, v));
        mainView.findViewById(ResourceIds.q8).setOnClickListener(v -> this.onWishlistAccessoryClick(accessory, position, v));

        if (this.userId == -1) {
            mainView.findViewById(ResourceIds.C3).setVisibility(View.VISIBLE);
            mainView.findViewById(ResourceIds.B3).setVisibility(View.GONE);
        } else {
            mainView.findViewById(ResourceIds.C3).setVisibility(View.GONE);
            mainView.findViewById(ResourceIds.B3).setVisibility(View.VISIBLE);
        }

        ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(mainView);
    }

    /**
     * Opens the full-size image from the details panel.
     *
     * @param accessory the accessory the picture belongs to
     */
    private void onCollectionImageClick(AccessoryItem accessory, View view) {
        ((MainActivityHost) this.activityRef.get()).showPhoto(accessory.getPicture());
    }

    /**
     * Sets up the list flags, the adapter and the saved sort.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.liveSearch = true;
        this.fabEnabled = true;
        this.titleRes = StringRes.h2;
        this.emptyMessageRes = StringRes.o6;
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        this.adapter = new AccessoryAdapter(this.items, this, false);
        this.sortManager = new SortController(this);
        this.sortManager.setSort(this.prefs.getString(this.getString(StringRes.I5), "a_z"));
    }

    /**
     * Inflates the menu and enables the stats shortcut.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        this.searchMenuId = ResourceIds.ia;
        inflater.inflate(MenuIds.a, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the collection statistics from the options menu.
     *
     * @param item clicked menu item
     * @return true if the click was handled, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ResourceIds.ha) {
            this.showCollectionStats();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the list, then resets the filters and the cached statistics.
     */
    @Override
    public void resetFilters() {
        super.reload();
        this.filterManager.markRefreshPending();
        this.statsLoaded = false;
    }

    /**
     * Keeps a reference to the options menu and fills it.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.optionsMenu = menu;

        if (this.optionsMenuEnabled) {
            this.updateOptionsMenu();
        } else {
            this.populateMenu(menu);
        }
    }

    /**
     * Binds the filter button with values computed by the back-end.
     */
    @Override
    public void bindFilterLabels() {
        View mainView = ((MainActivityHost) this.activityRef.get()).getOverlayContainer();

        this.filterManager.updateCountView(this.constructorsKey, mainView.findViewById(ResourceIds.Z1));
        this.filterManager.updateCountView(this.datesKey, mainView.findViewById(ResourceIds.c2));
        this.filterManager.updateCountView(this.categoriesKey, mainView.findViewById(ResourceIds.V1));
    }

    /**
     * Configures the back-end filter controller and registers the speed-dial actions.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.filterManager = new RemoteListController(this, (Activity) this.activityRef.get(),
                "https://collection-backend.example/accessories/?getAllFilters=true" +
                        (this.userId != -1 ? "&memberId=" + this.userId : "") +
                        "&language=" + this.getString(StringRes.P1));
        this.filterManager.registerKey(this.constructorsKey);
        this.filterManager.registerKey(this.categoriesKey);
        this.filterManager.registerKey(this.datesKey);
        BaseActivity2 speedDialHost = (BaseActivity2) this.getActivity();

        if (speedDialHost != null) {
            SpeedDialView speedDial = speedDialHost.getSpeedDialView();
            speedDial.addActionItem(
                    new SpeedDialActionItem.Builder(ResourceIds.S1, DrawableIds.g)
                            .setLabel(StringRes.D6)
                            .setContentDescription(StringRes.D6)
                            .setFabBackgroundColor(ColorUtils.getColor((Context) this.contextRef.get(), ThemeColorIds.b))
                            .setLabelColor(AppHelpers.resolveColor((Context) this.contextRef.get(), ColorIds.a))
                            .setLabelBackgroundColor(AppHelpers.resolveColor((Context) this.contextRef.get(), ColorIds.b))
                            .create());

            speedDial.addActionItem(
                    new SpeedDialActionItem.Builder(ResourceIds.O1, DrawableIds.d)
                            .setLabel(StringRes.f1)
                            .setContentDescription(StringRes.f1)
                            .setFabBackgroundColor(ColorUtils.getColor((Context) this.contextRef.get(), ThemeColorIds.b))
                            .setLabelColor(AppHelpers.resolveColor((Context) this.contextRef.get(), ColorIds.a))
                            .setLabelBackgroundColor(AppHelpers.resolveColor((Context) this.contextRef.get(), ColorIds.b))
                            .create());

            if (this.userId != -1) {
                speedDial.addActionItem(
                        new SpeedDialActionItem.Builder(ResourceIds.L1, DrawableIds.b)
                                .setLabel(StringRes.e)
                                .setContentDescription(StringRes.e)
                                .setFabBackgroundColor(ColorUtils.getColor((Context) this.contextRef.get(), ThemeColorIds.b))
                                .setLabelColor(AppHelpers.resolveColor((Context) this.contextRef.get(), ColorIds.a))
                                .setLabelBackgroundColor(AppHelpers.resolveColor((Context) this.contextRef.get(), ColorIds.b))
                                .create());
            }

            speedDial.setOnActionSelectedListener(this::onSpeedDialActionSelected);
        }
    }

    /**
     * Opens the dialog used to suggest an unknown accessory.
     */
    public final void showAddUnknownAccessoryDialog() {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) this.activityRef.get());
        if (builder == null) {
            return;
        }

        builder.setCancelable(false);
        AlertDialog addUnknown = builder.create();
        View innerView = this.inflater.inflate(LayoutIds.z, null, false);
        ((TextView) innerView.findViewById(ResourceIds.M7)).setText(this.getString(StringRes.K1, this.getString(StringRes.accessory_missing), this.getString(StringRes.k)));

        TextInputEditText editText = innerView.findViewById(ResourceIds.l1);
        Button submitButton = innerView.findViewById(ResourceIds.K);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NOT USED
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start + count > 0) {
                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1f);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // NOT USED
            }
        });
        innerView.findViewById(ResourceIds.H).setOnClickListener(v -> this.onCancelUnknownAccessory(addUnknown, v));
        submitButton.setOnClickListener(v -> this.onAddUnknownAccessoryClick(editText, addUnknown, v));

        addUnknown.setView(innerView);
        addUnknown.show();
    }

    /**
     * Fills the options menu.
     *
     * @param menu the options menu
     */
    public void populateMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    /**
     * Closes the hidden panel and reloads the list.
     */
    @Override
    public void onFiltersChanged() {
        ((MainActivityHost) this.activityRef.get()).hideOverlay();
        super.reload();
    }

    /**
     * Inflates the given menu resource into the options menu.
     *
     * @param menu   the options menu
     * @param menuId the menu resource
     */
    public void inflateMenuWith(Menu menu, int menuId) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, menuId);
    }

    /**
     * Receives the shared preferences and initializes the picture launcher.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.inflater = this.layoutInflater;
        this.prefs = context.getSharedPreferences(this.getString(StringRes.m5), Context.MODE_PRIVATE);
        this.userId = this.prefs.getInt(this.getString(StringRes.y5), -1);
        this.pictureLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handlePickedImage);
    }

    /**
     * Releases UI references to avoid leaks when the fragment view is destroyed.
     */
    @Override
    public void onDestroyView() {
        this.optionsMenu = null;
        this.pickPictureView = null;
        this.removePictureView = null;
        this.pictureView = null;
        super.onDestroyView();
    }

    /**
     * Clears the current picture selection state.
     */
    public final void clearPictureState() {
        this.pickPictureView = null;
        this.removePictureView = null;
        this.pictureBitmap = null;
        this.pictureView = null;
    }

    /**
     * Handles the image selected from the device gallery.
     *
     * @param result the image selection result
     */
    private void handlePickedImage(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (this.pictureView == null || AppHelpers.isDetached(this, this.contextRef) || this.activityRef.get() == null || data == null || data.getData() == null) {
            return;
        }

        try {
            InputStream inputStream = ((MainActivityHost) this.activityRef.get()).getContentResolver().openInputStream(data.getData());
            Bitmap bitmapImage = BitmapFactory.decodeStream(inputStream);
            bitmapImage = BitmapUtils.resize(bitmapImage);
            this.pictureBitmap = bitmapImage;

            if (this.pictureBitmap == null) {
                AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
                return;
            }

            this.pictureView.setImageBitmap(this.pictureBitmap);

            if (this.pickPictureView != null && this.removePictureView != null) {
                this.pickPictureView.setVisibility(View.GONE);
                this.removePictureView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
        }
    }

    /**
     * Dispatches speed-dial actions and starts the matching flow.
     *
     * @param speedDialActionItem clicked speed-dial item
     * @return whether the interaction was consumed
     */
    private boolean onSpeedDialActionSelected(SpeedDialActionItem speedDialActionItem) {
        if (speedDialActionItem.getId() == ResourceIds.S1) {
            this.showSortDialog();
        } else if (speedDialActionItem.getId() == ResourceIds.O1) {
            this.load();
        } else if (speedDialActionItem.getId() == ResourceIds.L1) {
            this.showAddUnknownAccessoryDialog();
        }

        return false;
    }

    /**
     * Opens the owned accessory form for a list item when a member is logged in.
     *
     * @param item     the accessory to add
     * @param position the position of the item in the adapter
     */
    public void onCollectionItemClick(Object item, int position) {
        if (this.userId == -1) {
            return;
        }

        this.showOwnedAccessoryPanel((AccessoryItem) item, position);
    }

    /**
     * Cancels unknown accessory submission flow.
     *
     * @param request that helps user to report an unknown accessory
     * @param view the canceled button
     */
    private void onCancelUnknownAccessory(AlertDialog request, View view) {
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());
        request.dismiss();
    }

    /**
     * Opens the owned accessory form from the details panel.
     *
     * @param accessory the accessory to edit
     * @param position  the dialog position in the adapter
     */
    private void onOwnedAccessoryClick(AccessoryItem accessory, int position, View view) {
        this.showOwnedAccessoryPanel(accessory, position);
    }

    /**
     * Shows or hides the options menu.
     *
     * @param visible whether the options menu should be shown
     */
    @Override
    public void onOwnedModeChanged(boolean visible) {
        this.optionsMenuEnabled = visible;
        this.setHasOptionsMenu(visible);
    }

    /**
     * Opens the wishlist form from the details panel.
     *
     * @param accessory the accessory to store in the wishlist
     * @param position  the dialog position in the adapter
     */
    private void onWishlistAccessoryClick(AccessoryItem accessory, int position, View view) {
        this.showWishlistAccessoryPanel(accessory, position);
    }

    /**
     * Opens the full-size image of an accessory unless a local picture is selected.
     *
     * @param accessory the accessory the picture belongs to
     */
    private void onAccessoryImageClick(AccessoryItem accessory, View view) {
        if (this.pictureBitmap == null) {
            ((MainActivityHost) this.activityRef.get()).showPhoto(accessory.getPicture());
        }
    }

    /**
     * Opens the image picker to attach a local picture to the form.
     */
    private void pickPicture(View view) {
        try {
            Intent intent = new Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT);
            this.pictureLauncher.launch(Intent.createChooser(intent, this.getString(StringRes.o)));
        } catch (Exception e) {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Removes the local picture and restores the accessory image.
     *
     * @param accessory the accessory being edited
     */
    private void removePicture(AccessoryItem accessory, View view) {
        this.pictureBitmap = null;
        ImageLoader.get().load(accessory.getPicture()).into(this.pictureView);
        this.removePictureView.setVisibility(View.GONE);
        this.pickPictureView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the fragment's menu into the options menu.
     */
    @Override
    public void updateOptionsMenu() {
        this.inflateMenuWith(this.optionsMenu, ResourceIds.b);
    }

    /**
     * Opens the premium screen from the owned submit flow.
     *
     * @param v the premium button
     */
    private void openPremiumFromOwned(View v) {
        this.startActivity(new Intent((Context) this.contextRef.get(), BecomePremiumActivity.class));
        ((MainActivityHost) this.activityRef.get()).hideOverlay();
    }

    /**
     * Closes the owned entry panel and releases picture state.
     *
     * @param v the close button
     */
    private void closeOwnedPanel(View v) {
        ((MainActivityHost) this.activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());
        this.clearPictureState();
    }

    /**
     * Handles the server response after an accessory picture upload.
     *
     * @param position the adapter position
     * @param result   the raw back-end result
     * @param accessory the accessory waiting for the uploaded picture URL
     */
    private void handlePictureUploadResult(int position, String result, Accessory accessory) {
        if (AppHelpers.isDetached(this, this.contextRef) || this.items.size() <= position) {
            return;
        }

        if (result == null) {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
            return;
        }

        switch (result) {
            case "NOT_AN_IMAGE" -> AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.V0);
            case "TOO_HEAVY" -> AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.R0);
            case "ERROR_MOVE_PICTURE", "FATAL_ERROR" -> AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
            default -> {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.getString(0).equals("OK")) {
                        accessory.setUploadedPicture(jsonArray.getString(1));
                        this.sendAddAccessoryAsync(accessory, position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
                }
            }
        }
    }

    /**
     * Handles the server response after a wishlist picture upload.
     *
     * @param position the adapter position
     * @param result   the raw back-end result
     * @param accessory the wishlist accessory waiting for the uploaded picture URL
     */
    private void handleWishlistPictureUploadResult(int position, String result, WishlistAccessory accessory) {
        if (AppHelpers.isDetached(this, this.contextRef) || this.items.size() <= position) {
            return;
        }

        if (result == null) {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
            return;
        }

        switch (result) {
            case "NOT_AN_IMAGE" -> AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.V0);
            case "TOO_HEAVY" -> AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.R0);
            case "ERROR_MOVE_PICTURE", "FATAL_ERROR" -> AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
            default -> {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.getString(0).equals("OK")) {
                        accessory.setUploadedPicture(jsonArray.getString(1));
                        this.sendAddWishlistAsync(accessory, position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showErrorToast((Context) this.contextRef.get(), StringRes.Y0);
                }
            }
        }
    }

    /**
     * Collects the owned accessory form values and submits the entry.
     *
     * @param quantityEdit           the quantity field
     * @param priceEdit              the paid price field
     * @param estimatedPriceEdit     the estimated value field
     * @param commentEdit            the comment field
     * @param tagsEdit               the tags field
     * @param acquisitionEdit        the acquisition location field
     * @param acquisitionDateEdit    the acquisition date field
     * @param contentSpinner         the content selector
     * @param conditionSpinner       the condition selector
     * @param conditionBoxSpinner    the box condition selector
     * @param conditionManualSpinner the manual condition selector
     * @param regionSpinner          the region selector
     * @param goalSpinner            the goal selector
     * @param prioritySpinner        the priority selector
     * @param accessory              the accessory being added
     * @param position               the dialog position in the adapter
     * @param view                   the submit button
     */
    private void submitOwnedAccessory(TextInputEditText quantityEdit, TextInputEditText priceEdit,
                      TextInputEditText estimatedPriceEdit, TextInputEditText commentEdit, TextInputEditText tagsEdit,
                      TextInputEditText acquisitionEdit, TextInputEditText acquisitionDateEdit, Spinner contentSpinner,
                      Spinner conditionSpinner, Spinner conditionBoxSpinner, Spinner conditionManualSpinner,
                      Spinner regionSpinner, Spinner goalSpinner, Spinner prioritySpinner,
                      AccessoryItem accessory, int position, View view) {
        int copies = 1;
        if (!Objects.requireNonNull(quantityEdit.getText()).toString().isEmpty()) {
            try {
                copies = Integer.parseInt(quantityEdit.getText().toString());
            } catch (Exception ignored) {}
        }

        float price = -1F;
        if (!Objects.requireNonNull(priceEdit.getText()).toString().isEmpty()) {
            try {
                price = Float.parseFloat(priceEdit.getText().toString());
            } catch (Exception ignored) {}
        }

        float estimatedPrice = -1F;
        if (!Objects.requireNonNull(estimatedPriceEdit.getText()).toString().isEmpty()) {
            try {
                estimatedPrice = Float.parseFloat(estimatedPriceEdit.getText().toString());
            } catch (Exception ignored) {}
        }

        String comment = null;
        if (!Objects.requireNonNull(commentEdit.getText()).toString().isEmpty()) {
            comment = commentEdit.getText().toString();
        }

        String tags = null;
        if (!Objects.requireNonNull(tagsEdit.getText()).toString().isEmpty()) {
            tags = FormFieldFactory.removeDuplicateEntries(tagsEdit.getText().toString());
        }

        String acquisitionLocation = null;
        if (!Objects.requireNonNull(acquisitionEdit.getText()).toString().isEmpty()) {
            acquisitionLocation = acquisitionEdit.getText().toString();
        }

        String acquisitionDate = null;
        if (!Objects.requireNonNull(acquisitionDateEdit.getText()).toString().isEmpty()) {
            acquisitionDate = acquisitionDateEdit.getText().toString();
        }

        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();
        if (content == null) {
            content = (CategoryOption) contentSpinner.getItemAtPosition(0);
        }

        ConditionOption condition = (ConditionOption) conditionSpinner.getSelectedItem();
        if (condition == null) {
            condition = (ConditionOption) conditionSpinner.getItemAtPosition(0);
        }

        ConditionOption conditionBox = (ConditionOption) conditionBoxSpinner.getSelectedItem();
        if (conditionBox == null) {
            conditionBox = (ConditionOption) conditionBoxSpinner.getItemAtPosition(0);
        }

        ConditionOption conditionManual = (ConditionOption) conditionManualSpinner.getSelectedItem();
        if (conditionManual == null) {
            conditionManual = (ConditionOption) conditionManualSpinner.getItemAtPosition(0);
        }

        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();
        if (region == null) {
            region = (RegionOption) regionSpinner.getItemAtPosition(0);
        }

        GoalOption goal = (GoalOption) goalSpinner.getSelectedItem();
        if (goal == null) {
            goal = (GoalOption) goalSpinner.getItemAtPosition(0);
        }

        PriorityOption priority = (PriorityOption) prioritySpinner.getSelectedItem();
        if (priority == null) {
            priority = (PriorityOption) prioritySpinner.getItemAtPosition(0);
        }

        AccessoryBase.AccessoryBaseBuilder accessoryBase = new AccessoryBase.AccessoryBaseBuilder()
                .setReleaseDate(accessory.getReleaseDate())
                .setId(accessory.getId())
                .setConstructor(accessory.getConstructor())
                .setName(accessory.getName())
                .setNumberOwners(accessory.getNumberOwners())
                .setCategory(accessory.getCategory())
                .setPicture(accessory.getPicture());
        Accessory ownedAccessory = new Accessory.OwnedAccessoryBuilder()
                .setBase(accessoryBase)
                .setComment(comment)
                .setCopies(copies)
                .setTags(tags)
                .setUploadedPicture(null)
                .setCondition(condition)
                .setConditionBox(conditionBox)
                .setConditionManual(conditionManual)
                .setContent(content)
                .setRegion(region)
                .setPriority(priority)
                .setAcquisitionLocation(acquisitionLocation)
                .setGoal(goal)
                .setPrice(price)
                .setEstimatedPrice(estimatedPrice)
                .setAcquisitionDate(acquisitionDate)
                .build((Context) this.contextRef.get());
        if (this.pictureBitmap != null) {
            AppHelpers.showToast((Context) this.contextRef.get(), StringRes.x6);
            this.executor.execute(() -> this.uploadOwnedPicture(ownedAccessory, position));
        } else {
            this.sendAddAccessoryAsync(ownedAccessory, position);
        }

        ((MainActivityHost) this.activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());
    }

    /**
     * Opens the full-size image of a wishlist accessory unless a local picture is selected.
     *
     * @param accessory the accessory the picture belongs to
     */
    private void onWishlistImageClick(AccessoryItem accessory, View view) {
        if (this.pictureBitmap == null) {
            ((MainActivityHost) this.activityRef.get()).showPhoto(accessory.getPicture());
        }
    }

    /**
     * Opens the image picker to attach a local picture to the wishlist form.
     */
    private void pickWishlistPicture(View view) {
        try {
            Intent intent = new Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT);
            this.pictureLauncher.launch(Intent.createChooser(intent, this.getString(StringRes.o)));
        } catch (Exception e) {
            AppHelpers.showErrorToast((Context) this.contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Removes the selected wishlist picture and restores the accessory image.
     */
    private void removeWishlistPicture(AccessoryItem accessory, View view) {
        this.pictureBitmap = null;
        ImageLoader.get().load(accessory.getPicture()).into(this.pictureView);
        this.removePictureView.setVisibility(View.GONE);
        this.pickPictureView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the premium screen from the wishlist submit flow.
     *
     * @param v the premium button
     */
    private void openPremiumFromWishlist(View v) {
        this.startActivity(new Intent((Context) this.contextRef.get(), BecomePremiumActivity.class));
        ((MainActivityHost) this.activityRef.get()).hideOverlay();
    }

    /**
     * Closes the wishlist entry panel.
     *
     * @param v the close button
     */
    private void closeWishlistPanel(View v) {
        ((MainActivityHost) this.activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());
    }

    /**
     * Collects the wishlist form values and submits the entry.
     *
     * @param priceEdit          the price field
     * @param commentEdit        the comment field
     * @param contentSpinner     the content selector
     * @param regionSpinner      the region selector
     * @param acquisitionSpinner the acquisition selector
     * @param prioritySpinner    the priority selector
     * @param estimatedDateEdit  the estimated date field
     * @param accessory          the wishlist accessory to submit
     * @param position           the dialog position in the adapter
     * @param view               the submit button
     */
    private void submitWishlistAccessory(TextInputEditText priceEdit, TextInputEditText commentEdit, Spinner contentSpinner,
                     Spinner regionSpinner, Spinner acquisitionSpinner, Spinner prioritySpinner,
                     TextInputEditText estimatedDateEdit, AccessoryItem accessory, int position, View view) {
        float price = -1F;
        if (!Objects.requireNonNull(priceEdit.getText()).toString().isEmpty()) {
            try {
                price = Float.parseFloat(priceEdit.getText().toString());
            } catch (Exception ignored) {}
        }

        String comment = null;
        if (!Objects.requireNonNull(commentEdit.getText()).toString().isEmpty()) {
            comment = commentEdit.getText().toString();
        }

        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();
        if (content == null) {
            content = (CategoryOption) contentSpinner.getItemAtPosition(0);
        }

        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();
        if (region == null) {
            region = (RegionOption) regionSpinner.getItemAtPosition(0);
        }

        AcquisitionOption acquisition = (AcquisitionOption) acquisitionSpinner.getSelectedItem();
        if (acquisition == null) {
            acquisition = (AcquisitionOption) acquisitionSpinner.getItemAtPosition(0);
        }

        PriorityOption priority = (PriorityOption) prioritySpinner.getSelectedItem();
        if (priority == null) {
            priority = (PriorityOption) prioritySpinner.getItemAtPosition(0);
        }

        String estimatedDate = null;
        if (!Objects.requireNonNull(estimatedDateEdit.getText()).toString().isEmpty()) {
            estimatedDate = estimatedDateEdit.getText().toString();
        }

        AccessoryBase.AccessoryBaseBuilder base = new AccessoryBase.AccessoryBaseBuilder()
                .setReleaseDate(accessory.getReleaseDate())
                .setId(accessory.getId())
                .setConstructor(accessory.getConstructor())
                .setName(accessory.getName())
                .setCategory(accessory.getCategory())
                .setNumberOwners(accessory.getNumberOwners())
                .setPicture(accessory.getPicture());
        WishlistAccessory wishlistAccessory = new WishlistAccessory.WishlistAccessoryBuilder()
                .platform(base)
                .comment(comment)
                .support(content)
                .estimatedDate(estimatedDate)
                .priority(priority)
                .acquisition(acquisition)
                .price(price)
                .region(region)
                .build();
        if (this.pictureBitmap != null) {
            AppHelpers.showToast((Context) this.contextRef.get(), StringRes.x6);
            this.executor.execute(() -> this.uploadWishlistPicture(wishlistAccessory, position));
        } else {
            this.sendAddWishlistAsync(wishlistAccessory, position);
        }

        ((MainActivityHost) this.activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());
    }

    public final void sendAddAccessoryAsync(Accessory accessory, int position) {
        this.executor.execute(() -> this.sendAddAccessory(accessory, position));
    }

    public final void sendAddWishlistAsync(WishlistAccessory accessory, int position) {
        this.executor.execute(() -> this.sendAddWishlist(accessory, position));
    }

    /**
     * Opens the constructors filter dialog managed by the remote controller.
     *
     * @param v the clicked filter button
     */
    private void onConstructorsFilterClick(View v) {
        this.filterManager.showChoiceDialog(this.constructorsKey, StringRes.j0);
    }

    /**
     * Opens the release-date filter dialog managed by the remote controller.
     *
     * @param v the clicked filter button
     */
    private void onDatesFilterClick(View v) {
        this.filterManager.showChoiceDialog(this.datesKey, StringRes.A0);
    }

    /**
     * Opens the category filter dialog managed by the remote controller.
     *
     * @param v the clicked filter button
     */
    private void onCategoriesFilterClick(View v) {
        this.filterManager.showChoiceDialog(this.categoriesKey, StringRes.N);
    }
}
