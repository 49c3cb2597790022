package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.Reference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import norrotro.mygamedb.controller.activity.LogInActivity;

/**
 * Helpers shared by the screens: the logged-in member, messages, dialogs and the keyboard.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // All member getters read this one private file, named by a string resource.
        return context.getSharedPreferences(context.getString(StringRes.preferencesFile), Context.MODE_PRIVATE);
    }

    /** The logged-in member's id, or -1 for a guest. */
    public static int getMemberId(Context context) {
        // -1 is the guest marker that callers compare against.
        return getPreferences(context).getInt(context.getString(StringRes.prefMemberId), -1);
    }

    public static String getMemberPass(Context context) {
        return getPreferences(context).getString(context.getString(StringRes.prefMemberPass), null);
    }

    public static String getMemberPassword(Context context) {
        return getMemberPass(context);
    }

    /** Forgets the logged-in member and opens the log-in screen. */
    public static void clearSession(Context context) {
        // All five session keys go together, so no part of the old member is kept. apply() updates
        // memory at once, so the log-in screen already reads the cleared values.
        getPreferences(context).edit()
                .remove(context.getString(StringRes.prefMemberId))
                .remove(context.getString(StringRes.prefMemberPass))
                .remove(context.getString(StringRes.prefUsername))
                .remove(context.getString(StringRes.prefAvatarUrl))
                .remove(context.getString(StringRes.prefToken))
                .apply();
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK drops the old
        // session's screens from the back stack.
        context.startActivity(new Intent(context, LogInActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * All show* variants show the same long toast, so messages and errors look alike.
     */
    public static void showMessage(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static void showError(Context context, String message) {
        showToast(context, message);
    }

    public static void showErrorToast(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static void showErrorToast(Context context, String message) {
        showToast(context, message);
    }

    /** True once the fragment is detached or its context is gone: its views must not be touched. */
    public static boolean isUnavailable(Fragment fragment, Reference contextRef) {
        // A null contextRef means onAttach has not run yet.
        return fragment.isDetached() || !fragment.isAdded() || contextRef == null || contextRef.get() == null;
    }

    /**
     * These three are aliases of isUnavailable.
     */
    public static boolean isFragmentGone(Fragment fragment, Reference contextRef) {
        return isUnavailable(fragment, contextRef);
    }

    public static boolean isDetached(Fragment fragment, Reference contextRef) {
        return isUnavailable(fragment, contextRef);
    }

    public static boolean isGone(Fragment fragment, Reference contextRef) {
        return isUnavailable(fragment, contextRef);
    }

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Reads a backend answer in its envelope {"error": false, "content": ...}; a failed request or an
     * error is told to the user, and the answer then says isError().
     */
    public static ApiResponse parseResponse(String result, Context context) {
        JSONObject data = null;
        try {
            // A null result (failed request) and text that is not JSON both leave data null, which
            // isError() reports.
            data = result == null ? null : new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiResponse response = new ApiResponse(data);
        // The error toast is shown here, so callers need not show another one.
        if (response.isError()) {
            showToast(context, StringRes.errorOccurred);
        }
        return response;
    }

    /** A backend date (yyyy-MM-dd) in the device's date format; any other text as it is. */
    public static String formatDate(Context context, String date) {
        try {
            // A new format is made on each call because SimpleDateFormat is not thread-safe.
            // Locale.US keeps the parsing of digits independent of the device language.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return android.text.format.DateFormat.getMediumDateFormat(context).format(parsed);
        } catch (ParseException e) {
            // Text that does not parse comes back unchanged rather than blank.
            return date;
        }
    }

    /** The button opens a web search of the game (or of the name as given). */
    public static void bindWebSearch(View button, Context context, String name, boolean videoGame) {
        // With videoGame set, " video game" is appended to the query to steer results toward the
        // game.
        bindLink(button, context, "https://duckduckgo.com/?q=", videoGame ? name + " video game" : name);
    }

    public static void bindImageSearch(View button, Context context, String name) {
        bindLink(button, context, "https://duckduckgo.com/?ia=images&iax=images&q=", name);
    }

    public static void bindWikiSearch(View button, Context context, String name) {
        bindLink(button, context, "https://en.wikipedia.org/w/index.php?search=", name);
    }

    public static void bindVideoSearch(View button, Context context, String name) {
        bindLink(button, context, "https://www.youtube.com/results?search_query=", name);
    }

    public static void bindPriceSearch(View button, Context context, String name) {
        bindLink(button, context, "https://www.ebay.com/sch/i.html?_nkw=", name);
    }

    public static void bindStoreSearch(View button, Context context, String name) {
        bindLink(button, context, "https://www.amazon.com/s?k=", name);
    }

    public static void bindReviewSearch(View button, Context context, String name) {
        bindLink(button, context, "https://www.metacritic.com/search/", name);
    }

    /** The button searches the app's forum for the name. */
    public static void bindForumButton(View button, Context context, String name, String extra) {
        // A non-null extra is added after a space, in the same search.
        bindLink(button, context, context.getString(StringRes.urlForum) + "?search=", extra == null ? name : name + " " + extra);
    }

    /** The button shares the name (and the extra text) with another app. */
    public static void bindShareButton(View button, Context context, String name, String extra) {
        button.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, extra == null ? name : name + "\n" + extra);
            context.startActivity(Intent.createChooser(share, null));
        });
    }

    private static void bindLink(View button, Context context, String searchUrl, String text) {
        button.setOnClickListener(v -> {
            try {
                // Uri.encode escapes the text, so spaces and '&' cannot break the query string.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl + Uri.encode(text))));
            } catch (Exception e) {
                showToast(context, "No browser found to open the link");
            }
        });
    }

    /** A dialog builder, or null when the activity is gone. */
    public static AlertDialog.Builder createDialogBuilder(Activity activity) {
        // Building on a finishing activity would fail when the dialog is shown. Callers must check
        // for null.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity);
    }

    public static void hideKeyboard(BaseActivity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token and no keyboard to hide.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
