/*
 * Sorts objects so that those with a higher count from the ItemCounter come first.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders objects by descending count.
 */
public final class CountComparator implements Comparator<Object>
{
    public final ItemCounter counter;

    public CountComparator(final ItemCounter counter)
    {
        this.counter = counter;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final HashMap counts = CountRegistry.counts;
        final int secondCount = this.counter.count(o2);
        final int firstCount = this.counter.count(o);
        // For example, counts 5 for o and 2 for o2 give 2 - 5 = -3, so o sorts first.
        return secondCount - firstCount;
    }
}
