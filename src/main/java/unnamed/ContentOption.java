package unnamed;

import android.content.Context;

/**
 * What a copy contains: the game, its box, its manual, by id.
 */
public class ContentOption extends TypedItem {
    public ContentOption(Context context, int id) {
        super(context, id, ArrayRes.contents);
    }
}
