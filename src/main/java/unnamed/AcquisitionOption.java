package unnamed;

import android.content.Context;

/**
 * How a wishlist element is to be acquired, by id.
 */
public class AcquisitionOption extends TypedItem {
    /**
     * Ties the id to the acquisitions array resource rather than another option list.
     */
    public AcquisitionOption(Context context, int id) {
        super(context, id, ArrayRes.acquisitions);
    }
}
