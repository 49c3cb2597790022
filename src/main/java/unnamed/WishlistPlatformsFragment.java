/*
 * Shows a member's platform wishlist and lets them open a detail panel for an entry to edit,
 * delete or move it into their collection, and upload a picture for it. Each server action follows
 * one path: a main-thread handler builds the request data, the executor runs a blocking POST, and
 * mainHandler posts the response to a handle method. That method re-checks that the fragment is
 * attached and the index is in range before it touches items. The edit panel shares state through
 * fields set when it opens and read when it saves.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.PlatformsWishlistSettingsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * View the member's wishlist platforms
 */

public class WishlistPlatformsFragment extends WishlistFragment2 implements OptionsMenuHost {
    /**
     * Last menu passed to onCreateOptionsMenu or onPrepareOptionsMenu; cleared in onDestroyView.
     */
    public Menu optionsMenu;
    /**
     * Set by onOwnedModeChanged; decides whether onPrepareOptionsMenu applies changes to the
     * current menu or inflates it afresh.
     */
    public boolean menuEnabled = true;
    /**
     * Labels of the open edit panel; which one is visible depends on whether the entry has an
     * uploaded picture.
     */
    public TextView addPictureView = null, changePictureView = null;
    /**
     * Resized bitmap picked from the gallery and not yet uploaded; when non-null, saving uploads
     * it before sending the update request.
     */
    public Bitmap pendingPicture = null;
    public ImageView pictureView = null;
    /**
     * Same array object as the open panel's picture holder, so saveWishlistPlatform sees a removal
     * made by onRemovePictureClick.
     */
    private String[] editPanelPicture = null;
    /**
     * Registered in onAttach; the gallery launcher returns to onPictureSelected and the settings
     * launcher to onSettingsResult.
     */
    public MessageSender
            galleryLauncher, settingsLauncher;
    public final BroadcastReceiver wishlistAddedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the inherited loading flag is set are dropped, not
            // queued.
            if (!isActive(WishlistPlatformsFragment.this)) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals("PLATFORM_WISHLIST_ADDED") &&
                            intent.getExtras() != null && intent.hasExtra("PLATFORM")) {
                        // The extra is cast to MemberItem; an extra of another type would throw
                        // ClassCastException here.
                        MemberItem t = (MemberItem) intent.getExtras().get("PLATFORM");
                        onPlatformAdded(WishlistPlatformsFragment.this, t);
                    }
                }
            }
        }
    };

    @Override
    public void onItemSelected(Object item, int index) {
        MemberItem t = (MemberItem) item;
        // The delete, edit and move buttons of the detail view each capture this entry and the
        // index it had when selected.
        View view = DetailViewFactory.createDetailView(t, (MainActivityHost) activityRef.get(), 3);

        view.findViewById(ResourceIds.DELETE_BUTTON).setOnClickListener((View v) -> {
            onDeleteClick(t, index, v);
        });

        view.findViewById(ResourceIds.EDIT_BUTTON).setOnClickListener((View v) -> {
            onEditClick(t, index, v);
        });
        view.findViewById(ResourceIds.MOVE_TO_COLLECTION_BUTTON).setOnClickListener((View v) -> {
            prepareMoveToCollection(t, index, v);
        });

        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(view);
    }

    /**
     * Runs on the executor: posts the move request and waits for it, then hands the raw response
     * to handleMoveResult. Does nothing when the fragment is detached.
     */
    public final void movePlatformToCollection(
            MemberItem t,
            CollectionElement newItem,
            int index
    ) {
        if (!AppHelpers.isDetached(this, contextRef))
        {
            // Only the comment is URI-encoded; ids and price are appended as they are.
            String serverResult = UrlBuilder.post("https://catalog.example/platforms-wishlist/",
                    "movePlatformToCollection=true&memberId=" + memberId + "&requestFromApp=true&" +
                            "platformWishlistId=" + t.getWishlistId() + "&memberPass=" +
                            AppHelpers.getMemberPass(((Context) contextRef.get())) + "&" +
                            "platformId=" +
                            newItem.getType() +
                            "&price=" + newItem.getScale() + "&contentId=" + newItem.getMedia().getId() +
                            "&regionId=" + newItem.getStyle().getId() +
                            "&comment=" + Uri.encode(newItem.getName()));

            // The result goes back to the main thread because handling it changes the list and
            // shows toasts.
            mainHandler.post(() ->
                    handleMoveResult(index, serverResult, newItem));
        }
    }

    public final void prepareMoveToCollection(MemberItem t, int index, View v) {
        // Copies the wishlist entry into a collection element, carrying price, comment, content,
        // region and uploaded picture across, and dates it today in year-month-day form.
        CollectionElement newItem = new CollectionElement.ElementBuilder()
                .setListener(new ElementData.ElementDataBuilder()
                        .constructorInfo(t.getInfo())
                        .id(t.getType())
                        .numberOwners(t.getCount())
                        .name(t.getLabel())
                        .releaseDate(t.getKey())
                        .picture(t.getPicture()))
                .setName(t.getComment())
                .setScale(t.getPrice())
                .setTitleText(new SimpleDateFormat("yyyy-MM-dd",
                        new Locale("US")).format(Calendar.getInstance().getTime()))
                .setMedia(t.getContent())
                .setStyle(t.getRegion())
                .setNote(t.getUploadedPicture())
                .build((Context) contextRef.get());

        // The blocking network call is kept off the main thread by running it on the executor.
        executor.execute(() -> movePlatformToCollection(t, newItem, index));
    }

    /**
     * Main-thread handler for the move response: null or FATAL_ERROR shows an error, and anything
     * else is read as a JSON array with the status first and an integer sort order second.
     */
    public final void handleMoveResult(final int index, final String serverResult, CollectionElement newItem) {
        if (!AppHelpers.isDetached(this, contextRef)) {
            // The list may have shrunk while the request ran; an index past the end drops the
            // result without a message.
            if (items.size() > index) {
                if (serverResult == null || serverResult.equals("FATAL_ERROR")) {
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.STRING_ERROR);
                    return;
                }

                try {
                    JSONArray json = new JSONArray(serverResult);
                    // Trace: for ["OK",12] the element gets sort order 12, is broadcast as
                    // PLATFORM_ADDED, and the wishlist entry at index is removed. TROPHEE does the
                    // same plus a toast; any other status does nothing.
                    if (json.getString(0).equals("OK") || json.getString(0).equals("TROPHEE")) {
                        newItem.setSortOrder(json.getInt(1));
                        LocalBroadcastManager.getInstance((Context) activityRef.get())
                                .sendBroadcast(new Intent("PLATFORM_ADDED")
                                        .putExtra("PLATFORM", newItem));
                        if (json.getString(0).equals("TROPHEE")) {
                            AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_CONNECTION_ERROR_TROPHEE);

                        }
                        // Passing OK reuses the delete path to drop the moved entry from this
                        // list.
                        handleRemoveResult("OK", index);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_ERROR);
                }
            }
        }
    }

    @Override
    public void onItemClicked(Object item, int index) {
        // Tapping a row goes straight to the edit panel, skipping the detail view.
        showEditPanel((MemberItem) item, index);
    }

    public final void onDeleteClick(MemberItem t, int index, View v) {
        showDeleteConfirm(t, index);
    }

    public final void onEditClick(MemberItem t, int index, View v) {
        showEditPanel(t, index);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Mode 0 is Context.MODE_PRIVATE; memberId becomes -1 when no id was saved.
        prefs = context.getSharedPreferences(getString(StringRes.STRING_SHARED_PREFS), 0);
        memberId = prefs.getInt(getString(StringRes.STRING_KEY_MEMBER_ID), -1);
        // Registering both launchers here means they exist before any click in the fragment can
        // send an intent through them.
        galleryLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(),
                result -> onPictureSelected((ActivityResult) result));
        settingsLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(),
                result -> onSettingsResult((ActivityResult) result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleRes = StringRes.VALUE_DATE_ADDED;
        fabEnabled = true;

        // Restores the saved sort order, defaulting to date_added_desc; it relies on prefs being
        // set in onAttach, which runs before onCreate.
        String sortOrder = prefs.getString(getString(StringRes.STRING_KEY_SORT_ORDER), "date_added_desc");
        sortController.setSort(sortOrder);
    }

    /**
     * Reads element 0 when clicked, so after a removal in the same panel the platform's own
     * picture is shown.
     */
    public final void onPictureClick(String[] uploadedPicture, MemberItem t, View v) {
        // Shows the uploaded picture if there is one, else the platform's own picture
        if (uploadedPicture[0] != null) {
            ((MainActivityHost) activityRef.get()).showPhoto(uploadedPicture[0]);
        }
        else {
            ((MainActivityHost) activityRef.get()).showPhoto(t.getPicture());
        }
    }

    /**
     * Asks for any image type through a chooser; any exception while sending becomes a toast
     * instead of a crash.
     */
    private void openGallery(View v) {
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                galleryLauncher.send(Intent.createChooser(intent, getString(StringRes.STRING_SELECT_PICTURE)));
            } catch (Exception e) {
                AppHelpers.showToast((Context) contextRef.get(), "No gallery app found");
            }
    }

    /**
     * Clears both the pending bitmap and the shared holder, so a later save neither uploads nor
     * keeps a picture, and shows the add label again.
     */
    public final void onRemovePictureClick(String[] uploadedPicture, MemberItem t, View v) {
        pendingPicture = null;
        uploadedPicture[0] = null;
        ImageLoader.get().load(t.getPicture()).into(pictureView);
        changePictureView.setVisibility(View.GONE);
        addPictureView.setVisibility(View.VISIBLE);
    }

    private void openPremiumActivity(View v) {
        startActivity(new Intent((Context) contextRef.get(),
                BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    private void dismissHiddenPanel(View v) {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard(((BaseActivity) activityRef.get()));
    }

    private void onPictureSelected(ActivityResult result) {
        // Uses the result only when it is RESULT_OK, carries a content URI, the panel's image view
        // still exists and the fragment is attached.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent resultData = result.getData();
            if (pictureView != null && !AppHelpers.isDetached(this, contextRef) && activityRef.get() != null) {
                if (resultData != null) {
                    if (resultData.getData() != null) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(
                                    ((MainActivityHost) activityRef.get()).getContentResolver()
                                            .openInputStream(resultData.getData()));
                            // A null result from resizing shows an error and leaves the panel as
                            // it was.
                            pendingPicture = BitmapUtils.resize(bitmap);

                            if (pendingPicture == null) {
                                AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_ERROR);
                                return;
                            }
                            pictureView.setImageBitmap(pendingPicture);
                            if (addPictureView != null && changePictureView != null) {
                                addPictureView.setVisibility(View.GONE);
                                changePictureView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_ERROR);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the executor; sends the delete request and posts the raw response to
     * handleDeleteResponse.
     */
    public final void deletePlatformRequest(
            MemberItem t,
            int index
    ) {
        if (!AppHelpers.isDetached(this, contextRef))
        {
            String serverResult = UrlBuilder.post("https://catalog.example/platforms-wishlist/",
                    "deletePlatform=true&platformWishlistId=" +
                            t.getWishlistId() + "&memberId=" +
                            memberId + "&memberPass=" +
                            AppHelpers.getMemberPass(((Context) contextRef.get())));

            mainHandler.post(() -> handleDeleteResponse(index, serverResult));
        }
    }

    public final void showDeleteConfirm(MemberItem t, int index) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        // When createDialogBuilder gives null, no dialog is shown and nothing is deleted.
        if (builder == null) {
            return;
        }
        builder.setMessage(getString(StringRes.STRING_DELETE_CONFIRMATION, t.getLabel()))
                .setPositiveButton(StringRes.STRING_DELETE, (DialogInterface dialog, int which) ->
                        onDeleteConfirmed(t, index, dialog, which))
                .setNegativeButton(StringRes.STRING_CANCEL, (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                }).show();
    }

    public final void onDeleteConfirmed(MemberItem t, int index, DialogInterface dialog, int which) {
        // The delete request is queued only from the confirm button.
        executor.execute(() -> deletePlatformRequest(t, index));
    }

    /**
     * The response string goes unchanged to the inherited handleRemoveResult, which interprets it.
     */
    private void handleDeleteResponse(final int index, final String serverResult) {
        if (!AppHelpers.isDetached(this, contextRef)) {
            if (items.size() > index) {
                handleRemoveResult(serverResult, index);
            }
        }
    }

    /**
     * Builds the edit panel for one entry, wires its picture, premium and form controls, and
     * replaces whatever the hidden panel held.
     */
    public final void showEditPanel(final MemberItem t, int index) {
        View v = layoutInflater
                .inflate(LayoutIds.EDIT_WISHLIST_PLATFORM, ((MainActivityHost) activityRef
                        .get()).getOverlayContainer(), false);

        AdLoader.loadBanner((Context) contextRef.get(), (AdView) v.findViewById(ResourceIds.AD_VIEW), null, null);
        // Single-element array so the click handlers can share and reset the picture
        final String[] imageUrl = {t.getUploadedPicture()};
        // Exposed through the field so saveWishlistPlatform reads the holder of this panel;
        // opening another panel replaces it.
        editPanelPicture = imageUrl;
        // A bitmap picked in an earlier panel must not be uploaded for this entry.
        pendingPicture = null;
        pictureView = v.findViewById(ResourceIds.PICTURE_IMAGE);
        if (t.getUploadedPicture() != null) {
            ImageLoader.get().load(t.getUploadedPicture())
                    .into(pictureView);
        }
        else {
            ImageLoader.get().load(t.getPicture()).into(pictureView);
        }
        pictureView.setOnClickListener((View view) -> onPictureClick(imageUrl, t, view));

        ((TextView) v.findViewById(ResourceIds.NAME_TEXT)).setText(
                t.getLabel());

        TextView noPictureView = v.findViewById(ResourceIds.PREMIUM_TEXT);
        addPictureView = v.findViewById(ResourceIds.ADD_PICTURE_TEXT);
        changePictureView = v.findViewById(ResourceIds.CHANGE_PICTURE_TEXT);

        // When isPremium is true the picture controls are wired; otherwise the premium text opens
        // BecomePremiumActivity.
        if (NetworkUtils.isPremium((Context) contextRef.get())) {
            noPictureView.setVisibility(View.GONE);
            if (t.getUploadedPicture() != null) {
                changePictureView.setVisibility(View.VISIBLE);
                addPictureView.setVisibility(View.GONE);
            }
            else {
                // Only the add label is switched on here; the change label keeps the visibility
                // set by the layout.
                addPictureView.setVisibility(View.VISIBLE);
            }
            addPictureView.setOnClickListener((View view) -> openGallery(view));
            // The change label removes the picture rather than choosing a new one; the add label
            // opens the gallery.
            changePictureView.setOnClickListener((View view) ->
                    onRemovePictureClick(imageUrl, t, view));
        }
        else {
            noPictureView.setOnClickListener((View view) -> openPremiumActivity(view));
        }

        LinearLayout formLayout = (LinearLayout) v.findViewById(ResourceIds.FORM_LAYOUT);

        // Each spinner is preselected with the entry's current id, and the date, amount and
        // comment fields are prefilled the same way.
        Spinner content = FormFieldFactory.addStateSpinner(layoutInflater, formLayout, (Context) contextRef
                .get(), t.getContent().getId(), false);

        Spinner region = FormFieldFactory.addKindSpinner(layoutInflater, formLayout, (Context) contextRef.get(),
                t.getRegion()
                        .getId());

        Spinner acquisition = FormFieldFactory.addPrimarySpinner(layoutInflater, formLayout, (Context) contextRef.get(), t.getAcquisition().getId());

        Spinner priority = FormFieldFactory.addCategorySpinner(layoutInflater, formLayout, (Context) contextRef
                .get(), t.getPriority().getId());

        TextInputEditText date = FormFieldFactory.addDateField(layoutInflater, formLayout, (Context) contextRef.get(), t.getEstimatedDate(),
                false);

        TextInputEditText price = FormFieldFactory.addAmountField(layoutInflater, formLayout, (Context) contextRef.get(),
                t.getPrice(), false);

        TextInputEditText comment = FormFieldFactory.addSecondValueField(layoutInflater, formLayout, t.getComment());

        v.findViewById(ResourceIds.CANCEL_BUTTON).setOnClickListener((View view) -> dismissHiddenPanel(view));
        v.findViewById(ResourceIds.SAVE_BUTTON).setOnClickListener((View view) -> {
            saveWishlistPlatform(price, comment, content, region, acquisition, priority, date, t, index, view);
        });
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(v);
    }

    /**
     * Reads the form into a new entry that keeps the platform data and wishlist id, then uploads
     * the pending picture first or sends the update at once. The overlay closes in both cases
     * without waiting for the server.
     */
    public final void saveWishlistPlatform(
            final TextInputEditText price, final TextInputEditText comment,
            Spinner content, Spinner region, Spinner acquisition,
            Spinner priority, final TextInputEditText date,
            MemberItem t, final int index, View v) {
        float finalPrice;
        // An empty or unparsable price becomes -1: "" and "abc" both give -1, while "12.5" gives
        // 12.5.
        if (!Objects.requireNonNull(price.getText()).toString().isEmpty()) {
            try {
                finalPrice = Float.parseFloat(price.getText().toString());
            } catch (Exception e) {
                finalPrice = -1;
            }
        } else {
            finalPrice = -1;
        }
        // Empty comment and date fields become null rather than empty strings.
        final String finalComment = !Objects.requireNonNull(comment.getText()).toString().isEmpty() ? comment.getText().toString() : null;
        // With nothing selected, each spinner falls back to its first item.
        CategoryOption contentOption = ((CategoryOption) content.getSelectedItem()) != null ?
                (CategoryOption) content.getSelectedItem() :
                (CategoryOption) content.getItemAtPosition(0);
        RegionOption regionOption = ((RegionOption) region.getSelectedItem()) != null ?
                (RegionOption) region.getSelectedItem() : (RegionOption) region.getItemAtPosition(0);
        AcquisitionOption acquisitionOption = ((AcquisitionOption) acquisition.getSelectedItem()) != null ?
                (AcquisitionOption) acquisition.getSelectedItem() :
                (AcquisitionOption) acquisition.getItemAtPosition(0);
        PriorityOption priorityOption = ((PriorityOption) priority.getSelectedItem()) != null ?
                (PriorityOption) priority.getSelectedItem() : (PriorityOption) priority.getItemAtPosition(0);
        final String finalDate = !Objects.requireNonNull(date.getText()).toString().isEmpty() ? date.getText().toString() : null;

        // The uploaded picture kept in the edit panel is carried over, so an update without a new
        // upload keeps it unless it was removed.
        MemberItem modelItem = new MemberItem.Builder()
                .setPlatform(new ElementData.ElementDataBuilder()
                        .constructorInfo(t.getInfo())
                        .id(t.getType())
                        .numberOwners(t.getCount())
                        .name(t.getLabel())
                        .releaseDate(t.getKey())
                        .picture(t.getPicture()))
                .setEstimatedDate(finalDate)
                .setComment(finalComment)
                .setPrice(finalPrice)
                .setWishlistId(t.getWishlistId())
                .setAcquisition(acquisitionOption)
                .setContent(contentOption)
                .setPriority(priorityOption)
                .setRegion(regionOption)
                .build();
        modelItem.setUploadedPicture(editPanelPicture[0]);

        // With a new bitmap, the upload runs first and its response triggers the update; otherwise
        // the update is queued directly.
        if (pendingPicture != null) {
            AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_UPLOADING);
            executor.execute(() -> uploadPicture(modelItem, index));
        }
        else {
            submitUpdate(modelItem, index);
        }

        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard(((BaseActivity) activityRef.get()));
    }

    /**
     * Runs on the executor; reads member id (default 0) and pass from preferences and uploads
     * pendingPicture tagged with the platform id and a wishlist flag.
     */
    public final void uploadPicture(
            MemberItem t,
            int index
    ) {
        if (!AppHelpers.isDetached(this, contextRef))
        {
            String serverResult = UrlBuilder.uploadPicture("https://catalog.example/platforms-collection/",
                    prefs.getInt(getString(StringRes.STRING_KEY_MEMBER_ID), 0),
                    prefs.getString(getString(StringRes.STRING_KEY_MEMBER_PASS), null),
                    pendingPicture, "uploadPlatformPicture",
                    new UrlBuilder.HttpParam[]{
                            new UrlBuilder.HttpParam("platformId", Integer.toString(t.getType())),
                            new UrlBuilder.HttpParam("isWishlist", "true")});

            // The reply is handled on the main thread, which then queues the update request.
            mainHandler.post(() -> handleUploadResult(index, serverResult, t));
        }
    }

    /**
     * TOO_HEAVY, NOT_AN_IMAGE, ERROR_MOVE_PICTURE and FATAL_ERROR each show a toast and stop; any
     * other string is parsed as a JSON array.
     */
    public final void handleUploadResult(final int index, final String serverResult, final MemberItem t) {
        if (!AppHelpers.isDetached(this, contextRef)) {
            if (items.size() > index) {
                if (serverResult == null) {
                    AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_ERROR);
                    return;
                }
                String imageLink;
                switch (serverResult) {
                    case "TOO_HEAVY":
                        AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_PICTURE_TOO_HEAVY);
                        return;
                    case "NOT_AN_IMAGE":
                        AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_NOT_A_PICTURE);
                        return;
                    case "ERROR_MOVE_PICTURE":
                    case "FATAL_ERROR":
                        AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_ERROR);
                        return;
                    default:
                        try {
                            JSONArray json = new JSONArray(serverResult);
                            // Trace: ["OK","link"] stores the link on the entry and queues the
                            // update; any other first element does nothing.
                            if (json.getString(0).equals("OK")) {
                                imageLink = json.getString(1);
                                t.setUploadedPicture(imageLink);
                                submitUpdate(t, index);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_ERROR);
                        }
                }
            }
        }
    }

    /**
     * Queues the update request on the executor, either directly from save or after a successful
     * upload.
     */
    public final void submitUpdate(MemberItem t,
                              final int index) {
        executor.execute(() -> updatePlatformRequest(t, index));
    }

    /**
     * Sends every edited field in one POST; comment and uploaded picture are URI-encoded, while
     * date, price and ids are appended as they are.
     */
    public final void updatePlatformRequest(
            MemberItem t,
            int index
    ) {
        if (!AppHelpers.isDetached(this, contextRef)) {
            String serverResult = UrlBuilder.post("https://catalog.example/platforms-wishlist/",
                    "updatePlatform=true&memberId=" +
                            memberId + "&platformWishlistId=" + t.getWishlistId() + "&memberPass=" +
                            AppHelpers.getMemberPass(((Context) contextRef.get())) + "&" +
                            "platformId=" + t.getType() + "&contentId=" + t.getContent().getId() + "&" +
                            "regionId=" + t.getRegion().getId() + "&priorityId=" + t.getPriority().getId() + "&" +
                            "estimatedDate=" + t.getEstimatedDate() + "&acquisitionId=" + t.getAcquisition().getId() + "&" +
                            "price=" + t.getPrice() + "&uploadedPicture=" + Uri.encode(t.getUploadedPicture()) + "&" +
                            "comment=" + Uri.encode(t.getComment()));

            mainHandler.post(() ->
                    handleUpdateResult(index, serverResult, t));
        }
    }

    /**
     * OK or TROPHEE replaces the entry at index through updateItem, and TROPHEE also shows its
     * toast; null or FATAL_ERROR shows an error; any other string is ignored.
     */
    public final void handleUpdateResult(final int index, final String serverResult, MemberItem t) {
        if (!AppHelpers.isDetached(this, contextRef)) {
            if (items.size() > index) {
                if (serverResult == null || serverResult.equals("FATAL_ERROR")) {
                    AppHelpers.showToast((Context)contextRef.get(), StringRes.STRING_ERROR);
                }
                else if (serverResult.equals("OK") || serverResult.equals("TROPHEE")) {
                    updateItem(true, index, t);
                    if (serverResult.equals("TROPHEE")) {
                        AppHelpers.showToast((Context) contextRef.get(), StringRes.STRING_CONNECTION_ERROR_TROPHEE);
                    }
                }
            }
        }
    }

    /**
     * Returns the inherited loading flag; the broadcast receiver acts only when it is false.
     */
    public static boolean isActive(WishlistPlatformsFragment instance) {
        return instance.loading;
    }

    /**
     * Static bridge the receiver uses to reach the inherited addItem.
     */
    public static void onPlatformAdded(WishlistPlatformsFragment instance, Object item) {
        instance.addItem(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuRes.WISHLIST_PLATFORMS, menu);
        // Kept so updateOptionsMenu can later apply changes to this menu.
        optionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // Drops the views of the destroyed layout so later callbacks see null, and removes the
        // receiver registered in onViewCreated.
        optionsMenu = null;
        addPictureView = null;
        changePictureView = null;
        pictureView = null;
        LocalBroadcastManager.getInstance((Context) activityRef.get()).unregisterReceiver(wishlistAddedReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        optionsMenu = menu;
        // When menuEnabled is true the current menu is updated in place; otherwise it is inflated
        // afresh.
        if (menuEnabled) {
            updateOptionsMenu();
        }
        else {
            inflateMenu(menu);
        }
    }

    @Override
    public void onOwnedModeChanged(boolean enabled) {
        menuEnabled = enabled;
        // Also switches whether the fragment contributes an options menu at all.
        setHasOptionsMenu(enabled);
    }

    @Override
    public void updateOptionsMenu() {
        applyMenu(optionsMenu, ResourceIds.MENU_ITEM);
    }

    public void inflateMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    public void applyMenu(Menu menu, int position) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with the removal in onDestroyView.
        LocalBroadcastManager.getInstance((Context) activityRef.get()).registerReceiver(wishlistAddedReceiver,new IntentFilter("PLATFORM_WISHLIST_ADDED"));
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        // When the host activity is present, six actions are added to its speed dial, all styled
        // with the same theme colors.
        if (homeActivity != null) {
            SpeedDialView addDialView = homeActivity.getSpeedDialView();
            addDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.ACTION_SELECT_FROM_COLLECTION, DrawableIds.ICON_COLLECTION)
                    .setLabel(StringRes.STRING_SELECT_FROM_COLLECTION)
                    .setContentDescription(StringRes.STRING_SELECT_FROM_COLLECTION)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.FAB_ICON))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.PRIMARY))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.SECONDARY))
                    .create());

            addDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.ACTION_ADD, DrawableIds.ICON_ADD)
                    .setLabel(StringRes.STRING_ADD)
                    .setContentDescription(StringRes.STRING_ADD)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.FAB_ICON))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.PRIMARY))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.SECONDARY))
                    .create());

            addDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.ACTION_FILTER, DrawableIds.ICON_FILTER)
                    .setLabel(StringRes.STRING_FILTER)
                    .setContentDescription(StringRes.STRING_FILTER)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.FAB_ICON))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.PRIMARY))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.SECONDARY))
                    .create());

            addDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.ACTION_SETTINGS, DrawableIds.ICON_SETTINGS)
                    .setLabel(StringRes.STRING_TEXT_SETTINGS)
                    .setContentDescription(StringRes.STRING_TEXT_SETTINGS)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.FAB_ICON))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.PRIMARY))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.SECONDARY))
                    .create());

            addDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.ACTION_SORT, DrawableIds.ICON_SORT)
                    .setLabel(StringRes.STRING_SORT)
                    .setContentDescription(StringRes.STRING_SORT)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.FAB_ICON))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.PRIMARY))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.SECONDARY))
                    .create());

            addDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.ACTION_EXPORT, DrawableIds.ICON_EXPORT)
                    .setLabel(StringRes.STRING_EXPORT)
                    .setContentDescription(StringRes.STRING_EXPORT)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.FAB_ICON))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.PRIMARY))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.SECONDARY))
                    .create());

            // Each action is dispatched by id; returning false tells the speed dial it need not
            // stay open after the action.
            addDialView.setOnActionSelectedListener((SpeedDialActionItem sdAction) -> {
                if (sdAction.getId() == ResourceIds.ACTION_SELECT_FROM_COLLECTION) {
                    selectFromCollection();
                }
                else if (sdAction.getId() == ResourceIds.ACTION_ADD) {
                    addNewItem();
                }
                else if (sdAction.getId() == ResourceIds.ACTION_SETTINGS) {
                    // Settings open through the launcher so that onSettingsResult can reload the
                    // list when they changed.
                    settingsLauncher.send(new Intent((Context) contextRef.get(), PlatformsWishlistSettingsActivity.class));
                }
                else if (sdAction.getId() == ResourceIds.ACTION_SORT) {
                    showSortDialog();
                }
                else if (sdAction.getId() == ResourceIds.ACTION_EXPORT) {
                    exportFields.show(homeActivity);
                }
                else if(sdAction.getId() == ResourceIds.ACTION_FILTER)
                {
                    openFilters();
                }
                return false;
            });
        }
    }

    private void onSettingsResult(ActivityResult result) {
        // Only RESULT_OK triggers the toast and a reload; any other result leaves the list as it
        // is.
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            AppHelpers.showToast(contextRef.get(), StringRes.STRING_TEXT_SETTING_CHANGED);
            reload();
        }
    }
}
