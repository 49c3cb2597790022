/*
 * Holds one CollectionFilter for the whole process, created lazily by getInstance and changed
 * through setConfig, which keeps the highest-count filter seen since the last reset.
 */
package unnamed;

public final class ConfigHolder {
    public static final CollectionFilter DEFAULT_CONFIG = new CollectionFilter(0, false, false, 0, 0);
    public static ConfigHolder instance = null;
    public CollectionFilter config = null;

    public static synchronized ConfigHolder getInstance() {
        ConfigHolder configHolder;
        synchronized (ConfigHolder.class) {
            if (instance == null) {
                instance = new ConfigHolder();
            }
            configHolder = instance;
        }
        return configHolder;
    }

    /**
     * Unsynchronized read that returns null until setConfig is first called.
     */
    public CollectionFilter getConfig() {
        return this.config;
    }

    // A null filter resets to the default; otherwise only a filter with a higher count replaces the current one.
    public final synchronized void setConfig(CollectionFilter collectionFilter) {
        if (collectionFilter == null) {
            this.config = DEFAULT_CONFIG;
        } else {
            CollectionFilter current = this.config;
            // Ties keep the current filter: with a count-3 filter stored, another count-3 filter
            // is ignored and a count-5 one replaces it.
            if (current == null || current.getCount() < collectionFilter.getCount()) {
                this.config = collectionFilter;
            }
        }
    }
}
