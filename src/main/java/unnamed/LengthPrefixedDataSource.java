/*
 * Reads payload from an upstream re2 while extracting a side block at fixed intervals. After every
 * blockInterval payload bytes it reads one length byte and then that many 16-byte units of block
 * data. Trailing zero bytes are trimmed, and a non-empty block is passed to the listener as an
 * RI1. Callers of x see only payload bytes. f and d throw UnsupportedOperationException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class LengthPrefixedDataSource implements re2 {

    public final B33 listener;
    public final int blockInterval;

    /**
     * Payload bytes left before the next block; it starts at blockInterval, so the stream begins
     * with payload.
     */
    public int bytesUntilBlock;

    public final byte[] lengthByte = new byte[1];
    public final re2 upstream;

    public LengthPrefixedDataSource(re2 upstream, int blockInterval, B33 listener) {
        ml1.d(blockInterval > 0);

        this.upstream = upstream;
        this.blockInterval = blockInterval;
        this.listener = listener;
        bytesUntilBlock = blockInterval;
    }

    @Override
    public final Uri a() {
        return upstream.a();
    }

    @Override
    public final Map b() {
        return upstream.b();
    }

    @Override
    public final void d() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void e(st2 transferListener) {
        transferListener.getClass();
        this.upstream.e(transferListener);
    }

    @Override
    public final long f(vh2 spec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int x(byte[] buffer, int offset, int length) throws IOException {
        if (bytesUntilBlock == 0) {
            if (upstream.x(lengthByte, 0, 1) == -1) {
                return -1;
            }

            // The length byte counts 16-byte units.
            int blockLength = (lengthByte[0] & 255) << 4;
            // Example: a length byte of 3 gives 48 block bytes; 0 means no block, and only the
            // counter resets.
            if (blockLength != 0) {
                byte[] block = new byte[blockLength];

                int blockOffset = 0;
                int read;
                // Loops because upstream reads may return fewer bytes than asked; end of stream
                // inside a block ends the whole read with -1.
                for (int remaining = blockLength; remaining > 0; remaining -= read) {
                    read = upstream.x(block, blockOffset, remaining);
                    if (read == -1) {
                        return -1;
                    }
                    blockOffset += read;
                }
                // Trailing zeros are dropped: 48 bytes whose last 5 are zero are reported as 43.
                while((blockLength > 0) && (block[blockLength - 1] == 0)) {
                    blockLength--;
                }

                // A block that is all zeros is not reported.
                if (blockLength > 0) {
                    listener.c(new RI1(block, blockLength));
                }
            }

            bytesUntilBlock = blockInterval;
        }

        // The read is capped so it never crosses into the next block; e.g. with 30 bytes left and
        // length 64, at most 30 are read.
        var bytesRead = upstream.x(buffer, offset, Math.min(bytesUntilBlock, length));
        // On end of stream (-1) the counter is left unchanged.
        if (bytesRead != -1) {
            bytesUntilBlock -= bytesRead;
        }

        return bytesRead;
    }
}
