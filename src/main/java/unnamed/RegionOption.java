package unnamed;

import android.content.Context;

/**
 * The region of a copy, by id.
 */
public class RegionOption extends TypedItem {
    /**
     * The name is entry id - 1 of the regions array. An id outside 1..length gets an empty name.
     */
    public RegionOption(Context context, int id) {
        super(context, id, ArrayRes.regions);
    }
}
