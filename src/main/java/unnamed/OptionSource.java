package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one fixed list (statuses, supports, regions...), one per id from 1 to the length
 * of the list's string array, in id order. Each subclass is a singleton built once from the
 * application context, so the names stay in the language of that first call.
 */
public abstract class OptionSource {

    /**
     * Builds the option of one id; the option classes' constructors fit it (StatusOption::new).
     */
    protected interface OptionFactory {
        TypedItem create(Context context, int id);
    }

    private final List<TypedItem> items = new ArrayList<>();

    protected OptionSource(Context context, int namesRes, OptionFactory factory) {
        // Only the array's length is used here. For example, five names give ids 1 to 5.
        int count = context.getResources().getStringArray(namesRes).length;
        // Ids start at 1, so position i always holds id i + 1.
        for (int id = 1; id <= count; id++) {
            items.add(factory.create(context, id));
        }
    }

    /**
     * The context the singletons keep: the application context when there is one, so no activity
     * is held after it ends.
     */
    protected static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        return app != null ? app : context;
    }

    /**
     * Every option, ids 1 to n. The list is a new copy, so an adapter may change it.
     */
    public List getItems() {
        return new ArrayList<>(items);
    }

    /**
     * The options without the last one, which only fits some elements (e.g. "Digital").
     */
    protected List getItemsWithoutLast() {
        // Math.max keeps an empty list empty; subList(0, -1) would throw. Four options give ids 1
        // to 3.
        return new ArrayList<>(items.subList(0, Math.max(0, items.size() - 1)));
    }

    /**
     * The position of the option with this id in the full list, or 0 (the first option) for an id
     * that has none, e.g. -1 for "no value yet".
     */
    public int indexOf(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }
}
