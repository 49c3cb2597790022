/*
 * Pairs an InputStream with its Metadata; the stream is held without being read or closed, so
 * closing stays with the caller.
 */
package unnamed;

import java.io.InputStream;

public final class ResponseStream {
    public final InputStream stream;
    public final Metadata metadata;

    public ResponseStream(InputStream inputStream, Metadata metadata) {
        this.stream = inputStream;
        this.metadata = metadata;
    }

    public final Metadata getMetadata() {
        return this.metadata;
    }

    public final InputStream getStream() {
        return this.stream;
    }
}
