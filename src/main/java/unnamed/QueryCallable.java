/*
 * Runs a lookup when called: it prepares the repository's store, then returns what the store's
 * queries find for the fixed query string.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
	
    public final String query;
	public final Repository repository;

	public QueryCallable(Repository repository, String query) {
		this.query = query;
        this.repository = Objects.requireNonNull(repository);
	}

    @Override
	public final Object call() {
		repository.getStore().prepare();
		return repository.getStore().getQueries().find(query);
	}
}
