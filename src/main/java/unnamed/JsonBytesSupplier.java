/*
 * Each get() asks the transport source for a byte-array transport with JSON encoding, under a
 * fixed name, using BytesTransformer.INSTANCE.
 */
package unnamed;

public final class JsonBytesSupplier implements ObjectProvider {
  private final TransportSource transport;

  public JsonBytesSupplier(TransportSource transport) {
    this.transport = transport;
  }

  @Override
  public final Object get() {
    return transport.getTransport("FIREBASE_ML_SDK", byte[].class, PayloadEncoding.of("json"),
        BytesTransformer.INSTANCE);
  }
}
