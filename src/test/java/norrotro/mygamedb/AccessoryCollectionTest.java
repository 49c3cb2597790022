package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import norrotro.mygamedb.controller.activity.settings.AccessoriesCollectionSettingsActivity;
import unnamed.Accessory;
import unnamed.AccessoryBase;
import unnamed.AccessoryCategory;
import unnamed.ConstructorInfo;
import unnamed.AccessoryEditFragment;
import unnamed.PremiumUtils;
import unnamed.ResourceIds;
import unnamed.StringRes;

@RunWith(RobolectricTestRunner.class)
public class AccessoryCollectionTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private AccessoryEditFragment collection;

    /** Opens the member's accessory collection from the navigation drawer. */
    private void openCollection(Store.Member member) {
        app.logIn(member);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(ResourceIds.navigationView)).getMenu()
                .performIdentifierAction(ResourceIds.drawerAccessoriesCollection, 0);
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof AccessoryEditFragment);
        collection = (AccessoryEditFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        AppRule.waitFor(() -> !collection.loading && collection.totalElements > 0);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : collection.items) {
            names.add(((Accessory) item).getName());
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

    private int nextEntry = 9000;

    /** One more accessory in Alice's (2) collection, bought at that price. */
    private Store.Owned own(int accessoryId, double price) {
        Store.Owned o = new Store.Owned(nextEntry++, 2, accessoryId, 0);
        o.price = price;
        app.backend.store.accessoriesCollection.add(o);
        return o;
    }

    @Test
    public void listFiltersSortsAndSummarizesTheCollection() {
        own(1, 20);
        own(8, 45.5);
        openCollection(app.backend.store.member(2));
        long owned = app.backend.store.accessoriesCollection.stream().filter(o -> o.memberId == 2).count();
        assertEquals(owned, collection.totalElements);

        click(ResourceIds.fab_reload);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.constructors_filter_button) != null);
        click(ResourceIds.constructors_filter_button);
        clickItem(dialog(), "Vertex Industries");
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.waitFor(() -> !collection.loading && names().stream().allMatch(n -> n.startsWith("Vertex")));
        assertTrue(names().contains("Vertex Headset"));

        click(ResourceIds.fab_sort);
        clickItem(dialog(), "Price (descending)".replace("Price", "Purchase price"));
        AppRule.waitFor(() -> !collection.loading);
        assertEquals("Vertex Headset", names().get(0));

        shadowOf(home).clickMenuItem(ResourceIds.action_collection_info);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.numberElementsText) != null);
        assertEquals("Elements: " + owned, ((TextView) home.findViewById(ResourceIds.numberElementsText)).getText().toString());
        assertEquals("Value: 65.50 EUR", ((TextView) home.findViewById(ResourceIds.collectionValueText)).getText().toString());
        click(ResourceIds.statisticsPageButton);
        assertEquals("https://collectionsite.example/accessories-collection/statistics/2", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRowOpensItsCardThenEditsAndDeletes() {
        Store.Owned headset = own(8, 45.5);
        openCollection(app.backend.store.member(2));
        row("Vertex Headset").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.card_edit_button) != null);
        assertEquals("Vertex Headset", ((TextView) home.findViewById(ResourceIds.title_text)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.score_layout).getVisibility());

        click(ResourceIds.card_edit_button);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.form_container) != null);
        assertEquals("45.50", ((TextView) home.findViewById(ResourceIds.amountFieldInput)).getText().toString());
        ((TextView) home.findViewById(ResourceIds.amountFieldInput)).setText("50");
        ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("Like new");
        click(ResourceIds.save_button);
        AppRule.waitFor(() -> "Like new".equals(headset.comment));
        assertEquals(50, headset.price, 0.001);
        AppRule.waitFor(() -> "Like new".equals(((Accessory) collection.items.get(names().indexOf("Vertex Headset"))).getComment()));

        row("Vertex Headset").performClick();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.card_delete_button) != null);
        click(ResourceIds.card_delete_button);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> !names().contains("Vertex Headset"));
        assertFalse(app.backend.store.accessoriesCollection.contains(headset));
    }

    /** The backend answers the save only once the member has opened another entry's form. */
    @Test
    public void aSaveAnsweredAfterTheNextFormOpensLeavesThatFormWorking() {
        own(8, 45.5);
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        try {
            openCollection(app.backend.store.member(2));
            int headset = names().indexOf("Vertex Headset");
            int other = headset == 0 ? 1 : 0;
            synchronized (app.backend.store) {
                collection.onItemSelected(collection.items.get(headset), headset);
                ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("Like new");
                click(ResourceIds.save_button);
                collection.onItemSelected(collection.items.get(other), other);
            }
            AppRule.waitFor(() -> "Like new".equals(((Accessory) collection.items.get(names().indexOf("Vertex Headset"))).getComment()));
            click(ResourceIds.remove_picture);
            assertEquals(View.VISIBLE, home.findViewById(ResourceIds.add_picture).getVisibility());
        } finally {
            PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, false);
        }
    }

    @Test
    public void anAccessoryAddedFromTheCatalogueJoinsTheList() {
        openCollection(app.backend.store.member(2));
        int before = collection.items.size();
        Accessory added = new Accessory.OwnedAccessoryBuilder().setBase(new AccessoryBase.AccessoryBaseBuilder()
                .setName("Nova Pad").setId(1).setConstructor(new ConstructorInfo("Nova Corp", 1))
                .setCategory(new AccessoryCategory(app.context(), 2)).setReleaseDate("1994-03-12")).setCollectionId(777)
                .build(app.context());
        LocalBroadcastManager.getInstance(app.context()).sendBroadcast(new Intent("ACCESSORY_ADDED").putExtra("ACCESSORY", added));
        AppRule.waitFor(() -> collection.items.size() == before + 1);
        assertEquals("Nova Pad", names().get(0));
    }

    @Test
    public void settingsAndExportAreOffered() {
        openCollection(app.backend.store.member(2));
        click(ResourceIds.fab_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(AccessoriesCollectionSettingsActivity.class.getName(), settings.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AccessoriesCollectionSettingsActivity.class, settings).setup().get();
        screen.findViewById(ResourceIds.saveSettingsButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        AppRule.waitFor(() -> "The settings are saved.".equals(AppRule.lastToast()));

        click(ResourceIds.fab_filter);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> dialog().getListView().getCount() == 3);
        clickItem(dialog(), "csv");
        AppRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        String export = opened.getDataString();
        assertTrue(export, export.contains("/exports/accessories-collection-2-") && export.contains(".csv"));
    }

    @Test
    public void aRefusedUpdateShowsTheError() {
        Store.Owned headset = own(8, 45.5);
        openCollection(app.backend.store.member(2));
        app.backend.store.accessoriesCollection.remove(headset);
        collection.onItemSelected(collection.items.get(names().indexOf("Vertex Headset")), names().indexOf("Vertex Headset"));
        AppRule.waitFor(() -> home.findViewById(ResourceIds.save_button) != null);
        click(ResourceIds.save_button);
        AppRule.waitFor(() -> AppRule.lastToast() != null);
        assertEquals(app.context().getString(StringRes.error_generic), AppRule.lastToast());
    }
}
