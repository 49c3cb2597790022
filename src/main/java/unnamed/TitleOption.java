package unnamed;

import android.content.Context;

/**
 * Which title of a game is displayed, by id.
 */
public class TitleOption extends TypedItem {
    /**
     * The name is entry id - 1 of the titles array. An id outside 1..length gets an empty name.
     */
    public TitleOption(Context context, int id) {
        super(context, id, ArrayRes.titles);
    }
}
