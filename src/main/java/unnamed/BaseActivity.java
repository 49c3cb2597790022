package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Root of the app's activities: holds the executor that runs network calls off the UI thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one pool is shared by every activity. Threads are created as needed and idle ones
     * are reused.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /**
     * Exposed as Executor, so activities can submit work but cannot shut the shared pool down.
     */
    public final Executor executor = BACKGROUND;
}
