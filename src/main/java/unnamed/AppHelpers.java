package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import norrotro.mygamedb.controller.activity.LogInActivity;

/**
 * Helpers shared by the screens: the logged-in member, messages, dialogs and the keyboard.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getString(StringRes.preferencesFile), Context.MODE_PRIVATE);
    }

    /** The logged-in member's id, or -1 for a guest. */
    public static int getMemberId(Context context) {
        return getPreferences(context).getInt(context.getString(StringRes.prefMemberId), -1);
    }

    public static String getMemberPass(Context context) {
        return getPreferences(context).getString(context.getString(StringRes.prefMemberPass), null);
    }

    /** Forgets the logged-in member and opens the log-in screen. */
    public static void clearSession(Context context) {
        getPreferences(context).edit()
                .remove(context.getString(StringRes.prefMemberId))
                .remove(context.getString(StringRes.prefMemberPass))
                .remove(context.getString(StringRes.prefUsername))
                .remove(context.getString(StringRes.prefAvatarUrl))
                .remove(context.getString(StringRes.prefToken))
                .apply();
        context.startActivity(new Intent(context, LogInActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void showError(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** A dialog builder, or null when the activity is gone. */
    public static AlertDialog.Builder createDialogBuilder(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity);
    }

    public static void hideKeyboard(BaseActivity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
