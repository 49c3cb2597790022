/*
 * Opens the wrapped source's stream on each call and returns a PrefixedStream built from a
 * byte-array stream over the stored bytes, their length and that freshly opened stream.
 */
package unnamed;

public final class ByteArrayStreamSource implements StreamSource {
    public final StreamSource source;
    public final byte[] bytes;

    public ByteArrayStreamSource(StreamSource source, byte[] bytes) {
        this.source = source;
        this.bytes = bytes;
    }

    @Override
    public final DataStream openStream() {
        // read for its class-loading side effect only
        int mode = StreamDefaults.MODE;
        DataStream stream = this.source.openStream();
        return new PrefixedStream(new ByteArrayStream(this.bytes), this.bytes.length, stream);
    }
}
