package unnamed;

import android.content.Context;

import java.util.List;

/**
 * What a copy contains (CategoryOption), for the content spinners. The last entry, "Digital",
 * only shows in extended lists.
 */
public final class ContentSource extends OptionSource {
    private static ContentSource instance;

    private ContentSource(Context context) {
        super(context, ArrayRes.contents, CategoryOption::new);
    }

    public static synchronized ContentSource getInstance(Context context) {
        // Built once; contexts passed in later are ignored.
        if (instance == null) {
            instance = new ContentSource(appContext(context));
        }
        return instance;
    }

    /**
     * All the options when extended, else all but the last one ("Digital").
     */
    public List getItems(boolean extended) {
        // Relies on "Digital" being the last entry of the contents array. Reordering that array
        // changes which entry is hidden.
        return extended ? getItems() : getItemsWithoutLast();
    }
}
