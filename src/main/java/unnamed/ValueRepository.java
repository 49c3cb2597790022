/*
 * String store keyed by namespace and key over an asynchronous snapshot store: reads transform the
 * current snapshot into a value, writes replace the entry with a version-stamped value and attach
 * a completion callback. Both paths join namespace and key with buildKey, so they address the same
 * entries.
 */
package unnamed;

import android.content.Context;

public final class ValueRepository {

    public final SnapshotStore taskExecutor;

    public final VersionSupplier versionSupplier;

    public ValueRepository(SnapshotStore taskExecutor, VersionSupplier versionSupplier) {
        this.taskExecutor = taskExecutor;
        this.versionSupplier = versionSupplier;
    }

    public static ValueRepository create(Context context) {
        return new ValueRepository(SnapshotStores.create(context, StoreFiles.forContext(context)), VersionSuppliers.create());
    }

    /**
     * Builds "namespace:key", e.g. ("ads", "ttl") gives "ads:ttl"; a null part becomes "null". The
     * computed capacity only presizes the buffer.
     */
    public static String buildKey(String namespace, String key) {
        return new StringBuilder(String.valueOf(namespace).length() + 1 + String.valueOf(key).length())
                .append(namespace)
                .append(":")
                .append(key)
                .toString();
    }

    public final PendingResult fetchValue(String namespace, String key) {
        return PendingResults.transform(taskExecutor.getData(), snapshot -> {
            Snapshot persisted = (Snapshot)snapshot;
            String compositeKey = buildKey(namespace, key);
            CachedValue value = (CachedValue) persisted.getValues().get(compositeKey);
            // A missing entry reads as an empty string, so callers cannot tell an absent value
            // from a stored empty one.
            return value == null ? "" : value.getValue();
        }, DirectExecutors.get());
    }

    public final PendingResult storeValue(String namespace, String key, String value, String successMessage) {
        PendingResult writeTask = taskExecutor.updateData(snapshot -> {
            Snapshot persisted = (Snapshot)snapshot;
            String compositeKey = buildKey(namespace, key);
            SnapshotBuilder snapshotBuilder = (SnapshotBuilder) persisted.toBuilder();
            CachedValueBuilder cachedValueBuilder = CachedValue.newBuilder();
            cachedValueBuilder.setValue(value);
            // Each write records the supplier's version at the moment the update function runs.
            cachedValueBuilder.setVersion(versionSupplier.currentVersion());
            snapshotBuilder.putValue(compositeKey, (CachedValue) cachedValueBuilder.build());
            Snapshot updatedSnapshot = (Snapshot) snapshotBuilder.build();
            return PendingResults.immediate(updatedSnapshot);
        }, DirectExecutors.get());

        // The callback runs on the shared callback executor; the same task is returned so callers
        // observe the write's own outcome.
        PendingResults.addCallback(
                writeTask,
                new StoreCallback(this, successMessage, value, namespace, key),
                CallbackExecutors.shared);

        return writeTask;
    }
}
