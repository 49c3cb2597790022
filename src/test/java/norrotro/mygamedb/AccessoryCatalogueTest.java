package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.StatisticsActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;
import unnamed.Accessory;
import unnamed.AccessoryItem;
import unnamed.AccessoryListFragment;
import unnamed.ResourceIds;
import unnamed.WishlistAccessory;

@RunWith(RobolectricTestRunner.class)
public class AccessoryCatalogueTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private AccessoryListFragment catalogue;

    /** Opens the catalogue from the navigation drawer, as the member does. */
    private void openCatalogue() {
        // setup() takes the activity through create, start and resume, so the navigation drawer
        // exists before it is used.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(ResourceIds.navigationView)).getMenu()
                .performIdentifierAction(ResourceIds.drawerAccessoriesCatalogue, 0);
        // The fragment is swapped in after the menu action, not during it, so the test waits for
        // it.
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof AccessoryListFragment);
        catalogue = (AccessoryListFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        // This waits until the first page has loaded, so items is not empty when the tests start
        // reading it.
        AppRule.waitFor(() -> !catalogue.loading && !catalogue.items.isEmpty());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : catalogue.items) {
            names.add(((AccessoryItem) item).getName());
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = home.findViewById(ResourceIds.listRecycler);
        // The name must already be among the loaded items. Otherwise the position is -1 and no
        // view holder is ever found.
        int position = names().indexOf(name);
        // RecyclerView only binds rows that are on screen, so the row is scrolled to before its
        // view holder is looked up.
        list.scrollToPosition(position);
        AppRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        AppRule.waitFor(() -> true);
    }

    private void type(int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickItem(AlertDialog dialog, String label) {
        ListView list = dialog.getListView();
        int position = 0;
        // Labels match by prefix and the first match wins. If nothing matches, the loop runs past
        // the adapter's end and throws.
        while (!list.getAdapter().getItem(position).toString().startsWith(label)) {
            position++;
        }
        // The position is passed both as the position and as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the list to show these names: a reload may start a moment after the tap. */
    private void showsNames(List<String> expected) {
        AppRule.waitFor(() -> !catalogue.loading && expected.equals(names()));
    }

    private void reloaded() {
        AppRule.waitFor(() -> !catalogue.loading);
    }

    /** Collects the broadcasts of that action the app sends. */
    private List<Intent> broadcasts(String action) {
        List<Intent> received = new ArrayList<>();
        // The receiver is registered at once and never unregistered. The returned list fills as
        // broadcasts arrive, so call this before the step that sends them.
        LocalBroadcastManager.getInstance(app.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    @Test
    public void browseSearchesFiltersSortsAndPages() {
        openCatalogue();
        // The fixture store holds 8 accessories.
        assertEquals(8, catalogue.totalElements);
        // Passing false only sets the text, so only the suggestions update. Three accessories
        // match "vert".
        catalogue.searchView.setQuery("vert", false);
        ViewGroup suggestions = home.findViewById(ResourceIds.auto_completion_list);
        AppRule.waitFor(() -> suggestions.getChildCount() == 3);
        assertEquals("Vertex Headset", ((TextView) suggestions.getChildAt(0).findViewById(ResourceIds.suggestion_text)).getText().toString());
        catalogue.expandWithQuery("vertex");
        showsNames(List.of("Vertex Headset", "Vertex Light Gun", "Vertex Wheel"));
        // Collapsing the search clears the query, and the full list loads again.
        catalogue.searchMenuItem.collapseActionView();
        reloaded();

        click(ResourceIds.O1);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.U) != null);
        assertEquals("Accessories: 8", ((TextView) home.findViewById(ResourceIds.e2)).getText().toString());
        click(ResourceIds.U);
        clickItem(dialog(), "Nova Corp");
        assertEquals("1", ((TextView) home.findViewById(ResourceIds.Z1)).getText().toString());
        // Closing the filter dialog with the negative button still applies the chosen constructor,
        // as the next line shows.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        showsNames(List.of("Nova Memory Card", "Nova Pad", "Pocket Nova Link Cable"));

        click(ResourceIds.S1);
        clickItem(dialog(), "Release date (descending)");
        showsNames(List.of("Pocket Nova Link Cable", "Nova Memory Card", "Nova Pad"));

        // A limit of 2 splits the 3 results into two pages. The loop scrolls to the last row,
        // which loads the next page, until all 3 are present in the same sorted order.
        catalogue.limit = 2;
        catalogue.onRefresh();
        RecyclerView list = home.findViewById(ResourceIds.listRecycler);
        AppRule.waitFor(() -> {
            // The test only scrolls while nothing is loading, so a page already being fetched is
            // not requested again.
            if (!catalogue.loading && catalogue.items.size() < 3) {
                list.scrollToPosition(catalogue.items.size() - 1);
            }
            return catalogue.items.size() == 3;
        });
        assertEquals(List.of("Pocket Nova Link Cable", "Nova Memory Card", "Nova Pad"), names());
    }

    @Test
    public void statisticsAndDetailsDescribeTheCatalogue() {
        openCatalogue();
        shadowOf(home).clickMenuItem(ResourceIds.ha);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.X8) != null);
        Store store = app.backend.store;
        assertEquals("Accessories: 8", ((TextView) home.findViewById(ResourceIds.W8)).getText().toString());
        // The expected count comes from the store, so it follows changes to the fixture.
        assertEquals("Accessories in the members' collections: " + store.accessoriesCollection.size(),
                ((TextView) home.findViewById(ResourceIds.c9)).getText().toString());
        click(ResourceIds.overlay_close_button);

        row("Vertex Wheel").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.C8) != null);
        assertEquals("Vertex Wheel", ((TextView) home.findViewById(ResourceIds.R8)).getText().toString());
        assertEquals("Constructor: Vertex Industries", ((TextView) home.findViewById(ResourceIds.C8)).getText().toString());
        assertEquals("Category: Steering wheel", ((TextView) home.findViewById(ResourceIds.v8)).getText().toString());
        // a guest is asked to log in and kept from adding, the long press included
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.C3).getVisibility());
        assertEquals(View.GONE, home.findViewById(ResourceIds.B3).getVisibility());
        click(ResourceIds.overlay_close_button);
        row("Nova Pad").performLongClick();
        AppRule.waitFor(() -> true);
        assertNull(home.findViewById(ResourceIds.A2));
    }

    @Test
    public void addToCollectionStoresTheEntryAndTellsTheCollection() {
        Store.Member chloe = app.backend.store.member(4);
        app.logIn(chloe);
        List<Intent> added = broadcasts("ACCESSORY_ADDED");
        openCatalogue();
        row("Vertex Headset").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.p8) != null);
        click(ResourceIds.p8);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.A2) != null);
        // the picture is for premium members: the others are offered the purchase
        assertEquals(View.GONE, home.findViewById(ResourceIds.E7).getVisibility());
        type(ResourceIds.numberFieldInput, "2");
        type(ResourceIds.amountFieldInput, "35.5");
        type(ResourceIds.secondValueFieldInput, "Boxed");
        click(ResourceIds.E);
        AppRule.waitFor(() -> !added.isEmpty());
        // The new entry is the last one in the store's collection list.
        Store.Owned entry = app.backend.store.accessoriesCollection.get(app.backend.store.accessoriesCollection.size() - 1);
        assertEquals(chloe.id, entry.memberId);
        // Vertex Headset has id 8 in the fixture.
        assertEquals(8, entry.elementId);
        assertEquals(2, entry.copies);
        assertEquals(35.5, entry.price, 0.001);
        assertEquals("Boxed", entry.comment);
        // This broadcast carries a Serializable Accessory. The wishlist broadcast carries a
        // Parcelable, so each one is read with the matching getter.
        Accessory sent = (Accessory) added.get(0).getSerializableExtra("ACCESSORY");
        assertEquals(entry.id, sent.getCollectionId());
        assertEquals(8, sent.getId());

        row("Nova Pad").performLongClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.D7) != null);
        click(ResourceIds.D7);
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addToWishlistStoresTheWishAndTellsTheWishlist() {
        app.logIn(app.backend.store.member(2));
        List<Intent> added = broadcasts("ACCESSORY_WISHLIST_ADDED");
        openCatalogue();
        row("Orbit Arcade Stick").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.q8) != null);
        click(ResourceIds.q8);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.A2) != null);
        type(ResourceIds.amountFieldInput, "60");
        type(ResourceIds.secondValueFieldInput, "For the arcade corner");
        click(ResourceIds.E);
        AppRule.waitFor(() -> !added.isEmpty());
        // This index assumes the fixture wishlist starts empty.
        Store.Wish wish = app.backend.store.accessoriesWishlist.get(0);
        assertEquals(2, wish.memberId);
        // Orbit Arcade Stick has id 5, and the wish stores it in gameId.
        assertEquals(5, wish.gameId);
        assertEquals(60, wish.price, 0.001);
        assertEquals("For the arcade corner", wish.comment);
        assertEquals(wish.id, ((WishlistAccessory) added.get(0).getParcelableExtra("ACCESSORY")).getWishlistId());
    }

    @Test
    public void missingAccessoryIsSuggestedOnceAndAFailureSaysOnlySo() {
        app.logIn(app.backend.store.member(5));
        openCatalogue();
        click(ResourceIds.L1);
        AppRule.waitFor(() -> dialog() != null && dialog().findViewById(ResourceIds.l1) != null);
        ((TextView) dialog().findViewById(ResourceIds.l1)).setText("Nova Rumble Pack");
        dialog().findViewById(ResourceIds.K).performClick();
        AppRule.waitFor(() -> "Your request was sent.".equals(AppRule.lastToast()));
        assertEquals("Nova Rumble Pack", app.backend.store.missingAccessoryRequests.get(0).get("accessoryName"));
        assertEquals("5", app.backend.store.missingAccessoryRequests.get(0).get("memberId"));

        // a refused request shows the error alone
        app.context().getSharedPreferences(app.context().getString(unnamed.StringRes.preferencesFile), Context.MODE_PRIVATE)
                .edit().putString(app.context().getString(unnamed.StringRes.prefMemberPass), "wrong").commit();
        click(ResourceIds.L1);
        AppRule.waitFor(() -> dialog().findViewById(ResourceIds.l1) != null);
        ((TextView) dialog().findViewById(ResourceIds.l1)).setText("Nova Rumble Pack");
        dialog().findViewById(ResourceIds.K).performClick();
        AppRule.waitFor(() -> app.context().getString(unnamed.StringRes.Y0).equals(AppRule.lastToast()));
        // The extra wait gives any later toast a chance to replace the error. The assertion then
        // proves the error stays alone.
        AppRule.waitFor(() -> true);
        assertEquals(app.context().getString(unnamed.StringRes.Y0), AppRule.lastToast());
        // The size is still 1, so the refused request was not stored.
        assertEquals(1, app.backend.store.missingAccessoryRequests.size());
    }

    @Test
    public void ownersOpenTheMembersOfTheAccessory() {
        openCatalogue();
        row("Vertex Wheel").findViewById(ResourceIds.accessory_count_layout).performClick();
        Intent members = shadowOf(home).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("Vertex Wheel", members.getStringExtra("accessoryName"));
        // Vertex Wheel has id 3 in the fixture.
        assertEquals(3, members.getIntExtra("accessoryId", -1));

        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        ViewGroup ranks = statistics.findViewById(ResourceIds.accessoriesRankList);
        AppRule.waitFor(() -> ranks.getChildCount() > 0);
        TextView first = ranks.getChildAt(0).findViewById(ResourceIds.rankItemName);
        first.performClick();
        Intent owners = shadowOf(statistics).getNextStartedActivity();
        assertEquals(first.getText().toString(), owners.getStringExtra("accessoryName"));
        assertTrue(owners.getIntExtra("accessoryId", -1) > 0);
        // Opening owners from the statistics ranking sends the accessory extras only, with no
        // gameId.
        assertFalse(owners.hasExtra("gameId"));
    }
}
