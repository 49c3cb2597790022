/*
 * Contract for a store that maps string keys to CacheEntry values.
 */
package unnamed;

public interface CacheStore {

    boolean containsKey(String key);

    void putValue(String key, CacheEntry value);

    CacheEntry getValue(String key);
}
