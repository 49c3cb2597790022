/*
 * Runs the screen for a member's platform collection: it lists items, shows each one's detail
 * pane, and lets the member delete, edit and re-picture entries. Network work always runs on
 * `executor`, and each result is posted back through `mainHandler` to a handler that drops it if
 * the fragment is gone or the index is out of range. A save goes through `saveEditedPlatform`. If
 * a picture is pending, it goes to `uploadPicture`, then `handleUploadResult`, then
 * `submitUpdate`; otherwise it goes straight to `submitUpdate`. Either way it then runs
 * `updatePlatformRequest`, `handleUpdateResult` and finally `updateItem`. `pictureView`, the two
 * picture buttons and `selectedPicture` describe the single open edit panel, and
 * `clearPictureViews` resets them.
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
import norrotro.mygamedb.controller.activity.settings.PlatformsCollectionSettingsActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class PlatformCollectionFragment extends CollectionFragment2 implements OptionsMenuHost {
  /**
   * Last menu handed to `onCreateOptionsMenu` or `onPrepareOptionsMenu`, and the target that
   * `updateOptionsMenu` fills.
   */
  public Menu menu;
  /**
   * Created in `onAttach`; `openGallery` sends the chooser through it, and its results reach
   * `onGalleryResult`.
   */
  public MessageSender galleryLauncher;
  /**
   * Created in `onAttach`; its results reach `onSettingsResult`, which reloads the collection on
   * RESULT_OK.
   */
  public MessageSender settingsLauncher;
  /**
   * Registered with `LocalBroadcastManager` in `onViewCreated` and unregistered in
   * `onDestroyView`, so items are only added while the view exists.
   */
  public final BroadcastReceiver platformAddedReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts are dropped while the `loading` flag is set, and also unless the action is
      // `PLATFORM_ADDED` and the extras carry a `PLATFORM` entry.
      if (!loading && intent != null && intent.getAction() != null && intent.getAction().equals("PLATFORM_ADDED") && intent.getExtras() != null && intent.hasExtra("PLATFORM")) {
        final CollectionElement el = (CollectionElement) intent.getExtras().get("PLATFORM");
        addItem(el);
      }
    }
  };
  /**
   * Read in `onPrepareOptionsMenu` to pick between `updateOptionsMenu` and `setupMenu`;
   * `onOwnedModeChanged` sets it.
   */
  public boolean speedDialEnabled = true;
  /**
   * Both buttons are taken from the open edit panel in `showEditPanel`; they stay null when no
   * panel is open.
   */
  public TextView addPictureButton = null, removePictureButton = null;
  /**
   * Bitmap picked from the gallery and already resized; when it is non-null, saving uploads it
   * before sending the update.
   */
  public Bitmap selectedPicture = null;
  /**
   * Non-null only while an edit panel is open; `onGalleryResult` ignores results when it is null.
   */
  public ImageView pictureView = null;

  /**
   * Runs on the main thread. The result is skipped if the fragment is unavailable or if `items`
   * has shrunk: for example, with 3 items left, `deletedIndex` 5 fails the size check.
   */
  private void handleDeleteResponse(final int deletedIndex, final String response) {
    if (AppHelpers.isUnavailable(this, contextRef))
      return;
    if (items.size() > deletedIndex)
      handleRemoveResult(response, deletedIndex);
  }

  /**
   * Any exception from launching the image chooser (for example, no app able to handle it) becomes
   * a toast instead of a crash.
   */
  private void openGallery(final View v) {
    try {
      galleryLauncher.send(Intent.createChooser(new Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT), getString(StringRes.choosePicture)));
    } catch (final Exception e) {
      AppHelpers.showToast(contextRef.get(), "No gallery app found");
    }
  }

  /**
   * Opens the premium page and closes the edit overlay it was reached from.
   */
  private void openPremiumPage(final View v) {
    startActivity(new Intent(contextRef.get(), BecomePremiumActivity.class));
    ((MainActivityHost) activityRef.get()).hideOverlay();
  }

  /**
   * Clearing the picture state means a gallery result arriving after the panel closed finds
   * `pictureView` null and is ignored.
   */
  private void dismissEditPanel(final View v) {
    ((MainActivityHost) activityRef.get()).hideOverlay();
    AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
    clearPictureViews();
  }

  /**
   * Decodes the chosen image from its content URI and resizes it. The resized bitmap is only kept
   * in `selectedPicture`; nothing is uploaded until the member saves.
   */
  private void onGalleryResult(final ActivityResult result) {
    if (result.getResultCode() != Activity.RESULT_OK)
      return;
    Intent imageIntent = result.getData();
    if (pictureView != null && !AppHelpers.isUnavailable(this, contextRef) && activityRef.get() != null && imageIntent != null && imageIntent.getData() != null) {
      try {
        final Bitmap image = BitmapFactory.decodeStream(activityRef.get().getContentResolver().openInputStream(imageIntent.getData()));
        // When `resize` returns null, `selectedPicture` ends up null and an error is shown, so an
        // earlier pick is discarded too.
        selectedPicture = BitmapUtils.resize(image);
        if (selectedPicture == null) {
          AppHelpers.showMessage(contextRef.get(), StringRes.errorOccurred);
          return;
        }
        pictureView.setImageBitmap(selectedPicture);
        // Swaps the buttons so the member can undo the choice with the remove button.
        if (addPictureButton != null && removePictureButton != null) {
          addPictureButton.setVisibility(View.GONE);
          removePictureButton.setVisibility(View.VISIBLE);
        }
      } catch (final Exception e2) {
        AppHelpers.showMessage(contextRef.get(), StringRes.errorOccurred);
        return;
      }
    }
  }

  private void onSettingsResult(final ActivityResult result) {
    // A cancelled settings screen leaves the collection as it is; only RESULT_OK reloads it.
    if (result.getResultCode() == Activity.RESULT_OK) {
      AppHelpers.showToast(contextRef.get(), StringRes.loadingCollection);
      reload();
    }
  }

  /**
   * Maps each speed-dial action id to its handler. Returning false lets `SpeedDialView` close the
   * dial after every action.
   */
  private boolean onSpeedDialAction(final HomeActivity activity, final SpeedDialActionItem item) {
    if (item.getId() == ResourceIds.sortAction) {
      buildSortOptions();
    } else if (item.getId() == ResourceIds.optionsAction) {
      refreshOrShowOptions();
    } else if (item.getId() == ResourceIds.settingsAction) {
      settingsLauncher.send(new Intent(contextRef.get(), PlatformsCollectionSettingsActivity.class));
    } else if (item.getId() == ResourceIds.fieldsAction) {
      fieldSelector.show(activity);
    }
    return false;
  }

  /**
   * Only drops references; the views' visibility is left unchanged.
   */
  private void clearPictureViews() {
    addPictureButton = null;
    removePictureButton = null;
    selectedPicture = null;
    pictureView = null;
  }

  @Override
  public void onCreate(final Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Sets the title and enables the floating action button before the view is built.
    titleRes = StringRes.platformsCollection;
    fabEnabled = true;
    // Restores the saved sort order from preferences, using `date_added_desc` when none is stored.
    sortState.setSort(preferences.getString(getString(StringRes.sortOrderKey), "date_added_desc"));
  }

  /**
   * `t` is the item's position in `items` and is passed through to the delete request and its
   * result check.
   */
  public final void showDeleteDialog(CollectionElement c, int t) {
    final AlertDialog.Builder _builder = AppHelpers.createDialogBuilder(activityRef.get());
    // `createDialogBuilder` may return null; no dialog is shown then.
    if(_builder == null) return;
    _builder.setMessage(getString(StringRes.deletePlatformQuestion,c.getLabel()));
    _builder.setPositiveButton(StringRes.confirmDelete,(DialogInterface dialogInterface,int i)->{onDeleteConfirmed(c,t,dialogInterface,i);});
    _builder.setNegativeButton(StringRes.cancel,(DialogInterface dialogInterface,int i)->{dialogInterface.dismiss();});
    _builder.show();
  }

  /**
   * Builds a fresh edit form for `c` inside the overlay, with picture controls only for premium
   * members. `t` is kept for the later update.
   */
  public final void showEditPanel(CollectionElement c, int t) {
    // Resets state from any earlier panel so stale views are never touched.
    clearPictureViews();
    final View editPane = layoutInflater.inflate(LayoutIds.editPlatformPanel, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
    AdLoader.loadBanner(contextRef.get(), editPane.findViewById(ResourceIds.adView),null,null);
    // A one-element array lets the click lambdas below share and change the picture URL. It starts
    // as the item's uploaded picture (`getNote`), `onRemovePicture` sets it to null, and
    // `saveEditedPlatform` reads it.
    final String[] picture = new String[1];
    picture[0] = c.getNote();
    pictureView = editPane.findViewById(ResourceIds.platformPicture);
    // An uploaded picture takes precedence over the platform's default picture.
    if(c.getNote()!=null)
      ImageLoader.get().load(c.getNote()).into(pictureView);
    else
      ImageLoader.get().load(c.getPicture()).into(pictureView);
    pictureView.setOnClickListener((View view)->{onPictureClicked(picture,c,view);});
    final TextView platformName = editPane.findViewById(ResourceIds.platformName);
    platformName.setText(c.getLabel());
    final TextView premiumPrompt = editPane.findViewById(ResourceIds.premiumPrompt);
    addPictureButton = editPane.findViewById(ResourceIds.addPicture);
    removePictureButton = editPane.findViewById(ResourceIds.removePicture);
    // only premium members may upload their own picture
    if (NetworkUtils.isPremium(contextRef.get())) {
      premiumPrompt.setVisibility(View.GONE);
      // An item that already has an uploaded picture starts with "remove" showing instead of
      // "add".
      if (c.getNote() != null) {
        removePictureButton.setVisibility(View.VISIBLE);
        addPictureButton.setVisibility(View.GONE);
      } else
        addPictureButton.setVisibility(View.VISIBLE);
      addPictureButton.setOnClickListener((View view)->{openGallery(view);});
      removePictureButton.setOnClickListener((View view)->{onRemovePicture(picture,c,view);});
    } else
      premiumPrompt.setOnClickListener((View view)->{openPremiumPage(view);});
    final LinearLayout editPanel = editPane.findViewById(ResourceIds.editFields);
    // Each field is added to `editFields` in order and pre-filled from the matching getter of `c`.
    final Spinner contentOptions = FormFieldFactory.addStateSpinner(layoutInflater, editPanel, contextRef.get(), c.getMedia().getId(), false);
    final Spinner regionOptions = FormFieldFactory.addKindSpinner(layoutInflater, editPanel, contextRef.get(), c.getStyle().getId());
    final Spinner goalOptions = FormFieldFactory.addRatingSpinner(layoutInflater, editPanel, (BaseActivity) activityRef.get(), c.getColors().getId(), 2);
    final Spinner conditionOptions = FormFieldFactory.addFirstLevelSpinner(layoutInflater, editPanel, contextRef.get(), c.getHeader().getId(), false);
    final Spinner boxOptions = FormFieldFactory.addSecondLevelSpinner(layoutInflater, editPanel, contextRef.get(), c.getFooter().getId(), false);
    final Spinner manualOptions = FormFieldFactory.addThirdLevelSpinner(layoutInflater, editPanel, contextRef.get(), c.getBadge().getId(), false);
    final Spinner priorityOptions = FormFieldFactory.addCategorySpinner(layoutInflater, editPanel, contextRef.get(), c.getLayout().getId());
    final TextInputEditText purchaseDate = FormFieldFactory.addDateFieldWithMaxToday(layoutInflater, editPanel, contextRef.get(), c.getTitleText(), false);
    final TextInputEditText acquisitionPlace = FormFieldFactory.addPrefilledTextField(layoutInflater, editPanel, c.getTag());
    final TextInputEditText nbCopiesEdit = FormFieldFactory.addNumberField(layoutInflater, editPanel, contextRef.get(), c.getIndex(), false);
    final TextInputEditText priceEdit = FormFieldFactory.addDecimalField(layoutInflater, editPanel, contextRef.get(), c.getScale(), false);
    final TextInputEditText estimatedPrice = FormFieldFactory.addRatingField(layoutInflater, editPanel, (BaseActivity) activityRef.get(), c.getRating(), 2, false);
    final TextInputEditText commentEdit = FormFieldFactory.addSecondValueField(layoutInflater, editPanel, c.getName());
    final TextInputEditText tagsEdit = FormFieldFactory.addThirdValueField(layoutInflater, editPanel, c.getSubtitle());
    // Ties the content spinner to the three condition spinners.
    FormFieldFactory.bindModeSpinner(contentOptions, conditionOptions, boxOptions, manualOptions);
    editPane.findViewById(ResourceIds.cancelButton).setOnClickListener((View view)->{dismissEditPanel(view);});
    // Every form control, the item, the picture holder and the index are captured so a save reads
    // the values at click time.
    editPane.findViewById(ResourceIds.saveButton).setOnClickListener((View view)->{saveEditedPlatform(nbCopiesEdit,priceEdit,estimatedPrice,commentEdit,tagsEdit,purchaseDate,contentOptions,conditionOptions,boxOptions,manualOptions,regionOptions,goalOptions,acquisitionPlace,priorityOptions,c,picture,t,view);});
    ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(editPane);
  }

  /**
   * Used from `onPrepareOptionsMenu` when the speed dial is disabled.
   */
  public void setupMenu(Menu m) {
    OptionsMenuHelper.inflateOptionsMenu(this,m);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // The menu is kept in `menu` so `updateOptionsMenu` can refill it later.
    inflater.inflate(MenuIds.platformsCollectionMenu, menu);
    this.menu = menu;
    super.onCreateOptionsMenu(menu, inflater);
  }

  public void setupMenuItems(Menu m,int i) {
    OptionsMenuHelper.inflateMenuWithId(this,m,i);
  }

  /**
   * Builds the detail pane for the selected item and adds it to the host's hidden panel. The
   * delete and edit buttons capture both the item and its index.
   */
  @Override
  public void onAdapterChanged(Object o, int index) {
    CollectionElement c = (CollectionElement) o;
    View detailPane = DetailViewFactory.createDetailView(c, activityRef.get(), 0);
    detailPane.findViewById(ResourceIds.deleteButton).setOnClickListener((View view) -> {
      onDeleteClicked(c, index, view);
    });
    detailPane.findViewById(ResourceIds.editButton).setOnClickListener((View view) -> {
      onEditClicked(c, index, view);
    });
    ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(detailPane);
  }

  /**
   * The view argument is unused; it only matches the click-listener shape.
   */
  public final void onDeleteClicked(final CollectionElement c, final int index, View view) {
    showDeleteDialog(c, index);
  }

  public final void onEditClicked(final CollectionElement c, final int index, View view) {
    showEditPanel(c, index);
  }

  /**
   * Drops view references and unregisters the broadcast receiver before the view is destroyed.
   */
  @Override
  public void onDestroyView() {
    addPictureButton = null;
    removePictureButton = null;
    pictureView = null;
    LocalBroadcastManager.getInstance(activityRef.get()).unregisterReceiver(platformAddedReceiver);
    super.onDestroyView();
  }

  /**
   * Runs on `executor`, so the blocking post stays off the main thread. The server row is
   * identified by `getSortOrder`, and the reply is posted to `handleDeleteResponse` together with
   * `index`.
   */
  public final void deletePlatformRequest(final CollectionElement c, final int index) {
    if (AppHelpers.isUnavailable(this, contextRef))
      return;
    final String url = UrlBuilder.post("https://collection-service.example/platforms-collection/", "deletePlatform=true&platformCollectionId=" + c.getSortOrder() + "&memberId=" + memberId + "&memberPass=" + AppHelpers.getMemberPass(contextRef.get()));
    mainHandler.post(()->handleDeleteResponse(index,url));
  }

  /**
   * The dialog and button arguments are unused; the request is moved to `executor`.
   */
  public final void onDeleteConfirmed(final CollectionElement itemToDelete, final int index, final DialogInterface unusedDialog, final int unusedWhich) {
    executor.execute(()->deletePlatformRequest(itemToDelete,index));
  }

  /**
   * Clearing both the pending bitmap and the shared URL means a later save neither uploads a
   * picture nor keeps the old one. The view reverts to the default picture.
   */
  public final void onRemovePicture(final String[] newPicture, final CollectionElement c, final View v) {
    selectedPicture = null;
    newPicture[0] = null;
    ImageLoader.get().load(c.getPicture()).into(pictureView);
    removePictureButton.setVisibility(View.GONE);
    addPictureButton.setVisibility(View.VISIBLE);
  }

  /**
   * Runs on the main thread after `uploadPicture`. The known error codes each show their own
   * message, and any other reply is parsed as a JSON array. For example, a reply of
   * `["OK","a.jpg"]` sets the note to `a.jpg` and then submits the update. A first element other
   * than "OK" ends silently, and unparsable text shows the error message.
   */
  public final void handleUploadResult(final int index, final String uploadResponse, final CollectionElement newCollection) {
    if (AppHelpers.isUnavailable(this, contextRef))
      return;
    if (items.size()<=index)
      return;
    if (uploadResponse == null) {
      AppHelpers.showMessage(contextRef.get(), StringRes.errorOccurred);
      return;
    }
    switch (uploadResponse) {
      case "NOT_AN_IMAGE":
        AppHelpers.showMessage(contextRef.get(), StringRes.notAnImage);
        return;
      case "TOO_HEAVY":
        AppHelpers.showMessage(contextRef.get(), StringRes.pictureTooHeavy);
        return;
      case "FATAL_ERROR":
      case "ERROR_MOVE_PICTURE":
        AppHelpers.showMessage(contextRef.get(), StringRes.errorOccurred);
        return;
      default:
        break;
    }
    // on success the server answers ["OK", <picture url>]
    try {
      final JSONArray res = new JSONArray(uploadResponse);
      if (res.getString(0).equals("OK")) {
        newCollection.setNote(res.getString(1));
        submitUpdate(newCollection,index);
      }
    } catch (final JSONException e) {
      e.printStackTrace();
      AppHelpers.showMessage(contextRef.get(), StringRes.errorOccurred);
    }
  }

  /**
   * Runs on `executor` and reads `selectedPicture` at that point. That is why the upload path in
   * `saveEditedPlatform` does not clear it. Credentials come straight from preferences, with a
   * member id defaulting to 0 here.
   */
  public final void uploadPicture(final CollectionElement newCollection, final int index) {
    if (AppHelpers.isUnavailable(this, contextRef))
      return;
    final String response = UrlBuilder.uploadPicture("https://collection-service.example/platforms-collection/", preferences.getInt(getString(StringRes.memberIdKey), 0), preferences.getString(getString(StringRes.memberPassKey), null), selectedPicture, "uploadPlatformPicture", new UrlBuilder.HttpParam[]{new UrlBuilder.HttpParam("platformId", Integer.toString(newCollection.getType()))});
    mainHandler.post(()->handleUploadResult(index,response,newCollection));
  }

  /**
   * Turns the form into a new `CollectionElement` and sends it, uploading the picture first when
   * one is pending. The overlay closes at once, before any network reply.
   */
  public final void saveEditedPlatform(final TextInputEditText nbCopiesEdit, final TextInputEditText priceEdit, final TextInputEditText estimatedPriceEdit, final TextInputEditText commentEdit, final TextInputEditText tagsEdit, final TextInputEditText purchaseDate, final Spinner contentSpinner, final Spinner conditionSpinner, final Spinner boxSpinner, final Spinner manualSpinner, final Spinner regionsSpinner, final Spinner goalsSpinner, final TextInputEditText acquisitionPlaceEdit, final Spinner prioritySpinner, final CollectionElement oldCollection, final String[] newPicture, final int index, final View view) {
    int nb_copies=0;
    // A blank or unparsable copy count becomes 0; for example, `abc` gives 0 and `3` gives 3.
    if(!nbCopiesEdit.getText().toString().isEmpty()) {
      try {
        nb_copies = Integer.parseInt(nbCopiesEdit.getText().toString());

      } catch(final Exception e1) {
        nb_copies = 0;
      }
    }
    // -1f marks "no value" for both prices: a blank field or unparsable text such as `1,5` gives
    // -1f, while `12.5` gives 12.5f.
    float estimatedPrice = -1f;
    if(!estimatedPriceEdit.getText().toString().isEmpty()) {
      try {
        estimatedPrice = Float.parseFloat(estimatedPriceEdit.getText().toString());
      } catch(final Exception e1) {
        estimatedPrice = -1f;
      }
    }
    float price = -1f;
    if(!priceEdit.getText().toString().isEmpty()) {
      try {
        price = Float.parseFloat(priceEdit.getText().toString());
      } catch(final Exception e1) {
        price = -1f;
      }
    }
    // Blank text fields become null rather than empty strings.
    String textComment = null;
    if(!commentEdit.getText().toString().isEmpty())
      textComment = commentEdit.getText().toString();
    String textTags = null;
    if(!tagsEdit.getText().toString().isEmpty())
      textTags = FormFieldFactory.removeDuplicateEntries(tagsEdit.getText().toString());
    String textDate = null;
    if(!purchaseDate.getText().toString().isEmpty())
      textDate = purchaseDate.getText().toString();
    String textAcquisition = null;
    if(!acquisitionPlaceEdit.getText().toString().isEmpty())
      textAcquisition = acquisitionPlaceEdit.getText().toString();
    // Each spinner falls back to its first entry when nothing is selected.
    CategoryOption selectedContent = (CategoryOption) contentSpinner.getSelectedItem();
    if(selectedContent==null)
      selectedContent = (CategoryOption) contentSpinner.getItemAtPosition(0);
    ConditionOption selectedCondition = (ConditionOption) conditionSpinner.getSelectedItem();
    if(selectedCondition==null)
      selectedCondition = (ConditionOption) conditionSpinner.getItemAtPosition(0);
    ConditionOption selectedBoxCondition = (ConditionOption) boxSpinner.getSelectedItem();
    if(selectedBoxCondition==null)
      selectedBoxCondition = (ConditionOption) boxSpinner.getItemAtPosition(0);
    ConditionOption selectedManualCondition = (ConditionOption) manualSpinner.getSelectedItem();
    if(selectedManualCondition==null)
      selectedManualCondition = (ConditionOption) manualSpinner.getItemAtPosition(0);
    RegionOption selectedRegion = (RegionOption) regionsSpinner.getSelectedItem();
    if(selectedRegion==null)
      selectedRegion = (RegionOption) regionsSpinner.getItemAtPosition(0);
    GoalOption selectedGoal = (GoalOption) goalsSpinner.getSelectedItem();
    if(selectedGoal==null)
      selectedGoal = (GoalOption) goalsSpinner.getItemAtPosition(0);
    PriorityOption selectedPriority = (PriorityOption) prioritySpinner.getSelectedItem();
    if(selectedPriority==null)
      selectedPriority = (PriorityOption) prioritySpinner.getItemAtPosition(0);
    // Identity fields (key, type, info, label, owner count, default picture, sort order) are
    // copied from the old item, and everything else comes from the form. The note is the shared
    // picture URL: the old one, or null after removal, replaced by the upload reply if a picture
    // is pending.
    final CollectionElement tempCollection = new CollectionElement.ElementBuilder().setListener(new ElementData.ElementDataBuilder().releaseDate(oldCollection.getKey()).id(oldCollection.getType()).constructorInfo(oldCollection.getInfo()).name(oldCollection.getLabel()).numberOwners(oldCollection.getCount()).picture(oldCollection.getPicture())).setName(textComment).setSubtitle(textTags).setRating(estimatedPrice).setVisibility(oldCollection.getSortOrder()).setMode(nb_copies).setNote(newPicture[0]).setTitleText(textDate).setTag(textAcquisition).setHeader(selectedCondition).setFooter(selectedBoxCondition).setBadge(selectedManualCondition).setLayout(selectedPriority).setMedia(selectedContent).setStyle(selectedRegion).setColors(selectedGoal).setScale(price).build(contextRef.get());
    // a newly chosen picture is uploaded first, the update follows once it is stored
    if(selectedPicture!=null) {
      AppHelpers.showToast(contextRef.get(), StringRes.uploadingPicture);
      executor.execute(()->uploadPicture(tempCollection,index));
    } else {
      submitUpdate(tempCollection,index);
      // Picture state is cleared only on this path; the upload path still needs `selectedPicture`
      // until `uploadPicture` runs.
      clearPictureViews();
    }
    ((MainActivityHost) activityRef.get()).hideOverlay();
    AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
  }

  /**
   * Shows the uploaded picture if one is set, otherwise the platform's default picture.
   */
  public final void onPictureClicked(final String[] newPicture, final CollectionElement c, final View v) {
    if (newPicture[0] != null)
      ((MainActivityHost) activityRef.get()).showPhoto(newPicture[0]);
    else
      ((MainActivityHost) activityRef.get()).showPhoto(c.getPicture());
  }

  /**
   * Runs on the main thread. "OK" and "TROPHEE" both apply the update through `updateItem`, and
   * "TROPHEE" also shows the trophy message. A null reply or "FATAL_ERROR" shows an error, and any
   * other reply is ignored.
   */
  public final void handleUpdateResult(final int index, final String updateResponse, final CollectionElement oldCollection) {
    if (AppHelpers.isUnavailable(this, contextRef))
      return;
    if (items.size()<=index)
      return;
    if (updateResponse == null || updateResponse.equals("FATAL_ERROR"))
      AppHelpers.showToast(contextRef.get(), StringRes.errorOccurred);
    else if((updateResponse.equals("OK") || updateResponse.equals("TROPHEE"))) {
      updateItem(true,index,oldCollection);
      if(updateResponse.equals("TROPHEE"))
        AppHelpers.showMessage(contextRef.get(), StringRes.trophyUnlocked);
    }
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    super.onPrepareOptionsMenu(menu);
    this.menu = menu;
    // With the speed dial enabled, the menu is filled through `updateOptionsMenu`; otherwise
    // `setupMenu` inflates the plain options menu.
    if(speedDialEnabled)
      updateOptionsMenu();
    else
      setupMenu(menu);
  }

  /**
   * Runs on `executor` and posts the server reply to `handleUpdateResult` with the same element
   * and index.
   */
  public final void updatePlatformRequest(final CollectionElement oldCollection, final int index) {
    if (AppHelpers.isUnavailable(this, contextRef))
      return;
    // Free-text fields and tags are URI-encoded; the purchase date is concatenated as it is.
    final String url = UrlBuilder.post("https://collection-service.example/platforms-collection/", "updatePlatform=true&memberPass=" + AppHelpers.getMemberPass(contextRef.get()) + "&memberId=" + memberId + "&copies=" + oldCollection.getIndex() + "&platformCollectionId=" + oldCollection.getSortOrder() + "&contentId=" + oldCollection.getMedia().getId() + "&conditionId=" + oldCollection.getHeader().getId() + "&conditionBoxId=" + oldCollection.getFooter().getId() + "&conditionManualId=" + oldCollection.getBadge().getId() + "&purchasingDate=" + oldCollection.getTitleText() + "&priorityId=" + oldCollection.getLayout().getId() + "&estimatedPrice=" + oldCollection.getRating() + "&acquisitionLocation=" + Uri.encode(oldCollection.getTag()) + "&regionId=" + oldCollection.getStyle().getId() + "&goalId=" + oldCollection.getColors().getId() + "&tags=" + Uri.encode(oldCollection.getSubtitle()) + "&price=" + oldCollection.getScale() + "&uploadedPicture=" + Uri.encode(oldCollection.getNote()) + "&comment=" + Uri.encode(oldCollection.getName()));
    mainHandler.post(()->handleUpdateResult(index,url,oldCollection));
  }

  /**
   * The single entry point for saving an edited element, called directly from `saveEditedPlatform`
   * and after a successful upload.
   */
  public final void submitUpdate(final CollectionElement oldCollection, final int index) {
    executor.execute(() -> updatePlatformRequest(oldCollection, index));
  }

  @Override
  public void onViewCreated(final View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Matches the receiver's own action check, so only `PLATFORM_ADDED` broadcasts arrive.
    LocalBroadcastManager.getInstance(activityRef.get()).registerReceiver(platformAddedReceiver, new IntentFilter("PLATFORM_ADDED"));
    final HomeActivity activity = (HomeActivity) getActivity();
    // Without a host activity, no speed-dial actions or listener are set up.
    if (activity != null) {
      final SpeedDialView speedDialView = activity.getSpeedDialView();
      // All four actions share the same colours; only id, icon and label differ, and
      // `onSpeedDialAction` switches on the id.
      speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.sortAction, DrawableIds.ic_sort).setLabel(StringRes.sortLabel).setContentDescription(StringRes.sortLabel).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
      speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.optionsAction, DrawableIds.ic_filter).setLabel(StringRes.optionsLabel).setContentDescription(StringRes.optionsLabel).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
      speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fieldsAction, DrawableIds.fieldsIcon).setLabel(StringRes.fieldsLabel).setContentDescription(StringRes.fieldsLabel).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
      speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.settingsAction, DrawableIds.settingsIcon).setLabel(StringRes.settingsLabel).setContentDescription(StringRes.settingsLabel).setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
      speedDialView.setOnActionSelectedListener(actionItem -> onSpeedDialAction(activity, actionItem));
    }
  }

  @Override
  public void onOwnedModeChanged(final boolean enabled) {
    speedDialEnabled = enabled;
    setHasOptionsMenu(enabled);
  }

  @Override
  public void onAdapterCleared(final Object item, final int index) {
    showEditPanel((CollectionElement)item,index);
  }

  @Override
  public void updateOptionsMenu() {
    // Depends on `menu` having been set by one of the menu callbacks.
    setupMenuItems(menu, ResourceIds.menuSpeedDial);
  }

  /**
   * Loads preferences and the member id, which defaults to -1 when none is stored, and creates
   * both activity-result launchers. Each callback casts its result to `ActivityResult`.
   */
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    preferences = context.getSharedPreferences(getString(StringRes.preferencesFile), Context.MODE_PRIVATE);
    memberId = preferences.getInt(getString(StringRes.memberIdKey), -1);
    galleryLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), result -> onGalleryResult((ActivityResult)result));
    settingsLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult((ActivityResult)result));
  }

}
