package unnamed;

/**
 * The marker type of ItemSpec's second constructor, which the builder calls with null.
 */
public final class ItemSpecAccess {
    /**
     * The constructor is private and nothing here creates an instance, so callers can only pass
     * null.
     */
    private ItemSpecAccess() {
    }
}
