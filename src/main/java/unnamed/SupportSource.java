package unnamed;

import android.content.Context;

/**
 * The supports of a game, physical or digital (SupportOption), for the support spinners.
 */
public final class SupportSource extends OptionSource {
    private static SupportSource instance;

    private SupportSource(Context context) {
        super(context, ArrayRes.supports, SupportOption::new);
    }

    /**
     * The first caller's context builds the instance through appContext. Later contexts are
     * ignored.
     */
    public static synchronized SupportSource getInstance(Context context) {
        if (instance == null) {
            instance = new SupportSource(appContext(context));
        }
        return instance;
    }
}
