package norrotro.mygamedb.controller.activity.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import unnamed.AppHelpers;
import unnamed.BaseActivity2;
import unnamed.BitmapUtils;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.UrlBuilder;

/**
 * Adds a picture to the member's gallery: the member chooses a picture, may write a comment and sends
 * both; the screen closes with RESULT_OK once the backend holds the picture.
 */
public class GalleryAddActivity extends BaseActivity2 {
    public Bitmap picture;
    /**
     * Registered as a field initializer, since registerForActivityResult must be called before the
     * activity is started.
     */
    private final ActivityResultLauncher<Intent> pictureChooser =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPictureChosen);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityGalleryAdd);
        initToolbar();
        findViewById(ResourceIds.galleryChooseButton).setOnClickListener(v ->
                pictureChooser.launch(new Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT)));
        findViewById(ResourceIds.galleryUploadButton).setOnClickListener(this::onUploadClick);
    }

    public final void onPictureChosen(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled choice or one with no content Uri keeps the earlier picture.
        if (result.getResultCode() != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // decodeStream returns null for data that is not an image. Any exception, such as a
            // stream that cannot be opened, is treated the same way.
            picture = BitmapUtils.resize(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
        } catch (Exception e) {
            picture = null;
        }
        // picture is null here, so the upload refuses until another picture is chosen.
        if (picture == null) {
            AppHelpers.showToast(this, StringRes.error_not_an_image);
            return;
        }
        ((ImageView) findViewById(ResourceIds.galleryAddImage)).setImageBitmap(picture);
    }

    public final void onUploadClick(View view) {
        if (picture == null) {
            AppHelpers.showToast(this, StringRes.choose_picture);
            return;
        }
        String text = ((TextView) findViewById(ResourceIds.galleryAddComment)).getText().toString();
        String comment = text.isEmpty() ? null : text;
        // Copied so that a picture chosen while the upload runs does not change what is sent.
        Bitmap chosen = picture;
        // Disabled against a second upload; onUploaded enables it again for every result.
        view.setEnabled(false);
        executor.execute(() -> {
            String result = UrlBuilder.uploadPicture("https://service.example/gallery/", AppHelpers.getMemberId(this),
                    AppHelpers.getMemberPass(this), chosen, "uploadPicture",
                    new UrlBuilder.HttpParam[]{new UrlBuilder.HttpParam("comment", String.valueOf(comment))});
            runOnUiThread(() -> onUploaded(result, view));
        });
    }

    public final void onUploaded(String result, View button) {
        button.setEnabled(true);
        // "TROPHEE" is also a success and only changes the message.
        if ("OK".equals(result) || "TROPHEE".equals(result)) {
            AppHelpers.showToast(this, "TROPHEE".equals(result) ? StringRes.trophyMessage : StringRes.pictureSent);
            // Only a success sets RESULT_OK and closes; on any error the screen stays open for
            // another try.
            setResult(RESULT_OK);
            finish();
        } else if ("NOT_AN_IMAGE".equals(result)) {
            AppHelpers.showToast(this, StringRes.error_not_an_image);
        } else if ("TOO_HEAVY".equals(result)) {
            AppHelpers.showToast(this, StringRes.error_picture_too_heavy);
        } else {
            AppHelpers.showToast(this, StringRes.errorMessage);
        }
    }
}
