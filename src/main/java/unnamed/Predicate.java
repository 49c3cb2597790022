/*
 * Declares one yes-or-no check keyed by an int collection id.
 */
package unnamed;

public interface Predicate {
  boolean isEnabled(int collectionId);
}
