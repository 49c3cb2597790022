package norrotro.mygamedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import norrotro.mygamedb.controller.activity.FriendActivity;
import norrotro.mygamedb.controller.activity.LogInActivity;
import norrotro.mygamedb.controller.activity.ProfileActivity;
import norrotro.mygamedb.controller.activity.privates_messages.NewPrivateMessageActivity;
import norrotro.mygamedb.controller.activity.privates_messages.PrivateMessageSubjectActivity;
import norrotro.mygamedb.controller.activity.privates_messages.PrivatesMessagesSubjectsActivity;
import unnamed.AppHelpers;
import unnamed.AwardItem;
import unnamed.FeedItemParser;
import unnamed.GalleryItem;
import unnamed.GameItem;
import unnamed.PlatformItem2;
import unnamed.AccessoryItem;
import unnamed.PrivateMessagesSubjectsFragment;
import unnamed.ProfileEditFragment;
import unnamed.ResourceIds;
import unnamed.StatusOption;
import unnamed.StringRes;
import unnamed.SubjectItem;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndMessagesTest {
    @Rule
    public AppRule app = new AppRule();

    private ProfileActivity openProfile(int memberId) {
        app.logIn(app.backend.store.member(memberId));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Spinner currencies = profile.findViewById(ResourceIds.currencySpinner);
        AppRule.waitFor(() -> currencies.getAdapter() != null);
        return profile;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void save(Activity activity, String toast) {
        activity.findViewById(ResourceIds.saveButton).performClick();
        AppRule.waitFor(() -> toast.equals(AppRule.lastToast()));
    }

    @Test
    public void theProfileIsEditedWithItsPreferencesAndPicture() {
        ProfileActivity profile = openProfile(2);
        assertEquals("alicegames", ((TextView) profile.findViewById(ResourceIds.twitterInput)).getText().toString());
        type(profile, ResourceIds.twitterInput, "alice_new");
        ((Spinner) profile.findViewById(ResourceIds.currencySpinner)).setSelection(2);
        ((Spinner) profile.findViewById(ResourceIds.statusSpinner)).setSelection(3);
        profile.findViewById(ResourceIds.hideGamesYes).performClick();
        ProfileEditFragment form = (ProfileEditFragment) profile.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        form.pictureBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        save(profile, "Your profile is saved.");

        java.util.Map<String, String> stored = app.backend.store.profiles.get(2);
        assertEquals("alice_new", stored.get("twitter"));
        assertEquals("3", stored.get("price_devise_id"));
        assertEquals("1", stored.get("hide_games_after_add"));
        assertTrue(stored.get("picture").contains("/pictures/uploaded-"));
        int status = ((StatusOption) ((Spinner) profile.findViewById(ResourceIds.statusSpinner)).getSelectedItem()).getId();
        assertEquals(status, AppHelpers.getPreferences(profile).getInt(profile.getString(StringRes.prefDefaultStatus), 0));
        assertTrue(AppHelpers.getPreferences(profile).getBoolean(profile.getString(StringRes.prefHideGames), false));
    }

    @Test
    public void aPasswordWithQuerySignsStillOpensTheProfileFormAndTheFriends() {
        app.backend.store.member(2).password = "a&b=c+d %e";
        ProfileActivity profile = openProfile(2);
        AppRule.waitFor(() -> "alicegames".equals(((TextView) profile.findViewById(ResourceIds.twitterInput)).getText().toString()));
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        ViewGroup list = friends.findViewById(ResourceIds.friendsList);
        AppRule.waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void theBackendsErrorCodesAreShown() {
        ProfileActivity profile = openProfile(2);
        type(profile, ResourceIds.mailInput, "not a mail");
        save(profile, "This e-mail address is not valid.");
        type(profile, ResourceIds.mailInput, "bruno@mygamedb.example");
        save(profile, "This e-mail address is already used.");
        type(profile, ResourceIds.mailInput, "alice@mygamedb.example");
        type(profile, ResourceIds.usernameInput, "Bruno");
        save(profile, "This nickname is already taken.");
        type(profile, ResourceIds.usernameInput, "alice");
        type(profile, ResourceIds.passwordInput, "one");
        type(profile, ResourceIds.passwordConfirmInput, "two");
        profile.findViewById(ResourceIds.saveButton).performClick();
        assertEquals("The two passwords differ.", AppRule.lastToast());
        assertEquals("alice-pass", app.backend.store.member(2).password);
    }

    @Test
    public void theAccountIsDeletedWithTheRightPasswordOnly() {
        ProfileActivity profile = openProfile(3);
        profile.findViewById(ResourceIds.deleteAccountButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(ResourceIds.dialogConfirmButton);
        assertFalse(confirm.isEnabled());
        TextView password = dialog.findViewById(ResourceIds.dialogPasswordInput);
        password.setText("wrong");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        AppRule.waitFor(() -> "Wrong member name or password.".equals(AppRule.lastToast()));
        assertEquals(3, AppHelpers.getMemberId(profile));

        profile.findViewById(ResourceIds.deleteAccountButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(ResourceIds.dialogPasswordInput)).setText("bruno-pass");
        dialog.findViewById(ResourceIds.dialogConfirmButton).performClick();
        AppRule.waitFor(profile::isFinishing);
        assertNull(app.backend.store.member(3));
        assertEquals(-1, AppHelpers.getMemberId(profile));
        assertEquals(LogInActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    private PrivateMessagesSubjectsFragment subjects(PrivatesMessagesSubjectsActivity activity) {
        PrivateMessagesSubjectsFragment fragment = (PrivateMessagesSubjectsFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        AppRule.waitFor(() -> !fragment.loading);
        return fragment;
    }

    private static List<String> unread(PrivateMessagesSubjectsFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.items) {
            if (((SubjectItem) item).getSubject().isUnread()) {
                titles.add(((SubjectItem) item).getSubject().getTitle());
            }
        }
        return titles;
    }

    @Test
    public void subjectsShowWhatIsUnreadAndAreDeletedBySelection() {
        app.logIn(app.backend.store.member(2));
        PrivatesMessagesSubjectsActivity activity = Robolectric.buildActivity(PrivatesMessagesSubjectsActivity.class).setup().get();
        PrivateMessagesSubjectsFragment fragment = subjects(activity);
        assertEquals(3, fragment.items.size());
        assertEquals(List.of("Hello", "Trade?"), unread(fragment));

        app.logIn(app.backend.store.member(4));
        activity = Robolectric.buildActivity(PrivatesMessagesSubjectsActivity.class).setup().get();
        fragment = subjects(activity);
        assertEquals(List.of(), unread(fragment));

        activity.findViewById(ResourceIds.selectButton).performClick();
        assertEquals("Select subjects", activity.getTitle().toString());
        activity.findViewById(ResourceIds.deleteButton).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PrivateMessagesSubjectsFragment emptied = fragment;
        AppRule.waitFor(emptied.items::isEmpty);
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.listEmptyText).getVisibility());
        assertTrue(app.backend.store.subjects.stream().noneMatch(s -> s.title.equals("Pocket Nova games")));
    }

    @Test
    public void aSubjectIsReadAndAnswered() {
        app.logIn(app.backend.store.member(2));
        PrivatesMessagesSubjectsActivity activity = Robolectric.buildActivity(PrivatesMessagesSubjectsActivity.class).setup().get();
        PrivateMessagesSubjectsFragment fragment = subjects(activity);
        RecyclerView list = activity.findViewById(ResourceIds.listRecycler);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(List.of("Hello"), unread(fragment));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("Trade?", open.getStringExtra("privateMessageSubject"));

        PrivateMessageSubjectActivity conversation = Robolectric.buildActivity(PrivateMessageSubjectActivity.class, open).setup().get();
        ViewGroup messages = conversation.findViewById(ResourceIds.messagesList);
        AppRule.waitFor(() -> messages.getChildCount() == 1);
        assertEquals("Would you trade your Nova 64?", ((TextView) messages.getChildAt(0).findViewById(ResourceIds.messageText)).getText().toString());
        type(conversation, ResourceIds.replyInput, "Not for sale, sorry.");
        conversation.findViewById(ResourceIds.replyButton).performClick();
        AppRule.waitFor(() -> messages.getChildCount() == 2);
        Store.Subject trade = app.backend.store.subjects.get(0);
        assertEquals(List.of("Would you trade your Nova 64?", "Not for sale, sorry."), trade.messages);
        assertFalse(trade.senderSeen);
        assertTrue(trade.recipientSeen);
    }

    @Test
    public void aNewMessageIsSentToAMember() {
        app.logIn(app.backend.store.member(2));
        NewPrivateMessageActivity message = Robolectric.buildActivity(NewPrivateMessageActivity.class,
                new Intent(app.context(), NewPrivateMessageActivity.class).putExtra("memberId", 5)).setup().get();
        assertEquals(View.GONE, message.findViewById(ResourceIds.recipientSpinner).getVisibility());
        type(message, ResourceIds.subjectInput, "Swap");
        type(message, ResourceIds.messageInput, "Want to swap games?");
        message.findViewById(ResourceIds.sendMessageButton).performClick();
        AppRule.waitFor(message::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());
        Store.Subject sent = app.backend.store.subjects.get(app.backend.store.subjects.size() - 1);
        assertEquals("Swap", sent.title);
        assertEquals(5, sent.recipientId);

        NewPrivateMessageActivity chosen = Robolectric.buildActivity(NewPrivateMessageActivity.class).setup().get();
        Spinner friends = chosen.findViewById(ResourceIds.recipientSpinner);
        AppRule.waitFor(() -> friends.getAdapter() != null);
        assertEquals(3, friends.getAdapter().getCount());
        chosen.findViewById(ResourceIds.sendMessageButton).performClick();
        assertEquals("Choose a recipient and write a subject and a message.", AppRule.lastToast());
    }

    private static JSONObject feed(String award, String game, String platform, String gallery, String accessory) throws Exception {
        return new JSONObject().put("username", "alice").put("member_id", 2).put("date", "2026-12-01")
                .put("award_id", award).put("award_name", "Collector").put("game_name", game).put("default_cover", "null")
                .put("platform_name", platform).put("platform_picture", "p.png").put("gallery_picture", gallery)
                .put("accessory_name", accessory).put("accessory_picture", "a.png");
    }

    @Test
    public void feedItemsAreParsedInTheirFixedOrder() throws Exception {
        AwardItem award = (AwardItem) FeedItemParser.parseItem(feed("10", "Star Courier", "Orbit", "g.png", "Nova Pad"));
        assertEquals("https://app.example/public/images/trophee/trophee5.png", award.getPicture());
        assertEquals(2, award.getMember().getId());
        assertEquals("https://app.example/public/images/trophee/trophee2.png",
                ((AwardItem) FeedItemParser.parseItem(feed("7", "null", "null", "null", "null"))).getPicture());
        GameItem game = (GameItem) FeedItemParser.parseItem(feed("null", "Star Courier", "Orbit", "g.png", "Nova Pad"));
        assertEquals("Star Courier", game.getName());
        assertNull(game.getDefaultCover());
        assertEquals("Orbit", ((PlatformItem2) FeedItemParser.parseItem(feed("null", "null", "Orbit", "g.png", "Nova Pad"))).getName());
        assertEquals("g.png", ((GalleryItem) FeedItemParser.parseItem(feed("null", "null", "null", "g.png", "Nova Pad"))).getPicture());
        assertEquals("Nova Pad", ((AccessoryItem) FeedItemParser.parseItem(feed("null", "null", "null", "null", "Nova Pad"))).getName());
        assertNull(FeedItemParser.parseItem(feed("null", "null", "null", "null", "null")));
    }
}
