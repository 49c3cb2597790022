package unnamed;

import android.content.Context;

/**
 * What the member means to do with an element, by id.
 */
public class GoalOption extends TypedItem {
    /**
     * The id is looked up in ArrayRes.goals, the same table that GoalSource lists.
     */
    public GoalOption(Context context, int id) {
        super(context, id, ArrayRes.goals);
    }
}
