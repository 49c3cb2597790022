/*
 * Helpers for an int-keyed array map that marks deleted entries with the shared REMOVED sentinel
 * instead of shifting its arrays. Lookups binary-search the first size keys and treat a sentinel
 * slot as absent. compact squeezes out sentinel slots in one pass, keeps key order, and resets the
 * garbage flag and size.
 */
package unnamed;

public abstract class CompactHashSupport {
    public static final Object REMOVED = new Object();

    public static final void compact(IntKeyedArray array) {
        int size = array.size;
        int[] keys = array.keys;
        Object[] values = array.values;
        // live is the write position, and each kept entry moves down to it; for example values [a,
        // REMOVED, b] become [a, b] with size 2.
        int live = 0;
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            if (value != REMOVED) {
                if (index != live) {
                    keys[live] = keys[index];
                    values[live] = value;
                    // Clearing the vacated slot means the array does not keep a second reference
                    // to the moved value.
                    values[index] = null;
                }
                live++;
            }
        }
        array.hasGarbage = false;
        array.size = live;
    }

    public static final void compactInternal(IntKeyedArray $this$compactInternal) {
        compact($this$compactInternal);
    }

    public static final Object getOrDefault(IntKeyedArray $this$getOrDefault, int key, Object defaultValue) {
        ParameterChecks.checkNotNull($this$getOrDefault, "<this>");
        int index = ArraySearch.binarySearch($this$getOrDefault.keys, $this$getOrDefault.size, key);
        // A negative result means the key is not among the first size keys, so the default is
        // returned.
        if (index >= 0) {
            Object v = $this$getOrDefault.values[index];

            // A key that is still present but holds the sentinel counts as deleted.
            if (v != REMOVED) {
                return v;
            } else {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static final Object getOrNull(IntKeyedArray $this$getOrNull, int key) {
        ParameterChecks.checkNotNull($this$getOrNull, "<this>");
        int index = ArraySearch.binarySearch($this$getOrNull.keys, $this$getOrNull.size, key);

        if (index >= 0) {
            Object v = $this$getOrNull.values[index];

            if (v != REMOVED) {
                return v;
            } else {
                return null;
            }
        }
        return null;
    }

    public static final Object getRemoved() {
        return REMOVED;
    }
}
