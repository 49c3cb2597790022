package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import norrotro.mygamedb.controller.activity.HomeActivity;
import norrotro.mygamedb.controller.activity.LogInActivity;
import unnamed.AppHelpers;
import unnamed.ResourceIds;

/**
 * UI tests of log-in, log-out and the bug report, each against a fresh backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Returns right after the tap; callers wait for the outcome themselves, because the log-in
     * request runs asynchronously.
     */
    private LogInActivity logIn(String username, String password) {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((TextView) activity.findViewById(ResourceIds.usernameInput)).setText(username);
        ((TextView) activity.findViewById(ResourceIds.passwordInput)).setText(password);
        activity.findViewById(ResourceIds.logInButton).performClick();
        return activity;
    }

    @Test
    public void logInStoresTheMemberAndOpensHome() {
        LogInActivity activity = logIn("alice", "alice-pass");
        // The log-in screen finishes itself only after the backend has accepted the credentials.
        AppRule.waitFor(activity::isFinishing);
        assertEquals(2, AppHelpers.getMemberId(activity));
        assertEquals("alice-pass", AppHelpers.getMemberPass(activity));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStoresNothing() {
        LogInActivity activity = logIn("alice", "nope");
        AppRule.waitFor(() -> AppRule.lastToast() != null);
        assertEquals("Wrong member name or password.", AppRule.lastToast());
        // -1 is the stored member id when no session is saved.
        assertEquals(-1, AppHelpers.getMemberId(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldIsRefused() {
        LogInActivity activity = logIn("alice", "");
        // Empty fields are refused before any request is sent, so this is checked without waiting.
        assertEquals("Fill in your member name and password.", AppRule.lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logOutFromTheMenuPanelClearsTheSessionAndOpensLogIn() {
        app.logIn(app.backend.store.member(3));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(ResourceIds.openPanel);
        assertEquals("bruno", ((TextView) home.findViewById(ResourceIds.menuUsername)).getText().toString());
        home.findViewById(ResourceIds.menuLogOut).performClick();
        // Log-out resets the stored id to -1 and the stored password to null.
        AppRule.waitFor(() -> AppHelpers.getMemberId(home) == -1);
        assertNull(AppHelpers.getMemberPass(home));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppRule.lastToast());
    }

    @Test
    public void bugReportIsSentToTheWebmaster() {
        app.logIn(app.backend.store.member(4));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(ResourceIds.openPanel);
        int before = app.backend.store.subjects.size();
        home.findViewById(ResourceIds.menuReportBug).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(ResourceIds.bugReportText)).setText("The list does not scroll");
        dialog.findViewById(ResourceIds.bugReportSend).performClick();
        AppRule.waitFor(() -> app.backend.store.subjects.size() > before);
        // The new subject is appended, so it sits at the index of the old count.
        Store.Subject subject = app.backend.store.subjects.get(before);
        assertEquals("Bug report", subject.title);
        assertEquals(4, subject.senderId);
        // Bug reports are sent to member 1.
        assertEquals(1, subject.recipientId);
        assertEquals("The list does not scroll", subject.messages.get(0));
        assertTrue(!dialog.isShowing());
    }
}
