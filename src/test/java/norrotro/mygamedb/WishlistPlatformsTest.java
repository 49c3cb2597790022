package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.stream.Collectors;

import backend.Store;
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.PlatformsWishlistSettingsActivity;
import unnamed.CollectionElement;
import unnamed.ElementData;
import unnamed.MemberItem;
import unnamed.PlatformsFragment;
import unnamed.ResourceIds;
import unnamed.WishlistPlatformsFragment;

/** My platform wishlist. */
@RunWith(RobolectricTestRunner.class)
public class WishlistPlatformsTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private WishlistPlatformsFragment wishlist;
    private Store.Member alice;

    private void open() {
        alice = app.backend.store.members.get(1);
        app.logIn(alice);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(ResourceIds.navigationView)).getMenu().performIdentifierAction(ResourceIds.drawerPlatformsWishlist, 0);
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof WishlistPlatformsFragment);
        wishlist = (WishlistPlatformsFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        AppRule.waitFor(() -> !wishlist.loading && !wishlist.items.isEmpty());
    }

    private void reloaded() {
        AppRule.waitFor(() -> !wishlist.loading);
    }

    private List<String> names() {
        return ((List<Object>) wishlist.items).stream().map(item -> ((ElementData) item).getLabel()).collect(Collectors.toList());
    }

    private List<Store.Wish> wishes() {
        return app.backend.store.platformsWishlist.stream().filter(w -> w.memberId == alice.id).collect(Collectors.toList());
    }

    private void tapRow(String name, boolean longPress) {
        RecyclerView recycler = home.findViewById(ResourceIds.listRecycler);
        int position = names().indexOf(name);
        recycler.scrollToPosition(position);
        AppRule.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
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

    private static void clickItem(AlertDialog dialog, String labelStart) {
        ListView items = dialog.getListView();
        int position = 0;
        while (!items.getAdapter().getItem(position).toString().startsWith(labelStart)) {
            position++;
        }
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    @Test
    public void theWishlistSearchesFiltersSortsAndSummarises() {
        open();
        assertEquals(List.of("Arcadia Home", "Nova 64"), names());
        wishlist.searchView.setQuery("nov", false);
        ViewGroup suggestions = home.findViewById(ResourceIds.auto_completion_list);
        AppRule.waitFor(() -> suggestions.getChildCount() > 0);
        assertEquals("Nova 64", ((TextView) suggestions.getChildAt(0).findViewById(ResourceIds.suggestion_text)).getText().toString());
        wishlist.expandWithQuery("nova");
        AppRule.waitFor(() -> names().equals(List.of("Nova 64")));
        wishlist.searchMenuItem.collapseActionView();
        reloaded();

        click(ResourceIds.wishlistFilterAction);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.prioritiesButton) != null);
        click(ResourceIds.prioritiesButton);
        clickItem(dialog(), "Low");
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.waitFor(() -> names().equals(List.of("Arcadia Home")));
        click(ResourceIds.wishlistFilterAction);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.prioritiesButton) != null);
        click(ResourceIds.prioritiesButton);
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        reloaded();

        click(ResourceIds.wishlistSortAction);
        clickItem(dialog(), "Name (Z to A)");
        AppRule.waitFor(() -> names().equals(List.of("Nova 64", "Arcadia Home")));

        shadowOf(home).clickMenuItem(ResourceIds.menuCollectionInfo);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.elementCountText) != null);
        assertEquals("Elements: 2", text(ResourceIds.elementCountText));
        assertEquals("Considered price: 120.00 EUR", text(ResourceIds.valueText));
        home.hideOverlay();
        AppRule.waitFor(() -> true);

        tapRow("Nova 64", false);
        assertEquals("Nova 64", text(ResourceIds.entryName));
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.moveToCollectionButton).getVisibility());
    }

    @Test
    public void platformsJoinTheWishlistFromTheCollectionTheCatalogueAndBroadcasts() {
        open();
        click(ResourceIds.wishlistFromCollectionAction);
        AppRule.waitFor(() -> dialog() != null && dialog().isShowing());
        clickItem(dialog(), "Orbit");
        AppRule.waitFor(() -> names().contains("Orbit"));
        assertTrue(wishes().stream().anyMatch(w -> w.gameId == 7));

        MemberItem item = (MemberItem) wishlist.items.get(0);
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("PLATFORM_WISHLIST_ADDED").putExtra("PLATFORM", item));
        AppRule.waitFor(() -> wishlist.items.size() == 4);
        assertEquals(item, wishlist.items.get(0));

        click(ResourceIds.wishlistAddAction);
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof PlatformsFragment);
    }

    @Test
    public void anEntryIsEditedDeletedAndItsPictureIsForPremium() {
        Store.Wish nova = app.backend.store.platformsWishlist.stream().filter(w -> w.memberId == app.backend.store.members.get(1).id && w.gameId == 2).findFirst().orElseThrow();
        nova.uploadedPicture = app.backend.baseUrl + "/pictures/nova-64.png";
        open();
        tapRow("Nova 64", true);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.editFields) != null);
        assertEquals("120.00", text(ResourceIds.amountFieldInput));
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.premiumPrompt).getVisibility());
        ((TextView) home.findViewById(ResourceIds.amountFieldInput)).setText("99");
        ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("boxed only");
        click(ResourceIds.saveButton);
        AppRule.waitFor(() -> nova.price == 99);
        assertEquals("boxed only", nova.comment);
        assertEquals(app.backend.baseUrl + "/pictures/nova-64.png", nova.uploadedPicture);
        AppRule.waitFor(() -> ((MemberItem) wishlist.items.get(names().indexOf("Nova 64"))).getPrice() == 99);

        tapRow("Nova 64", true);
        click(ResourceIds.premiumPrompt);
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tapRow("Arcadia Home", false);
        click(ResourceIds.deleteButton);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> !names().contains("Arcadia Home"));
        assertTrue(wishes().stream().noneMatch(w -> w.gameId == 9));
    }

    @Test
    public void anEntryMovesToTheCollection() {
        open();
        List<Object> added = new ArrayList<>();
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                added.add(intent.getExtras().get("PLATFORM"));
            }
        }, new IntentFilter("PLATFORM_ADDED"));
        tapRow("Nova 64", false);
        click(ResourceIds.moveToCollectionButton);
        AppRule.waitFor(() -> !names().contains("Nova 64"));
        assertTrue(wishes().stream().noneMatch(w -> w.gameId == 2));
        Store.Owned owned = app.backend.store.platformsCollection.stream()
                .filter(o -> o.memberId == alice.id && o.elementId == 2).findFirst().orElseThrow();
        assertEquals(120, owned.price, 0);
        assertEquals(owned.id, ((CollectionElement) added.get(0)).getSortOrder());
        assertEquals("Nova 64", ((CollectionElement) added.get(0)).getLabel());
    }

    @Test
    public void anEntryGoneFromTheBackendGivesAnError() {
        open();
        tapRow("Nova 64", true);
        app.backend.store.platformsWishlist.removeIf(w -> w.memberId == alice.id && w.gameId == 2);
        click(ResourceIds.saveButton);
        AppRule.waitFor(() -> "An error occurred.".equals(AppRule.lastToast()));
    }

    @Test
    public void theWishlistIsExported() {
        open();
        click(ResourceIds.wishlistExportAction);
        AlertDialog fields = dialog();
        fields.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> dialog() != fields);
        clickItem(dialog(), "csv");
        AppRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/exports/export-1.csv"));
        assertEquals(3, app.backend.store.exports.get("export-1.csv").split("\n").length);
    }

    @Test
    public void settingsChangesReloadTheWishlist() {
        open();
        click(ResourceIds.wishlistSettingsAction);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(PlatformsWishlistSettingsActivity.class.getName(), settings.getComponent().getClassName());
        app.backend.store.platformsWishlist.removeIf(w -> w.memberId == alice.id && w.gameId == 9);
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        AppRule.waitFor(() -> wishlist.items.size() == 1);
        assertEquals("Settings changed, the list is loaded again.", AppRule.lastToast());
        assertFalse(names().contains("Arcadia Home"));
    }
}
