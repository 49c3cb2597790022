/*
 * Read-only collection base. Every mutator throws UnsupportedOperationException, and subclasses
 * supply contains, size, iteration and copyInto. toArray fills arrays through copyInto. When a
 * subclass exposes getBackingArray, toArray instead slices it between getStartIndex and
 * getEndIndex. A subclass returning a non-null backing array must therefore override both index
 * methods, which throw by default.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public abstract boolean contains(Object obj);

    public abstract boolean isBacked();

    public abstract IteratorType createIterator();

    public Object[] getBackingArray() {
        return null;
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public abstract int copyInto(Object[] objArr, int i);

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // For an empty collection the shared EMPTY_ARRAY itself is returned, because its length
        // already equals the size of zero.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        // Dereferences the argument so that a null array fails with NullPointerException before
        // any work is done.
        other.getClass();
        int size = size();
        int length = other.length;
        if (length < size) {
            Object[] backingArray2 = getBackingArray();
            if (backingArray2 == null) {
                // Shrinking to length zero first keeps the runtime component type but drops the
                // caller's contents. The second copy then holds size nulls for copyInto to fill.
                if (length != 0) {
                    other = Arrays.copyOf(other, 0);
                }
                other = Arrays.copyOf(other, size);
            } else {
                return Arrays.copyOfRange(backingArray2, getStartIndex(), getEndIndex(), other.getClass());
            }
        } else if (length > size) {
            // Per the Collection.toArray contract, the slot after the last element is nulled. For
            // example, size 3 copied into a length-5 array writes null at index 3.
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    // IMMUTABLE | NONNULL | ORDERED
    @Override
    public final Spliterator spliterator() {
        // 1296 is 1024 + 256 + 16.
        return Spliterators.spliterator(this, 1296);
    }
}
