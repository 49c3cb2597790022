package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;
import norrotro.mygamedb.controller.activity.StatisticsActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;
import unnamed.ResourceIds;

/**
 * Rankings are computed by the backend from the store's collections, so the expected values are
 * read from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void showsRankingsComputedFromTheCollections() {
        Store store = app.backend.store;
        // one more owner makes the first most collected game lead alone
        store.gamesCollection.add(new Store.Owned(9999, 5, 30, 0));
        // Counted after the extra row, so the expected figure follows the seed data instead of
        // being fixed.
        int kingdomCardsOwners = (int) store.gamesCollection.stream().filter(o -> o.elementId == 30).count();

        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        ViewGroup accessoriesSearched = activity.findViewById(ResourceIds.accessoriesSearchedRankList);
        // A filled searched-accessories list is the signal that the data has arrived.
        AppRule.waitFor(() -> accessoriesSearched.getChildCount() > 0);

        View first = ((ViewGroup) activity.findViewById(ResourceIds.gamesRankList)).getChildAt(0);
        TextView name = first.findViewById(ResourceIds.rankItemName);
        assertEquals("Kingdom Cards", name.getText().toString());
        assertEquals(kingdomCardsOwners + " in collections",
                ((TextView) first.findViewById(ResourceIds.rankItemCount)).getText().toString());
        assertEquals("Vertex Headset", ((TextView) accessoriesSearched.getChildAt(0).findViewById(ResourceIds.rankItemName)).getText().toString());

        // Tapping the name opens the members for game 30, passing its id and name as extras.
        name.performClick();
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(30, members.getIntExtra("gameId", -1));
        assertEquals("Kingdom Cards", members.getStringExtra("gameName"));

        // Tapping the image shows the photo panel.
        first.findViewById(ResourceIds.rankItemImage).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.photo_panel).getVisibility());
    }

    @Test
    public void failedRequestShowsTheError() {
        // With the backend stopped and the property pointing at port 1, the request fails. The
        // error toast appears and no rank rows are added.
        app.backend.stop();
        System.setProperty(BackendServer.BACKEND_PROPERTY, "http://127.0.0.1:1");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        AppRule.waitFor(() -> AppRule.lastToast() != null);
        assertEquals("The data could not be loaded.", AppRule.lastToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(ResourceIds.gamesRankList)).getChildCount());
    }
}
