/*
 * Abstract iterator that gets elements lazily from computeNext, which signals the end by returning
 * endOfData(). hasNext computes at most one value ahead and caches it. next hands out that value
 * and marks the next one as not yet computed. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ComputingIterator implements Iterator {
    public Object nextValue;
    // 1 = value ready, 2 = not computed yet, 3 = end of data, 4 = computing or failed
    public int state = 2;

    public abstract Object computeNext();

    public final Object endOfData() {
        this.state = 3;
        return null;
    }

    @Override
    public final boolean hasNext() {
        e52.l(this.state != 4);
        int current = this.state;
        int ordinal = current - 1;
        if (current == 0) {
            throw null;
        } else if (ordinal == 0) {
            return true;
        } else {
            if (ordinal == 2) {
                return false;
            }
            this.state = 4;
            Object computed = computeNext();
            this.nextValue = computed;
            // computeNext signals the end by calling endOfData, which sets state 3, so the state
            // is checked after the call rather than the returned value.
            if (this.state == 3) {
                return false;
            }
            this.state = 1;
            return true;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            Object value = this.nextValue;
            // The cached reference is dropped so the iterator does not keep the returned element
            // alive.
            this.nextValue = null;
            return value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
