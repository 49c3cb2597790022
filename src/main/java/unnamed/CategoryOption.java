package unnamed;

import android.content.Context;

/**
 * What a copy contains: the game, its box, its manual, by id.
 */
public class CategoryOption extends TypedItem {
    public CategoryOption(Context context, int id) {
        // Its id is read against the contents array, the same array ContentSource lists.
        super(context, id, ArrayRes.contents);
    }
}
