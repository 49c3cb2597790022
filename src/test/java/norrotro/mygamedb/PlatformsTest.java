package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backend.Store;
import billing.PlayBilling;
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.settings.PlatformsCollectionSettingsActivity;
import unnamed.PagedListFragment;
import unnamed.CollectionElement;
import unnamed.MemberItem;
import unnamed.NetworkUtils;
import unnamed.PlatformCollectionFragment;
import unnamed.PlatformListItem;
import unnamed.PlatformsFragment;
import unnamed.PremiumUtils;
import unnamed.ResourceIds;
import unnamed.StringRes;

/** The platform catalogue, a missing platform, adding, and my platform collection. */
@RunWith(RobolectricTestRunner.class)
public class PlatformsTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private PagedListFragment list;
    private final List<Object> received = new ArrayList<>();

    @After
    public void unpaid() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, false);
    }

    private Store.Member alice() {
        Store.Member alice = app.backend.store.members.get(1);
        app.logIn(alice);
        return alice;
    }

    /** Opens the home screen and the drawer entry, as the member taps it. */
    private void open(int drawerEntry) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(ResourceIds.navigationView)).getMenu().performIdentifierAction(drawerEntry, 0);
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof PagedListFragment
                && ((PagedListFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent)).items.size() > 0);
        list = (PagedListFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        reloaded();
    }

    private void reloaded() {
        AppRule.waitFor(() -> !list.loading);
    }

    private List<String> names() {
        return ((List<Object>) list.items).stream().map(item -> item instanceof PlatformListItem
                ? ((PlatformListItem) item).name() : ((CollectionElement) item).getLabel()).collect(Collectors.toList());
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

    private void listen(String action) {
        LocalBroadcastManager.getInstance(app.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getExtras().get("PLATFORM"));
            }
        }, new IntentFilter(action));
    }

    private List<Store.Owned> collectionOf(Store.Member member) {
        return app.backend.store.platformsCollection.stream().filter(o -> o.memberId == member.id).collect(Collectors.toList());
    }

    @Test
    public void catalogueSearchesFiltersSortsPagesAndDetails() {
        alice();
        open(ResourceIds.drawerPlatformsCatalogue);
        assertEquals(10, list.totalElements);
        ((PlatformsFragment) list).expandWithQuery("vertex");
        AppRule.waitFor(() -> names().equals(List.of("Vertex One", "Vertex Portable", "Vertex Two")));
        ((PlatformsFragment) list).searchMenuItem.collapseActionView();
        reloaded();

        click(R.id.platformFilterAction);
        AppRule.waitFor(() -> home.findViewById(R.id.platformConstructorsFilter) != null);
        assertEquals("Platforms: 10", text(R.id.platformResultsCount));
        click(R.id.platformConstructorsFilter);
        clickItem(dialog(), "Orbital (2)");
        assertEquals("1", text(R.id.platformConstructorsCount));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.waitFor(() -> names().equals(List.of("Orbit", "Orbit Mini")));

        click(R.id.platformSortAction);
        clickItem(dialog(), "Name (Z to A)");
        AppRule.waitFor(() -> names().equals(List.of("Orbit Mini", "Orbit")));

        // pages of one row are loaded one after the other as the list is scrolled to its end
        list.limit = 1;
        list.onRefresh();
        RecyclerView recycler = home.findViewById(ResourceIds.listRecycler);
        AppRule.waitFor(() -> {
            if (!list.loading && list.items.size() < 2) {
                recycler.scrollToPosition(list.items.size() - 1);
            }
            return list.items.size() == 2;
        });
        assertEquals(List.of("Orbit Mini", "Orbit"), names());

        shadowOf(home).clickMenuItem(R.id.platformInfoMenuItem);
        AppRule.waitFor(() -> home.findViewById(R.id.collectionsText) != null);
        assertEquals("Platforms: 10", text(R.id.elementsText));
        assertEquals("Collections: 6", text(R.id.collectionsText));
        home.hideOverlay();
        AppRule.waitFor(() -> true);

        tapRow("Orbit", false);
        assertEquals("Orbit", text(R.id.platformNameText));
        assertEquals("Constructor: Orbital", text(R.id.platformConstructorText));
        assertEquals(View.VISIBLE, home.findViewById(R.id.platformInCollection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.platformInWishlist).getVisibility());
    }

    @Test
    public void aMemberAsksForAMissingPlatform() {
        alice();
        open(ResourceIds.drawerPlatformsCatalogue);
        click(R.id.platformMissingAction);
        AlertDialog dialog = dialog();
        View confirm = dialog.findViewById(R.id.dialogConfirmButton);
        assertFalse(confirm.isEnabled());
        ((TextView) dialog.findViewById(R.id.dialogNameInput)).setText("Nova 128");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        AppRule.waitFor(() -> !app.backend.store.platformRequests.isEmpty());
        AppRule.waitFor(() -> "Your request was sent.".equals(AppRule.lastToast()));
        assertEquals("Nova 128", app.backend.store.platformRequests.get(0).get("platformName"));
        assertEquals("2", app.backend.store.platformRequests.get(0).get("memberId"));
    }

    @Test
    public void aGuestSeesNoAddActions() {
        open(ResourceIds.drawerPlatformsCatalogue);
        assertNull(home.findViewById(R.id.platformMissingAction));
        tapRow("Orbit", true);
        assertFalse(home.isOverlayShown());
        tapRow("Orbit", false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.platformGuestActions).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.platformMemberActions).getVisibility());
    }

    @Test
    public void aMemberAddsACataloguePlatformToCollectionAndWishlist() {
        Store.Member alice = alice();
        listen("PLATFORM_ADDED");
        listen("PLATFORM_WISHLIST_ADDED");
        open(ResourceIds.drawerPlatformsCatalogue);
        tapRow("Orbit Mini", false);
        click(R.id.platformAddToCollection);
        AppRule.waitFor(() -> home.findViewById(R.id.formFields) != null);
        assertEquals("Orbit Mini", text(R.id.formName));
        ((TextView) home.findViewById(ResourceIds.numberFieldInput)).setText("2");
        ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("boxed");
        ((TextView) home.findViewById(ResourceIds.thirdValueFieldInput)).setText("retro,retro");
        click(R.id.panelSaveButton);
        AppRule.waitFor(() -> received.size() == 1);
        Store.Owned added = collectionOf(alice).stream().filter(o -> o.elementId == 8).findFirst().orElseThrow();
        assertEquals(2, added.copies);
        assertEquals("boxed", added.comment);
        assertEquals("retro", added.tags);
        assertEquals(added.id, ((CollectionElement) received.get(0)).getSortOrder());

        tapRow("Orbit Mini", false);
        click(R.id.platformAddToWishlist);
        AppRule.waitFor(() -> home.findViewById(R.id.formFields) != null);
        ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("for the shelf");
        click(R.id.panelSaveButton);
        AppRule.waitFor(() -> received.size() == 2);
        Store.Wish wish = app.backend.store.platformsWishlist.stream().filter(w -> w.memberId == alice.id && w.gameId == 8).findFirst().orElseThrow();
        assertEquals(8, wish.gameId);
        assertEquals("for the shelf", wish.comment);
        assertEquals(wish.id, ((MemberItem) received.get(1)).getWishlistId());
    }

    @Test
    public void onlyPremiumMembersChooseAPicture() {
        alice();
        open(ResourceIds.drawerPlatformsCatalogue);
        list.onRefresh();
        reloaded();
        tapRow("Orbit Mini", true);
        assertEquals(View.GONE, home.findViewById(R.id.formPickPicture).getVisibility());
        click(R.id.formBecomePremium);
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        tapRow("Orbit Mini", true);
        assertEquals(View.VISIBLE, home.findViewById(R.id.formPickPicture).getVisibility());
    }

    @Test
    public void theCollectionListsFiltersSortsAndSummarises() {
        alice();
        open(ResourceIds.drawerPlatformsCollection);
        assertEquals(List.of("PC", "Orbit", "Vertex One", "Nova 16"), names());

        click(ResourceIds.sortAction);
        clickItem(dialog(), "Name (A to Z)");
        AppRule.waitFor(() -> names().equals(List.of("Nova 16", "Orbit", "PC", "Vertex One")));

        click(ResourceIds.optionsAction);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.constructorsFilter) != null);
        click(ResourceIds.constructorsFilter);
        clickItem(dialog(), "Novatek");
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.waitFor(() -> names().equals(List.of("Nova 16")));

        ((PlatformCollectionFragment) list).expandWithQuery("orbit");
        reloaded();
        assertTrue(list.items.isEmpty());

        shadowOf(home).clickMenuItem(ResourceIds.collectionInformationMenuItem);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.numberElementsText) != null);
        assertEquals("Elements: 4", text(ResourceIds.numberElementsText));
        assertEquals("Copies: 6", text(ResourceIds.numberCopiesText));
    }

    @Test
    public void anEntryIsEditedAndDeleted() {
        Store.Member alice = alice();
        open(ResourceIds.drawerPlatformsCollection);
        tapRow("Orbit", false);
        assertEquals("Orbit", text(ResourceIds.entryName));
        click(ResourceIds.editButton);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.editFields) != null);
        Store.Owned orbit = collectionOf(alice).stream().filter(o -> o.elementId == 7).findFirst().orElseThrow();
        assertEquals(String.valueOf(orbit.copies), text(ResourceIds.numberFieldInput));
        ((TextView) home.findViewById(ResourceIds.numberFieldInput)).setText("3");
        ((TextView) home.findViewById(ResourceIds.secondValueFieldInput)).setText("with two pads");
        ((TextView) home.findViewById(ResourceIds.thirdValueFieldInput)).setText("R&D, a+b=c");
        click(ResourceIds.saveButton);
        AppRule.waitFor(() -> orbit.copies == 3);
        assertEquals("with two pads", orbit.comment);
        assertEquals("R&D,a+b=c", orbit.tags);
        AppRule.waitFor(() -> ((CollectionElement) list.items.get(names().indexOf("Orbit"))).getIndex() == 3);

        tapRow("Orbit", false);
        click(ResourceIds.deleteButton);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> !names().contains("Orbit"));
        assertFalse(collectionOf(alice).contains(orbit));
    }

    /** The backend answers a save only once the member has opened another platform's form. */
    @Test
    public void aSaveAnsweredAfterTheNextFormOpensLeavesThatFormWorking() {
        Store.Member alice = alice();
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        open(ResourceIds.drawerPlatformsCollection);
        tapRow("Orbit", true);
        synchronized (app.backend.store) {
            ((TextView) home.findViewById(ResourceIds.numberFieldInput)).setText("3");
            home.findViewById(ResourceIds.saveButton).performClick();
            tapRow("PC", true);
        }
        AppRule.waitFor(() -> ((CollectionElement) list.items.get(names().indexOf("Orbit"))).getIndex() == 3);
        click(ResourceIds.removePicture);
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.addPicture).getVisibility());

        listen("PLATFORM_ADDED");
        open(ResourceIds.drawerPlatformsCatalogue);
        tapRow("Orbit Mini", true);
        synchronized (app.backend.store) {
            ((TextView) home.findViewById(ResourceIds.numberFieldInput)).setText("1");
            home.findViewById(R.id.panelSaveButton).performClick();
            tapRow(names().get(names().get(0).equals("Orbit Mini") ? 1 : 0), true);
        }
        AppRule.waitFor(() -> received.size() == 1);
        assertEquals(1, collectionOf(alice).stream().filter(o -> o.elementId == 8).count());
        click(R.id.formRemovePicture);
        assertEquals(View.VISIBLE, home.findViewById(R.id.formPickPicture).getVisibility());
    }

    @Test
    public void anEntryGoneFromTheBackendGivesAnError() {
        Store.Member alice = alice();
        open(ResourceIds.drawerPlatformsCollection);
        tapRow("PC", true);
        app.backend.store.platformsCollection.removeIf(o -> o.memberId == alice.id && o.elementId == 10);
        click(ResourceIds.saveButton);
        AppRule.waitFor(() -> "An error occurred.".equals(AppRule.lastToast()));
    }

    @Test
    public void theEditFormOffersThePictureToPremiumMembersOnly() {
        alice();
        open(ResourceIds.drawerPlatformsCollection);
        tapRow("PC", true);
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.premiumPrompt).getVisibility());
        assertEquals(View.GONE, home.findViewById(ResourceIds.addPicture).getVisibility());
        click(ResourceIds.premiumPrompt);
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlatformAddedElsewhereJoinsTheCollection() {
        alice();
        open(ResourceIds.drawerPlatformsCatalogue);
        tapRow("Orbit Mini", true);
        click(R.id.panelSaveButton);
        AppRule.waitFor(() -> collectionOf(app.backend.store.members.get(1)).size() == 5);
        // the collection screen, shown next, receives what the catalogue broadcasts
        ((NavigationView) home.findViewById(ResourceIds.navigationView)).getMenu().performIdentifierAction(ResourceIds.drawerPlatformsCollection, 0);
        AppRule.waitFor(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent) instanceof PlatformCollectionFragment);
        list = (PagedListFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        reloaded();
        assertEquals(5, list.items.size());
        tapRow("Orbit", true);
        home.hideOverlay();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("PLATFORM_ADDED").putExtra("PLATFORM", (CollectionElement) list.items.get(1)));
        AppRule.waitFor(() -> list.items.size() == 6);
        assertEquals(list.items.get(0), list.items.get(2));
    }

    @Test
    public void theCollectionIsExported() {
        alice();
        open(ResourceIds.drawerPlatformsCollection);
        click(ResourceIds.fieldsAction);
        AlertDialog fields = dialog();
        fields.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitFor(() -> dialog() != fields);
        clickItem(dialog(), "csv");
        AppRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/exports/export-1.csv"));
        String csv = app.backend.store.exports.get("export-1.csv");
        assertTrue(csv.startsWith("name;date;constructor;content"));
        assertEquals(5, csv.split("\n").length);
    }

    @Test
    public void settingsAreSavedAndReloadTheCollection() {
        alice();
        open(ResourceIds.drawerPlatformsCollection);
        click(ResourceIds.settingsAction);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(PlatformsCollectionSettingsActivity.class.getName(), settings.getComponent().getClassName());

        ActivityController<PlatformsCollectionSettingsActivity> controller =
                Robolectric.buildActivity(PlatformsCollectionSettingsActivity.class, settings).setup();
        PlatformsCollectionSettingsActivity activity = controller.get();
        ((Spinner) activity.findViewById(ResourceIds.settingsSortSpinner)).setSelection(2);
        ((TextView) activity.findViewById(ResourceIds.settingsPathInput)).setText("alice");
        activity.findViewById(ResourceIds.settingsSaveButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("a_z", NetworkUtils.getPreference(app.context(), StringRes.sortOrderKey, null));

        app.backend.store.platformsCollection.removeIf(o -> o.memberId == 2 && o.elementId == 1);
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        AppRule.waitFor(() -> list.items.size() == 3);
        // a collection shown again opens in the saved order
        open(ResourceIds.drawerPlatformsCollection);
        assertEquals(List.of("Orbit", "PC", "Vertex One"), names());
    }
}
