/*
 * Pairs a primary and a secondary result in two final public fields.
 */
package unnamed;

public final class ResultPair {
    public final PrimaryResult primary;
    public final SecondaryResult secondary;

    public ResultPair(PrimaryResult primary, SecondaryResult secondary, ResultPairMarker marker) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
