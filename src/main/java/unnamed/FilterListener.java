package unnamed;

/**
 * A list told that its sort or filters changed, so that it loads again.
 */
public interface FilterListener {
    /**
     * Called once the change is made; the list then loads again.
     */
    void onFiltersChanged();
}
