package unnamed;

import android.content.Context;

/**
 * The kind of an accessory (controller, memory card...), by id; id 1 is "Other".
 */
public class AccessoryCategory extends TypedItem {
    /**
     * The category's labels come from ArrayRes.accessoryCategories.
     */
    public AccessoryCategory(Context context, int id) {
        super(context, id, ArrayRes.accessoryCategories);
    }
}
