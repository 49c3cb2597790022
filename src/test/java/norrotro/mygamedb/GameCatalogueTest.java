package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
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
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.GameReviewActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.LinkBarcodeToGameActivity;
import norrotro.mygamedb.controller.activity.LogInActivity;
import norrotro.mygamedb.view.forms.MultipleSpinner;
import unnamed.AppHelpers;
import unnamed.GameItem;
import unnamed.GameListFragment;
import unnamed.PremiumUtils;
import unnamed.ResourceIds;
import unnamed.StringRes;

@RunWith(RobolectricTestRunner.class)
public class GameCatalogueTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;
    private GameListFragment catalogue;

    @After
    public void unpaid() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, false);
    }

    private void open(Intent intent, Class<? extends HomeActivity> activity) {
        home = Robolectric.buildActivity(activity, intent).setup().get();
        catalogue = (GameListFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
    }

    private void openCatalogue() {
        open(null, HomeActivity.class);
        AppRule.waitFor(() -> !catalogue.loading && !catalogue.items.isEmpty());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : catalogue.items) {
            names.add(((GameItem) item).getName());
        }
        return names;
    }

    private void reloaded() {
        AppRule.waitFor(() -> !catalogue.loading);
    }

    private void tapRow(String name) {
        RecyclerView list = home.findViewById(ResourceIds.listRecycler);
        int position = names().indexOf(name);
        list.scrollToPosition(position);
        AppRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void type(int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
    }

    /** A tap; the speed dial's actions tap their button after a delay, so the looper runs a little. */
    private void click(int id) {
        home.findViewById(id).performClick();
        AppRule.waitFor(() -> true);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickItem(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private Store.Owned lastEntry(int memberId) {
        Store.Owned last = null;
        for (Store.Owned owned : app.backend.store.gamesCollection) {
            if (owned.memberId == memberId) {
                last = owned;
            }
        }
        return last;
    }

    /** Opens the add-to-collection form of a game from its details panel, as a logged-in member. */
    private void openAddForm(String game) {
        tapRow(game);
        click(ResourceIds.add_to_collection_button);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.form_layout) != null);
    }

    @Test
    public void searchAndSuggestionsFindGamesByName() {
        openCatalogue();
        assertEquals(30, catalogue.totalElements);
        catalogue.searchView.setQuery("pix", false);
        ViewGroup suggestions = home.findViewById(ResourceIds.auto_completion_list);
        AppRule.waitFor(() -> suggestions.getChildCount() > 0);
        assertEquals("Pixel Quest", ((TextView) suggestions.getChildAt(0).findViewById(ResourceIds.suggestion_text)).getText().toString());

        catalogue.searchMenuItem.expandActionView();
        assertTrue(home.isAutoCompletionShown());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(home.isAutoCompletionShown());
        assertFalse(home.isFinishing());

        catalogue.expandWithQuery("star");
        reloaded();
        assertEquals(List.of("Star Courier"), names());
    }

    @Test
    public void filtersSortAndPagingShapeTheList() {
        openCatalogue();
        click(ResourceIds.fab_filter);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.hide_dlcs_checkbox) != null);
        assertEquals("Games: 30", ((TextView) home.findViewById(ResourceIds.results_count_text)).getText().toString());
        click(ResourceIds.hide_dlcs_checkbox);
        AppRule.waitFor(() -> !catalogue.loading && catalogue.totalElements == 27);
        assertFalse(names().contains("Frost Knight"));

        click(ResourceIds.fab_filter);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.platforms_filter_button) != null);
        click(ResourceIds.platforms_filter_button);
        AlertDialog platforms = dialog();
        int pc = 0;
        while (!platforms.getListView().getAdapter().getItem(pc).toString().startsWith("PC (")) {
            pc++;
        }
        clickItem(platforms, pc);
        assertEquals("1", ((TextView) home.findViewById(ResourceIds.platforms_filter_text)).getText().toString());
        platforms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // the reload may start a moment after the tap
        AppRule.waitFor(() -> !catalogue.loading && catalogue.totalElements < 27);
        assertFalse(catalogue.items.isEmpty());
        for (Object item : catalogue.items) {
            assertTrue(((GameItem) item).getPlatforms().stream().anyMatch(platform -> platform.getId() == 10));
            assertFalse(((GameItem) item).getType().getId() == 2);
        }
        List<String> pcGames = names();

        click(ResourceIds.fab_sort);
        AppRule.waitFor(() -> dialog().isShowing());
        clickItem(dialog(), 1);
        List<String> zToA = new ArrayList<>(pcGames);
        zToA.sort(java.util.Comparator.reverseOrder());
        AppRule.waitFor(() -> !catalogue.loading && zToA.equals(names()));

        // pages of two rows are loaded one after the other as the list is scrolled to its end
        catalogue.limit = 2;
        catalogue.onRefresh();
        RecyclerView list = home.findViewById(ResourceIds.listRecycler);
        AppRule.waitFor(() -> {
            if (!catalogue.loading && catalogue.items.size() < zToA.size()) {
                list.scrollToPosition(catalogue.items.size() - 1);
            }
            return catalogue.items.size() == zToA.size();
        });
        assertEquals(zToA, names());
    }

    @Test
    public void summaryCountsTheCatalogueAndTheCollections() {
        openCatalogue();
        shadowOf(home).clickMenuItem(ResourceIds.action_collection_info);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.collections_text) != null);
        assertEquals("Games: 30", ((TextView) home.findViewById(ResourceIds.elements_count_text)).getText().toString());
        assertEquals("Games in the members' collections: " + app.backend.store.gamesCollection.size(),
                ((TextView) home.findViewById(ResourceIds.members_games_text)).getText().toString());
        assertEquals("Collections: 6", ((TextView) home.findViewById(ResourceIds.collections_text)).getText().toString());
    }

    @Test
    public void detailsPanelShowsTheGameAndAsksAGuestToLogIn() {
        openCatalogue();
        tapRow("Castle of Echoes");
        assertEquals("Castle of Echoes", ((TextView) home.findViewById(ResourceIds.details_name)).getText().toString());
        assertEquals("Echo Castle", ((TextView) home.findViewById(ResourceIds.details_european_title)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.login_required_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(ResourceIds.member_actions_layout).getVisibility());

        home.findViewById(R.id.login_button).performClick();
        assertEquals(LogInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(ResourceIds.reviews_button);
        Intent reviews = shadowOf(home).getNextStartedActivity();
        assertEquals(GameReviewActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("Castle of Echoes", reviews.getStringExtra("gameName"));
        click(ResourceIds.details_cover);
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.photo_panel).getVisibility());
    }

    @Test
    public void addToCollectionStoresTheEntryWithTheProfileDefaults() {
        app.logIn(app.backend.store.member(2));
        AppHelpers.getPreferences(app.context()).edit().putInt(app.context().getString(StringRes.prefDefaultStatus), 3).commit();
        openCatalogue();
        openAddForm("Star Courier");
        type(ResourceIds.secondValueFieldInput, "Bought at a fair");
        type(ResourceIds.numberFieldInput, "2");
        type(ResourceIds.ratingFieldInput, "12.5");
        click(ResourceIds.add_button);
        AppRule.waitFor(() -> lastEntry(2).elementId == 1);
        Store.Owned entry = lastEntry(2);
        assertEquals(4, entry.platformId);
        assertEquals(3, entry.statusId);
        assertEquals("Bought at a fair", entry.comment);
        assertEquals(2, entry.copies);
        assertEquals(12.5, entry.price, 0.001);
        assertNull(AppRule.lastToast());
    }

    @Test
    public void tenthGameOfACollectionUnlocksATrophy() {
        app.logIn(app.backend.store.member(3));
        app.backend.store.gamesCollection.add(new Store.Owned(9000, 3, 5, 0));
        app.backend.store.gamesCollection.add(new Store.Owned(9001, 3, 6, 0));
        openCatalogue();
        openAddForm("Pixel Quest");
        click(ResourceIds.add_button);
        AppRule.waitFor(() -> AppRule.lastToast() != null);
        assertEquals("You unlocked a trophy!", AppRule.lastToast());
    }

    @Test
    public void addToWishlistStoresTheWish() {
        app.logIn(app.backend.store.member(4));
        openCatalogue();
        tapRow("Turbo Lanes");
        click(ResourceIds.add_to_wishlist_button);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.form_layout) != null);
        type(ResourceIds.amountFieldInput, "30");
        type(ResourceIds.secondValueFieldInput, "For my birthday");
        click(ResourceIds.add_button);
        AppRule.waitFor(() -> app.backend.store.gamesWishlist.stream().anyMatch(w -> w.memberId == 4 && w.gameId == 5));
        Store.Wish wish = app.backend.store.gamesWishlist.stream().filter(w -> w.memberId == 4 && w.gameId == 5).findFirst().get();
        assertEquals(30, wish.price, 0.001);
        assertEquals("For my birthday", wish.comment);
    }

    @Test
    public void scanningIsRefusedToAnUnpaidMember() {
        app.logIn(app.backend.store.member(2));
        openCatalogue();
        shadowOf(home).clickMenuItem(ResourceIds.action_scan_barcode);
        assertEquals(BecomePremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private void scan(String barcode) {
        shadowOf(home).clickMenuItem(ResourceIds.action_scan_barcode);
        AppRule.waitFor(() -> dialog() != null && dialog().isShowing());
        AlertDialog scanner = dialog();
        ((TextView) findEditText(scanner.getWindow().getDecorView())).setText(barcode);
        scanner.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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
    public void scanningABarcodeOpensTheFormOrTheChoiceOfGames() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        app.logIn(app.backend.store.member(4));
        openCatalogue();
        scan("3000000000024");
        AppRule.waitFor(() -> home.findViewById(ResourceIds.add_and_scan_button) != null);
        assertEquals("Star Courier", ((TextView) home.findViewById(ResourceIds.name_text)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.add_and_scan_button).getVisibility());

        scan("3000000000017");
        AppRule.waitFor(() -> buttons(dialog().getWindow().getDecorView()).contains("Add a game"));
        assertEquals(List.of("Pixel Quest - Orbit", "Moon Raiders - PC", "Add a game"), buttons(dialog().getWindow().getDecorView()));
    }

    private static List<String> buttons(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.Button) {
            if (((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void unknownBarcodeCanBeSentOrLinkedToAGame() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        app.logIn(app.backend.store.member(2));
        openCatalogue();
        scan("4000000000009");
        AppRule.waitFor(() -> dialog().findViewById(ResourceIds.link_barcode_button) != null);
        dialog().findViewById(ResourceIds.add_with_comment_button).performClick();
        AlertDialog comment = dialog();
        ((TextView) comment.findViewById(ResourceIds.comment_input)).setText("Collector box");
        comment.findViewById(ResourceIds.confirm_button).performClick();
        AppRule.waitFor(() -> !app.backend.store.barcodeRequests.isEmpty());
        assertEquals("4000000000009", app.backend.store.barcodeRequests.get(0).get("barcode"));
        assertEquals("Collector box", app.backend.store.barcodeRequests.get(0).get("comment"));

        scan("4000000000009");
        AppRule.waitFor(() -> dialog().findViewById(ResourceIds.link_barcode_button) != null);
        dialog().findViewById(ResourceIds.link_barcode_button).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(LinkBarcodeToGameActivity.class.getName(), link.getComponent().getClassName());

        open(link, LinkBarcodeToGameActivity.class);
        catalogue.expandWithQuery("Sky");
        AppRule.waitFor(() -> !catalogue.loading && names().equals(List.of("Sky Atlas")));
        openAddForm("Sky Atlas");
        assertEquals(View.GONE, home.findViewById(ResourceIds.add_button).getVisibility());
        click(ResourceIds.add_with_barcode_button);
        AppRule.waitFor(() -> home.isFinishing());
        assertTrue(app.backend.store.barcodes.stream().anyMatch(b -> b.code.equals("4000000000009") && b.gameId == 9));
    }

    @Test
    public void missingGameIsRequestedOrAddedInFull() {
        app.logIn(app.backend.store.member(5));
        openCatalogue();
        click(ResourceIds.fab_add);
        AppRule.waitFor(() -> dialog() != null && dialog().findViewById(ResourceIds.game_name_input) != null);
        AlertDialog request = dialog();
        ((TextView) request.findViewById(ResourceIds.game_name_input)).setText("Space Ferry");
        ((TextView) request.findViewById(ResourceIds.platform_input)).setText("PC");
        request.findViewById(ResourceIds.send_button).performClick();
        AppRule.waitFor(() -> !app.backend.store.missingGameRequests.isEmpty());
        assertEquals("Space Ferry", app.backend.store.missingGameRequests.get(0).get("gameName"));
        AppRule.waitFor(() -> "Your request was sent.".equals(AppRule.lastToast()));

        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        click(ResourceIds.fab_add);
        AppRule.waitFor(() -> home.findViewById(ResourceIds.textFieldInput) != null);
        type(ResourceIds.textFieldInput, "Space Ferry");
        type(ResourceIds.extraTextFieldInput, "2021");
        ((MultipleSpinner) home.findViewById(ResourceIds.multipleSpinnerView)).setSelection(List.of(10));
        click(ResourceIds.add_button);
        AppRule.waitFor(() -> !app.backend.store.gameProposals.isEmpty());
        assertEquals("2021", app.backend.store.gameProposals.get(0).get("gameDate"));
        assertEquals("10", app.backend.store.gameProposals.get(0).get("gamePlatforms"));
    }
}
