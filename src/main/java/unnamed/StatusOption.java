package unnamed;

import android.content.Context;

/**
 * The status of a game in a collection, by id.
 */
public class StatusOption extends TypedItem {
    /**
     * The name is entry id - 1 of the statuses array. An id outside 1..length gets an empty name.
     */
    public StatusOption(Context context, int id) {
        super(context, id, ArrayRes.statuses);
    }
}
