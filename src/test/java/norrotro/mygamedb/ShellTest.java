package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.PartnersActivity;
import unnamed.ResourceIds;

/**
 * Checks the launcher entry and the home screen menu panel. No backend rule is used.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void launcherStartsHomeScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must resolve to HomeActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        assertNotNull(home.findViewById(ResourceIds.homeContent));
        assertNotNull(home.getSpeedDialView());
    }

    @Test
    public void menuPanelOpensPartnersWhoseCardsOpenTheirLinks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The panel must be opened through its menu item before the partners entry can be clicked.
        shadowOf(home).clickMenuItem(ResourceIds.openPanel);
        home.findViewById(ResourceIds.menuPartners).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PartnersActivity.class.getName(), started.getComponent().getClassName());

        PartnersActivity partners = Robolectric.buildActivity(PartnersActivity.class, started).setup().get();
        ViewGroup cards = partners.findViewById(ResourceIds.partnersLayout);
        // Three partner cards. The one at index 1 opens its link with ACTION_VIEW.
        assertEquals(3, cards.getChildCount());
        assertEquals("NomadPlays", ((TextView) cards.getChildAt(1).findViewById(ResourceIds.partnerName)).getText().toString());
        cards.getChildAt(1).performClick();
        Intent link = shadowOf(partners).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.youtube.com/@NomadPlays", link.getDataString());
    }
}
