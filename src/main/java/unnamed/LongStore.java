/*
 * Looks up Long values by string key and accepts listeners.
 */
package unnamed;

public interface LongStore {
  public void addListener(LongStoreListener listener);

  public Long getLong(String key);
}
