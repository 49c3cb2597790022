package norrotro.mygamedb.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelpers;
import unnamed.BaseActivity;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.UrlBuilder;

/**
 * Log-in screen: sends the member name and password, stores the member on success and opens the home
 * screen.
 */
public class LogInActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLogIn);
        findViewById(ResourceIds.logInButton).setOnClickListener(this::onLogInClicked);
    }

    public final void onLogInClicked(View v) {
        // The name is trimmed, the password is not, so spaces in a password count.
        String username = ((EditText) findViewById(ResourceIds.usernameInput)).getText().toString().trim();
        String password = ((EditText) findViewById(ResourceIds.passwordInput)).getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            AppHelpers.showToast(this, StringRes.emptyFieldsError);
            return;
        }
        AppHelpers.hideKeyboard(this);
        executor.execute(() -> {
            String result = UrlBuilder.post("https://collector.example/log-in/",
                    "logIn=true&username=" + Uri.encode(username) + "&password=" + Uri.encode(password));
            // The typed password goes along because it is stored on success; the response does not
            // supply it.
            runOnUiThread(() -> onLogInResult(result, password));
        });
    }

    public final void onLogInResult(String result, String password) {
        if (isFinishing()) {
            return;
        }
        // A null response or "FATAL_ERROR" is a generic failure, checked before parsing.
        if (result == null || result.equals("FATAL_ERROR")) {
            AppHelpers.showToast(this, StringRes.errorOccurred);
            return;
        }
        // Trimmed because the reply may carry surrounding whitespace.
        if (result.trim().equals("NO_MATCH_PSEUDO_PASSWORD")) {
            AppHelpers.showToast(this, StringRes.wrongPasswordError);
            return;
        }
        try {
            JSONObject member = new JSONObject(result);
            // Every field is read while the chain is built, before apply, so a missing one throws
            // and nothing is stored.
            AppHelpers.getPreferences(this).edit()
                    .putInt(getString(StringRes.prefMemberId), member.getInt("id"))
                    .putString(getString(StringRes.prefMemberPass), password)
                    .putString(getString(StringRes.prefUsername), member.getString("username"))
                    .putString(getString(StringRes.prefAvatarUrl), member.getString("picture"))
                    .putString(getString(StringRes.prefToken), member.getString("token"))
                    .apply();
        } catch (JSONException e) {
            AppHelpers.showToast(this, StringRes.errorOccurred);
            return;
        }
        // NEW_TASK with CLEAR_TASK makes home the only activity, so Back cannot return to the
        // log-in screen.
        startActivity(new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
