// Stand-ins for the guava collection and futures internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

class Absent {
    /**
     * Null here; Guava returns its single shared Absent instance.
     */
    public static Maybe instance() { return null; }
}

class AbstractFutureTask {
    public boolean cancel(boolean mayInterrupt) { return false; }
    public void setException(JsEngineException p0) { }
}

class AsyncResult { }

interface AsyncTransform {
    default AsyncResult apply(Object o) { return null; }
}

class BaseFuture {
    public String describePending() { return null; }
    public void clearValue() { }
    public boolean setValue(Object value) { return false; }
    public boolean setFailure(Throwable throwable) { return false; }
}

interface ByteReader2 {
    default long getLong(byte[] input, int offset) { return 0; }
}

interface C52 {
    default Object zza() { return null; }
}

class ChainableFuture {
    public AsyncResult thenAsync(Object p0, Object p1) { return null; }
}

interface Condition {
    default boolean apply(Object obj) { return false; }
}

class ConstantCallable {
    public static Object of(Object p0) { return null; }
}

class DirectExecutor {
    public static Object instance() { return null; }
}

class FixedList {
    public java.util.Iterator listIterator(int p0) { return null; }
}

class ForwardingObject { }

class FutureOwner {
    public static void onFutureCancelled(FutureOwner p0) { }
}

class FutureUtils {
    public static boolean getDone(Future p0) { return false; }
    public static WhenAllComplete whenAllComplete(ArrayList p0) { return null; }
    public static WhenAllSucceed whenAllSucceed(List p0) { return null; }
    public static AsyncResult immediateFuture(StageResult p0) { return null; }
    public static AsyncResult transformAsync(AsyncResult p0, Object p1, Object p2) { return null; }
}

class IteratorType { }

class J52 { }

class MapBasedMultimap {
    public static int getTotalSize(MapBasedMultimap p0) { return 0; }
    public static void setTotalSize(MapBasedMultimap p0, int p1) { }
}

class MultimapAsMap {
    public MapBasedMultimap multimap;
    public Map submap;
    public Object wrapEntry(Map.Entry p0) { return null; }
}

class PassThroughFunction implements java.util.function.Function {
    PassThroughFunction(Object p0) { }
    public Object apply(Object input) { return input; }
}

class Present extends Maybe {
    Present(Object p0) { }
    /**
     * Reports absent and gives null although built with a value; Guava's Present returns that
     * value and isPresent gives true.
     */
    public Object get() { return null; }
    public boolean isPresent() { return false; }
}

class SingleCharMatcher extends CharMatcher {
    SingleCharMatcher(char p0) { }
    public boolean matches(char c) { return false; }
}

class StageResult { }

class Tracing {
    public static Object wrapFunction(java.util.function.Function p0) { return null; }
    public static Object wrapCallable(Callable p0) { return null; }
}

class TypeChecks {
    public static void verify(Object p0) { }
}

class UnsafeLookupAction implements java.security.PrivilegedExceptionAction {
    public Object run() { return null; }
}

class WhenAllComplete {
    public Object call(Object p0, Object p1) { return null; }
}

class WhenAllSucceed {
    public AsyncResult callAsync(Object p0, Executor p1) { return null; }
}

class e52 {
    public static void l(boolean p0) { }
}
