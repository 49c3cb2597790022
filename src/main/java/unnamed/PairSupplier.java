/*
 * Supplier that reads a String and an Integer from two holders on each get() and pairs them; a
 * holder that returns another type fails with ClassCastException.
 */
package unnamed;

public final class PairSupplier implements EventSource {
    public final ComponentHolder first;
    public final ComponentHolder second;

    public PairSupplier(ComponentHolder A, ComponentHolder B) {
        this.first = A;
        this.second = B;
    }

    public static PairSupplier of(ComponentHolder A, ComponentHolder B) {
        return new PairSupplier(A, B);
    }

    @Override
    public final Object get() {
        return new StringIntPair((String) this.first.get(), (Integer) this.second.get());
    }
}
