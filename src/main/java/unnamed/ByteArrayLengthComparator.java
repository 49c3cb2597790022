/*
 * Orders byte arrays by length, shortest first; arrays of equal length compare as equal whatever
 * their contents.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        byte[] firstBytes = (byte[]) first;
        byte[] secondBytes = (byte[]) second;
        return firstBytes.length - secondBytes.length;
    }
}
