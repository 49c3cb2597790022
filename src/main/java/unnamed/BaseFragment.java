package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Root of the app's fragments: weak references to the host, the inflater, the executor that runs
 * network calls and the handler that brings their results back to the UI thread.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static, so one pool serves all fragments. It is separate from the activities' pool.
     */
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    /**
     * Weak, so pending background work does not keep a destroyed host alive. Check with
     * AppHelpers.isUnavailable after async work.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<Context> contextRef;
    public LayoutInflater layoutInflater;
    public final Executor executor = BACKGROUND;
    /**
     * Runnables posted here run on the UI thread, where views may be touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
        activityRef = new WeakReference<>(getActivity());
        layoutInflater = LayoutInflater.from(context);
    }

    /** Registers an activity-result launcher, to be called before the fragment is started. */
    public <I, O> MessageSender registerLauncher(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // registerForActivityResult throws once the fragment is past CREATED.
        ActivityResultLauncher<I> launcher = registerForActivityResult(contract, callback);
        return new MessageSender() {
            @Override
            @SuppressWarnings("unchecked")
            public void sendWithCallback(Object message, ActivityOptionsCompat options) {
                // The cast is unchecked. A message of the wrong type fails only when the contract
                // reads it.
                launcher.launch((I) message, options);
            }

            @Override
            public void reset() {
                // Once reset, the launcher cannot launch again.
                launcher.unregister();
            }
        };
    }
}
