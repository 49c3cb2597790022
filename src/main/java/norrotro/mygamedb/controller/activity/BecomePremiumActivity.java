package norrotro.mygamedb.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import billing.PlayBilling;
import unnamed.NetworkUtils;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.PremiumUtils;
import unnamed.ResourceIds;
import unnamed.StringRes;

/**
 * Offers the premium purchase through the store and tells whether it went through.
 */
public class BecomePremiumActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityBecomePremium);
        initToolbar();
        findViewById(ResourceIds.becomePremiumButton).setOnClickListener(this::onBuyClicked);
        // Set on opening, so a member who is already premium sees the active status and no buy
        // button.
        showStatus();
    }

    public final void onBuyClicked(View v) {
        // A false return leaves the offer and the button as they are and only reports the purchase
        // as not completed.
        if (!PlayBilling.launchPurchase(this, PremiumUtils.PREMIUM_PRODUCT)) {
            ((TextView) findViewById(ResourceIds.premiumStatus)).setText(StringRes.purchaseNotCompleted);
            return;
        }
        // The premium state is read again after a purchase was launched.
        showStatus();
    }

    public final void showStatus() {
        boolean premium = NetworkUtils.isPremium(this);
        ((TextView) findViewById(ResourceIds.premiumStatus)).setText(premium ? StringRes.premiumActive : StringRes.premiumOffer);
        // The button is hidden while premium so the purchase is not offered again.
        findViewById(ResourceIds.becomePremiumButton).setVisibility(premium ? View.GONE : View.VISIBLE);
    }
}
