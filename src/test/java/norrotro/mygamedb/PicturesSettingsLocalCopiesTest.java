package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.ListPreference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import backend.Gallery;
import billing.PlayBilling;
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.gallery.GalleryAddActivity;
import norrotro.mygamedb.controller.activity.local_collection.SaveCollectionLocallyActivity;
import unnamed.Accessory;
import unnamed.BaseCollectionFragment;
import unnamed.BaseItem;
import unnamed.NetworkUtils;
import unnamed.PictureGalleryFragment;
import unnamed.PictureItem;
import unnamed.PremiumUtils;
import unnamed.ProductItem;
import unnamed.ResourceIds;
import unnamed.SettingsFragment;
import unnamed.StringRes;
import unnamed.WishlistItem;

/**
 * Robolectric tests for the member's picture gallery, the settings screen and the collections
 * saved on the device. Each test runs against the backend held by AppRule.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesSettingsLocalCopiesTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;

    /**
     * Some tests buy premium, and the flag would otherwise carry into later tests. It is reset
     * after every test, even one that failed after setting it.
     */
    @After
    public void unpaid() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, false);
    }

    /** The home screen, then the drawer entry. */
    private <T> T openDrawerEntry(int itemId) {
        // A fresh HomeActivity is built on each call and replaces `home`. Views found through
        // `home` afterwards belong to this latest screen.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(ResourceIds.navigationView)).getMenu().performIdentifierAction(itemId, 0);
        // The condition is always true. The call is only there for the queued work waitFor lets
        // run before the fragment is read.
        AppRule.waitFor(() -> true);
        // Unchecked cast: the caller's variable picks T. A fragment of another type fails with
        // ClassCastException where the result is assigned.
        return (T) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
    }

    private PictureGalleryFragment openGallery() {
        // Member 2 is the one whose pictures the tests check. picturesOf(2) relies on the same id.
        app.logIn(app.backend.store.member(2));
        PictureGalleryFragment gallery = openDrawerEntry(ResourceIds.drawerGallery);
        // The gallery loads asynchronously. Rows are read only once loading has ended and at least
        // one row exists.
        AppRule.waitFor(() -> !gallery.loading && !gallery.items.isEmpty());
        return gallery;
    }

    private void tapRow(PictureGalleryFragment gallery, int position) {
        // A detail panel left open by an earlier tap would cover the list, so back closes it
        // first.
        if (home.isOverlayShown()) {
            home.getOnBackPressedDispatcher().onBackPressed();
            AppRule.waitFor(() -> true);
        }
        RecyclerView list = gallery.getView().findViewById(ResourceIds.listRecycler);
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out. The position
        // must be visible, as rows 0 to 2 of three are here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRule.waitFor(() -> true);
    }

    /**
     * Reads the store directly, in store order. The tests assume indexes 0 to 2 match the gallery
     * rows.
     */
    private List<Gallery.Picture> picturesOf(int memberId) {
        List<Gallery.Picture> pictures = new ArrayList<>();
        for (Gallery.Picture picture : app.backend.store.gallery) {
            if (picture.memberId == memberId) {
                pictures.add(picture);
            }
        }
        return pictures;
    }

    private String panelComment() {
        return ((TextView) home.findViewById(ResourceIds.pictureComment)).getText().toString();
    }

    private void editComment(String comment) {
        home.findViewById(ResourceIds.editPictureButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(ResourceIds.commentInput)).setText(comment);
        dialog.findViewById(ResourceIds.saveButton).performClick();
    }

    @Test
    public void galleryShowsEditsAndDeletesTheMembersPictures() {
        PictureGalleryFragment gallery = openGallery();
        assertEquals(3, gallery.items.size());
        assertEquals("My pictures", home.getTitle().toString());

        tapRow(gallery, 0);
        assertEquals("Comment: Picture 1 of alice", panelComment());
        editComment("Sunset");
        // The save reaches the store asynchronously, so the test waits on the store before
        // checking the row.
        AppRule.waitFor(() -> "Sunset".equals(picturesOf(2).get(0).comment));
        assertEquals("Sunset", ((PictureItem) gallery.items.get(0)).getComment());

        tapRow(gallery, 0);
        assertEquals("Comment: Sunset", panelComment());
        home.findViewById(ResourceIds.deletePictureButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Member 2 starts with three pictures, so two remain after the delete.
        AppRule.waitFor(() -> gallery.items.size() == 2);
        assertEquals(2, picturesOf(2).size());
    }

    @Test
    public void anEmptyCommentIsSentAsNullAndShownAsNoComment() {
        PictureGalleryFragment gallery = openGallery();
        tapRow(gallery, 2);
        editComment("");
        // An empty text must reach the store as null, not as "".
        AppRule.waitFor(() -> picturesOf(2).get(2).comment == null);
        assertNull(((PictureItem) gallery.items.get(2)).getComment());
        tapRow(gallery, 2);
        assertEquals("No comment", panelComment());
    }

    @Test
    public void addingAPictureIsPremium() {
        PictureGalleryFragment gallery = openGallery();
        home.findViewById(ResourceIds.addButton).performClick();
        // Without premium the add button leads to BecomePremiumActivity instead of the add screen.
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        home.findViewById(ResourceIds.addButton).performClick();
        Intent addIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryAddActivity.class.getName(), addIntent.getComponent().getClassName());

        // The add screen is built from the intent home sent, as the system would start it.
        GalleryAddActivity add = Robolectric.buildActivity(GalleryAddActivity.class, addIntent).setup().get();
        add.findViewById(ResourceIds.galleryChooseButton).performClick();
        Intent chooser = shadowOf(add).getNextStartedActivity();
        Uri uri = Uri.parse("content://pictures/beach.png");
        // The content resolver serves these PNG bytes when the screen opens the chosen uri.
        shadowOf(add.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        // Stands for the picker returning the chosen picture.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        ((TextView) add.findViewById(ResourceIds.galleryAddComment)).setText("At the beach");
        add.findViewById(ResourceIds.galleryUploadButton).performClick();
        AppRule.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new picture comes after the member's three, at index 3.
        assertEquals("At the beach", picturesOf(2).get(3).comment);

        // Only the OK result handed back to home makes the gallery reload, from 3 to 4 rows.
        shadowOf(home).receiveResult(addIntent, Activity.RESULT_OK, null);
        AppRule.waitFor(() -> !gallery.loading && gallery.items.size() == 4);
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    @Test
    public void settingsShowTheirDefaultsAndStoreChanges() {
        SettingsFragment settings = openDrawerEntry(ResourceIds.drawerSettings);
        TwoStatePreference animations = settings.findPreference(home.getString(StringRes.pref_animations_enabled));
        TwoStatePreference debug = settings.findPreference(home.getString(StringRes.pref_debug_mode));
        ListPreference grouping = settings.findPreference(home.getString(StringRes.pref_custom_path));
        assertTrue(animations.isChecked());
        assertFalse(debug.isChecked());
        assertEquals("Default", settings.findPreference(home.getString(StringRes.pref_theme)).getSummary().toString());
        assertEquals("No groups", grouping.getSummary().toString());
        // hasChanges compares with the values at opening. Toggling twice brings it back to false
        // instead of counting clicks.
        assertFalse(settings.hasChanges());

        animations.performClick();
        assertFalse(NetworkUtils.areAnimationsEnabled(home));
        assertTrue(settings.hasChanges());
        animations.performClick();
        assertFalse(settings.hasChanges());

        // what the list's dialog does with the chosen entry
        if (grouping.callChangeListener("By platform")) {
            grouping.setValue("By platform");
        }
        // The stored value is the entry value "PLATFORM", while the summary shows the label "By
        // platform".
        assertEquals("PLATFORM", NetworkUtils.getPreference(home, StringRes.pref_custom_path, null));
        assertTrue(settings.hasChanges());

        // Reopening builds a new screen. It must read the stored value back and start without
        // changes.
        SettingsFragment reopened = openDrawerEntry(ResourceIds.drawerSettings);
        ListPreference regrouped = reopened.findPreference(home.getString(StringRes.pref_custom_path));
        assertEquals("By platform", regrouped.getSummary().toString());
        assertEquals("By platform", regrouped.getValue());
        assertFalse(reopened.hasChanges());
    }

    private static int savedElements(Activity activity, String fileName) throws Exception {
        File file = new File(activity.getFilesDir(), fileName);
        // Each file holds one JSON array, and its length is the number of saved entries. A missing
        // file throws.
        return new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).length();
    }

    @Test
    public void localCopiesAreSavedForAPaidMember() throws Exception {
        app.logIn(app.backend.store.member(2));
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        SaveCollectionLocallyActivity local = Robolectric.buildActivity(SaveCollectionLocallyActivity.class).setup().get();
        local.findViewById(ResourceIds.localSaveButton).performClick();
        // The save button is disabled while saving, so its enabled state marks the end.
        AppRule.waitFor(() -> local.findViewById(ResourceIds.localSaveButton).isEnabled());
        assertEquals("Your collections are saved on this device.",
                ((TextView) local.findViewById(ResourceIds.localStatus)).getText().toString());
        // count() is a long and savedElements an int, so the assertion compares them as longs.
        assertEquals(app.backend.store.gamesCollection.stream().filter(o -> o.memberId == 2).count(),
                savedElements(local, "games_collection.json"));
        assertEquals(app.backend.store.gamesWishlist.stream().filter(w -> w.memberId == 2).count(),
                savedElements(local, "games_wishlist.json"));
        assertEquals(app.backend.store.accessoriesCollection.stream().filter(o -> o.memberId == 2).count(),
                savedElements(local, "accessories_collection.json"));

        // With the backend stopped, everything shown below can only come from the saved files.
        app.backend.stop();
        BaseCollectionFragment games = showCopy(local, ResourceIds.localGamesCollection);
        assertEquals(savedElements(local, "games_collection.json"), games.items.size());
        ((RecyclerView) games.getView().findViewById(ResourceIds.listRecycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRule.waitFor(() -> true);
        assertEquals(((ProductItem) games.items.get(0)).getName(), ((TextView) local.findViewById(ResourceIds.detail_name)).getText().toString());
        // Only "Shadow Weaver" may remain for a query that differs in case and accents.
        assertEquals(List.of("Shadow Weaver"), search(local, games, "ORITE ombrés", item -> ((BaseItem) item).getName()));
        local.getOnBackPressedDispatcher().onBackPressed();
        AppRule.waitFor(() -> !local.isOverlayShown());

        BaseCollectionFragment wishlist = showCopy(local, ResourceIds.localGamesWishlist);
        assertEquals(savedElements(local, "games_wishlist.json"), wishlist.items.size());
        ((RecyclerView) wishlist.getView().findViewById(ResourceIds.listRecycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRule.waitFor(() -> true);
        String wished = ((WishlistItem) wishlist.items.get(0)).getName();
        assertEquals(wished, ((TextView) local.findViewById(ResourceIds.game_name)).getText().toString());
        // The name upper-cased still finds the one entry, so search ignores case.
        assertEquals(List.of(wished), search(local, wishlist, wished.toUpperCase(), item -> ((BaseItem) item).getName()));

        BaseCollectionFragment accessories = showCopy(local, ResourceIds.localAccessories);
        assertEquals(savedElements(local, "accessories_collection.json"), accessories.items.size());
        // "LIGHT gún" finds "Vertex Light Gun": case and accents are ignored.
        assertEquals(List.of("Vertex Light Gun"), search(local, accessories, "LIGHT gún", item -> ((Accessory) item).getName()));
        // A query with no match leaves an empty list, not an error.
        assertEquals(List.of(), search(local, accessories, "wheel", item -> ((Accessory) item).getName()));
    }

    private static BaseCollectionFragment showCopy(SaveCollectionLocallyActivity local, int buttonId) {
        local.findViewById(buttonId).performClick();
        AppRule.waitFor(() -> true);
        return (BaseCollectionFragment) local.getSupportFragmentManager().findFragmentById(ResourceIds.localContent);
    }

    /** The names the list keeps for the query typed in its search field. */
    private static List<String> search(SaveCollectionLocallyActivity local, BaseCollectionFragment copy, String query,
                                       Function<Object, String> name) {
        ((SearchView) shadowOf(local).getOptionsMenu().findItem(copy.searchItemId).getActionView()).setQuery(query, true);
        // items is read right after the query with no wait, so filtering must already be applied
        // when setQuery returns.
        List<String> names = new ArrayList<>();
        for (Object item : copy.items) {
            names.add(name.apply(item));
        }
        return names;
    }
}
