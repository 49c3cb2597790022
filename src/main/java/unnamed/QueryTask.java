/*
 * Callable that runs one three-key query against the repository's store after calling prepare on
 * the repository's service.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class QueryTask implements Callable {

    public final Repository database;
    public final String keyOne;
    public final String keyTwo;
    public final String keyThree;

    public QueryTask(Repository database, String keyOne, String keyTwo, String keyThree) {
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        // A null repository fails here at construction rather than later inside call.
        Objects.requireNonNull(database);
        this.database = database;
    }

    @Override
    public final Object call() {
        // prepare runs before the store is queried on every call, and the service is fetched again
        // for each step.
        this.database.getService().prepare();
        return this.database.getService().getStore().query(this.keyOne, this.keyTwo, this.keyThree);
    }
}
