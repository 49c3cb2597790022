package unnamed;

import android.content.Context;

/**
 * The priorities of an element (PriorityOption), for the priority spinners.
 */
public final class CategorySource extends OptionSource {
    private static CategorySource instance;

    private CategorySource(Context context) {
        // Despite the class name, this source lists the priorities array as PriorityOption.
        super(context, ArrayRes.priorities, PriorityOption::new);
    }

    public static synchronized CategorySource getInstance(Context context) {
        // The source is built once from appContext(context). Contexts passed in later are ignored.
        if (instance == null) {
            instance = new CategorySource(appContext(context));
        }
        return instance;
    }
}
