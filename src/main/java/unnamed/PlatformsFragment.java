/*
 * Lists platforms fetched from a remote service, with search, sorting and two filters. It lets a
 * signed-in member add a platform to their collection or wishlist through form panels shown in the
 * host's overlay, or ask for a missing platform to be added. Blocking network calls run on
 * `executor`, and their replies are posted through `mainHandler` to handler methods that first
 * check the fragment is still usable. A picture picked from the gallery is decoded into
 * `pendingPicture`; on submit it is uploaded first, and the server's reply supplies the picture
 * value sent with the add request. `onAttach` sets `preferences` and `memberId` before `onCreate`
 * reads them, and `onViewCreated` creates `filterLoader`, which search, refresh and reset all use
 * afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformsFragment extends BaseFragment2 implements FilterablePanel, OptionsMenuHost, FilterListener {

    /**
     * Key registered with `filterLoader` in `onViewCreated`; `buildSearchUrl` and
     * `bindFilterLabels` read it back. `selectConstructorsFilter` passes the same text as a
     * literal, so both must stay equal.
     */
    public final String constructorsFilterKey = "constructors";
    /**
     * Second filter key, paired in the same way with the literal in `selectDatesFilter`.
     */
    public final String datesFilterKey = "dates";
    /**
     * Created in `onViewCreated`, so it is null until the view exists. `refreshPlatformList`,
     * `resetFilters`, `buildSearchUrl` and `bindFilterLabels` all dereference it.
     */
    public RemoteListController filterLoader;
    /**
     * Set only when `parseCollectionInfo` reads all three counts. Cleared by `resetFilters`, so
     * the next info request fetches fresh numbers.
     */
    public boolean collectionInfoLoaded = false;
    /**
     * These three counters hold -1 until the first successful `parseCollectionInfo`.
     * `showCollectionInfoDialog` formats them into its three lines.
     */
    public int membersGames = -1;
    public int collectionsCount = -1;
    public int numberElements = -1;
    /**
     * Opened in `onAttach`. `onCreate` already reads the saved sort from it, which relies on
     * attach running first.
     */
    public SharedPreferences preferences;
    public Menu optionsMenu;
    public SortController sortSelector;
    /**
     * Toggled by `onOwnedModeChanged`. `onPrepareOptionsMenu` uses it to choose between
     * `updateOptionsMenu` and a full `setupMenu`.
     */
    public boolean showSearchMenu = true;
    /**
     * The four picture fields are bound by `showCollectionDetail` or `showWishlistDetail`. They
     * are nulled by `clearPictureViews`; `onDestroyView` nulls the three views.
     */
    public TextView pickPictureButton = null;
    public TextView removePictureButton = null;
    /**
     * Resized bitmap from the gallery, or null. When non-null, a submit uploads it before the add
     * request, and taps on the preview are ignored.
     */
    public Bitmap pendingPicture = null;
    public ImageView pictureView = null;
    /**
     * Set in `onAttach`. Both gallery buttons launch through it, and every result lands in
     * `onPictureChosen`, whichever panel is open.
     */
    public MessageSender imagePickerLauncher;

    /**
     * Called from the confirm button of the custom-platform dialog. It reads the name on the main
     * thread, runs the blocking request on `executor`, and closes the dialog right away without
     * waiting for the reply.
     */
    private void submitCustomPlatformName(TextInputEditText nameField,
            AlertDialog dialog, View v) {
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        // The field is read here, on the main thread, because the background request must not
        // touch views. An empty field becomes null.
        String name = nameField.getText().toString().isEmpty() ? null : nameField.getText().toString();
        PlatformsFragment self = this;
        // `requestPlatformCreation` blocks on the network, so it runs off the main thread. Its
        // reply comes back through `onPlatformCheckResult`.
        executor.execute(() -> self.requestPlatformCreation(name, dialog));
        dialog.dismiss();
    }

    /**
     * Handles the gallery result. A cancelled pick, a closed panel (`pictureView` null), a missing
     * activity or a missing content Uri all return silently.
     */
    private void onPictureChosen(ActivityResult result) {
        // Any result code other than RESULT_OK, such as a cancelled pick, is ignored.
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        // The null checks come before `activityRef.get()` is cast and used below.
        if (pictureView == null || AppHelpers.isUnavailable(this, contextRef) || activityRef.get() == null || data == null || data.getData() == null)
            return;
        try {
            ContentResolver cr = ((MainActivityHost) activityRef.get()).getContentResolver();
            // Any failure to open the stream throws into the catch below, which shows the generic
            // error toast.
            InputStream inputStream = cr.openInputStream(data.getData());
            // `BitmapFactory.decodeStream` returns null when the content cannot be decoded. The
            // null check after the resize turns that case into an error toast.
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            bmp = BitmapUtils.resize(bmp);
            // This is assigned before the null check. A failed decode therefore also drops any
            // picture picked earlier for this panel.
            pendingPicture = bmp;
            if (pendingPicture == null) {
                AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
                return;
            }
            pictureView.setImageBitmap(bmp);
            // The preview is already updated, but the button swap is skipped if either button has
            // been cleared.
            if (pickPictureButton == null || removePictureButton == null) return;
            pickPictureButton.setVisibility(View.GONE);
            removePictureButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
        }
    }

    /**
     * Maps the speed-dial item ids added in `onViewCreated` to actions. S1 sorts, O1 opens the
     * filters and Q1 adds a custom platform. It returns false in every branch, including for an
     * unknown id.
     */
    private boolean onSpeedDialAction(SpeedDialActionItem actionItem) {
        if (actionItem.getId() == ResourceIds.S1) {
            showSortDialog();
        } else if (actionItem.getId() == ResourceIds.O1) {
            refreshPlatformList();
        } else if (actionItem.getId() == ResourceIds.Q1) {
            showAddCustomPlatformDialog();
        }
        return false;
    }

    /**
     * Drops the panel's view references and the pending bitmap, so a later submit has no picture
     * to upload. `showCollectionDetail`, `showWishlistDetail` and `closeAddPanel` call it, as does
     * a collection submit without a picture. `closeEditPanel` leaves these fields as they are.
     */
    private void clearPictureViews() {
        pickPictureButton = null;
        removePictureButton = null;
        pendingPicture = null;
        pictureView = null;
    }

    /**
     * Filter choices load lazily. Until `filterLoader` reports ready, this starts the load with
     * the refresh indicator on. After that it opens the filter panel directly, and
     * `showFilterDialog` turns the indicator off.
     */
    private void refreshPlatformList() {
        if (!filterLoader.isReady()) {
            swipeRefresh.setRefreshing(true);
            filterLoader.load();
        } else showFilterDialog();
    }

    /**
     * Reuses the cached counts when they are loaded. Otherwise it shows the refresh indicator and
     * fetches them on `executor`, and `parseCollectionInfo` later opens the dialog.
     */
    private void showCollectionInfo() {
        if (collectionInfoLoaded) {
            showCollectionInfoDialog();
        } else {
            swipeRefresh.setRefreshing(true);
            PlatformsFragment self = this;
            executor.execute(() -> self.fetchCollectionInfo());
        }
    }

    /**
     * Stops the refresh indicator and shows the three cached counts. Each line is formatted with
     * the O1 template from a label string and one counter.
     */
    private void showCollectionInfoDialog() {
        swipeRefresh.setRefreshing(false);
        // Inflating against the overlay container with attachToRoot false gives the view that
        // parent's layout params. `addViewToHiddenPanel` adds it afterwards.
        View view = layoutInflater.inflate(LayoutIds.E1,
                ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        ((TextView) view.findViewById(ResourceIds.e9)).setText(getString(StringRes.O1,
                getString(StringRes.S2), numberElements));
        ((TextView) view.findViewById(ResourceIds.c9)).setText(getString(StringRes.O1,
                getString(StringRes.E1), membersGames));
        ((TextView) view.findViewById(ResourceIds.X8)).setText(getString(StringRes.O1,
                getString(StringRes.V), collectionsCount));
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(view);
    }

    /**
     * Builds the dialog for proposing a platform by name. Because it is not cancelable, it closes
     * only through its cancel button or its confirm button.
     */
    private void showAddCustomPlatformDialog() {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        // A null builder from the helper ends the method with no dialog shown.
        if (builder == null) return;
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The parent is null because `dialog.setView` below supplies the container.
        View view = layoutInflater.inflate(LayoutIds.e0, null, false);
        ((TextView) view.findViewById(ResourceIds.M7)).setText(getString(StringRes.K1,
                getString(StringRes.u), getString(StringRes.p)));
        TextInputEditText nameField = view.findViewById(ResourceIds.l1);
        Button confirmButton = view.findViewById(ResourceIds.K);
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start,
                    int before, int count) {
                // An empty name disables the button and dims it to half alpha.
                if (sequence.length() > 0) {
                    confirmButton.setEnabled(true);
                    confirmButton.setAlpha(1.f);
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setAlpha(.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        PlatformsFragment self = this;
        // The H button only hides the keyboard and dismisses the dialog; nothing is sent.
        view.findViewById(ResourceIds.H).setOnClickListener(v -> {
            self.dismissDialog(dialog, v);
        });
        confirmButton.setOnClickListener(v -> {
            self.submitCustomPlatformName(nameField, dialog, v);
        });
        // The view is set before `show()`, so the dialog opens with this content.
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Opens the sort choice through `sortSelector`. `buildSearchUrl` later reads the stored choice
     * with `getSort()`. Entries three to six reuse two templates, each filled with one of two
     * label strings.
     */
    private void showSortDialog() {
        String[] choices = new String[]{
                getString(StringRes.a),
                getString(StringRes.t7),
                getString(StringRes.Q6, getString(StringRes.A0)),
                getString(StringRes.R6, getString(StringRes.A0)),
                getString(StringRes.Q6, getString(StringRes.Z1)),
                getString(StringRes.R6, getString(StringRes.Z1))
        };
        // The order must match choices index by index. The chosen value is sent as the sort
        // parameter; onCreate starts from the StringRes.Q5 preference, or "a_z".
        String[] values = new String[]{"a_z", "z_a", "date_asc", "date_desc", "members_asc", "members_desc"};
        sortSelector.showDialog(choices, values, (Activity) activityRef.get(), StringRes.sort_by);
    }

    /**
     * Closes the collection panel and also drops the picture fields through `clearPictureViews`.
     */
    private void closeAddPanel(View view) {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        clearPictureViews();
    }

    /**
     * Closes the wishlist panel without touching the picture fields. The next detail panel clears
     * them.
     */
    private void closeEditPanel(View view) {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
    }

    /**
     * Opens the choice list stored under the constructors key; the literal must equal
     * `constructorsFilterKey`.
     */
    private void selectConstructorsFilter(View v) {
        filterLoader.showChoiceDialog("constructors", StringRes.j0);
    }

    /**
     * Same for the dates key; the literal must equal `datesFilterKey`.
     */
    private void selectDatesFilter(View v) {
        filterLoader.showChoiceDialog("dates", StringRes.A0);
    }

    /**
     * Hides the keyboard before dismissing, so it does not stay up over the list.
     */
    private void dismissDialog(AlertDialog dialog, View v) {
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        dialog.dismiss();
    }

    /**
     * Runs on the main thread with the reply from `requestPlatformCreation`. A null or FATAL_ERROR
     * reply shows Y0, and any other reply shows i6. The dialog was already dismissed in
     * `submitCustomPlatformName`. If the fragment is gone, this returns before the dismiss.
     */
    private void onPlatformCheckResult(String result, AlertDialog dialog) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        if (result == null || result.equals("FATAL_ERROR"))
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
        else
            AppHelpers.showErrorToast(contextRef.get(), StringRes.i6);
        dialog.dismiss();
    }

    /**
     * Runs on `executor` and blocks on the POST. Only the name goes through `Uri.encode`; the
     * member id, password and language string are appended as the helpers and resources return
     * them.
     */
    private void requestPlatformCreation(String name, AlertDialog dialog) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String url = "https://collector.example/platforms/";
        String parameters = "platformNotInBdd=true&platformName=" + Uri.encode(name) + "&memberId=" + AppHelpers.getMemberId(contextRef.get()) + "&memberPass=" + AppHelpers.getMemberPass(contextRef.get()) + "&userLanguage=" + getString(StringRes.P1);
        // The reply, which `onPlatformCheckResult` treats as a failure when null, is handed to the
        // main thread.
        final String send = UrlBuilder.post(url, parameters);
        PlatformsFragment self = this;
        mainHandler.post(() -> {
            self.onPlatformCheckResult(send, dialog);
        });
    }

    /**
     * Main-thread handler for an add request. It ignores the reply if the fragment is gone or
     * `position` no longer fits `items`, for example after a reload shortened the list. A null or
     * FATAL_ERROR reply shows the error toast.
     */
    public final void onPlatformAdded(int position, String result, CollectionElement element) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        if (items.size() <= position) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
            return;
        }
        try {
            // A successful reply is a JSON array: a status text, then an int. For example,
            // ["OK",42] sets the element's sort order to 42 and broadcasts it.
            JSONArray jsonArray = new JSONArray(result);

            // "OK" and "TROPHEE" are both treated as success. Any other status is ignored
            // silently.
            if (jsonArray.getString(0).equals("OK") || jsonArray.getString(0).equals("TROPHEE")) {
                element.setSortOrder(jsonArray.getInt(1));
                // Other screens registered for PLATFORM_ADDED receive the element under the
                // "PLATFORM" extra.
                LocalBroadcastManager.getInstance((Context) activityRef.get()).sendBroadcast(new Intent("PLATFORM_ADDED")
                        .putExtra("PLATFORM", element));
                // When `keepAddedGames` is false, the row at `position` goes to
                // `handleRemoveResult` with status OK. The TROPHEE toast is shown only in this
                // branch.
                if (!NetworkUtils.keepAddedGames((Context) contextRef.get())) {
                    if (jsonArray.getString(0).equals("TROPHEE"))
                        AppHelpers.showErrorToast(contextRef.get(), StringRes.B1);
                    handleRemoveResult("OK", position);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before `super.onCreate`, so they are in place when it runs.
        fabEnabled = true;
        searchOnStart = true;
        titleRes = StringRes.r2;
        searchHintRes = StringRes.s6;
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // The adapter shares the `items` list that the position checks in the reply handlers
        // compare against.
        adapter = new PlatformAdapter(items, this);
        sortSelector = new SortController(this);
        // Starts from the sort saved under the Q5 preference key, or "a_z" when none is stored.
        sortSelector.setSort(preferences.getString(getString(StringRes.Q5), "a_z"));
    }

    /**
     * Turns one JSON object from the list reply into a row. Every key read here is required, and a
     * missing one throws JSONException to the caller.
     */
    @Override
    public PlatformListItem parseGameFromJson(JSONObject source)
            throws JSONException {
        PlatformListItem.Builder builder = new PlatformListItem.Builder();
        builder.setElement(new ElementData.ElementDataBuilder()
                .releaseDate(source.getString("release_date"))
                .name(source.getString("name"))
                .picture(source.getString("picture"))
                .constructorInfo(new ConstructorInfo(source.getString("constructor_name"), source.getInt("constructor_id")))
                .id(source.getInt("id")).numberOwners(source.getInt("numberOwners")));
        // The collection and wishlist flags are read only when `memberId` is not -1. A signed-out
        // list leaves them at the builder's defaults.
        if (memberId != -1)
            builder.setInCollection(source.getInt("inCollection") == 1)
                    .setInWishlist(source.getInt("inWishlist") == 1);
        return builder.build();
    }

    /**
     * Runs on `executor`. It posts the collection form fields and hands the reply to
     * `onPlatformAdded` on the main thread. `uploadedPicture` carries the value
     * `onPictureUploaded` stored with `setNote`, or null when no picture was picked.
     */
    public final void requestAddPlatform(CollectionElement collectionElement, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String url = "https://collector.example/platforms-collection/";
        // Free-text fields go through `Uri.encode`. Ids, numbers, the date and the password are
        // appended as they are.
        String parameters = "addPlatform=true" +
                "&platformId=" + collectionElement.getType() +
                "&memberId=" + memberId +
                "&memberPass=" + AppHelpers.getMemberPass(contextRef.get()) +
                "&copies=" + collectionElement.getIndex() +
                "&contentId=" + collectionElement.getMedia().getId() +
                "&regionId=" + collectionElement.getStyle().getId() +
                "&conditionId=" + collectionElement.getHeader().getId() +
                "&conditionBoxId=" + collectionElement.getFooter().getId() +
                "&conditionManualId=" + collectionElement.getBadge().getId() +
                "&priorityId=" + collectionElement.getLayout().getId() +
                "&goalId=" + collectionElement.getColors().getId() +
                "&price=" + collectionElement.getScale() +
                "&priorityId=" + collectionElement.getLayout().getId() +
                "&estimatedPrice=" + collectionElement.getRating() +
                "&purchasingDate=" + collectionElement.getTitleText() +
                "&acquisitionLocation=" + Uri.encode(collectionElement.getTag()) +
                "&uploadedPicture=" + Uri.encode(collectionElement.getNote()) +
                "&requestFromApp=true&comment=" + Uri.encode(collectionElement.getName()) +
                "&tags=" + Uri.encode(collectionElement.getSubtitle()) +
                "&constructorId=" + collectionElement.getInfo().getId();
        final String send = UrlBuilder.post(url, parameters);
        PlatformsFragment self = this;
        // `mainHandler` moves the result back to the main thread, because `onPlatformAdded`
        // updates views and the list.
        mainHandler.post(() -> {
            self.onPlatformAdded(position, send, collectionElement);
        });
    }

    /**
     * Wishlist counterpart of `onPlatformAdded`. Only an "OK" status counts as success; its second
     * entry becomes the wishlist id before the PLATFORM_WISHLIST_ADDED broadcast.
     */
    public final void onWishlistAdded(int position, String result, MemberItem wishlistItem) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        if (items.size() <= position) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.getString(0).equals("OK")) {
                wishlistItem.setWishlistId(jsonArray.getInt(1));
                LocalBroadcastManager.getInstance((Context) activityRef.get()).sendBroadcast(new Intent("PLATFORM_WISHLIST_ADDED")
                        .putExtra("PLATFORM", wishlistItem));
                // As with collection adds, the row is passed to `handleRemoveResult` unless
                // `keepAddedGames` is true.
                if (!NetworkUtils.keepAddedGames((Context) contextRef.get()))
                    handleRemoveResult("OK", position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
        }
    }

    /**
     * Runs on `executor`. It posts the wishlist form, and the picture value comes from
     * `onWishlistPictureUploaded` when one was uploaded.
     */
    public final void requestAddWishlist(MemberItem wishlistItem, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String url = "https://collector.example/platforms-wishlist/";
        String parameters = "addPlatformWishlist=true" +
                "&platformId=" + wishlistItem.getType() +
                "&memberId=" + memberId +
                "&requestFromApp=true" +
                "&memberPass=" + AppHelpers.getMemberPass(contextRef.get()) +
                "&contentId=" + wishlistItem.getContent().getId() +
                "&regionId=" + wishlistItem.getRegion().getId() +
                "&estimatedDate=" + wishlistItem.getEstimatedDate() +
                "&priorityId=" + wishlistItem.getPriority().getId() +
                "&acquisitionId=" + wishlistItem.getAcquisition().getId() +
                "&price=" + wishlistItem.getPrice() +
                "&uploadedPicture=" + Uri.encode(wishlistItem.getUploadedPicture()) +
                "&comment=" + Uri.encode(wishlistItem.getComment());
        final String result = UrlBuilder.post(url, parameters);
        PlatformsFragment self = this;
        mainHandler.post(() -> self.onWishlistAdded(position, result, wishlistItem));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,
            @NonNull MenuInflater inflater) {
        // This is assigned before `super.onCreateOptionsMenu` runs, so that call sees this
        // fragment's search item id.
        searchMenuId = ResourceIds.Pa;
        inflater.inflate(MenuIds.s, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Reloads the list, marks the filter choices for refresh, and drops the cached counts so the
     * info dialog refetches them.
     */
    @Override
    public void resetFilters() {
        super.reload();
        filterLoader.markRefreshPending();
        collectionInfoLoaded = false;
    }

    /**
     * Signed-out users (`memberId` -1) get no action. Members get the collection form for the
     * tapped row.
     */
    public void onPlatformItemClicked(Object object, int position) {
        if (memberId == -1) return;
        showCollectionDetail((PlatformListItem) object, position);
    }

    /**
     * Moves `requestAddPlatform` off the calling thread. Both `submitCollectionForm` and
     * `onPictureUploaded` use it.
     */
    public final void submitAddPlatformAsync(CollectionElement collectionElement, int position) {
        PlatformsFragment self = this;
        executor.execute(() -> self.requestAddPlatform(collectionElement, position));
    }

    @Override
    public void onDestroyView() {
        // These views belong to the destroyed hierarchy. Holding them would keep that hierarchy
        // alive and let `onPictureChosen` write into detached views.
        pickPictureButton = null;
        removePictureButton = null;
        pictureView = null;
        // The stored menu is dropped here; `onPrepareOptionsMenu` sets it again.
        optionsMenu = null;
        super.onDestroyView();
    }

    public final void submitAddWishlistAsync(MemberItem wishlistItem, int position) {
        PlatformsFragment self = this;
        executor.execute(() -> self.requestAddWishlist(wishlistItem, position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Oa opens the collection counts. Any other item goes to the base class.
        if (item.getItemId() == ResourceIds.Oa) {
            showCollectionInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the detail card for one list row in the overlay. Tapping the picture opens it full
     * size, and the web, image and wiki search buttons all use the platform name.
     */
    public void bindPlatformView(Object object, int position) {
        PlatformListItem item = (PlatformListItem) object;
        View view = layoutInflater.inflate(LayoutIds.D1,
                ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        ImageView imageView = view.findViewById(ResourceIds.X2);
        ImageLoader.getInstance().load(item.picture())
                .into(imageView);
        PlatformsFragment self = this;
        imageView.setOnClickListener(v -> {
            self.openPlatformPage(item, v);
        });
        AppHelpers.bindWebSearch(view.findViewById(ResourceIds.w), (Context) contextRef.get(),
                item.name(), false);
        AppHelpers.bindImageSearch(view.findViewById(ResourceIds.d1), (Context) contextRef.get(),
                item.name());
        AppHelpers.bindWikiSearch(view.findViewById(ResourceIds.qb),
                (Context) contextRef.get(), item.name());
        // The in-collection and in-wishlist markers are hidden when the row's flag is false. For
        // signed-out rows both flags keep their defaults.
        if (!item.isInCollection())
            view.findViewById(ResourceIds.S3).setVisibility(View.GONE);
        if (!item.isInWishlist())
            view.findViewById(ResourceIds.T3).setVisibility(View.GONE);
        ((TextView) view.findViewById(ResourceIds.R8)).setText(item.name());
        ((TextView) view.findViewById(ResourceIds.C8)).setText(getString(StringRes.K1,
                getString(StringRes.j0), item.constructorInfo().getName()));
        // A row without a release date hides the whole date block instead of showing an empty
        // label.
        if (item.releaseDate() == null) {
            view.findViewById(ResourceIds.M3).setVisibility(View.GONE);
        } else
            ((TextView) view.findViewById(ResourceIds.G8)).setText(getString(StringRes.K1,
                    getString(StringRes.A0), item.releaseDate()));
        // These buttons open the collection or wishlist form for the same row and position.
        view.findViewById(ResourceIds.p8)
                .setOnClickListener(v -> self.onCollectionAddClicked(item, position, v));
        view.findViewById(ResourceIds.q8)
                .setOnClickListener(v -> self.onWishlistAddClicked(item, position, v));
        // Signed-out users see the C3 block in place of B3; members see B3 only.
        if (memberId == -1) {
            view.findViewById(ResourceIds.C3).setVisibility(View.VISIBLE);
            view.findViewById(ResourceIds.B3).setVisibility(View.GONE);
        } else {
            view.findViewById(ResourceIds.C3).setVisibility(View.GONE);
            view.findViewById(ResourceIds.B3).setVisibility(View.VISIBLE);
        }
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(view);
    }

    /**
     * Opens the add-to-collection form. It first clears the picture fields from any earlier panel,
     * then binds new ones. Premium users get the pick and remove picture buttons; others get a
     * button that opens the premium screen.
     */
    public final void showCollectionDetail(PlatformListItem item, int position) {
        clearPictureViews();
        View view = layoutInflater.inflate(LayoutIds.Z,
                ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        // An ad banner is loaded into the panel's AdView.
        AdLoader.loadBanner((Context) contextRef.get(), (AdView) view.findViewById(ResourceIds.i), null, null);
        pictureView = view.findViewById(ResourceIds.W2);
        PlatformsFragment self = this;
        // A tap on the preview is ignored while a picked picture is pending; see
        // `onCollectionImageClick`.
        pictureView.setOnClickListener(v -> {
            self.onCollectionImageClick(item, v);
        });
        ImageLoader.getInstance().load(item.picture())
                .into(pictureView);
        ((TextView) view.findViewById(ResourceIds.G7)).setText(item.name());
        boolean isPremium = NetworkUtils.isPremium((Context) contextRef.get());
        View becomePremiumButton = view.findViewById(ResourceIds.D7);
        pickPictureButton = view.findViewById(ResourceIds.E7);
        removePictureButton = view.findViewById(ResourceIds.F7);
        // In the non-premium branch the pick button keeps its visibility from the layout and gets
        // no listener.
        if (isPremium) {
            becomePremiumButton.setVisibility(View.GONE);
            pickPictureButton.setVisibility(View.VISIBLE);
            pickPictureButton.setOnClickListener(v -> {
                self.launchGalleryPicker(v);
            });
            removePictureButton.setOnClickListener(v -> {
                self.onResetCollectionPicture(item, v);
            });
        } else {
            becomePremiumButton.setOnClickListener(v -> {
                self.openPremiumPage(v);
            });
        }
        // Fields are added to the container in this order, which is their order on screen. The -1
        // and null arguments start them empty.
        LinearLayout container = view.findViewById(ResourceIds.A2);
        Spinner contentSpinner = FormFieldFactory.addStateSpinner(layoutInflater, container,
                (Context) contextRef.get(), -1, false);
        Spinner prioritySpinner = FormFieldFactory.addCategorySpinner(layoutInflater, container,
                (Context) contextRef.get(), -1);
        Spinner goalSpinner = FormFieldFactory.addRatingSpinner(layoutInflater, container,
                (BaseActivity) activityRef.get(), -1, 2);
        Spinner conditionSpinner = FormFieldFactory.addFirstLevelSpinner(layoutInflater, container,
                (Context) contextRef.get(), -1, false);
        Spinner conditionBoxSpinner = FormFieldFactory.addSecondLevelSpinner(layoutInflater, container,
                (Context) contextRef.get(), -1, false);
        Spinner manualSpinner = FormFieldFactory.addThirdLevelSpinner(layoutInflater, container,
                (Context) contextRef.get(), -1, false);
        Spinner regionSpinner = FormFieldFactory.addKindSpinner(layoutInflater, container,
                (Context) contextRef.get(), -1);
        TextInputEditText purchasingDateField = FormFieldFactory.addDateFieldWithMaxToday(layoutInflater, container,
                (Context) contextRef.get(), null, true);
        TextInputEditText locationField = FormFieldFactory.addPrefilledTextField(layoutInflater, container, null);
        TextInputEditText copiesField = FormFieldFactory.addNumberField(layoutInflater, container,
                (Context) contextRef.get(), -1, true);
        TextInputEditText priceField = FormFieldFactory.addDecimalField(layoutInflater, container,
                (Context) contextRef.get(), -1.0F, true);
        TextInputEditText gamePriceField = FormFieldFactory.addRatingField(layoutInflater, container,
                (BaseActivity) activityRef.get(), -1.0F, 2, true);
        TextInputEditText commentField = FormFieldFactory.addSecondValueField(layoutInflater,
                container, null);
        TextInputEditText tagsField = FormFieldFactory.addThirdValueField(layoutInflater, container, null);
        // The content spinner and the three condition spinners are passed together to
        // `bindModeSpinner`.
        FormFieldFactory.bindModeSpinner(contentSpinner, conditionSpinner, conditionBoxSpinner, manualSpinner);
        view.findViewById(ResourceIds.H).setOnClickListener(v -> {
            self.closeAddPanel(v);
        });
        // The submit lambda captures every field, and `submitCollectionForm` reads them only when
        // tapped.
        view.findViewById(ResourceIds.E).setOnClickListener(v ->
                self.submitCollectionForm(copiesField, priceField, gamePriceField, commentField,
                        tagsField, locationField, purchasingDateField, contentSpinner, conditionSpinner,
                        conditionBoxSpinner, manualSpinner, prioritySpinner, goalSpinner,
                        regionSpinner, item, position, v));
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(view);
    }

    /**
     * Keeps the menu for later `updateOptionsMenu` calls. It adds the o5 item when search is
     * shown, or inflates the full menu otherwise.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        optionsMenu = menu;
        if (showSearchMenu)
            updateOptionsMenu();
        else setupMenu(menu);
    }

    /**
     * Wishlist counterpart of `showCollectionDetail`, with an acquisition spinner and an estimated
     * date field in place of the collection-only fields. Its close button uses `closeEditPanel`,
     * which keeps the picture fields.
     */
    public final void showWishlistDetail(PlatformListItem item, int position) {
        clearPictureViews();
        View view = layoutInflater.inflate(LayoutIds.b0,
                ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) contextRef.get(), (AdView) view.findViewById(ResourceIds.i), null, null);
        pictureView = view.findViewById(ResourceIds.W2);
        PlatformsFragment self = this;
        pictureView.setOnClickListener(v -> {
            self.onWishlistImageClick(item, v);
        });
        ImageLoader.getInstance().load(item.picture())
                .into(pictureView);
        ((TextView) view.findViewById(ResourceIds.G7)).setText(item.name());
        boolean isPremium = NetworkUtils.isPremium((Context) contextRef.get());
        View becomePremiumButton = view.findViewById(ResourceIds.D7);
        pickPictureButton = view.findViewById(ResourceIds.E7);
        removePictureButton = view.findViewById(ResourceIds.F7);
        if (isPremium) {
            becomePremiumButton.setVisibility(View.GONE);
            pickPictureButton.setVisibility(View.VISIBLE);
            pickPictureButton.setOnClickListener(v -> {
                self.launchWishlistGalleryPicker(v);
            });
            removePictureButton.setOnClickListener(v -> {
                self.onResetWishlistPicture(item, v);
            });
        } else {
            becomePremiumButton.setOnClickListener(v -> {
                self.openPremiumPageWishlist(v);
            });
        }
        LinearLayout container = view.findViewById(ResourceIds.A2);
        Spinner contentSpinner = FormFieldFactory.addStateSpinner(layoutInflater, container,
                (Context) contextRef.get(), -1, true);
        Spinner prioritySpinner = FormFieldFactory.addCategorySpinner(layoutInflater, container,
                (Context) contextRef.get(), -1);
        Spinner acquisitionSpinner = FormFieldFactory.addPrimarySpinner(layoutInflater, container,
                (Context) contextRef.get(), -1);
        Spinner regionSpinner = FormFieldFactory.addKindSpinner(layoutInflater, container,
                (Context) contextRef.get(), -1);
        // Unlike the purchasing date in the collection form, this date field is created without a
        // today limit.
        TextInputEditText estimatedDateField = FormFieldFactory.addDateField(layoutInflater, container,
                (Context) contextRef.get(), null, false);
        TextInputEditText priceField = FormFieldFactory.addAmountField(layoutInflater, container,
                (Context) contextRef.get(), -1.0F, true);
        TextInputEditText commentField = FormFieldFactory.addSecondValueField(layoutInflater,
                container, null);
        view.findViewById(ResourceIds.H).setOnClickListener(v -> {
            self.closeEditPanel(v);
        });
        view.findViewById(ResourceIds.E).setOnClickListener(v ->
                self.submitWishlistForm(priceField, commentField, contentSpinner,
                        prioritySpinner, acquisitionSpinner, regionSpinner, estimatedDateField, item,
                        position, v));
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(view);
    }

    public void setupMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    public void setupMenuItem(Menu menu, int resIdMenuItem) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, resIdMenuItem);
    }

    /**
     * Closes the filter panel, then reloads the list. `buildSearchUrl` picks up the new checked
     * values on that reload.
     */
    @Override
    public void onFiltersChanged() {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        super.reload();
    }

    /**
     * Main-thread handler for `fetchCollectionInfo`. It reads three int keys, then marks the cache
     * loaded and shows the dialog. If only the first key parses, `collectionsCount` is updated but
     * the cache stays unloaded and an error toast appears.
     */
    public final void parseCollectionInfo(String result) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        // On a null or FATAL_ERROR reply only the toast appears; the refresh indicator set by
        // `showCollectionInfo` is left as it is.
        if (result == null || result.equals("FATAL_ERROR"))
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
        else {
            try {
                JSONObject jsonResult = new JSONObject(result);
                collectionsCount = jsonResult.getInt("collections");
                membersGames = jsonResult.getInt("members_games");
                numberElements = jsonResult.getInt("number_elements");
                collectionInfoLoaded = true;
                showCollectionInfoDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the URL that `filterLoader` uses to fetch every filter choice. The member id is
        // added only for a signed-in user, and the language comes from the P1 string.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://collector.example/platforms/?getAllFilters=true");
        if (memberId != -1)
            urlBuilder.append("&memberId=").append(memberId);
        urlBuilder.append("&language=").append(getString(StringRes.P1));
        filterLoader = new RemoteListController(this, (Activity) activityRef.get(), urlBuilder.toString());
        // Both keys must be registered before `buildSearchUrl` or `bindFilterLabels` ask for their
        // values.
        filterLoader
                .registerKey(constructorsFilterKey)
                .registerKey(datesFilterKey);
        BaseActivity2 speedDialHost = (BaseActivity2) getActivity();
        // `filterLoader` already exists at this point. Without a host activity, only the
        // speed-dial setup is skipped.
        if (speedDialHost == null) return;
        SpeedDialView speedDialView = speedDialHost.getSpeedDialView();
        // These item ids must match the ids tested in `onSpeedDialAction`. All three items share
        // the same colours.
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.S1, DrawableIds.g)
                .setLabel(StringRes.D6)
                .setContentDescription(StringRes.D6)
                .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.b))
                .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.a))
                .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.b))
                .create());
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.O1, DrawableIds.d)
                .setLabel(StringRes.f1)
                .setContentDescription(StringRes.f1)
                .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.b))
                .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.a))
                .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.b))
                .create());
        // The add-custom-platform action is offered only to signed-in members, matching
        // `submitCustomPlatformName`, which sends member credentials.
        if (memberId != -1)
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.Q1, DrawableIds.b)
                    .setLabel(StringRes.R2)
                    .setContentDescription(StringRes.R2)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.b))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.a))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.b))
                    .create());
        PlatformsFragment self = this;
        speedDialView.setOnActionSelectedListener(actionItem -> self.onSpeedDialAction(actionItem));
    }

    /**
     * Base URL for autocomplete. The member id is appended only when signed in.
     */
    @Override
    public String getSuggestUrlBase() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://collector.example/platforms/?autoCompletion=true");
        if (memberId != -1)
            urlBuilder.append("&memberId=").append(memberId);
        return urlBuilder.toString();
    }

    /**
     * Runs on `executor` and blocks on the GET. The reply goes to `parseCollectionInfo` on the
     * main thread.
     */
    public final void fetchCollectionInfo() {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://collector.example/platforms/?getCollectionInformation=true");
        if (memberId != -1)
            urlBuilder.append("&memberId=").append(memberId);
        String url = urlBuilder.toString();
        final String result = UrlBuilder.fetch(url);
        PlatformsFragment self = this;
        mainHandler.post(() -> self.parseCollectionInfo(result));
    }

    /**
     * Shows the row's remote picture through the host.
     */
    public final void openPlatformPage(PlatformListItem item, View v) {
        ((MainActivityHost) activityRef.get()).showPhoto(item.picture());
    }

    public final void onCollectionAddClicked(PlatformListItem item, int position, View v) {
        showCollectionDetail(item, position);
    }

    public final void onWishlistAddClicked(PlatformListItem item, int position, View v) {
        showWishlistDetail(item, position);
    }

    /**
     * Stores the flag for `onPrepareOptionsMenu` and shows or hides this fragment's options menu.
     */
    @Override
    public void onOwnedModeChanged(boolean visible) {
        showSearchMenu = visible;
        setHasOptionsMenu(visible);
    }

    /**
     * While a picked picture is pending, the preview shows the local bitmap, so opening
     * `item.picture()` full size is skipped.
     */
    public final void onCollectionImageClick(PlatformListItem item, View v) {
        if (pendingPicture != null) return;
        ((MainActivityHost) activityRef.get()).showPhoto(item.picture());
    }

    /**
     * Asks for any image through a chooser. The pick returns through `imagePickerLauncher` to
     * `onPictureChosen`. A failure to launch shows a fixed English toast.
     */
    public final void launchGalleryPicker(View v) {
        try {
            Intent intent = new Intent().setType("image/*")
                    .setAction(Intent.ACTION_GET_CONTENT);
            imagePickerLauncher.send(Intent.createChooser(intent, getString(StringRes.o)));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Drops the picked picture and reloads the server picture into the preview. The next submit
     * then sends no upload.
     */
    public final void onResetCollectionPicture(PlatformListItem item, View v) {
        pendingPicture = null;
        ImageLoader.getInstance().load(item.picture())
                .into(pictureView);
        removePictureButton.setVisibility(View.GONE);
        pickPictureButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the premium screen and closes the overlay panel behind it.
     */
    public final void openPremiumPage(View v) {
        startActivity(new Intent(contextRef.get(), BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /**
     * Uses the menu stored by `onPrepareOptionsMenu`, so it depends on that having run since the
     * view was created.
     */
    @Override
    public void updateOptionsMenu() {
        setupMenuItem(optionsMenu, ResourceIds.o5);
    }

    /**
     * Main-thread handler for a collection picture upload. The bare status texts and the null
     * reply each show an error toast, and no add request is sent. Otherwise the reply must be a
     * JSON array such as ["OK", n]; n is stored with `setNote` and the add request starts.
     */
    public final void onPictureUploaded(int position, String result, CollectionElement element) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        if (items.size() <= position) return;
        if (result == null) {
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
            return;
        }
        switch (result) {
            // "ERROR_MOVE_PICTURE" and "FATAL_ERROR" share one toast; `break` then leaves the
            // switch, like the `return` in the other cases.
            case "ERROR_MOVE_PICTURE":
            case "FATAL_ERROR":
                AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
                break;
            case "NOT_AN_IMAGE":
                AppHelpers.showErrorToast(contextRef.get(), StringRes.V0);
                return;
            case "TOO_HEAVY":
                AppHelpers.showErrorToast(contextRef.get(), StringRes.R0);
                return;
            default:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // An array whose first entry is not "OK" does nothing, with no toast.
                    if (jsonArray.getString(0).equals("OK")) {
                        element.setNote(jsonArray.getString(1));
                        submitAddPlatformAsync(element, position);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
                    return;
                }
        }
    }

    /**
     * Runs on `executor`. It reads `pendingPicture` when it runs, which is why
     * `submitCollectionForm` leaves it set in the upload branch. The member id preference defaults
     * to 0 and the password preference to null.
     */
    public final void uploadPicture(CollectionElement collectionElement, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String url = "https://collector.example/platforms-collection/";
        String result = UrlBuilder.uploadPicture(url, preferences.getInt(
                getString(StringRes.y5), 0),
                preferences.getString(getString(StringRes.V5), null),
                pendingPicture, "uploadPlatformPicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("platformId", Integer.toString(collectionElement.getType()))});
        PlatformsFragment self = this;
        mainHandler.post(() -> {
            self.onPictureUploaded(position, result, collectionElement);
        });
    }

    /**
     * Looks up the two count labels in the overlay container, so the filter panel must already be
     * added there.
     */
    @Override
    public void bindFilterLabels() {
        View panel = ((MainActivityHost) activityRef.get()).getOverlayContainer();
        filterLoader.updateCountView(constructorsFilterKey,
                (TextView) panel.findViewById(ResourceIds.Z1));
        filterLoader.updateCountView(datesFilterKey, (TextView) panel.findViewById(ResourceIds.c2));
    }

    /**
     * Collects the collection form into a CollectionElement and sends it, uploading a pending
     * picture first. The overlay and keyboard close at once, and request results arrive later as
     * toasts or list changes.
     */
    public final void submitCollectionForm(TextInputEditText copiesField,
            TextInputEditText priceField,
            TextInputEditText gamePriceField,
            TextInputEditText commentField,
            TextInputEditText tagsField,
            TextInputEditText acquisitionLocationField,
            TextInputEditText purchasingDateField,
            Spinner contentSpinner,
            Spinner conditionSpinner,
            Spinner conditionBoxSpinner,
            Spinner manualSpinner,
            Spinner prioritySpinner,
            Spinner goalSpinner,
            Spinner regionSpinner,
            PlatformListItem item,
            int position,
            View view) {
        // Defaults are used when a field is empty or unparseable: 1 copy, and -1 for both prices.
        // For example, copies "3" gives 3, "abc" is swallowed and stays 1, and price "12.5" gives
        // 12.5.
        int copies = 1;
        float price = -1, estimatedGamePrice = -1;
        if (!copiesField.getText().toString().isEmpty())
            try {
                copies = Integer.parseInt(copiesField.getText().toString());
            } catch (Exception ignored) {
            }
        if (!priceField.getText().toString().isEmpty())
            try {
                price = Float.parseFloat(priceField.getText().toString());
            } catch (Exception ignored) {
            }
        if (!gamePriceField.getText().toString().isEmpty())
            try {
                estimatedGamePrice = Float.parseFloat(gamePriceField.getText().toString());
            } catch (Exception ignored) {
            }
        String acquisitionLocation = acquisitionLocationField.getText().toString().isEmpty() ? null : acquisitionLocationField.getText().toString();
        // Empty tags become null; otherwise duplicate entries are removed first.
        String tags = tagsField.getText().toString().isEmpty() ? null : FormFieldFactory.removeDuplicateEntries(tagsField.getText().toString());
        String comment = commentField.getText().toString().isEmpty() ? null : commentField.getText().toString();
        String purchasingDate = purchasingDateField.getText().toString().isEmpty() ? null : purchasingDateField.getText().toString();
        // A Spinner with no selection returns null from `getSelectedItem`, so each spinner falls
        // back to its first entry.
        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();
        if (content == null) content = (CategoryOption) contentSpinner.getItemAtPosition(0);
        ConditionOption condition = (ConditionOption) conditionSpinner.getSelectedItem();
        if (condition == null) condition = (ConditionOption) conditionSpinner.getItemAtPosition(0);
        ConditionOption conditionBox = (ConditionOption) conditionBoxSpinner.getSelectedItem();
        if (conditionBox == null) conditionBox = (ConditionOption) conditionBoxSpinner.getItemAtPosition(0);
        ConditionOption conditionManual = (ConditionOption) manualSpinner.getSelectedItem();
        if (conditionManual == null) conditionManual = (ConditionOption) manualSpinner.getItemAtPosition(0);
        PriorityOption priority = (PriorityOption) prioritySpinner.getSelectedItem();
        if (priority == null) priority = (PriorityOption) prioritySpinner.getItemAtPosition(0);
        GoalOption goal = (GoalOption) goalSpinner.getSelectedItem();
        if (goal == null) goal = (GoalOption) goalSpinner.getItemAtPosition(0);
        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();
        if (region == null) region = (RegionOption) regionSpinner.getItemAtPosition(0);
        // The row's display data is copied into the element. `setNote(null)` means no uploaded
        // picture until `onPictureUploaded` sets one.
        CollectionElement collectionElement = new CollectionElement.ElementBuilder()
                .setListener(new ElementData.ElementDataBuilder()
                .releaseDate(item.releaseDate())
                .id(item.id())
                .constructorInfo(item.constructorInfo())
                .name(item.name())
                .numberOwners(item.numberOwners())
                .picture(item.picture()))
                .setName(comment)
                .setSubtitle(tags)
                .setMode(copies)
                .setNote(null)
                .setHeader(condition)
                .setFooter(conditionBox)
                .setBadge(conditionManual)
                .setMedia(content)
                .setLayout(priority)
                .setStyle(region)
                .setTag(acquisitionLocation)
                .setColors(goal)
                .setScale(price)
                .setRating(estimatedGamePrice)
                .setTitleText(purchasingDate)
                .build((Context) contextRef.get());
        // With a picture pending, a toast is shown and the upload runs first; `onPictureUploaded`
        // sends the add request after it. The picture fields are not cleared in this branch,
        // because `uploadPicture` reads `pendingPicture` later on the executor thread.
        if (pendingPicture != null) {
            AppHelpers.showToast(contextRef.get(), StringRes.x6);
            PlatformsFragment self = this;
            executor.execute(() -> {
                self.uploadPicture(collectionElement, position);
            });
        } else {
            submitAddPlatformAsync(collectionElement, position);
            // No picture waits for an upload, so the closed panel's views are dropped; its
            // local bitmap is no longer needed.
            clearPictureViews();
        }
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
    }

    /**
     * Same rule as `onCollectionImageClick`, for the wishlist panel.
     */
    public final void onWishlistImageClick(PlatformListItem item, View v) {
        if (pendingPicture != null) return;
        ((MainActivityHost) activityRef.get()).showPhoto(item.picture());
    }

    /**
     * Same picker as `launchGalleryPicker`; the result also goes to `onPictureChosen`.
     */
    public final void launchWishlistGalleryPicker(View v) {
        try {
            Intent intent = new Intent().setType("image/*")
                    .setAction(Intent.ACTION_GET_CONTENT);
            imagePickerLauncher.send(Intent.createChooser(intent, getString(StringRes.o)));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Same reset as `onResetCollectionPicture`, for the wishlist panel.
     */
    public final void onResetWishlistPicture(PlatformListItem item, View v) {
        pendingPicture = null;
        ImageLoader.getInstance().load(item.picture())
                .into(pictureView);
        removePictureButton.setVisibility(View.GONE);
        pickPictureButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the filter panel with the total element count and two buttons for the constructors and
     * dates choice lists. It returns without doing anything once the fragment is no longer usable.
     */
    @Override
    public void showFilterDialog() {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        // This stops the indicator that `refreshPlatformList` started while the choices were
        // loading.
        swipeRefresh.setRefreshing(false);
        View panelView = layoutInflater.inflate(LayoutIds.a0,
                ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) contextRef.get(), (AdView) panelView.findViewById(ResourceIds.i), null, null);
        ((TextView) panelView.findViewById(ResourceIds.e2)).setText(getString(StringRes.O1,
                getString(StringRes.S2), totalElements));
        PlatformsFragment self = this;
        panelView.findViewById(ResourceIds.U)
                .setOnClickListener(v -> {
                    self.selectConstructorsFilter(v);
                });
        panelView.findViewById(ResourceIds.Y)
                .setOnClickListener(v -> {
                    self.selectDatesFilter(v);
                });
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(panelView);
        bindFilterLabels();
    }

    /**
     * Builds the paged search URL. Only the query goes through `Uri.encode`; the checked filter
     * values are appended as `filterLoader` returns them. Offset and limit come from the base
     * class's paging state, and sort from `sortSelector`.
     */
    @Override
    public String buildSearchUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://collector.example/platforms/?getElementsAndPages=true");
        if (memberId != -1)
            urlBuilder.append("&memberId=").append(memberId);
        return urlBuilder
                .append("&query=").append(Uri.encode(pendingQuery))
                .append("&dates=").append(filterLoader.getCheckedValues(datesFilterKey))
                .append("&constructors=").append(filterLoader.getCheckedValues(constructorsFilterKey))
                .append("&offset=").append(offset)
                .append("&sort=").append(sortSelector.getSort())
                .append("&limit=").append(limit).toString();
    }

    /**
     * Wishlist copy of `openPremiumPage`.
     */
    public final void openPremiumPageWishlist(View v) {
        startActivity(new Intent(contextRef.get(), BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /**
     * Wishlist counterpart of `onPictureUploaded`. It handles the same status texts, and on ["OK",
     * n] it stores n as the uploaded picture and starts the wishlist add.
     */
    public final void onWishlistPictureUploaded(int position, String result, MemberItem wishlistItem) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        if (items.size() <= position) return;
        if (result == null) {
            AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
            return;
        }
        switch (result) {
            case "ERROR_MOVE_PICTURE":
            case "FATAL_ERROR":
                AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
                break;
            case "NOT_AN_IMAGE":
                AppHelpers.showErrorToast(contextRef.get(), StringRes.V0);
                return;
            case "TOO_HEAVY":
                AppHelpers.showErrorToast(contextRef.get(), StringRes.R0);
                return;
            default:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.getString(0).equals("OK")) {
                        wishlistItem.setUploadedPicture(jsonArray.getString(1));
                        submitAddWishlistAsync(wishlistItem, position);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showErrorToast(contextRef.get(), StringRes.Y0);
                    return;
                }
        }
    }

    /**
     * Runs on `executor` and reads `pendingPicture` when it runs. It sends the same action name
     * and platform id as `uploadPicture`, plus an isWishlist=true parameter.
     */
    public final void uploadWishlistPicture(MemberItem wishlistItem, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        String url = "https://collector.example/platforms-collection/";
        String result = UrlBuilder.uploadPicture(url, preferences.getInt(
                getString(StringRes.y5), 0),
                preferences.getString(getString(StringRes.V5), null),
                pendingPicture, "uploadPlatformPicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("platformId", Integer.toString(wishlistItem.getType())),
                        new UrlBuilder.HttpParam("isWishlist", "true")});
        PlatformsFragment self = this;
        mainHandler.post(() -> {
            self.onWishlistPictureUploaded(position, result, wishlistItem);
        });
    }

    /**
     * Collects the wishlist form into a MemberItem and sends it, uploading a pending picture
     * first. The price defaults to -1 when empty or unparseable, and empty text fields become
     * null.
     */
    public final void submitWishlistForm(TextInputEditText priceField,
            TextInputEditText commentField,
            Spinner contentSpinner,
            Spinner prioritySpinner,
            Spinner acquisitionSpinner,
            Spinner regionSpinner,
            TextInputEditText estimatedDateField,
            PlatformListItem item,
            int position,
            View view) {
        float price = -1;
        if (!priceField.getText().toString().isEmpty())
            try {
                price = Float.parseFloat(priceField.getText().toString());
            } catch (Exception ignored) {
            }
        String comment = commentField.getText().toString().isEmpty() ? null : commentField.getText().toString();
        // Each spinner falls back to its first entry when nothing is selected, as in
        // `submitCollectionForm`.
        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();
        if (content == null) content = (CategoryOption) contentSpinner.getItemAtPosition(0);
        PriorityOption priority = (PriorityOption) prioritySpinner.getSelectedItem();
        if (priority == null) priority = (PriorityOption) prioritySpinner.getItemAtPosition(0);
        AcquisitionOption acquisition = (AcquisitionOption) acquisitionSpinner.getSelectedItem();
        if (acquisition == null) acquisition = (AcquisitionOption) acquisitionSpinner.getItemAtPosition(0);
        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();
        if (region == null) region = (RegionOption) regionSpinner.getItemAtPosition(0);
        String estimatedDate = estimatedDateField.getText().toString().isEmpty() ? null : estimatedDateField.getText().toString();
        MemberItem wishlistItem = new MemberItem.Builder()
                .setPlatform(new ElementData.ElementDataBuilder()
                        .releaseDate(item.releaseDate())
                        .id(item.id())
                        .constructorInfo(item.constructorInfo())
                        .name(item.name())
                        .numberOwners(item.numberOwners())
                        .picture(item.picture()))
                .setComment(comment)
                .setEstimatedDate(estimatedDate)
                .setContent(content)
                .setRegion(region)
                .setAcquisition(acquisition)
                .setPrice(price)
                .setPriority(priority)
                .build();
        // Unlike the collection form, neither branch clears the picture fields; the next detail
        // panel does that.
        if (pendingPicture != null) {
            AppHelpers.showToast(contextRef.get(), StringRes.x6);
            PlatformsFragment self = this;
            executor.execute(() -> {
                self.uploadWishlistPicture(wishlistItem, position);
            });
        } else submitAddWishlistAsync(wishlistItem, position);
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
    }

    /**
     * Runs before `onCreate`. It opens the private preferences file named by m5 and reads the
     * member id from y5. A missing id gives -1, the signed-out value tested throughout this class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = context.getSharedPreferences(getString(StringRes.m5), Context.MODE_PRIVATE);
        memberId = preferences.getInt(getString(StringRes.y5), -1);
        // The picker callback is set up here, during attach, before either gallery button can
        // launch it.
        imagePickerLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onPictureChosen(result);
                });
    }
}
