/*
 * Supplies, on each get(), a transport for a fixed source name that carries byte-array payloads in
 * json encoding through BytesTransformer.INSTANCE.
 */
package unnamed;

public final class TransportSupplier implements ValueProvider {
    public final TransportSource transport;

    public TransportSupplier(TransportSource A) {
        this.transport = A;
    }

    @Override
    public final Object get() {
        return this.transport.getTransport("FIREBASE_ML_SDK", byte[].class, PayloadEncoding.of("json"), BytesTransformer.INSTANCE);
    }
}
