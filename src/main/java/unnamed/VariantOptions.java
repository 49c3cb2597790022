package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles a game can be displayed under (TitleOption): its original name (id 1) and each other
 * title it has: European (2), French (3), Japanese (4) and alternative (5).
 */
public abstract class VariantOptions {

    /**
     * Id 1 always, then ids 2 to 5 for the titles that are not null, in that order.
     */
    public static List build(String european, String french, String japanese, String alternative, Context context) {
        List<TitleOption> items = new ArrayList<>();
        items.add(new TitleOption(context, 1));
        String[] titles = {european, french, japanese, alternative};
        for (int i = 0; i < titles.length; i++) {
            if (titles[i] != null) {
                // The id is the array position plus 2, so european (position 0) gets 2 and
                // alternative (position 3) gets 5. A skipped title leaves a gap in the ids and
                // does not shift the others.
                items.add(new TitleOption(context, i + 2));
            }
        }
        return items;
    }

    /**
     * The position of the primary id in items, else of the secondary id, else 0 (the original
     * name).
     */
    public static int indexOf(int primary, int secondary, List items) {
        int index = find(primary, items);
        if (index < 0) {
            index = find(secondary, items);
        }
        // When neither id is found, find returns -1 and this turns it into 0. Position 0 is the
        // original name, which build always puts first.
        return Math.max(index, 0);
    }

    private static int find(int id, List items) {
        for (int i = 0; i < items.size(); i++) {
            // Every element must be a TypedItem. Any other type throws ClassCastException.
            if (((TypedItem) items.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
