/*
 * Orders PrioritizedItem objects by ascending priority; priorities 2 and 5 give -3, so 2 sorts
 * first.
 */
package unnamed;

import java.util.Comparator;

public final class PriorityAscendingComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    PrioritizedItem item = (PrioritizedItem) first;
    PrioritizedItem other = (PrioritizedItem) second;
    return item.priority - other.priority;
  }
}
