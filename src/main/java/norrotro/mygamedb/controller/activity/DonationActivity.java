package norrotro.mygamedb.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import billing.PlayBilling;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringRes;

/**
 * Offers a donation through the store and tells whether it went through.
 */
public class DonationActivity extends BaseActivity2 {
    /**
     * Store product id passed to PlayBilling.launchPurchase.
     */
    public static final String DONATION_PRODUCT = "donation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDonation);
        initToolbar();
        findViewById(ResourceIds.donateButton).setOnClickListener(this::onDonateClicked);
    }

    public final void onDonateClicked(View v) {
        // The status only reflects what launchPurchase returns; the button stays enabled, so
        // another donation can follow.
        boolean done = PlayBilling.launchPurchase(this, DONATION_PRODUCT);
        ((TextView) findViewById(ResourceIds.donationStatus)).setText(done ? StringRes.donationThanks : StringRes.purchaseNotCompleted);
    }
}
