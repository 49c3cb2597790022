/*
 * Keeps values keyed by increasing int timestamps in a SparseArray. A cursor, currentIndex, lets
 * getValueAt move from its last position, which keeps mostly-forward lookups cheap. Values that
 * are replaced or dropped are handed to releaser.c. A cursor of -1 marks a queue that is new or
 * was cleared.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseValueQueue {
    public final SparseArray valueMap = new SparseArray();
    public final Kr1 releaser;
    public int currentIndex = -1;

    public SparseValueQueue(Kr1 releaser) {
        this.releaser = releaser;
    }

    public final boolean isEmpty() {
        return this.valueMap.size() == 0;
    }

    /**
     * Returns the value of the last key at or before timestamp, or the first value if timestamp
     * comes before every key. With keys 10, 20 and 30, timestamp 25 gives the value at 20 and 5
     * gives the value at 10. Expects a non-empty map.
     */
    public final Object getValueAt(int timestamp) {
        if (this.currentIndex == -1) {
            this.currentIndex = 0;
        }
        while (this.currentIndex > 0 && timestamp < this.valueMap.keyAt(this.currentIndex)) {
            --this.currentIndex;
        }

        while(this.currentIndex < this.valueMap.size() - 1) {
            if(timestamp < this.valueMap.keyAt(this.currentIndex + 1)) {
                break;
            }

            ++this.currentIndex;
        }

        return this.valueMap.valueAt(this.currentIndex);
    }

    public final Object getLastValue() {
        return this.valueMap.valueAt(this.valueMap.size() - 1);
    }

    public final void append(int timestamp, Object value) {
        if (this.currentIndex == -1) {
            ml1.f(this.valueMap.size() == 0);
            this.currentIndex = 0;
        }

        if(this.valueMap.size() > 0) {
            int lastKey = this.valueMap.keyAt(this.valueMap.size() - 1);
            // Timestamps may not decrease. An equal timestamp releases the old last value, and
            // SparseArray.append then replaces it under the same key.
            ml1.d(timestamp >= lastKey);
            if(lastKey == timestamp) {
                this.releaser.c(this.valueMap.valueAt(this.valueMap.size() - 1));
            }
        }

        this.valueMap.append(timestamp, value);
    }

    public final void clearAll() {
        for(int i = 0; i < this.valueMap.size(); ++i) {
            this.releaser.c(this.valueMap.valueAt(i));
        }

        // Resetting to -1 lets append start a fresh queue.
        this.currentIndex = -1;
        this.valueMap.clear();
    }

    /**
     * Drops leading entries whose following key is at or before timestamp, releasing each one.
     * With keys 10, 20 and 30, removeBefore(25) leaves 20 and 30.
     */
    public final void removeBefore(int timestamp) {
        int i = 0;
        while(i < this.valueMap.size() - 1 && timestamp >= this.valueMap.keyAt(i + 1)) {
            this.releaser.c(this.valueMap.valueAt(i));
            this.valueMap.removeAt(i);
            // Moves the cursor back so it still points at the same remaining entry after the
            // removal.
            if(this.currentIndex > 0) {
                --this.currentIndex;
            }

            ++i;
        }
    }
}
