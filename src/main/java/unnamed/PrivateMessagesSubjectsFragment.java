/*
 * Paged list of the member's private message conversations, with a selection mode for bulk
 * deletion. The base class loads pages from buildSearchUrl and turns each JSON object into a
 * SubjectItem through parseGameFromJson. Four floating buttons start a new message, select all,
 * delete, or cancel. A delete collects the selected items, asks for confirmation, sends the
 * request on the executor, and applies the answer on mainHandler. selectionMode, selectedSubjects
 * and the button visibilities have to change together.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import norrotro.mygamedb.controller.activity.privates_messages.NewPrivateMessageActivity;
import norrotro.mygamedb.controller.activity.privates_messages.PrivateMessageSubjectActivity;
import norrotro.mygamedb.controller.activity.privates_messages.PrivatesMessagesSubjectsActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateMessagesSubjectsFragment extends PagedListFragment {

    /**
     * All four buttons are looked up in the host activity rather than in the fragment view, and
     * are cleared in onDestroyView.
     */
    public FloatingActionButton newMessageFab;

    public FloatingActionButton deleteFab;

    public FloatingActionButton selectModeFab;

    public FloatingActionButton cancelSelectionFab;

    /**
     * Refilled before each delete prompt and read again when the server answers. Its toString
     * supplies the ids that are sent, and its contents decide which rows are removed.
     */
    public SubjectSelection selectedSubjects;

    /**
     * Registered in onAttach; a result of RESULT_OK with data reloads the list.
     */
    public MessageSender messageLauncher;

    public boolean selectionMode = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing view id makes findViewById return null, so the setOnClickListener call below
        // would throw.
        newMessageFab = (FloatingActionButton) ((Activity) activityRef.get())
                .findViewById(ResourceIds.newMessageButton);

        newMessageFab.setOnClickListener(this::onNewMessageClick);

        deleteFab = (FloatingActionButton) ((Activity) activityRef.get())
                .findViewById(ResourceIds.deleteButton);

        deleteFab.setOnClickListener(this::onDeleteClick);

        selectModeFab = (FloatingActionButton) ((Activity) activityRef.get())
                .findViewById(ResourceIds.selectButton);

        selectModeFab.setOnClickListener(this::onSelectClick);

        cancelSelectionFab = (FloatingActionButton) ((Activity) activityRef.get())
                .findViewById(ResourceIds.cancelSelectionButton);

        cancelSelectionFab.setOnClickListener(this::onCancelClick);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // memberId is read by buildSearchUrl, by parseGameFromJson when deciding unread state, and
        // by the delete request.
        memberId = AppHelpers.getMemberId(context);

        messageLauncher = registerLauncher(
                new ActivityResultContracts.StartActivityForResult(),
                o -> onActivityResult((ActivityResult) o)
        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        emptyMessageRes = StringRes.noPrivateMessages;
        super.onCreate(savedInstanceState);

        selectedSubjects = new SubjectSelection();
        adapter = new PrivateMessageSubjectsAdapter(items, this);
    }

    @Override
    public void onDestroyView() {
        // The methods below use these fields without null checks, so they must run only while the
        // view exists.
        deleteFab = null;
        newMessageFab = null;
        selectModeFab = null;
        cancelSelectionFab = null;
        super.onDestroyView();
    }

    public final void onNewMessageClick(View view) {
        messageLauncher.send(new Intent((Context) contextRef.get(), NewPrivateMessageActivity.class));
    }

    public final void onDeleteClick(View view) {
        deleteSelectedSubjects();
    }

    public final void onSelectClick(View view) {
        selectAllSubjects();
    }

    public final void onCancelClick(View view) {
        cancelSelection();
    }

    @Override
    public String buildSearchUrl() {
        // The query combines the member's id and password with the current page window given by
        // offset and limit.
        return "https://app.example/private-messages/"
                + "?getSubjectsAndPages=true"
                + "&memberId=" + memberId
                + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get())
                + "&offset=" + offset
                + "&limit=" + limit;
    }

    public void enableSelectionMode() {
        // Selection starts empty, and every row is rebound afterwards so it can reflect the new
        // mode.
        selectedSubjects.getSubjects().clear();
        selectionMode = true;
        deleteFab.show();
        newMessageFab.hide();

        adapter.notifyItemRangeChanged(0, items.size());

        // Only a PrivatesMessagesSubjectsActivity host is told about the mode change.
        if (activityRef.get() != null) {

            if (activityRef.get() instanceof PrivatesMessagesSubjectsActivity) {
                ((PrivatesMessagesSubjectsActivity) activityRef.get())
                        .setSelectionMode(selectionMode);
            }

        }

    }


    private void selectAllSubjects() {
        // Items are marked first. enableSelectionMode clears selectedSubjects but not the items'
        // own flags, so every row stays selected.
        for (Object o : items) {

            if (o instanceof SubjectItem) {
                ((SubjectItem) o).setSelected(true);
            }

        }

        enableSelectionMode();

        // Swaps select-all for cancel while selection mode is on.
        cancelSelectionFab.setVisibility(View.VISIBLE);
        selectModeFab.setVisibility(View.GONE);
    }

    public void updateDeleteFab() {
        // Shows the delete button as soon as one selected SubjectItem is found and hides it when
        // there is none; other item types are ignored.
        for (Object o : items) {

            if (o instanceof SubjectItem) {

                if (((SubjectItem) o).isSelected()) {
                    deleteFab.show();
                    return;
                }

            }

        }

        deleteFab.hide();
    }

    public final void deleteSelectedSubjects() {
        selectedSubjects.getSubjects().clear();
        // Rebuilt from the items' flags each time; because the walk runs from the end, the set
        // holds the selected items in reverse list order.
        for (int i = items.size() - 1; i >= 0; i--) {
            Object o = items.get(i);

            if (o instanceof SubjectItem) {

                if (((SubjectItem) o).isSelected()) {
                    selectedSubjects.getSubjects().add((SubjectItem) o);
                }

            }

        }

        Activity activity = (Activity) (activityRef.get());
        AlertDialog.Builder dialog = AppHelpers.createDialogBuilder(activity);
        // When no dialog can be built, nothing is sent and the collected selection stays in place.
        if (dialog == null) {
            return;
        }
        // The prompt is formatted with the number of selected subjects and still appears when that
        // number is 0.
        dialog.setMessage(getString(StringRes.deleteSubjectsQuestion,
                selectedSubjects.getSubjects().size()
        ));

        dialog.setPositiveButton(StringRes.confirm,

                (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i));
        dialog.setNegativeButton(StringRes.cancel,

                (dialogInterface, i) -> dialogInterface.dismiss());

        dialog.show();
    }

    public final void onDeleteConfirmed(DialogInterface dialogInterface, int i) {

        // The network call runs on the executor, off the main thread.
        executor.execute(() -> {

            sendDeleteRequest();

        });
    }

    public final void sendDeleteRequest() {

        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }

        String response = UrlBuilder.post("https://app.example/private-messages/",
                "deleteSubjects=true&memberId=" + memberId
                        + "&memberPass=" + AppHelpers.getMemberPass((Context) contextRef.get())
                        + "&subjectsId=" + selectedSubjects.toString());

        // The response is handed to the main thread through mainHandler, because the UI updates
        // happen there.
        mainHandler.post(() -> handleDeleteResponse(response));
    }

    public final void handleDeleteResponse(String response) {
        // Checked again because the view may be gone by the time the request finishes.
        if (AppHelpers.isUnavailable(this, contextRef)) {
            return;
        }

        // On failure, a toast is shown and the selection and mode are left as they were, so the
        // delete can be repeated.
        if (response == null
                || response.equals("FATAL_ERROR")) {
            AppHelpers.showToast((Context) contextRef.get(), StringRes.requestFailed);
            return;
        }

        // Only an empty body counts as success; any other text leaves the list and the selection
        // unchanged.
        if (response.equals("")) {

            for (SubjectItem subject : (List<SubjectItem>) selectedSubjects.getSubjects()) {
                // The item is looked up by equality in the current list each time, because each
                // removal shifts the later indexes; an item already gone gives -1 and is skipped.
                int index = items.indexOf(subject);

                if (index != -1) {
                    items.remove(index);
                    adapter.notifyItemRemoved(index);
                }

            }

            adapter.notifyItemRangeChanged(0, items.size());

            // Leaves selection mode here directly rather than through exitSelectionMode, so the
            // host activity is not called.
            selectionMode = false;
            cancelSelectionFab.setVisibility(View.GONE);
            deleteFab.hide();
            newMessageFab.show();
            selectedSubjects.getSubjects().clear();

            // With no items left, the empty view is shown and select-all is hidden.
            if (items.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                selectModeFab.setVisibility(View.GONE);
            } else {
                selectModeFab.setVisibility(View.VISIBLE);
            }

        }

    }

    public final void cancelSelection() {
        // Clears selectedSubjects but not the items' own selected flags.
        exitSelectionMode();

        cancelSelectionFab.setVisibility(View.GONE);
        selectModeFab.setVisibility(View.VISIBLE);
    }

    public void exitSelectionMode() {
        selectionMode = false;
        deleteFab.hide();
        newMessageFab.show();

        selectModeFab.setVisibility(View.VISIBLE);
        cancelSelectionFab.setVisibility(View.GONE);

        adapter.notifyItemRangeChanged(0, items.size());
        selectedSubjects.getSubjects().clear();

        if (activityRef.get() != null) {

            if (activityRef.get() instanceof PrivatesMessagesSubjectsActivity) {
                ((PrivatesMessagesSubjectsActivity) activityRef.get())
                        .setSelectionMode(selectionMode);
            }

        }

    }

    public void openSubject(SubjectItem s, int index) {
        // Marks the conversation read only locally and refreshes its row, then opens it with its
        // id, sender id and title.
        s.getSubject().setUnread(false);
        updateItem(false, index, s);

        startActivity(
                new Intent((Context) contextRef.get(), PrivateMessageSubjectActivity.class)
                        .putExtra("privateMessageId", s.getSubject().getId())
                        .putExtra("privateMessageSenderId", s.getSubject().getSenderId())
                        .putExtra("privateMessageSubject", s.getSubject().getTitle())
        );

    }

    @Override
    public SubjectItem parseGameFromJson(JSONObject c) throws JSONException {
        // Each parsed item makes select-all visible, so any page with at least one subject enables
        // selection.
        selectModeFab.setVisibility(View.VISIBLE);
        int memberSenderSeen = c.getInt("member_sender_seen");
        int memberReceiverSeen = c.getInt("member_receiver_seen");
        // Example: with memberId 7, senderId 7 and member_sender_seen 0, the subject is unread. If
        // instead recipientId is 7, only member_receiver_seen matters.
        int senderId = c.getInt("senderId");
        int receiverId = c.getInt("recipientId");

        // Unread when the current member's side of the conversation has not been seen yet.
        return new SubjectItem(
                new PrivateMessageSubject(
                        c.getString("title"),
                        c.getInt("id"),
                        c.getString("senderUsername"),
                        c.getString("recipientUsername"),
                        c.getString("lastDateMessage"),
                        (senderId == memberId && memberSenderSeen == 0)
                                || (receiverId == memberId && memberReceiverSeen == 0),
                        senderId
                )
        );
    }

    public final void onActivityResult(ActivityResult result) {

        // Reloads only on RESULT_OK with a non-null Intent; any other result leaves the list as it
        // is.
        if (result.getResultCode() == Activity.RESULT_OK
                && result.getData() != null) {
            reload();
        }

    }

}
