package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import billing.PlayBilling;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.AccessoriesWishlistSettingsActivity;
import unnamed.Accessory;
import unnamed.AccessoryWishlistFragment;
import unnamed.PremiumUtils;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.WishlistAccessory;

@RunWith(RobolectricTestRunner.class)
public class AccessoryWishlistTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private AccessoryWishlistFragment wishlist;
    private int nextEntry = 9100;

    /** One more accessory in Alice's (2) wishlist. */
    private Store.Wish wish(int accessoryId, double price, String comment) {
        Store.Wish w = new Store.Wish(nextEntry++, 2, accessoryId, -1);
        w.price = price;
        w.comment = comment;
        app.backend.store.accessoriesWishlist.add(w);
        return w;
    }

    private void openWishlist() {
        app.logIn(app.backend.store.member(2));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(ResourceIds.navigationView)).getMenu()
                .performIdentifierAction(ResourceIds.drawerAccessoriesWishlist, 0);
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof AccessoryWishlistFragment);
        wishlist = (AccessoryWishlistFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        AppRule.waitFor(() -> !wishlist.loading && !wishlist.items.isEmpty());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : wishlist.items) {
            names.add(((WishlistAccessory) item).getName());
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = home.findViewById(ResourceIds.listRecycler);
        int position = names().indexOf(name);
        list.scrollToPosition(position);
        AppRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        AppRule.waitFor(() -> true);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickItem(AlertDialog dialog, String label) {
        ListView list = dialog.getListView();
        int position = 0;
        while (!list.getAdapter().getItem(position).toString().startsWith(label)) {
            position++;
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listFiltersSortsAndSummarizesTheWishlist() {
        wish(3, 120, null);
        wish(1, 15, "Blue one");
        wish(7, -1, null);
        openWishlist();
        assertEquals(3, wishlist.totalElements);

        click(ResourceIds.refresh_action);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.withCommentCheckBox) != null);
        click(ResourceIds.withCommentCheckBox);
        AppRule.waitFor(() -> !wishlist.loading && wishlist.items.size() == 1);
        assertEquals(List.of("Nova Pad"), names());
        wishlist.filterState.setChecked("withComment", false);
        wishlist.onFiltersChanged();
        AppRule.waitFor(() -> !wishlist.loading && wishlist.items.size() == 3);

        click(ResourceIds.sort_action);
        clickItem(dialog(), "Price (descending)");
        AppRule.waitFor(() -> !wishlist.loading && names().get(0).equals("Vertex Wheel"));
        assertEquals(List.of("Vertex Wheel", "Nova Pad", "Arcadia Dance Mat"), names());

        shadowOf(home).clickMenuItem(ResourceIds.actionCollectionInformation);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.collectionCountText) != null);
        assertEquals("Elements: 3", ((TextView) home.findViewById(ResourceIds.collectionCountText)).getText().toString());
        assertEquals("Price: 135.00 EUR", ((TextView) home.findViewById(ResourceIds.collectionValueText)).getText().toString());
    }

    @Test
    public void aRowShowsTheEntryThenEditsAndDeletes() {
        Store.Wish wheel = wish(3, 120, null);
        openWishlist();
        row("Vertex Wheel").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.edit_button) != null);
        assertEquals("Vertex Wheel", ((TextView) home.findViewById(ResourceIds.name_text)).getText().toString());
        assertEquals("Constructor: Vertex Industries", ((TextView) home.findViewById(ResourceIds.type_text)).getText().toString());

        click(ResourceIds.edit_button);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.form_container) != null);
        ((TextView) home.findViewById(ResourceIds.amountFieldInput)).setText("99");
        ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("At Christmas");
        click(ResourceIds.save_button);
        AppRule.waitFor(() -> "At Christmas".equals(wheel.comment));
        assertEquals(99, wheel.price, 0.001);

        row("Vertex Wheel").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.delete_button) != null);
        click(ResourceIds.delete_button);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> wishlist.items.isEmpty());
        assertFalse(app.backend.store.accessoriesWishlist.contains(wheel));
    }

    @Test
    public void aRemovedPictureIsGoneOnceTheEntryIsSaved() {
        Store.Wish wheel = wish(3, 120, null);
        wheel.uploadedPicture = app.backend.baseUrl + "/pictures/uploaded-wheel.png";
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        try {
            openWishlist();
            row("Vertex Wheel").performClick();
            AppRule.waitFor(() -> home.findViewById(ResourceIds.edit_button) != null);
            click(ResourceIds.edit_button);
            AppRule.waitFor(() -> home.findViewById(ResourceIds.form_container) != null);
            click(ResourceIds.change_picture_button);
            ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("Any photo will do");
            click(ResourceIds.save_button);
            AppRule.waitFor(() -> "Any photo will do".equals(wheel.comment));
            assertNull(wheel.uploadedPicture);
        } finally {
            PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, false);
        }
    }

    @Test
    public void movingToTheCollectionLeavesTheWishlistAndTellsTheCollection() {
        Store.Wish pad = wish(1, 15, "Blue one");
        wish(3, 120, null);
        List<Intent> added = new ArrayList<>();
        LocalBroadcastManager.getInstance(app.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                added.add(intent);
            }
        }, new IntentFilter("ACCESSORY_ADDED"));
        openWishlist();
        row("Nova Pad").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.move_to_collection_button) != null);
        click(ResourceIds.move_to_collection_button);
        AppRule.waitFor(() -> !added.isEmpty());
        assertEquals(List.of("Vertex Wheel"), names());
        assertFalse(app.backend.store.accessoriesWishlist.contains(pad));
        Store.Owned entry = app.backend.store.accessoriesCollection.get(app.backend.store.accessoriesCollection.size() - 1);
        assertEquals(1, entry.elementId);
        assertEquals("Blue one", entry.comment);
        assertEquals(entry.id, ((Accessory) added.get(0).getSerializableExtra("ACCESSORY")).getCollectionId());
    }

    @Test
    public void anEntryAddedFromTheCatalogueJoinsTheListAndSettingsAndExportAreOffered() {
        wish(3, 120, null);
        openWishlist();
        WishlistAccessory fromCatalogue = (WishlistAccessory) wishlist.items.get(0);
        LocalBroadcastManager.getInstance(app.context()).sendBroadcast(new Intent("ACCESSORY_WISHLIST_ADDED").putExtra("ACCESSORY", (android.os.Parcelable) fromCatalogue));
        AppRule.waitFor(() -> wishlist.items.size() == 2);

        click(ResourceIds.settings_action);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(AccessoriesWishlistSettingsActivity.class.getName(), settings.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AccessoriesWishlistSettingsActivity.class, settings).setup().get();
        screen.findViewById(ResourceIds.saveSettingsButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        click(ResourceIds.columns_action);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> dialog().getListView().getCount() == 3);
        clickItem(dialog(), "xlsx");
        AppRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        String export = shadowOf(home).getNextStartedActivity().getDataString();
        assertTrue(export, export.contains("/exports/accessories-wishlist-2-1.xlsx"));
    }

    @Test
    public void aRefusedDeleteKeepsTheEntry() {
        Store.Wish wheel = wish(3, 120, null);
        openWishlist();
        app.backend.store.accessoriesWishlist.remove(wheel);
        row("Vertex Wheel").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.delete_button) != null);
        click(ResourceIds.delete_button);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> true);
        assertEquals(List.of("Vertex Wheel"), names());
    }
}
