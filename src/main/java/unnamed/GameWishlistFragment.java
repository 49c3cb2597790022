/*
 * Shows the member's game wishlist and lets each entry be edited, deleted or moved into the
 * collection, all through a remote service. Network calls run on `executor`; each posts its reply
 * back through `mainHandler`, and the handler on the UI thread first checks that the fragment is
 * still present and that `position` is still inside `items`. Editing goes `showItem`, then a cover
 * fetch if needed, then `showExpandedItem`, then `onSaveClicked`, then an optional picture upload,
 * then the update request. The open panel's picture views and `pendingBitmap` are fields shared by
 * the picker callbacks and are cleared each time a panel opens or closes.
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputEditText;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.R;

import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.GamesWishlistSettingsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameWishlistFragment extends WishlistFragment implements OptionsMenuHost {

    /**
     * When true, the speed dial holds sort, filter, export and settings, and the toolbar menu
     * shows only the search item; otherwise the full toolbar menu is set up.
     */
    public boolean useSpeedDialMenu = true;
    /**
     * Latest menu handed over by the framework; `updateOptionsMenu` works on it and it is set to
     * null when the view is destroyed.
     */
    public Menu optionsMenu;

    /**
     * Picture view of the currently open edit panel, or null when no panel is open; picker
     * callbacks check or use it to draw previews.
     */
    public ImageView coverImageView = null;
    public TextView choosePictureText = null;
    public TextView removePictureText = null;

    /**
     * Image picked from the gallery and resized but not yet uploaded; while non-null, saving
     * uploads it before the update request.
     */
    public Bitmap pendingBitmap = null;

    /**
     * Opens the wishlist settings screen; a RESULT_OK return reloads the list.
     */
    public MessageSender settingsLauncher;
    /**
     * Opens the system image chooser; its result goes to `onImagePicked`.
     */
    public MessageSender galleryLauncher;

    /**
     * Adds a game pushed by a local "GAME_WISHLIST_ADDED" broadcast; registered in `onViewCreated`
     * and unregistered in `onDestroyView`.
     */
    public final BroadcastReceiver wishlistAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every condition must hold before the cast below; a broadcast with no extras or no
            // "GAME" entry is ignored rather than read as null.
            if(!isDetached() && intent != null && intent.getAction() != null && intent.getAction().equals("GAME_WISHLIST_ADDED") && intent.getExtras() != null && intent.hasExtra("GAME")){
                WishlistItem game = (WishlistItem) intent.getExtras().get("GAME");
                addGameToList(game);
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        preferences = context.getSharedPreferences(getString(StringRes.preferencesFile), Context.MODE_PRIVATE);
        // A member id of -1 means none was stored; it is sent as is in the delete, update and move
        // requests.
        memberId = preferences.getInt(getString(StringRes.prefMemberId), -1);

        // The settings screen's result triggers the saved-settings reload in
        // `onStoragePermissionResult`.
        settingsLauncher = registerLauncher(
                new ActivityResultContracts.StartActivityForResult(),
                this::onStoragePermissionResult
        );

        galleryLauncher = registerLauncher(
                new ActivityResultContracts.StartActivityForResult(),
                this::onImagePicked
        );
    }

    @Override
    public void bindItem(Object item, int position) {
        WishlistItem game = (WishlistItem) item;

        View row = GameCardViewFactory.buildReviewView(
                game,
                (MainActivityHost) activityRef.get(),
                3
        );

        // Each button hands the same game and captured index on; delete asks for confirmation,
        // edit opens the panel, move sends the game to the collection at once.
        row.findViewById(R.id.deleteButton).setOnClickListener(v -> onDeleteClicked(game, position, v));
        row.findViewById(R.id.editButton).setOnClickListener(v -> onEditClicked(game, position, v));
        row.findViewById(R.id.moveToButton).setOnClickListener(v -> onMoveClicked(game, position, v));

        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(row);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleRes = R.string.myWishlist;
        fabEnabled = true;
        sortController.setSort(
                preferences.getString(getString(StringRes.wishlistSortOrderKey), "date_added_desc")
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.games_wishlist_main, menu);
        optionsMenu = menu;

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Full toolbar menu, used when the speed dial is off.
     */
    public void setupMenu(Menu menu) {
        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    /**
     * Sets up only the item with `itemId`; used for the search entry in speed dial mode.
     */
    public void setupMenuItem(Menu menu, int itemId) {
        OptionsMenuHelper.inflateMenuWithId(this, menu, itemId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LocalBroadcastManager.getInstance(activityRef.get()).registerReceiver(wishlistAddedReceiver, new IntentFilter("GAME_WISHLIST_ADDED"));

        // A host that is not a `HomeActivity` makes this cast throw; a null activity only skips
        // the speed dial setup.
        HomeActivity homeActivity = (HomeActivity) getActivity();

        if(homeActivity != null){
            SpeedDialView speedDialView = homeActivity.getSpeedDialView();

            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(
                            R.id.menuGamesWishlist_sort,
                            R.drawable.sort_white_48
                    )
                            .setLabel(StringRes.sort)
                            .setContentDescription(StringRes.sort)
                            .setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background))
                            .create()
            );

            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(
                            R.id.menuGamesWishlist_filterBy,
                            R.drawable.filter_list_48
                    )
                            .setLabel(StringRes.filter)
                            .setContentDescription(StringRes.filter)
                            .setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background))
                            .create()
            );

            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(
                            R.id.menuGamesWishlist_export,
                            R.drawable.cloud_upload_white_48
                    )
                            .setLabel(StringRes.exportAction)
                            .setContentDescription(StringRes.exportAction)
                            .setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background))
                            .create()
            );

            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(
                            R.id.menuGamesWishlist_settings,
                            R.drawable.settings_white_48
                    )
                            .setLabel(StringRes.settingsAction)
                            .setContentDescription(StringRes.settingsAction)
                            .setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background))
                            .setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text))
                            .setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background))
                            .create()
            );

            // Replaces any earlier listener, so only this fragment's handler receives the speed
            // dial selections.
            speedDialView.setOnActionSelectedListener(actionItem -> onSpeedDialAction(homeActivity, actionItem));
        }
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(activityRef.get()).unregisterReceiver(wishlistAddedReceiver);
        optionsMenu = null;
        resetPictureViews();

        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        optionsMenu = menu;

        if(useSpeedDialMenu) updateOptionsMenu();
        else setupMenu(menu);
    }

    @Override
    public void updateOptionsMenu() {
        setupMenuItem(optionsMenu, R.id.search_list_menu);
    }

    @Override
    public void onOwnedModeChanged(boolean useSpeedDialMenu) {
        this.useSpeedDialMenu = useSpeedDialMenu;
        setHasOptionsMenu(useSpeedDialMenu);
    }

    @Override
    public void bindItemAt(Object item, int position) {
        showItem((WishlistItem) item, position);
    }

    /**
     * Dispatches a speed dial action by id; an unknown id does nothing. Returning false lets
     * SpeedDialView close after the selection.
     */
    private boolean onSpeedDialAction(HomeActivity homeActivity, SpeedDialActionItem actionItem) {
        if(actionItem.getId() == R.id.menuGamesWishlist_sort) showSortDialog();
        else if(actionItem.getId() == R.id.menuGamesWishlist_filterBy) reloadFilters();
        else if(actionItem.getId() == R.id.menuGamesWishlist_settings) settingsLauncher.send(new Intent(contextRef.get(), GamesWishlistSettingsActivity.class));
        else if(actionItem.getId() == R.id.menuGamesWishlist_export) fieldSelector.show(homeActivity);

        return false;
    }

    /**
     * Covers must be loaded before the panel can list them. For example, the first edit of a game
     * with no covers calls `fetchCoversAsync`; once the reply marks the covers as loaded, this
     * method runs again and opens the panel.
     */
    public final void showItem(final WishlistItem item, final int position){
        if(item.areCoversLoaded())
            showExpandedItem(item, position);
        else fetchCoversAsync(item, position);
    }

    /**
     * Network work stays off the UI thread; `requestCovers` posts its result back itself.
     */
    public final void fetchCoversAsync(WishlistItem item, int position) {
        executor.execute(() -> requestCovers(item, position));
    }

    /**
     * Runs on the executor; it returns early when the fragment is already gone so no request is
     * made for a closed screen.
     */
    public final void requestCovers(WishlistItem item, int position){
        if(AppHelpers.isFragmentGone(this, contextRef)) return;

        // Game and platform ids select which covers come back; the raw reply string is passed on
        // unparsed.
        String response = UrlBuilder.fetch("https://service.example/games/?getCoversOfGame=true&gameId="+item.getId()+"&platformId="+item.getPlatform().getId());

        mainHandler.post(() -> handleCoversResponse(position, response, item));
    }

    /**
     * Parses the cover list on the UI thread; the size check drops replies whose row index no
     * longer exists because the list shrank meanwhile.
     */
    public final void handleCoversResponse(int position, String response, WishlistItem item){
        if(AppHelpers.isGone(this, contextRef))
            return;

        if(items.size() <= position)
            return;

        // A null reply or "FATAL_ERROR" shows a generic error and leaves the covers unloaded, so
        // the next edit tries the fetch again.
        if(response == null || response.equals("FATAL_ERROR"))
            AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
        else {
            try {
                JSONArray jsonObject = new JSONArray(response);

                // Each array entry becomes one `GameCover` built from its url, url_big, id and
                // platform_id; a missing key raises `JSONException` and stops the loop with a
                // toast.
                for(int i = 0; i < jsonObject.length(); i++) {
                    JSONObject coverObject = jsonObject.getJSONObject(i);
                    item.getCovers().add(new GameCover(
                            coverObject.getString("url"),
                            coverObject.getString("url_big"),
                            coverObject.getInt("id"),
                            coverObject.getInt("platform_id")
                    ));
                }

                // The item is marked loaded even when the array is empty, so a game with no covers
                // opens its panel without fetching again.
                item.setCoversLoaded(true);
                showItem(item, position);
            } catch (JSONException e) {
                e.printStackTrace();
                AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
            }
        }
    }

    /**
     * Builds the edit panel for one item. The panel's current picture choice lives in local
     * one-element arrays that the click lambdas share, so every handler of this panel sees and
     * changes the same values.
     */
    public final void showExpandedItem(final WishlistItem itemRef, final int position){
        // Clears views and any pending bitmap left by an earlier panel, so a picture picked there
        // cannot be uploaded with this item.
        resetPictureViews();

        final WishlistItem item = itemRef;

        View expandedItemView = layoutInflater.inflate(R.layout.wishlist_expand_item, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner(contextRef.get(), expandedItemView.findViewById(R.id.adView3), null, null);

        // Captured locals must be effectively final, so each value is held in slot 0 of an array
        // that the handlers can reassign.
        final GameCover[] chosenGameCover = {item.getChosenPicture()};
        final String[] uploadedPicUrl = {item.getUploadedPicture()};
        final CardView[] lastCoverSelected = {null};

        ((TextView) expandedItemView.findViewById(R.id.wishlist_expand_item_title)).setText(item.getName());
        // Each variant title row stays hidden unless that title exists.
        if(item.getEuropeanTitle() != null) {
            ((TextView) expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_packaged)).setText(item.getEuropeanTitle());
            expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_packaged_line).setVisibility(View.VISIBLE);
        }
        if(item.getFrenchTitle() != null) {
            ((TextView) expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_downloaded)).setText(item.getFrenchTitle());
            expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_downloaded_line).setVisibility(View.VISIBLE);
        }
        if(item.getJapaneseTitle() != null) {
            ((TextView) expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_digital)).setText(item.getJapaneseTitle());
            expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_digital_line).setVisibility(View.VISIBLE);
        }
        if(item.getAlternativeTitle() != null) {
            ((TextView) expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_announced)).setText(item.getAlternativeTitle());
            expandedItemView.findViewById(R.id.wishlist_expand_item_releaseOf_announced_line).setVisibility(View.VISIBLE);
        }

        // The field is set as well as the local, so gallery and cover callbacks can update the
        // preview later.
        final ImageView coverImageView = expandedItemView.findViewById(R.id.wishlist_expand_item_picture);
        coverImageView.setOnClickListener(v -> onPictureClicked(uploadedPicUrl, chosenGameCover, item, v));
        this.coverImageView = coverImageView;

        // Preview priority: the uploaded picture first, then the chosen cover's large image, then
        // the default large cover; with none of these the view keeps its layout content.
        if(item.getUploadedPicture() != null)
            ImageLoader.get().load(item.getUploadedPicture()).into(coverImageView);
        else if(item.getChosenPicture() != null)
            ImageLoader.get().load(item.getChosenPicture().getUrlBig()).into(coverImageView);
        else if(item.getDefaultCover() != null)
            ImageLoader.get().load(item.getDefaultCoverBig()).into(coverImageView);

        ((TextView) expandedItemView.findViewById(R.id.wishlist_expand_item_platform)).setText(item.getPlatform().getName());

        final TextView premiumOption = expandedItemView.findViewById(R.id.wishlist_expand_item_covers_premiumOption);
        final LinearLayout coversContainer = expandedItemView.findViewById(R.id.wishlist_expand_item_covers_container);

        this.choosePictureText = expandedItemView.findViewById(R.id.wishlist_expand_item_picture_choose);
        this.removePictureText = expandedItemView.findViewById(R.id.wishlist_expand_item_picture_remove);

        // Only premium members get the cover list and the choose/remove picture actions; others
        // see an offer that opens the premium screen.
        if(NetworkUtils.isPremium(contextRef.get())){
            premiumOption.setVisibility(View.GONE);

            // An uploaded picture can be removed; otherwise the member is offered to choose one.
            if(item.getUploadedPicture() != null) {
                removePictureText.setVisibility(View.VISIBLE);
                choosePictureText.setVisibility(View.GONE);
            }
            else choosePictureText.setVisibility(View.VISIBLE);

            choosePictureText.setOnClickListener(v -> onChoosePictureClicked(chosenGameCover, lastCoverSelected, v));
            removePictureText.setOnClickListener(v -> onRemovePictureClicked(uploadedPicUrl, item, v));

            // Collects every thumbnail card so choosing a cover can reset all highlights before
            // marking the new one.
            final List<CardView> coverList = new ArrayList<>();

            for(GameCover cover : item.getCovers()) {
                CardView coverView = (CardView) layoutInflater.inflate(R.layout.wishlist_expand_item_cover, coversContainer, false);
                coverList.add(coverView);

                ImageView coverImageView1 = coverView.findViewById(R.id.wishlist_expand_item_cover_thumbnail);

                // The saved cover is marked by a corner radius of 40; unselected cards use 0, and
                // the picker handlers keep to the same convention.
                if(item.getChosenPicture() != null && cover.getId() == item.getChosenPicture().getId())
                    coverView.setRadius(40);

                // Tapping a thumbnail opens a confirmation dialog rather than selecting at once.
                coverImageView1.setOnClickListener(v -> showCoverPicker(
                        cover,
                        chosenGameCover,
                        coverView,
                        lastCoverSelected,
                        item,
                        uploadedPicUrl,
                        coverList,
                        premiumOption,
                        v
                ));

                ImageLoader.get().load(cover.getUrl()).into(coverImageView1);

                coversContainer.addView(coverView);
            }
        }
        else {
            coversContainer.setVisibility(View.GONE);

            premiumOption.setOnClickListener(this::onBecomePremiumClicked);
        }

        LinearLayout formContainer = expandedItemView.findViewById(R.id.wishlist_expand_item_layout);

        // Each factory call adds a field to the form, preset from the item; the returned views are
        // read again only when Save is pressed.
        Spinner titleSpinner = FormFieldFactory.addVariantSpinner(layoutInflater, formContainer, contextRef.get(), item.getEuropeanTitle(), item.getFrenchTitle(), item.getJapaneseTitle(), item.getAlternativeTitle(), item.getTitleToDisplayId(), 1);
        Spinner supportSpinner = FormFieldFactory.addFormatSpinner(layoutInflater, formContainer, contextRef.get(), item.getSupport().getId());
        Spinner contentSpinner = FormFieldFactory.addStateSpinner(layoutInflater, formContainer, contextRef.get(), item.getContent().getId(), false);
        Spinner regionSpinner = FormFieldFactory.addKindSpinner(layoutInflater, formContainer, contextRef.get(), item.getRegion().getId());
        Spinner acquisitionSpinner = FormFieldFactory.addPrimarySpinner(layoutInflater, formContainer, contextRef.get(), item.getAcquisition().getId());
        Spinner prioritySpinner = FormFieldFactory.addCategorySpinner(layoutInflater, formContainer, contextRef.get(), item.getPriority().getId());
        TextInputEditText dateEditText = FormFieldFactory.addDateField(layoutInflater, formContainer, contextRef.get(), item.getEstimatedDate(), false);
        TextInputEditText priceEditText = FormFieldFactory.addAmountField(layoutInflater, formContainer, contextRef.get(), item.getPrice(), false);
        TextInputEditText commentEditText = FormFieldFactory.addSecondValueField(layoutInflater, formContainer, item.getComment());

        expandedItemView.findViewById(R.id.closeButton).setOnClickListener(this::onClosePanelClicked);

        // Save receives every field and the shared picture arrays, so it reads the current choices
        // at the moment of the click.
        expandedItemView.findViewById(R.id.validateButton).setOnClickListener(v -> onSaveClicked(
                priceEditText,
                commentEditText,
                dateEditText,
                supportSpinner,
                contentSpinner,
                regionSpinner,
                acquisitionSpinner,
                titleSpinner,
                prioritySpinner,
                item,
                uploadedPicUrl,
                chosenGameCover,
                position,
                v
        ));

        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(expandedItemView);
    }

    /**
     * Handles the reply to `requestUpdate`. "OK" and "TROPHEE" both apply the update to the list,
     * and "TROPHEE" also reports an unlocked trophy; any other non-error reply changes nothing and
     * shows nothing.
     */
    public final void handleDeleteResponse(int position, String response, WishlistItem item){
        if(AppHelpers.isGone(this, contextRef))
            return;

        if(items.size() <= position)
            return;

        if(response == null || response.equals("FATAL_ERROR"))
            AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
        else if(response.equals("OK") || response.equals("TROPHEE")){
            applyUpdateResult(true, position, item);

            if(response.equals("TROPHEE"))
                AppHelpers.showToast(contextRef.get(), StringRes.trophy_unlocked);
        }
    }

    /**
     * Sends the update off the UI thread; the reply comes back through `handleDeleteResponse`.
     */
    public final void updateGameAsync(final WishlistItem item, final int position){
        executor.execute(() -> requestUpdate(item, position));
    }

    /**
     * Runs on the executor and sends every editable field. A missing chosen cover is sent as -1,
     * and only the comment and uploaded picture path are URI-encoded, being the free text values.
     */
    public final void requestUpdate(WishlistItem item, int position){
        if(AppHelpers.isGone(this, contextRef))
            return;

        String getParameters = "updateGame=true&gameWishlistId="+item.getWishlistId()
                +"&memberId="+memberId
                +"&memberPass="+ AppHelpers.getMemberPass(contextRef.get())
                +"&platformId="+item.getPlatform().getId()
                +"&gameId="+item.getId()
                +"&typeId="+item.getType().getId()
                +"&supportId="+item.getSupport().getId()
                +"&contentId="+item.getContent().getId()
                +"&priorityId="+item.getPriority().getId()
                +"&estimatedDate="+item.getEstimatedDate()
                +"&acquisitionId="+item.getAcquisition().getId()
                +"&price="+item.getPrice()
                +"&titleToDisplayId="+item.getTitleToDisplayId()
                +"&regionId="+item.getRegion().getId()
                +"&chosenPicture="+(item.getChosenPicture() != null ? item.getChosenPicture().getId() : -1)
                +"&comment="+Uri.encode(item.getComment())
                +"&uploadedPicture="+Uri.encode(item.getUploadedPicture());

        // The string returned by the post call is treated as the server reply, not as an address.
        String url = UrlBuilder.post("https://service.example/games-wishlist/", getParameters);

        mainHandler.post(() -> handleDeleteResponse(position, url, item));
    }

    /**
     * Forgets the open panel's picture views and any picked image; callers run it when a panel
     * opens or closes or the view is destroyed.
     */
    private void resetPictureViews() {
        choosePictureText = null;
        removePictureText = null;

        pendingBitmap = null;
        coverImageView = null;
    }

    /**
     * Ignores the reply if the fragment is gone or the row index no longer fits the list;
     * otherwise the parent class decides whether to remove the row.
     */
    private void onGameDeleted(int position, String response) {
        if(AppHelpers.isGone(this, contextRef))
            return;

        if(items.size() <= position)
            return;

        handleRemoveResult(response, position);
    }

    /**
     * Runs on the executor after the member confirms; only the wishlist entry id and the
     * credentials identify what to delete.
     */
    public final void requestDelete(WishlistItem item, int position){
        if(AppHelpers.isGone(this, contextRef))
            return;

        String getParameters = "deleteGame=true&memberId="+memberId
                +"&gameWishlistId="+item.getWishlistId()
                +"&memberPass="+ AppHelpers.getMemberPass(contextRef.get());

        String url = UrlBuilder.post("https://service.example/games-wishlist/", getParameters);

        mainHandler.post(() -> onGameDeleted(position, url));
    }

    /**
     * A successful reply is a JSON array whose first element is "OK" and whose second is the new
     * order. For example ["OK", 7] sets order 7, broadcasts "GAME_ADDED" with the item for the
     * collection screen, then removes the row here by reporting "OK".
     */
    public final void onGameAddResponse(String response, ProductItem item, int position){
        if(AppHelpers.isGone(this, contextRef))
            return;

        // Unlike the other handlers there is no row bounds check here before the removal.
        if(response == null || response.equals("FATAL_ERROR"))
            AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
        else {
            try {
                JSONArray jsonArray = new JSONArray(response);

                // Any first element other than "OK" is dropped without a message.
                if(jsonArray.getString(0).equals("OK")){
                    item.setOrder(jsonArray.getInt(1));

                    LocalBroadcastManager.getInstance(activityRef.get()).sendBroadcast(new Intent("GAME_ADDED").putExtra("GAME", item));

                    handleRemoveResult("OK", position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
            }
        }
    }

    /**
     * Runs on the executor; the game, platform and option ids are read from the converted
     * collection item, not from the wishlist entry, and a missing chosen cover is sent as -1.
     */
    public final void requestMoveToCollection(WishlistItem item, ProductItem collectionItem, int position){
        if(AppHelpers.isGone(this, contextRef))
            return;

        String getParameters = "moveGameToCollection=true&memberId="+memberId+"&requestFromApp=true"
                +"&gameWishlistId="+item.getWishlistId()
                +"&memberPass="+ AppHelpers.getMemberPass(contextRef.get())
                +"&platformId="+collectionItem.getAction().getId()
                +"&gameId="+collectionItem.getId()
                +"&supportId="+collectionItem.getHeader().getId()
                +"&contentId="+collectionItem.getContent().getId()
                +"&regionId="+collectionItem.getRegion().getId()
                +"&price="+collectionItem.getPrice()
                +"&chosenPicture="+(collectionItem.getChosenCover() != null ? collectionItem.getChosenCover().getId() : -1)
                +"&primaryTitleId="+collectionItem.getTitleToDisplayId()
                +"&comment="+Uri.encode(collectionItem.getComment());

        String url = UrlBuilder.post("https://service.example/games-wishlist/", getParameters);

        mainHandler.post(() -> onGameAddResponse(url, collectionItem, position));
    }

    /**
     * Decodes the picked image, resizes it and shows it as an unsaved preview; the upload itself
     * waits for Save.
     */
    private void onImagePicked(ActivityResult result) {
        if(result.getResultCode() != Activity.RESULT_OK)
            return;

        Intent data = result.getData();

        // A closed panel (null `coverImageView`), a gone fragment or an empty result makes the
        // pick do nothing.
        if (coverImageView != null
                && !AppHelpers.isGone(this, contextRef)
                && activityRef.get() != null
                && data != null
                && data.getData() != null) {

            try {
                // A stream that cannot be decoded gives a null bitmap and the toast below; an
                // exception while opening the stream takes the catch path.
                this.pendingBitmap = BitmapUtils.resize(
                        BitmapFactory.decodeStream(
                                ((MainActivityHost) activityRef.get()).getContentResolver().openInputStream(data.getData())
                        )
                );

                if (this.pendingBitmap == null)
                    AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
                else {
                    coverImageView.setImageBitmap(pendingBitmap);

                    // Once a picture is pending, the panel offers removal instead of choosing
                    // again.
                    if (choosePictureText != null && removePictureText != null) {
                        choosePictureText.setVisibility(View.GONE);
                        removePictureText.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
            }
        }
    }

    /**
     * Runs when the settings screen returns; anything but RESULT_OK leaves the list as it is.
     */
    private void onStoragePermissionResult(ActivityResult result) {
        if(result.getResultCode() != Activity.RESULT_OK)
            return;

        AppHelpers.showToast(contextRef.get(), StringRes.settingsSaved);

        // The settings are saved: the list is loaded again in the display they chose.
        setDisplayModeKey(StringRes.pref_display_mode);
        reload();
    }

    public final void onDeleteClicked(WishlistItem item, int position, View rootView){
        showDeleteConfirmation(item, position);
    }

    /**
     * Asks before deleting; if no dialog builder can be made, nothing happens.
     */
    public final void showDeleteConfirmation(WishlistItem item, int position){
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activityRef.get());

        if(builder == null) return;

        builder.setMessage(getString(StringRes.deleteConfirmation, item.getName()));
        builder.setPositiveButton(StringRes.confirmDelete, (dialog, which) -> onDeleteConfirmed(item, position, dialog, which));
        builder.setNegativeButton(StringRes.CANCEL, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Deletion starts only after confirmation and runs off the UI thread.
     */
    public final void onDeleteConfirmed(WishlistItem item, int position, DialogInterface dialog, int which){
        executor.execute(() -> requestDelete(item, position));
    }

    /**
     * Edit reuses the same path as opening an item, so covers are fetched first if needed.
     */
    public final void onEditClicked(WishlistItem item, int position, View rootView){
        showItem(item, position);
    }

    /**
     * Copies the wishlist entry into a collection item and starts the move at once, without
     * confirmation.
     */
    public final void onMoveClicked(WishlistItem item, int position, View rootView){
        ProductItem collectionItem = new ProductItem.ItemBuilder()
                .setComment(item.getComment())
                .setHeader(item.getSupport())
                .setFooter(item.getContent())
                .setActionObject(item.getPlatform())
                .setIndex(1)
                .setWeight(item.getPrice())
                .setDescription(new SimpleDateFormat("yyyy-MM-dd", new Locale("US")).format(Calendar.getInstance().getTime()))
                .setBanner(item.getRegion())
                .addRules(item.getCovers())
                .setColumns(item.getTitleToDisplayId())
                .setEnabled(item.areCoversLoaded())
                .setRule(item.getChosenPicture())
                .setUrl(item.getUploadedPicture())
                .setCallback(new BaseItem.GameCoverBuilder()
                        .name(item.getName())
                        .id(item.getId())
                        .alternativeTitle(item.getAlternativeTitle())
                        .europeanTitle(item.getEuropeanTitle())
                        .frenchTitle(item.getFrenchTitle())
                        .japaneseTitle(item.getJapaneseTitle())
                        .releaseDate(item.getReleaseDate())
                        .defaultCover(item.getDefaultCover())
                        .defaultCoverBig(item.getDefaultCoverBig())
                        .typeItem(item.getType())
                )
                .build(contextRef.get());


        // The request runs on the executor; the reply reaches `onGameAddResponse`, which removes
        // the row on success.
        executor.execute(() -> requestMoveToCollection(item, collectionItem, position));
    }

    /**
     * Closing without saving also drops a pending picked image through `resetPictureViews`, so
     * nothing is uploaded.
     */
    private void onClosePanelClicked(View rootView){
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        resetPictureViews();
    }

    /**
     * Opens the current picture full size. It does nothing while a picked image is pending, since
     * that preview has no remote address yet.
     */
    public final void onPictureClicked(String[] uploadedPicUrl, GameCover[] chosenGameCover, WishlistItem item, View rootView) {
        if(this.pendingBitmap != null)
            return;

        // Same priority as the preview: uploaded picture, then chosen cover, then default cover,
        // and nothing when none exists.
        if(uploadedPicUrl[0] != null)
            ((MainActivityHost) activityRef.get()).showPhoto(uploadedPicUrl[0]);
        else if(chosenGameCover[0] != null)
            ((MainActivityHost) activityRef.get()).showPhoto(chosenGameCover[0].getUrlBig());
        else if(item.getDefaultCover() != null && item.getDefaultCoverBig() != null)
            ((MainActivityHost) activityRef.get()).showPhoto(item.getDefaultCoverBig());
    }

    /**
     * Starts the gallery pick and drops the chosen cover with its highlight, since an uploaded
     * picture replaces the cover choice.
     */
    public final void onChoosePictureClicked(GameCover[] chosenGameCover, CardView[] lastCoverSelected, View rootView) {
        try {
            Intent chooser = Intent.createChooser(
                    new Intent()
                            .setType("image/*")
                            .setAction(Intent.ACTION_GET_CONTENT),
                    getString(R.string.selectPicture)
            );

            galleryLauncher.send(chooser);
            chosenGameCover[0] = null;

            if(lastCoverSelected[0] != null)
                lastCoverSelected[0].setRadius(0);
        } catch (Exception e) {
            // Failing to start the chooser leaves the cover choice as it was, because the clearing
            // lines come after `send`.
            AppHelpers.showToast(contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Discards both a pending and an already uploaded picture; the next save then sends a null
     * uploaded picture.
     */
    public final void onRemovePictureClicked(String[] uploadedPicUrl, WishlistItem item, View rootView) {
        this.pendingBitmap = null;

        uploadedPicUrl[0] = null;

        // Without a default cover the picture view is hidden, not left showing the removed image.
        if(item.getDefaultCover() != null)
            ImageLoader.get().load(item.getDefaultCoverBig()).into(coverImageView);
        else coverImageView.setVisibility(View.GONE);

        removePictureText.setVisibility(View.GONE);
        choosePictureText.setVisibility(View.VISIBLE);
    }

    /**
     * The panel is closed as the premium screen opens.
     */
    public final void onBecomePremiumClicked(View rootView) {
        startActivity(new Intent(contextRef.get(), BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /**
     * Confirms a cover from the picker dialog. A cover and an uploaded picture exclude each other,
     * so the uploaded address and any pending bitmap are cleared first.
     */
    public final void onCoverChosen(String[] uploadedPicUrl, GameCover[] chosenGameCover, GameCover pictureChosen, List<CardView> covers, CardView coverView, CardView[] lastCoverSelected, TextView premiumOption, AlertDialog dialog, View rootView) {
        uploadedPicUrl[0] = null;
        pendingBitmap = null;

        // Only a different cover changes the highlight and preview; confirming the cover that is
        // already chosen just closes the dialog.
        if(chosenGameCover[0] == null || chosenGameCover[0].getId() != pictureChosen.getId()){
            // All cards are reset before one is highlighted, so at most one card shows radius 40.
            for(CardView cover : covers) cover.setRadius(0);

            coverView.setRadius(40);

            lastCoverSelected[0] = coverView;
            chosenGameCover[0] = pictureChosen;

            // The preview uses the cover's small image here, while the panel loads the large one
            // on open.
            if(coverImageView != null) ImageLoader.get().load(pictureChosen.getUrl()).into(coverImageView);

            premiumOption.setVisibility(View.GONE);
            choosePictureText.setVisibility(View.VISIBLE);
            removePictureText.setVisibility(View.GONE);
        }

        dialog.dismiss();
    }

    /**
     * Shows a large view of one cover with close and confirm buttons.
     */
    public final void showCoverPicker(GameCover pictureChosen, GameCover[] chosenGameCover, CardView coverView, CardView[] lastCoverSelected, WishlistItem item,
                                 String[] uploadedPicUrl, List<CardView> covers, TextView premiumOption, View rootView) {
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activityRef.get());

        if(builder == null) return;

        // The dialog cannot be dismissed by back or outside taps, so every exit goes through one
        // of the two handlers, and each of them dismisses it.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        // Inflated without a parent because the dialog gives it one through `setView`.
        final View content = layoutInflater.inflate(R.layout.cover_picker, null, false);

        ImageView imageView = content.findViewById(R.id.cover_picker_image);

        ImageLoader.get().load(pictureChosen.getUrlBig()).into(imageView);

        content.findViewById(R.id.closeButton).setOnClickListener(v -> onCoverDeselected(
                chosenGameCover,
                pictureChosen,
                coverView,
                lastCoverSelected,
                item,
                dialog,
                v
        ));

        content.findViewById(R.id.validateButton).setOnClickListener(v -> onCoverChosen(
                uploadedPicUrl,
                chosenGameCover,
                pictureChosen,
                covers,
                coverView,
                lastCoverSelected,
                premiumOption,
                dialog,
                v
        ));

        dialog.setView(content);
        dialog.show();
    }

    /**
     * Closing the picker on the cover that is currently chosen unselects it and returns the
     * preview to the default cover; closing on any other cover only dismisses.
     */
    public final void onCoverDeselected(GameCover[] chosenGameCover, GameCover pictureChosen, CardView coverView, CardView[] lastCoverSelected, WishlistItem item, AlertDialog dialog, View rootView) {
        if(chosenGameCover[0] != null && chosenGameCover[0].getId() == pictureChosen.getId()){
            coverView.setRadius(0);
            chosenGameCover[0] = null;
            lastCoverSelected[0] = null;

            if(item.getDefaultCover() != null && coverImageView != null)
                ImageLoader.get().load(item.getDefaultCoverBig()).into(coverImageView);

            choosePictureText.setVisibility(View.VISIBLE);
        }

        dialog.dismiss();
    }

    /**
     * Handles the upload reply on the UI thread. Plain status strings map to specific error
     * toasts; anything else is read as JSON.
     */
    public final void handleUploadResponse(int position, String response, WishlistItem item) {
        if(AppHelpers.isGone(this, contextRef))
            return;

        if(items.size() <= position)
            return;

        if(response == null)
            AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
        else {
            switch (response) {
                case "FATAL_ERROR":
                case "ERROR_MOVE_PICTURE":
                    AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
                    break;
                case "TOO_HEAVY":
                    AppHelpers.showToast(contextRef.get(), StringRes.error_picture_too_heavy);
                    break;
                case "NOT_AN_IMAGE":
                    AppHelpers.showToast(contextRef.get(), StringRes.error_not_an_image);
                    break;
                default:
                    // For example ["OK", path] stores the path on the item and then sends the full
                    // update, so the saved entry points to the new picture; a JSON array whose
                    // first element is not "OK" is ignored.
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        if (jsonArray.getString(0).equals("OK")) {

                            String finalPath = jsonArray.getString(1);

                            item.setUploadedPicture(finalPath);

                            updateGameAsync(item, position);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppHelpers.showToast(contextRef.get(), StringRes.error_generic);
                    }

                    break;
            }
        }
    }

    /**
     * Runs on the executor and sends `pendingBitmap` together with the game and platform ids,
     * marked as a wishlist picture.
     */
    public final void uploadPicture(WishlistItem item, int position) {
        if(AppHelpers.isGone(this, contextRef))
            return;

        // Member id and pass are read here from preferences, with 0 and null as defaults, not from
        // the `memberId` field.
        int memberId = preferences.getInt(getString(StringRes.prefMemberId), 0);
        String platform = preferences.getString(getString(StringRes.prefMemberPass), null);

        String url = UrlBuilder.uploadPicture(
                "https://service.example/games-collection/",
                memberId,
                platform,
                pendingBitmap,
                "uploadGamePicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("gameId", Integer.toString(item.getId())),
                        new UrlBuilder.HttpParam("platformId", Integer.toString(item.getPlatform().getId())),
                        new UrlBuilder.HttpParam("isWishlist", "true")
                }
        );

        mainHandler.post(() -> handleUploadResponse(position, url, item));
    }

    /**
     * Collects the form into a new wishlist item and saves it, uploading a pending picture first
     * if one exists.
     */
    public final void onSaveClicked(TextInputEditText priceEditText,
                               TextInputEditText commentEditText,
                               TextInputEditText dateEditText,
                               Spinner supportSpinner,
                               Spinner contentSpinner,
                               Spinner regionSpinner,
                               Spinner acquisitionSpinner,
                               Spinner titleSpinner,
                               Spinner prioritySpinner,
                               WishlistItem item,
                               String[] uploadedPicUrl,
                               GameCover[] chosenGameCover,
                               int position, View rootView) {

        // Price stays -1 when the field is empty or does not parse, e.g. "12.5" gives 12.5 and
        // "abc" keeps -1.
        float price = -1;

        if (!priceEditText.getText().toString().isEmpty()) {
            try {
                price = Float.parseFloat(priceEditText.getText().toString());
            } catch (Exception ignored) {}
        }

        // Empty comment and date fields are saved as null, not as empty strings.
        String comment = null;

        if (!commentEditText.getText().toString().isEmpty())
            comment = commentEditText.getText().toString();

        String estimatedDate = null;

        if (!dateEditText.getText().toString().isEmpty())
            estimatedDate = dateEditText.getText().toString();

        // When a spinner has no selection, its first entry is used, so every option below is
        // non-null unless the spinner is empty.
        SupportOption support = (SupportOption) supportSpinner.getSelectedItem();

        if (support == null)
            support = ((SupportOption) supportSpinner.getItemAtPosition(0));

        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();

        if (content == null)
            content = ((CategoryOption) contentSpinner.getItemAtPosition(0));

        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();

        if (region == null)
            region = ((RegionOption) regionSpinner.getItemAtPosition(0));

        AcquisitionOption acquisition = (AcquisitionOption) acquisitionSpinner.getSelectedItem();

        if (acquisition == null)
            acquisition = ((AcquisitionOption) acquisitionSpinner.getItemAtPosition(0));

        TypedItem titleChoice = (TitleOption) titleSpinner.getSelectedItem();

        if (titleChoice == null)
            titleChoice = ((TitleOption) titleSpinner.getItemAtPosition(0));

        PriorityOption priority = (PriorityOption) prioritySpinner.getSelectedItem();

        if (priority == null)
            priority = ((PriorityOption) prioritySpinner.getItemAtPosition(0));

        String primaryTitle = null;

        // The chosen title id picks the name to display: for example id 3 gives the French title,
        // while 1 or any id not listed uses the game's own name.
        switch (titleChoice.getId()) {
            case 2:
                primaryTitle = item.getEuropeanTitle();
                break;
            case 3:
                primaryTitle = item.getFrenchTitle();
                break;
            case 4:
                primaryTitle = item.getJapaneseTitle();
                break;
            case 5:
                primaryTitle = item.getAlternativeTitle();
                break;
            default:
                primaryTitle = item.getName();
                break;
        }

        // The new item takes its id from the wishlist entry and carries the panel's current
        // picture choices from the shared arrays.
        WishlistItem gameToUpdate = new WishlistItem.Builder()
                .comment(comment)
                .support(support)
                .content(content)
                .platform(item.getPlatform())
                .region(region)
                .acquisition(acquisition)
                .primaryTitleId(titleChoice.getId())
                .priority(priority)
                .covers(item.getCovers())
                .id(item.getWishlistId())
                .price(price)
                .titleToDisplay(primaryTitle)
                .estimatedDate(estimatedDate)
                .uploadedPicture(uploadedPicUrl[0])
                .chosenPicture(chosenGameCover[0])
                .game(new BaseItem.GameCoverBuilder()
                        .name(item.getName())
                        .id(item.getId())
                        .alternativeTitle(item.getAlternativeTitle())
                        .europeanTitle(item.getEuropeanTitle())
                        .frenchTitle(item.getFrenchTitle())
                        .japaneseTitle(item.getJapaneseTitle())
                        .releaseDate(item.getReleaseDate())
                        .defaultCover(item.getDefaultCover())
                        .defaultCoverBig(item.getDefaultCoverBig())
                        .typeItem(item.getType())
                )
                .build();

        // With a pending picture the upload runs first and its handler sends the update; otherwise
        // the update is sent directly.
        if(pendingBitmap != null){
            AppHelpers.showToast(
                    contextRef.get(),
                    R.string.uploadingPictureProgress
            );

            executor.execute(
                    () -> uploadPicture(
                        gameToUpdate,
                        position
                    )
            );
        }
        else updateGameAsync(gameToUpdate, position);

        //close the panel
        ((MainActivityHost) activityRef.get()).hideOverlay();
        // The keyboard is hidden as the panel closes, since a text field may still have focus.
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());

        // The closed panel's picture views are dropped here on the UI thread. A bitmap waiting
        // for upload is kept until the next panel is shown.
        coverImageView = null;
        choosePictureText = null;
        removePictureText = null;
    }
}
