// Stand-ins for the kotlinx.coroutines internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

class DispatcherProvider {
    public static DispatcherBase getMainDispatcher() { return null; }
}

class DispatcherSupport {
    /**
     * Accepts any value; kotlinx.coroutines throws IllegalArgumentException for a parallelism
     * below 1.
     */
    public static void checkParallelism(int p0) { }
    public static Dispatcher namedDispatcher(DispatcherBase p0, String p1) { return null; }
}

class ExecutionContext {
    interface Element { }
}

class FlowBase {
    public Object collectSafely(ValueCollector collector, SuspendContinuation continuation) { return null; }
}

class Gk {
    public static void b(Object p0, Object p1) { }
}

class JE {
    public static Object c(hg p0) { return null; }
}

interface Lg {
    default Lg d() { return null; }
    default boolean i0() { return false; }
    default void Q0(Object result) { }
    default void x(Object result) { }
}

class SegmentBase {
    public Object id;
    SegmentBase(long p0, SemaphoreSegment p1, int p2) { }
    public int r() { return 0; }
    public void onCancellation(int index, Throwable cause, ExecutionContext context) { }
    public void onSlotCleared() { }
}

class SemaphoreSettings {
    public static <T> T getSegmentSize() { return null; }
    public static SlotMarker getCancelledMarker() { return null; }
}

class SlotMarker { }

class SuspendContinuation { }

class SuspendMarkers {
    public static Object suspended() { return null; }
}

class ValueCollector { }

class ValueFlow {
    public Object collect(ValueCollector p0, SuspendContinuation p1) { return null; }
}

class hg {
    public Object i(Object p0) { return null; }
}

class ne {
    public static Object a(Object p0, hg p1) { return null; }
}

class s {
    s(vg p0, boolean p1, boolean p2) { }
}

class vg { }
