/*
 * Shows the member's accessory collection (list handling comes from the parent class) and lets the
 * user edit or delete each entry through an overlay form and a confirmation dialog. Editing runs
 * from a card's edit button or a tap on the item into showEditAccessoryPanel. Saving builds a new
 * Accessory in onSaveClicked. If a picture was chosen, it is uploaded first, and onUploadResponse
 * then starts the update. The update request runs on the executor, and its response comes back
 * through mainHandler to onUpdateResponse, which calls updateItem. Deletion follows the same
 * pattern: onDeleteConfirmed, then sendDeleteRequest, then onDeleteResponse. The picture fields
 * are shared by these callbacks and reset by clearPictureViews.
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
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.AccessoriesCollectionSettingsActivity;

import java.io.InputStream;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class AccessoryEditFragment extends AccessoryCollectionFragment implements OptionsMenuHost {
    /**
     * Appends accessories announced by a local broadcast with action "ACCESSORY_ADDED" and an
     * "ACCESSORY" extra. Broadcasts that arrive while the fragment is being removed, or that have
     * no action or extras, are ignored. It is registered in onViewCreated and unregistered in
     * onDestroyView, so it only receives while the view exists.
     */
    public final BroadcastReceiver accessoryAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isHostGone(AccessoryEditFragment.this) && intent != null && intent.getAction() != null && intent.getAction().equals("ACCESSORY_ADDED") && intent.getExtras() != null && intent.hasExtra("ACCESSORY")) {
                Accessory addedAccessory = (Accessory) intent.getExtras().get("ACCESSORY");
                addReceivedAccessory(AccessoryEditFragment.this, addedAccessory);
            }
        }
    };
    /**
     * Set by setUserVisibleHint. onPrepareOptionsMenu reads it to choose between updateOptionsMenu
     * and inflateOptionsMenu. It starts true, so the collection menu is used until a hint says
     * otherwise.
     */
    public boolean isVisibleToUser = true;
    /**
     * Created in onAttach. Its result is delivered to onPictureChosen.
     */
    public MessageSender galleryLauncher;
    public TextView addPictureLabel = null;
    public TextView removePictureLabel = null;
    /**
     * Resized bitmap picked from the gallery that has not been uploaded yet. When it is non-null
     * at save time, onSaveClicked uploads it before sending the update.
     */
    public Bitmap pendingPicture = null;

    public ImageView pictureView = null;

    /**
     * Created in onAttach to open the collection settings screen. Its result goes to onAddResult.
     */
    public MessageSender settingsLauncher;
    /**
     * Last menu passed to onCreateOptionsMenu or onPrepareOptionsMenu. updateOptionsMenu refreshes
     * it later, and onDestroyView clears it.
     */
    public Menu optionsMenu;

    /**
     * True while the fragment is being removed, so the receiver stops adding items to a list that
     * is going away.
     */
    public static boolean isHostGone(AccessoryEditFragment fragment) {
        return fragment.isRemoving();
    }

    /**
     * Hands the broadcast object to the inherited addItem without checking its type.
     */
    public static void addReceivedAccessory(AccessoryEditFragment fragment, Object accessory) {
        fragment.addItem(accessory);
    }


    /**
     * Handles the gallery result. Only RESULT_OK with a content Uri is processed. The stream is
     * decoded, resized and stored in pendingPicture, then shown in place of the current picture,
     * and the add/remove labels swap.
     */
    private void onPictureChosen(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            // The form may already be closed, because cancel and save both clear pictureView, or
            // the fragment may be detached. In that case the picture is dropped and pendingPicture
            // is left unchanged.
            if (pictureView == null || AppHelpers.isUnavailable(this, contextRef) || activityRef.get() == null)
                return;
            if (data != null && data.getData() != null) {
                try {
                    final InputStream imageStream = ((MainActivityHost) activityRef.get()).getContentResolver().openInputStream(data.getData());
                    // BitmapFactory.decodeStream returns null for content it cannot decode.
                    // Whatever BitmapUtils.resize returns for that is checked just below.
                    pendingPicture = BitmapUtils.resize(BitmapFactory.decodeStream(imageStream));
                    if (pendingPicture == null) {
                        AppHelpers.showError(contextRef.get(), StringRes.generic_error);
                        return;
                    }
                    pictureView.setImageBitmap(pendingPicture);
                    // The labels can be null when the form was opened without them or after the
                    // view was destroyed, so only the picture is updated then.
                    if (addPictureLabel != null && removePictureLabel != null) {
                        addPictureLabel.setVisibility(View.GONE);
                        removePictureLabel.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppHelpers.showError(contextRef.get(), StringRes.generic_error);
                }
            }
        }
    }

    /**
     * Drops every reference tied to one edit form, so a picture chosen in one form cannot be saved
     * with another accessory. It runs before a form is built, on cancel, and after a save that
     * needs no upload.
     */
    private void clearPictureViews() {
        addPictureLabel = null;
        removePictureLabel = null;
        pendingPicture = null;
        pictureView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleRes = StringRes.collection_title;
        fabEnabled = true;
        // Restores the saved sort order and falls back to newest-added first when none is stored.
        sortHelper.setSort(preferences.getString(getString(StringRes.sort_preference_key), "date_added_desc"));
    }

    /**
     * Asks the user to confirm deleting the accessory, with its name in the message. If no dialog
     * builder can be made, for example when there is no activity, nothing is shown and nothing is
     * deleted.
     */
    public final void showAccessoryActions(Accessory accessory, int position) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) {
            return;
        }
        builder.setMessage(getString(StringRes.delete_confirmation_message, accessory.getName()));
        builder.setPositiveButton(StringRes.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position captured here is the one checked against the list size when the
                // delete response arrives.
                AccessoryEditFragment.this.onDeleteConfirmed(accessory, position, dialog, which);
            }
        });
        builder.setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is kept so that updateOptionsMenu can refresh it later without waiting for
        // another menu callback.
        inflater.inflate(MenuIds.collection_menu, menu);
        optionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }



    public void inflateOptionsMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    /**
     * Builds the edit overlay for one accessory. Every field is pre-filled from the accessory's
     * current values. The save handler captures all field views and reads them only when the
     * button is pressed.
     */
    public final void showEditAccessoryPanel(Accessory accessory, int position) {
        // Clearing first keeps labels, the picture view or a pending bitmap from an earlier form
        // from leaking into this one.
        clearPictureViews();
        MainActivityHost mainActivityHost = ((MainActivityHost) activityRef.get());
        // Inflated with the overlay container as parent only for layout parameters (attachToRoot
        // false). The view is attached at the end by clearThenAddViewToHiddenPanel.
        View accessoryEditForm = layoutInflater.inflate(LayoutIds.accessory_edit_panel, mainActivityHost.getOverlayContainer(), false);
        AdView adView = accessoryEditForm.findViewById(ResourceIds.ad_view);
        AdLoader.loadBanner(contextRef.get(), adView, null, null);


        // One-element array used as a mutable holder shared by the click handlers.
        // onPictureClicked reads it, onRemovePictureClicked sets it to null, and onSaveClicked
        // writes it into the new accessory as its uploaded picture. It starts as the accessory's
        // current uploaded picture, which may be null.
        String[] newPicture = new String[]{accessory.getUploadedPicture()};
        pictureView = accessoryEditForm.findViewById(ResourceIds.accessory_picture);
        // A member-uploaded picture takes precedence over the accessory's default picture.
        if (accessory.getUploadedPicture() != null) {
            ImageLoader.getInstance().load(accessory.getUploadedPicture()).into(pictureView);
        } else {
            ImageLoader.get().load(accessory.getPicture()).into(pictureView);
        }

        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessoryEditFragment.this.onPictureClicked(newPicture, accessory, v);
            }
        });

        ((TextView) accessoryEditForm.findViewById(ResourceIds.accessory_name)).setText(accessory.getName());

        TextView premiumTextView = accessoryEditForm.findViewById(ResourceIds.premium_label);
        addPictureLabel = accessoryEditForm.findViewById(ResourceIds.add_picture);
        removePictureLabel = accessoryEditForm.findViewById(ResourceIds.remove_picture);

        // Only premium members can add or remove a picture. Everyone else sees a premium label
        // that opens the upgrade screen, and the picture labels keep their layout visibility with
        // no listeners.
        if (NetworkUtils.isPremium(contextRef.get())) {
            premiumTextView.setVisibility(View.GONE);
            if (accessory.getUploadedPicture() != null) {
                removePictureLabel.setVisibility(View.VISIBLE);
                addPictureLabel.setVisibility(View.GONE);
            } else {
                // With no uploaded picture, only the add label is made visible. The remove label
                // keeps its layout visibility.
                addPictureLabel.setVisibility(View.VISIBLE);
            }
            addPictureLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccessoryEditFragment.this.openGallery(v);
                }
            });

            removePictureLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccessoryEditFragment.this.onRemovePictureClicked(newPicture, accessory, v);
                }
            });
        } else {
            premiumTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccessoryEditFragment.this.openPremiumScreen(v);
                }
            });
        }


        // The fields are appended to form_container in this order, so this sequence is the
        // on-screen order of the form.
        LinearLayout accessoryEditPanel = accessoryEditForm.findViewById(ResourceIds.form_container);
        final Spinner weightSpinner = FormFieldFactory.addStateSpinner(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getContent().getId(), false);
        final Spinner regionSpinner = FormFieldFactory.addKindSpinner(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getRegion().getId());
        final Spinner worthRatingSpinner = FormFieldFactory.addRatingSpinner(layoutInflater, accessoryEditPanel, (BaseActivity) activityRef.get(), accessory.getGoal().getId(), 3);
        final Spinner conditionSpinner = FormFieldFactory.addFirstLevelSpinner(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getCondition().getId(), false);
        final Spinner accessoryBoxSpinner = FormFieldFactory.addSecondLevelSpinner(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getConditionBox().getId(), false);
        final Spinner manualSpinner = FormFieldFactory.addThirdLevelSpinner(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getConditionManual().getId(), false);
        final Spinner tagsSpinner = FormFieldFactory.addCategorySpinner(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getPriority().getId());
        final TextInputEditText acquisitionDateField = FormFieldFactory.addDateFieldWithMaxToday(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getAcquisitionDate(), false);
        final TextInputEditText locationField = FormFieldFactory.addHelpTextField(layoutInflater, accessoryEditPanel, (BaseActivity) activityRef.get(), accessory.getAcquisitionLocation());
        final TextInputEditText copiesField = FormFieldFactory.addNumberField(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getCopies(), false);
        final TextInputEditText priceField = FormFieldFactory.addAmountField(layoutInflater, accessoryEditPanel, contextRef.get(), accessory.getPrice(), false);
        final TextInputEditText worthPrice = FormFieldFactory.addRatingField(layoutInflater, accessoryEditPanel, (BaseActivity) activityRef.get(), accessory.getEstimatedPrice(), 3, false);
        final TextInputEditText comment = FormFieldFactory.addSecondValueField(layoutInflater, accessoryEditPanel, accessory.getComment());
        final TextInputEditText tags = FormFieldFactory.addThirdValueField(layoutInflater, accessoryEditPanel, accessory.getTags());
        // Called only after the weight spinner and all three condition spinners exist, because it
        // receives them together.
        FormFieldFactory.bindModeSpinner(weightSpinner, conditionSpinner, accessoryBoxSpinner, manualSpinner);

        accessoryEditForm.findViewById(ResourceIds.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessoryEditFragment.this.onCancelClicked(v);
            }
        });

        // All views are captured by the listener. Nothing is validated until the click, in
        // onSaveClicked.
        accessoryEditForm.findViewById(ResourceIds.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessoryEditFragment.this.onSaveClicked(copiesField, priceField, worthPrice, comment, tags, acquisitionDateField, weightSpinner, conditionSpinner, accessoryBoxSpinner, manualSpinner, tagsSpinner, regionSpinner, worthRatingSpinner, locationField, accessory, newPicture, position, v);
            }
        });


        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(accessoryEditForm);
    }

    /**
     * Entry point of a card's delete button. It only opens the confirmation dialog.
     */
    public final void onActionsClicked(Accessory accessory, int position, View view) {
        showAccessoryActions(accessory, position);
    }



    public final void onEditClicked(Accessory accessory, int position, View view) {
        showEditAccessoryPanel(accessory, position);
    }

    @Override
    public void onItemSelected(Object item, int position) {
        // Tapping a list item opens the same edit form as the card's edit button.
        showEditAccessoryPanel((Accessory) item, position);
    }

    @Override
    public void onItemChanged(Object item, int position) {
        final Accessory accessory = (Accessory) item;
        View itemView = CardViewBinder.bindView(accessory, (MainActivityHost) activityRef.get(), 0);
        itemView.findViewById(ResourceIds.card_delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessoryEditFragment.this.onActionsClicked(accessory, position, v);
            }
        });
        itemView.findViewById(ResourceIds.card_edit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessoryEditFragment.this.onEditClicked(accessory, position, v);
            }
        });
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(itemView);
    }

    @Override
    public void updateOptionsMenu() {
        // Refreshes the stored menu around the collection menu item. It relies on optionsMenu
        // having been set by a menu callback.
        refreshMenu(optionsMenu, ResourceIds.collection_menu_item);
    }

    public void refreshMenu(Menu menu, int optionId) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, optionId);
    }

    /**
     * Runs on the main thread. A response is dropped if the fragment is no longer usable or the
     * list has shrunk meanwhile. For example, with 3 items, position 3 is out of range and nothing
     * is removed.
     */
    public final void onDeleteResponse(int position, String s) {
        if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position)
            return;
        handleRemoveResult(s, position);
    }

    /**
     * Runs on the executor. The result of UrlBuilder.post is posted back to the main thread as the
     * delete response. The body identifies the entry by its collection id, plus the member id and
     * member pass.
     */
    public final void sendDeleteRequest(Accessory accessory, int position) {
        if (AppHelpers.isUnavailable(this, contextRef))
            return;
        String url = UrlBuilder.post("https://collector-app.example/accessories-collection/", "deleteAccessory=true&accessoryCollectionId=" + accessory.getCollectionId() + "&memberId=" + memberId + "&memberPass=" + AppHelpers.getMemberPass(contextRef.get()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccessoryEditFragment.this.onDeleteResponse(position, url);
            }
        });
    }

    public final void onDeleteConfirmed(Accessory accessory, int position, DialogInterface dialog, int which) {
        // Moves the network call off the UI thread. The dialog closes on its own after the button
        // click.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AccessoryEditFragment.this.sendDeleteRequest(accessory, position);
            }
        });
    }

    /**
     * Opens a chooser for any app that returns image content. The picked image arrives in
     * onPictureChosen through galleryLauncher. If the launch throws, only a toast is shown.
     */
    public final void openGallery(View view) {
        try {

            Intent intent = new Intent()
                    .setType("image/*")
                    .setAction(Intent.ACTION_GET_CONTENT);

            galleryLauncher.send(Intent.createChooser(intent, getString(StringRes.choose_picture)));
        } catch (Exception e) {
            AppHelpers.showToast(contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Reverts to the default picture. Both the pending bitmap and the uploaded-picture holder are
     * cleared, so a later save sends no uploaded picture and no upload is started.
     */
    public final void onRemovePictureClicked(String[] newPicture, Accessory accessory, View view) {
        this.pendingPicture = null;
        newPicture[0] = null;
        ImageLoader.get().load(accessory.getPicture()).into(pictureView);
        removePictureLabel.setVisibility(View.GONE);
        addPictureLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the full photo from the uploaded-picture path in the holder, or from the default
     * picture. A bitmap that is still pending is not in the holder, so it is not the one opened
     * here.
     */
    public final void onPictureClicked(String[] newPicture, Accessory accessory, View v) {
        // if we have a new picture gets its uri and show it
        if (newPicture[0] != null) {
            ((MainActivityHost) activityRef.get()).showPhoto(newPicture[0]);
        } else {
            // we don't have a new picture so show the old one
            ((MainActivityHost) activityRef.get()).showPhoto(accessory.getPicture());
        }
    }

    public final void openPremiumScreen(View view) {
        // The overlay is closed as the upgrade screen opens, so the unsaved edit is abandoned.
        startActivity(new Intent(contextRef.get(), BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /**
     * Discards the form without saving. The pending picture is dropped as well.
     */
    public final void onCancelClicked(View view) {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard(((BaseActivity) activityRef.get()));
        clearPictureViews();

    }

    /**
     * Runs on the main thread after an upload. Known error codes each show their own message. Any
     * other text is parsed as a JSON array. For example, ["OK","p.jpg"] sets the uploaded picture
     * to "p.jpg" and then starts the accessory update. An array whose first element is not "OK"
     * does nothing.
     */
    public final void onUploadResponse(int position, String response, Accessory accessory) {
        if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position)
            return;
        // A switch on a null String throws, so null is handled before the switch.
        if (response == null) {
            AppHelpers.showError(contextRef.get(), StringRes.generic_error);
            return;
        }
        switch (response) {
            case "NOT_AN_IMAGE":
                AppHelpers.showError(contextRef.get(), StringRes.not_an_image);
                return;
            case "FATAL_ERROR":
            case "ERROR_MOVE_PICTURE":
                AppHelpers.showError(contextRef.get(), StringRes.generic_error);
                break;
            case "TOO_HEAVY":
                AppHelpers.showError(contextRef.get(), StringRes.image_too_heavy);
                return;
            default:
                try {
                    JSONArray array = new JSONArray(response);
                    if (array.getString(0).equals("OK")) {
                        accessory.setUploadedPicture(array.getString(1));
                        sendUpdateAsync(accessory, position);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showError(contextRef.get(), StringRes.generic_error);
                }
        }

    }

    /**
     * Runs on the executor. It reads pendingPicture from the field at this moment, which is why
     * onSaveClicked does not clear it when an upload is needed. The member id falls back to 0 and
     * the token to null when they are not stored.
     */
    public final void sendPictureUpload(Accessory accessory, int position) {
        if (AppHelpers.isUnavailable(this, contextRef))
            return;
        String url = UrlBuilder.uploadPicture("https://collector-app.example/accessories-collection/", preferences.getInt(getString(StringRes.pref_member_id), 0), preferences.getString(getString(StringRes.pref_member_token), null), pendingPicture, "uploadAccessoryPicture", new UrlBuilder.HttpParam[]{new UrlBuilder.HttpParam("accessoryId", Integer.toString(accessory.getId()))});
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccessoryEditFragment.this.onUploadResponse(position, url, accessory);
            }
        });

    }

    /**
     * Posts the update request to the executor. It is called directly after a save without a
     * picture, and from onUploadResponse after an upload succeeds.
     */
    public final void sendUpdateAsync(Accessory accessory, int position) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AccessoryEditFragment.this.sendUpdateRequest(accessory, position);
            }
        });
    }

    /**
     * Reads the form and builds a new Accessory that keeps the original's identity fields. Empty
     * or unparsable inputs fall back to defaults: quantity 0, price and estimated price -1, and
     * null for text fields. For example, a quantity of "abc" fails to parse and is saved as 0. The
     * method then either uploads the pending picture or sends the update directly.
     */
    public final void onSaveClicked(
            TextInputEditText quantityField,
            TextInputEditText priceField,
            TextInputEditText worthPriceField,
            TextInputEditText commentField,
            TextInputEditText tagsField,
            TextInputEditText acquisitionDateField,
            Spinner weightSpinner,
            Spinner conditionSpinner,
            Spinner accessoryBoxSpinner,
            Spinner manualSpinner,
            Spinner tagsSpinner,
            Spinner regionSpinner,
            Spinner worthRatingSpinner,
            TextInputEditText locationField,
            Accessory accessory,
            String[] newPicture,
            int position,
            View v) {

        int quantity = 0;
        float price = -1f, worthPrice = -1f;
        String comment = null, tags = null, acquisitionDate = null, location = null;

        // Objects.requireNonNull throws if a field returns null text, instead of treating it as
        // empty.
        if (!Objects.requireNonNull(quantityField.getText()).toString().isEmpty()) {
            try {
                quantity = Integer.parseInt(quantityField.getText().toString());
            } catch (Exception ignored) {
            }
        }


        if (!Objects.requireNonNull(priceField.getText()).toString().isEmpty()) {
            try {
                price = Float.parseFloat(priceField.getText().toString());
            } catch (Exception ignored) {
            }
        }
        if (!Objects.requireNonNull(worthPriceField.getText()).toString().isEmpty()) {
            try {
                worthPrice = Float.parseFloat(worthPriceField.getText().toString());
            } catch (Exception ignored) {
            }
        }


        if (!Objects.requireNonNull(commentField.getText()).toString().isEmpty()) {
            comment = commentField.getText().toString();
        }
        // Duplicate tag entries are removed before saving.
        if (!Objects.requireNonNull(tagsField.getText()).toString().isEmpty())
            tags = FormFieldFactory.removeDuplicateEntries(tagsField.getText().toString());
        if (!Objects.requireNonNull(acquisitionDateField.getText()).toString().isEmpty())
            acquisitionDate = acquisitionDateField.getText().toString();

        CategoryOption weight = (CategoryOption) weightSpinner.getSelectedItem();
        ConditionOption condition = (ConditionOption) conditionSpinner.getSelectedItem();
        ConditionOption accessoryBox = (ConditionOption) accessoryBoxSpinner.getSelectedItem();
        ConditionOption manual = (ConditionOption) manualSpinner.getSelectedItem();
        PriorityOption tag = (PriorityOption) tagsSpinner.getSelectedItem();
        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();
        GoalOption worthRating = (GoalOption) worthRatingSpinner.getSelectedItem();

        // Each spinner without a selection falls back to its first item, so every option sent in
        // the update is non-null as long as the spinner has items.
        if (weight == null)
            weight = (CategoryOption) weightSpinner.getItemAtPosition(0);
        if (condition == null)
            condition = (ConditionOption) conditionSpinner.getItemAtPosition(0);

        if (accessoryBox == null)
            accessoryBox = (ConditionOption) accessoryBoxSpinner.getItemAtPosition(0);

        if (manual == null)
            manual = (ConditionOption) manualSpinner.getItemAtPosition(0);

        if (tag == null)
            tag = (PriorityOption) tagsSpinner.getItemAtPosition(0);

        if (region == null)
            region = (RegionOption) regionSpinner.getItemAtPosition(0);
        if (worthRating == null)
            worthRating = (GoalOption) worthRatingSpinner.getItemAtPosition(0);

        if (!Objects.requireNonNull(locationField.getText()).toString().isEmpty())
            location = locationField.getText().toString();

        Accessory.OwnedAccessoryBuilder builder = new Accessory.OwnedAccessoryBuilder();
        // A new object is built instead of modifying the original, so the list entry keeps its old
        // values until onUpdateResponse calls updateItem.
        Accessory newAccessory = builder.setBase(new AccessoryBase.AccessoryBaseBuilder().setReleaseDate(accessory.getReleaseDate()).setId(accessory.getId()).setConstructor(accessory.getConstructor()).setName(accessory.getName()).setCategory(accessory.getCategory()).setNumberOwners(accessory.getNumberOwners()).setPicture(accessory.getPicture())).setComment(comment).setTags(tags).setEstimatedPrice(worthPrice).setCollectionId(accessory.getCollectionId()).setCopies(quantity).setUploadedPicture(newPicture[0]).setAcquisitionDate(acquisitionDate)
                .setAcquisitionLocation(location).setCondition(condition).setConditionBox(accessoryBox).setConditionManual(manual).setPriority(tag).setContent(weight).setRegion(region).setGoal(worthRating).setPrice(price).build(contextRef.get());

        // The picture views are not cleared on this path. sendPictureUpload reads pendingPicture
        // later on the executor, and the update is sent only after the upload succeeds.
        if (pendingPicture != null) {
            AppHelpers.showMessage(contextRef.get(), StringRes.uploading_picture);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    AccessoryEditFragment.this.sendPictureUpload(newAccessory, position);
                }
            });
        } else {
            sendUpdateAsync(newAccessory, position);
            // Nothing is pending here, so the form state can be cleared straight away.
            clearPictureViews();
        }
        ((MainActivityHost) activityRef.get()).hideOverlay();
        // The overlay closes right away and does not wait for the server. Errors are reported
        // later as messages.
        AppHelpers.hideKeyboard(((BaseActivity) activityRef.get()));
    }


    /**
     * Runs on the main thread with the update response. "OK" and "TROPHEE" both update the list
     * item at the captured position, and "TROPHEE" also shows the trophy message. Any other
     * response leaves the list unchanged and shows nothing.
     */
    public final void onUpdateResponse(int position, String response, Accessory accessory) {
        if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position)
            return;
        if (response == null || response.equals("FATAL_ERROR")) {
            AppHelpers.showError(contextRef.get(), StringRes.generic_error);
            return;
        }
        if (response.equals("OK") || response.equals("TROPHEE")) {
            updateItem(true, position, accessory);
            if (response.equals("TROPHEE"))
                AppHelpers.showError(contextRef.get(), StringRes.trophy_earned);
        }

    }

    /**
     * Runs on the executor. The update body is built from the new accessory. Free-text values
     * (location, tags, uploaded picture, comment) go through Uri.encode. Ids, numbers and the
     * acquisition date are appended as they are.
     */
    public final void sendUpdateRequest(Accessory accessory, int position) {
        if (AppHelpers.isUnavailable(this, contextRef))
            return;
        String url = UrlBuilder.post("https://collector-app.example/accessories-collection/", "updateAccessory=true&memberPass=" + AppHelpers.getMemberPass(contextRef.get()) + "&memberId=" + memberId + "&copies=" + accessory.getCopies() + "&accessoryCollectionId=" + accessory.getCollectionId() + "&contentId=" +
                accessory.getContent().getId() + "&conditionId=" + accessory.getCondition().getId() + "&conditionBoxId=" + accessory.getConditionBox().getId() + "&conditionManualId=" + accessory.getConditionManual().getId() + "&acquisitionDate=" + accessory.getAcquisitionDate() + "&priorityId=" + accessory.getPriority().getId() + "&estimatedPrice=" + accessory.getEstimatedPrice() + "&acquisitionLocation=" + Uri.encode(accessory.getAcquisitionLocation()) + "&regionId=" +
                accessory.getRegion().getId() + "&goalId=" + accessory.getGoal().getId() + "&tags=" + Uri.encode(accessory.getTags()) + "&price=" + accessory.getPrice() + "&uploadedPicture=" + Uri.encode(accessory.getUploadedPicture()) + "&comment=" + Uri.encode(accessory.getComment()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccessoryEditFragment.this.onUpdateResponse(position, url, accessory);
            }
        });

    }

    /**
     * A successful return from the settings screen shows a confirmation and reloads the
     * collection.
     */
    public final void onAddResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            showMessage(StringRes.settings_saved);
            reload();
        }
    }

    /**
     * Dispatches the speed-dial actions added in onViewCreated by their ids. Returning false tells
     * the SpeedDialView not to keep the menu open after a selection.
     */
    public final boolean onSpeedDialAction(HomeActivity homeActivity, SpeedDialActionItem actionItem) {
        if (actionItem.getId() == ResourceIds.fab_sort) {
            // sort
            setupSortOptions();
        } else if (actionItem.getId() == ResourceIds.fab_reload) {
            // reload
            reloadCollection();
        } else if (actionItem.getId() == ResourceIds.fab_settings) {
            // settings
            settingsLauncher.send(new Intent(contextRef.get(), AccessoriesCollectionSettingsActivity.class));
        } else if (actionItem.getId() == ResourceIds.fab_filter) {
            // filter
            filterHelper.show(homeActivity);
        }
        return false;
    }

    @Override
    public void onOwnedModeChanged(boolean ownedMode) {
        // The owned mode is treated as a visibility hint, so it also controls which options menu
        // is shown.
        setUserVisibleHint(ownedMode);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before the visibility callback runs, so onPrepareOptionsMenu sees the
        // new value.
        this.isVisibleToUser = isVisibleToUser;
        onUserVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so each created view holds
        // exactly one registration.
        LocalBroadcastManager.getInstance((Context) activityRef.get()).registerReceiver(accessoryAddedReceiver, new IntentFilter("ACCESSORY_ADDED"));

        // The speed-dial actions are added only when the host activity is non-null. Selections are
        // routed to onSpeedDialAction with that activity.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        // sets up the fab
        if (homeActivity != null) {
            SpeedDialView speedDialView = homeActivity.getSpeedDialView();
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fab_sort, DrawableIds.ic_sort).setLabel(StringRes.sort).setContentDescription(StringRes.sort).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fab_reload, DrawableIds.ic_reload).setLabel(StringRes.reload).setContentDescription(StringRes.reload).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fab_filter, DrawableIds.ic_filter).setLabel(StringRes.filter).setContentDescription(StringRes.filter).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fab_settings, DrawableIds.ic_settings).setLabel(StringRes.settings).setContentDescription(StringRes.settings).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());

            speedDialView.setOnActionSelectedListener(actionItem -> AccessoryEditFragment.this.onSpeedDialAction(homeActivity, actionItem));
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // The member id defaults to -1 when none is stored. It is included in the delete and
        // update requests.
        preferences = context.getSharedPreferences(getString(StringRes.preferences_file), Context.MODE_PRIVATE);
        memberId = preferences.getInt(getString(StringRes.pref_member_id), -1);
        // Both launchers are registered during attach, so they already exist before any form or
        // speed-dial action can use them.
        galleryLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), this::onPictureChosen);
        settingsLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), this::onAddResult);

    }

    @Override
    public void onDestroyView() {
        // Drops references to views of the destroyed layout and stops the receiver before the
        // parent class tears down the view.
        addPictureLabel = null;
        removePictureLabel = null;
        pictureView = null;
        optionsMenu = null;
        LocalBroadcastManager.getInstance((Context) activityRef.get()).unregisterReceiver(accessoryAddedReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The stored menu is replaced by the one being prepared. The collection menu is refreshed
        // when the fragment is visible, and otherwise the menu is inflated through
        // OptionsMenuHelper.
        super.onPrepareOptionsMenu(menu);
        optionsMenu = menu;
        if (isVisibleToUser)
            updateOptionsMenu();
        else
            inflateOptionsMenu(menu);
    }
}
