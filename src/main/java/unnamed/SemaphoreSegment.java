/*
 * One segment in a linked chain of semaphore segments, holding an atomic slot array sized by
 * SemaphoreSettings. Cancelling the waiter at an index overwrites that slot with the shared
 * cancelled marker, then tells the base class that a slot was cleared.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {

    public final AtomicReferenceArray e;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);

        this.e = new AtomicReferenceArray(SemaphoreSettings.getSegmentSize());
    }

    @Override
    public int r() {
        return SemaphoreSettings.getSegmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, ExecutionContext context) {
        SlotMarker old = SemaphoreSettings.getCancelledMarker();

        // The marker replaces whatever the slot held before, and only after that write is
        // onSlotCleared called.
        v().set(index, old);
        onSlotCleared();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }

    public final AtomicReferenceArray v() {
        return e;
    }

}
