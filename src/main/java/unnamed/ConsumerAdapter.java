/*
 * Observer that, when bound, hands its stored callback to the target, which must be a
 * SubscriberTarget.
 */
package unnamed;

public final class ConsumerAdapter implements Observer {
    public final ResultSink callback;

    public ConsumerAdapter(ResultSink callback) {
        this.callback = callback;
    }

    @Override
    public final void bindTarget(Object target) {
        ((SubscriberTarget) target).accept(callback);
    }
}
