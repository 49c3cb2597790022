package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import norrotro.mygamedb.controller.activity.GameReviewActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;
import norrotro.mygamedb.controller.activity.settings.GamesWishlistSettingsActivity;
import unnamed.AppHelpers;
import unnamed.GameWishlistFragment;
import unnamed.ProductItem;
import unnamed.StringRes;
import unnamed.WishlistItem;

@RunWith(RobolectricTestRunner.class)
public class GameWishlistTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private GameWishlistFragment wishlist;

    /** Alice (member 2) opens "My game wishlist" from the navigation drawer. */
    private void openWishlist() {
        app.logIn(app.backend.store.member(2));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onDrawerItemSelected(((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.navigationView))
                .getMenu().findItem(R.id.drawerGamesWishlist));
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.homeContent) instanceof GameWishlistFragment);
        wishlist = (GameWishlistFragment) home.getSupportFragmentManager().findFragmentById(R.id.homeContent);
        reloaded();
    }

    private void reloaded() {
        AppRule.waitFor(() -> !wishlist.loading && !wishlist.swipeRefresh.isRefreshing());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : wishlist.items) {
            // Rows are WishlistItem; other entries are headers, shown as "[text]".
            names.add(item instanceof WishlistItem ? ((WishlistItem) item).getName() : "[" + item + "]");
        }
        return names;
    }

    /**
     * Only member 2's wishes are searched; returns null once the wish is gone.
     */
    private Store.Wish wish(String game) {
        for (Store.Wish w : app.backend.store.gamesWishlist) {
            if (w.memberId == 2 && app.backend.store.game(w.gameId).name.equals(game)) {
                return w;
            }
        }
        return null;
    }

    private View row(String name) {
        RecyclerView list = home.findViewById(R.id.listRecycler);
        int position = names().indexOf(name);
        list.scrollToPosition(position);
        AppRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    private void openCard(String game) {
        row(game).performClick();
        AppRule.waitFor(() -> home.findViewById(R.id.moveToButton) != null);
    }

    @Test
    public void browseSearchesFiltersAndSorts() {
        openWishlist();
        // Default order for member 2's two wishes.
        assertEquals(List.of("Sky Atlas", "Turbo Lanes"), names());
        wishlist.expandWithQuery("sky");
        reloaded();
        assertEquals(List.of("Sky Atlas"), names());
        wishlist.searchMenuItem.collapseActionView();
        // The full list must return before sorting.
        AppRule.waitFor(() -> names().size() == 2);

        click(R.id.menuGamesWishlist_sort);
        AppRule.waitFor(() -> dialog().isShowing());
        // Sort option 3 reverses the name order.
        clickItem(dialog(), 3);
        reloaded();
        assertEquals(List.of("Turbo Lanes", "Sky Atlas"), names());

        // Comments are set directly in the store; the filtered reload reads them, so exactly one
        // wish matches.
        wish("Sky Atlas").comment = "A gift idea";
        wish("Turbo Lanes").comment = null;
        click(R.id.menuGamesWishlist_filterBy);
        AppRule.waitFor(() -> home.findViewById(R.id.checkbox_filter_with_comment) != null);
        click(R.id.checkbox_filter_with_comment);
        reloaded();
        assertEquals(List.of("Sky Atlas"), names());
    }

    @Test
    public void displayPreferenceGroupsByPlatform() {
        AppHelpers.getPreferences(app.context()).edit()
                .putString(app.context().getString(StringRes.pref_display_mode), "PLATFORM").commit();
        openWishlist();
        // Each platform header precedes its wishes.
        assertEquals(List.of("[Orbit Mini]", "Sky Atlas", "[Vertex Portable]", "Turbo Lanes"), names());
    }

    @Test
    public void summaryShowsTheValueAndReadsNullAsZero() {
        openWishlist();
        shadowOf(home).clickMenuItem(R.id.menu_mycollection_info);
        AppRule.waitFor(() -> home.findViewById(R.id.value_text_view) != null);
        assertEquals("Elements: 2", text(R.id.text_collection_element_info));
        double value = wish("Sky Atlas").price + wish("Turbo Lanes").price;
        assertEquals(String.format("Price: %.2f EUR", value), text(R.id.value_text_view));

        // A price of -1 counts as no price and adds 0, so the total is 0.00 rather than -2.00.
        wish("Sky Atlas").price = -1;
        wish("Turbo Lanes").price = -1;
        // The summary is computed when it opens, so it must be closed and reopened to reflect the
        // new prices.
        home.findViewById(R.id.overlay_close_button).performClick();
        AppRule.waitFor(() -> home.findViewById(R.id.value_text_view) == null);
        shadowOf(home).clickMenuItem(R.id.menu_mycollection_info);
        AppRule.waitFor(() -> home.findViewById(R.id.value_text_view) != null);
        assertEquals("Price: 0.00 EUR", text(R.id.value_text_view));
    }

    @Test
    public void cardShowsTheGameWithItsButtons() {
        openWishlist();
        openCard("Sky Atlas");
        assertEquals("Sky Atlas", text(R.id.game_name));
        // Scoped to the overlay, because the list row has its own status_text.
        assertTrue(((TextView) home.findViewById(R.id.overlay_container).findViewById(R.id.status_text)).getText().toString().startsWith("Priority: "));
        // The row's member count opens MembersActivity for game 9 on its platform.
        row("Sky Atlas").findViewById(R.id.member_count_layout).performClick();
        Intent members = shadowOf(home).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(9, members.getIntExtra("gameId", -1));
        assertEquals("Orbit Mini", members.getStringExtra("platformName"));

        // A review is added for game 9; the card is reopened after a reload so it reflects it.
        Store.Owned owned = app.backend.store.gamesCollection.stream().filter(o -> o.elementId == 9).findFirst().get();
        owned.review = "Worth it";
        home.hideOverlay();
        wishlist.expandWithQuery("sky");
        reloaded();
        // Wait until the old card is gone before opening it again.
        AppRule.waitFor(() -> home.findViewById(R.id.moveToButton) == null);
        openCard("Sky Atlas");
        click(R.id.reviews_button);
        Intent reviews = shadowOf(home).getNextStartedActivity();
        assertEquals(GameReviewActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(9, reviews.getIntExtra("gameId", -1));
    }

    @Test
    public void editSavesTheFormAndTheListShowsIt() {
        openWishlist();
        openCard("Sky Atlas");
        click(R.id.editButton);
        AppRule.waitFor(() -> home.findViewById(R.id.wishlist_expand_item_layout) != null);
        ((TextView) home.findViewById(R.id.amountFieldInput)).setText("44.5");
        ((TextView) home.findViewById(R.id.secondValueFieldInput)).setText("Wait for a sale");
        click(R.id.validateButton);
        AppRule.waitFor(() -> "Wait for a sale".equals(wish("Sky Atlas").comment));
        assertEquals(44.5, wish("Sky Atlas").price, 0.001);
        WishlistItem shown = (WishlistItem) wishlist.items.get(names().indexOf("Sky Atlas"));
        // The shown price is a float, so it is compared with a float delta.
        assertEquals(44.5f, shown.getPrice(), 0.001f);
        assertEquals("Wait for a sale", shown.getComment());
    }

    @Test
    public void editOfAWishTheBackendNoLongerHoldsIsRefused() {
        openWishlist();
        // A long press opens the edit form directly.
        row("Sky Atlas").performLongClick();
        AppRule.waitFor(() -> home.findViewById(R.id.wishlist_expand_item_layout) != null);
        // Removed while the form is open, so saving targets a wish the backend no longer has.
        app.backend.store.gamesWishlist.remove(wish("Sky Atlas"));
        click(R.id.validateButton);
        AppRule.waitFor(() -> AppRule.lastToast() != null);
        assertEquals(app.context().getString(StringRes.error_generic), AppRule.lastToast());
    }

    @Test
    public void deleteAfterConfirmationRemovesTheWish() {
        openWishlist();
        openCard("Turbo Lanes");
        click(R.id.deleteButton);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> names().equals(List.of("Sky Atlas")));
        assertEquals(null, wish("Turbo Lanes"));
    }

    @Test
    public void moveTakesTheWishToTheCollectionAndTellsIt() {
        List<ProductItem> broadcast = new ArrayList<>();
        openWishlist();
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Collects every GAME_ADDED item so the test can check that exactly one is sent.
                broadcast.add((ProductItem) intent.getParcelableExtra("GAME"));
            }
        }, new IntentFilter("GAME_ADDED"));
        Store.Wish sky = wish("Sky Atlas");
        openCard("Sky Atlas");
        click(R.id.moveToButton);
        AppRule.waitFor(() -> names().equals(List.of("Turbo Lanes")));
        assertFalse(app.backend.store.gamesWishlist.contains(sky));
        // The moved wish is appended as the last collection entry.
        Store.Owned moved = app.backend.store.gamesCollection.get(app.backend.store.gamesCollection.size() - 1);
        assertEquals(2, moved.memberId);
        assertEquals(9, moved.elementId);
        assertEquals(sky.platformId, moved.platformId);
        assertEquals(1, broadcast.size());
        // The broadcast item's order is the new store id, and it starts with one copy.
        assertEquals(moved.id, broadcast.get(0).getOrder());
        assertEquals(1, broadcast.get(0).getCopies());
        // the next list from the drawer does not keep the moved wish's card
        assertTrue(home.isOverlayShown());
        home.onDrawerItemSelected(((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.navigationView))
                .getMenu().findItem(R.id.drawerGamesCollection));
        assertFalse(home.isOverlayShown());
    }

    @Test
    public void exportSendsTheChosenFieldsAndOpensTheFile() {
        openWishlist();
        click(R.id.menuGamesWishlist_export);
        AlertDialog fields = dialog();
        // Every field after name is toggled off. Index 9 is then toggled back on, which leaves
        // name and considered_price and needs at least ten fields.
        for (int i = 1; i < fields.getListView().getAdapter().getCount(); i++) {
            clickItem(fields, i);
        }
        clickItem(fields, 9);
        fields.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> dialog() != fields);
        // Format option 1 produces the .xlsx file checked below.
        clickItem(dialog(), 1);
        AppRule.waitFor(() -> !app.backend.store.exports.isEmpty());
        String file = app.backend.store.exports.values().iterator().next();
        assertEquals("name;considered_price", file.split("\n")[0]);
        // Header plus one line for each of the two wishes.
        assertEquals(3, file.split("\n").length);
        AppRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(opened.getDataString().matches(".*/exports/wishlist-2-\\d+\\.xlsx"));
    }

    @Test
    public void settingsChangeTheDisplayAndReloadTheList() {
        openWishlist();
        click(R.id.menuGamesWishlist_settings);
        Intent settingsIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GamesWishlistSettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(GamesWishlistSettingsActivity.class, settingsIntent).setup().get();
        // This option stores "PLATFORM", and the list then starts with a header.
        settings.findViewById(R.id.displayByPlatform).performClick();
        settings.findViewById(R.id.saveSettingsButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(home).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        reloaded();
        assertEquals("PLATFORM", wishlist.displayMode);
        assertEquals("[Orbit Mini]", names().get(0));
        assertEquals(app.context().getString(StringRes.settingsSaved), AppRule.lastToast());
    }
}
