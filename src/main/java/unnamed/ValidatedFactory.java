/*
 * Supplier that returns its delegate's value after casting it to ProvidedValue and passing it
 * through NullChecks.checkNotNull.
 */
package unnamed;

public final class ValidatedFactory implements ValueSupplier {
    public final ValueSupplier delegate;

    public ValidatedFactory(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        ProvidedValue value = (ProvidedValue) delegate.get();
        NullChecks.checkNotNull(value);
        return value;
    }
}
