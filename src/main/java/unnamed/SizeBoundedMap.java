/*
 * A linked hash map that caps its size with the limit held by a cache and records each evicted key
 * and value in that cache's eviction list.
 */
package unnamed;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SizeBoundedMap extends LinkedHashMap {
    public final BoundedCache cache;

    public SizeBoundedMap(BoundedCache cache) {
        Objects.requireNonNull(cache);
        this.cache = cache;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        BoundedCache cache = this.cache;
        // The limit check and the list update both happen while the cache's monitor is held.
        synchronized (cache) {
            if (size() > BoundedCache.getMaxSize(cache)) {
                // Remember the evicted key and its value before the eldest entry is dropped
                BoundedCache.getEvicted(cache).add(new Pair((String) entry.getKey(), ((CacheEntry) entry.getValue()).value));
                // This repeats the check above, so it is true here and the eldest entry is
                // dropped. LinkedHashMap asks after each insertion, so at most one entry goes per
                // put.
                return size() > BoundedCache.getMaxSize(cache);
            }
            return false;
        }
    }
}
