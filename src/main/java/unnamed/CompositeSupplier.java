/*
 * Builds a new ValuePair on every get() by reading the first holder, then the second, and pairing
 * the results; nothing is cached between calls.
 */
package unnamed;

public final class CompositeSupplier
        implements EventSource {
    public final ComponentHolder firstSource;
    public final ComponentHolder secondSource;

    public CompositeSupplier(ComponentHolder firstSource,
                             ComponentHolder secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    public static CompositeSupplier create(
            ComponentHolder firstSource,
            ComponentHolder secondSource) {
        return new CompositeSupplier(firstSource, secondSource);
    }

    @Override
    public final Object get() {
        // Either cast throws ClassCastException if its holder yields another type.
        FirstValue first = (FirstValue) firstSource.get();
        SecondValue second = (SecondValue) secondSource.get();
        return new ValuePair(first, second);
    }
}
