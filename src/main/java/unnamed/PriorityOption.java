package unnamed;

import android.content.Context;

/**
 * The priority of a wishlist or collection element, by id.
 */
public class PriorityOption extends TypedItem {
    /**
     * The name is entry id - 1 of the priorities array. An id outside 1..length gets an empty
     * name.
     */
    public PriorityOption(Context context, int id) {
        super(context, id, ArrayRes.priorities);
    }
}
