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
import androidx.recyclerview.widget.RecyclerView;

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
import norrotro.mygamedb.controller.activity.FriendActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.StatisticsActivity;
import norrotro.mygamedb.controller.activity.member.MemberActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;
import norrotro.mygamedb.controller.activity.privates_messages.NewPrivateMessageActivity;
import unnamed.FilterableMemberFragment;
import unnamed.MemberFragment;
import unnamed.ProductItem;
import unnamed.MemberInfo;
import unnamed.ResourceIds;
import norrotro.mygamedb.R;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Rule
    public AppRule app = new AppRule();

    private FilterableMemberFragment list(MembersActivity activity) {
        FilterableMemberFragment fragment = (FilterableMemberFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        AppRule.waitFor(() -> !fragment.loading && fragment.totalElements == fragment.items.size());
        return fragment;
    }

    private static List<String> names(FilterableMemberFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object member : fragment.items) {
            names.add(((MemberInfo) member).getUsername());
        }
        return names;
    }

    private MemberActivity page(int memberId) {
        Store.Member member = app.backend.store.member(memberId);
        MemberInfo info = new MemberInfo.Builder().setId(member.id).setName(member.username).build();
        MemberActivity page = Robolectric.buildActivity(MemberActivity.class,
                new Intent(app.context(), MemberActivity.class).putExtra("member", info)).setup().get();
        AppRule.waitFor(() -> page.findViewById(ResourceIds.username) != null || page.findViewById(R.id.body) != null);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void membersAreSearchedSortedAndOpened() {
        MembersActivity activity = Robolectric.buildActivity(MembersActivity.class).setup().get();
        FilterableMemberFragment fragment = list(activity);
        assertEquals(List.of("alice", "bruno", "chloe", "dmitri", "emma", "webmaster"), names(fragment));
        RecyclerView rows = activity.findViewById(ResourceIds.listRecycler);
        View alice = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Games: 8", text(alice, ResourceIds.gamesCount));

        shadowOf(activity).clickMenuItem(ResourceIds.sortItem);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView orders = sort.getListView();
        assertEquals(10, orders.getAdapter().getCount());
        orders.performItemClick(orders.getAdapter().getView(7, null, orders), 7, 7);
        list(activity);
        assertEquals(List.of("emma", "dmitri", "chloe", "bruno", "alice", "webmaster"), names(fragment));

        fragment.expandWithQuery("ch");
        list(activity);
        assertEquals(List.of("chloe"), names(fragment));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.memberRow).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, ((MemberInfo) opened.getSerializableExtra("member")).getId());
    }

    private int memberId(String username) {
        return app.backend.store.members.stream().filter(m -> m.username.equals(username)).findFirst().get().id;
    }

    private List<String> owners(List<Store.Owned> collection, int elementId) {
        return collection.stream().filter(o -> o.elementId == elementId).map(o -> app.backend.store.member(o.memberId).username)
                .distinct().sorted().collect(Collectors.toList());
    }

    @Test
    public void ownersOfAGameOrPlatformAreListed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView games = home.findViewById(ResourceIds.listRecycler);
        AppRule.waitFor(() -> games.findViewHolderForAdapterPosition(0) != null);
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.member_count_layout).performClick();
        Intent ownersOfGame = shadowOf(home).getNextStartedActivity();
        MembersActivity activity = Robolectric.buildActivity(MembersActivity.class, ownersOfGame).setup().get();
        assertEquals(ownersOfGame.getStringExtra("gameName"), activity.getSupportActionBar().getTitle());
        assertEquals(owners(app.backend.store.gamesCollection, ownersOfGame.getIntExtra("gameId", 0)), names(list(activity)));

        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        AppRule.waitFor(() -> statistics.findViewById(ResourceIds.rankItemName) != null);
        ViewGroup platformsRank = statistics.findViewById(ResourceIds.platformsRankList);
        platformsRank.getChildAt(0).findViewById(ResourceIds.rankItemName).performClick();
        Intent ownersOfPlatform = shadowOf(statistics).getNextStartedActivity();
        activity = Robolectric.buildActivity(MembersActivity.class, ownersOfPlatform).setup().get();
        assertEquals(ownersOfPlatform.getStringExtra("platformName"), activity.getSupportActionBar().getSubtitle());
        List<String> platformOwners = owners(app.backend.store.platformsCollection, ownersOfPlatform.getIntExtra("platformId", 0));
        assertTrue(platformOwners.size() < 6);
        assertEquals(platformOwners, names(list(activity)));
    }

    @Test
    public void aMemberPageShowsTheProfileAndItsLinks() {
        MemberActivity page = page(2);
        assertTrue(text(page, R.id.age).matches("3\\d years old"));
        assertEquals("Name: Martin", text(page, R.id.name));
        page.findViewById(R.id.twitter).performClick();
        assertEquals("https://twitter.com/alicegames", shadowOf(page).getNextStartedActivity().getDataString());

        page.findViewById(R.id.fab_lib_settings).performClick();
        AppRule.waitFor(() -> true);
        Intent message = shadowOf(page).getNextStartedActivity();
        assertEquals(NewPrivateMessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(2, message.getIntExtra("memberId", 0));
    }

    @Test
    public void aMemberPageShowsTheGameCollectionReadOnly() {
        MemberActivity page = page(3);
        page.findViewById(ResourceIds.memberGamesTab).performClick();
        AppRule.waitFor(() -> page.getSupportFragmentManager().findFragmentById(ResourceIds.content) instanceof MemberFragment);
        MemberFragment games = (MemberFragment) page.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        AppRule.waitFor(() -> !games.loading && !games.items.isEmpty());
        assertEquals(app.backend.store.gamesCollection.stream().filter(o -> o.memberId == 3).count(), games.totalElements);
        RecyclerView rows = page.findViewById(ResourceIds.listRecycler);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRule.waitFor(() -> page.findViewById(ResourceIds.detail_name) != null);
        assertEquals(((ProductItem) games.items.get(0)).getName(), text(page, ResourceIds.detail_name));
        assertEquals(View.GONE, page.findViewById(ResourceIds.deleteGameButton).getVisibility());
        assertTrue(page.findViewById(ResourceIds.action_filter) != null);
    }

    @Test
    public void emptyProfileSectionsSaySo() {
        MemberActivity bruno = page(3);
        assertEquals("This member has not filled this in yet.",
                text(bruno.findViewById(R.id.personal_information_content), R.id.body));
        assertEquals("BrunoX", text(bruno, R.id.xbox));
        MemberActivity chloe = page(4);
        assertEquals("This member has not filled this in yet.", text(chloe, R.id.body));
    }

    @Test
    public void aFriendRequestIsSentOnceThenAccepted() {
        app.logIn(app.backend.store.member(5));
        MemberActivity alicePage = page(2);
        alicePage.findViewById(R.id.fab_lib_contact).performClick();
        AppRule.waitFor(() -> "Friend request sent.".equals(AppRule.lastToast()));
        alicePage.findViewById(R.id.fab_lib_contact).performClick();
        AppRule.waitFor(() -> "You have already asked this member to be your friend.".equals(AppRule.lastToast()));

        app.logIn(app.backend.store.member(2));
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        ViewGroup requests = friends.findViewById(ResourceIds.friendRequestsList);
        AppRule.waitFor(() -> requests.getChildCount() == 2);
        View dmitri = requests.getChildAt(1);
        assertEquals("dmitri", text(dmitri, ResourceIds.friendName));
        dmitri.findViewById(ResourceIds.acceptFriendButton).performClick();
        ViewGroup list = friends.findViewById(ResourceIds.friendsList);
        AppRule.waitFor(() -> requests.getChildCount() == 1 && list.getChildCount() == 4);
        assertEquals("dmitri", text(list.getChildAt(3), ResourceIds.friendName));
        assertTrue(app.backend.store.friendsOf(2).contains(app.backend.store.member(5)));

        list.getChildAt(3).findViewById(ResourceIds.friendName).performClick();
        assertEquals(5, ((MemberInfo) shadowOf(friends).getNextStartedActivity().getSerializableExtra("member")).getId());
    }
}
