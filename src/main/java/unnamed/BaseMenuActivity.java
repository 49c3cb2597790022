package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import norrotro.mygamedb.controller.activity.AboutActivity;
import norrotro.mygamedb.controller.activity.BecomePremiumActivity;
import norrotro.mygamedb.controller.activity.DonationActivity;
import norrotro.mygamedb.controller.activity.FriendActivity;
import norrotro.mygamedb.controller.activity.PartnersActivity;
import norrotro.mygamedb.controller.activity.ProfileActivity;
import norrotro.mygamedb.controller.activity.StatisticsActivity;
import norrotro.mygamedb.controller.activity.local_collection.SaveCollectionLocallyActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;
import norrotro.mygamedb.controller.activity.privates_messages.PrivatesMessagesSubjectsActivity;

import java.util.Objects;

public abstract class BaseMenuActivity extends PanelActivity {

    public int privateMessageCount = 0;
    public int friendRequestCount = 0;

    @Override
    public void addPanelContent() {
        // Inflate the panel layout
        LayoutInflater inflater = getLayoutInflater();
        View panel = inflater.inflate(LayoutIds.menuPanel, panelContainer,
                false);

        // Configure the close button
        if (panelMode == 0) {
            panel.findViewById(ResourceIds.menuCloseButtonAlt).setVisibility(View.GONE);
            panel.findViewById(ResourceIds.menuCloseButton).setOnClickListener(
                    this::onFirstPanelCloseClicked);
        } else {
            panel.findViewById(ResourceIds.menuCloseButton).setVisibility(View.GONE);
            panel.findViewById(ResourceIds.menuCloseButtonAlt).setOnClickListener(
                    this::onSecondPanelCloseClicked);
        }

        // Configure the buttons
        if (NetworkUtils.isPremium(this)) {
            panel.findViewById(
                    ResourceIds.menuBecomePremium).setVisibility(View.GONE);
        } else {
            panel.findViewById(ResourceIds.menuBecomePremium).setOnClickListener(
                    this::openBecomePremium);
        }
        panel.findViewById(ResourceIds.menuDonation).setOnClickListener(
                this::openDonation);
        TextView badgePrivateMessages = panel.findViewById(ResourceIds.privateMessagesBadge);
        if (privateMessageCount == 0)
            badgePrivateMessages.setVisibility(View.GONE);
        else {
            badgePrivateMessages.setText(getString(
                    StringRes.badgeCount, privateMessageCount));
            badgePrivateMessages.setVisibility(View.VISIBLE);
        }
        TextView badgeFriendRequests = panel.findViewById(ResourceIds.friendRequestsBadge);
        if (friendRequestCount == 0)
            badgeFriendRequests.setVisibility(View.GONE);
        else {
            badgeFriendRequests.setText(getString(
                    StringRes.badgeCount, friendRequestCount));
            badgeFriendRequests.setVisibility(View.VISIBLE);
        }
        panel.findViewById(ResourceIds.menuMembers).setOnClickListener(
                this::openMembers);
        panel.findViewById(ResourceIds.menuPartners).setOnClickListener(
                this::openPartners);
        panel.findViewById(ResourceIds.menuStatistics).setOnClickListener(
                this::openStatistics);
        panel.findViewById(ResourceIds.menuPrivateMessages).setOnClickListener(v ->
                openPrivateMessages(badgePrivateMessages, v));
        panel.findViewById(ResourceIds.menuFriends).setOnClickListener(v ->
                openFriendRequests(badgeFriendRequests, v));
        panel.findViewById(ResourceIds.menuLocalCollection).setOnClickListener(
                this::onLocalCollectionClicked);
        panel.findViewById(ResourceIds.menuProfile).setOnClickListener(
                this::openProfile);
        panel.findViewById(ResourceIds.menuLogOut).setOnClickListener(
                this::onLogOutClicked);
        panel.findViewById(ResourceIds.menuAbout).setOnClickListener(
                this::openAbout);
        panel.findViewById(ResourceIds.menuTerms).setOnClickListener(
                this::openTermsLink);
        panel.findViewById(ResourceIds.menuPrivacy).setOnClickListener(
                this::openPrivacyLink);
        panel.findViewById(ResourceIds.menuSupport).setOnClickListener(
                this::openSupportLink);
        panel.findViewById(ResourceIds.menuForum).setOnClickListener(
                this::openForumLink);
        panel.findViewById(ResourceIds.menuReportBug).setOnClickListener(
                this::onReportBugClicked);

        // Load the image in the panel
        String avatarUrl = preferences.getString(
                getString(StringRes.prefAvatarUrl), null);
        if (avatarUrl != null && !avatarUrl.equals("null")) {
            ImageView avatarPanel = panel.findViewById(ResourceIds.menuAvatar);
            ImageLoader.get().load(avatarUrl).into(
                    avatarPanel);
        }

        // Bind the account name
        TextView username = panel.findViewById(ResourceIds.menuUsername);
        username.setText(preferences.getString(getString(
                StringRes.prefUsername), getString(StringRes.defaultUsername)));

        // Finalize the panel
        addViewToHiddenPanel(panel);
    }

    public final void onFirstPanelCloseClicked(View v) {
        togglePanel();
    }

    public final void onSecondPanelCloseClicked(View v) {
        togglePanel();
    }

    public final void openProfile(View v) {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
    }

    public final void openBecomePremium(View v) {
        Intent intent = new Intent(this, BecomePremiumActivity.class);
        startActivity(intent);
        closePanel();
    }

    public final void openDonation(View v) {
        Intent intent = new Intent(this, DonationActivity.class);
        startActivity(intent);
    }

    public final void openMembers(View v) {
        Intent intent = new Intent(this, MembersActivity.class);
        startActivity(intent);
    }

    public final void openPartners(View v) {
        Intent intent = new Intent(this, PartnersActivity.class);
        startActivity(intent);
    }

    public final void openStatistics(View v) {
        Intent intent = new Intent(this, StatisticsActivity.class);
        startActivity(intent);
    }

    public final void openPrivateMessages(TextView badgePrivateMessages,
                                    View v) {
        Intent intent = new Intent(this,
                PrivatesMessagesSubjectsActivity.class);
        startActivity(intent);

        privateMessageCount = 0;
        badgePrivateMessages.setVisibility(View.GONE);
    }

    public final void openFriendRequests(TextView badgeFriendRequests, View v) {
        Intent intent = new Intent(this, FriendActivity.class);
        startActivity(intent);

        friendRequestCount = 0;
        badgeFriendRequests.setVisibility(View.GONE);
    }

    public final void onLocalCollectionClicked(View v) {
        if (NetworkUtils.isPremium(this)) {
            Intent intent = new Intent(this,
                    SaveCollectionLocallyActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BecomePremiumActivity.class);
            startActivity(intent);
        }
    }

    public final void onLogOutClicked(View v) {
        executor.execute(this::performLogOut);
    }

    public final void performLogOut() {
        if (isFinishing())
            return;
        SharedPreferences sharedPreferences = getSharedPreferences(
                getString(StringRes.preferencesFile), 0);
        String URL = "https://collector.example/log-out/";
        String parameters = "logOut=true&" + "memberId="
                + AppHelpers.getMemberId(this) + "&memberPass="
                + AppHelpers.getMemberPass(this) + "&token="
                + sharedPreferences.getString(
                getString(StringRes.prefToken), null);
        URL = UrlBuilder.post(URL, parameters);
        String finalURL = URL;
        runOnUiThread(() -> onLogOutResult(finalURL));
    }

    public final void onLogOutResult(String result) {
        if (isFinishing())
            return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showMessage(this,
                    StringRes.errorOccurred);
        }

        AppHelpers.clearSession(this);
    }

    public final void openAbout(View v) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    public final void openTermsLink(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(getString(
                            StringRes.urlTerms)));
            startActivity(intent);
        } catch (Exception e) {
            AppHelpers.showMessage(this,
                    "No browser found to open the link");
        }
    }

    public final void openPrivacyLink(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(getString(
                            StringRes.urlPrivacy)));
            startActivity(intent);
        } catch (Exception e) {
            AppHelpers.showMessage(this,
                    "No browser found to open the link");
        }
    }

    public final void openSupportLink(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(getString(StringRes.urlSupport)));
            startActivity(intent);
        } catch (Exception e) {
            AppHelpers.showMessage(this,
                    "No browser found to open the link");
        }
    }

    public final void openForumLink(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(getString(StringRes.urlForum)));
            startActivity(intent);
        } catch (Exception e) {
            AppHelpers.showError(this,
                    "No browser found to open the link");
        }
    }

    public final void onReportBugClicked(View v) {
        showBugReportDialog();
    }

    public final void showBugReportDialog() {
        AlertDialog.Builder builder = AppHelpers
                .createDialogBuilder(this);
        if (builder == null)
            return;
        builder.setCancelable(false);

        // Build the dialog
        AlertDialog dialog = builder.create();
        View view = View.inflate(this, LayoutIds.dialogBugReport,
                null);
        TextInputEditText aboutText = view.findViewById(ResourceIds.bugReportText);
        view.findViewById(ResourceIds.bugReportCancel).setOnClickListener(
                v -> onBugReportCancelled(dialog, v));
        view.findViewById(ResourceIds.bugReportSend).setOnClickListener(
                v -> onSendBugClicked(aboutText, dialog, v));

        // Display the dialog
        dialog.setView(view);
        dialog.show();
    }

    public final void onSendBugClicked(TextInputEditText aboutText,
                                  AlertDialog dialog, View v) {
        AppHelpers.hideKeyboard(this);
        String bugDescription = Objects.requireNonNull(
                aboutText.getText()).toString();
        if (bugDescription.isEmpty())
            bugDescription = null;
        String finalBugDescription = bugDescription;
        executor.execute(() -> sendBugReport(finalBugDescription));

        dialog.dismiss();
    }

    public final void sendBugReport(String bugDescription) {
        if (isFinishing())
            return;
        String URL = "https://collector.example/private-messages/";
        String parameters = "sendNewSubject=true&subjectText="
                + Uri.encode("Bug report") + "&messageText="
                + Uri.encode(bugDescription) + "&recipientId=1&"
                + "memberId=" + AppHelpers.getMemberId(this) + "&memberPass="
                + AppHelpers.getMemberPass(this);
        URL = UrlBuilder.post(URL, parameters);
        String finalURL = URL;
        runOnUiThread(() -> onBugReportSent(finalURL));
    }

    public final void onBugReportCancelled(AlertDialog dialog, View v) {
        AppHelpers.hideKeyboard(this);
        dialog.dismiss();
    }

    public final void onBugReportSent(String result) {
        if (isFinishing())
            return;
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showError(this,
                    StringRes.errorOccurred);
        }
    }
}
