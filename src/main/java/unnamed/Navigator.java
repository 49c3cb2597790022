package unnamed;

import android.content.Intent;
import android.net.Uri;

import norrotro.mygamedb.controller.activity.member.MemberActivity;

/**
 * Links from a member's page to the web site.
 */
public final class Navigator {
    private Navigator() {
    }

    /** Opens the site's member search on this member's name. */
    public static void searchOnSite(MemberActivity activity) {
        try {
            // The username is percent-encoded before it is appended, so spaces and symbols survive
            // in the search address.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(StringRes.urlMemberSearch) + Uri.encode(activity.member.getUsername()))));
        } catch (Exception e) {
            // Any failure here, not only a missing browser, ends in this toast.
            AppHelpers.showToast(activity, "No browser found to open the link");
        }
    }
}
