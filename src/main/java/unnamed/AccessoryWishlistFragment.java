/*
 * Shows the signed-in member's accessory wishlist and lets them edit an entry in an overlay form,
 * delete it, or move it into their collection. Every network call runs on executor and posts its
 * response back through mainHandler. The response handlers first check that the fragment is still
 * usable and that the position is still inside items. The picked picture is shared state:
 * bindAccessoryView resets it, the gallery result fills pictureBitmap, and the save click reads
 * it. When a bitmap is pending, saving uploads it first and then sends the update with the
 * returned picture name. A local broadcast receiver, registered with the view and unregistered
 * when the view is destroyed, appends wishlist items announced elsewhere.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.AccessoriesWishlistSettingsActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class AccessoryWishlistFragment
		extends AccessoriesWishlistFragment implements OptionsMenuHost {

	/**
	 * Captured in onCreateOptionsMenu and onPrepareOptionsMenu so updateOptionsMenu can reach it
	 * later, and cleared in onDestroyView.
	 */
	public Menu optionsMenu;
	/**
	 * Both are registered in onAttach. Gallery results go to handlePictureResult, and results from
	 * the settings screen go to handleAddResult.
	 */
	public MessageSender galleryLauncher, wishlistSettingsLauncher;
	/**
	 * Appends the "ACCESSORY" extra of ACCESSORY_WISHLIST_ADDED broadcasts unless the inherited
	 * ignoreBroadcasts flag is set. The extra must be a WishlistAccessory, or the cast throws
	 * ClassCastException.
	 */
	public final BroadcastReceiver accessoryAddedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!ignoreBroadcasts && intent != null) {
				String action = intent.getAction();
				if (action != null && action.equals("ACCESSORY_WISHLIST_ADDED")) {
					Bundle bundle = intent.getExtras();
					if (bundle != null && intent.hasExtra("ACCESSORY")) {
						WishlistAccessory accessory = (WishlistAccessory) bundle.get("ACCESSORY");
						addItem(accessory);
					}
				}
			}
		}
	};
	/**
	 * Toggled by onOwnedModeChanged. onPrepareOptionsMenu uses it to choose between the menu group
	 * and the full options menu.
	 */
	public boolean speedDialVisible = true;

	//Used in edit mode
	public TextView addPictureButton = null, changePictureButton = null;
	/**
	 * Non-null only while a newly picked, resized image is waiting to be uploaded on save. It is
	 * reset per bound item and by the change-picture button.
	 */
	public Bitmap pictureBitmap = null;
	public ImageView pictureView = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Reading preferences here means they exist before onCreate, which needs them for the sort
		// order. memberId is -1 when no id was stored, and the viewed wishlist is the member's
		// own.
		preferences = context.getSharedPreferences(getString(StringRes.preferences_name), Context.MODE_PRIVATE);
		memberId = preferences.getInt(getString(StringRes.member_id_key), -1);
		ownerMemberId = memberId;
		// Each lambda casts the raw result to ActivityResult, which is what the
		// StartActivityForResult contract delivers.
		galleryLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), result -> handlePictureResult((ActivityResult) result));
		wishlistSettingsLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), result -> handleAddResult((ActivityResult) result));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleRes = StringRes.wishlist_title;
		fabEnabled = true;
		// Falls back to "date_added_desc" when no sort order has been saved.
		sortController.setSort(preferences.getString(getString(StringRes.sort_order_key), "date_added_desc"));
	}

	/**
	 * Builds the edit overlay for one item. picture is a one-element array so the click lambdas
	 * can change it. It starts as the item's uploaded picture name, and the change button clears
	 * it.
	 */
	public final void bindAccessoryView(WishlistAccessory accessory, int position) {
		View view = layoutInflater.inflate(LayoutIds.edit_wishlist_accessory, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
		AdLoader.loadBanner(contextRef.get(), (AdView) view.findViewById(ResourceIds.ad_view), null, null);

		final String[] picture = {accessory.getUploadedPicture()};
		// Without this reset, a bitmap picked while editing an earlier item would be uploaded with
		// this one on save.
		pictureBitmap = null;
		pictureView = view.findViewById(ViewIds.picture_image);
		// An uploaded picture takes precedence over the catalog picture for display.
		if (accessory.getUploadedPicture() != null) {
			ImageLoader.get().load(accessory.getUploadedPicture()).into(pictureView);
		} else {
			ImageLoader.get().load(accessory.getPicture()).into(pictureView);
		}
		// Reads picture[0] at click time, so after the change button clears it, the full-screen
		// view shows the catalog picture.
		pictureView.setOnClickListener(v -> {
			if (picture[0] != null) {
				((MainActivityHost) activityRef.get()).showPhoto(picture[0]);
			} else {
				((MainActivityHost) activityRef.get()).showPhoto(accessory.getPicture());
			}
		});

		((TextView) view.findViewById(ViewIds.name_text)).setText(accessory.getName());
		TextView uploadHint = view.findViewById(ViewIds.premium_hint);
		addPictureButton = view.findViewById(ViewIds.add_picture_button);
		changePictureButton = view.findViewById(ViewIds.change_picture_button);
		// Only premium members can change pictures. Everyone else gets a hint that opens
		// BecomePremiumActivity, and the picture buttons keep their layout visibility with no
		// listeners.
		if (NetworkUtils.isPremium(contextRef.get())) {
			uploadHint.setVisibility(View.GONE);

			// When an uploaded picture exists, offer "change" instead of "add". Otherwise the
			// change button keeps its layout default.
			if (accessory.getUploadedPicture() != null) {
				changePictureButton.setVisibility(View.VISIBLE);
				addPictureButton.setVisibility(View.GONE);
			} else {
				addPictureButton.setVisibility(View.VISIBLE);
			}

			addPictureButton.setOnClickListener(v -> openGallery(v));
			// Reverts to the catalog picture by clearing both the pending bitmap and the uploaded
			// name, so a save then sends no uploaded picture and starts no upload.
			changePictureButton.setOnClickListener(v -> {
				pictureBitmap = null;
				picture[0] = null;
				ImageLoader.get().load(accessory.getPicture()).into(pictureView);

				changePictureButton.setVisibility(View.GONE);
				addPictureButton.setVisibility(View.VISIBLE);
			});
		} else {
			uploadHint.setOnClickListener(v -> {
				startActivity(new Intent(contextRef.get(), BecomePremiumActivity.class));
				((MainActivityHost) activityRef.get()).hideOverlay();
			});
		}

		LinearLayout form = view.findViewById(ViewIds.form_container);
		// Each spinner is preselected with the item's current option id. The save click reads the
		// selections back in the same order, with the support value coming back as a
		// CategoryOption.
		Spinner contentSpinner = FormFieldFactory.addStateSpinner(layoutInflater, form, contextRef.get(), accessory.getSupport().getId(), false);
		Spinner regionSpinner = FormFieldFactory.addKindSpinner(layoutInflater, form, contextRef.get(), accessory.getRegion().getId());
		Spinner acquisitionSpinner = FormFieldFactory.addPrimarySpinner(layoutInflater, form, contextRef.get(), accessory.getAcquisition().getId());
		Spinner prioritySpinner = FormFieldFactory.addCategorySpinner(layoutInflater, form, contextRef.get(), accessory.getPriority().getId());

		TextInputEditText dateInput = FormFieldFactory.addDateField(layoutInflater, form, contextRef.get(), accessory.getEstimatedDate(), false);
		TextInputEditText priceInput = FormFieldFactory.addAmountField(layoutInflater, form, contextRef.get(), accessory.getPrice(), false);
		TextInputEditText commentInput = FormFieldFactory.addSecondValueField(layoutInflater, form, accessory.getComment());

		// Cancelling only closes the overlay and keyboard, so no request is sent and the item
		// keeps its old values.
		view.findViewById(ViewIds.cancel_button).setOnClickListener(v -> {
			((MainActivityHost) activityRef.get()).hideOverlay();
			AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
		});
		// picture[0] is read when the button is clicked, not when the overlay is built, so it
		// reflects any earlier change-button press.
		view.findViewById(ViewIds.save_button).setOnClickListener(v ->
				onSaveEditClick(priceInput, commentInput, dateInput, contentSpinner, regionSpinner, acquisitionSpinner, prioritySpinner, accessory, picture[0], position, v));

		((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(view);
	}

	/**
	 * A RESULT_OK from the settings screen reloads the list. Any other result code is ignored.
	 */
	private void handleAddResult(ActivityResult result) {
		if (result.getResultCode() == Activity.RESULT_OK) {
			showMessage(StringRes.settings_updated_message);
			reload();
		}
	}

	/**
	 * Decodes the chosen image and resizes it. A null resize result or any exception, such as a
	 * stream that can't be opened, shows an error toast and leaves pictureBitmap null or
	 * unchanged.
	 */
	private void handlePictureResult(ActivityResult result) {
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
			// pictureView is null once the view was destroyed, so a result that arrives after that
			// is dropped.
			if (pictureView != null && !AppHelpers.isUnavailable(this, contextRef) && activityRef.get() != null && data != null && data.getData() != null) {
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(activityRef.get().getContentResolver().openInputStream(data.getData()));
					pictureBitmap = BitmapUtils.resize(bitmap);

					if (pictureBitmap == null) {
						AppHelpers.showToast(contextRef.get(), StringRes.error_message);
					} else {
						pictureView.setImageBitmap(pictureBitmap);

						// The buttons are cleared in onDestroyView, hence the null check before
						// swapping add for change.
						if (addPictureButton != null && changePictureButton != null) {
							addPictureButton.setVisibility(View.GONE);
							changePictureButton.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					AppHelpers.showToast(contextRef.get(), StringRes.error_message);
				}
			}
		}
	}

	/**
	 * Asks any app that can return an image through a chooser. If launching fails, for example
	 * because no app can handle it, a toast is shown instead.
	 */
	private void openGallery(View v) {
		try {
			Intent intent = new Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT);
			galleryLauncher.send(Intent.createChooser(intent, getString(StringRes.pick_picture_title)));
		} catch (Exception e) {
			AppHelpers.showToast(contextRef.get(), "No gallery app found");
		}
	}

	/**
	 * Rebuilds the item from the form and the catalog fields and keeps the wishlist id. It then
	 * either uploads a pending bitmap (which chains the update) or schedules the update directly.
	 * The overlay closes at once without waiting for the server.
	 */
	public final void onSaveEditClick(TextInputEditText priceInput, TextInputEditText commentInput, TextInputEditText dateInput,
	                             Spinner contentSpinner, Spinner regionSpinner, Spinner acquisitionSpinner, Spinner prioritySpinner, WishlistAccessory accessory, String uploadedPicture, int position, View v) {
		// -1 stands for "no price". It stays -1 when the field is empty or doesn't parse; for
		// example, "12,5" throws NumberFormatException and is ignored.
		float price = -1;
		if (!Objects.requireNonNull(priceInput.getText()).toString().isEmpty()) {
			try {
				price = Float.parseFloat(priceInput.getText().toString());
			} catch (Exception ignored) {
			}
		}

		// Empty comment and date fields are sent as null rather than as empty strings.
		String comment = null;
		if (!Objects.requireNonNull(commentInput.getText()).toString().isEmpty()) {
			comment = commentInput.getText().toString();
		}

		String date = null;
		if (!Objects.requireNonNull(dateInput.getText()).toString().isEmpty()) {
			date = dateInput.getText().toString();
		}

		// When a spinner has no selection, its first entry is used, so each spinner needs at least
		// one item.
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

		WishlistAccessory accessoryUpdated = new WishlistAccessory.WishlistAccessoryBuilder()
				.platform(new AccessoryBase.AccessoryBaseBuilder()
						.setReleaseDate(accessory.getReleaseDate())
						.setId(accessory.getId())
						.setConstructor(accessory.getConstructor())
						.setName(accessory.getName())
						.setCategory(accessory.getCategory())
						.setNumberOwners(accessory.getNumberOwners())
						.setPicture(accessory.getPicture()))
				.comment(comment)
				.estimatedDate(date)
				.price(price)
				.id(accessory.getWishlistId())
				.acquisition(acquisition)
				.priority(priority)
				.support(content)
				.region(region)
				.uploadedPicture(uploadedPicture)
				.build();

		// When an upload is needed, the update is not sent here. handleUploadResponse schedules it
		// after the server returns the stored picture name.
		if (pictureBitmap != null) {
			AppHelpers.showToast(contextRef.get(), StringRes.uploading_picture_message);
			executor.execute(() -> sendUploadRequest(accessoryUpdated, position));
		} else {
			scheduleUpdate(accessoryUpdated, position);
		}

		((MainActivityHost) activityRef.get()).hideOverlay();
		AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
	}

	/**
	 * Moves the update request off the main thread.
	 */
	public final void scheduleUpdate(WishlistAccessory accessory, int position) {
		executor.execute(() -> sendUpdateRequest(accessory, position));
	}

	/**
	 * Returns early if the fragment is no longer usable. Only the uploaded picture name and the
	 * comment are URI-encoded in the form body. The response is handed to the main thread because
	 * its handler changes the list.
	 */
	public final void sendUpdateRequest(WishlistAccessory accessory, int position) {
		if (AppHelpers.isUnavailable(this, contextRef)) {
			return;
		}

		String params = "updateAccessory=true&memberId=" + memberId + "&accessoryWishlistId=" + accessory.getWishlistId() + "&memberPass=" + AppHelpers.getMemberPass(contextRef.get())
				+ "&accessoryId=" + accessory.getId() + "&priorityId=" + accessory.getPriority().getId() + "&contentId=" + accessory.getSupport().getId()
				+ "&estimatedDate=" + accessory.getEstimatedDate() + "&regionId=" + accessory.getRegion().getId() + "&acquisitionId=" + accessory.getAcquisition().getId()
				+ "&price=" + accessory.getPrice() + "&uploadedPicture=" + Uri.encode(accessory.getUploadedPicture()) + "&comment=" + Uri.encode(accessory.getComment());
		String response = UrlBuilder.post("https://catalog.example/accessories-wishlist/", params);
		mainHandler.post(() -> handleUpdateResponse(position, response, accessory));
	}

	/**
	 * Reads the member id and password straight from preferences, defaulting to 0 and null, and
	 * sends whatever pictureBitmap holds when this runs.
	 */
	public final void sendUploadRequest(WishlistAccessory item, int position) {
		if (AppHelpers.isUnavailable(this, contextRef)) {
			return;
		}

		String response = UrlBuilder.uploadPicture("https://catalog.example/accessories-collection/", preferences.getInt(getString(StringRes.member_id_key), 0), preferences.getString(getString(StringRes.member_pass_key), null), pictureBitmap,
				"uploadAccessoryPicture", new UrlBuilder.HttpParam[]{new UrlBuilder.HttpParam("accessoryId", Integer.toString(item.getId())), new UrlBuilder.HttpParam("isWishlist", "true")});
		mainHandler.post(() -> handleUploadResponse(position, response, item));
	}

	public final void handleUploadResponse(int position, String response, WishlistAccessory item) {
		// The list may have shrunk while the request ran, so a position that is no longer valid
		// drops the response.
		if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position) {
			return;
		}

		if (response == null) {
			AppHelpers.showToast(contextRef.get(), StringRes.error_message);
			return;
		}

		switch (response) {
			// These two codes only show a toast and leave the switch. The next two codes return
			// explicitly to the same effect.
			case "ERROR_MOVE_PICTURE", "FATAL_ERROR" -> AppHelpers.showToast(contextRef.get(), StringRes.error_message);
			case "NOT_AN_IMAGE" -> {
				AppHelpers.showToast(contextRef.get(), StringRes.not_an_image_message);
				return;
			}
			case "TOO_HEAVY" -> {
				AppHelpers.showToast(contextRef.get(), StringRes.file_too_heavy_message);
				return;
			}

			// On success, the server answers with a JSON array whose first element is "OK" and
			// whose second is the stored picture name. That name is stored on the item before the
			// update is sent. Any other first element does nothing, and text that isn't JSON shows
			// an error.
			default -> {
				try {
					JSONArray array = new JSONArray(response);
					if (array.getString(0).equals("OK")) {
						item.setUploadedPicture(array.getString(1));
						scheduleUpdate(item, position);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					AppHelpers.showToast(contextRef.get(), StringRes.error_message);
				}
			}
		}
	}

	/**
	 * "OK" and "TROPHEE" both update the item in place, and "TROPHEE" also shows the trophy toast.
	 * Any other non-null reply is ignored without a message.
	 */
	public final void handleUpdateResponse(int position, String response, WishlistAccessory accessory) {
		if (!AppHelpers.isUnavailable(this, contextRef) && items.size() > position) {
			if (response == null || response.equals("FATAL_ERROR")) {
				AppHelpers.showToast(contextRef.get(), StringRes.error_message);
			} else if (response.equals("OK") || response.equals("TROPHEE")) {
				updateItem(true, position, accessory);
				if (response.equals("TROPHEE")) {
					AppHelpers.showToast(contextRef.get(), StringRes.trophy_unlocked_message);
				}
			}
		}
	}

	/**
	 * Opens the item's detail panel, whose buttons lead to delete, the edit overlay and the move
	 * to the collection.
	 */
	@Override
	public void onItemSelected(Object item, int position) {
		WishlistAccessory accessory = (WishlistAccessory) item;
		View view = ListItemBinder.inflateItemView(accessory, (MainActivityHost) activityRef.get(), 3);
		view.findViewById(ViewIds.delete_button).setOnClickListener(v -> onDeleteClick(accessory, position, v));
		view.findViewById(ViewIds.edit_button).setOnClickListener(v -> onPreviewClick(accessory, position, v));
		view.findViewById(ViewIds.move_to_collection_button).setOnClickListener(v -> onAddToCollectionClick(accessory, position, v));

		((MainActivityHost) activityRef.get()).addViewToHiddenPanel(view);
	}

	/**
	 * Builds a single owned copy from the wishlist item, with today as the acquisition date. The
	 * US locale keeps the yyyy-MM-dd digits ASCII on any device locale.
	 */
	public final void onAddToCollectionClick(WishlistAccessory accessory, int position, View v) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("US"));
		Accessory collectionAccessory = new Accessory.OwnedAccessoryBuilder()
				.setBase(new AccessoryBase.AccessoryBaseBuilder()
						.setReleaseDate(accessory.getReleaseDate())
						.setId(accessory.getId())
						.setConstructor(accessory.getConstructor())
						.setName(accessory.getName())
						.setCategory(accessory.getCategory())
						.setNumberOwners(accessory.getNumberOwners())
						.setPicture(accessory.getPicture()))
				.setComment(accessory.getComment())
				.setPrice(accessory.getPrice())
				.setAcquisitionDate(format.format(Calendar.getInstance().getTime()))
				.setContent(accessory.getSupport())
				.setRegion(accessory.getRegion())
				.setUploadedPicture(accessory.getUploadedPicture())
				.setCopies(1)
				.build(contextRef.get());

		executor.execute(() -> sendAddRequest(accessory, collectionAccessory, position));
	}

	/**
	 * The wishlist id comes from the wishlist item, while the catalog id, price, content, region
	 * and comment come from the new collection accessory.
	 */
	public final void sendAddRequest(WishlistAccessory accessory, Accessory collectionAccessory, int position) {
		if (AppHelpers.isUnavailable(this, contextRef)) {
			return;
		}

		String params = "moveAccessoryToCollection=true&memberId=" + memberId + "&requestFromApp=true&accessoryWishlistId=" + accessory.getWishlistId()
				+ "&memberPass=" + AppHelpers.getMemberPass(contextRef.get()) + "&accessoryId=" + collectionAccessory.getId() + "&price=" + collectionAccessory.getPrice() + "&contentId="
				+ collectionAccessory.getContent().getId() + "&regionId=" + collectionAccessory.getRegion().getId() + "&comment=" + Uri.encode(collectionAccessory.getComment());
		String response = UrlBuilder.post("https://catalog.example/accessories-wishlist/", params);
		mainHandler.post(() -> handleAddResponse(position, response, collectionAccessory));
	}

	/**
	 * On success, the JSON reply carries "OK" or "TROPHEE" and then the new collection id.
	 */
	public final void handleAddResponse(int position, String response, Accessory collectionAccessory) {
		if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position) {
			return;
		}

		if (response == null || response.equals("FATAL_ERROR")) {
			AppHelpers.showToast(contextRef.get(), StringRes.error_message);
		} else {
			try {
				JSONArray array = new JSONArray(response);
				if (array.getString(0).equals("OK") || array.getString(0).equals("TROPHEE")) {
					// The new id is set before the broadcast, so ACCESSORY_ADDED listeners receive
					// a complete owned accessory.
					collectionAccessory.setCollectionId(array.getInt(1));
					LocalBroadcastManager.getInstance(activityRef.get()).sendBroadcast(new Intent("ACCESSORY_ADDED").putExtra("ACCESSORY", collectionAccessory));

					if (array.getString(0).equals("TROPHEE")) {
						AppHelpers.showToast(contextRef.get(), StringRes.trophy_unlocked_message);
					}

					// A moved item leaves the wishlist, so it goes through the same removal path
					// as a successful delete, with an "OK" result.
					handleRemoveResult("OK", position);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				AppHelpers.showToast(contextRef.get(), StringRes.error_message);
			}
		}
	}

	/**
	 * Despite its name, this opens the edit overlay.
	 */
	public final void onPreviewClick(WishlistAccessory accessory, int position, View v) {
		bindAccessoryView(accessory, position);
	}

	public final void onDeleteClick(WishlistAccessory accessory, int position, View v) {
		showDeleteDialog(accessory, position);
	}

	/**
	 * Nothing is shown when no dialog builder is available. Deletion is sent only from the
	 * positive button.
	 */
	public final void showDeleteDialog(WishlistAccessory accessory, int position) {
		androidx.appcompat.app.AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activityRef.get());
		if (builder == null) {
			return;
		}

		builder.setMessage(getString(StringRes.delete_confirmation, accessory.getName()));
		builder.setPositiveButton(StringRes.delete_label, (dialog, which) -> onDeleteConfirmed(accessory, position, dialog, which));
		builder.setNegativeButton(StringRes.cancel_label, (dialog, which) -> dialog.dismiss());
		builder.show();
	}

	/**
	 * Only queues the request, because network work must stay off the main thread.
	 */
	public final void onDeleteConfirmed(WishlistAccessory accessory, int position, DialogInterface d, int which) {
		executor.execute(() -> sendDeleteRequest(accessory, position));
	}

	public final void sendDeleteRequest(WishlistAccessory accessory, int position) {
		if (AppHelpers.isUnavailable(this, contextRef)) {
			return;
		}

		String params = "deleteAccessory=true&accessoryWishlistId=" + accessory.getWishlistId() + "&memberId=" + memberId + "&memberPass=" + AppHelpers.getMemberPass(contextRef.get());
		String response = UrlBuilder.post("https://catalog.example/accessories-wishlist/", params);
		mainHandler.post(() -> handleDeleteResponse(position, response));
	}

	/**
	 * The raw server reply, including null, goes unchanged to handleRemoveResult, which decides
	 * whether the item is removed.
	 */
	public final void handleDeleteResponse(int position, String response) {
		if (AppHelpers.isUnavailable(this, contextRef) || items.size() <= position) {
			return;
		}

		handleRemoveResult(response, position);
	}

	/**
	 * A changed item reopens the edit overlay for that position.
	 */
	@Override
	public void onItemChanged(Object item, int position) {
		bindAccessoryView((WishlistAccessory) item, position);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Pairs with the unregistration in onDestroyView, so the receiver lives exactly as long as
		// the view.
		LocalBroadcastManager.getInstance(activityRef.get()).registerReceiver(accessoryAddedReceiver, new IntentFilter("ACCESSORY_WISHLIST_ADDED"));
		HomeActivity activity = ((HomeActivity) getActivity());

		if (activity != null) {
			SpeedDialView speedDialView = activity.getSpeedDialView();
			// Adds four speed-dial actions (sort, refresh, columns, settings) with identical
			// styling. onSpeedDialAction tells them apart by id.
			speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.sort_action, DrawableIds.sort_icon).setLabel(StringRes.sort_label).setContentDescription(StringRes.sort_label)
					.setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
			speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.refresh_action, DrawableIds.refresh_icon).setLabel(StringRes.refresh_label).setContentDescription(StringRes.refresh_label)
					.setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
			speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.columns_action, DrawableIds.columns_icon).setLabel(StringRes.columns_label).setContentDescription(StringRes.columns_label)
					.setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
			speedDialView.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.settings_action, DrawableIds.settings_icon).setLabel(StringRes.settings_label).setContentDescription(StringRes.settings_label)
					.setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background)).setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text)).setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background)).create());
			speedDialView.setOnActionSelectedListener(actionItem -> onSpeedDialAction(activity, actionItem));
		}
	}

	/**
	 * Returning false lets the speed dial close after any action, including ids it does not
	 * handle.
	 */
	private boolean onSpeedDialAction(HomeActivity activity, SpeedDialActionItem actionItem) {
		if (actionItem.getId() == ResourceIds.sort_action) {
			setupSortOptions();
		} else if (actionItem.getId() == ResourceIds.refresh_action) {
			refreshOrLoad();
		} else if (actionItem.getId() == ResourceIds.settings_action) {
			wishlistSettingsLauncher.send(new Intent(contextRef.get(), AccessoriesWishlistSettingsActivity.class));
		} else if (actionItem.getId() == ResourceIds.columns_action) {
			columnChooser.show(activity);
		}
		return false;
	}

	@Override
	public void onOwnedModeChanged(boolean visible) {
		// The flag is stored before the visibility change is passed on, so the next menu
		// preparation picks the matching menu.
		speedDialVisible = visible;
		onUserVisibilityChanged(visible);
	}

	@Override
	public void onDestroyView() {
		// Drops the references to views that are being destroyed. Late gallery results and button
		// updates check for these nulls.
		optionsMenu = null;
		addPictureButton = null;
		changePictureButton = null;
		pictureView = null;

		LocalBroadcastManager.getInstance(activityRef.get()).unregisterReceiver(accessoryAddedReceiver);
		super.onDestroyView();
	}

	@Override
	public void updateOptionsMenu() {
		showMenuGroup(optionsMenu, ViewIds.menu_group);
	}

	public void showMenuGroup(Menu menu, int toDisplay) {
		OptionsMenuHelper.inflateMenuWithId(this, menu, toDisplay);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		optionsMenu = menu;
		// Shows only the menu group while the speed dial is visible, and the full options menu
		// otherwise.
		if (speedDialVisible) {
			updateOptionsMenu();
		} else {
			showMenu(menu);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is inflated and captured before the superclass sees it.
		inflater.inflate(MenuIds.wishlist_menu, menu);
		optionsMenu = menu;
		super.onCreateOptionsMenu(menu, inflater);

	}

	public void showMenu(Menu menu) {
		OptionsMenuHelper.inflateOptionsMenu(this, menu);
	}
}
