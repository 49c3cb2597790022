package norrotro.mygamedb.controller.activity.privates_messages;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelpers;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.UrlBuilder;

/**
 * The conversation of one subject (extras privateMessageId, privateMessageSenderId,
 * privateMessageSubject): its messages, oldest first, and a reply.
 */
public class PrivateMessageSubjectActivity extends BaseActivity2 {
    private static final String URL = "https://app.example/private-messages/";
    private int subjectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_subject);
        initToolbar();
        // A missing extra gives -1, which is still sent as the subjectId of every request.
        subjectId = getIntent().getIntExtra("privateMessageId", -1);
        setTitle(getIntent().getStringExtra("privateMessageSubject"));
        findViewById(ResourceIds.replyButton).setOnClickListener(this::reply);
        load();
    }

    /**
     * Starts with "&", so it must follow at least one other parameter; both the query string and
     * the posted body end with it.
     */
    private String credentials() {
        return "&memberId=" + AppHelpers.getMemberId(this) + "&memberPass=" + AppHelpers.getMemberPass(this);
    }

    public void load() {
        // The request runs on the executor, off the UI thread; only the result is handed back to
        // the UI thread.
        executor.execute(() -> {
            String result = UrlBuilder.fetch(URL + "?getMessages=true&subjectId=" + subjectId + credentials());
            runOnUiThread(() -> onMessagesLoaded(result));
        });
    }

    public void onMessagesLoaded(String result) {
        // The request may end after the activity was closed; its views are then left alone.
        if (isFinishing()) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(result);
            LinearLayout list = findViewById(ResourceIds.messagesList);
            // Cleared first so that the reload after a reply replaces the messages instead of
            // adding them twice.
            list.removeAllViews();
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                View row = getLayoutInflater().inflate(LayoutIds.message_row, list, false);
                ((TextView) row.findViewById(ResourceIds.messageAuthor)).setText(getString(StringRes.messageAuthor,
                        message.getString("senderUsername"), message.getString("date")));
                ((TextView) row.findViewById(ResourceIds.messageText)).setText(message.getString("message"));
                list.addView(row);
            }
        } catch (JSONException | NullPointerException e) {
            AppHelpers.showToast(this, StringRes.errorLoading);
        }
    }

    public void reply(View view) {
        EditText input = findViewById(ResourceIds.replyInput);
        // Surrounding spaces are dropped, and a blank reply sends nothing.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        executor.execute(() -> {
            String result = UrlBuilder.post(URL, "sendMessage=true&subjectId=" + subjectId + "&messageText="
                    + Uri.encode(text) + credentials());
            runOnUiThread(() -> {
                // Only the exact answer "OK" counts as sent. On failure the text stays in the
                // field so it can be sent again.
                if ("OK".equals(result)) {
                    input.setText("");
                    load();
                } else {
                    AppHelpers.showToast(this, StringRes.requestFailed);
                }
            });
        });
    }
}
