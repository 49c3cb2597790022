/*
 * Shows a member's game collection and lets them edit each entry, give it a picture or preset
 * cover, and manage uploaded save files, with every change sent to a remote service. Taps go
 * through openGameEditor or handleItemTap, which first fetch any missing friends, covers or saves
 * and are called again by the response handler once the data is filled in. Each request follows
 * one pattern: a send or request method runs through executor, builds the call with UrlBuilder,
 * and posts the returned text through mainHandler to a matching response method that checks the
 * fragment is still usable before touching views. The editor and upload dialogs keep their
 * in-progress state in fields and one-element arrays, which clearPictureViews and clearUploadState
 * reset between forms and in onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.GamesCollectionSettingsActivity;
import norrotro.mygamedb.view.forms.MultipleSpinner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCollectionFragment
        extends CollectionFragment
        implements OptionsMenuHost {

    /**
     * Menu last handed to onCreateOptionsMenu or onPrepareOptionsMenu; updateOptionsMenu rebuilds
     * it, and onDestroyView nulls it so the fragment stops holding it once its view is gone.
     */
    public Menu optionsMenu;
    /**
     * Launchers created in onAttach, each routing its activity result to one handler: images to
     * onPictureResult, settings to onSettingsResult, and files to onFilePicked.
     */
    public MessageSender imagePickerLauncher;
    public MessageSender settingsLauncher;
    public MessageSender filePickerLauncher;
    /**
     * Listens for local GAME_ADDED broadcasts while the view exists, since it is registered in
     * onViewCreated and unregistered in onDestroyView, and appends the ProductItem carried in the
     * GAME extra to the list.
     */
    public final BroadcastReceiver gameAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every condition must hold before the extra is read, so a detached fragment, a null
            // intent, a missing or different action, or an intent without the GAME extra is
            // ignored.
            if (!isDetached() && intent != null && intent.getAction() != null
                    && intent.getAction().equals("GAME_ADDED") && intent.getExtras() != null && intent.hasExtra("GAME")) {
                ProductItem game = (ProductItem) intent.getExtras().get("GAME");
                addGameToList(game);
            }
        }
    };
    /**
     * Set by onOwnedModeChanged; onPrepareOptionsMenu uses it to choose between rebuilding the
     * collection menu and the plain setupMenu path.
     */
    public boolean menuEnabled = true;
    /**
     * Views and bitmap of the editor form currently open: showGameEditor fills the views,
     * onPictureResult sets pickedBitmap, and clearPictureViews drops all four so no closed form is
     * touched later.
     */
    public TextView pictureHintText = null;
    public TextView removePictureText = null;
    public Bitmap pickedBitmap = null;
    public ImageView pictureView = null;
    /**
     * State of the save-upload dialog: showFileUploadDialog sets fileNameView, uploadButton and
     * platformId, onFilePicked sets the stream and name, and clearUploadState resets all five,
     * with platformId back to -1.
     */
    public TextView fileNameView = null;
    public InputStream pickedFileStream = null;
    public String pickedFileName = null;
    public int platformId = -1;
    public AppCompatButton uploadButton = null;

    /**
     * Handles the image chosen from the gallery; -1 is Activity.RESULT_OK, so a cancelled pick
     * changes nothing. The image is decoded from the returned content URI, passed through
     * BitmapUtils.resize and kept in pickedBitmap until saveGameFromForm uploads it.
     */
    private void onPictureResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            // A non-null pictureView means an editor form is still open; after clearPictureViews
            // the result is dropped without a message.
            if (pictureView != null && !AppHelpers.isUnavailable(this, contextRef) && activityRef.get() != null
                    && data != null && data.getData() != null) {
                try {
                    Bitmap bitmap = BitmapUtils.resize(BitmapFactory.decodeStream(
                            ((MainActivityHost) activityRef.get()).getContentResolver().openInputStream(data.getData())));
                    // pickedBitmap is assigned before the null check, so a failed decode also
                    // discards any image picked earlier for this form.
                    pickedBitmap = bitmap;
                    if (bitmap == null) {
                        AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                        return;
                    }
                    pictureView.setImageBitmap(bitmap);
                    // Swaps the add-picture hint for the remove option now that a local image is
                    // pending.
                    if (pictureHintText != null && removePictureText != null) {
                        pictureHintText.setVisibility(View.GONE);
                        removePictureText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                }
            }
        }
    }

    /**
     * A saved settings screen can change how the collection is displayed, so the display-mode
     * preference key is set again and the list reloaded; a cancelled settings screen leaves the
     * list untouched.
     */
    private void onSettingsResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.settingsSaved);
            setDisplayModeKey(StringRes.pref_collection_display);
            reload();
        }
    }

    /**
     * Only drops references and changes no view's visibility. It also clears pickedBitmap, so
     * calling it before sendUploadPicture has run would leave that upload with no bitmap.
     */
    private void clearPictureViews() {
        pictureHintText = null;
        removePictureText = null;
        pickedBitmap = null;
        pictureView = null;
    }

    /**
     * Handles the reply text from sendUpdateGame. OK and TROPHEE both apply the edited item at
     * position, and TROPHEE also announces an unlocked trophy; null or FATAL_ERROR shows an error
     * toast, and any other text is ignored without a message.
     */
    public final void onUpdateGameResponse(int position, String str, ProductItem item) {
        // The position check guards against the list having shrunk while the request was running,
        // which would leave position pointing past its end.
        if (!AppHelpers.isUnavailable(this, contextRef) && items.size() > position) {
            if (str != null && !str.equals("FATAL_ERROR")) {
                if (str.equals("OK") || str.equals("TROPHEE")) {
                    applyUpdateResult(true, position, item);
                    if (str.equals("TROPHEE")) {
                        AppHelpers.showToast((Context) contextRef.get(), StringRes.trophy_unlocked);
                    }
                }
            } else {
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            }
        }
    }

    /**
     * Sends every editable field of item in one update request, then posts the reply to
     * onUpdateGameResponse. Free-text values go through Uri.encode so characters such as & or =
     * cannot split the form body, while ids and numbers are appended as they are.
     */
    public final void sendUpdateGame(ProductItem item, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        // Joins the ids of the played-with members with commas: members with ids 4, 9 and 12 give
        // 4,9,12, and an empty list gives an empty value.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < item.getPlayedWith().size(); i++) {
            stringBuilder.append(((MemberInfo) item.getPlayedWith().get(i)).getId());
            if (i < item.getPlayedWith().size() - 1) {
                stringBuilder.append(",");
            }
        }
        // chosenPicture is -1 when no preset cover is selected, and gameCollectionId comes from
        // getOrder, the same value the delete, saves and upload requests send.
        String urlString = UrlBuilder.post("https://service.example/games-collection/",
                "updateGame=true&memberId=" + memberId +
                        "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()) +
                        "&statusId=" + item.getStatus().getId() +
                        "&supportId=" + item.getHeader().getId() +
                        "&contentId=" + item.getContent().getId() +
                        "&regionId=" + item.getRegion().getId() +
                        "&priorityId=" + item.getPriority().getId() +
                        "&conditionId=" + item.getCondition().getId() +
                        "&conditionBoxId=" + item.getBoxCondition().getId() +
                        "&conditionManualId=" + item.getManualCondition().getId() +
                        "&goalId=" + item.getGoal().getId() +
                        "&tags=" + Uri.encode(item.getTags()) +
                        "&duration=" + item.getDuration() +
                        "&copies=" + item.getCopies() +
                        "&price=" + item.getPrice() +
                        "&estimatedPrice=" + item.getEstimatedPrice() +
                        "&review=" + Uri.encode(item.getReview()) +
                        "&editionId=" + item.getEdition().getId() +
                        "&purchasingDate=" + Uri.encode(item.getPurchasingDate()) +
                        "&acquisitionLocation=" + Uri.encode(item.getAcquisitionLocation()) +
                        "&percentageCompleted=" + item.getPercentageCompleted() +
                        "&gameCollectionId=" + item.getOrder() +
                        "&titleToDisplayId=" + item.getTitleToDisplayId() +
                        "&rateSelected=" + item.getRate() +
                        "&playedWith=" + stringBuilder +
                        "&chosenPicture=" + (item.getChosenCover() != null ? item.getChosenCover().getId() : -1) +
                        "&comment=" + Uri.encode(item.getComment()) +
                        "&customTitle=" + Uri.encode(item.getCustomTitle()) +
                        "&uploadedPicture=" + Uri.encode(item.getUploadedPicture()));
        // The reply is handed back through mainHandler so that onUpdateGameResponse, which shows
        // toasts and changes the list, runs there rather than inside the executor task.
        mainHandler.post(() -> onUpdateGameResponse(position, urlString, item));
    }

    /**
     * Sets the screen title, turns on the floating action button and restores the saved sort
     * order, using date_added_desc when no order has been stored yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleRes = StringRes.gamesCollectionTitle;
        fabEnabled = true;
        sorter.setSort(preferences.getString(getString(StringRes.sortOrderKey), "date_added_desc"));
    }

    /**
     * Asks for confirmation before deleting a game; only the positive button starts
     * onDeleteConfirmed, and if no dialog builder can be created the delete is skipped without a
     * message.
     */
    public final void showDeleteDialog(ProductItem item, int position) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) {
            return;
        }
        builder.setMessage(getString(StringRes.deleteConfirmation, item.getName()));
        builder.setPositiveButton(StringRes.confirmDelete, (dialog, which) -> onDeleteConfirmed(item, position, dialog, which));
        builder.setNegativeButton(StringRes.CANCEL, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Checks a file picked for upload against the platform's allowed extensions and maximum size
     * before enabling the upload button. The opened stream stays in pickedFileStream even when a
     * later check rejects the file, while the name is stored only once every check passes.
     */
    public final void onFilePicked(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (fileNameView != null && !AppHelpers.isUnavailable(this, contextRef) && activityRef.get() != null
                    && data != null && data.getData() != null) {
                try {
                    pickedFileStream = ((MainActivityHost) activityRef.get()).getContentResolver()
                            .openInputStream(data.getData());
                    // openInputStream may return null for a provider; that case ends here with an
                    // error toast.
                    if (pickedFileStream == null) {
                        AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                        return;
                    }
                    if (fileNameView != null) {
                        // The content resolver query supplies the display name and the size in
                        // bytes under the OpenableColumns names _display_name and _size.
                        Cursor cursor = ((MainActivityHost) activityRef.get()).getContentResolver()
                                .query(data.getData(), null, null, null, null);
                        String name;
                        long itemSize;
                        if (cursor != null) {
                            cursor.getColumnIndex("_size");
                            int nameIndex = cursor.getColumnIndex("_display_name");
                            int sizeIndex = cursor.getColumnIndex("_size");
                            // Only the first row of the cursor is read.
                            cursor.moveToFirst();
                            name = cursor.getString(nameIndex);
                            // size in kilobytes
                            itemSize = cursor.getLong(sizeIndex) / 1000L;
                            // The integer division above truncates, so a 2,500,000-byte file
                            // becomes 2500 and a 999-byte file becomes 0 before the size check
                            // below.
                            cursor.close();
                        } else {
                            // Without a cursor only file URIs are accepted; their name is the last
                            // path segment and their size is unknown, so -1 tells the size check
                            // to skip.
                            if (!Objects.equals(data.getData().getScheme(), "file")) {
                                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                                return;
                            }
                            name = data.getData().getLastPathSegment();
                            itemSize = -1L;
                        }
                        if (name == null) {
                            AppHelpers.showMessage((Context) contextRef.get(), getString(StringRes.unsupportedFile));
                            return;
                        }
                        // The extension is the text after the last dot, and dotIndex must be above
                        // 0: game.srm gives srm, while .srm with nothing before the dot, or a name
                        // without a dot, falls through to the unsupported-file message.
                        int dotIndex = name.lastIndexOf('.');
                        if (dotIndex > 0) {
                            String ext = name.substring(dotIndex + 1);
                            // platformId was set by showFileUploadDialog; when the registry has no
                            // entry for it, every file is rejected.
                            TypeEntry fileType = TypeRegistry.getInstance().getEntry(platformId);
                            if (fileType == null) {
                                AppHelpers.showMessage((Context) contextRef.get(), getString(StringRes.unsupportedFile));
                                return;
                            }
                            if (!fileType.getExtensions().contains(ext)) {
                                AppHelpers.showMessage((Context) contextRef.get(), getString(StringRes.unsupportedFile));
                                return;
                            }
                            // A size of -1 skips this check. A file reported as 2500 against a
                            // maximum of 2000 is refused, and the maximum is shown in the message.
                            if (itemSize != -1L && itemSize > fileType.getMaxSize()) {
                                AppHelpers.showMessage((Context) contextRef.get(),
                                        getString(StringRes.fileTooLarge, fileType.getMaxSize()));
                                return;
                            }
                            // Only this path makes an upload possible: the name is shown and
                            // stored, and uploadButton, created by the same dialog as
                            // fileNameView, is enabled.
                            fileNameView.setVisibility(View.VISIBLE);
                            pickedFileName = name;
                            fileNameView.setText(name);
                            uploadButton.setEnabled(true);
                            return;
                        }
                        AppHelpers.showMessage((Context) contextRef.get(), getString(StringRes.unsupportedFile));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                }
            }
        }
    }

    /**
     * Inflates the game collection menu and keeps it in optionsMenu so updateOptionsMenu can
     * rebuild it later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuIds.gamesCollection, menu);
        optionsMenu = menu;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * A tap on a list item opens the editor through the same fetch-then-show chain as the edit
     * button in the detail panel.
     */
    @Override
    public void onItemTapped(Object item, int position) {
        openGameEditor((ProductItem) item, position);
    }

    /**
     * Builds the edit form for item in the overlay panel. The one-element arrays hold the picture
     * choice so the click lambdas, which may only capture effectively final locals, can change it
     * and saveGameFromForm can read the final choice. Every form field is handed to
     * saveGameFromForm when validate is pressed.
     */
    public final void showGameEditor(ProductItem item, int position) {
        // Drops references left by a previous form before this form's views are stored in the same
        // fields.
        clearPictureViews();
        View formView = layoutInflater.inflate(LayoutIds.gameEditForm,
                ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) contextRef.get(), (AdView) formView.findViewById(ResourceIds.adView), null, null);
        GameCover[] selectedCover = {item.getChosenCover()};
        CardView[] selectedCoverCard = {null};
        ((TextView) formView.findViewById(ResourceIds.gameName)).setText(item.getName());
        // Each extra title row is made visible only when that title exists; rows for missing
        // titles keep the layout's own visibility.
        if (item.getEuropeanTitle() != null) {
            ((TextView) formView.findViewById(ResourceIds.detailTitle)).setText(item.getEuropeanTitle());
            formView.findViewById(ResourceIds.detailTitleRow).setVisibility(View.VISIBLE);
        }
        if (item.getFrenchTitle() != null) {
            ((TextView) formView.findViewById(ResourceIds.note2Title)).setText(item.getFrenchTitle());
            formView.findViewById(ResourceIds.note2TitleRow).setVisibility(View.VISIBLE);
        }
        if (item.getJapaneseTitle() != null) {
            ((TextView) formView.findViewById(ResourceIds.extraLineTitle)).setText(item.getJapaneseTitle());
            formView.findViewById(ResourceIds.extraLineTitleRow).setVisibility(View.VISIBLE);
        }
        if (item.getAlternativeTitle() != null) {
            ((TextView) formView.findViewById(ResourceIds.infoTitle)).setText(item.getAlternativeTitle());
            formView.findViewById(ResourceIds.infoTitleRow).setVisibility(View.VISIBLE);
        }
        ((TextView) formView.findViewById(ResourceIds.platformName)).setText(item.getAction().getName());
        // The picture view shows, in order of preference, the uploaded picture, the chosen preset
        // cover, then the big default cover.
        String[] selectedPicturePath = {item.getUploadedPicture()};
        pictureView = (ImageView) formView.findViewById(ResourceIds.gamePicture);
        pictureView.setOnClickListener(view -> onPictureClicked(selectedPicturePath, selectedCover, item, view));
        if (item.getUploadedPicture() != null) {
            ImageLoader.getInstance().load(item.getUploadedPicture()).into(pictureView);
        } else if (item.getChosenCover() != null) {
            ImageLoader.get().load(item.getChosenCover().getUrlBig()).into(pictureView);
        } else if (item.getDefaultCover() != null) {
            ImageLoader.get().load(item.getDefaultCoverBig()).into(pictureView);
        }
        TextView goPremiumButton = (TextView) formView.findViewById(ResourceIds.premiumButton);
        LinearLayout coverList = (LinearLayout) formView.findViewById(ResourceIds.coverList);
        pictureHintText = (TextView) formView.findViewById(ResourceIds.addPictureButton);
        removePictureText = (TextView) formView.findViewById(ResourceIds.removePictureButton);
        // Picture uploads and cover choices are only wired up for premium members; other members
        // get no cover list and a premium button instead, and their add and remove picture texts
        // get no click listener.
        if (NetworkUtils.isPremium((Context) contextRef.get())) {
            goPremiumButton.setVisibility(View.GONE);
            if (item.getUploadedPicture() != null) {
                removePictureText.setVisibility(View.VISIBLE);
                pictureHintText.setVisibility(View.GONE);
            } else {
                pictureHintText.setVisibility(View.VISIBLE);
            }
            pictureHintText.setOnClickListener(view -> openGalleryPicker(selectedCover, selectedCoverCard, view));
            removePictureText.setOnClickListener(view -> onRemovePictureClicked(selectedPicturePath, item, view));
            // Collects every cover card so that choosing one cover can flatten the corners of all
            // the others.
            List<CardView> cardViews = new ArrayList<>();
            for (GameCover cover : (List<GameCover>) item.getCovers()) {
                CardView cardView = (CardView) layoutInflater.inflate(LayoutIds.coverItem, coverList, false);
                cardViews.add(cardView);
                ImageView coverImg = (ImageView) cardView.findViewById(ResourceIds.coverImage);
                // A corner radius of 40 marks the card of the chosen cover; the selection handlers
                // set it back to 0 when the choice moves.
                if (item.getChosenCover() != null && cover.getId() == item.getChosenCover().getId()) {
                    cardView.setRadius(40.0f);
                }
                coverImg.setOnClickListener(view -> showPresetPictureDialog(cover, selectedCover, cardView,
                        selectedCoverCard, item, selectedPicturePath, cardViews, goPremiumButton, view));
                ImageLoader.getInstance().load(cover.getUrl()).into(coverImg);
                coverList.addView(cardView);
            }
        } else {
            coverList.setVisibility(View.GONE);
            goPremiumButton.setOnClickListener(view -> onGoPremiumClicked(view));
        }
        // Each factory call adds its field to formFieldsLayout in call order, prefilled from item,
        // so this sequence is the order the fields appear in the form.
        LinearLayout formFieldsLayout = (LinearLayout) formView.findViewById(ResourceIds.formFields);
        TextInputEditText customTitleField =
                FormFieldFactory.addPrefilledTextField(layoutInflater, formFieldsLayout, item.getCustomTitle());
        Spinner titleToDisplayField =
                FormFieldFactory.addVariantSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getEuropeanTitle(), item.getFrenchTitle(), item.getJapaneseTitle(), item.getAlternativeTitle(),
                        item.getTitleToDisplayId(), 1);
        Spinner statusField =
                FormFieldFactory.addStatusSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getStatus().getId());
        Spinner supportField =
                FormFieldFactory.addFormatSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getHeader().getId());
        Spinner contentField =
                FormFieldFactory.addStateSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getContent().getId(), true);
        Spinner regionField =
                FormFieldFactory.addKindSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getRegion().getId());
        Spinner goalField =
                FormFieldFactory.addRatingSpinner(layoutInflater, formFieldsLayout, (BaseActivity) activityRef.get(),
                        item.getGoal().getId(), 1);
        Spinner editionField =
                FormFieldFactory.addSpinnerWithSelection(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getEdition().getId(), item.getAction().getId());
        Spinner conditionField =
                FormFieldFactory.addFirstLevelSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getCondition().getId(), true);
        Spinner boxConditionField =
                FormFieldFactory.addSecondLevelSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getBoxCondition().getId(), true);
        Spinner manualConditionField =
                FormFieldFactory.addThirdLevelSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getManualCondition().getId(), true);
        Spinner priorityField =
                FormFieldFactory.addCategorySpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getPriority().getId());
        Spinner ratingField =
                FormFieldFactory.addHalfStepSpinner(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getRate());
        TextInputEditText purchaseDateField =
                FormFieldFactory.addDateField(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getPurchasingDate(), false);
        TextInputEditText acquisitionLocationField =
                FormFieldFactory.addSecondValueField(layoutInflater, formFieldsLayout,
                        item.getAcquisitionLocation());
        TextInputEditText durationField =
                FormFieldFactory.addCountField(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getDuration(), false);
        TextInputEditText percentageCompletedField =
                FormFieldFactory.addLimitedTextField(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getPercentageCompleted(), false);
        TextInputEditText copiesField =
                FormFieldFactory.addNumberField(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getCopies(), false);
        TextInputEditText purchasePriceField =
                FormFieldFactory.addAmountField(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        item.getPrice(), false);
        TextInputEditText estimatedPriceField =
                FormFieldFactory.addRatingField(layoutInflater, formFieldsLayout, (BaseActivity) activityRef.get(),
                        item.getEstimatedPrice(), 1, false);
        TextInputEditText commentField =
                FormFieldFactory.addFirstValueField(layoutInflater, formFieldsLayout, item.getComment());
        TextInputEditText tagsField =
                FormFieldFactory.addThirdValueField(layoutInflater, formFieldsLayout, item.getTags());
        TextInputEditText reviewField =
                FormFieldFactory.addHelpTextField(layoutInflater, formFieldsLayout, (BaseActivity) activityRef.get(),
                        item.getReview());
        // The played-with selector is preselected with the ids of members already linked to the
        // game, against the friends list that openGameEditor made sure was loaded.
        List friendIds = new ArrayList<>();
        for (MemberInfo friend : (List<MemberInfo>) item.getPlayedWith()) {
            friendIds.add(Integer.valueOf(friend.getId()));
        }
        MultipleSpinner playedWithField =
                FormFieldFactory.addMultipleSpinnerWithSelection(layoutInflater, formFieldsLayout, (Context) contextRef.get(),
                        OwnedCache.getInstance().getFriends(), friendIds, (Activity) activityRef.get());
        // These calls link fields by passing them together: status with percentage completed, and
        // the support and content spinners with the three condition spinners.
        FormFieldFactory.bindStatusSpinner(statusField, percentageCompletedField, (Context) contextRef.get());
        FormFieldFactory.bindModeSpinner(contentField, conditionField, boxConditionField, manualConditionField);
        Context context = (Context) contextRef.get();
        FormFieldFactory.bindFormatDefaults(context, supportField, contentField, conditionField, boxConditionField,
                manualConditionField);
        formView.findViewById(ResourceIds.cancelButton).setOnClickListener(view -> onCancelEditClicked(view));
        // All field references are captured here because saveGameFromForm reads their values only
        // when validate is pressed, not while the form is built.
        formView.findViewById(ResourceIds.validateButton)
                .setOnClickListener(view -> saveGameFromForm(ratingField, durationField, copiesField,
                        purchasePriceField, estimatedPriceField, percentageCompletedField, reviewField, commentField,
                        tagsField, customTitleField, purchaseDateField, supportField, contentField, conditionField,
                        boxConditionField, manualConditionField, statusField, editionField, regionField, goalField,
                        titleToDisplayField, acquisitionLocationField, priorityField, item, playedWithField,
                        selectedPicturePath, selectedCover, position, view));
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(formView);
    }

    /**
     * Dispatches the speed dial actions added in onViewCreated: sort, filter, collection settings
     * and export. Settings goes through settingsLauncher so that onSettingsResult can reload the
     * list when settings are saved.
     */
    public final boolean onSpeedDialAction(HomeActivity activity, SpeedDialActionItem actionItem) {
        if (actionItem.getId() == ResourceIds.actionSort) {
            buildSortOptions();
        } else if (actionItem.getId() == ResourceIds.actionFilter) {
            openFilterPanel();
        } else if (actionItem.getId() == ResourceIds.actionSettings) {
            settingsLauncher.send(new Intent((Context) contextRef.get(), GamesCollectionSettingsActivity.class));
        } else if (actionItem.getId() == ResourceIds.actionExport) {
            exportFields.show(activity);
        }
        return false;
    }

    /**
     * Opens the non-cancelable dialog for uploading a save file to this game. It resets the upload
     * state first, then records the game's platform id for onFilePicked's checks; the upload
     * button is enabled only by onFilePicked once a picked file passes them.
     */
    public final void showFileUploadDialog(ProductItem item) {
        clearUploadState();
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) {
            return;
        }
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View root = layoutInflater.inflate(LayoutIds.uploadSaveDialog, null, false);
        fileNameView = (TextView) root.findViewById(ResourceIds.fileName);
        platformId = item.getAction().getId();
        ((TextView) root.findViewById(ResourceIds.uploadDescription)).setText(getString(StringRes.uploadFileDescription,
                getString(StringRes.saveFileLabel),
                TypeRegistry.getInstance().describeFields(item.getAction().getId())));
        root.findViewById(ResourceIds.browseButton).setOnClickListener(view -> openFilePicker(view));
        TextInputEditText commentField = (TextInputEditText) root.findViewById(ResourceIds.commentInput);
        // Cancel returns to the saves list instead of only closing, and clears the upload state on
        // the way.
        root.findViewById(ResourceIds.cancelButton).setOnClickListener(view -> onReturnToSaves(dialog, item, view));
        uploadButton = (AppCompatButton) root.findViewById(ResourceIds.addButton);
        uploadButton.setOnClickListener(view -> onUploadClicked(commentField, item, dialog, view));
        dialog.setView(root);
        dialog.show();
    }

    /**
     * Runs requestCovers through executor; onCoversResponse calls openGameEditor again once the
     * covers are added.
     */
    public final void fetchCoversAsync(ProductItem item, int position) {
        executor.execute(() -> requestCovers(item, position));
    }

    /**
     * Confirms deletion of one save. Both buttons lead back to the saves list: cancel reopens it
     * at once, and delete reopens it from onDeleteSaveResponse after the server accepts.
     */
    public final void showSaveOptions(ProductItem item, GameSave save) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) {
            return;
        }
        builder.setMessage(getString(StringRes.deleteConfirmation, save.getFileName()));
        builder.setPositiveButton(StringRes.confirmDelete, (dialog, which) -> onDeleteSaveConfirmed(save, item, dialog, which));
        builder.setNegativeButton(StringRes.CANCEL, (dialog, which) -> onDeleteSaveCancelled(item, dialog, which));
        builder.show();
    }

    /**
     * Loads the friends list needed by the played-with field before the editor can be built;
     * onFriendsResponse then calls openGameEditor again.
     */
    public final void fetchFriendsAsync(ProductItem item, int position) {
        executor.execute(() -> requestFriends(position, item));
    }

    /**
     * Edits the comment of one save in a non-cancelable dialog. position is the index of the save
     * in item's save list, which onEditSaveResponse uses to replace it.
     */
    public final void showEditSaveDialog(ProductItem item, GameSave save, int position) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) {
            return;
        }
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View root = layoutInflater.inflate(LayoutIds.editSaveDialog, null, false);
        ((TextView) root.findViewById(ResourceIds.saveName)).setText(save.getFileName());
        TextInputEditText commentField = (TextInputEditText) root.findViewById(ResourceIds.commentInput);
        // A save without a comment leaves the field empty rather than filling in a placeholder.
        if (save.getComment() != null) {
            commentField.setText(save.getComment());
        }
        root.findViewById(ResourceIds.cancelButton).setOnClickListener(view -> onCloseSaveDialog(dialog, item, view));
        root.findViewById(ResourceIds.validateButton)
                .setOnClickListener(view -> onEditSaveClicked(commentField, save, item, position, dialog, view));
        dialog.setView(root);
        dialog.show();
    }

    /**
     * Runs requestSaves through executor; onSavesResponse calls handleItemTap again once the saves
     * are added.
     */
    public final void fetchSavesAsync(ProductItem item, int position) {
        executor.execute(() -> requestSaves(item, position));
    }

    /**
     * Unregisters the receiver registered in onViewCreated and drops every view reference kept in
     * fields, so they no longer point at views of the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance((Context) activityRef.get()).unregisterReceiver(gameAddedReceiver);
        optionsMenu = null;
        clearPictureViews();
        clearUploadState();
        super.onDestroyView();
    }

    /**
     * Shows the saves of item, one row each, with download, delete and edit actions. Every action
     * dismisses this dialog first, and the follow-up dialogs reopen it when they finish, so the
     * rows are rebuilt from item each time.
     */
    public final void showSavesDialog(ProductItem item) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) {
            return;
        }
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        View root = layoutInflater.inflate(LayoutIds.savesDialog, null, false);
        ViewGroup saveList = (LinearLayout) root.findViewById(ResourceIds.savesContainer);
        // With no saves the list area is hidden and the empty message stays; otherwise the empty
        // message is hidden.
        if (item.getSaves().isEmpty()) {
            root.findViewById(ResourceIds.savesList).setVisibility(View.GONE);
        } else {
            root.findViewById(ResourceIds.noSavesText).setVisibility(View.GONE);
        }
        for (int i = 0; i < item.getSaves().size(); i++) {
            GameSave save = (GameSave) item.getSaves().get(i);
            View row = layoutInflater.inflate(LayoutIds.saveRow, saveList, false);
            row.findViewById(ResourceIds.downloadSaveButton).setOnClickListener(view -> openSaveLink(save, view));
            ((TextView) row.findViewById(ResourceIds.saveFileName)).setText(save.getFileName());
            if (save.getComment() != null) {
                ((TextView) row.findViewById(ResourceIds.saveComment)).setText(save.getComment());
            } else {
                ((TextView) row.findViewById(ResourceIds.saveComment)).setText(getString(StringRes.noComment));
            }
            ((TextView) row.findViewById(ResourceIds.saveDate)).setText(save.getDateAdded());
            // The separator under the last row is hidden, so with three saves only the first two
            // show one.
            if (i == item.getSaves().size() - 1) {
                row.findViewById(ResourceIds.saveSeparator).setVisibility(View.GONE);
            }
            row.findViewById(ResourceIds.deleteButton)
                    .setOnClickListener(view -> onDeleteSaveClicked(dialog, item, save, view));
            // i is copied into an effectively final local because the lambda below cannot capture
            // the changing loop variable.
            int index = i;
            row.findViewById(ResourceIds.validateButton)
                    .setOnClickListener(view -> onEditSaveAction(dialog, item, save, index, view));
            saveList.addView(row);
        }
        root.findViewById(ResourceIds.cancelButton).setOnClickListener(view -> dialog.dismiss());
        root.findViewById(ResourceIds.addButton).setOnClickListener(view -> onUploadFileAction(dialog, item, view));
        dialog.setView(root);
        dialog.show();
    }

    /**
     * Runs sendUpdateGame through executor; the edit form and the picture upload reply both save
     * through this method.
     */
    public final void sendUpdateGameAsync(ProductItem item, int position) {
        executor.execute(() -> sendUpdateGame(item, position));
    }

    /**
     * Fills the menu through OptionsMenuHelper without a menu id; onPrepareOptionsMenu takes this
     * path when menuEnabled is false.
     */
    public void setupMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    /**
     * Opens the editor only once the friends cache is loaded and the game's covers are present.
     * When either is missing it starts the matching fetch and returns; the response calls this
     * method again, so the checks repeat until both hold or a request fails with a toast. Friends
     * are checked before covers.
     */
    public final void openGameEditor(ProductItem item, int position) {
        if (!OwnedCache.getInstance().isLoaded()) {
            fetchFriendsAsync(item, position);
            return;
        }
        if (!item.hasCovers()) {
            fetchCoversAsync(item, position);
            return;
        }
        showGameEditor(item, position);
    }

    /**
     * Rebuilds the menu with the given menu id; updateOptionsMenu passes the collection menu id.
     */
    public void setupMenuWithId(Menu menu, int menuId) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, menuId);
    }

    public final void onDeleteClicked(ProductItem item, int position, View view) {
        showDeleteDialog(item, position);
    }

    /**
     * Resets the upload dialog fields; a platformId of -1 means no platform is set, so
     * onFilePicked finds no type entry for it.
     */
    public final void clearUploadState() {
        uploadButton = null;
        fileNameView = null;
        pickedFileStream = null;
        pickedFileName = null;
        platformId = -1;
    }

    public final void onEditClicked(ProductItem item, int position, View view) {
        openGameEditor(item, position);
    }

    public final void onSavesClicked(ProductItem item, View view) {
        showSavesDialog(item);
    }

    /**
     * Sends the delete request with the collection entry id from getOrder, then hands the reply to
     * onDeleteResponse.
     */
    public final void sendDeleteGame(ProductItem item, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        String urlString = UrlBuilder.post("https://service.example/games-collection/",
                "deleteGame=true&gameCollectionId=" + item.getOrder() +
                        "&memberId=" + memberId +
                        "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> onDeleteResponse(position, urlString, item));
    }

    /**
     * Runs from the confirmation dialog's positive button; the request itself goes through
     * executor.
     */
    public final void onDeleteConfirmed(ProductItem item, int position, DialogInterface dialog, int which) {
        executor.execute(() -> sendDeleteGame(item, position));
    }

    /**
     * Leaves interpretation of the reply to handleRemoveResult, but only while position still lies
     * inside the list.
     */
    public final void onDeleteResponse(int position, String str, ProductItem item) {
        if (!AppHelpers.isUnavailable(this, contextRef) && items.size() > position) {
            handleRemoveResult(str, position);
        }
    }

    /**
     * Opens the detail panel for a game only once its saves are loaded; otherwise it fetches them
     * and onSavesResponse calls this method again. The panel's three buttons lead to delete, edit
     * and the saves dialog.
     */
    @Override
    public void handleItemTap(Object item, int position) {
        ProductItem productItem = (ProductItem) item;
        if (!productItem.hasSaves()) {
            fetchSavesAsync(productItem, position);
            return;
        }
        View detailView = ItemPanelViews.createDetailView(productItem, (MainActivityHost) activityRef.get(), 0);
        detailView.findViewById(ResourceIds.deleteGameButton)
                .setOnClickListener(view -> onDeleteClicked(productItem, position, view));
        detailView.findViewById(ResourceIds.editGameButton)
                .setOnClickListener(view -> onEditClicked(productItem, position, view));
        detailView.findViewById(ResourceIds.savesButton).setOnClickListener(view -> onSavesClicked(productItem, view));
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(detailView);
    }

    /**
     * Opens a full-size view of the current picture unless a gallery image is pending in
     * pickedBitmap, in which case the tap does nothing. It prefers the uploaded picture path, then
     * the selected preset cover, then the default cover, and needs both default cover values for
     * the last.
     */
    public final void onPictureClicked(String[] selectedPicturePath, GameCover[] selectedCover, ProductItem item,
            View view) {
        if (pickedBitmap == null) {
            if (selectedPicturePath[0] != null) {
                ((MainActivityHost) activityRef.get()).showPhoto(selectedPicturePath[0]);
                return;
            }
            if (selectedCover[0] != null) {
                ((MainActivityHost) activityRef.get()).showPhoto(selectedCover[0].getUrlBig());
                return;
            }
            if (item.getDefaultCover() != null && item.getDefaultCoverBig() != null) {
                ((MainActivityHost) activityRef.get()).showPhoto(item.getDefaultCoverBig());
            }
        }
    }

    /**
     * Launches a chooser for any image through imagePickerLauncher, whose result arrives in
     * onPictureResult. The preset cover selection is dropped and its card flattened as soon as the
     * chooser is launched, before any image returns. If launching throws, the selection stays and
     * a message is shown.
     */
    public final void openGalleryPicker(GameCover[] selectedCover, CardView[] selectedCoverCard, View view) {
        try {
            Intent galleryIntent = new Intent().setType("image/*").setAction("android.intent.action.GET_CONTENT");
            Intent chooser = Intent.createChooser(galleryIntent, getString(StringRes.chooseImage));
            imagePickerLauncher.send(chooser);
            selectedCover[0] = null;
            CardView cardView = selectedCoverCard[0];
            if (cardView != null) {
                cardView.setRadius(0f);
            }
        } catch (Exception e) {
            AppHelpers.showMessage((Context) contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Keeps the latest menu, then rebuilds it with the collection menu id when menuEnabled is
     * true, or fills it through setupMenu when it is false.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.optionsMenu = menu;
        if (menuEnabled) {
            updateOptionsMenu();
            return;
        }
        setupMenu(menu);
    }

    /**
     * Drops both the pending gallery image and the uploaded picture path, so saveGameFromForm
     * sends no uploaded picture. The default cover is shown again when there is one; otherwise the
     * picture view is hidden.
     */
    public final void onRemovePictureClicked(String[] selectedPicturePath, ProductItem item, View view) {
        pickedBitmap = null;
        selectedPicturePath[0] = null;
        if (item.getDefaultCover() != null) {
            ImageLoader.get().load(item.getDefaultCoverBig()).into(pictureView);
        } else {
            pictureView.setVisibility(View.GONE);
        }
        removePictureText.setVisibility(View.GONE);
        pictureHintText.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the cancel button of the cover preview dialog. If the previewed cover is the one
     * already selected, cancel deselects it: its card is flattened, the selection cleared and the
     * default cover shown again. Any other cover leaves the selection as it is, and the dialog
     * closes in both cases.
     */
    public final void onPresetPictureConfirmed(GameCover[] selectedCover, GameCover cover, CardView cardView,
            CardView[] selectedCoverCard, ProductItem item, AlertDialog dialog, View view) {
        GameCover current = selectedCover[0];
        if (current != null && current.getId() == cover.getId()) {
            cardView.setRadius(0f);
            selectedCover[0] = null;
            selectedCoverCard[0] = null;
            if (item.getDefaultCover() != null && pictureView != null) {
                ImageLoader.get().load(item.getDefaultCoverBig()).into(pictureView);
            }
            pictureHintText.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }

    /**
     * Handles the validate button of the cover preview dialog. It always discards a pending
     * gallery image and the uploaded picture path; when the previewed cover differs from the
     * selected one it flattens every card, marks this one with radius 40 and shows its image.
     * Validating the cover already selected only closes the dialog.
     */
    public final void onPresetPictureChosen(String[] selectedPicturePath, GameCover[] selectedCover, GameCover cover,
            List cardViews, CardView cardView, CardView[] selectedCoverCard, TextView goPremiumButton,
            AlertDialog dialog, View view) {
        selectedPicturePath[0] = null;
        pickedBitmap = null;
        GameCover current = selectedCover[0];
        if (current == null || current.getId() != cover.getId()) {
            for (CardView cv : (List<CardView>) cardViews) {
                cv.setRadius(0f);
            }
            cardView.setRadius(40.0f);
            selectedCoverCard[0] = cardView;
            selectedCover[0] = cover;
            if (pictureView != null) {
                ImageLoader.getInstance().load(cover.getUrl()).into(pictureView);
            }
            goPremiumButton.setVisibility(View.GONE);
            pictureHintText.setVisibility(View.VISIBLE);
            removePictureText.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    /**
     * Shows a large preview of one cover in a non-cancelable dialog; its cancel and validate
     * buttons decide whether the cover is deselected or chosen.
     */
    public final void showPresetPictureDialog(GameCover cover, GameCover[] selectedCover, CardView cardView,
            CardView[] selectedCoverCard, ProductItem item, String[] selectedPicturePath, List cardViews,
            TextView goPremiumButton, View view) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) {
            return;
        }
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View dialogView = layoutInflater.inflate(LayoutIds.coverPreviewDialog, null, false);
        ImageView imageView = (ImageView) dialogView.findViewById(ResourceIds.coverPreview);
        ImageLoader.get().load(cover.getUrlBig()).into(imageView);
        dialogView.findViewById(ResourceIds.cancelButton).setOnClickListener(view2 ->
                onPresetPictureConfirmed(selectedCover, cover, cardView, selectedCoverCard, item, dialog, view2));
        dialogView.findViewById(ResourceIds.validateButton).setOnClickListener(view2 ->
                onPresetPictureChosen(selectedPicturePath, selectedCover, cover, cardViews, cardView,
                        selectedCoverCard, goPremiumButton, dialog, view2));
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Opens the premium screen and closes the editor overlay behind it.
     */
    public final void onGoPremiumClicked(View view) {
        startActivity(new Intent((Context) contextRef.get(), BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /**
     * Closes the editor without saving; dropping the picture references discards any pending
     * gallery image.
     */
    public final void onCancelEditClicked(View view) {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        clearPictureViews();
    }

    /**
     * Handles the reply to sendUploadPicture. A JSON array whose first element is OK carries the
     * stored picture path as its second element, which is put on item before sendUpdateGameAsync
     * saves the game. The listed error codes show a toast, an array with any other first element
     * ends without a message, and unparsable text shows the generic error.
     */
    public final void onUploadPictureResponse(int position, String result, ProductItem item) {
        // Stops when the fragment can no longer show results or the list has shrunk so that
        // position is past its end.
        if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position) {
            return;
        }
        if (result == null) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        switch (result) {
            case "ERROR_MOVE_PICTURE":
            case "FATAL_ERROR":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                break;
            case "NOT_AN_IMAGE":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_not_an_image);
                return;
            case "TOO_HEAVY":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_picture_too_heavy);
                return;
            default:
                try {
                    JSONArray responseArray = new JSONArray(result);
                    if (responseArray.getString(0).equals("OK")) {
                        item.setUploadedPicture(responseArray.getString(1));
                        sendUpdateGameAsync(item, position);
                        return;
                    }
                    break;
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                    return;
                }
        }
    }

    /**
     * Registers the GAME_ADDED receiver for the lifetime of the view and adds four speed dial
     * actions to the host activity, all styled with the same colors. The cast requires a
     * HomeActivity host, and the actions are only added while getActivity is not null.
     */
    @Override
    public void onViewCreated(View root, Bundle bundle) {
        super.onViewCreated(root, bundle);
        LocalBroadcastManager.getInstance((Context) activityRef.get())
                .registerReceiver(gameAddedReceiver, new IntentFilter("GAME_ADDED"));
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null) {
            SpeedDialView speedDialView = homeActivity.getSpeedDialView();
            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(ResourceIds.actionSort, DrawableIds.icSort)
                            .setLabel(StringRes.sort)
                            .setContentDescription(StringRes.sort)
                            .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_background))
                            .create());
            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(ResourceIds.actionFilter, DrawableIds.icFilter)
                            .setLabel(StringRes.filter)
                            .setContentDescription(StringRes.filter)
                            .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_background))
                            .create());
            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(ResourceIds.actionExport, DrawableIds.icExport)
                            .setLabel(StringRes.exportAction)
                            .setContentDescription(StringRes.exportAction)
                            .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_background))
                            .create());
            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(ResourceIds.actionSettings, DrawableIds.icSettings)
                            .setLabel(StringRes.settingsAction)
                            .setContentDescription(StringRes.settingsAction)
                            .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_background))
                            .create());
            // Selections are routed to onSpeedDialAction together with the host activity, which
            // the export action needs.
            speedDialView.setOnActionSelectedListener(actionItem -> onSpeedDialAction(homeActivity, actionItem));
        }
    }

    /**
     * Uploads pickedBitmap for item, reading member id and password from preferences, with the
     * game and platform ids as extra parameters, then posts the reply to onUploadPictureResponse.
     * pickedBitmap must still be set when this task runs.
     */
    public final void sendUploadPicture(ProductItem item, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        String result = UrlBuilder.uploadPicture("https://service.example/games-collection/",
                preferences.getInt(getString(StringRes.memberIdKey), 0),
                preferences.getString(getString(StringRes.memberPassKey), null),
                pickedBitmap,
                "uploadGamePicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("gameId", Integer.toString(item.getId())),
                        new UrlBuilder.HttpParam("platformId", Integer.toString(item.getAction().getId()))});
        mainHandler.post(() -> onUploadPictureResponse(position, result, item));
    }

    /**
     * Reads every form field into a new ProductItem and saves it. Empty or unparsable numbers fall
     * back to defaults: rating, duration, copies and percentage completed become 0, while both
     * prices become -1. Empty text fields become null, and fields not on the form, such as covers,
     * order and release data, are copied from item.
     */
    public final void saveGameFromForm(Spinner ratingSpinner, TextInputEditText durationField,
            TextInputEditText copiesField, TextInputEditText priceField, TextInputEditText estimatedPriceField,
            TextInputEditText completedField, TextInputEditText reviewField, TextInputEditText commentField,
            TextInputEditText tagsField, TextInputEditText customTitleField, TextInputEditText purchaseDateField,
            Spinner supportSpinner, Spinner contentSpinner, Spinner conditionSpinner, Spinner boxConditionSpinner,
            Spinner manualConditionSpinner, Spinner statusSpinner, Spinner editionSpinner, Spinner regionSpinner,
            Spinner goalSpinner, Spinner titleSpinner, TextInputEditText acquisitionLocationField,
            Spinner prioritySpinner, ProductItem item, MultipleSpinner playedWithSpinner,
            String[] selectedPicturePath, GameCover[] selectedCover, int position, View view) {
        String selectedRating = (String) ratingSpinner.getSelectedItem();
        float rateValue;
        // The rating is 0 when the noRating entry is chosen; with no selection the first entry is
        // compared instead. An entry whose text is 3.5 gives 3.5f, and text that does not parse
        // also gives 0.
        if (!(selectedRating == null ? ratingSpinner.getItemAtPosition(0).toString() : selectedRating)
                .equals(getString(StringRes.noRating))) {
            try {
                rateValue = Float.parseFloat(ratingSpinner.getSelectedItem().toString());
            } catch (Exception exception) {
                rateValue = 0.0f;
            }
        } else {
            rateValue = 0.0f;
        }
        int durationValue;
        // Objects.requireNonNull turns a missing Editable into an exception; an empty field gives
        // 0, as does text such as 12h that parseInt rejects.
        if (!Objects.requireNonNull(durationField.getText()).toString().isEmpty()) {
            try {
                durationValue = Integer.parseInt(durationField.getText().toString());
            } catch (Exception exception) {
                durationValue = 0;
            }
        } else {
            durationValue = 0;
        }
        int copiesValue;
        if (!Objects.requireNonNull(copiesField.getText()).toString().isEmpty()) {
            try {
                copiesValue = Integer.parseInt(copiesField.getText().toString());
            } catch (Exception exception) {
                copiesValue = 0;
            }
        } else {
            copiesValue = 0;
        }
        // Both prices use -1 for no value, so a price entered as 0 stays distinct from one left
        // blank.
        boolean priceEmpty = Objects.requireNonNull(priceField.getText()).toString().isEmpty();
        float estimatedPriceValue = -1.0f;
        float priceValue;
        if (!priceEmpty) {
            try {
                priceValue = Float.parseFloat(priceField.getText().toString());
            } catch (Exception exception) {
                priceValue = -1.0f;
            }
        } else {
            priceValue = -1.0f;
        }
        if (!Objects.requireNonNull(estimatedPriceField.getText()).toString().isEmpty()) {
            try {
                estimatedPriceValue = Float.parseFloat(estimatedPriceField.getText().toString());
            } catch (Exception exception) {
                // keeps -1 when the value can't be parsed
            }
        }
        int completedValue;
        if (!Objects.requireNonNull(completedField.getText()).toString().isEmpty()) {
            try {
                completedValue = Integer.parseInt(completedField.getText().toString());
            } catch (Exception exception) {
                completedValue = 0;
            }
        } else {
            completedValue = 0;
        }
        String review = !Objects.requireNonNull(reviewField.getText()).toString().isEmpty()
                ? reviewField.getText().toString() : null;
        String comment = !Objects.requireNonNull(commentField.getText()).toString().isEmpty()
                ? commentField.getText().toString() : null;
        // Tags and the custom title pass through removeDuplicateEntries before saving; the other
        // text fields are kept as typed.
        String tags = !Objects.requireNonNull(tagsField.getText()).toString().isEmpty()
                ? FormFieldFactory.removeDuplicateEntries(tagsField.getText().toString()) : null;
        String customTitle = !Objects.requireNonNull(customTitleField.getText()).toString().isEmpty()
                ? FormFieldFactory.removeDuplicateEntries(customTitleField.getText().toString()) : null;
        String purchaseDate = !Objects.requireNonNull(purchaseDateField.getText()).toString().isEmpty()
                ? purchaseDateField.getText().toString() : null;
        // A spinner with no selected item falls back to its entry at position 0, so each of these
        // spinners must have at least one entry.
        SupportOption support = (SupportOption) supportSpinner.getSelectedItem();
        if (support == null) {
            support = (SupportOption) supportSpinner.getItemAtPosition(0);
        }
        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();
        if (content == null) {
            content = (CategoryOption) contentSpinner.getItemAtPosition(0);
        }
        ConditionOption selectedCondition = (ConditionOption) conditionSpinner.getSelectedItem();
        ConditionOption condition = selectedCondition == null
                ? (ConditionOption) conditionSpinner.getItemAtPosition(0) : selectedCondition;
        ConditionOption selectedBoxCondition = (ConditionOption) boxConditionSpinner.getSelectedItem();
        ConditionOption boxCondition = selectedBoxCondition == null
                ? (ConditionOption) boxConditionSpinner.getItemAtPosition(0) : selectedBoxCondition;
        ConditionOption selectedManualCondition = (ConditionOption) manualConditionSpinner.getSelectedItem();
        ConditionOption manualCondition = selectedManualCondition == null
                ? (ConditionOption) manualConditionSpinner.getItemAtPosition(0) : selectedManualCondition;
        StatusOption selectedStatus = (StatusOption) statusSpinner.getSelectedItem();
        StatusOption status = selectedStatus == null
                ? (StatusOption) statusSpinner.getItemAtPosition(0) : selectedStatus;
        Extra selectedEdition = (Extra) editionSpinner.getSelectedItem();
        Extra edition = selectedEdition == null
                ? (Extra) editionSpinner.getItemAtPosition(0) : selectedEdition;
        RegionOption selectedRegion = (RegionOption) regionSpinner.getSelectedItem();
        RegionOption region = selectedRegion == null
                ? (RegionOption) regionSpinner.getItemAtPosition(0) : selectedRegion;
        GoalOption selectedGoal = (GoalOption) goalSpinner.getSelectedItem();
        GoalOption goal = selectedGoal == null
                ? (GoalOption) goalSpinner.getItemAtPosition(0) : selectedGoal;
        TypedItem titleOption = (TitleOption) titleSpinner.getSelectedItem();
        if (titleOption == null) {
            titleOption = (TitleOption) titleSpinner.getItemAtPosition(0);
        }
        String acquisitionLocation = !Objects.requireNonNull(acquisitionLocationField.getText()).toString().isEmpty()
                ? acquisitionLocationField.getText().toString() : null;
        PriorityOption selectedPriority = (PriorityOption) prioritySpinner.getSelectedItem();
        PriorityOption priority = selectedPriority == null
                ? (PriorityOption) prioritySpinner.getItemAtPosition(0) : selectedPriority;

        // the title shown for the game depends on the chosen title option
        String displayedTitle;
        // Ids 2 to 5 pick the European, French, Japanese and alternative titles, and any other id
        // uses the game name. Id 4, for example, makes the Japanese title the displayed one, which
        // is null when the game has none.
        switch (titleOption.getId()) {
            case 2:
                displayedTitle = item.getEuropeanTitle();
                break;
            case 3:
                displayedTitle = item.getFrenchTitle();
                break;
            case 4:
                displayedTitle = item.getJapaneseTitle();
                break;
            case 5:
                displayedTitle = item.getAlternativeTitle();
                break;
            default:
                displayedTitle = item.getName();
                break;
        }
        List selectedItems = FormFieldFactory.getSelectedEntries(playedWithSpinner);
        // The builder receives the edited values plus the values carried over from item; getOrder
        // is passed on as the collection entry id, and the game's name, titles and default covers
        // go to the nested GameCoverBuilder.
        ProductItem updatedItem = new ProductItem.ItemBuilder()
                .setWeight(priceValue)
                .setRatio(estimatedPriceValue)
                .setSpacing(rateValue)
                .setUrl(selectedPicturePath[0])
                .setComment(comment)
                .setSubtitle(tags)
                .setHeader(support)
                .setFooter(content)
                .setIcon(goal)
                .setPrimaryButton(condition)
                .setSecondaryButton(boxCondition)
                .setTertiaryButton(manualCondition)
                .setActionObject(item.getAction())
                .setSpan(durationValue)
                .setDecoration(priority)
                .setIndex(copiesValue)
                .addRules(item.getCovers())
                .setCode(review)
                .setDescription(purchaseDate)
                .setRule(selectedCover[0])
                .setLayout(status)
                .setBanner(region)
                .setPadding(item.getMaxCount())
                .setCaption(acquisitionLocation)
                .setQuantity(completedValue)
                .setColumns(titleOption.getId())
                .setMaxCount(item.getOrder())
                .setExtra(edition)
                .setLabel(item.getSubtitle())
                .setRating(item.getRating())
                .setTag(item.getTag())
                .setNote(displayedTitle)
                .setSku(customTitle)
                .addSubItems(selectedItems)
                .setCallback(new BaseItem.GameCoverBuilder()
                        .name(item.getName())
                        .releaseDate(item.getReleaseDate())
                        .id(item.getId())
                        .alternativeTitle(item.getAlternativeTitle())
                        .europeanTitle(item.getEuropeanTitle())
                        .frenchTitle(item.getFrenchTitle())
                        .japaneseTitle(item.getJapaneseTitle())
                        .ownerCount(item.getOwnerCount())
                        .defaultCover(item.getDefaultCover())
                        .defaultCoverBig(item.getDefaultCoverBig())
                        .typeItem(item.getType()))
                .build((Context) contextRef.get());
        // A pending gallery image is uploaded first and the game update follows from
        // onUploadPictureResponse; without one the update is sent directly. Only the direct path
        // clears the picture references, because sendUploadPicture reads pickedBitmap later.
        if (pickedBitmap != null) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.uploading_picture);
            executor.execute(() -> sendUploadPicture(updatedItem, position));
        } else {
            sendUpdateGameAsync(updatedItem, position);
            clearPictureViews();
        }
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
    }

    /**
     * Launches a chooser for any file type; the type and size checks happen afterwards in
     * onFilePicked against the platform's rules.
     */
    public final void openFilePicker(View view) {
        try {
            Intent browseIntent = new Intent().setType("*/*").setAction("android.intent.action.GET_CONTENT");
            Intent chooser = Intent.createChooser(browseIntent, getString(StringRes.chooseFile));
            filePickerLauncher.send(chooser);
        } catch (Exception e) {
            AppHelpers.showMessage((Context) contextRef.get(), "No file browser app found");
        }
    }

    /**
     * Closes the upload dialog, discards any picked file and shows the saves list again.
     */
    public final void onReturnToSaves(AlertDialog dialog, ProductItem item, View view) {
        dialog.dismiss();
        clearUploadState();
        showSavesDialog(item);
    }

    /**
     * menuEnabled and the options-menu flag change together, so whether the menu shows and how
     * onPrepareOptionsMenu fills it stay in step.
     */
    @Override
    public void onOwnedModeChanged(boolean visible) {
        this.menuEnabled = visible;
        setHasOptionsMenu(visible);
    }

    /**
     * Handles the reply to sendUploadFile. The content object of a successful reply describes the
     * new save, which is added to item before the upload dialog closes and the saves list is shown
     * again. The upload state is cleared first in every case, so after an error reply another file
     * must be picked before retrying.
     */
    public final void onUploadFileResponse(String result, ProductItem item, AlertDialog dialog) {
        clearUploadState();
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        ApiResponse parsed = AppHelpers.parseResponse(result, (Context) contextRef.get());
        if (parsed.isError()) {
            return;
        }
        try {
            JSONObject content = parsed.getData().getJSONObject("content");
            item.addSave(new GameSave(
                            content.getInt("id"),
                            content.getString("file_name"),
                            content.getString("file_path"),
                            content.getString("date_added"),
                            content.getString("comment")),
                    true);
            dialog.dismiss();
            clearUploadState();
            showSavesDialog(item);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) activityRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Reads the whole stream into memory in 8192-byte chunks and sends the bytes with the comment
     * and file name under the game's collection entry id. A read failure shows a toast and sends
     * nothing; otherwise the reply goes to onUploadFileResponse.
     */
    public final void sendUploadFile(InputStream stream, ProductItem item, String comment, String fileName,
            AlertDialog dialog) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            clearUploadState();
            return;
        }
        byte[] data;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            data = buffer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) activityRef.get(), StringRes.error_generic);
            return;
        }
        String result = UrlBuilder.buildWithFile(
                "https://service.example/games-collection/",
                memberId,
                AppHelpers.getMemberPass((Context) contextRef.get()),
                item.getOrder(),
                comment,
                data,
                fileName);
        mainHandler.post(() -> onUploadFileResponse(result, item, dialog));
    }

    /**
     * Does nothing until onFilePicked has opened a stream. The stream and name are copied into
     * locals before the executor task, because clearUploadState may null the fields before that
     * task runs.
     */
    public final void onUploadClicked(TextInputEditText commentField, ProductItem item, AlertDialog dialog,
            View view) {
        if (pickedFileStream == null) {
            return;
        }
        String comment = !Objects.requireNonNull(commentField.getText()).toString().isEmpty()
                ? commentField.getText().toString()
                : null;
        InputStream stream = pickedFileStream;
        String fileName = pickedFileName;
        executor.execute(() -> sendUploadFile(stream, item, comment, fileName, dialog));
    }

    /**
     * Removes the save locally only after the reply parses without error; the confirmation dialog
     * then closes and the saves list is rebuilt without it.
     */
    public final void onDeleteSaveResponse(String result, ProductItem item, GameSave save, DialogInterface dialog) {
        if (!AppHelpers.isUnavailable(this, contextRef)
                && !AppHelpers.parseResponse(result, (Context) contextRef.get()).isError()) {
            item.removeSave(save);
            dialog.dismiss();
            showSavesDialog(item);
        }
    }

    /**
     * Rebuilds the kept menu with the collection menu id.
     */
    @Override
    public void updateOptionsMenu() {
        setupMenuWithId(optionsMenu, ResourceIds.collectionMenu);
    }

    /**
     * Sends the delete request for one save, identified by the save id and the game's collection
     * entry id, and posts the reply to onDeleteSaveResponse.
     */
    public final void sendDeleteSave(GameSave save, ProductItem item, DialogInterface dialog) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        String url = UrlBuilder.post("https://service.example/games-collection/",
                "deleteSave=true&saveId=" + save.getId() +
                        "&gameCollectionId=" + item.getOrder() +
                        "&memberId=" + memberId +
                        "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> onDeleteSaveResponse(url, item, save, dialog));
    }

    /**
     * Runs from the delete button of the save confirmation dialog; the request goes through
     * executor.
     */
    public final void onDeleteSaveConfirmed(GameSave save, ProductItem item, DialogInterface dialog, int which) {
        executor.execute(() -> sendDeleteSave(save, item, dialog));
    }

    /**
     * Cancelling the save deletion returns straight to the saves list.
     */
    public final void onDeleteSaveCancelled(ProductItem item, DialogInterface dialog, int which) {
        dialog.dismiss();
        showSavesDialog(item);
    }

    public final void onCloseSaveDialog(AlertDialog dialog, ProductItem item, View view) {
        dialog.dismiss();
        showSavesDialog(item);
    }

    /**
     * Takes the comment the server stored from the reply, not the typed text, and writes the save
     * back at position. A reply without that comment shows an error and recreates the activity.
     */
    public final void onEditSaveResponse(String result, GameSave save, ProductItem item, int position,
            AlertDialog dialog) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        ApiResponse parsed = AppHelpers.parseResponse(result, (Context) contextRef.get());
        if (parsed.isError()) {
            return;
        }
        try {
            save.setComment(parsed.getData().getJSONObject("content").getString("comment"));
            item.setSave(position, save);
            dialog.dismiss();
            showSavesDialog(item);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) activityRef.get(), StringRes.error_generic);
            ((BaseActivity) activityRef.get()).recreate();
        }
    }

    /**
     * Sends the new comment for one save and posts the reply to onEditSaveResponse.
     */
    public final void sendEditSave(GameSave save, String comment, ProductItem item, int position,
            AlertDialog dialog) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        String url = UrlBuilder.post(
                "https://service.example/games-collection/",
                "editSave=true&saveId=" + save.getId() +
                        "&memberId=" + memberId +
                        "&comment=" + Uri.encode(comment) +
                        "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> onEditSaveResponse(url, save, item, position, dialog));
    }

    /**
     * An empty comment field is passed on as null rather than as an empty string.
     */
    public final void onEditSaveClicked(TextInputEditText commentField, GameSave save, ProductItem item,
            int position, AlertDialog dialog, View view) {
        String comment = !Objects.requireNonNull(commentField.getText()).toString().isEmpty()
                ? commentField.getText().toString()
                : null;
        executor.execute(() -> sendEditSave(save, comment, item, position, dialog));
    }

    /**
     * Opens the save's file path with an ACTION_VIEW intent; if no app can handle it, a toast is
     * shown instead.
     */
    public final void openSaveLink(GameSave save, View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(save.getFilePath())));
        } catch (Exception e) {
            AppHelpers.showToast((Context) activityRef.get(), "No browser found to open the link");
        }
    }

    /**
     * The saves dialog is dismissed before the confirmation opens; the confirmation reopens the
     * list when it finishes.
     */
    public final void onDeleteSaveClicked(AlertDialog dialog, ProductItem item, GameSave save, View view) {
        dialog.dismiss();
        showSaveOptions(item, save);
    }

    /**
     * Closes the saves list and opens the comment editor for the save at position; that editor
     * reopens the list when it closes.
     */
    public final void onEditSaveAction(AlertDialog dialog, ProductItem item, GameSave save, int position, View view) {
        dialog.dismiss();
        showEditSaveDialog(item, save, position);
    }

    /**
     * Closes the saves list and opens the upload dialog, which returns to the list on cancel or
     * after a successful upload.
     */
    public final void onUploadFileAction(AlertDialog dialog, ProductItem item, View view) {
        dialog.dismiss();
        showFileUploadDialog(item);
    }

    /**
     * Appends each cover from the JSON array reply to item's cover list, marks covers as loaded
     * and calls openGameEditor again; an empty array still marks them loaded. A malformed entry
     * stops with an error toast, possibly after some covers were added, and the editor is not
     * opened.
     */
    public final void onCoversResponse(int position, String result, ProductItem item) {
        if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position) {
            return;
        }
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            JSONArray coversArray = new JSONArray(result);
            for (int i = 0; i < coversArray.length(); i++) {
                JSONObject coverObj = coversArray.getJSONObject(i);
                item.getCovers().add(new GameCover(coverObj.getString("url"),
                        coverObj.getString("url_big"),
                        coverObj.getInt("id"),
                        coverObj.getInt("platform_id")));
            }
            item.setCoversLoaded(true);
            openGameEditor(item, position);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Requests the covers for this game on its platform and posts the reply to onCoversResponse.
     */
    public final void requestCovers(ProductItem item, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        String httpParams = UrlBuilder.fetch("https://service.example/games/?getCoversOfGame=true&gameId="
                + item.getId() + "&platformId=" + item.getAction().getId());
        mainHandler.post(() -> onCoversResponse(position, httpParams, item));
    }

    /**
     * Loads the friends reply into OwnedCache and calls openGameEditor again, which then moves on
     * to the covers check.
     */
    public final void onFriendsResponse(int position, String result, ProductItem item) {
        if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position) {
            return;
        }
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            OwnedCache.getInstance().load(result);
            openGameEditor(item, position);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Requests the member's whole friends list; item and position are only carried through so the
     * editor can be reopened for the same game.
     */
    public final void requestFriends(int position, ProductItem item) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        String httpParams = UrlBuilder.fetch("https://service.example/friends/?getAllForCollection=true&memberId="
                + AppHelpers.getMemberId((Context) contextRef.get())
                + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> onFriendsResponse(position, httpParams, item));
    }

    /**
     * Adds each save from the reply's content array to item, marks saves as loaded and calls
     * handleItemTap again to show the detail panel. Any failure while parsing shows the raw reply
     * text, or the generic error when the reply is null.
     */
    public final void onSavesResponse(int position, String result, ProductItem item) {
        if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position) {
            return;
        }
        ApiResponse parsed = AppHelpers.parseResponse(result, (Context) contextRef.get());
        if (parsed.isError()) {
            return;
        }
        try {
            JSONArray saveArray = parsed.getData().getJSONArray("content");
            for (int i = 0; i < saveArray.length(); i++) {
                JSONObject saveObj = saveArray.getJSONObject(i);
                item.addSave(new GameSave(
                                saveObj.getInt("id"),
                                saveObj.getString("file_name"),
                                saveObj.getString("file_path"),
                                saveObj.getString("date_added"),
                                saveObj.getString("comment")),
                        false);
            }
            item.setSavesLoaded(true);
            handleItemTap(item, position);
        } catch (Exception e) {
            AppHelpers.showToast((Context) contextRef.get(), result == null ? getString(StringRes.error_generic) : result);
            e.printStackTrace();
        }
    }

    /**
     * Loads the member preferences, where mode 0 is Context.MODE_PRIVATE, and registers the three
     * result launchers. memberId is -1 when no member is stored. The launchers are created here,
     * before any button exists, so each is ready whenever a picker or the settings screen is
     * started.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = context.getSharedPreferences(getString(StringRes.preferencesName), 0);
        memberId = preferences.getInt(getString(StringRes.memberIdKey), -1);
        imagePickerLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(),
                result -> onPictureResult((ActivityResult) result));
        settingsLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(),
                result -> onSettingsResult((ActivityResult) result));
        filePickerLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(),
                result -> onFilePicked((ActivityResult) result));
    }

    /**
     * Requests the save list of one collection entry and posts the reply to onSavesResponse.
     */
    public final void requestSaves(ProductItem item, int position) {
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        String httpParams = UrlBuilder.fetch("https://service.example/games-collection/?getSaves=true&gameCollectionId="
                + item.getOrder() + "&memberId=" + memberId
                + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> onSavesResponse(position, httpParams, item));
    }
}
