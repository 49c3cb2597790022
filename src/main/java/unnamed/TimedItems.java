/*
 * Pairs a list, passed through ImmutableList.copyOf, with start and end values; the two bounds are
 * not checked against each other.
 */
package unnamed;

import java.util.List;

public final class TimedItems {

  public final ImmutableList items;
  public final long start, end;

  public TimedItems(List items, long start, long end)
  {
    this.items = ImmutableList.copyOf(items);
    this.start = start;
    this.end = end;
  }
}
