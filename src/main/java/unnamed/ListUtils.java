/*
 * Copies an array into a new list that rejects changes, throwing NullPointerException at the first
 * null element. Later changes to the array do not reach the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ListUtils {
    public static List asUnmodifiableList(Object[] arr) {
        ArrayList arrayList = new ArrayList(arr.length);
        for (Object element : arr) {
            Objects.requireNonNull(element);
            arrayList.add(element);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
