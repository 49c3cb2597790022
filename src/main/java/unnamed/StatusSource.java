package unnamed;

import android.content.Context;

/**
 * The statuses of a game (StatusOption), for the status spinners.
 */
public final class StatusSource extends OptionSource {
    private static StatusSource instance;

    private StatusSource(Context context) {
        super(context, ArrayRes.statuses, StatusOption::new);
    }

    /**
     * The first caller's context builds the instance through appContext. Later contexts are
     * ignored.
     */
    public static synchronized StatusSource getInstance(Context context) {
        if (instance == null) {
            instance = new StatusSource(appContext(context));
        }
        return instance;
    }
}
