package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns chosen elements into the ids a MultipleSpinner selects (setSelection).
 */
public final class SelectionSource {
    private static SelectionSource instance;

    private SelectionSource() {
    }

    public static synchronized SelectionSource getInstance() {
        if (instance == null) {
            instance = new SelectionSource();
        }
        return instance;
    }

    /**
     * The ids of the given elements, in order. Elements are TypedItem (platforms...) or
     * MemberInfo (members); anything else, and null, is skipped.
     */
    public List<Integer> toSelection(List selectedItems) {
        // This is always a new list, never null. An empty input gives an empty list, and a null
        // input list throws.
        List<Integer> ids = new ArrayList<>();
        for (Object item : selectedItems) {
            // Only these two types give ids. The output order follows the input order, and
            // duplicates are kept.
            if (item instanceof TypedItem) {
                ids.add(((TypedItem) item).getId());
            } else if (item instanceof MemberInfo) {
                ids.add(((MemberInfo) item).getId());
            }
        }
        return ids;
    }
}
