package unnamed;

import android.content.Context;

/**
 * The goals for an element (GoalOption), for the goal spinners.
 */
public final class GoalSource extends OptionSource {
    private static GoalSource instance;

    private GoalSource(Context context) {
        super(context, ArrayRes.goals, GoalOption::new);
    }

    /**
     * The source is built once; the context passed on later calls is not used.
     */
    public static synchronized GoalSource getInstance(Context context) {
        if (instance == null) {
            instance = new GoalSource(appContext(context));
        }
        return instance;
    }
}
