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

import androidx.appcompat.app.a;

import com.google.android.material.textfield.TextInputEditText;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.gallery.GalleryAddActivity;

import java.util.Objects;

public class PictureGalleryFragment extends BaseFragment implements OptionsMenuHost {
    public Menu optionsMenu;
    public MessageSender galleryLauncher;
    public boolean defaultMenuEnabled = true;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        this.memberId = AppHelpers.getMemberId(context);

        this.galleryLauncher =
                this.registerForActivityResult(new GetContentContract(), result -> onGalleryResult((ActivityResult)result));
    }

    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.reloadPictures();
        }
    }

    private void onAddPictureClick(View view) {
            if(NetworkUtils.isPremium(this.contextSupplier.get())){
                this.galleryLauncher.send(new Intent(this.contextSupplier.get(), GalleryAddActivity.class));
                return;
            }

            this.startActivity(new Intent(this.contextSupplier.get(), BecomePremiumActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.hasMenu = true;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.optionsMenu = menu;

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
        PictureItem item_temp = (PictureItem)item;

        final View hiddenView = layoutInflater.inflate(LayoutIds.galleryPanelItem,
                        this.activitySupplier.get().getOverlayContainer(), false);

        //Load preview image
        ImageView pic  = (ImageView)hiddenView.findViewById(ResourceIds.pictureImage);
        ImageLoader.get().load(item_temp.getImageUrl()).into(pic);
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
        this.activitySupplier.get().addViewToHiddenPanel(hiddenView);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if(this.defaultMenuEnabled) {
            this.updateMenu();
        } else {
            this.setupMenu(menu);
        }
    }

    @Override
    public void onItemEdit(Object item, int position) {
        this.showPictureDialog((PictureItem)item, position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(this.getActivity() != null) {
            ((HomeActivity) this.getActivity()).getAddButton().setOnClickListener((v) -> this.onAddPictureClick(v));
        }
    }

    @Override
    public void setOptionsMenuEnabled(boolean enabled) {
        this.defaultMenuEnabled = enabled;
        this.updateOptionsMenuVisibility(this.defaultMenuEnabled);
    }

    @Override
    public void updateMenu() {
        this.setMenuItem(this.optionsMenu, ResourceIds.galleryMenuItem);
    }

    public final void onDeleteClick(PictureItem item, int position, View view) {
        this.showPictureDialog(item, position);
    }

    public final void onPictureClick(PictureItem item, View view) {
        this.activitySupplier.get().showPhoto(item.getImageUrl());
    }

    public final void onEditClick(PictureItem item, int position, View view) {
        this.showPictureMenu(item, position);
    }

    public final void deletePictureRequest(PictureItem item, int position) {
        if(AppHelpers.isActivityGone(this, this.contextSupplier)) return;

        String result = UrlBuilder.UrlParam("https://service.example/gallery/",
                "deletePicture=true"+ "&memberId=" + memberId + "&memberPass=" + AppHelpers.getMemberPass(this.contextSupplier.get()) +
                "&pictureId=" + item.getId());

        this.handler.post(() -> onPictureDeleted(position, result));
    }

    public final void onPictureDeleted(int position, String result) {
        if(AppHelpers.isActivityGone(this, this.contextSupplier)) return;

        if(this.pictures.size() > position) {
            this.handleDeleteResult(result, position);
        }
    }

    public final void onDeleteResponse(int position, String result, PictureItem data) {
        if(AppHelpers.isActivityGone(this, this.contextSupplier)) return;

        if(this.pictures.size() > position) {
            if (result == null || result.equals("FATAL_ERROR")) {
                AppHelpers.showToast(this.contextSupplier.get(), StringRes.errorMessage);
            }
            else if (result.equals("OK") || result.equals("TROPHEE")) {
                this.updatePictureView(true, position, data);

                if(result.equals("TROPHEE")) {
                    AppHelpers.showToast(this.contextSupplier.get(), StringRes.trophyMessage);
                }
            }
        }
    }

    public final void sendEditRequest(PictureItem newData, String comment, int position, PictureItem oldData) {
        if(AppHelpers.isActivityGone(this, this.contextSupplier)) return;

        String result = UrlBuilder.UrlParam("https://service.example/gallery/",
                "editElement=true"+ "&memberId=" + memberId + "&memberPass=" + AppHelpers.getMemberPass(this.contextSupplier.get()) +
                "&pictureId=" + newData.getId() + "&comment=" + Uri.encode(comment));

        this.handler.post(() -> this.onDeleteResponse(position, result, oldData));
    }

    public final void onEditSaveClick(TextInputEditText comment_view, PictureItem item, int position, a dialog, View view) {
        AppHelpers.hideKeyboard(this.activitySupplier.get());

        String comment = Objects.requireNonNull(comment_view.getText()).toString().isEmpty() ?
                null : comment_view.getText().toString();

        //editElement
        PictureItem new_item = PictureItem.Builder.create(item.getId(), comment,
                                    item.getImageUrl(), item.getTimestamp());

        this.executor.execute(() -> sendEditRequest(new_item, comment, position, item));

        dialog.dismiss();
    }

    public final void onEditCancelClick(a dialog, View view) {
        AppHelpers.hideKeyboard(this.activitySupplier.get());
        dialog.dismiss();
    }

    public final void onDeleteConfirmed(PictureItem item, int position, DialogInterface dialog, int which) {
        this.executor.execute(() -> deletePictureRequest(item, position));
    }

    public final void showPictureMenu(PictureItem item, int position) {
        a.a_2 b;

        if((b = AppHelpers.createAlertBuilder(this.activitySupplier.get())) == null) {
            return;
        }

        b.g(this.getString(StringRes.deletePictureMessage))
                .n(StringRes.confirmDelete, (dialog, which) -> onDeleteConfirmed(item, position, dialog, which))
                .i(StringRes.cancel, (dialog, which) -> { dialog.dismiss(); });

        b.u();
    }

    public final void showPictureDialog(PictureItem item, int position) {
        a.a_2 b;

        if((b = AppHelpers.createAlertBuilder(this.activitySupplier.get())) == null) {
            return;
        }

        b.d(false);
        a dialog = b.a();

        View hiddenView = layoutInflater.inflate(LayoutIds.pictureEditDialog,
                        null, false);

        //Load banner ad
        AdLoader.loadAd(this.contextSupplier.get(), hiddenView.findViewById(ResourceIds.adView), null, null);

        ImageLoader.get().load(item.getImageUrl()).into((ImageView)hiddenView.findViewById(ResourceIds.dialogPictureImage));

        //Prefill comment
        TextInputEditText edit_text = (TextInputEditText)hiddenView.findViewById(ResourceIds.commentInput);

        if(item.getComment() != null) {
            edit_text.setText(item.getComment());
        }

        hiddenView.findViewById(ResourceIds.cancelButton)
                .setOnClickListener((edit) -> onEditCancelClick(dialog, edit));

        hiddenView.findViewById(ResourceIds.saveButton)
                .setOnClickListener((delete) -> onEditSaveClick(edit_text, item, position, dialog, delete));

        //Show dialog
        dialog.o(hiddenView); dialog.show();
    }

    public void setupMenu(Menu menu) {
        MenuHelper.setupMenuItems(this, menu);
    }

    public void setMenuItem(Menu menu, int resourceId) {
        MenuHelper.setMenuItemVisible(this, menu, resourceId);
    }
}
