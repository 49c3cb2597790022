/*
 * Contract: read stream bytes from an offset into a buffer, signalling completion.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferReader {
    void  readInto(SourceStream stream, ByteBuffer destination, long offset, ReadCompletion completion);

    String  describe();
}
