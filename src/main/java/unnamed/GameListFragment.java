package unnamed;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import norrotro.mygamedb.controller.activity.GameReviewActivity;
import norrotro.mygamedb.controller.activity.LinkBarcodeToGameActivity;
import norrotro.mygamedb.view.forms.MultipleSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListFragment extends BaseFragment2 implements FilterablePanel, OptionsMenuHost, FilterListener, ItemSelectFragment {

    /**
     * Keys for the three filter groups and the two hide checkboxes. The methods of this class pass
     * the same strings as literals to filterManager (registerKey, showChoiceDialog, setChecked,
     * isChecked, getCheckedValues), so renaming a key means changing those call sites as well.
     */
    public final String platformsKey = "platforms";
    public final String typesKey = "types";
    public final String datesKey = "dates";
    public final String hideDlcsKey = "hideDlcs";
    public final String hideFanGamesKey = "hideFanGames";
    /** Action: open the wishlist-add dialog after covers are loaded */
    public final String openWishlistKey = "open_wishlist";
    /** Action: open the collection-add dialog after covers are loaded */
    public final String openAddKey = "open_add";
    /**
     * True once handleCollectionInfoResponse has filled the three counts; onRefreshClicked then
     * shows the cached summary without a request, and resetFilters sets it back to false so the
     * next tap fetches fresh numbers.
     */
    public boolean collectionInfoLoaded = false;
    /**
     * Assigned in onAttach. onCreate reads the saved title indexes and the sort key from it, both
     * add forms read their default spinner values from it, and the picture uploads read the member
     * id and password from it.
     */
    public SharedPreferences preferences;
    /**
     * The three summary counts stay at -1 until handleCollectionInfoResponse parses them.
     * showCollectionSummary is only reached after that parse or when collectionInfoLoaded is
     * already true, so the -1 values are not put on screen.
     */
    public int membersGameCount = -1;
    public int collectionCount = -1;
    public int elementCount = -1;
    /**
     * Chooses the menu path in onPrepareOptionsMenu: false calls inflateOptionsMenu, true calls
     * updateOptionsMenu and may hide the scan item. onOwnedModeChanged sets it and also turns the
     * options menu on or off at the same time.
     */
    public boolean ownedMode = true;
    /**
     * Read in onCreate with 1 as the default and passed unchanged to addVariantSpinner in both add
     * forms as its last two arguments.
     */
    public int savedPlatformIndex = 1;
    public int savedTypeIndex = 1;
    // ── Views inside the add dialogs ───────────────────────────────────────
    // These are nullified in onDestroyView() and clearViewReferences().

    public TextView primaryActionText = null;
    /**
     * Paired with primaryActionText: onPictureChosen hides the choose button and shows this remove
     * button, and clearPickedPicture, clearPickedPictureFromDialog and selectCover put the choose
     * button back and hide this one.
     */
    public TextView secondaryActionText = null;
    /**
     * Bitmap the member picked from the gallery, set by onPictureChosen. When it is non-null both
     * save methods upload it before adding, and the upload reads this field later on the executor
     * rather than receiving a copy. selectCover, the two clear methods and clearViewReferences set
     * it to null; onDestroyView leaves it as it is.
     */
    public Bitmap pickedBitmap = null;
    /**
     * Cover preview of the add form currently open; it is null when no form has been opened since
     * the last clear, which onPictureChosen and the cover listeners check before drawing into it.
     */
    public ImageView pictureView = null;
    /**
     * Action to perform once required covers have been fetched.
     * One of {@link #openAddKey} or {@link #openWishlistKey}.
     */
    public String pendingAction = null;
    /**
     * Barcode passed through newInstance. A non-null value puts the screen in link mode: the scan
     * menu item, the add action, the wishlist button and the external links are hidden, the
     * collection form uses its add-with-barcode button, requestAddGameToCollection sends it as
     * barcodeToLink, and a successful add finishes the host.
     */
    public String barcode = null;
    /**
     * Menu captured in onPrepareOptionsMenu so that updateOptionsMenu can work on it later; it is
     * cleared in onDestroyView together with the form references.
     */
    public Menu optionsMenu;
    /**
     * Created in onCreate and seeded with the saved sort key, a_z when nothing is saved;
     * buildSearchUrl sends its current key with every page request and showSortDialog lets the
     * user change it.
     */
    public SortController sortController;
    /**
     * Gallery launcher registered in onAttach; both gallery pickers send their chooser intent
     * through it, and its results arrive in onPictureChosen.
     */
    public MessageSender imagePicker;
    /**
     * Created in onViewCreated with the filter URL and the three choice keys, so the filter panel,
     * the checkbox handlers, refreshFilters and buildSearchUrl rely on the view having been
     * created first.
     */
    public RemoteListController filterManager;

    /**
     * Creates a fragment that adds the found game to the collection with the given barcode.
     *
     * @param barcode the barcode to link
     * @return the new fragment
     */
    public static GameListFragment newInstance(String barcode) {

        // The barcode key is what onCreate tests with containsKey. A Bundle keeps a key even for a
        // null value, so newInstance(null) still takes the barcode branch there, leaving barcode
        // null while turning off the search on start.
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        GameListFragment fragment = new GameListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Null out view references that belong to a dismissable dialog. */
    private void clearViewReferences() {
        // Called before each add form is built and when the collection form is closed, so
        // callbacks from an earlier form cannot draw into its views, and a picture picked for one
        // game is not uploaded together with the next game.
        primaryActionText = null;
        secondaryActionText = null;
        pickedBitmap = null;
        pictureView = null;
    }

    /** Loads the filters if they are not loaded yet, otherwise opens the filter panel. */
    private void refreshFilters() {

        // isReady decides between loading the filter data and showing the panel straight away. On
        // the loading path the refresh indicator started here is stopped by showFilterDialog,
        // which calls setRefreshing(false) as its first visible step.
        if (!filterManager.isReady()) {
            swipeRefresh.setRefreshing(true);
            filterManager.load();
        } else {
            // filters already loaded, go straight to the filter panel
            showFilterDialog();
        }
    }

    /** Shows the collection summary, loading it first if needed. */
    private void onRefreshClicked() {

        // The summary is fetched at most once until resetFilters clears the flag. The fetch runs
        // requestCollectionInfo on the executor, and its handler stores the counts, sets the flag
        // and calls showCollectionSummary, which is what stops the indicator turned on here.
        if (collectionInfoLoaded) {
            showCollectionSummary();
        } else {
            swipeRefresh.setRefreshing(true);
            executor.execute(() -> GameListFragment.this.requestCollectionInfo());
        }
    }

    /** Inflate and display the collection summary panel. */
    private void showCollectionSummary() {

        swipeRefresh.setRefreshing(false);
        // Inflated against the overlay container with attachToRoot false, so it takes that
        // parent's layout params but is only placed on screen by addViewToHiddenPanel at the end
        // of the method.
        View collectionLayout = layoutInflater.inflate(LayoutIds.collection_summary,
                ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);

        TextView elementsText = collectionLayout.findViewById(ResourceIds.elements_count_text);
        // Each line fills format_label_count with a label and a number, for example the elements
        // label with elementCount; the members games and collections lines follow the same
        // pattern.
        elementsText.setText(getString(StringRes.format_label_count, getString(StringRes.label_elements), elementCount));

        TextView membersGamesText = collectionLayout.findViewById(ResourceIds.members_games_text);
        membersGamesText.setText(getString(StringRes.format_label_count, getString(StringRes.label_members_games), membersGameCount));

        TextView collectionsText = collectionLayout.findViewById(ResourceIds.collections_text);
        collectionsText.setText(getString(StringRes.format_label_count, getString(StringRes.label_collections), collectionCount));

        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(collectionLayout);
    }

    /** Open the sort-order picker dialog. */
    private void showSortDialog() {

        // Labels and keys are parallel arrays: position i of sortDialogArray is shown for key i of
        // sortArray, so the descending rate label at position 3 selects rate_desc. Both arrays
        // must keep the same order and length whenever a sort option is added or removed.
        String[] sortDialogArray = {getString(StringRes.sort_a_z),
                getString(StringRes.sort_z_a),
                getString(StringRes.format_ascending, getString(StringRes.rate)),
                getString(StringRes.format_descending, getString(StringRes.rate)),
                getString(StringRes.format_ascending, getString(StringRes.release_date)),
                getString(StringRes.format_descending, getString(StringRes.release_date)),
                getString(StringRes.format_ascending, getString(StringRes.members)),
                getString(StringRes.format_descending, getString(StringRes.members))};
        // Keys sent to the server as the sort parameter in buildSearchUrl; a_z is also the default
        // restored in onCreate when no sort was saved.
        String[] sortArray = {"a_z",
                "z_a",
                "rate_asc",
                "rate_desc",
                "date_asc",
                "date_desc",
                "members_asc",
                "members_desc"};
        // SortController gets both arrays, the activity to show the dialog on, and sort_by as the
        // dialog title.
        sortController.showDialog(sortDialogArray, sortArray, (Activity) activityRef.get(), StringRes.sort_by);
    }

    // =========================================================================
    // Static helpers
    // =========================================================================

    /**
     * Builds a display title from a {@link GameItem}, joining all alternative
     * names with " / " and appending the name of its first platform.
     *
     * @param item the game item to build the title for
     * @return formatted title string
     */
    public static String buildGameTitle(GameItem item) {

        // Starts from the main name and appends each non-null regional or alternative title after
        // " / ", then the first platform after " - ". For a name Foo with only a European title
        // Foo EU and first platform P the result is Foo / Foo EU - P. The game must have at least
        // one platform, or get(0) throws.
        String gameNameToShow = item.getName();
        if (item.getEuropeanTitle() != null) gameNameToShow += " / " + item.getEuropeanTitle();
        if (item.getFrenchTitle() != null) gameNameToShow += " / " + item.getFrenchTitle();
        if (item.getJapaneseTitle() != null) gameNameToShow += " / " + item.getJapaneseTitle();
        if (item.getAlternativeTitle() != null) gameNameToShow += " / " + item.getAlternativeTitle();

        return gameNameToShow + " - " + ((Action) item.getPlatforms().get(0)).getName();
    }

    /**
     * Handles the result of a manual-game-add request and closes the panel on success.
     *
     * @param result raw HTTP response
     */
    public final void handleManualAddResponse(String result) {

        // Runs through mainHandler after requestManualGameAdd. The switch has a single named case,
        // so any non-null answer other than FATAL_ERROR counts as success and closes the overlay
        // that holds the manual form.
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (result == null) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        } else {
            switch (result) {
                case "FATAL_ERROR":
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                    break;
                default:
                    ((MainActivityHost) activityRef.get()).hideOverlay();
                    break;
            }
        }
    }

    /**
     * Sends a barcode + optional comment to the server; runs on the background thread.
     *
     * @param barcode the scanned barcode value
     * @param comment optional user comment, may be {@code null}
     */
    public final void requestAddBarcode(String barcode, String comment) {

        // Credentials come from AppHelpers for the stored member, and the barcode and comment are
        // URL-encoded because they are scanner or user text. The value UrlBuilder.post returns,
        // held in url, is the server answer that handleBarcodeAddResponse then checks.
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        String params = "askToAddBarcode=true&memberId=" + AppHelpers.getMemberId((Context) contextRef.get())
                + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get())
                + "&barcode=" + Uri.encode(barcode) + "&comment=" + Uri.encode(comment);
        String url = UrlBuilder.post("https://collection.example/barcode/", params);
        mainHandler.post(() -> GameListFragment.this.handleBarcodeAddResponse(url));
    }

    /**
     * Sends a manual game addition request to the server; runs on the background thread.
     *
     * @param gameName        game name (required)
     * @param gameYear        release year
     * @param type            game type
     * @param allPlatforms    comma-separated platform IDs from the multi-select
     * @param frenchName      French title (may be null)
     * @param europeName      European title (may be null)
     * @param japaneseName    Japanese title (may be null)
     * @param alternativeName other alternative title (may be null)
     * @param isFanGame       {@code true} if it is a fan game
     */
    public final void requestManualGameAdd(String gameName, int gameYear, Metadata type,
                                           StringBuilder allPlatforms, String frenchName,
                                           String europeName, String japaneseName,
                                           String alternativeName, boolean isFanGame) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Text fields are URL-encoded, while gamePlatforms is sent raw because
        // submitManualGameForm builds it only from platform ids joined by commas. isFanGame is
        // sent as 1 or 0, and the answer returned by UrlBuilder.post goes to
        // handleManualAddResponse.
        String params = "addGameToDatabaseManually=true&memberId=" + AppHelpers.getMemberId((Context) contextRef.get())
                + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get())
                + "&gameName=" + Uri.encode(gameName)
                + "&gameDate=" + gameYear
                + "&gameType=" + type.getId()
                + "&gamePlatforms=" + allPlatforms.toString()
                + "&gameNameFr=" + Uri.encode(frenchName)
                + "&gameNameEu=" + Uri.encode(europeName)
                + "&gameNameJp=" + Uri.encode(japaneseName)
                + "&gameNameAlternative=" + Uri.encode(alternativeName)
                + "&isFanGame=" + (isFanGame ? 1 : 0);
        String url = UrlBuilder.post("https://collection.example/games/", params);
        mainHandler.post(() -> GameListFragment.this.handleManualAddResponse(url));
    }

    /**
     * Fetches covers for the given game off the main thread, then triggers
     * the pending dialog action.
     *
     * @param game the game to load covers for
     * @param position adapter position of the game item
     */
    public final void requestCoversInBackground(GameItem game, int position) {

        // Only the cover fetch is handed to the executor here; handleCoversResponse later reads
        // pendingAction to decide which flow to resume, so callers set it before calling this.
        executor.execute(() -> GameListFragment.this.requestCoversOfGame(game, position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate runs, so the base class already sees these values during
        // its own creation.
        titleRes = StringRes.screen_title;
        searchHintRes = StringRes.screen_hint;
        liveSearch = true;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // preferences was set in onAttach, which the fragment lifecycle runs before onCreate; both
        // indexes default to 1 when nothing is saved.
        savedPlatformIndex = preferences.getInt(getString(StringRes.prefPrimaryTitle), 1);
        savedTypeIndex = preferences.getInt(getString(StringRes.prefSecondTitle), 1);
        // The adapter wraps the shared items list and gets this fragment as its callback target.
        adapter = new GameListAdapter(items,
                GameListFragment.this,
                false);
        sortController = new SortController(this);
        // Restores the last saved sort key, with a_z when nothing is saved.
        sortController.setSort(preferences.getString(getString(StringRes.pref_sort), "a_z"));
        Bundle argument = getArguments();
        // Without a barcode argument the list is searched as soon as the screen starts; with one,
        // barcode is kept for link mode and the initial search is skipped.
        if (argument == null || !argument.containsKey("barcode")) {
            searchOnStart = true;
        } else {
            barcode = argument.getString("barcode");
            searchOnStart = false;
        }
    }

    /**
     * Called when the user confirms the manual-add form.
     * Validates all fields and dispatches the add request.
     */
    public final void submitManualGameForm(
            TextInputEditText gameNameField, TextInputEditText gameYearField,
            MultipleSpinner allPlatformsSpinner,
            TextInputEditText gameFrenchField, TextInputEditText gameEuropeField,
            TextInputEditText gameJapaneseField, TextInputEditText gameAlternativeField,
            Spinner typeSpinner, CheckBox fanGameCheck, View view) {

        // ---- Mandatory fields ----
        String gameName = null;
        // The name is the only required text. It goes through removeDuplicateEntries, and an empty
        // result of that cleanup also stops the submit with the same toast as an empty field.
        if (!Objects.requireNonNull(gameNameField.getText()).toString().isEmpty()) {
            gameName = FormFieldFactory.removeDuplicateEntries(gameNameField.getText().toString());
        }
        if (gameName == null || gameName.isEmpty()) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_name_required);
            return;
        }

        // The year starts at 0, so an empty or non-numeric entry is swallowed by the catch and
        // then fails the range check below instead of throwing.
        int gameDate = 0;
        if (!Objects.requireNonNull(gameYearField.getText()).toString().isEmpty()) {
            try {
                gameDate = Integer.parseInt(gameYearField.getText().toString());
            } catch (Exception e) {
                // No-op
            }
        }
        // Accepts years from 1935 up to three years past the current one: with current year Y, Y+3
        // passes while Y+4 or 1934 shows the invalid-year toast and leaves the form open.
        if (gameDate < 1935 || gameDate > Calendar.getInstance().get(Calendar.YEAR) + 3) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_invalid_year);
            return;
        }

        // At least one platform must be ticked in the multi-select, otherwise a toast is shown and
        // nothing is sent.
        List<Action> allSelectedPlatforms = FormFieldFactory.getSelectedItems(allPlatformsSpinner);
        if (allSelectedPlatforms.isEmpty()) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_no_platform_selected);
            return;
        }

        // ---- Optional fields ----
        String frenchName = null;
        // Each optional title becomes null when left empty, otherwise it is cleaned with
        // removeDuplicateEntries the same way as the name.
        if (!Objects.requireNonNull(gameFrenchField.getText()).toString().isEmpty()) {
            frenchName = FormFieldFactory.removeDuplicateEntries(gameFrenchField.getText().toString());
        }
        String europeName = null;
        if (!Objects.requireNonNull(gameEuropeField.getText()).toString().isEmpty()) {
            europeName = FormFieldFactory.removeDuplicateEntries(gameEuropeField.getText().toString());
        }
        String japaneseName = null;
        if (!Objects.requireNonNull(gameJapaneseField.getText()).toString().isEmpty()) {
            japaneseName = FormFieldFactory.removeDuplicateEntries(gameJapaneseField.getText().toString());
        }
        String alternativeName = null;
        if (!Objects.requireNonNull(gameAlternativeField.getText()).toString().isEmpty()) {
            alternativeName = FormFieldFactory.removeDuplicateEntries(gameAlternativeField.getText().toString());
        }

        // When the spinner reports no selection, the first type in its adapter is used, so
        // selectedType is non-null as long as the spinner has entries.
        Metadata selectedItem = (Metadata) typeSpinner.getSelectedItem();
        Metadata selectedType = selectedItem == null ? (Metadata) typeSpinner.getItemAtPosition(0) : selectedItem;

        boolean isFanGame = fanGameCheck.isChecked();

        // Joins the selected platform ids with commas and no trailing comma: ids 4, 7 and 12 give
        // 4,7,12, and a single id 4 gives just 4.
        StringBuilder formattedPlatforms = new StringBuilder();
        for (int i = 0; i < allSelectedPlatforms.size(); i++) {
            formattedPlatforms.append((allSelectedPlatforms.get(i)).getId());
            if (i < allSelectedPlatforms.size() - 1)
                formattedPlatforms.append(",");
        }

        // Copies into finals because the lambda below can only capture effectively final locals,
        // and several of these were reassigned above.
        final String fGameName = gameName;
        final int fGameDate = gameDate;
        final StringBuilder fFormattedPlatforms = formattedPlatforms;
        final String fFrenchName = frenchName;
        final String fEuropeName = europeName;
        final String fJapaneseName = japaneseName;
        final String fAlternativeName = alternativeName;
        // The request and its answer are handled outside this click; the form stays open until
        // handleManualAddResponse closes the overlay on success, so a failure leaves the entered
        // values in place.
        executor.execute(() -> GameListFragment.this.requestManualGameAdd(
                fGameName,
                fGameDate,
                selectedType,
                fFormattedPlatforms,
                fFrenchName,
                fEuropeName,
                fJapaneseName,
                fAlternativeName,
                isFanGame));
    }

    /**
     * Fetches the friends list off the main thread.
     *
     * @param game the game being added
     * @param position adapter position of the game item
     */
    public final void requestCollectionMembershipInBackground(GameItem game, int position) {

        // Note the argument order: requestCollectionMembership takes the position first and the
        // game second.
        executor.execute(() -> GameListFragment.this.requestCollectionMembership(position, game));
    }

    /**
     * Shows the selected cover, or the default cover, in full size when the
     * user taps the cover in the collection-add dialog and no picture was picked.
     *
     * @param covers array holding the currently selected cover
     * @param item the game whose default cover is used when no cover is selected
     * @param view the tapped view
     */
    public final void onFirstCoverClicked(GameCover[] covers, GameItem item, View view) {

        // A picked gallery picture takes over the preview, so taps then do nothing. Otherwise the
        // selected site cover wins over the default cover, and the default is shown only when both
        // its small and big URLs exist.
        if (pickedBitmap == null) {
            if (covers[0] != null)
                ((MainActivityHost) activityRef.get()).showPhoto((covers[0]).getUrlBig());
            else if ((item.getDefaultCover()) != null && item.getDefaultCoverBig() != null)
                ((MainActivityHost) activityRef.get()).showPhoto(item.getDefaultCoverBig());
        }
    }

    /**
     * Fetches holiday status off the main thread and then retries the scan flow.
     */
    public final void requestHolidayStatusInBackground() {

        // The handler of this fetch stores the status and calls scanBarcodeIfPremium again, which
        // then starts the scanner.
        executor.execute(() -> GameListFragment.this.requestHolidayStatus());
    }

    /**
     * Opens the system file-picker so the user can choose a cover image
     * to use in the collection-add dialog.
     *
     * @param covers array holding the currently selected cover (cleared on pick)
     * @param views  array holding the highlighted card view (deselected on pick)
     * @param view   unused
     */
    public final void openGalleryPicker(GameCover[] covers, CardView[] views, View view) {

        // Launches a chooser for any image type through imagePicker; the chosen file arrives in
        // onPictureChosen. The selected site cover and its card highlight are dropped as soon as
        // the chooser opens, even if the user then cancels. If the chooser cannot be launched, a
        // plain message is shown instead.
        try {
            imagePicker.send(Intent.createChooser(
                    new Intent().setType("image/*").setAction(
                            "android.intent.action.GET_CONTENT"),
                    getString(StringRes.choose_picture)));
            covers[0] = null;
            CardView selectedView = views[0];
            if (selectedView != null)
                selectedView.setRadius(0.0F);
        } catch (Exception e) {
            AppHelpers.showMessage((Context) contextRef.get(), "No gallery app found");
        }
    }

    /**
     * Shows a loading toast and fetches available platforms off the main thread.
     *
     * @param needsFullForm {@code true} to open the manual-add form afterwards,
     *                      {@code false} for the missing-game request form
     */
    public final void requestPlatformsInBackground(boolean needsFullForm) {

        // needsFullForm travels through requestPlatforms to handlePlatformsResponse, which calls
        // showAddOptions with the same value once the platforms are stored.
        AppHelpers.showToast((Context) contextRef.get(), StringRes.loading);
        executor.execute(() -> GameListFragment.this.requestPlatforms(needsFullForm));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // searchMenuId is set and this screen's menu is inflated before the base class handles the
        // menu.
        searchMenuId = ResourceIds.action_search;
        inflater.inflate(MenuIds.game_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Clears the locally picked image and restores the default cover when
     * the user taps "remove" in the collection-add dialog.
     *
     * @param item the game whose default cover is restored
     * @param view the tapped view
     */
    public final void clearPickedPicture(GameItem item, View view) {

        // Only valid while the collection form is open, since pictureView and both action texts
        // come from it. The default cover is reloaded when there is one; otherwise the preview is
        // hidden. Then the remove button gives way to the choose button.
        pickedBitmap = null;
        if (item.getDefaultCover() != null)
            ImageLoader.get().load(item.getDefaultCoverBig()).into(pictureView);
        else
            pictureView.setVisibility(View.GONE);
        secondaryActionText.setVisibility(View.GONE);
        primaryActionText.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches platform-support data off the main thread so subsequent dialog
     * actions can reference it.
     *
     * @param game     the game being added
     * @param position adapter position of the game item
     */
    public final void requestPlatformSupportInBackground(GameItem game, int position) {

        // As with the friends fetch, requestPlatformSupport takes the position before the game.
        executor.execute(() -> GameListFragment.this.requestPlatformSupport(position, game));
    }

    /**
     * Opens the premium screen and closes the panel.
     *
     * @param view the tapped view
     */
    public final void openPremiumActivity(View view) {
        // The overlay is closed after starting the premium screen, so the unfinished form is gone
        // when the user comes back.
        startActivity(new Intent((Context) contextRef.get(),
                BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /** Fetches game types off the main thread so subsequent dialog actions can reference them. */
    public final void requestTypesInBackground() {

        // Used by showAddOptions when the manual form still needs game types; handleTypesResponse
        // calls showAddOptions(true) again afterwards.
        executor.execute(this::requestTypes);
    }

    @Override
    public void resetFilters() {

        // Reloads the list, asks filterManager to refresh on its next use, and drops the cached
        // summary so onRefreshClicked fetches it again.
        super.reload();
        filterManager.markRefreshPending();
        collectionInfoLoaded = false;
    }

    /** Closes the collection-add panel and clears its view references. */
    public final void dismissAndCloseManager(View view) {

        // Keyboard first, then the overlay, then the form references, so picture callbacks
        // arriving later find pictureView null and do nothing.
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        ((MainActivityHost) activityRef.get()).hideOverlay();
        clearViewReferences();
    }

    /**
     * Called when a game row is clicked.
     * Starts the pre-flight cascade: covers → friends → supports → dialog.
     *
     * @param item     the clicked {@link GameItem}
     * @param position adapter position
     */
    public void onGameItemClicked(Object item, int position) {

        // memberId is -1 when no member id is stored, as set in onAttach, and then a row tap does
        // not start the add flow.
        if (memberId == -1)
            return;
        handleAddToCollectionFlow((GameItem) item, position);
    }

    /**
     * Submits the collection form for a game found by a barcode scan and
     * restarts the scanner afterwards.
     */
    public final void submitCollectionFormFromScan(GameItem game, int position, String barcode,
                                                   Spinner statusSpinner, Spinner supportSpinner, Spinner contentSpinner,
                                                   Spinner editionSpinner, Spinner regionSpinner, Spinner goalSpinner,
                                                   Spinner conditionSpinner, Spinner boxConditionSpinner,
                                                   Spinner manualConditionSpinner, Spinner categorySpinner, Spinner rateSpinner,
                                                   TextInputEditText purchasingDateField, TextInputEditText reviewField,
                                                   TextInputEditText durationField, TextInputEditText percentageField,
                                                   TextInputEditText copiesField, TextInputEditText estimatedPriceField,
                                                   TextInputEditText priceField, TextInputEditText acquisitionField,
                                                   TextInputEditText commentField, Spinner platformSpinner, Spinner titleSpinner,
                                                   GameCover[] covers, TextInputEditText tagsField,
                                                   TextInputEditText customTitleField,
                                                   MultipleSpinner playedWithSpinner, View view) {

        // Unwraps the one-element cover array at tap time, so the cover selected last in the form
        // is sent, and passes true so the scanner restarts after the add.
        addGameToCollection(
                game,
                position,
                barcode,
                statusSpinner,
                supportSpinner,
                contentSpinner,
                editionSpinner,
                regionSpinner,
                goalSpinner,
                conditionSpinner,
                boxConditionSpinner,
                manualConditionSpinner,
                categorySpinner,
                rateSpinner,
                purchasingDateField,
                reviewField,
                durationField,
                percentageField,
                copiesField,
                estimatedPriceField,
                priceField,
                acquisitionField,
                commentField,
                platformSpinner,
                titleSpinner,
                covers[0],
                true,
                tagsField,
                customTitleField,
                playedWithSpinner);
    }

    /**
     * Adds the game to the collection on the background thread.
     *
     * @param newItem   item to add
     * @param position  adapter position (-1 from barcode search)
     * @param scanAgain if true the barcode scan flow is restarted after the add
     */
    public final void addGameInBackground(ProductItem newItem, int position,
                                          boolean scanAgain) {

        // Reached directly when there is no picture, or from handlePictureUploadResult once the
        // upload has succeeded and the uploaded name is on the item.
        executor.execute(() -> GameListFragment.this.requestAddGameToCollection(newItem,
                position,
                scanAgain));
    }

    @Override
    public void onDestroyView() {

        // Drops the menu and form view references together with the view so late network callbacks
        // do not touch views that are gone; pickedBitmap and pendingAction are left as they are.
        optionsMenu = null;
        primaryActionText = null;
        secondaryActionText = null;
        pictureView = null;
        super.onDestroyView();
    }

    /**
     * Submits the collection form when the fragment was opened with a barcode,
     * passing {@code scanAgain = true}.
     */
    public final void submitCollectionFormWithBarcode(GameItem game, int position, String barcode,
                                                      Spinner statusSpinner, Spinner supportSpinner, Spinner contentSpinner,
                                                      Spinner editionSpinner, Spinner regionSpinner, Spinner goalSpinner,
                                                      Spinner conditionSpinner, Spinner boxConditionSpinner,
                                                      Spinner manualConditionSpinner, Spinner categorySpinner, Spinner rateSpinner,
                                                      TextInputEditText purchasingDateField, TextInputEditText reviewField,
                                                      TextInputEditText durationField, TextInputEditText percentageField,
                                                      TextInputEditText copiesField, TextInputEditText estimatedPriceField,
                                                      TextInputEditText priceField, TextInputEditText acquisitionField,
                                                      TextInputEditText commentField, Spinner platformSpinner, Spinner titleSpinner,
                                                      GameCover[] covers, TextInputEditText tagsField,
                                                      TextInputEditText customTitleField,
                                                      MultipleSpinner playedWithSpinner, View view) {

        // Also passes true for scanAgain. This button is only wired when barcode is non-null, and
        // handleAddGameResponse finishes the host in that case before it reads scanAgain.
        addGameToCollection(
                game,
                position,
                barcode,
                statusSpinner,
                supportSpinner,
                contentSpinner,
                editionSpinner,
                regionSpinner,
                goalSpinner,
                conditionSpinner,
                boxConditionSpinner,
                manualConditionSpinner,
                categorySpinner,
                rateSpinner,
                purchasingDateField,
                reviewField,
                durationField,
                percentageField,
                copiesField,
                estimatedPriceField,
                priceField,
                acquisitionField,
                commentField,
                platformSpinner,
                titleSpinner,
                covers[0],
                true,
                tagsField,
                customTitleField,
                playedWithSpinner);
    }

    /**
     * Adds the item to the wishlist on the background thread.
     *
     * @param item     item to add
     * @param position adapter position
     */
    public final void requestAddWishlistInBackground(WishlistItem item, int position) {

        // Reached directly from saveWishlistForm when there is no picture, or from
        // handleWishlistPictureUploadResult after a successful upload.
        executor.execute(() -> GameListFragment.this.requestAddWishlistGame(item, position));
    }

    /**
     * Submits the collection form with {@code scanAgain = false},
     * so the scanner is not restarted after the add.
     */
    public final void submitCollectionForm(GameItem game, int position, String barcode,
                                           Spinner statusSpinner, Spinner supportSpinner, Spinner contentSpinner,
                                           Spinner editionSpinner, Spinner regionSpinner, Spinner goalSpinner,
                                           Spinner conditionSpinner, Spinner boxConditionSpinner,
                                           Spinner manualConditionSpinner, Spinner categorySpinner, Spinner rateSpinner,
                                           TextInputEditText purchasingDateField, TextInputEditText reviewField,
                                           TextInputEditText durationField, TextInputEditText percentageField,
                                           TextInputEditText copiesField, TextInputEditText estimatedPriceField,
                                           TextInputEditText priceField, TextInputEditText acquisitionField,
                                           TextInputEditText commentField, Spinner platformSpinner, Spinner titleSpinner,
                                           GameCover[] covers, TextInputEditText tagsField,
                                           TextInputEditText customTitleField,
                                           MultipleSpinner playedWithSpinner, View view) {

        // Plain add from a list row: false keeps the scanner from restarting after the add.
        addGameToCollection(
                game,
                position,
                barcode,
                statusSpinner,
                supportSpinner,
                contentSpinner,
                editionSpinner,
                regionSpinner,
                goalSpinner,
                conditionSpinner,
                boxConditionSpinner,
                manualConditionSpinner,
                categorySpinner,
                rateSpinner,
                purchasingDateField,
                reviewField,
                durationField,
                percentageField,
                copiesField,
                estimatedPriceField,
                priceField,
                acquisitionField,
                commentField,
                platformSpinner,
                titleSpinner,
                covers[0],
                false,
                tagsField,
                customTitleField,
                playedWithSpinner);
    }

    /**
     * Shows the selected cover, or the default cover, in full size when the
     * user taps the cover in the wishlist-add dialog and no picture was picked.
     *
     * @param covers array holding the currently selected cover
     * @param game the game whose default cover is used when no cover is selected
     * @param view the tapped view
     */
    public final void onFirstCoverSelected(GameCover[] covers, GameItem game, View view) {

        // Same rules as onFirstCoverClicked, applied to the wishlist form's preview.
        if (pickedBitmap == null) {
            if (covers[0] != null)
                ((MainActivityHost) activityRef.get()).showPhoto((covers[0]).getUrlBig());
            else if (game.getDefaultCover() != null && game.getDefaultCoverBig() != null)
                ((MainActivityHost) activityRef.get()).showPhoto(game.getDefaultCoverBig());
        }
    }

    /** Loads whatever the collection-add dialog still needs, then opens it. */
    public final void handleAddToCollectionFlow(GameItem game, int position) {

        // Each branch either opens the form or starts one load whose handler calls this method
        // again, so the checks run in order: covers, then the friends cache, then platform
        // supports. For a game with unloaded covers and neither cache loaded, the first call
        // fetches covers, the second friends, the third supports, and the fourth opens the form. A
        // failed load shows a toast and ends the chain there.
        if (game.hasCovers() && !game.areCoversLoaded()) {
            // Set before every async step, though only handleCoversResponse reads it; it is needed
            // there because the wishlist flow loads covers through the same request.
            pendingAction = GameListFragment.this.openAddKey;
            requestCoversInBackground(game, position);
        } else if (OwnedCache.getInstance().isLoaded()) {
            if (SupportRegistry.getInstance().isLoaded())
                showCollectionAddDialog(game, position, null);
            else {
                pendingAction = GameListFragment.this.openAddKey;
                requestPlatformSupportInBackground(game, position);
            }
        } else {
            pendingAction = GameListFragment.this.openAddKey;
            requestCollectionMembershipInBackground(game, position);
        }
    }

    /**
     * Opens the system file picker so the user can choose a cover image
     * in the wishlist-add dialog.
     *
     * @param covers array holding the currently selected cover (cleared on pick)
     * @param views array holding the highlighted card view (deselected on pick)
     * @param view unused
     */
    public final void openGalleryPickerAlt(GameCover[] covers, CardView[] views, View view) {

        // Same as openGalleryPicker, wired to the wishlist form's choose button.
        try {
            imagePicker.send(Intent.createChooser(
                    new Intent().setType("image/*").setAction(
                            "android.intent.action.GET_CONTENT"),
                    getString(StringRes.choose_picture)));
            covers[0] = null;
            CardView selectedView = views[0];
            if (selectedView != null)
                selectedView.setRadius(0.0F);
        } catch (Exception e) {
            AppHelpers.showMessage((Context) contextRef.get(), "No gallery app found");
        }
    }

    /** Decides which dialog to show for the Wishlist-add flow. */
    public final void handleAddToWishlistFlow(GameItem game, int position) {

        // The wishlist form needs only the covers, not the friends cache or the supports, so it
        // opens as soon as the covers are in.
        if (game.hasCovers() && !game.areCoversLoaded()) {
            pendingAction = GameListFragment.this.openWishlistKey;
            requestCoversInBackground(game, position);
        } else {
            showWishlistAddDialog(game, position);
        }
    }

    /**
     * Clears the locally picked image and restores the default cover
     * in the wishlist-add dialog.
     *
     * @param game the game whose default cover is restored
     * @param view the tapped view
     */
    public final void clearPickedPictureFromDialog(GameItem game, View view) {

        // Wishlist twin of clearPickedPicture, with the same reliance on the views of the form
        // currently open.
        pickedBitmap = null;
        if (game.getDefaultCover() != null)
            ImageLoader.get().load(game.getDefaultCoverBig()).into(pictureView);
        else
            pictureView.setVisibility(View.GONE);
        secondaryActionText.setVisibility(View.GONE);
        primaryActionText.setVisibility(View.VISIBLE);
    }

    /**
     * Sends barcode + comment to the server on the background thread.
     *
     * @param barcode the scanned barcode
     * @param comment user comment (may be {@code null})
     */
    public final void sendBarcodeWithComment(String barcode, String comment) {

        // Both the comment dialog and the bare add-game button in the match chooser end here, the
        // latter with a null comment.
        executor.execute(() -> GameListFragment.this.requestAddBarcode(barcode, comment));
    }

    /**
     * Navigates to the premium activity from the wishlist-add dialog.
     *
     * @param view the tapped button
     */
    public final void openPremiumFromAdd(View view) {
        // Wishlist twin of openPremiumActivity: starts the premium screen and closes the form.
        startActivity(new Intent((Context) contextRef.get(),
                BecomePremiumActivity.class));
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /** Closes the wishlist-add panel. */
    public final void dismissAndCloseManagerAlt(View view) {

        // Unlike dismissAndCloseManager it keeps the form references; the next form clears them
        // when it opens.
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        ((MainActivityHost) activityRef.get()).hideOverlay();
    }

    /**
     * Dispatches toolbar menu item taps (collection info, barcode scan).
     *
     * @param item the tapped menu item
     * @return {@code true} if the event was consumed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Collection info and scan are handled here and reported as consumed; any other item goes
        // to the base class.
        if (item.getItemId() == ResourceIds.action_collection_info) {
            onRefreshClicked();
            return true;
        } else if (item.getItemId() == ResourceIds.action_scan_barcode) {
            scanBarcodeIfPremium();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the JSON search result and either opens the add dialog
     * for a single match or shows a picker dialog for multiple matches.
     *
     * @param jsonData raw JSON string from the server
     * @param barcode  the barcode to store on the resulting item
     */
    public final void showBarcodeSearchResults(String jsonData, String barcode) {

        // Each array entry becomes a GameItem with a single platform and the covers available for
        // it. The keys read here must match the lookup's JSON, and a missing key throws
        // JSONException, which lands in the catch below.
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            ArrayList<GameItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject gameJson = jsonArray.getJSONObject(i);
                GameItem item = new GameItem.Builder()
                        .platform(new Action(gameJson.getString("platform_name"),
                                gameJson.getInt("platform_id")))
                        .availableCovers(
                                gameJson.getString("availableCovers"),
                                gameJson.getInt("platform_id"))
                        .game(new BaseItem.GameCoverBuilder()
                                .name(gameJson.getString("name"))
                                .releaseDate(gameJson.getString("release_date"))
                                .id(gameJson.getInt("game_id"))
                                .alternativeTitle(gameJson.getString("alternative_title"))
                                .europeanTitle(gameJson.getString("european_title"))
                                .frenchTitle(gameJson.getString("french_title"))
                                .japaneseTitle(gameJson.getString("japanese_title"))
                                .ownerCount(gameJson.getInt("numberOwners"))
                                .defaultCover(gameJson.getString("default_cover"))
                                .defaultCoverBig(gameJson.getString("default_cover_big"))
                                .type(gameJson.getInt("game_type_id"),
                                        gameJson.getString("game_type_name")))
                        .build();
                items.add(item);
            }
            // Exactly one match opens the collection form directly with position -1, because the
            // game is not a list row. Zero or several matches use the chooser, so an empty array
            // shows only the add-game button.
            if (items.size() == 1)
                showCollectionAddDialog(items.get(0), -1, barcode);
            else {
                // createDialogBuilder may return null, and then no chooser is shown at all.
                AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
                if (builder == null) return;
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                LinearLayout gameList = (LinearLayout) View.inflate((Context) contextRef.get(), LayoutIds.choice_list, null);
                for (GameItem game : items) {
                    // One button per match, titled by buildGameTitle; each listener captures its
                    // own game, so the tapped button opens the form for that game.
                    Button button = (Button) GameListFragment.this.layoutInflater.inflate(LayoutIds.choice_button, gameList, false);
                    String gameNameToShow = buildGameTitle(game);
                    button.setText(gameNameToShow);
                    button.setOnClickListener(vv -> GameListFragment.this.addGameFromChoice(game, barcode, dialog, vv));
                    gameList.addView(button);
                }
                // The last button sends the barcode to the server without a comment, for when none
                // of the listed games fits.
                Button button = (Button) GameListFragment.this.layoutInflater.inflate(LayoutIds.choice_button, gameList, false);
                button.setText(GameListFragment.this.getString(StringRes.add_game));
                button.setOnClickListener(vv -> submitBarcodeWithoutComment(barcode, dialog, vv));
                gameList.addView(button);
                dialog.setView(gameList);
                dialog.show();
            }
        } catch (JSONException e) {
            // Malformed or incomplete JSON ends here with a generic error toast and no dialog.
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Processes the server result of a wishlist picture upload.
     * On success stores the uploaded picture and proceeds to add the wishlist entry.
     *
     * @param position     adapter position
     * @param uploadResult raw server response
     * @param item         the wishlist item being added
     */
    public final void handleWishlistPictureUploadResult(int position,
                                                        String uploadResult,
                                                        WishlistItem item) {

        // The position check drops answers for rows that no longer exist because the list shrank
        // while the upload ran.
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (items.size() <= position) return;
        if (uploadResult == null) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        // Known error codes map to specific toasts. Anything else is read as a JSON array: ["OK",
        // name] stores the uploaded name on the item and moves on to the add, while any other
        // first element is ignored without a message.
        switch (uploadResult) {
            case "ERROR_MOVE_PICTURE":
            case "FATAL_ERROR":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                break;
            case "NOT_AN_IMAGE":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_not_an_image);
                break;
            case "TOO_HEAVY":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_picture_too_heavy);
                break;
            default:
                try {
                    JSONArray resultFromUploadPic = new JSONArray(uploadResult);
                    if (resultFromUploadPic.getString(0).equals("OK")) {
                        item.setUploadedPicture(resultFromUploadPic.getString(1));
                        requestAddWishlistInBackground(item, position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                }
        }
    }

    /**
     * Reads all form fields, builds the {@link ProductItem} and adds it to the
     * collection, uploading the picked picture first if there is one.
     */
    public final void addGameToCollection(GameItem game, int position, String barcode,
                                          Spinner statusSpinner, Spinner supportSpinner, Spinner contentSpinner,
                                          Spinner editionSpinner, Spinner regionSpinner, Spinner goalSpinner,
                                          Spinner conditionSpinner, Spinner boxConditionSpinner,
                                          Spinner manualConditionSpinner, Spinner categorySpinner, Spinner rateSpinner,
                                          TextInputEditText purchasingDateField, TextInputEditText reviewField,
                                          TextInputEditText durationField, TextInputEditText percentageField,
                                          TextInputEditText copiesField, TextInputEditText estimatedPriceField,
                                          TextInputEditText priceField, TextInputEditText acquisitionField,
                                          TextInputEditText commentField, Spinner platformSpinner, Spinner titleSpinner,
                                          GameCover selectedCover, boolean scanAgain,
                                          TextInputEditText tagsField, TextInputEditText customTitleField,
                                          MultipleSpinner playedWithSpinner) {

        // The rate spinner holds the none label or numbers. A selection equal to none, or no
        // selection when the first entry is none, gives 0. Otherwise the selected text is parsed,
        // so 3.5 gives 3.5F; a parse failure, including a null selection, is caught and also gives
        // 0.
        String selectedRate = (String) rateSpinner.getSelectedItem();
        float rate;
        if (!(selectedRate == null ? rateSpinner.getItemAtPosition(0).toString() : selectedRate)
                .equals(getString(StringRes.none))) {
            try {
                rate = Float.parseFloat(rateSpinner.getSelectedItem().toString());
            } catch (Exception e) {
                rate = 0.0F;
            }
        } else {
            rate = 0.0F;
        }

        // Number fields keep a default when empty or not a number: duration 0, copies 1,
        // percentage 0.
        int duration = 0;
        if (!Objects.requireNonNull(durationField.getText()).toString().isEmpty()) {
            try {
                duration = Integer.parseInt(durationField.getText().toString());
            } catch (Exception e) {
                // No-op
            }
        }
        int copies = 1;
        if (!Objects.requireNonNull(copiesField.getText()).toString().isEmpty()) {
            try {
                copies = Integer.parseInt(copiesField.getText().toString());
            } catch (Exception e) {
                // No-op
            }
        }
        int percentage = 0;
        if (!Objects.requireNonNull(percentageField.getText()).toString().isEmpty()) {
            try {
                percentage = Integer.parseInt(percentageField.getText().toString());
            } catch (Exception e) {
                // No-op
            }
        }
        // Both prices start at -1, so an empty or non-numeric field stays distinct from an entered
        // 0 when the value is sent.
        float estimatedPrice = -1;
        if (!Objects.requireNonNull(estimatedPriceField.getText()).toString().isEmpty()) {
            try {
                estimatedPrice = Float.parseFloat(estimatedPriceField.getText().toString());
            } catch (Exception e) {
                // No-op
            }
        }
        float price = -1;
        if (!Objects.requireNonNull(priceField.getText()).toString().isEmpty()) {
            try {
                price = Float.parseFloat(priceField.getText().toString());
            } catch (Exception e) {
                // No-op
            }
        }
        // Optional texts stay null when empty; tags and custom title also go through
        // removeDuplicateEntries, the others are taken as typed.
        String location = null, comment = null, userTags = null, customTitle = null, review = null,
                purchasingDate = null;
        if (!Objects.requireNonNull(acquisitionField.getText()).toString().isEmpty())
            location = acquisitionField.getText().toString();
        if (!Objects.requireNonNull(commentField.getText()).toString().isEmpty())
            comment = commentField.getText().toString();
        if (!Objects.requireNonNull(tagsField.getText()).toString().isEmpty())
            userTags = FormFieldFactory.removeDuplicateEntries(tagsField.getText().toString());
        if (!Objects.requireNonNull(customTitleField.getText()).toString().isEmpty())
            customTitle = FormFieldFactory.removeDuplicateEntries(customTitleField.getText().toString());
        if (!Objects.requireNonNull(reviewField.getText()).toString().isEmpty())
            review = reviewField.getText().toString();
        if (!Objects.requireNonNull(purchasingDateField.getText()).toString().isEmpty())
            purchasingDate = purchasingDateField.getText().toString();

        // Every spinner falls back to its first adapter entry when it reports no selection, so
        // each value read here is non-null as long as the spinner has entries.
        SupportOption support = (SupportOption) supportSpinner.getSelectedItem();
        if (support == null) support = (SupportOption) supportSpinner.getItemAtPosition(0);

        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();
        if (content == null) content = (CategoryOption) contentSpinner.getItemAtPosition(0);

        Action platform = (Action) platformSpinner.getSelectedItem();
        if (platform == null) platform = (Action) platformSpinner.getItemAtPosition(0);

        ConditionOption condition = (ConditionOption) conditionSpinner.getSelectedItem();
        if (condition == null) condition = (ConditionOption) conditionSpinner.getItemAtPosition(0);

        ConditionOption boxCondition = (ConditionOption) boxConditionSpinner.getSelectedItem();
        if (boxCondition == null) boxCondition = (ConditionOption) boxConditionSpinner.getItemAtPosition(0);

        ConditionOption manualCondition = (ConditionOption) manualConditionSpinner.getSelectedItem();
        if (manualCondition == null) manualCondition = (ConditionOption) manualConditionSpinner.getItemAtPosition(0);

        Extra edition = (Extra) editionSpinner.getSelectedItem();
        if (edition == null) edition = (Extra) editionSpinner.getItemAtPosition(0);

        StatusOption status = (StatusOption) statusSpinner.getSelectedItem();
        if (status == null) status = (StatusOption) statusSpinner.getItemAtPosition(0);

        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();
        if (region == null) region = (RegionOption) regionSpinner.getItemAtPosition(0);

        GoalOption goal = (GoalOption) goalSpinner.getSelectedItem();
        if (goal == null) goal = (GoalOption) goalSpinner.getItemAtPosition(0);

        // The title spinner's id picks which of the game's names is stored as the title to
        // display.
        TypedItem titleOption = (TitleOption) titleSpinner.getSelectedItem();
        if (titleOption == null) titleOption = (TitleOption) titleSpinner.getItemAtPosition(0);

        PriorityOption category = (PriorityOption) categorySpinner.getSelectedItem();
        if (category == null) category = (PriorityOption) categorySpinner.getItemAtPosition(0);

        // Ids 2 to 5 select the European, French, Japanese or alternative title, and any other id
        // the main name; id 4 gives getJapaneseTitle. A variant the game lacks yields null.
        int titleId = titleOption.getId();
        String tpName = switch (titleId) {
            case 2 -> game.getEuropeanTitle();
            case 3 -> game.getFrenchTitle();
            case 4 -> game.getJapaneseTitle();
            case 5 -> game.getAlternativeTitle();
            default -> game.getName();
        };

        // Friends ticked in the played-with multi-select; requestAddGameToCollection later joins
        // their ids. The builder below takes the form values through its setters as written and
        // needs a Context to build.
        List<MemberInfo> withWho = FormFieldFactory.getSelectedEntries(playedWithSpinner);

        // Build ProductItem from the form values
        ProductItem newItem = new ProductItem.ItemBuilder()
                .setTitle(barcode)
                .setRatio(estimatedPrice)
                .setWeight(price)
                .setSpacing(rate)
                .setUrl(null)
                .setComment(comment)
                .setSubtitle(userTags)
                .setHeader(support)
                .setFooter(content)
                .setActionObject(platform)
                .setPrimaryButton(condition)
                .setSecondaryButton(boxCondition)
                .setTertiaryButton(manualCondition)
                .setSpan(duration)
                .setIndex(copies)
                .setDescription(purchasingDate)
                .setPadding(game.getOpinionCount())
                .setCaption(location)
                .setLayout(status)
                .setDecoration(category)
                .setBanner(region)
                .setIcon(goal)
                .setQuantity(percentage)
                .setCode(review)
                .addRules(game.getCovers())
                .setColumns(titleId)
                .setRule(selectedCover)
                .setExtra(edition)
                .setNote(tpName)
                .setSku(customTitle)
                .addSubItems(withWho)
                .setCallback(new BaseItem.GameCoverBuilder()
                        .name(game.getName())
                        .releaseDate(game.getReleaseDate())
                        .id(game.getId())
                        .alternativeTitle(game.getAlternativeTitle())
                        .europeanTitle(game.getEuropeanTitle())
                        .japaneseTitle(game.getJapaneseTitle())
                        .frenchTitle(game.getFrenchTitle())
                        .ownerCount(game.getOwnerCount())
                        .defaultCover(game.getDefaultCover())
                        .defaultCoverBig(game.getDefaultCoverBig())
                        .typeItem(game.getType()))
                .build((Context) contextRef.get());
        // With a picked picture the item is added only after uploadCollectionPicture succeeds;
        // otherwise it is added at once. pickedBitmap is not cleared here, since the upload reads
        // it later on the executor.
        if (pickedBitmap != null) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.uploading_picture);
            executor.execute(() -> GameListFragment.this.uploadCollectionPicture(newItem,
                    position,
                    scanAgain));
        } else
            addGameInBackground(newItem, position, scanAgain);
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        // The overlay closes without waiting for the server, and the form references are dropped
        // so no later callback draws into the closed form.
        primaryActionText = null;
        secondaryActionText = null;
        pictureView = null;
    }

    /**
     * Uploads the wishlist cover picture and posts the result to the main thread.
     */
    public final void uploadWishlistPicture(WishlistItem wishlistItem, int position) {

        // Reads the member id (0 if absent), the password and pickedBitmap when it runs, not when
        // the form was saved. The isWishlist parameter is what sets this upload apart from
        // uploadCollectionPicture.
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        String uploadResult = UrlBuilder.uploadPicture(
                "https://collection.example/games-collection/",
                preferences.getInt(getString(StringRes.prefMemberId), 0),
                preferences.getString(getString(StringRes.prefMemberPass), null),
                pickedBitmap,
                "uploadGamePicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("gameId", Integer.toString(wishlistItem.getId())),
                        new UrlBuilder.HttpParam("platformId", Integer.toString(wishlistItem.getPlatform().getId())),
                        new UrlBuilder.HttpParam("isWishlist", "true")});
        // The answer goes back together with the item so its uploaded picture name can be stored
        // before the wishlist add.
        mainHandler.post(() -> GameListFragment.this.handleWishlistPictureUploadResult(position,
                uploadResult,
                wishlistItem));
    }

    /**
     * Reads all wishlist form fields, builds the {@link WishlistItem},
     * uploads the cover picture if one was chosen, then sends the add request.
     */
    public final void saveWishlistForm(TextInputEditText priceField, TextInputEditText commentField,
                                       Spinner supportSpinner, Spinner contentSpinner, Spinner platformSpinner,
                                       Spinner regionSpinner, Spinner prioritySpinner, Spinner titleSpinner,
                                       Spinner categorySpinner, TextInputEditText estimatedDateField,
                                       GameItem game, GameCover[] covers, int position, View view) {

        // -1 stays when the price is empty or not a number, keeping it apart from an entered 0.
        float price = -1;
        if (!Objects.requireNonNull(priceField.getText()).toString().isEmpty()) {
            try {
                price = Float.parseFloat(priceField.getText().toString());
            } catch (Exception e) {
                // No-op
            }
        }

        String comment = null;
        if (!Objects.requireNonNull(commentField.getText()).toString().isEmpty())
            comment = commentField.getText().toString();

        // Same first-entry fallback as in the collection form for each spinner below.
        SupportOption support = (SupportOption) supportSpinner.getSelectedItem();
        if (support == null) support = (SupportOption) supportSpinner.getItemAtPosition(0);
        CategoryOption content = (CategoryOption) contentSpinner.getSelectedItem();
        if (content == null) content = (CategoryOption) contentSpinner.getItemAtPosition(0);
        Action platform = (Action) platformSpinner.getSelectedItem();
        if (platform == null) platform = (Action) platformSpinner.getItemAtPosition(0);
        RegionOption region = (RegionOption) regionSpinner.getSelectedItem();
        if (region == null) region = (RegionOption) regionSpinner.getItemAtPosition(0);
        // As written, the prioritySpinner value feeds acquisition and the categorySpinner value
        // feeds priority in the builder below.
        AcquisitionOption priority = (AcquisitionOption) prioritySpinner.getSelectedItem();
        if (priority == null) priority = (AcquisitionOption) prioritySpinner.getItemAtPosition(0);
        TypedItem titleOption = (TitleOption) titleSpinner.getSelectedItem();
        if (titleOption == null) titleOption = (TitleOption) titleSpinner.getItemAtPosition(0);
        PriorityOption category = (PriorityOption) categorySpinner.getSelectedItem();
        if (category == null) category = (PriorityOption) categorySpinner.getItemAtPosition(0);

        String estimatedDate = null;
        if (!Objects.requireNonNull(estimatedDateField.getText()).toString().isEmpty())
            estimatedDate = estimatedDateField.getText().toString();

        // Same id-to-title mapping as addGameToCollection: 2 to 5 pick a variant, anything else
        // the main name.
        String tpName = switch (titleOption.getId()) {
            case 2 -> game.getEuropeanTitle();
            case 3 -> game.getFrenchTitle();
            case 4 -> game.getJapaneseTitle();
            case 5 -> game.getAlternativeTitle();
            default -> game.getName();
        };

        // chosenPicture takes the site cover selected in the form at save time, or null when none
        // is selected.
        WishlistItem watchItem = new WishlistItem.Builder()
                .comment(comment)
                .support(support)
                .content(content)
                .platform(platform)
                .covers(game.getCovers())
                .estimatedDate(estimatedDate)
                .primaryTitleId(titleOption.getId())
                .region(region)
                .priority(category)
                .acquisition(priority)
                .price(price)
                .opinionCount(game.getOpinionCount())
                .titleToDisplay(tpName)
                .chosenPicture(covers[0])
                .game(new BaseItem.GameCoverBuilder()
                        .name(game.getName())
                        .releaseDate(game.getReleaseDate())
                        .id(game.getId())
                        .alternativeTitle(game.getAlternativeTitle())
                        .europeanTitle(game.getEuropeanTitle())
                        .frenchTitle(game.getFrenchTitle())
                        .japaneseTitle(game.getJapaneseTitle())
                        .ownerCount(game.getOwnerCount())
                        .defaultCover(game.getDefaultCover())
                        .defaultCoverBig(game.getDefaultCoverBig())
                        .typeItem(game.getType()))
                .build();
        // Picture first when one was picked, else the add request right away; either way the form
        // closes immediately without waiting for the server.
        if (pickedBitmap != null) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.uploading_picture);
            executor.execute(() -> GameListFragment.this.uploadWishlistPicture(watchItem, position));
        } else
            requestAddWishlistInBackground(watchItem, position);
        ((MainActivityHost) activityRef.get()).hideOverlay();
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
    }

    /**
     * Dismisses the unknown-barcode dialog and opens the comment dialog.
     *
     * @param dialog   current dialog
     * @param barcode  barcode value
     * @param view     tapped button
     */
    public final void dismissAndShowCommentDialog(AlertDialog dialog, String barcode,
                                                  View view) {

        // The unknown-barcode dialog is dismissed before the comment dialog opens, so only one of
        // them is on screen.
        dialog.dismiss();
        showBarcodeCommentDialog(barcode);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // optionsMenu is stored before updateOptionsMenu runs, because that method reads the field
        // rather than the argument.
        super.onPrepareOptionsMenu(menu);
        optionsMenu = menu;
        if (!ownedMode)
            inflateOptionsMenu(menu);
        else {
            updateOptionsMenu();
            // Scanning is hidden for visitors without a member id and while the screen is already
            // linking a barcode.
            if (memberId == -1 || barcode != null)
                menu.findItem(ResourceIds.action_scan_barcode).setVisible(false);
        }
    }

    /**
     * Shows the details panel of a game with its titles, release date, type,
     * platforms, rating and actions.
     *
     * @param item  the {@link GameItem} to display
     * @param position adapter position
     */
    public void bindCollectionCard(Object item, int position) {

        // Builds the details panel for one row; position is kept for the add and wishlist buttons,
        // so it must be the row's index in items.
        GameItem node = (GameItem) item;
        View view = layoutInflater.inflate(LayoutIds.game_details, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        // Badges are hidden unless the flags set in parseGameFromJson say otherwise; without a
        // member id those flags keep the builder's defaults.
        if (!node.isInCollection())
            view.findViewById(ResourceIds.in_collection_badge).setVisibility(View.GONE);
        if (!node.isInWishlist())
            view.findViewById(ResourceIds.in_wishlist_badge).setVisibility(View.GONE);

        // Cover image
        ImageView coverView = view.findViewById(ResourceIds.details_cover);
        // The cover and its tap-to-enlarge only appear when both the small and big URLs exist.
        if (node.getDefaultCover() != null && node.getDefaultCoverBig() != null) {
            ImageLoader.get().load(node.getDefaultCoverBig()).into(coverView);
            coverView.setOnClickListener(vv -> GameListFragment.this.openCoverUrl(node, vv));
            coverView.setVisibility(View.VISIBLE);
        } else
            coverView.setVisibility(View.GONE);

        // Titles
        ((TextView) view.findViewById(ResourceIds.details_name)).setText(node.getName());
        // t is reused for each variant title; a variant row is shown only when the game has that
        // title.
        TextView t = view.findViewById(ResourceIds.details_european_title);
        if (node.getEuropeanTitle() != null) {
            t.setText(node.getEuropeanTitle());
            t.setVisibility(View.VISIBLE);
        } else
            t.setVisibility(View.GONE);
        t = view.findViewById(ResourceIds.details_french_title);
        if (node.getFrenchTitle() != null) {
            t.setText(node.getFrenchTitle());
            t.setVisibility(View.VISIBLE);
        } else
            t.setVisibility(View.GONE);
        t = view.findViewById(ResourceIds.details_japanese_title);
        if (node.getJapaneseTitle() != null) {
            t.setText(node.getJapaneseTitle());
            t.setVisibility(View.VISIBLE);
        } else
            t.setVisibility(View.GONE);
        t = view.findViewById(ResourceIds.details_alternative_title);
        if (node.getAlternativeTitle() != null) {
            t.setText(node.getAlternativeTitle());
            t.setVisibility(View.VISIBLE);
        } else
            t.setVisibility(View.GONE);

        // Date / type / platforms
        ((TextView) view.findViewById(ResourceIds.details_release_date)).setText(
                getString(StringRes.format_label_value, getString(StringRes.release_date), node.getReleaseDate()));
        ((TextView) view.findViewById(ResourceIds.details_type)).setText(
                getString(StringRes.format_label_value, getString(StringRes.type), node.getType().getName()));
        ((TextView) view.findViewById(ResourceIds.details_platforms)).setText(
                getString(StringRes.format_label_value, getString(StringRes.label_platforms), node.getPlatformNames()));

        // Rating
        LinearLayout layoutRatings = view.findViewById(ResourceIds.rating_layout);
        // Rates of 0.1 or less hide the rating block. Otherwise a rate of 4.5 from 12 voters is
        // passed with the suffix /5 (12) to format_label_rating.
        if (node.getRate() <= 0.1) {
            layoutRatings.setVisibility(View.GONE);
        } else {
            TextView rating = view.findViewById(ResourceIds.rating_text);
            CharSequence ratingSlashVote = "/5 (" + node.getRateOwners() + ")";
            rating.setText(getString(StringRes.format_label_rating, getString(StringRes.rate),
                    node.getRate(), ratingSlashVote));
        }

        // Review link
        if (node.getOpinionCount() > 0)
            view.findViewById(ResourceIds.reviews_button).setOnClickListener(vv -> GameListFragment.this.openGameReview(node, vv));
        else
            view.findViewById(ResourceIds.reviews_layout).setVisibility(View.GONE);

        // The add button starts handleAddToCollectionFlow with this row's position.
        view.findViewById(ResourceIds.add_to_collection_button).setOnClickListener(vv -> GameListFragment.this.onAddClicked(node, position, vv));
        if (barcode != null) {
            // Opened with a barcode: hide the wishlist button and the external links
            view.findViewById(ResourceIds.add_to_wishlist_button).setVisibility(View.GONE);
            view.findViewById(ResourceIds.external_links_layout).setVisibility(View.GONE);
        } else {
            // Outside link mode the panel gets the wishlist button and the search, share and forum
            // shortcuts, all keyed on the main name.
            view.findViewById(ResourceIds.add_to_wishlist_button).setOnClickListener(vv -> GameListFragment.this.onWishlistClicked(node, position, vv));
            AppHelpers.bindWebSearch(view.findViewById(ResourceIds.web_search_button),
                    (Context) contextRef.get(),
                    node.getName(),
                    true);
            AppHelpers.bindImageSearch(view.findViewById(ResourceIds.image_search_button),
                    (Context) contextRef.get(),
                    node.getName());
            AppHelpers.bindWikiSearch(view.findViewById(ResourceIds.wiki_button),
                    (Context) contextRef.get(),
                    node.getName());
            AppHelpers.bindVideoSearch(view.findViewById(ResourceIds.video_button),
                    (Context) contextRef.get(),
                    node.getName());
            AppHelpers.bindPriceSearch(view.findViewById(ResourceIds.price_button),
                    (Context) contextRef.get(),
                    node.getName());
            AppHelpers.bindStoreSearch(view.findViewById(ResourceIds.store_button),
                    (Context) contextRef.get(),
                    node.getName());
            AppHelpers.bindShareButton(view.findViewById(ResourceIds.share_button),
                    (Context) contextRef.get(),
                    node.getName(),
                    null);
            AppHelpers.bindForumButton(view.findViewById(ResourceIds.forum_button),
                    (Context) contextRef.get(),
                    node.getName(),
                    null);
        }
        // Without a member id only the login layout is shown
        if (memberId == -1) {
            view.findViewById(ResourceIds.login_required_layout).setVisibility(View.VISIBLE);
            view.findViewById(ResourceIds.member_actions_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(ResourceIds.login_required_layout).setVisibility(View.GONE);
            view.findViewById(ResourceIds.member_actions_layout).setVisibility(View.VISIBLE);
        }

        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(view);
    }

    /** A tapped row shows the game's details panel. */
    @Override
    public void onItemSelected(Object item) {
        // position comes from indexOf, which is -1 when the object is not in items;
        // handleAddGameResponse treats -1 as not a list row.
        bindCollectionCard(item, items.indexOf(item));
    }

    /**
     * Dismisses the barcode dialog and opens {@link LinkBarcodeToGameActivity}
     * to let the user assign the barcode to a game manually.
     *
     * @param dialog  current dialog
     * @param barcode barcode to link
     * @param view    tapped button
     */
    public final void linkBarcodeToGame(AlertDialog dialog, String barcode, View view) {

        // The dialog closes first; the link screen starts with a flags value and the barcode as
        // its extra.
        dialog.dismiss();
        startActivity(new Intent((Context) contextRef.get(),
                LinkBarcodeToGameActivity.class).setFlags(32768).putExtra("barcode", barcode));
    }

    // =========================================================================
    // Barcode scanning
    // =========================================================================

    /**
     * Starts the barcode scanner for premium users once the holiday status is
     * known (loading it first otherwise); other users are sent to the premium screen.
     */
    public final void scanBarcodeIfPremium() {

        // Premium is checked first; then the holiday status must be known before scanning, because
        // showNoBarcodeDialog reads it when a code is unknown. handleHolidayResponse calls this
        // method again once the status is stored.
        if (NetworkUtils.isPremium((Context) contextRef.get())) {
            if (HolidayChecker.getInstance().isLoaded())
                startBarcodeScan();
            else
                requestHolidayStatusInBackground();
        } else
            startActivity(new Intent((Context) contextRef.get(), BecomePremiumActivity.class));
    }

    public final void dismissAndScanBarcode(AlertDialog dialog, View view) {

        // Rescan from the unknown-barcode dialog, closing it first.
        dialog.dismiss();
        startBarcodeScan();
    }

    @Override
    public GameItem parseGameFromJson(JSONObject jsonObject) throws JSONException {

        // Maps one search result object to a GameItem; number_covers above 0 only marks that
        // covers exist, and the covers themselves are fetched later by requestCoversOfGame.
        GameItem.Builder builder = new GameItem.Builder()
                .rateOwners(jsonObject.getInt("gameRateOwners"))
                .rate((float) jsonObject.getDouble("gameRate"))
                .platforms(jsonObject.getString("platforms"))
                .hasCovers(jsonObject.getInt("number_covers") > 0)
                .opinionCount(jsonObject.getInt("numberOpinions"))
                .game(new BaseItem.GameCoverBuilder()
                        .name(jsonObject.getString("name"))
                        .releaseDate(jsonObject.getString("release_date"))
                        .id(jsonObject.getInt("id"))
                        .alternativeTitle(jsonObject.getString("alternative_title"))
                        .europeanTitle(jsonObject.getString("european_title"))
                        .japaneseTitle(jsonObject.getString("japanese_title"))
                        .frenchTitle(jsonObject.getString("french_title"))
                        .ownerCount(jsonObject.getInt("numberOwners"))
                        .defaultCover(jsonObject.getString("default_cover"))
                        .defaultCoverBig(jsonObject.getString("default_cover_big"))
                        .type(jsonObject.getInt("game_type_id"),
                                jsonObject.getString("game_type_name")));
        // The collection and wishlist flags are read only for a member, so without a member id
        // those keys need not be in the JSON.
        if (memberId != -1) {
            builder.inCollection(jsonObject.getInt("inCollection") == 1)
                    .inWishlist(jsonObject.getInt("inWishlist") == 1);
        }
        return builder.build();
    }

    /**
     * Sends the barcode with the entered comment and closes the dialog.
     *
     * @param barcode      barcode to submit
     * @param commentField comment input
     * @param dialog       current dialog
     * @param view         tapped button
     */
    public final void submitBarcodeComment(String barcode, TextInputEditText commentField,
                                           AlertDialog dialog, View view) {

        // An empty comment field is sent as an empty string here, not null.
        sendBarcodeWithComment(barcode, Objects.requireNonNull(commentField.getText()).toString());
        dialog.dismiss();
    }

    /**
     * Shows a form where the user can ask for a game that is missing from the
     * database, giving its name, platform and a comment.
     */
    public final void showBarcodeEntryDialog() {

        // When createDialogBuilder returns null the form is not shown at all.
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) return;
        // Non-cancelable, so only the close and send buttons end the dialog.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View manualFormLayout = layoutInflater.inflate(LayoutIds.game_not_found_dialog, null, false);
        TextView dialogTitle = manualFormLayout.findViewById(ResourceIds.dialog_title);
        // The title fills format_label_value with the request label and the missing-game label.
        dialogTitle.setText(
                getString(StringRes.format_label_value,
                        getString(StringRes.title_request),
                        getString(StringRes.title_missing_game)));
        TextInputEditText gameNameField = manualFormLayout.findViewById(ResourceIds.game_name_input);
        Button addBtn = manualFormLayout.findViewById(ResourceIds.send_button);
        // Send is enabled only while the name has text, so submitGameNotInDatabase normally
        // receives a name; the button's state before the first edit comes from the layout.
        gameNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int nb, int af) {
                // No-op
            }

            @Override
            public void onTextChanged(CharSequence s, int st, int be, int co) {
                if (s.length() > 0) {
                    addBtn.setEnabled(true);
                    addBtn.setAlpha(1);
                } else {
                    addBtn.setEnabled(false);
                    addBtn.setAlpha((float) 0.5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No-op
            }
        });
        AutoCompleteTextView platformField = manualFormLayout.findViewById(ResourceIds.platform_input);
        TextInputEditText commentView = manualFormLayout.findViewById(ResourceIds.comment_input);
        // Suggestions come from PlatformRegistry, which showAddOptions makes sure is loaded before
        // calling this.
        List<Action> platformList = PlatformRegistry.getInstance().getPlatforms();
        ArrayAdapter<Action> dataAdapter = new ArrayAdapter<>((Context) contextRef.get(),
                LayoutIds.dropdown_item,
                platformList);
        platformField.setAdapter(dataAdapter);

        // Close only hides the keyboard and dismisses the dialog; nothing is sent.
        manualFormLayout.findViewById(ResourceIds.close_button).setOnClickListener(vv -> GameListFragment.this.hideKeyboardAndDismiss(dialog, vv));
        addBtn.setOnClickListener(
                vv -> GameListFragment.this.submitGameNotInDatabase(gameNameField,
                        commentView,
                        platformField,
                        dialog,
                        vv));
        dialog.setView(manualFormLayout);
        dialog.show();
    }

    /**
     * Dismisses the comment dialog and restarts the barcode scanner.
     *
     * @param dialog  current dialog
     * @param view    tapped button
     */
    public final void dismissAndRescan(AlertDialog dialog, View view) {

        // Closing the comment dialog goes straight back to scanning without sending the barcode.
        dialog.dismiss();
        startBarcodeScan();
    }

    /** Opens the bottom-sheet manual-add form. */
    public final void showManualAddDialog() {

        // Inflated against the overlay container without attaching; clearThenAddViewToHiddenPanel
        // at the end replaces whatever the panel showed before.
        final View bottomSheet = layoutInflater.inflate(LayoutIds.manual_add_form, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);

        final LinearLayout form = bottomSheet.findViewById(ResourceIds.form_layout);

        final TextInputEditText gameNameBox = FormFieldFactory.addTextField(layoutInflater, form);
        final TextInputEditText gameEuropeBox = FormFieldFactory.addPlainTextField(layoutInflater, form);
        final TextInputEditText gameFrenchBox = FormFieldFactory.addLongTextField(layoutInflater, form);
        final TextInputEditText gameJapaneseBox = FormFieldFactory.addNoteField(layoutInflater, form);
        final TextInputEditText gameAlternativeBox = FormFieldFactory.addSimpleTextField(layoutInflater, form);
        final TextInputEditText gameYearBox = FormFieldFactory.addExtraTextField(layoutInflater, form);

        // Types come from GameTypeRegistry and platforms from PlatformRegistry; showAddOptions
        // loads both before calling this.
        final Spinner gameTypeSpinner = FormFieldFactory.addListSpinner(layoutInflater, form, (Context) contextRef.get(),
                GameTypeRegistry.getInstance().getTypes());
        final CheckBox fanGameBox = FormFieldFactory.addCheckBox(layoutInflater, form);
        final MultipleSpinner platformSpinner = FormFieldFactory.addMultipleSpinnerWithActivity(layoutInflater, form,
                (Context) contextRef.get(), PlatformRegistry.getInstance().getPlatforms(), (Activity) activityRef.get());

        // Close only hides the panel and keyboard; the entered values are discarded.
        bottomSheet.findViewById(ResourceIds.close_button).setOnClickListener(vv -> closeAndRefreshView(vv));
        bottomSheet.findViewById(ResourceIds.add_button)
                .setOnClickListener(vv -> submitManualGameForm(gameNameBox,
                        gameYearBox,
                        platformSpinner,
                        gameFrenchBox,
                        gameEuropeBox,
                        gameJapaneseBox,
                        gameAlternativeBox,
                        gameTypeSpinner,
                        fanGameBox,
                        vv));
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(bottomSheet);
    }

    public final void onBarcodeScanned(ScanResult result) {

        // Only the decoded value of the scan is used; the lookup then runs on the executor.
        searchBarcodeInBackground(result.getValue());
    }

    /**
     * Opens the collection-add bottom sheet for the given game.
     *
     * @param game           the game to add
     * @param position       adapter position (-1 from a barcode search)
     * @param scannedBarcode barcode found by a scan, or {@code null}
     */
    public final void showCollectionAddDialog(GameItem game, int position, String scannedBarcode) {

        // References from any earlier form are dropped before this one assigns its own.
        clearViewReferences();
        final View bottomSheet = layoutInflater.inflate(LayoutIds.add_to_collection_form, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        // A banner is loaded into the sheet's ad view.
        AdLoader.loadBanner((Context) contextRef.get(),
                (AdView) bottomSheet.findViewById(ResourceIds.ad_view),
                null,
                null);
        // Mutable single-element array used to let inner listeners mutate the selected cover
        final GameCover[] selectedCover = new GameCover[]{null};
        // Mutable single-element array holding the currently highlighted CardView
        final CardView[] selectedCoverView = new CardView[]{null};

        // pictureView must point at this form before any cover or gallery callback runs, since
        // they draw into the field.
        pictureView = bottomSheet.findViewById(ResourceIds.cover_image);
        pictureView.setOnClickListener(vv -> GameListFragment.this.onFirstCoverClicked(selectedCover, game, vv));
        if (game.getDefaultCover() != null && game.getDefaultCoverBig() != null)
            ImageLoader.get().load(game.getDefaultCoverBig()).into(pictureView);
        // Only premium members can pick a gallery picture or a site cover; others get a message
        // that opens the premium screen, and the cover strip is hidden further down.
        boolean isPremium = NetworkUtils.isPremium((Context) contextRef.get());
        final TextView premiumMessage = bottomSheet.findViewById(ResourceIds.premium_message);
        primaryActionText = bottomSheet.findViewById(ResourceIds.choose_picture_button);
        secondaryActionText = bottomSheet.findViewById(ResourceIds.remove_picture_button);
        if (isPremium) {
            premiumMessage.setVisibility(View.GONE);
            primaryActionText.setVisibility(View.VISIBLE);
            primaryActionText.setOnClickListener(vv -> GameListFragment.this.openGalleryPicker(selectedCover,
                    selectedCoverView,
                    vv));
            secondaryActionText.setOnClickListener(vv -> GameListFragment.this.clearPickedPicture(game, vv));
        } else
            premiumMessage.setOnClickListener(vv -> GameListFragment.this.openPremiumActivity(vv));

        // Each variant title's row is made visible only when the game has that title.
        final TextView pEurope, pFrench, pJapanese, pAlternative;
        ((TextView) bottomSheet.findViewById(ResourceIds.name_text)).setText(game.getName());
        pEurope = bottomSheet.findViewById(ResourceIds.european_title_text);
        if (game.getEuropeanTitle() != null) {
            pEurope.setText(game.getEuropeanTitle());
            bottomSheet.findViewById(ResourceIds.european_title_layout).setVisibility(View.VISIBLE);
        }
        pFrench = bottomSheet.findViewById(ResourceIds.french_title_text);
        if (game.getFrenchTitle() != null) {
            pFrench.setText(game.getFrenchTitle());
            bottomSheet.findViewById(ResourceIds.french_title_layout).setVisibility(View.VISIBLE);
        }
        pJapanese = bottomSheet.findViewById(ResourceIds.japanese_title_text);
        if (game.getJapaneseTitle() != null) {
            pJapanese.setText(game.getJapaneseTitle());
            bottomSheet.findViewById(ResourceIds.japanese_title_layout).setVisibility(View.VISIBLE);
        }
        pAlternative = bottomSheet.findViewById(ResourceIds.alternative_title_text);
        if (game.getAlternativeTitle() != null) {
            pAlternative.setText(game.getAlternativeTitle());
            bottomSheet.findViewById(ResourceIds.alternative_title_layout).setVisibility(View.VISIBLE);
        }

        final LinearLayout form = bottomSheet.findViewById(ResourceIds.form_layout);

        // The custom title entered here is cleaned with removeDuplicateEntries in
        // addGameToCollection.
        final TextInputEditText customTitleField = FormFieldFactory.addPrefilledTextField(layoutInflater, form, null);
        final Spinner titleSpinner = FormFieldFactory.addVariantSpinner(layoutInflater,
                form,
                (Context) contextRef.get(),
                game.getEuropeanTitle(),
                game.getFrenchTitle(),
                game.getJapaneseTitle(),
                game.getAlternativeTitle(),
                savedPlatformIndex,
                savedTypeIndex);
        final Spinner platformSpinner = FormFieldFactory.addFixedSpinner(layoutInflater, form, (Context) contextRef.get(), game.getPlatforms());
        // The platform preselected in the spinner, or its first entry, decides the default support
        // below.
        TypedItem selectedItem = (Action) platformSpinner.getSelectedItem();
        TypedItem selectedPlatform = selectedItem == null ? (Action) platformSpinner.getItemAtPosition(0) : selectedItem;
        final LinearLayout pictureCardsLayout = bottomSheet.findViewById(ResourceIds.covers_layout);
        final Spinner statusSpinner = FormFieldFactory.addStatusSpinner(layoutInflater,
                form,
                (Context) contextRef.get(),
                preferences.getInt(getString(StringRes.prefDefaultStatus), -1));
        // A saved default support of -1 means none, and then SupportRegistry picks one for the
        // preselected platform: with no saved default and platform id 5, getDefaultSupport(5) is
        // used. handleAddToCollectionFlow loads the registry before this form opens.
        final int savedSupport = preferences.getInt(getString(StringRes.prefDefaultSupport), -1);
        int supportId = savedSupport == -1
                ? SupportRegistry.getInstance().getDefaultSupport(selectedPlatform.getId())
                : savedSupport;
        final Spinner supportSpinner = FormFieldFactory.addFormatSpinner(layoutInflater, form, (Context) contextRef.get(), supportId);
        final Spinner contentSpinner = FormFieldFactory.addStateSpinner(layoutInflater, form, (Context) contextRef.get(),
                preferences.getInt(getString(StringRes.prefDefaultContent), -1), true);
        final Spinner regionSpinner = FormFieldFactory.addKindSpinner(layoutInflater, form, (Context) contextRef.get(),
                preferences.getInt(getString(StringRes.prefDefaultRegion), -1));
        final Spinner goalSpinner = FormFieldFactory.addRatingSpinner(layoutInflater,
                form,
                (BaseActivity) activityRef.get(),
                preferences.getInt(getString(StringRes.prefDefaultGoal), -1),
                1);
        final Spinner editionSpinner = FormFieldFactory.addSpinnerWithSelection(layoutInflater, form, (Context) contextRef.get(), -1, -1);
        final Spinner conditionSpinner = FormFieldFactory.addFirstLevelSpinner(layoutInflater, form, (Context) contextRef.get(), -1, true);
        final Spinner boxConditionSpinner = FormFieldFactory.addSecondLevelSpinner(layoutInflater, form, (Context) contextRef.get(), -1, true);
        final Spinner manualConditionSpinner = FormFieldFactory.addThirdLevelSpinner(layoutInflater, form, (Context) contextRef.get(), -1, true);
        final Spinner categorySpinner = FormFieldFactory.addCategorySpinner(layoutInflater, form, (Context) contextRef.get(), -1);
        final Spinner rateSpinner = FormFieldFactory.addHalfStepSpinner(layoutInflater, form, (Context) contextRef.get(), -1.0F);
        final TextInputEditText purchasingDateField = FormFieldFactory.addDateField(layoutInflater, form, (Context) contextRef.get(), null, true);
        final TextInputEditText reviewField = FormFieldFactory.addFirstValueField(layoutInflater, form, null);
        final TextInputEditText durationField = FormFieldFactory.addCountField(layoutInflater, form, (Context) contextRef.get(), -1, true);
        final TextInputEditText percentageField = FormFieldFactory.addLimitedTextField(layoutInflater,
                form,
                (Context) contextRef.get(),
                -1,
                true);
        final TextInputEditText copiesField = FormFieldFactory.addNumberField(layoutInflater, form, (Context) contextRef.get(), -1, true);
        final TextInputEditText estimatedPriceField = FormFieldFactory.addDecimalField(layoutInflater, form, (Context) contextRef.get(),
                -1.0F, true);
        final TextInputEditText priceField = FormFieldFactory.addRatingField(layoutInflater, form, (BaseActivity) activityRef.get(),
                -1.0F, 1, true);
        final TextInputEditText commentField = FormFieldFactory.addSecondValueField(layoutInflater, form, null);
        final TextInputEditText tagsField = FormFieldFactory.addThirdValueField(layoutInflater, form, null);
        // Friends for the played-with list come from OwnedCache, which the add flow loads before
        // opening the form.
        final MultipleSpinner playedWithSpinner = FormFieldFactory.addMultipleSpinnerWithSelection(layoutInflater,
                form,
                (Context) contextRef.get(),
                OwnedCache.getInstance().getFriends(),
                null,
                (Activity) activityRef.get());
        final TextInputEditText acquisitionField = FormFieldFactory.addHelpTextField(layoutInflater, form, (BaseActivity) activityRef.get(),
                null);

        // These bind calls tie spinners together: status to percentage, content to the three
        // condition spinners, and support to content and conditions.
        FormFieldFactory.bindStatusSpinner(statusSpinner, percentageField, (Context) contextRef.get());
        FormFieldFactory.bindModeSpinner(contentSpinner, conditionSpinner, boxConditionSpinner, manualConditionSpinner);
        FormFieldFactory.bindFormatDefaults((Context) contextRef.get(),
                supportSpinner,
                contentSpinner,
                conditionSpinner,
                boxConditionSpinner,
                manualConditionSpinner);
        // Premium forms rebuild the cover strip each time the platform changes; the three methods
        // inside the listener are helpers for the cover preview dialog.
        if (isPremium) {
            AdapterView.OnItemSelectedListener coverListener = new AdapterView.OnItemSelectedListener() {
                // Close button of the preview: if the previewed cover is the current selection it
                // is unselected, its card flattened and the default cover restored. Either way the
                // dialog closes.
                public final void deselectCover(GameCover[] covers, GameCover cover, CardView card, CardView[] cards,
                                                GameItem item, AlertDialog dialog, View view) {
                    GameCover current = covers[0];
                    if (current != null && current.getId() == cover.getId()) {
                        card.setRadius(0.0F);
                        covers[0] = null;
                        cards[0] = null;
                        if (item.getDefaultCover() != null && pictureView != null) {
                            ImageLoader.get().load(item.getDefaultCoverBig()).into(pictureView);
                        }
                        primaryActionText.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                }

                public final void selectCover(GameCover[] covers, GameCover cover, List<CardView> cardList,
                                              CardView card, CardView[] cards, TextView messageView,
                                              AlertDialog dialog, View view) {
                    // Choosing a site cover replaces any gallery picture, so it will not be
                    // uploaded.
                    pickedBitmap = null;
                    GameCover current = covers[0];
                    // Confirming the cover already selected changes nothing. Otherwise every card
                    // in the strip loses its highlight, this card gets radius 40 as the selection
                    // mark, and the cover goes into the preview.
                    if (current == null || current.getId() != cover.getId()) {
                        for (CardView otherCard : cardList) {
                            otherCard.setRadius(0.0F);
                        }
                        card.setRadius(40.0F);
                        cards[0] = card;
                        covers[0] = cover;
                        if (pictureView != null) {
                            ImageLoader.get().load(cover.getUrl()).into(pictureView);
                        }
                        // Hides the premium message view passed in and shows choose rather than
                        // remove, since no gallery picture is left.
                        messageView.setVisibility(View.GONE);
                        primaryActionText.setVisibility(View.VISIBLE);
                        secondaryActionText.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                }

                // Opens a non-cancelable preview of the big image whose close and confirm buttons
                // call deselectCover and selectCover.
                public final void showCoverPreview(GameCover cover, GameCover[] covers, CardView card, CardView[] cards,
                                                   GameItem item, List<CardView> cardList, TextView messageView,
                                                   View view) {
                    AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
                    if (builder == null) {
                        return;
                    }
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    View preview = layoutInflater.inflate(LayoutIds.cover_preview_dialog, null, false);
                    ImageView previewImage = preview.findViewById(ResourceIds.cover_preview);
                    ImageLoader.get().load(cover.getUrlBig()).into(previewImage);
                    preview.findViewById(ResourceIds.close_button).setOnClickListener(
                            pv -> deselectCover(covers, cover, card, cards, item, dialog, pv));
                    preview.findViewById(ResourceIds.confirm_button).setOnClickListener(
                            pv -> selectCover(covers, cover, cardList, card, cards, messageView, dialog, pv));
                    dialog.setView(preview);
                    dialog.show();
                }

                // Spinner position i is used as an index into game.getPlatforms(), so the spinner
                // must list the platforms in that order. A platform change clears the selected
                // cover and the strip, and puts back the default cover unless a gallery picture is
                // in place.
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    pictureCardsLayout.removeAllViews();
                    selectedCover[0] = null;
                    if (pickedBitmap == null && game.getDefaultCover() != null && pictureView != null)
                        ImageLoader.get().load(game.getDefaultCoverBig()).into(pictureView);
                    else if (pickedBitmap == null && pictureView != null)
                        pictureView.setImageDrawable(null);
                    Action platform = (Action) game.getPlatforms().get(i);
                    // Editions follow the platform, and the support default is reapplied for it
                    // using savedSupport.
                    FormFieldFactory.fillSpinnerFromGroup(platform, editionSpinner, (Context) contextRef.get());
                    FormFieldFactory.applyDefaultFormat(supportSpinner, savedSupport, platform.getId(),
                            (Context) contextRef.get());
                    // Null entries in the platform's covers are skipped. Each card gets its own
                    // tap listener that opens the preview, and cardList collects them so
                    // selectCover can clear every highlight.
                    List<GameCover> imageList = game.getCoversForPlatform(platform.getId());
                    List<CardView> cardList = new ArrayList<>();
                    for (GameCover cover : imageList) {
                        if (cover != null) {
                            CardView layoutImage = (CardView) layoutInflater.inflate(LayoutIds.cover_card,
                                    pictureCardsLayout,
                                    false);
                            cardList.add(layoutImage);
                            ImageView imageOfGame = layoutImage.findViewById(ResourceIds.cover_thumbnail);
                            imageOfGame.setOnClickListener(vv -> showCoverPreview(cover,
                                    selectedCover,
                                    layoutImage,
                                    selectedCoverView,
                                    game,
                                    cardList,
                                    premiumMessage,
                                    vv));
                            ImageLoader.get().load(cover.getUrl()).into(imageOfGame);
                            pictureCardsLayout.addView(layoutImage);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No-op
                }
            };
            platformSpinner.setOnItemSelectedListener(coverListener);
        } else {
            // Without premium the platform only drives editions and support; no covers are shown.
            platformSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Action platform = (Action) game.getPlatforms().get(i);
                    FormFieldFactory.fillSpinnerFromGroup(platform, editionSpinner, (Context) contextRef.get());
                    FormFieldFactory.applyDefaultFormat(supportSpinner, savedSupport, platform.getId(),
                            (Context) contextRef.get());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No-op
                }
            });
            pictureCardsLayout.setVisibility(View.GONE);
        }
        bottomSheet.findViewById(ResourceIds.close_button).setOnClickListener(vv -> GameListFragment.this.dismissAndCloseManager(vv));
        // Only a form opened from a scan gets the add-and-scan button, which restarts the scanner
        // after the add.
        if (scannedBarcode != null) {
            View addAndScanButton = (Button) bottomSheet.findViewById(ResourceIds.add_and_scan_button);
            addAndScanButton.setVisibility(View.VISIBLE);
            addAndScanButton.setOnClickListener(vv -> GameListFragment.this.submitCollectionFormFromScan(game,
                    position,
                    scannedBarcode,
                    statusSpinner,
                    supportSpinner,
                    contentSpinner,
                    editionSpinner,
                    regionSpinner,
                    goalSpinner,
                    conditionSpinner,
                    boxConditionSpinner,
                    manualConditionSpinner,
                    categorySpinner,
                    rateSpinner,
                    purchasingDateField,
                    reviewField,
                    durationField,
                    percentageField,
                    copiesField,
                    estimatedPriceField,
                    priceField,
                    acquisitionField,
                    commentField,
                    platformSpinner,
                    titleSpinner,
                    selectedCover,
                    tagsField,
                    customTitleField,
                    playedWithSpinner,
                    vv));
        }
        // barcode is the screen argument while scannedBarcode is the code from a scan, and they
        // can differ: opened from a list row in link mode, scannedBarcode is null. In link mode
        // the plain add button is hidden.
        if (barcode != null) {
            bottomSheet.findViewById(ResourceIds.add_button).setVisibility(View.GONE);
            bottomSheet.findViewById(ResourceIds.add_with_barcode_button)
                    .setOnClickListener(vv -> GameListFragment.this.submitCollectionFormWithBarcode(game,
                            position,
                            scannedBarcode,
                            statusSpinner,
                            supportSpinner,
                            contentSpinner,
                            editionSpinner,
                            regionSpinner,
                            goalSpinner,
                            conditionSpinner,
                            boxConditionSpinner,
                            manualConditionSpinner,
                            categorySpinner,
                            rateSpinner,
                            purchasingDateField,
                            reviewField,
                            durationField,
                            percentageField,
                            copiesField,
                            estimatedPriceField,
                            priceField,
                            acquisitionField,
                            commentField,
                            platformSpinner,
                            titleSpinner,
                            selectedCover,
                            tagsField,
                            customTitleField,
                            playedWithSpinner,
                            vv));
        } else {
            // Normal mode: the link button is hidden and the add does not restart the scanner.
            bottomSheet.findViewById(ResourceIds.add_with_barcode_button).setVisibility(View.GONE);
            bottomSheet.findViewById(ResourceIds.add_button)
                    .setOnClickListener(vv -> GameListFragment.this.submitCollectionForm(game,
                            position,
                            scannedBarcode,
                            statusSpinner,
                            supportSpinner,
                            contentSpinner,
                            editionSpinner,
                            regionSpinner,
                            goalSpinner,
                            conditionSpinner,
                            boxConditionSpinner,
                            manualConditionSpinner,
                            categorySpinner,
                            rateSpinner,
                            purchasingDateField,
                            reviewField,
                            durationField,
                            percentageField,
                            copiesField,
                            estimatedPriceField,
                            priceField,
                            acquisitionField,
                            commentField,
                            platformSpinner,
                            titleSpinner,
                            selectedCover,
                            tagsField,
                            customTitleField,
                            playedWithSpinner,
                            vv));
        }
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(bottomSheet);
    }

    /**
     * Logs a barcode-reading error and shows its message.
     *
     * @param e the exception thrown by the scanner
     */
    public final void handleScanError(Exception e) {

        // The scanner's own exception message is shown as is.
        e.printStackTrace();
        AppHelpers.showMessage((Context) contextRef.get(), e.getMessage());
    }

    /**
     * Closes the filter panel and reloads; both checkbox handlers come here, so each toggle closes
     * the panel.
     */
    @Override
    public void onFiltersChanged() {

        ((MainActivityHost) activityRef.get()).hideOverlay();
        super.reload();
    }

    /**
     * Opens the wishlist-add bottom sheet for the given game.
     *
     * @param game     the game to add to the wishlist
     * @param position adapter position
     */
    public final void showWishlistAddDialog(GameItem game, int position) {

        // Same structure as showCollectionAddDialog, with the wishlist fields and no edition or
        // played-with list.
        clearViewReferences();
        final View bottomSheet = layoutInflater.inflate(LayoutIds.add_to_wishlist_form, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) contextRef.get(),
                (AdView) bottomSheet.findViewById(ResourceIds.ad_view),
                null,
                null);
        final GameCover[] selectedCover = new GameCover[]{null};
        final CardView[] selectedCoverView = new CardView[]{null};

        // Wire up cover view click
        pictureView = bottomSheet.findViewById(ResourceIds.cover_image);
        pictureView.setOnClickListener(vv -> GameListFragment.this.onFirstCoverSelected(selectedCover,
                game,
                vv));
        boolean isPremium = NetworkUtils.isPremium((Context) contextRef.get());
        final TextView premiumMessage = bottomSheet.findViewById(ResourceIds.premium_message);
        primaryActionText = bottomSheet.findViewById(ResourceIds.choose_picture_button);
        secondaryActionText = bottomSheet.findViewById(ResourceIds.remove_picture_button);
        if (isPremium) {
            premiumMessage.setVisibility(View.GONE);
            primaryActionText.setVisibility(View.VISIBLE);
            primaryActionText.setOnClickListener(vv -> GameListFragment.this.openGalleryPickerAlt(selectedCover,
                    selectedCoverView,
                    vv));
            secondaryActionText.setOnClickListener(vv -> GameListFragment.this.clearPickedPictureFromDialog(game, vv));
        } else premiumMessage.setOnClickListener(vv -> GameListFragment.this.openPremiumFromAdd(vv));

        final TextView europe, french, japanese, alt;
        // Only the small default cover URL is checked before the big one is loaded.
        if (game.getDefaultCover() != null)
            ImageLoader.get().load(game.getDefaultCoverBig()).into((ImageView) bottomSheet.findViewById(ResourceIds.cover_image));
        ((TextView) bottomSheet.findViewById(ResourceIds.name_text)).setText(game.getName());
        europe = bottomSheet.findViewById(ResourceIds.european_title_text);
        if (game.getEuropeanTitle() != null) {
            europe.setText(game.getEuropeanTitle());
            bottomSheet.findViewById(ResourceIds.european_title_layout).setVisibility(View.VISIBLE);
        }
        french = bottomSheet.findViewById(ResourceIds.french_title_text);
        if (game.getFrenchTitle() != null) {
            french.setText(game.getFrenchTitle());
            bottomSheet.findViewById(ResourceIds.french_title_layout).setVisibility(View.VISIBLE);
        }
        japanese = bottomSheet.findViewById(ResourceIds.japanese_title_text);
        if (game.getJapaneseTitle() != null) {
            japanese.setText(game.getJapaneseTitle());
            bottomSheet.findViewById(ResourceIds.japanese_title_layout).setVisibility(View.VISIBLE);
        }
        alt = bottomSheet.findViewById(ResourceIds.alternative_title_text);
        if (game.getAlternativeTitle() != null) {
            alt.setText(game.getAlternativeTitle());
            bottomSheet.findViewById(ResourceIds.alternative_title_layout).setVisibility(View.VISIBLE);
        }

        final LinearLayout form = bottomSheet.findViewById(ResourceIds.form_layout);

        final Spinner titleSpinner = FormFieldFactory.addVariantSpinner(layoutInflater, form, (Context) contextRef.get(),
                game.getEuropeanTitle(), game.getFrenchTitle(), game.getJapaneseTitle(), game.getAlternativeTitle(),
                savedPlatformIndex, savedTypeIndex);
        final Spinner platformSpinner = FormFieldFactory.addFixedSpinner(layoutInflater, form, (Context) contextRef.get(), game.getPlatforms());
        TypedItem selectedItem = (Action) platformSpinner.getSelectedItem();
        TypedItem selectedPlatform = selectedItem == null ? (Action) platformSpinner.getItemAtPosition(0) : selectedItem;
        // Default support follows the same rule as the collection form: -1 means asking
        // SupportRegistry for the preselected platform.
        final int savedSupport = preferences.getInt(getString(StringRes.prefDefaultSupport), -1);
        int supportId = savedSupport == -1
                ? SupportRegistry.getInstance().getDefaultSupport(selectedPlatform.getId())
                : savedSupport;
        final LinearLayout pictureCardsLayout = bottomSheet.findViewById(ResourceIds.covers_layout);
        final Spinner supportSpinner = FormFieldFactory.addFormatSpinner(layoutInflater, form, (Context) contextRef.get(), supportId);
        final Spinner contentSpinner = FormFieldFactory.addStateSpinner(layoutInflater, form, (Context) contextRef.get(),
                preferences.getInt(getString(StringRes.prefDefaultContent), -1), true);
        final Spinner regionSpinner = FormFieldFactory.addKindSpinner(layoutInflater, form, (Context) contextRef.get(),
                preferences.getInt(getString(StringRes.prefDefaultRegion), -1));
        final Spinner prioritySpinner = FormFieldFactory.addPrimarySpinner(layoutInflater, form, (Context) contextRef.get(), -1);
        final Spinner categorySpinner = FormFieldFactory.addCategorySpinner(layoutInflater, form, (Context) contextRef.get(), -1);
        final TextInputEditText estimatedDateField = FormFieldFactory.addDateFieldWithMaxToday(layoutInflater, form, (Context) contextRef.get(), null, false);
        final TextInputEditText priceField = FormFieldFactory.addAmountField(layoutInflater, form, (Context) contextRef.get(),
                -1.0F, true);
        final TextInputEditText commentField = FormFieldFactory.addSecondValueField(layoutInflater, form, null);

        platformSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Action platform = (Action) game.getPlatforms().get(i);
                FormFieldFactory.applyDefaultFormat(supportSpinner, savedSupport, platform.getId(),
                        (Context) contextRef.get());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No-op
            }
        });
        // Premium cover listener, as in the collection form but without the edition update.
        if (isPremium)
            platformSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void deselectCover(GameCover[] covers, GameCover cover, CardView card, CardView[] cards,
                                                GameItem item, AlertDialog dialog, View view) {
                    GameCover current = covers[0];
                    if (current != null && current.getId() == cover.getId()) {
                        card.setRadius(0.0F);
                        covers[0] = null;
                        cards[0] = null;
                        if (item.getDefaultCover() != null && pictureView != null) {
                            ImageLoader.get().load(item.getDefaultCoverBig()).into(pictureView);
                        }
                        primaryActionText.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                }

                public final void selectCover(GameCover[] covers, GameCover cover, List<CardView> cardList,
                                              CardView card, CardView[] cards, TextView messageView,
                                              AlertDialog dialog, View view) {
                    // Choosing a site cover replaces any gallery picture, as in the collection
                    // form.
                    pickedBitmap = null;
                    GameCover current = covers[0];
                    if (current == null || current.getId() != cover.getId()) {
                        for (CardView otherCard : cardList) {
                            otherCard.setRadius(0.0F);
                        }
                        card.setRadius(40.0F);
                        cards[0] = card;
                        covers[0] = cover;
                        if (pictureView != null) {
                            ImageLoader.get().load(cover.getUrl()).into(pictureView);
                        }
                        messageView.setVisibility(View.GONE);
                        primaryActionText.setVisibility(View.VISIBLE);
                        secondaryActionText.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                }

                public final void showCoverPreview(GameCover cover, GameCover[] covers, CardView card, CardView[] cards,
                                                   GameItem item, List<CardView> cardList, TextView messageView,
                                                   View view) {
                    AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
                    if (builder == null) {
                        return;
                    }
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    View preview = layoutInflater.inflate(LayoutIds.cover_preview_dialog, null, false);
                    ImageView previewImage = preview.findViewById(ResourceIds.cover_preview);
                    ImageLoader.get().load(cover.getUrlBig()).into(previewImage);
                    preview.findViewById(ResourceIds.close_button).setOnClickListener(
                            pv -> deselectCover(covers, cover, card, cards, item, dialog, pv));
                    preview.findViewById(ResourceIds.confirm_button).setOnClickListener(
                            pv -> selectCover(covers, cover, cardList, card, cards, messageView, dialog, pv));
                    dialog.setView(preview);
                    dialog.show();
                }

                // Rebuilds the cover strip for platform index i of game.getPlatforms(), restoring
                // the default cover unless a gallery picture is set.
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    pictureCardsLayout.removeAllViews();
                    selectedCover[0] = null;
                    if (pickedBitmap == null && game.getDefaultCover() != null && pictureView != null)
                        ImageLoader.get().load(game.getDefaultCoverBig()).into(pictureView);
                    else if (pickedBitmap == null && pictureView != null)
                        pictureView.setImageDrawable(null);
                    Action platform = (Action) game.getPlatforms().get(i);
                    FormFieldFactory.applyDefaultFormat(supportSpinner, savedSupport, platform.getId(),
                            (Context) contextRef.get());
                    List<GameCover> platformCovers = game.getCoversForPlatform(platform.getId());
                    List<CardView> cardList = new ArrayList<>();
                    for (GameCover cover : platformCovers) {
                        if (cover != null) {
                            CardView layoutImage = (CardView) layoutInflater.inflate(LayoutIds.cover_card, pictureCardsLayout, false);
                            cardList.add(layoutImage);
                            ImageView imageOfGame = layoutImage.findViewById(ResourceIds.cover_thumbnail);
                            imageOfGame.setOnClickListener(pv -> showCoverPreview(cover,
                                    selectedCover,
                                    layoutImage,
                                    selectedCoverView,
                                    game,
                                    cardList,
                                    premiumMessage,
                                    pv));
                            ImageLoader.get().load(cover.getUrl()).into(imageOfGame);
                            pictureCardsLayout.addView(layoutImage);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No-op
                }
            });
        else {
            // Non-premium: only support follows the platform, and the cover strip is hidden below.
            platformSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Action platform = (Action) game.getPlatforms().get(i);
                    FormFieldFactory.applyDefaultFormat(supportSpinner, savedSupport, platform.getId(),
                            (Context) contextRef.get());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No-op
                }
            });
            pictureCardsLayout.setVisibility(View.GONE);
        }
        bottomSheet.findViewById(ResourceIds.close_button).setOnClickListener(vv -> GameListFragment.this.dismissAndCloseManagerAlt(vv));
        // Save reads every field at tap time, including the cover selected last.
        bottomSheet.findViewById(ResourceIds.add_button)
                .setOnClickListener(vv -> GameListFragment.this.saveWishlistForm(priceField,
                        commentField,
                        supportSpinner,
                        contentSpinner,
                        platformSpinner,
                        regionSpinner,
                        prioritySpinner,
                        titleSpinner,
                        categorySpinner,
                        estimatedDateField,
                        game,
                        selectedCover,
                        position,
                        vv));
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(bottomSheet);
    }

    /**
     * Updates the "hide DLCs" filter when the checkbox is toggled.
     *
     * @param key the checkbox being changed
     * @param is  new checked state
     */
    public final void onHideDlcsChanged(CompoundButton key, boolean is) {

        // The literal key must match the one read by showFilterDialog and buildSearchUrl.
        filterManager.setChecked("hideDlcs", is);
        onFiltersChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The filter URL carries the member id only when one is stored, plus the app's language
        // code; the three choice groups are registered under the literal keys the filter dialogs
        // use.
        filterManager = new RemoteListController(this,
                (Activity) activityRef.get(),
                "https://collection.example/games/?getAllFilters=true" + (memberId != -1 ? "&memberId=" + memberId : "") + "&language=" + getString(
                        StringRes.language_code));
        filterManager.registerKey("dates")
                .registerKey("types")
                .registerKey("platforms");
        // getActivity can be null here, and then no floating actions are added.
        BaseActivity2 hostActivity = (BaseActivity2) getActivity();
        if (hostActivity != null) {
            SpeedDialView speedDial = hostActivity.getSpeedDialView();
            speedDial.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fab_sort, DrawableIds.ic_sort)
                    .setLabel(StringRes.sort)
                    .setContentDescription(StringRes.sort)
                    .setFabBackgroundColor(
                            ColorUtils.getColor((Context) contextRef.get(),
                                    ThemeColorIds.fab_background))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_text))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_background))
                    .create());
            speedDial.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fab_filter, DrawableIds.ic_filter)
                    .setLabel(StringRes.filter)
                    .setContentDescription(StringRes.filter)
                    .setFabBackgroundColor(
                            ColorUtils.getColor((Context) contextRef.get(),
                                    ThemeColorIds.fab_background))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_text))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_background))
                    .create());
            // The add-game action is offered only to members outside link mode.
            if (memberId != -1 && barcode == null)
                speedDial.addActionItem(new SpeedDialActionItem.Builder(ResourceIds.fab_add, DrawableIds.ic_add)
                        .setLabel(StringRes.add_game)
                        .setContentDescription(StringRes.add_game)
                        .setFabBackgroundColor(
                                ColorUtils.getColor((Context) contextRef.get(),
                                        ThemeColorIds.fab_background))
                        .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_text))
                        .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.label_background))
                        .create());
            // All floating actions go to onSpeedDialActionSelected.
            speedDial.setOnActionSelectedListener(item -> GameListFragment.this.onSpeedDialActionSelected(item));
        }
    }

    @Override
    public String getSuggestUrlBase() {

        // Base for search suggestions; the member id is added only when one is stored.
        return "https://collection.example/games/?autoCompletion=true" + (memberId != -1 ? "&memberId=" + memberId : "");
    }

    /**
     * Shows a dialog informing the user the barcode is unknown, offering
     * three actions: send it with a comment, link it to a game, or scan again.
     *
     * @param barcode the unrecognised barcode
     */
    public final void showNoBarcodeDialog(String barcode) {

        // Non-cancelable, so one of the three buttons must be used to leave it.
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) return;
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        final View view = View.inflate((Context) contextRef.get(),
                LayoutIds.unknown_barcode_dialog,
                null);

        ((TextView) view.findViewById(ResourceIds.barcode_text)).setText(getString(StringRes.format_unknown_barcode, barcode));
        AppCompatButton buttonWithComment = view.findViewById(ResourceIds.add_with_comment_button);
        // During holidays the comment button is greyed and relabelled; a disabled button does not
        // fire its click listener, so the listener set below has no effect then.
        if (HolidayChecker.getInstance().isInHolidays()) {
            buttonWithComment.setEnabled(false);
            buttonWithComment.setAlpha((float) 0.5);
            buttonWithComment.setText(getString(StringRes.format_label_value,
                    getString(StringRes.label_holidays),
                    getString(StringRes.label_unavailable)));
        }
        buttonWithComment.setOnClickListener(vv -> GameListFragment.this.dismissAndShowCommentDialog(dialog,
                barcode,
                vv));
        // Linking opens a separate screen with the barcode; rescan closes this dialog and starts
        // the scanner.
        view.findViewById(ResourceIds.link_barcode_button).setOnClickListener(vv -> GameListFragment.this.linkBarcodeToGame(dialog,
                barcode,
                vv));
        view.findViewById(ResourceIds.rescan_button).setOnClickListener(vv -> GameListFragment.this.dismissAndScanBarcode(dialog,
                vv));
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Updates the "hide fan-games" filter when the checkbox is toggled.
     *
     * @param key the checkbox being changed
     * @param is  new checked state
     */
    public final void onHideFanGamesChanged(CompoundButton key, boolean is) {

        // Same pattern as onHideDlcsChanged, for the fan-games checkbox.
        filterManager.setChecked("hideFanGames", is);
        onFiltersChanged();
    }

    // =========================================================================
    // Barcode helpers
    // =========================================================================

    /**
     * Shows a text field so the user can add a comment before
     * submitting a barcode to the server.
     *
     * @param barcode the barcode being confirmed
     */
    public final void showBarcodeCommentDialog(String barcode) {

        // No dialog is shown when the builder is null.
        AlertDialog.Builder builder = AppHelpers.createDialogBuilder((Activity) activityRef.get());
        if (builder == null) return;
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        final View view = View.inflate((Context) contextRef.get(),
                LayoutIds.barcode_comment_dialog,
                null);
        TextInputEditText commentBox = view.findViewById(ResourceIds.comment_input);
        ((TextView) view.findViewById(ResourceIds.barcode_text)).setText(barcode);
        // Confirm sends barcode and comment; close skips sending and rescans.
        view.findViewById(ResourceIds.confirm_button).setOnClickListener(vv -> GameListFragment.this.submitBarcodeComment(barcode,
                commentBox,
                dialog,
                vv));
        view.findViewById(ResourceIds.close_button).setOnClickListener(vv -> GameListFragment.this.dismissAndRescan(dialog,
                vv));
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Opens the platform-filter dialog.
     *
     * @param view the tapped view
     */
    public final void onPlatformsFilterClicked(View view) {

        // Keys here must match those registered in onViewCreated.
        filterManager.showChoiceDialog("platforms", StringRes.filter_platforms);
    }

    /** Starts the barcode scanner. */
    public final void startBarcodeScan() {

        // The bounds are handed to the scanner unchanged. Success goes to onBarcodeScanned and
        // failure to handleScanError.
        Dimensions dimensions = new Dimensions.Builder()
                .setBounds(64, 64, 512,
                        1024)
                .build();
        ScannerLauncher.create((Context) contextRef.get(), dimensions)
                .start()
                .addFailureListener(e -> GameListFragment.this.handleScanError(e))
                .addSuccessListener(result -> GameListFragment.this.onBarcodeScanned((ScanResult) result));
    }

    /**
     * Opens the type-filter dialog.
     *
     * @param view the tapped view
     */
    public final void onTypesFilterClicked(View view) {

        filterManager.showChoiceDialog("types", StringRes.type);
    }

    /**
     * Opens the date-filter dialog.
     *
     * @param view the tapped view
     */
    public final void onDatesFilterClicked(View view) {

        filterManager.showChoiceDialog("dates", StringRes.release_date);
    }

    @Override
    public void onOwnedModeChanged(boolean ownedMode) {

        // Also turns the options menu on or off with the mode.
        this.ownedMode = ownedMode;
        setHasOptionsMenu(ownedMode);
    }

    /**
     * Opens the manual-add form ({@code isFull}) or the missing-game request
     * form, loading platforms and types first when needed.
     *
     * @param isFull {@code true} for the manual-add form
     */
    public final void showAddOptions(boolean isFull) {

        // Platforms are needed by both forms, types only by the full one; each missing registry is
        // loaded and its handler calls this method again. For a premium member with nothing
        // loaded: platforms load, then types load, then showManualAddDialog opens. isFull comes
        // from the premium check in onSpeedDialActionSelected.
        if (PlatformRegistry.getInstance().isLoaded()) {
            if (isFull) {
                if (GameTypeRegistry.getInstance().isLoaded()) {
                    showManualAddDialog();
                } else
                    requestTypesInBackground();
            } else
                showBarcodeEntryDialog();
        } else
            requestPlatformsInBackground(isFull);
    }

    /**
     * Processes the server result of a barcode lookup and shows results or
     * a not-found dialog.
     *
     * @param result  raw server response
     * @param barcode the scanned barcode
     */
    public final void handleBarcodeLookup(String result, String barcode) {

        // Stops the indicator started by searchBarcodeInBackground. Known codes lead to an error
        // toast, the unknown-barcode dialog or an already-owned toast; any other answer is treated
        // as the JSON list of matches.
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        swipeRefresh.setRefreshing(false);
        if (result == null || result.equals("FATAL_ERROR"))
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        else if (result.equals("NO_BARCODE_IN_DATABASE"))
            showNoBarcodeDialog(barcode);
        else if (result.equals("GAME_ALREADY_IN_COLLECTION"))
            AppHelpers.showToast((Context) contextRef.get(), StringRes.game_already_in_collection);
        else
            showBarcodeSearchResults(result, barcode);
    }

    // =========================================================================
    // Barcode: scan → lookup
    // =========================================================================

    /**
     * Asks the server which games are associated with the scanned barcode,
     * then routes to the appropriate UI; runs on the background thread.
     *
     * @param barcode the scanned barcode value
     */
    public final void requestBarcodeLookup(String barcode) {

        // Member credentials and the encoded barcode go into the query; the answer is posted back
        // with the barcode so the dialogs can show it.
        String result = UrlBuilder.fetch("https://collection.example/barcode/" + "?getGamesFromBarcode=true"
                + "&memberId=" + AppHelpers.getMemberId((Context) contextRef.get())
                + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get())
                + "&barcode=" + Uri.encode(barcode));
        mainHandler.post(() -> GameListFragment.this.handleBarcodeLookup(result, barcode));
    }

    /**
     * Shows a progress indicator and performs the barcode lookup off the main thread.
     *
     * @param barcode the scanned barcode
     */
    public final void searchBarcodeInBackground(String barcode) {

        // The indicator stays on until handleBarcodeLookup runs.
        swipeRefresh.setRefreshing(true);
        executor.execute(() -> GameListFragment.this.requestBarcodeLookup(barcode));
    }

    /**
     * Stores fetched covers on the game, marks it as covers-loaded,
     * then re-enters the flow that was waiting for covers.
     *
     * @param position adapter position
     * @param result raw cover response
     * @param item the game to enrich
     */
    public final void handleCoversResponse(int position, String result, GameItem item) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Answers for rows that disappeared meanwhile are dropped.
        if (items.size() <= position) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }

        // Each object carries url, url_big, id and platform_id and is appended to the game's cover
        // list.
        try {
            JSONArray covers = new JSONArray(result);
            for (int i = 0; i < covers.length(); i++) {
                JSONObject cover = covers.getJSONObject(i);
                item.getCovers()
                        .add(new GameCover(cover.getString("url"),
                                cover.getString("url_big"),
                                cover.getInt("id"),
                                cover.getInt("platform_id")));
            }
            // Marked loaded before calling the flow again, so its cover check passes and it does
            // not fetch the covers in a loop.
            item.setCoversLoaded(true);

            // Re-enter the flow that was waiting for covers
            if (pendingAction.equals(GameListFragment.this.openAddKey)) {
                handleAddToCollectionFlow(item, position);
            } else if (pendingAction.equals(GameListFragment.this.openWishlistKey)) {
                handleAddToWishlistFlow(item, position);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Fetches all available covers for a game; runs on the background thread.
     *
     * @param game     the {@link GameItem} to populate
     * @param position adapter position to check against the item list for stale responses
     */
    public final void requestCoversOfGame(GameItem game, int position) {

        // The cover query needs only the game id.
        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        String result = UrlBuilder.fetch(
                "https://collection.example/games/?getCoversOfGame=true" + "&gameId=" + game.getId());
        mainHandler.post(() -> GameListFragment.this.handleCoversResponse(position, result, game));
    }

    /**
     * Updates the toolbar menu for the owned mode.
     */
    @Override
    public void updateOptionsMenu() {

        // Works on the stored optionsMenu, so onPrepareOptionsMenu must have set it first.
        inflateMenuWithId(optionsMenu, ResourceIds.action_filter);
    }

    /**
     * Populates the toolbar options menu.
     *
     * @param menu target menu
     */
    public void inflateOptionsMenu(Menu menu) {

        OptionsMenuHelper.inflateOptionsMenu(this, menu);
    }

    /**
     * Stores the friends list and re-enters the collection-add flow.
     *
     * @param position adapter position
     * @param result   raw server response
     * @param item     the game being added
     */
    public final void handleFriendsCollectionResponse(int position, String result,
                                                      GameItem item) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (items.size() <= position) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            // Calling the flow again relies on OwnedCache reporting loaded after load; otherwise
            // the flow would request friends again.
            OwnedCache.getInstance().load(result);
            handleAddToCollectionFlow(item, position);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Updates the menu using the menu item identified by {@code menuId}.
     *
     * @param menu  target menu
     * @param menuId resource ID of the menu item
     */
    public void inflateMenuWithId(Menu menu, int menuId) {

        OptionsMenuHelper.inflateMenuWithId(this, menu, menuId);
    }

    /**
     * Fetches the member's friends so the collection-add dialog can populate
     * the "played with" spinner; runs on the background thread.
     *
     * @param position adapter position
     * @param item     the game being added
     */
    public final void requestCollectionMembership(int position, GameItem item) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Friends are fetched with the stored member credentials.
        String result = UrlBuilder.fetch(
                "https://collection.example/friends/?getAllForCollection=true" + "&memberId=" + AppHelpers.getMemberId(
                        (Context) contextRef.get()) + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> GameListFragment.this.handleFriendsCollectionResponse(position, result, item));
    }

    /**
     * Opens the collection-add dialog for the game chosen among several
     * barcode matches.
     *
     * @param item    selected item
     * @param barcode barcode to associate
     * @param dialog  dialog to dismiss
     * @param view    tapped button
     */
    public final void addGameFromChoice(GameItem item, String barcode,
                                        AlertDialog dialog, View view) {

        // position -1 marks the game as not coming from a list row; the chooser closes after the
        // form opens.
        showCollectionAddDialog(item, -1, barcode);
        dialog.dismiss();
    }

    /**
     * Parses the holiday-status response and retries the scan flow.
     *
     * @param result raw server response
     */
    public final void handleHolidayResponse(String result) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // parseResponse turns the raw text into an ApiResponse; an error result ends here without
        // a toast from this method.
        ApiResponse element = AppHelpers.parseResponse(result, (Context) contextRef.get());
        if (element.isError()) return;
        try {
            JSONObject jContent = element.getData().getJSONObject("content");
            // Expects data.content.isInHolidays. Calling scanBarcodeIfPremium again relies on
            // setInHolidays making HolidayChecker report loaded.
            HolidayChecker.getInstance().setInHolidays(jContent.getBoolean("isInHolidays"));
            scanBarcodeIfPremium();
        } catch (Exception e) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            e.printStackTrace();
        }
    }

    @Override
    public void bindFilterLabels() {

        // The filter text views are looked up in the overlay container, so this works only after
        // the filter panel has been added there, as showFilterDialog does before calling it.
        View currentView = ((MainActivityHost) activityRef.get()).getOverlayContainer();
        filterManager.updateCountView("platforms",
                (TextView) currentView.findViewById(ResourceIds.platforms_filter_text));
        filterManager.updateCountView("types", (TextView) currentView.findViewById(ResourceIds.types_filter_text));
        filterManager.updateCountView("dates", (TextView) currentView.findViewById(ResourceIds.dates_filter_text));
    }

    /**
     * Sends the barcode without a comment.
     *
     * @param barcode the barcode to submit
     * @param dialog the current dialog
     * @param view the tapped button
     */
    public final void submitBarcodeWithoutComment(String barcode, AlertDialog dialog,
                                                  View view) {

        // Null comment; the match chooser closes.
        sendBarcodeWithComment(barcode, null);
        dialog.dismiss();
    }

    /**
     * Asks the server whether barcode requests are in holidays; runs on the background thread.
     */
    public final void requestHolidayStatus() {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Credentials go into the query; the handler stores the status and may restart the scan.
        String result = UrlBuilder.fetch(
                "https://collection.example/barcode/?isInHolidays=true" + "&memberId=" + AppHelpers.getMemberId(
                        (Context) contextRef.get()) + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> GameListFragment.this.handleHolidayResponse(result));
    }

    /**
     * Processes the server result of a picture upload.
     * On success stores the uploaded picture and proceeds to add the game.
     *
     * @param position     adapter position
     * @param uploadResult raw server response
     * @param newItem      the item being added
     * @param scanAgain    forwarded flag to restart the scanner
     */
    public final void handlePictureUploadResult(int position, String uploadResult,
                                                ProductItem newItem, boolean scanAgain) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Same checks and codes as handleWishlistPictureUploadResult; on success the collection
        // add goes ahead with scanAgain passed on.
        if (items.size() <= position) return;
        if (uploadResult == null) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        switch (uploadResult) {
            case "ERROR_MOVE_PICTURE":
            case "FATAL_ERROR":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                break;
            case "NOT_AN_IMAGE":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_not_an_image);
                break;
            case "TOO_HEAVY":
                AppHelpers.showToast((Context) contextRef.get(), StringRes.error_picture_too_heavy);
                break;
            default:
                try {
                    JSONArray resultFromUploadPic = new JSONArray(uploadResult);
                    if (resultFromUploadPic.getString(0).equals("OK")) {
                        newItem.setUploadedPicture(resultFromUploadPic.getString(1));
                        addGameInBackground(newItem, position, scanAgain);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                }
        }
    }

    /**
     * Stores the fetched platforms and opens the requested add form.
     *
     * @param result raw server response
     * @param isFull forwarded to {@link #showAddOptions(boolean)}
     */
    public final void handlePlatformsResponse(String result, boolean isFull) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            // Each platform is added to the shared registry; showAddOptions then relies on it
            // reporting loaded.
            PlatformRegistry registry = PlatformRegistry.getInstance();
            JSONArray platforms = new JSONArray(result);
            for (int i = 0; i < platforms.length(); i++) {
                JSONObject platform = platforms.getJSONObject(i);
                registry.add(new Action(platform.getString("name"), platform.getInt("id")));
            }
            showAddOptions(isFull);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    @Override
    public void setupRecyclerView() {

        super.setupRecyclerView();
        // When the app setting disables animations, the list's item animator is removed.
        if (!NetworkUtils.areAnimationsEnabled((Context) contextRef.get())) {
            recyclerView.setItemAnimator(null);
        }
    }

    /**
     * Uploads the picked picture of a collection game and posts the result
     * to the main thread; runs on the background thread.
     */
    public final void uploadCollectionPicture(ProductItem newItem, int position, boolean scanAgain) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Same upload as the wishlist one but without the isWishlist parameter; the platform id
        // comes from the item's action.
        String uploadResult = UrlBuilder.uploadPicture(
                "https://collection.example/games-collection/",
                preferences.getInt(getString(StringRes.prefMemberId), 0),
                preferences.getString(getString(StringRes.prefMemberPass), null),
                pickedBitmap,
                "uploadGamePicture",
                new UrlBuilder.HttpParam[]{
                        new UrlBuilder.HttpParam("gameId", Integer.toString(newItem.getId())),
                        new UrlBuilder.HttpParam("platformId", Integer.toString(newItem.getAction().getId()))});
        mainHandler.post(() -> GameListFragment.this.handlePictureUploadResult(position, uploadResult, newItem, scanAgain));
    }

    /**
     * Fetches available platforms; runs on the background thread.
     *
     * @param isRegister forwarded to {@link #handlePlatformsResponse(String, boolean)}
     */
    public final void requestPlatforms(boolean isRegister) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // memberId is sent as is, including -1.
        String result = UrlBuilder.fetch("https://collection.example/games/?getPlatforms=true&memberId=" + memberId);
        mainHandler.post(() -> GameListFragment.this.handlePlatformsResponse(result, isRegister));
    }

    /**
     * Parses the collection-info response and shows the summary panel.
     *
     * @param result raw server response
     */
    public final void handleCollectionInfoResponse(String result) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            JSONObject jAccount = new JSONObject(result);
            // Expects members_games, number_elements and collections; the flag is set only after
            // all three parse.
            membersGameCount = jAccount.getInt("members_games");
            elementCount = jAccount.getInt("number_elements");
            collectionCount = jAccount.getInt("collections");
            collectionInfoLoaded = true;
            showCollectionSummary();
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Saves the platform-support JSON into {@link SupportRegistry} and
     * re-enters the collection-add flow.
     *
     * @param position adapter position
     * @param result   raw server response
     * @param item     the game being added
     */
    public final void handleSupportsResponse(int position, String result, GameItem item) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (items.size() <= position) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            // Calling the flow again relies on SupportRegistry reporting loaded after load.
            SupportRegistry.getInstance().load(result);
            // Now support data is loaded, re-enter the collection-add flow
            handleAddToCollectionFlow(item, position);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Opens the filter panel for dates, types, and platforms.
     */
    @Override
    public void showFilterDialog() {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Stops the indicator started in refreshFilters.
        swipeRefresh.setRefreshing(false);
        final View view = layoutInflater.inflate(LayoutIds.filters_panel, ((MainActivityHost) activityRef.get()).getOverlayContainer(), false);
        AdLoader.loadBanner((Context) contextRef.get(), (AdView) view.findViewById(ResourceIds.ad_view), null, null);
        CompoundButton hideDlcsBox = (CheckBox) view.findViewById(ResourceIds.hide_dlcs_checkbox);
        // Checkbox states are set before their listeners are attached, so restoring them does not
        // trigger onFiltersChanged and a reload.
        hideDlcsBox.setChecked(filterManager.isChecked("hideDlcs"));
        hideDlcsBox.setOnCheckedChangeListener((k, i) -> GameListFragment.this.onHideDlcsChanged(k, i));
        CompoundButton hideFanGamesBox = (CheckBox) view.findViewById(ResourceIds.hide_fan_games_checkbox);
        hideFanGamesBox.setChecked(filterManager.isChecked("hideFanGames"));
        hideFanGamesBox.setOnCheckedChangeListener((k, i) -> GameListFragment.this.onHideFanGamesChanged(k, i));

        ((TextView) view.findViewById(ResourceIds.results_count_text)).setText(
                getString(StringRes.format_label_count, getString(StringRes.label_elements), totalElements));

        view.findViewById(ResourceIds.platforms_filter_button).setOnClickListener(vv -> GameListFragment.this.onPlatformsFilterClicked(vv));
        view.findViewById(ResourceIds.types_filter_button)
                .setOnClickListener(vv -> GameListFragment.this.onTypesFilterClicked(vv));
        view.findViewById(ResourceIds.dates_filter_button)
                .setOnClickListener(vv -> GameListFragment.this.onDatesFilterClicked(vv));
        ((MainActivityHost) activityRef.get()).clearThenAddViewToHiddenPanel(view);

        // Must follow adding the panel, because bindFilterLabels finds the labels through the
        // overlay container.
        bindFilterLabels();
    }

    @Override
    public String buildSearchUrl() {

        // The member id is added only when stored, the query is URL-encoded, checked values come
        // from filterManager, the hide flags print as true or false, and offset, sort and limit
        // page the results. The server parameter is spelled hideFangames while the filter key is
        // hideFanGames.
        return "https://collection.example/games/?getElementsAndPages=true" + (memberId != -1 ? "&memberId=" + memberId : "") + "&query=" + Uri.encode(
                pendingQuery) + "&platforms=" + filterManager.getCheckedValues("platforms") + "&types=" + filterManager.getCheckedValues(
                "types") + "&dates=" + filterManager.getCheckedValues("dates") + "&hideDlcs=" + filterManager.isChecked(
                "hideDlcs") + "&hideFangames=" + filterManager.isChecked(
                "hideFanGames") + "&offset=" + offset + "&sort=" + sortController.getSort() + "&limit=" + limit;
    }

    /**
     * Fetches the collection summary; runs on the background thread.
     */
    public final void requestCollectionInfo() {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // memberId here is the collection being viewed and is optional; the requesting credentials
        // come from the stored member.
        String result = UrlBuilder.post("https://collection.example/games/", "getCollectionInformation=true"
                + (memberId != -1 ? "&memberId=" + memberId : "")
                + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) contextRef.get())
                + "&memberPasswordRequesting=" + AppHelpers.getMemberPass((Context) contextRef.get()));
        mainHandler.post(() -> GameListFragment.this.handleCollectionInfoResponse(result));
    }

    /**
     * Fetches the supports of all platforms; runs on the background thread.
     *
     * @param position adapter position
     * @param game     the game being added
     */
    public final void requestPlatformSupport(int position, GameItem game) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Supports of all platforms are fetched at once, not just this game's.
        String result = UrlBuilder.fetch("https://collection.example/platforms/?getSupportsWithPlatforms=true");
        mainHandler.post(() -> GameListFragment.this.handleSupportsResponse(position, result, game));
    }

    /** Shows the big default cover of the game. */
    public final void openCoverUrl(GameItem game, View view) {

        ((MainActivityHost) activityRef.get()).showPhoto(game.getDefaultCoverBig());
    }

    /**
     * Stores the fetched game types and opens the manual-add form.
     *
     * @param result raw server response
     */
    public final void handleTypesResponse(String result) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            // Expects objects with id and name; showAddOptions(true) then relies on the registry
            // reporting loaded.
            GameTypeRegistry registry = GameTypeRegistry.getInstance();
            JSONArray types = new JSONArray(result);
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = types.getJSONObject(i);
                registry.add(new Metadata(type.getInt("id"), type.getString("name")));
            }
            showAddOptions(true);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /** Opens the reviews of the game. */
    public final void openGameReview(GameItem game, View view) {

        // Opens GameReviewActivity with the game id and name as extras and a flags value.
        startActivity(new Intent((Context) contextRef.get(), GameReviewActivity.class).setFlags(32768)
                .putExtra("gameId", game.getId())
                .putExtra("gameName", game.getName()));
    }

    /**
     * Fetches the game types; runs on the background thread.
     */
    public final void requestTypes() {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        String result = UrlBuilder.fetch("https://collection.example/games/?getTypes=true");
        mainHandler.post(() -> GameListFragment.this.handleTypesResponse(result));
    }

    public final void onAddClicked(GameItem game, int position, View view) {

        // From the details panel's add button.
        handleAddToCollectionFlow(game, position);
    }

    /**
     * Processes the server result of a collection-add request: broadcasts the
     * new game and updates the list, closes the screen when opened with a
     * barcode, or restarts the scanner.
     *
     * @param position  adapter position
     * @param result    raw server response
     * @param item      the item that was submitted
     * @param scanAgain if true the scan flow is restarted
     */
    public final void handleAddGameResponse(int position, String result, ProductItem item, boolean scanAgain) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Answers for rows that disappeared meanwhile are dropped; -1 from a scan always passes
        // this check.
        if (items.size() <= position) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            JSONArray resultFromNewGame = new JSONArray(result);
            // OK and TROPHEE both mean success; the second array element is stored on the item
            // with setOrder before the item is broadcast.
            if (resultFromNewGame.getString(0).equals("OK") || resultFromNewGame.getString(0).equals("TROPHEE")) {
                String linkedBarcode = barcode;
                // In link mode the item's title is set to the screen's barcode before
                // broadcasting.
                if (linkedBarcode != null)
                    item.setTitle(linkedBarcode);
                item.setOrder(resultFromNewGame.getInt(1));
                // Local broadcast GAME_ADDED carries the item under the GAME extra for any
                // registered receiver.
                LocalBroadcastManager.getInstance((Context) activityRef.get()).sendBroadcast(new Intent("GAME_ADDED").putExtra("GAME",
                        item));
                if (resultFromNewGame.getString(0).equals("TROPHEE"))
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.trophy_unlocked);
                // Link mode ends the screen here, before the list update and any rescan.
                if (barcode != null) {
                    ((MainActivityHost) activityRef.get()).finish();
                    return;
                }
                // Only for a real row and when keeping added games is off: the added platform is
                // removed from the row. With platforms A and B, adding on A leaves B and the row
                // is updated; once none remain the row is removed through handleRemoveResult, or
                // just updated when animations are off. The return skips the rescan.
                if (position != -1 && !NetworkUtils.keepAddedGames((Context) contextRef.get()) && items.size() > position) {
                    GameItem gi = (GameItem) items.get(position);
                    gi.getPlatforms().remove(item.getAction());
                    if (gi.getPlatforms().isEmpty())
                        if (NetworkUtils.areAnimationsEnabled((Context) contextRef.get())) handleRemoveResult(
                                "OK", position);
                        else
                            updateItem(
                                    false,
                                    position,
                                    item);
                    else
                        updateItem(
                                false,
                                position,
                                item);
                    return;
                }
                // Reached for scans with position -1 or when added games are kept.
                if (scanAgain)
                    scanBarcodeIfPremium();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    public final void onWishlistClicked(GameItem game, int position, View view) {

        handleAddToWishlistFlow(game, position);
    }

    /**
     * Sends the collection-add request for the given item; runs on the background thread.
     *
     * @param newItem   the item to add
     * @param position  adapter position
     * @param scanAgain forwarded flag to restart the scanner
     */
    public final void requestAddGameToCollection(ProductItem newItem, int position, boolean scanAgain) {

        if (AppHelpers.isFragmentGone(this, contextRef)) return;
        // Friends are joined by id with commas, so friends 3 and 9 give 3,9.
        StringBuilder playedWith = new StringBuilder();
        for (int i = 0; i < newItem.getPlayedWith().size(); i++) {
            playedWith.append(((MemberInfo) newItem.getPlayedWith().get(i)).getId());
            if (i < newItem.getPlayedWith().size() - 1)
                playedWith.append(",");
        }
        // Every form value goes into one POST body; free text is URL-encoded, chosenPicture is -1
        // when no site cover was chosen, and barcodeToLink is the screen argument while barcode is
        // the item's own.
        final String result = UrlBuilder.post("https://collection.example/games/",
                "addGame=true" + "&memberId=" + memberId + "&requestFromApp=true" + "&memberPass=" + AppHelpers.getMemberPass(
                        (Context) contextRef.get()) + "&platformId=" + newItem.getAction().getId()
                        + "&gameId=" + newItem.getId() + "&barcode=" + Uri.encode(newItem.getBarcode())
                        + "&statusId=" + newItem.getStatus().getId() + "&support=" + newItem.getHeader().getId()
                        + "&contentId=" + newItem.getContent().getId() + "&goalId=" + newItem.getGoal().getId()
                        + "&regionId=" + newItem.getRegion().getId() + "&duration=" + newItem.getDuration()
                        + "&purchasingDate=" + Uri.encode(newItem.getPurchasingDate())
                        + "&conditionId=" + newItem.getCondition().getId()
                        + "&conditionBoxId=" + newItem.getBoxCondition().getId()
                        + "&conditionManualId=" + newItem.getManualCondition().getId()
                        + "&priorityId=" + newItem.getPriority().getId() + "&copies=" + newItem.getCopies()
                        + "&review=" + Uri.encode(newItem.getReview()) + "&editionId=" + newItem.getEdition().getId()
                        + "&acquisitionLocation=" + Uri.encode(newItem.getAcquisitionLocation())
                        + "&percentageCompleted=" + newItem.getPercentageCompleted()
                        + "&titleToDisplayId=" + newItem.getTitleToDisplayId()
                        + "&rateSelected=" + newItem.getRate() + "&price=" + newItem.getPrice()
                        + "&barcodeToLink=" + Uri.encode(barcode) + "&playedWith=" + playedWith
                        + "&estimatedPrice=" + newItem.getEstimatedPrice()
                        + "&chosenPicture=" + (newItem.getChosenCover() != null ? newItem.getChosenCover().getId() : -1)
                        + "&comment=" + Uri.encode(newItem.getComment()) + "&tags=" + Uri.encode(newItem.getTags())
                        + "&customTitle=" + Uri.encode(newItem.getCustomTitle())
                        + "&uploadedPicture=" + Uri.encode(newItem.getUploadedPicture()));
        mainHandler.post(() -> GameListFragment.this.handleAddGameResponse(position, result, newItem, scanAgain));
    }

    /** Hides the keyboard and dismisses the dialog. */
    public final void hideKeyboardAndDismiss(AlertDialog dialog, View view) {

        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        dialog.dismiss();
    }

    /**
     * Processes the server result of a wishlist-add request and updates
     * the list (or removes the item if no more platforms remain).
     *
     * @param position          adapter position
     * @param result            raw server response
     * @param item the item that was submitted
     */
    public final void handleWishlistAddResponse(int position, String result,
                                                WishlistItem item) {

        if (AppHelpers.isDetached(this, contextRef)) return;
        // Wishlist adds come from a details panel row, and the branch below indexes items at
        // position directly.
        if (items.size() <= position) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        try {
            JSONArray resultFromNewGame = new JSONArray(result);
            // Only OK counts; the second element is stored as the wishlist id and the item is
            // broadcast as GAME_WISHLIST_ADDED.
            if (resultFromNewGame.getString(0).equals("OK")) {
                item.setWishlistId(resultFromNewGame.getInt(1));
                LocalBroadcastManager.getInstance((Context) activityRef.get()).sendBroadcast(new Intent("GAME_WISHLIST_ADDED").putExtra("GAME",
                        item));
                // When added games are not kept, the platform is removed from the row the same way
                // as after a collection add.
                if (!NetworkUtils.keepAddedGames((Context) contextRef.get())) {
                    GameItem gi = (GameItem) items.get(position);
                    gi.getPlatforms().remove(item.getPlatform());
                    if (gi.getPlatforms().isEmpty())
                        if (NetworkUtils.areAnimationsEnabled((Context) contextRef.get())) handleRemoveResult(
                                "OK", position);
                        else
                            updateItem(
                                    false,
                                    position,
                                    item);
                    else
                        updateItem(
                                false,
                                position,
                                item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
        }
    }

    /**
     * Handles the result of a missing-game request and closes the dialog on success.
     *
     * @param result raw server response
     * @param dialog the request dialog
     */
    public final void handleManualGameResponse(String result, AlertDialog dialog) {

        if (AppHelpers.isDetached(this, contextRef)) return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        // Any answer other than null or FATAL_ERROR counts as sent.
        AppHelpers.showToast((Context) contextRef.get(), StringRes.request_sent);
        dialog.dismiss();
    }

    /**
     * Sends the wishlist-add request for the given item; runs on the background thread.
     *
     * @param newItem  the wishlist item to add
     * @param position adapter position
     */
    public final void requestAddWishlistGame(WishlistItem newItem, int position) {

        if (AppHelpers.isDetached(this, contextRef)) return;
        // Wishlist fields go into one POST body; chosenPicture is -1 when no site cover was
        // chosen.
        final String result = UrlBuilder.post("https://collection.example/games/",
                "addGameWishlist=true" + "&memberId=" + memberId + "&requestFromApp=true" + "&memberPass=" + AppHelpers.getMemberPass(
                        (Context) contextRef.get()) + "&platformId=" + newItem.getPlatform().getId() + "&gameId=" + newItem.getId() + "&typeId=" + newItem.getType()
                        .getId() + "&supportId=" + newItem.getSupport().getId() + "&estimatedDate="
                        + Uri.encode(newItem.getEstimatedDate()) + "&priorityId=" + newItem.getPriority().getId() + "&titleToDisplayId="
                        + newItem.getTitleToDisplayId() + "&contentId=" + newItem.getContent().getId() + "&price="
                        + newItem.getPrice() + "&acquisitionId=" + newItem.getAcquisition().getId() + "&regionId=" + newItem.getRegion()
                        .getId() + "&chosenPicture=" + (newItem.getChosenPicture() != null ? newItem.getChosenPicture().getId() : -1) + "&comment="
                        + Uri.encode(newItem.getComment()) + "&uploadedPicture=" + Uri.encode(newItem.getUploadedPicture()));
        mainHandler.post(() -> GameListFragment.this.handleWishlistAddResponse(position, result, newItem));
    }

    /**
     * Sends the missing-game request to the server; runs on the background thread.
     *
     * @param gameNameToDisplay game name
     * @param platformName platform display name
     * @param metaData user comment
     * @param addGameDialog the dialog instance (dismissed on success)
     */
    public final void sendGameNotInDatabaseRequest(String gameNameToDisplay,
                                                   String platformName,
                                                   String metaData,
                                                   AlertDialog addGameDialog) {

        if (AppHelpers.isDetached(this, contextRef)) return;
        // Name, platform and comment are URL-encoded and sent with the member credentials and the
        // app's language code.
        final String result = UrlBuilder.post("https://collection.example/games/",
                "gameNotInBdd=true" + "&gameName=" + Uri.encode(
                        gameNameToDisplay) + "&platformName=" + Uri.encode(platformName) + "&complementaryInformation="
                        + Uri.encode(metaData) + "&memberId=" + AppHelpers.getMemberId(
                        (Context) contextRef.get()) + "&memberPass=" + AppHelpers.getMemberPass(
                        (Context) contextRef.get()) + "&userLanguage=" + getString(
                        StringRes.language_code));
        mainHandler.post(() -> GameListFragment.this.handleManualGameResponse(result, addGameDialog));
    }

    /**
     * Reads the gallery result, decodes the chosen bitmap,
     * shows it in the cover preview and swaps the action buttons.
     *
     * @param result the picker result
     */
    public final void onPictureChosen(ActivityResult result) {

        // Decode the chosen image and preview it
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only an OK result reaches here; a cancelled pick changes nothing.
            final Intent resultIntent = result.getData();
            // The picture is used only while a form is open (pictureView set), the fragment is
            // alive and the result has a content URI.
            if (pictureView != null && !AppHelpers.isFragmentGone(this, contextRef)
                    && activityRef.get() != null && resultIntent != null && resultIntent.getData() != null) {
                try {
                    // Decodes the stream through the activity's content resolver and resizes it
                    // with BitmapUtils.
                    Bitmap bitmap = BitmapUtils.resize(BitmapFactory.decodeStream(
                            ((MainActivityHost) activityRef.get()).getContentResolver()
                                    .openInputStream(resultIntent.getData())));
                    // Stored before the null check, so a failed decode clears any earlier picture
                    // and nothing is uploaded.
                    pickedBitmap = bitmap;
                    if (bitmap == null) {
                        AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                        return;
                    }
                    pictureView.setImageBitmap(bitmap);
                    // Choose gives way to remove when both views still exist.
                    View chooseView = primaryActionText;
                    if (chooseView != null && secondaryActionText != null) {
                        chooseView.setVisibility(View.GONE);
                        secondaryActionText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure opening or decoding the file ends in a generic toast.
                    AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
                }
            }
        }
    }

    /**
     * Hides the keyboard, sends the missing-game request in the background
     * and closes the dialog.
     *
     * @param textGame name field
     * @param textComment comment field
     * @param platformInput platform field
     * @param addGameDialog the dialog to dismiss
     * @param view the tapped button
     */
    public final void submitGameNotInDatabase(TextInputEditText textGame, TextInputEditText textComment,
                                              AutoCompleteTextView platformInput,
                                              AlertDialog addGameDialog, View view) {

        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
        // Empty fields become null. The request runs on the executor while the dialog is dismissed
        // right away.
        String gameName = null;
        if (!Objects.requireNonNull(textGame.getText()).toString().isEmpty())
            gameName = textGame.getText().toString();
        String comment = null;
        if (!Objects.requireNonNull(textComment.getText()).toString().isEmpty())
            comment = textComment.getText().toString();
        String platform = null;
        if (!Objects.requireNonNull(platformInput.getText()).toString().isEmpty())
            platform = platformInput.getText().toString();
        final String finalGameName = gameName;
        final String finalPlatform = platform;
        final String finalComment = comment;
        executor.execute(() -> GameListFragment.this.sendGameNotInDatabaseRequest(finalGameName,
                finalPlatform,
                finalComment,
                addGameDialog));
        addGameDialog.dismiss();
    }

    /**
     * Handles a tap on a speed-dial action: sort, filters or add.
     */
    public final boolean onSpeedDialActionSelected(SpeedDialActionItem item) {

        // Sort, filters, or add; add opens the full manual form for premium members and the
        // missing-game request for others. The method returns false.
        if (item.getId() == ResourceIds.fab_sort)
            showSortDialog();
        else if (item.getId() == ResourceIds.fab_filter)
            refreshFilters();
        else if (item.getId() == ResourceIds.fab_add)
            showAddOptions(NetworkUtils.isPremium((Context) contextRef.get()));
        return false;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        preferences = context.getSharedPreferences(getString(StringRes.preferencesFile),
                Context.MODE_PRIVATE);
        // memberId falls back to -1 when no member id is saved, which the rest of the class reads
        // as no member.
        memberId = preferences.getInt(getString(StringRes.prefMemberId), -1);
        // The launcher is registered during attach, before any picker can be opened, and routes
        // results to onPictureChosen.
        imagePicker = registerLauncher(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPictureChosen((ActivityResult) result));
    }

    /**
     * Closes the manual-add panel and hides the keyboard.
     *
     * @param view the tapped button
     */
    public final void closeAndRefreshView(View view) {

        ((MainActivityHost) activityRef.get()).hideOverlay();
        // The keyboard is hidden after the overlay closes.
        AppHelpers.hideKeyboard((BaseActivity) activityRef.get());
    }

    /**
     * Processes the server result of a barcode-add request.
     *
     * @param addBarcodeResult raw server response
     */
    public final void handleBarcodeAddResponse(String addBarcodeResult) {

        if (AppHelpers.isDetached(this, contextRef)) return;
        // Only OK gets a confirmation; other non-error answers end without a message.
        if (addBarcodeResult == null || addBarcodeResult.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.error_generic);
            return;
        }
        if (addBarcodeResult.equals("OK"))
            AppHelpers.showToast((Context) contextRef.get(), StringRes.barcode_request_sent);
    }

}
