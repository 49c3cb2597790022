package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import billing.PlayBilling;
import norrotro.mygamedb.controller.activity.AboutActivity;
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.DonationActivity;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.local_collection.SaveCollectionLocallyActivity;
import unnamed.NetworkUtils;
import unnamed.PremiumUtils;
import unnamed.ResourceIds;

/**
 * Tests of the side panel: premium gating of the local collection, the purchase screens, and the
 * About and forum entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPanelTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The purchased flag is set through a static call, so it outlives each test's activities.
     * Clearing it after every test keeps paid state from reaching the next one.
     */
    @After
    public void unpaid() {
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, false);
    }

    private HomeActivity openPanel() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(ResourceIds.openPanel);
        return home;
    }

    /**
     * Unpaid case: the become-premium entry shows, the local collection leads to the premium
     * screen, and a purchase that does not complete leaves isPremium false.
     */
    @Test
    public void premiumIsRefusedToAnUnpaidMember() {
        HomeActivity home = openPanel();
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.menuBecomePremium).getVisibility());
        home.findViewById(ResourceIds.menuLocalCollection).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BecomePremiumActivity.class.getName(), started.getComponent().getClassName());

        BecomePremiumActivity premium = Robolectric.buildActivity(BecomePremiumActivity.class, started).setup().get();
        premium.findViewById(ResourceIds.becomePremiumButton).performClick();
        assertEquals("The purchase was not completed.", ((TextView) premium.findViewById(ResourceIds.premiumStatus)).getText().toString());
        assertFalse(NetworkUtils.isPremium(premium));
    }

    @Test
    public void paidPremiumOpensTheLocalCollection() {
        // Set before the home screen is built so the panel is created in the paid state.
        PlayBilling.setPurchasedForTest(PremiumUtils.PREMIUM_PRODUCT, true);
        HomeActivity home = openPanel();
        assertEquals(View.GONE, home.findViewById(ResourceIds.menuBecomePremium).getVisibility());
        home.findViewById(ResourceIds.menuLocalCollection).performClick();
        assertEquals(SaveCollectionLocallyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void donationIsNotCompleted() {
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        donation.findViewById(ResourceIds.donateButton).performClick();
        assertEquals("The purchase was not completed.", ((TextView) donation.findViewById(ResourceIds.donationStatus)).getText().toString());
    }

    @Test
    public void aboutShowsNameAndVersionAndLinksOpenInTheBrowser() {
        HomeActivity home = openPanel();
        home.findViewById(ResourceIds.menuAbout).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("MyGameDB, version 1.0", ((TextView) activity.findViewById(ResourceIds.aboutText)).getText().toString());

        home.findViewById(ResourceIds.menuForum).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The forum entry opens the URL from the string resource through ACTION_VIEW.
        assertEquals(home.getString(unnamed.StringRes.urlForum), link.getDataString());
    }
}
