/*
 * Cache-backed store that hands its inherited entries map to the Cache at construction and serves
 * copies of that map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CacheSnapshotStore extends BaseCacheStore {
    public final Cache store;

    public CacheSnapshotStore(Executor executor, StorageConfig storageCfg, Cache cache, ErrorHandler errorHandler,
                              Context context) {
        super(executor, storageCfg, errorHandler, context);
        store = cache;
        cache.register(this.entries);
    }

    public final Map getSnapshot() {
        // This is a shallow HashMap copy, so later changes to entries do not show in the returned
        // map, but the value objects are shared.
        return new HashMap(this.entries);
    }
}
