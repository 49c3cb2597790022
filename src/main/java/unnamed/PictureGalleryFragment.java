/*
 * Shows the member's picture gallery as a paged list and lets the member add, recomment and delete
 * pictures. The list URL is built from memberId, offset and limit; each JSON element becomes a
 * PictureItem, and bindItem builds a panel view for it with the image, the comment and two
 * buttons. Add, edit and delete requests run on the executor, then hand the server's reply back
 * through mainHandler. Each reply handler first checks that the fragment is still available and
 * that the position still exists in items. The options menu kept in optionsMenu is filled one of
 * two ways, chosen by defaultMenuEnabled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.gallery.GalleryAddActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public class PictureGalleryFragment extends PagedListFragment implements OptionsMenuHost {
    /**
     * Set in onCreateOptionsMenu and cleared in onDestroyView, so updateOptionsMenu receives null
     * before the menu exists or after the view is gone.
     */
    public Menu optionsMenu;
    /**
     * Assigned in onAttach; onAddPictureClick sends the add-picture intent through it so that the
     * result reaches onGalleryResult.
     */
    public MessageSender galleryLauncher;
    /**
     * When true, onPrepareOptionsMenu calls updateOptionsMenu; when false, it calls setupMenu.
     * onOwnedModeChanged sets it and passes the same value to setHasOptionsMenu.
     */
    public boolean defaultMenuEnabled = true;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Read once per attach and reused by buildSearchUrl and by the edit and delete requests.
        this.memberId = AppHelpers.getMemberId(context);

        this.galleryLauncher =
                this.registerLauncher(new ActivityResultContracts.StartActivityForResult(), result -> onGalleryResult((ActivityResult)result));
    }

    private void onGalleryResult(ActivityResult result) {
        // Only RESULT_OK reloads the list; a cancelled or failed add leaves the current items as
        // they are.
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.reload();
        }
    }

    private void onAddPictureClick(View view) {
            // Premium members go to the add screen, where the result is tracked; everyone else is
            // sent to the premium screen with no result expected.
            if(NetworkUtils.isPremium(this.contextRef.get())){
                this.galleryLauncher.send(new Intent(this.contextRef.get(), GalleryAddActivity.class));
                return;
            }

            this.startActivity(new Intent(this.contextRef.get(), BecomePremiumActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
        this.titleRes = StringRes.title_gallery;
        this.emptyMessageRes = StringRes.galleryEmpty;
        // The adapter is built over the same items list that the reply handlers index by position.
        this.adapter = new PictureAdapter(this.items, this);
    }

    @Override
    public String buildSearchUrl() {
        // For example, memberId 7, offset 20 and limit 10 give
        // "...&memberId=7&offset=20&limit=10".
        return "https://service.example/gallery/?getElementsAndPages=true&memberId=" + memberId
                + "&offset=" + offset + "&limit=" + limit;
    }

    @Override
    public Object parseGameFromJson(JSONObject json) throws JSONException {
        // A JSON null comment becomes a Java null, which bindItem shows as the noComment text. A
        // missing id, picture or date throws JSONException.
        return PictureItem.Builder.create(json.getInt("id"), json.isNull("comment") ? null : json.getString("comment"),
                json.getString("picture"), json.getString("date"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.optionsMenu = menu;

        // The gallery menu is inflated into the stored menu before the superclass adds its own
        // items.
        inflater.inflate(MenuIds.gallery, this.optionsMenu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        this.optionsMenu = null;
        super.onDestroyView();
    }

    @Override
    public void bindItem(Object item, int position) {
        // The cast relies on every item coming from parseGameFromJson.
        PictureItem item_temp = (PictureItem)item;

        // The overlay container only supplies layout parameters here; the view is attached later
        // through addViewToHiddenPanel.
        final View hiddenView = layoutInflater.inflate(LayoutIds.galleryPanelItem,
                        ((MainActivityHost) this.activityRef.get()).getOverlayContainer(), false);

        //Load preview image
        ImageView pic  = (ImageView)hiddenView.findViewById(ResourceIds.pictureImage);
        ImageLoader.get().load(item_temp.getImageUrl()).into(pic);
        // Tapping the preview asks the host activity to show the full photo from the same URL.
        pic.setOnClickListener((pic_view) -> onPictureClick(item_temp, pic_view));

        //Set comment text
        if(item_temp.getComment() == null) {
            ((TextView) hiddenView.findViewById(ResourceIds.pictureComment)).setText(StringRes.noComment);
        } else {
            ((TextView) hiddenView.findViewById(ResourceIds.pictureComment)).setText(
                    this.getString(StringRes.labeledValue, this.getString(StringRes.commentLabel), item_temp.getComment()));
        }

        //Open delete confirmation
        hiddenView.findViewById(ResourceIds.deletePictureButton)
                .setOnClickListener((edit) -> onEditClick(item_temp, position, edit));

        //Open edit dialog
        hiddenView.findViewById(ResourceIds.editPictureButton)
                .setOnClickListener((delete) -> onDeleteClick(item_temp, position, delete));

        //Add hidden view
        ((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(hiddenView);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if(this.defaultMenuEnabled) {
            this.updateOptionsMenu();
        } else {
            this.setupMenu(menu);
        }
    }

    @Override
    public void onItemEdit(Object item, int position) {
        // Opens the same comment dialog as the editPictureButton listener.
        this.showPictureDialog((PictureItem)item, position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getActivity is null while detached; when it is present, the cast assumes the host is a
        // HomeActivity.
        if(this.getActivity() != null) {
            ((HomeActivity) this.getActivity()).getAddButton().setOnClickListener((v) -> this.onAddPictureClick(v));
        }
    }

    @Override
    public void onOwnedModeChanged(boolean enabled) {
        this.defaultMenuEnabled = enabled;
        this.setHasOptionsMenu(this.defaultMenuEnabled);
    }

    @Override
    public void updateOptionsMenu() {
        this.setMenuItem(this.optionsMenu, ResourceIds.galleryMenuItem);
    }

    /**
     * Opens the comment edit dialog, not a delete prompt; bindItem wires it to editPictureButton.
     */
    public final void onDeleteClick(PictureItem item, int position, View view) {
        this.showPictureDialog(item, position);
    }

    public final void onPictureClick(PictureItem item, View view) {
        ((MainActivityHost) this.activityRef.get()).showPhoto(item.getImageUrl());
    }

    /**
     * Opens the delete confirmation; bindItem wires it to deletePictureButton.
     */
    public final void onEditClick(PictureItem item, int position, View view) {
        this.showPictureMenu(item, position);
    }

    public final void deletePictureRequest(PictureItem item, int position) {
        // Called on the executor thread. It returns without sending anything if the fragment is no
        // longer usable.
        if(AppHelpers.isUnavailable(this, this.contextRef)) return;

        String result = UrlBuilder.post("https://service.example/gallery/",
                "deletePicture=true"+ "&memberId=" + memberId + "&memberPass=" + AppHelpers.getMemberPass(this.contextRef.get()) +
                "&pictureId=" + item.getId());

        // The blocking post result is handed back to the main thread, where the list is touched.
        this.mainHandler.post(() -> onPictureDeleted(position, result));
    }

    public final void onPictureDeleted(int position, String result) {
        if(AppHelpers.isUnavailable(this, this.contextRef)) return;

        // The list may have shrunk while the request was running; the check skips a position that
        // no longer exists.
        if(this.items.size() > position) {
            this.handleRemoveResult(result, position);
        }
    }

    public final void onDeleteResponse(int position, String result, PictureItem data) {
        if(AppHelpers.isUnavailable(this, this.contextRef)) return;

        if(this.items.size() > position) {
            // Null or FATAL_ERROR shows an error toast. Any other reply except OK and TROPHEE is
            // ignored without feedback.
            if (result == null || result.equals("FATAL_ERROR")) {
                AppHelpers.showToast(this.contextRef.get(), StringRes.errorMessage);
            }
            else if (result.equals("OK") || result.equals("TROPHEE")) {
                // On success, the item at position is replaced with data, the copy carrying the
                // new comment. TROPHEE also shows the trophy toast.
                this.updateItem(true, position, data);

                if(result.equals("TROPHEE")) {
                    AppHelpers.showToast(this.contextRef.get(), StringRes.trophyMessage);
                }
            }
        }
    }

    public final void sendEditRequest(PictureItem newData, String comment, int position, PictureItem oldData) {
        if(AppHelpers.isUnavailable(this, this.contextRef)) return;

        String result = UrlBuilder.post("https://service.example/gallery/",
                "editElement=true"+ "&memberId=" + memberId + "&memberPass=" + AppHelpers.getMemberPass(this.contextRef.get()) +
                "&pictureId=" + newData.getId() + "&comment=" + Uri.encode(comment));

        // The edit reply goes to onDeleteResponse, which applies newData when the reply is OK or
        // TROPHEE.
        this.mainHandler.post(() -> this.onDeleteResponse(position, result, newData));
    }

    public final void onEditSaveClick(TextInputEditText comment_view, PictureItem item, int position, AlertDialog dialog, View view) {
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());

        // An empty field becomes a null comment, so the item later shows the noComment text.
        // requireNonNull throws if the field has no Editable.
        String comment = Objects.requireNonNull(comment_view.getText()).toString().isEmpty() ?
                null : comment_view.getText().toString();

        //editElement
        PictureItem new_item = PictureItem.Builder.create(item.getId(), comment,
                                    item.getImageUrl(), item.getTimestamp());

        // The request runs off the main thread. The dialog closes at once, without waiting for the
        // reply.
        this.executor.execute(() -> sendEditRequest(new_item, comment, position, item));

        dialog.dismiss();
    }

    public final void onEditCancelClick(AlertDialog dialog, View view) {
        AppHelpers.hideKeyboard((BaseActivity) this.activityRef.get());
        dialog.dismiss();
    }

    public final void onDeleteConfirmed(PictureItem item, int position, DialogInterface dialog, int which) {
        // Deletion runs on the executor because deletePictureRequest blocks on the network.
        this.executor.execute(() -> deletePictureRequest(item, position));
    }

    public final void showPictureMenu(PictureItem item, int position) {
        AlertDialog.Builder b;

        // A null builder means no dialog can be created, so nothing is shown.
        if((b = AppHelpers.createDialogBuilder(this.activityRef.get())) == null) {
            return;
        }

        b.setMessage(this.getString(StringRes.deletePictureMessage))
                .setPositiveButton(StringRes.confirmDelete, (dialog, which) -> onDeleteConfirmed(item, position, dialog, which))
                .setNegativeButton(StringRes.cancel, (dialog, which) -> { dialog.dismiss(); });

        b.show();
    }

    public final void showPictureDialog(PictureItem item, int position) {
        AlertDialog.Builder b;

        if((b = AppHelpers.createDialogBuilder(this.activityRef.get())) == null) {
            return;
        }

        // Because the dialog cannot be cancelled, it closes only through its own cancel or save
        // button.
        b.setCancelable(false);
        AlertDialog dialog = b.create();

        View hiddenView = layoutInflater.inflate(LayoutIds.pictureEditDialog,
                        null, false);

        //Load banner ad
        AdLoader.loadBanner(this.contextRef.get(), hiddenView.findViewById(ResourceIds.adView), null, null);

        ImageLoader.get().load(item.getImageUrl()).into((ImageView)hiddenView.findViewById(ResourceIds.dialogPictureImage));

        //Prefill comment
        TextInputEditText edit_text = (TextInputEditText)hiddenView.findViewById(ResourceIds.commentInput);

        // The field is prefilled only when a comment exists, so a null comment leaves it empty. If
        // it is saved unchanged, it stays null.
        if(item.getComment() != null) {
            edit_text.setText(item.getComment());
        }

        hiddenView.findViewById(ResourceIds.cancelButton)
                .setOnClickListener((edit) -> onEditCancelClick(dialog, edit));

        hiddenView.findViewById(ResourceIds.saveButton)
                .setOnClickListener((delete) -> onEditSaveClick(edit_text, item, position, dialog, delete));

        //Show dialog
        dialog.setView(hiddenView); dialog.show();
    }

    public void setupMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    public void setMenuItem(Menu menu, int resourceId) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, resourceId);
    }
}
