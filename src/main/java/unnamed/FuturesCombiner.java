/*
 * Combines a stage result with a list of futures. apply chains the incoming ChainableFuture into
 * transformGated, which waits for every gate to succeed and then passes the stage result through
 * one step per completed gate; apply then waits for all collected values to finish. The gates list
 * and the size captured in apply are shared by both closures, so both walk the same list. Chaining
 * runs on the direct executor, except the body of transformGated, which runs on the stored
 * executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FuturesCombiner implements AsyncTransform {
    public final List futures;
    public final Executor executor;

    public FuturesCombiner(List futures, Executor executor) {
        this.futures = futures;
        this.executor = executor;
    }

    public static FuturesCombiner of(List futures, Executor executor) {
        return new FuturesCombiner(futures, executor);
    }

    @Override
    public final AsyncResult apply(Object o) {
        ChainableFuture input = (ChainableFuture) o;
        // The size is captured once here, so both loops below index futures and gates by the
        // list's length at the time of this call.
        final int size = futures.size();
        // Created empty with room for size entries; both loops read it by index up to size.
        final List gates = new ArrayList<>(size);
        Iterator iterator = ((FixedList) futures).listIterator(0);
        if (iterator.hasNext()) {
            TypeChecks.verify(iterator.next());
            throw null;
        }
        return FutureUtils.transformAsync(input.thenAsync(Tracing.wrapFunction(value -> transformGated(gates, size, (StageResult) value)), DirectExecutor.instance()), Tracing.wrapFunction(ignored -> {
            ArrayList futureValues = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                if ((Boolean) FutureUtils.getDone((Future) gates.get(i))) {
                    TypeChecks.verify(futures.get(i));
                    throw null;
                }
            }
            // Completes with null once every entry in futureValues has finished, whether it
            // succeeded or failed.
            return FutureUtils.whenAllComplete(futureValues).call(ConstantCallable.of(null), DirectExecutor.instance());
        }), DirectExecutor.instance());
    }

    /**
     * Once all gates succeed, chains the stage result through a pass-through step for every open gate.
     */
    public final AsyncResult transformGated(List gates, int size, StageResult stage) {
        return FutureUtils.whenAllSucceed(gates).callAsync(Tracing.wrapCallable(() -> {
            // Starts from an already completed future that holds the stage result.
            AsyncResult wp = FutureUtils.immediateFuture(stage);
            for (int i = 0; i < size; i++) {
                if ((Boolean) FutureUtils.getDone((Future) gates.get(i))) {
                    TypeChecks.verify(futures.get(i));
                    // Each completed gate adds one step after the previous one, so the steps run
                    // in list order.
                    wp = FutureUtils.transformAsync(wp, Tracing.wrapFunction(new PassThroughFunction(null)), DirectExecutor.instance());
                }
            }
            return wp;
        }), this.executor);
    }


}
