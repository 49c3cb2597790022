package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.member.MemberActivity;
import norrotro.mygamedb.controller.activity.privates_messages.NewPrivateMessageActivity;
import unnamed.AccessoriesOnSaleFragment;
import unnamed.PagedListFragment;
import unnamed.IdRes;
import unnamed.ItemSpec;
import unnamed.MemberInfo;
import unnamed.MemberOffer;
import unnamed.GamesOnSaleFragment;
import unnamed.ResourceIds;
import unnamed.ScreenConfig;
import unnamed.SearchResult;
import unnamed.SearchResultsFragment;
import norrotro.mygamedb.R;

@RunWith(RobolectricTestRunner.class)
public class OnSaleTest {
    @Rule
    public AppRule app = new AppRule();

    private HomeActivity home;

    private PagedListFragment open(int drawerItem, Class<? extends PagedListFragment> screen) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.showDestination(drawerItem);
        AppRule.waitFor(() -> screen.isInstance(home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent)));
        PagedListFragment list = (PagedListFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.homeContent);
        AppRule.waitFor(() -> !list.loading && list.totalElements > 0 && list.items.size() == list.totalElements);
        return list;
    }

    private void tap(PagedListFragment list, Object item) {
        RecyclerView rows = list.recyclerView;
        int position = list.items.indexOf(item);
        rows.scrollToPosition(position);
        AppRule.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            return row != null && row.itemView.performClick();
        });
        AppRule.waitFor(() -> true);
    }

    @Test
    public void gamesOnSaleShowTheirSellers() {
        app.logIn(app.backend.store.member(2));
        GamesOnSaleFragment games = (GamesOnSaleFragment) open(ResourceIds.drawerGamesOnSale, GamesOnSaleFragment.class);
        assertEquals("Games on sale", home.getTitle().toString());
        ScreenConfig mine = null;
        ScreenConfig other = null;
        for (Object item : games.items) {
            List<MemberOffer> offers = ((ScreenConfig) item).getMemberOffers();
            if (mine == null && offers.stream().anyMatch(o -> o.getMember().getId() == 2)) {
                mine = (ScreenConfig) item;
            } else if (other == null && !offers.isEmpty()) {
                other = (ScreenConfig) item;
            }
        }
        tap(games, mine);
        ViewGroup sellers = home.findViewById(ResourceIds.membersLayout);
        assertEquals(mine.getMemberOffers().size(), sellers.getChildCount());
        for (int i = 0; i < sellers.getChildCount(); i++) {
            MemberOffer offer = (MemberOffer) mine.getMemberOffers().get(i);
            assertEquals(offer.getMember().getId() == 2 ? View.INVISIBLE : View.VISIBLE,
                    sellers.getChildAt(i).findViewById(ResourceIds.privateMessageButton).getVisibility());
        }

        home.hideOverlay();
        AppRule.waitFor(() -> home.findViewById(ResourceIds.membersLayout) == null);
        tap(games, other);
        MemberOffer offer = (MemberOffer) other.getMemberOffers().get(0);
        View row = ((ViewGroup) home.findViewById(ResourceIds.membersLayout)).getChildAt(0);
        assertEquals(offer.getMember().getUsername() + " - " + offer.getPrice() + "€",
                ((TextView) row.findViewById(ResourceIds.memberNameText)).getText().toString());
        row.findViewById(ResourceIds.privateMessageButton).performClick();
        Intent message = shadowOf(home).getNextStartedActivity();
        assertEquals(NewPrivateMessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(offer.getMember().getId(), message.getIntExtra("memberId", 0));
        row.findViewById(ResourceIds.memberNameText).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(offer.getMember().getId(), ((MemberInfo) page.getSerializableExtra("member")).getId());
    }

    @Test
    public void thePlatformsFilterNarrowsTheGamesOnSale() {
        GamesOnSaleFragment games = (GamesOnSaleFragment) open(ResourceIds.drawerGamesOnSale, GamesOnSaleFragment.class);
        games.onOptionsItemSelected(new RoboMenuItem(ResourceIds.filterMenuItem));
        AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        String label = choices.getAdapter().getItem(0).toString();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.waitFor(() -> !games.loading && !games.items.isEmpty()
                && games.items.stream().allMatch(g -> label.startsWith(((ScreenConfig) g).getPlatform().getName() + " (")));
        assertEquals(Integer.parseInt(label.replaceAll(".*\\((\\d+)\\)", "$1")), games.totalElements);

        games.onOptionsItemSelected(new RoboMenuItem(ResourceIds.collectionInfoMenuItem));
        AppRule.waitFor(() -> home.findViewById(ResourceIds.collectionMembersText) != null);
        assertTrue(((TextView) home.findViewById(ResourceIds.collectionElementsText)).getText().toString().startsWith("Elements: "));
    }

    @Test
    public void accessoriesOnSaleShowTheirSellersEvenWhenNoneIsShown() {
        app.logIn(app.backend.store.member(6));
        AccessoriesOnSaleFragment accessories = (AccessoriesOnSaleFragment) open(ResourceIds.drawerAccessoriesOnSale, AccessoriesOnSaleFragment.class);
        assertEquals("Accessories on sale", home.getTitle().toString());
        ItemSpec hidden = null;
        ItemSpec sold = null;
        for (Object item : accessories.items) {
            List<MemberOffer> offers = ((ItemSpec) item).getItems();
            if (hidden == null && offers.isEmpty()) {
                hidden = (ItemSpec) item;
            } else if (sold == null && offers.stream().anyMatch(o -> o.getMember().getId() == 6)) {
                sold = (ItemSpec) item;
            }
        }
        tap(accessories, hidden);
        assertEquals(hidden.getName(), ((TextView) home.findViewById(IdRes.nameText)).getText().toString());
        assertEquals(0, ((ViewGroup) home.findViewById(IdRes.membersTable)).getChildCount());

        home.hideOverlay();
        AppRule.waitFor(() -> home.findViewById(IdRes.membersTable) == null);
        tap(accessories, sold);
        ViewGroup sellers = home.findViewById(IdRes.membersTable);
        assertEquals(sold.getItems().size(), sellers.getChildCount());
        View mine = sellers.getChildAt(sold.getItems().indexOf(sold.getItems().stream().filter(o -> ((MemberOffer) o).getMember().getId() == 6).findFirst().get()));
        assertEquals(View.INVISIBLE, mine.findViewById(IdRes.messageIcon).getVisibility());

        accessories.expandWithQuery("vertex");
        AppRule.waitFor(() -> !accessories.loading && accessories.items.stream().allMatch(a -> ((ItemSpec) a).getName().contains("Vertex")));
        assertTrue(!accessories.items.isEmpty());
    }

    @Test
    public void searchedPlatformsListTheirOwnersAndFilterByConstructor() {
        app.logIn(app.backend.store.member(3));
        SearchResultsFragment platforms = (SearchResultsFragment) open(ResourceIds.drawerSearchedPlatforms, SearchResultsFragment.class);
        assertEquals(app.backend.store.platforms.size(), platforms.totalElements);
        SearchResult owned = null;
        for (Object item : platforms.items) {
            if (owned == null && ((SearchResult) item).getOwners().stream().anyMatch(o -> o.getId() == 3)
                    && ((SearchResult) item).getOwners().size() > 1) {
                owned = (SearchResult) item;
            }
        }
        tap(platforms, owned);
        ViewGroup owners = home.findViewById(R.id.item_search_result_owners_layout);
        assertEquals(owned.getOwners().size(), owners.getChildCount());
        for (int i = 0; i < owners.getChildCount(); i++) {
            MemberInfo owner = owned.getOwners().get(i);
            View row = owners.getChildAt(i);
            assertEquals(owner.getUsername(), ((TextView) row.findViewById(R.id.item_search_result_owner_name)).getText().toString());
            assertEquals(owner.getId() == 3 ? View.INVISIBLE : View.VISIBLE,
                    row.findViewById(R.id.item_search_result_owner_private_message_button).getVisibility());
        }

        platforms.onOptionsItemSelected(new RoboMenuItem(R.id.search_result_fragment_search_button));
        AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        String label = choices.getAdapter().getItem(0).toString();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRule.waitFor(() -> !platforms.loading && !platforms.items.isEmpty()
                && platforms.items.stream().allMatch(p -> label.startsWith(((SearchResult) p).getConstructor().getName() + " (")));
    }
}
