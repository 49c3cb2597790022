/*
 * Copies an array into an unmodifiable set. It throws NullPointerException for a null element and
 * IllegalArgumentException for a repeat by equals, so {"a","a"} fails with "duplicate element: a".
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class SetUtils {
  public static Set unmodifiableSetOf(Object[] elements) {
    HashSet result = new HashSet(elements.length);
    for (Object element : elements) {
      Objects.requireNonNull(element);
      if (!result.add(element)) {
        throw new IllegalArgumentException("duplicate element: " + element);
      }
    }
    return Collections.unmodifiableSet(result);
  }
}
