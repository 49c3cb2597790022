package unnamed;

public final class CounterSupplier implements EventSource {

    public static CounterSupplier of(CounterSource source) { return new CounterSupplier(source); }

    @Override
    public final Integer get() {
        return source.getCount();
    }

    public CounterSupplier(CounterSource source) {
        this.source = source;
    }

    public final CounterSource source;
}
