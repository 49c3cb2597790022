package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The conditions of a game, box or manual (ConditionOption), for the condition spinners. The
 * last entry, "Not applicable", only shows in extended lists.
 */
public final class ConditionSource extends OptionSource {
    private static ConditionSource instance;

    private ConditionSource(Context context) {
        super(context, ArrayRes.conditions, ConditionOption::new);
    }

    public static synchronized ConditionSource getInstance(Context context) {
        // Built once; contexts passed in later are ignored.
        if (instance == null) {
            instance = new ConditionSource(appContext(context));
        }
        return instance;
    }

    /**
     * All the options when extended, else all but the last one ("Not applicable").
     */
    public List getItems(boolean extended) {
        // Relies on "Not applicable" being the last entry of the conditions array. Reordering that
        // array changes which entry is hidden.
        return extended ? getItems() : getItemsWithoutLast();
    }
}
