package unnamed;

/**
 * Marks the constructors a Parcelable's CREATOR calls; it carries nothing.
 */
public final class ParcelMarker {
    /**
     * The constructor is private and nothing creates an instance, so callers pass null of this
     * type.
     */
    private ParcelMarker() {
    }
}
