package norrotro.mygamedb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import unnamed.AppHelpers;
import unnamed.StringRes;

/**
 * What the host does before the app starts: a fresh backend stand-in the app is pointed at, and the
 * content providers the manifest declares (Robolectric does not start them by itself).
 */
public class AppRule extends ExternalResource {
    public BackendServer backend;

    /**
     * A new backend for every test keeps the store changes made by one test out of the next.
     */
    @Override
    protected void before() {
        backend = BackendServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Requests still under way finish, and what they post runs, before the backend stops. */
    @Override
    protected void after() {
        // Twenty rounds of running the looper, each followed by a 10 ms sleep, give background
        // replies at least 200 ms to land and be handled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a failure so it cannot be swallowed silently.
                throw new AssertionError(e);
            }
        }
        backend.stop();
    }

    public Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the member as the log-in screen does. */
    public void logIn(Store.Member member) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the session is already in place when the next activity
        // reads it.
        AppHelpers.getPreferences(context).edit()
                .putInt(context.getString(StringRes.prefMemberId), member.id)
                .putString(context.getString(StringRes.prefMemberPass), member.password)
                .putString(context.getString(StringRes.prefUsername), member.username)
                .putString(context.getString(StringRes.prefToken), member.token)
                .commit();
    }

    /** Runs the main looper (animations included) until the condition holds, network calls being async. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition has 10 s of wall time to become true.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // This advances the paused main looper's clock by 50 ms, which runs the delayed posts;
            // the real sleep then lets network threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // replies to requests the condition did not wait for (the backend answered) come in and are shown
        for (int i = 0; i < 10; i++) {
            // Ten more rounds take 500 ms of looper time and at least 200 ms of real time. This is
            // why waitFor(() -> true) serves as "let things settle".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Null when no toast has been shown.
     */
    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
