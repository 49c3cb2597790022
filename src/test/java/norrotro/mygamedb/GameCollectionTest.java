package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import billing.PlayBilling;
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.GameReviewActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.GamesCollectionSettingsActivity;
import unnamed.AppHelpers;
import unnamed.GameCollectionFragment;
import unnamed.ProductItem;
import unnamed.PremiumUtils;
import unnamed.ResourceIds;
import unnamed.StringRes;

@RunWith(RobolectricTestRunner.class)
public class GameCollectionTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private GameCollectionFragment collection;

    @After
    public void unpaid() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, false);
    }

    /** Alice (member 2) opens "My game collection" from the navigation drawer. */
    private void openCollection() {
        app.logIn(app.backend.store.member(2));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onDrawerItemSelected(((com.google.android.material.navigation.NavigationView) home.findViewById(ResourceIds.navigationView))
                .getMenu().findItem(ResourceIds.drawerGamesCollection));
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof GameCollectionFragment);
        collection = (GameCollectionFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        reloaded();
    }

    private void reloaded() {
        AppRule.waitFor(() -> !collection.loading && !collection.swipeRefresh.isRefreshing());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : collection.items) {
            names.add(item instanceof ProductItem ? ((ProductItem) item).getName() : "[" + item + "]");
        }
        return names;
    }

    private List<Store.Owned> owned(int memberId) {
        List<Store.Owned> owned = new ArrayList<>();
        for (Store.Owned o : app.backend.store.gamesCollection) {
            if (o.memberId == memberId) {
                owned.add(o);
            }
        }
        return owned;
    }

    private Store.Owned entry(String game) {
        for (Store.Owned o : owned(2)) {
            if (app.backend.store.game(o.elementId).name.equals(game)) {
                return o;
            }
        }
        return null;
    }

    private void tapRow(String name, boolean longPress) {
        RecyclerView list = home.findViewById(ResourceIds.listRecycler);
        int position = names().indexOf(name);
        list.scrollToPosition(position);
        AppRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) {
            row.performLongClick();
        } else {
            row.performClick();
        }
        AppRule.waitFor(() -> true);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        AppRule.waitFor(() -> true);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickItem(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void openDetails(String game) {
        tapRow(game, false);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.deleteGameButton) != null);
    }

    @Test
    public void browseSearchesAndAddsTheGamesAddedFromTheCatalogue() {
        openCollection();
        assertEquals(owned(2).size(), collection.totalElements);
        assertEquals("My game collection", home.getTitle().toString());
        collection.expandWithQuery("pixel");
        reloaded();
        assertEquals(List.of("Pixel Quest"), names());

        ProductItem added = (ProductItem) collection.items.get(0);
        collection.searchMenuItem.collapseActionView();
        AppRule.waitFor(() -> collection.items.size() == owned(2).size());
        int before = collection.items.size();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("GAME_ADDED").putExtra("GAME", added));
        AppRule.waitFor(() -> collection.items.size() == before + 1);
        assertEquals(added, collection.items.get(0));
    }

    @Test
    public void filtersAndSortShapeTheList() {
        openCollection();
        click(ResourceIds.actionFilter);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.with_comment_checkbox) != null);
        assertEquals("Elements: " + owned(2).size(), text(ResourceIds.elements_total_text));
        click(ResourceIds.with_comment_checkbox);
        reloaded();
        long commented = owned(2).stream().filter(o -> o.comment != null).count();
        assertTrue(commented > 0 && commented < owned(2).size());
        assertEquals(commented, collection.totalElements);

        AppRule.waitFor(() -> home.findViewById(ResourceIds.with_comment_checkbox) == null);
        click(ResourceIds.actionFilter);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.platform_filter_button) != null);
        click(ResourceIds.platform_filter_button);
        AlertDialog platforms = dialog();
        assertTrue(platforms.getListView().getAdapter().getItem(0).toString().matches(".+ \\(\\d+\\)"));
        clickItem(platforms, 0);
        assertEquals("1", text(ResourceIds.platform_filter_text));
        platforms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        reloaded();
        String platform = platforms.getListView().getAdapter().getItem(0).toString().replaceAll(" \\(\\d+\\)$", "");
        for (Object item : collection.items) {
            assertEquals(platform, ((ProductItem) item).getAction().getName());
            assertTrue(((ProductItem) item).getComment() != null);
        }

        AppRule.waitFor(() -> home.findViewById(ResourceIds.with_comment_checkbox) == null);
        click(ResourceIds.actionFilter);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.with_comment_checkbox) != null);
        click(ResourceIds.with_comment_checkbox);
        reloaded();
        click(ResourceIds.actionSort);
        AppRule.waitFor(() -> dialog().isShowing());
        clickItem(dialog(), 3);
        reloaded();
        List<String> zToA = new ArrayList<>(names());
        zToA.sort(java.util.Comparator.reverseOrder());
        assertEquals(zToA, names());
    }

    @Test
    public void displayPreferenceGroupsTheWholeListByPlatform() {
        AppHelpers.getPreferences(app.context()).edit()
                .putString(app.context().getString(StringRes.pref_collection_display), "PLATFORM").commit();
        openCollection();
        assertTrue(collection.buildSearchUrl().contains("&limit=-1"));
        String header = null;
        for (Object item : collection.items) {
            if (item instanceof String) {
                header = (String) item;
            } else {
                assertEquals(header, ((ProductItem) item).getAction().getName());
            }
        }
        assertTrue(collection.items.get(0) instanceof String);
    }

    @Test
    public void summaryShowsTheCountsAndOpensTheLinks() {
        openCollection();
        shadowOf(home).clickMenuItem(ResourceIds.action_collection_information);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.open_statistics_button) != null);
        assertEquals("Elements: " + owned(2).size(), text(ResourceIds.elements_count_text));
        double value = owned(2).stream().mapToDouble(o -> o.price).sum();
        assertEquals(String.format("Value: %.2f EUR", value), text(ResourceIds.collection_value_text));
        click(ResourceIds.open_statistics_button);
        Intent statistics = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, statistics.getAction());
        assertEquals("https://collection.example/games-collection/statistics/2", statistics.getDataString());
        click(ResourceIds.open_collection_button);
        assertEquals("https://collection.example/games-collection/alice", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void scanningIsForPremiumMembersAndSearchesTheBarcode() {
        openCollection();
        shadowOf(home).clickMenuItem(ResourceIds.action_cover_image);
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        entry("Volcano Run").barcode = "3000000000099";
        shadowOf(home).clickMenuItem(ResourceIds.action_cover_image);
        AppRule.waitFor(() -> dialog() != null && dialog().isShowing());
        AlertDialog scanner = dialog();
        ((TextView) findEditText(scanner.getWindow().getDecorView())).setText("3000000000099");
        scanner.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> names().equals(List.of("Volcano Run")));
    }

    private static View findEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void detailsShowTheEntryWithItsButtons() {
        openCollection();
        openDetails("Pixel Quest");
        assertEquals("Pixel Quest", text(ResourceIds.detail_name));
        assertEquals("Orbit", text(ResourceIds.detail_platform));
        assertEquals("Save files (1)", text(ResourceIds.savesButton));
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.editGameButton).getVisibility());
    }

    @Test
    public void editSendsTheFormAndTheListShowsIt() {
        openCollection();
        openDetails("Pixel Quest");
        click(ResourceIds.editGameButton);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.formFields) != null);
        // not premium: no cover choice, an offer instead
        assertEquals(View.GONE, home.findViewById(ResourceIds.coverList).getVisibility());
        click(ResourceIds.premiumButton);
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppRule.waitFor(() -> home.findViewById(ResourceIds.formFields) == null);

        openDetails("Pixel Quest");
        click(ResourceIds.editGameButton);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.formFields) != null);
        ((TextView) home.findViewById(ResourceIds.firstValueFieldInput)).setText("Kept in a drawer & safe");
        ((TextView) home.findViewById(ResourceIds.helpTextFieldInput)).setText("Loved it");
        ((TextView) home.findViewById(ResourceIds.numberFieldInput)).setText("3");
        click(ResourceIds.validateButton);
        Store.Owned pixel = entry("Pixel Quest");
        // the stand-in stores the fields one after the other on its own thread
        AppRule.waitFor(() -> "Kept in a drawer & safe".equals(pixel.comment));
        assertEquals("Loved it", pixel.review);
        assertEquals(3, pixel.copies);
        ProductItem shown = (ProductItem) collection.items.get(names().indexOf("Pixel Quest"));
        assertEquals("Kept in a drawer & safe", shown.getComment());
        assertEquals(3, shown.getCopies());

        // the game's reviews now hold it
        Activity reviews = Robolectric.buildActivity(GameReviewActivity.class,
                new Intent().putExtra("gameId", 2).putExtra("gameName", "Pixel Quest")).setup().get();
        LinearLayout list = reviews.findViewById(ResourceIds.reviewsList);
        AppRule.waitFor(() -> list.getChildCount() > 0);
        boolean found = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            found |= ((TextView) list.getChildAt(i)).getText().toString().startsWith("alice, rated ")
                    && ((TextView) list.getChildAt(i)).getText().toString().endsWith("\nLoved it");
        }
        assertTrue(found);
    }

    /** The backend answers the save only once the member has opened another game's form. */
    @Test
    public void aSaveAnsweredAfterTheNextFormOpensLeavesThatFormWorking() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        openCollection();
        int pixel = names().indexOf("Pixel Quest");
        int other = pixel == 0 ? 1 : 0;
        ProductItem otherGame = (ProductItem) collection.items.get(other);
        collection.openGameEditor(otherGame, other);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.formFields) != null && text(ResourceIds.gameName).equals(otherGame.getName()));
        collection.openGameEditor((ProductItem) collection.items.get(pixel), pixel);
        AppRule.waitFor(() -> text(ResourceIds.gameName).equals("Pixel Quest"));
        synchronized (app.backend.store) {
            ((TextView) home.findViewById(ResourceIds.numberFieldInput)).setText("3");
            click(ResourceIds.validateButton);
            collection.openGameEditor(otherGame, other);
        }
        AppRule.waitFor(() -> ((ProductItem) collection.items.get(names().indexOf("Pixel Quest"))).getCopies() == 3);
        click(ResourceIds.removePictureButton);
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.addPictureButton).getVisibility());
    }

    @Test
    public void editOfAnEntryTheBackendNoLongerHoldsIsRefused() {
        openCollection();
        openDetails("Pixel Quest");
        click(ResourceIds.editGameButton);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.formFields) != null);
        app.backend.store.gamesCollection.remove(entry("Pixel Quest"));
        click(ResourceIds.validateButton);
        AppRule.waitFor(() -> AppRule.lastToast() != null);
        assertEquals(app.context().getString(StringRes.error_generic), AppRule.lastToast());
    }

    @Test
    public void reviewsSayWhenAGameHasNone() {
        app.backend.store.gamesCollection.removeIf(o -> o.elementId == 30);
        Activity reviews = Robolectric.buildActivity(GameReviewActivity.class,
                new Intent().putExtra("gameId", 30).putExtra("gameName", "Kingdom Cards")).setup().get();
        AppRule.waitFor(() -> reviews.findViewById(ResourceIds.noReviewsText).getVisibility() == View.VISIBLE);
        assertEquals("Kingdom Cards", reviews.getTitle().toString());
    }

    @Test
    public void deleteAfterConfirmationRemovesTheEntry() {
        openCollection();
        int before = collection.items.size();
        openDetails("Pixel Quest");
        click(ResourceIds.deleteGameButton);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> collection.items.size() == before - 1);
        assertFalse(names().contains("Pixel Quest"));
        assertNull(entry("Pixel Quest"));
    }

    @Test
    public void saveFilesAreListedUploadedEditedAndDeleted() {
        openCollection();
        openDetails("Pixel Quest");
        click(ResourceIds.savesButton);
        AlertDialog saves = dialog();
        assertEquals("pixel-quest.max", ((TextView) saves.findViewById(ResourceIds.saveFileName)).getText().toString());
        saves.findViewById(ResourceIds.downloadSaveButton).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("/saves/pixel-quest.max"));

        // a file the platform does not take is refused, a .max one is sent
        saves.findViewById(ResourceIds.addButton).performClick();
        AlertDialog upload = dialog();
        assertTrue(((TextView) upload.findViewById(ResourceIds.uploadDescription)).getText().toString().endsWith(".max"));
        pickFile(upload, "notes.txt");
        assertEquals(app.context().getString(StringRes.unsupportedFile), AppRule.lastToast());
        assertFalse(upload.findViewById(ResourceIds.addButton).isEnabled());
        pickFile(upload, "level-9.max");
        assertTrue(upload.findViewById(ResourceIds.addButton).isEnabled());
        ((TextView) upload.findViewById(ResourceIds.commentInput)).setText("Level 9");
        upload.findViewById(ResourceIds.addButton).performClick();
        AppRule.waitFor(() -> dialog() != upload && dialog().findViewById(ResourceIds.savesContainer) != null
                && ((ViewGroup) dialog().findViewById(ResourceIds.savesContainer)).getChildCount() == 2);
        Store.Owned pixel = entry("Pixel Quest");
        assertEquals(2, countSaves(pixel));

        // edit the comment of the first save, then delete it
        dialog().findViewById(ResourceIds.validateButton).performClick();
        AlertDialog edit = dialog();
        ((TextView) edit.findViewById(ResourceIds.commentInput)).setText("Final boss");
        edit.findViewById(ResourceIds.validateButton).performClick();
        AppRule.waitFor(() -> dialog() != edit);
        assertEquals("Final boss", ((TextView) dialog().findViewById(ResourceIds.saveComment)).getText().toString());
        dialog().findViewById(ResourceIds.deleteButton).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> countSaves(pixel) == 1);
    }

    private int countSaves(Store.Owned entry) {
        String url = "https://service.example/games-collection/?getSaves=true&gameCollectionId=" + entry.id
                + "&memberId=2&memberPass=alice-pass";
        String saves = unnamed.UrlBuilder.fetch(url);
        return saves.split("\"file_name\"").length - 1;
    }

    /** The member picks a file in the file chooser. */
    private void pickFile(AlertDialog upload, String name) {
        upload.findViewById(ResourceIds.browseButton).performClick();
        Uri file = Uri.parse("file:///sdcard/" + name);
        shadowOf(home.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(new byte[64]));
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        AppRule.waitFor(() -> true);
    }

    @Test
    public void exportSendsTheChosenFieldsAndOpensTheFile() {
        openCollection();
        owned(2).get(0).editionId = 2;
        click(ResourceIds.actionFilter);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.edition_filter_button) != null);
        click(ResourceIds.edition_filter_button);
        AlertDialog editions = dialog();
        clickItem(editions, 0);
        editions.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        reloaded();
        int shown = collection.totalElements;
        assertTrue(shown > 0 && shown < owned(2).size());
        click(ResourceIds.actionExport);
        AlertDialog fields = dialog();
        ListView list = fields.getListView();
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            clickItem(fields, i);
        }
        fields.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> dialog() != fields);
        clickItem(dialog(), 0);
        AppRule.waitFor(() -> !app.backend.store.exports.isEmpty());
        assertEquals(app.context().getString(StringRes.export_started), AppRule.lastToast());
        String file = app.backend.store.exports.values().iterator().next();
        assertTrue(file.startsWith("name;date\n"));
        assertEquals(shown + 1, file.split("\n").length);
        AppRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertTrue(opened.getDataString().contains("/exports/collection-2-"));
        assertTrue(opened.getDataString().endsWith(".csv"));
    }

    @Test
    public void settingsChangeTheDisplayAndReloadTheList() {
        openCollection();
        click(ResourceIds.actionSettings);
        Intent settingsIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GamesCollectionSettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(GamesCollectionSettingsActivity.class, settingsIntent).setup().get();
        settings.findViewById(ResourceIds.displayBySupport).performClick();
        settings.findViewById(ResourceIds.saveSettingsButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(home).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        reloaded();
        assertEquals("SUPPORT", collection.displayMode);
        assertTrue(collection.items.get(0) instanceof String);
        assertEquals(app.context().getString(StringRes.settingsSaved), AppRule.lastToast());
    }
}
