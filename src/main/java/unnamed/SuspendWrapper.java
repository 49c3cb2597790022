package unnamed;

public final class SuspendWrapper extends FlowBase {
    public final ValueFlow flow;

    public SuspendWrapper(ValueFlow flow) {
        this.flow = flow;
    }

    // Passes the suspension marker through; otherwise completes with the empty result.
    @Override
    public Object collectSafely(ValueCollector collector, SuspendContinuation continuation) {
        Object result = this.flow.collect(collector, continuation);
        // Any other value the flow returns is discarded.
        return result == SuspendMarkers.suspended() ? result : EmptyResult.VALUE;
    }
}
