/*
 * Shows a partners screen: it loads a banner ad, sets up the toolbar, then inflates one card per
 * entry in a fixed list of partner links into a flexbox container. Each card shows a name, a
 * description string resource and a logo drawable. Tapping a card opens the partner's URL through
 * a view intent, and a message is shown when nothing can handle it.
 */
package norrotro.mygamedb.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import unnamed.DrawableIds;
import unnamed.ResourceIds;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.AppHelpers;
import unnamed.BaseActivity2;
import unnamed.AdLoader;
import unnamed.PartnerLink;

public class PartnersActivity extends BaseActivity2 {

    /**
     * Up navigation goes through the back-press dispatcher, so the toolbar arrow acts exactly like
     * system back and any registered back callbacks still run; returning true marks the event
     * handled.
     */
    @Override
    public boolean navigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPartners);

        AdLoader.loadBanner(this, findViewById(ResourceIds.adView), findViewById(ResourceIds.adContainer), null);

        initToolbar();

        // The entries are fixed in code, and their order here is the order in which the cards
        // appear.
        ArrayList<PartnerLink> links = new ArrayList<>();
        links.add(new PartnerLink("PixelHarbor", StringRes.partnerOneDescription, DrawableIds.partnerOneLogo, "https://www.youtube.com/@PixelHarbor"));
        links.add(new PartnerLink("NomadPlays", StringRes.partnerTwoDescription, DrawableIds.partnerTwoLogo, "https://www.youtube.com/@NomadPlays"));
        links.add(new PartnerLink("Classic Console Club", StringRes.partnerThreeDescription, DrawableIds.partnerThreeLogo, "https://www.facebook.com/groups/100000000000001"));

        FlexboxLayout container = findViewById(ResourceIds.partnersLayout);
        for (PartnerLink link : links) {
            // Inflating with the container as parent but attachToRoot false gives the card the
            // container's layout params without attaching it, so addView below adds it exactly
            // once.
            View item = getLayoutInflater().inflate(LayoutIds.itemPartner, container, false);
            item.setOnClickListener(view -> openPartnerLink(link, view));
            ((TextView) item.findViewById(ResourceIds.partnerName)).setText(link.getName());
            ((TextView) item.findViewById(ResourceIds.partnerDescription)).setText(link.getDescription());
            ((ShapeableImageView) item.findViewById(ResourceIds.partnerImage)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), link.getLogo(), null));
            container.addView(item);
        }
    }

    public final void openPartnerLink(PartnerLink link, View view) {
        // startActivity throws when no installed app handles the VIEW intent, and the broad catch
        // turns that into a message instead of a crash.
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
            startActivity(webIntent);
        } catch (Exception e) {
            AppHelpers.showMessage(this, "No browser found to open the link");
        }
    }
}
