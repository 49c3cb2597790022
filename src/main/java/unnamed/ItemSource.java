package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The editions (Extra) a game of a platform can have, for the edition spinners. The editions are
 * built once from the application context; each list starts with the default edition (id 1).
 */
public final class ItemSource {
    /** The first and last ids of the editions with their own name and platforms. */
    private static final int FIRST_EDITION = 2;
    /**
     * The range is inclusive, 2 to 41, so 40 editions are built.
     */
    private static final int LAST_EDITION = 41;

    private static ItemSource instance;

    private final Extra defaultEdition;
    private final List<Extra> editions = new ArrayList<>();

    /**
     * The editions are built in id order, so getItems returns them in that order.
     */
    private ItemSource(Context context) {
        defaultEdition = new Extra(context, 1);
        for (int id = FIRST_EDITION; id <= LAST_EDITION; id++) {
            editions.add(new Extra(context, id));
        }
    }

    public static synchronized ItemSource getInstance(Context context) {
        if (instance == null) {
            // The instance is built once; the context passed on later calls is not used.
            instance = new ItemSource(OptionSource.appContext(context));
        }
        return instance;
    }

    /**
     * The default edition, then every edition (in id order) whose platforms include this one. A
     * platform without editions of its own gets the default edition alone.
     */
    public List getItems(int platformId) {
        // Each call returns a new list, and the default edition is always at position 0.
        List<Extra> items = new ArrayList<>();
        items.add(defaultEdition);
        for (Extra edition : editions) {
            if (edition.getPlatformIds().contains(platformId)) {
                items.add(edition);
            }
        }
        return items;
    }

    /**
     * The position of the edition with this id in items (a list from getItems), or 0 (the
     * default edition) when it is not there.
     */
    public int indexOf(List items, int id) {
        for (int i = 0; i < items.size(); i++) {
            // Every item must be a TypedItem, as the items of getItems are.
            if (((TypedItem) items.get(i)).getId() == id) {
                return i;
            }
        }
        return 0;
    }
}
