package unnamed;

import android.content.Context;

/**
 * The support of a game: physical or digital, by id.
 */
public class SupportOption extends TypedItem {
    /**
     * The name is entry id - 1 of the supports array. An id outside 1..length gets an empty name.
     */
    public SupportOption(Context context, int id) {
        super(context, id, ArrayRes.supports);
    }
}
