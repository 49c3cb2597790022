package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import norrotro.mygamedb.controller.activity.privates_messages.NewPrivateMessageActivity;

/**
 * A member's page: the profile, with the member's information in the overlay and the actions that
 * reach the member (a friend request, a message).
 */
public abstract class MemberBaseFragment extends ProfileFragment {

    /** Shows the member (the one the page was opened with) in the overlay. */
    public abstract void addMemberView(Object member, int statMemberId);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.memberInformation) {
            // Passes the member extra as it was serialized into the intent. It is null when the
            // intent lacks that extra.
            addMemberView(getActivity().getIntent().getSerializableExtra("member"), memberId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks the member to become a friend. */
    public void addContact() {
        Context context = contextRef.get();
        // The body is built here, on the calling thread, so the background task never reads the
        // context.
        String body = "addFriend=true&memberId=" + AppHelpers.getMemberId(context) + "&memberPass="
                + AppHelpers.getMemberPass(context) + "&friendId=" + memberId;
        executor.execute(() -> {
            String result = UrlBuilder.post("https://app.example/friends/", body);
            // The result is handled back on the main thread, where toasts and views may be
            // touched.
            mainHandler.post(() -> onContactAdded(result));
        });
    }

    /** OK, or the reason the request was not sent: ALREADY_ASKED, ALREADY_FRIENDS. */
    public final void onContactAdded(String result) {
        // The fragment may have gone while the request ran. Nothing is shown then.
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }
        if ("OK".equals(result)) {
            AppHelpers.showToast(contextRef.get(), StringRes.friendRequestSent);
        } else if ("ALREADY_ASKED".equals(result)) {
            AppHelpers.showToast(contextRef.get(), StringRes.friendRequestAlreadySent);
        } else if ("ALREADY_FRIENDS".equals(result)) {
            AppHelpers.showToast(contextRef.get(), StringRes.alreadyFriends);
        } else {
            // Any other answer, including a null result, ends in the generic error message.
            AppHelpers.showMessage(contextRef.get(), StringRes.errorOccurred);
        }
    }

    /** Opens a new message to the member. */
    public void sendMessage() {
        // The new message screen gets the member's id under the "memberId" extra.
        startActivity(new Intent(contextRef.get(), NewPrivateMessageActivity.class).putExtra("memberId", memberId));
    }
}
