package norrotro.mygamedb.controller.activity.privates_messages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONException;

import java.util.List;

import unnamed.AppHelpers;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.MemberInfo;
import unnamed.OwnedCache;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.UrlBuilder;

/**
 * A new subject to the member of the extra memberId or, without it, to a friend chosen in the list;
 * it finishes with RESULT_OK once sent.
 */
public class NewPrivateMessageActivity extends BaseActivity2 {
    private int recipientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_new_message);
        initToolbar();
        // -1 means no fixed recipient: the friend spinner is shown and filled from the friends
        // request.
        recipientId = getIntent().getIntExtra("memberId", -1);
        findViewById(ResourceIds.sendMessageButton).setOnClickListener(this::send);
        if (recipientId == -1) {
            findViewById(ResourceIds.recipientSpinner).setVisibility(View.VISIBLE);
            executor.execute(() -> {
                String result = UrlBuilder.fetch("https://app.example/friends/?getAllForCollection=true&memberId="
                        + AppHelpers.getMemberId(this) + "&memberPass=" + AppHelpers.getMemberPass(this));
                runOnUiThread(() -> showFriends(result));
            });
        }
    }

    public void showFriends(String result) {
        if (isFinishing()) {
            return;
        }
        try {
            // On a failure the spinner keeps no adapter, so getSelectedItem returns null and send
            // refuses for lack of a recipient.
            OwnedCache.getInstance().load(result);
        } catch (JSONException | NullPointerException e) {
            AppHelpers.showToast(this, StringRes.errorLoading);
            return;
        }
        List<MemberInfo> list = OwnedCache.getInstance().getFriends();
        Spinner spinner = findViewById(ResourceIds.recipientSpinner);
        // ArrayAdapter shows each MemberInfo through its toString.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list));
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    public void send(View view) {
        // Local copy, so the field stays -1 and the spinner is read again on every send.
        int recipient = recipientId;
        if (recipient == -1) {
            MemberInfo friend = (MemberInfo) ((Spinner) findViewById(ResourceIds.recipientSpinner)).getSelectedItem();
            recipient = friend == null ? -1 : friend.getId();
        }
        String subject = text(ResourceIds.subjectInput);
        String message = text(ResourceIds.messageInput);
        // Recipient, subject and message are all required.
        if (recipient == -1 || subject.isEmpty() || message.isEmpty()) {
            AppHelpers.showToast(this, StringRes.messageIncomplete);
            return;
        }
        // Subject and message are encoded because they are free text; the ids are plain numbers.
        String body = "sendNewSubject=true&subjectText=" + Uri.encode(subject) + "&messageText=" + Uri.encode(message)
                + "&recipientId=" + recipient + "&memberId=" + AppHelpers.getMemberId(this) + "&memberPass="
                + AppHelpers.getMemberPass(this);
        executor.execute(() -> {
            String result = UrlBuilder.post("https://app.example/private-messages/", body);
            runOnUiThread(() -> {
                if ("OK".equals(result)) {
                    AppHelpers.showToast(this, StringRes.messageSent);
                    // The subject goes back to the caller with RESULT_OK.
                    setResult(RESULT_OK, new Intent().putExtra("subjectText", subject));
                    finish();
                } else {
                    // The screen stays open with the typed text, so the member can try again.
                    AppHelpers.showToast(this, StringRes.requestFailed);
                }
            });
        });
    }
}
