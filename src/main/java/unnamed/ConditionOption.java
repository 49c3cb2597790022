package unnamed;

import android.content.Context;

/**
 * The condition of a game, its box or its manual, by id.
 */
public class ConditionOption extends TypedItem {
    public ConditionOption(Context context, int id) {
        // Its id is read against the conditions array, the same array ConditionSource lists.
        super(context, id, ArrayRes.conditions);
    }
}
