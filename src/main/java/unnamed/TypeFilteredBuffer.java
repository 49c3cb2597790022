/*
 * Collects bytes for one unit whose type equals typeFilter. setType opens the unit, append copies
 * data in while it is open, and skip closes it, trimming trailing bytes and raising flagged. The
 * first three buffer bytes are fixed, with byte 2 set to 1, and collected data starts at position
 * 3.
 */
package unnamed;

import java.util.Arrays;

public final class TypeFilteredBuffer {

    public final int typeFilter;

    public boolean started;
    public int pos;
    public byte[] buffer;
    public boolean flagged;

    public TypeFilteredBuffer(int typeFilter, int initialCapacity) {
        this.typeFilter = typeFilter;
        // The three extra bytes hold the fixed prefix ahead of 128 bytes of data.
        buffer = new byte[128 + 3];
        buffer[2] = 1;
    }

    public final void append(byte[] data, int offset, int limit) {
        if (!started) {
            return;
        }
        int readLength = limit - offset;
        byte[] buffer = this.buffer;
        int requiredCapacity = pos + readLength;
        if (buffer.length < requiredCapacity) {
            // Growth doubles the required size: with pos 100 and 50 new bytes on a 131-byte
            // buffer, 150 is needed and the buffer becomes 300.
            this.buffer = Arrays.copyOf(buffer, 2 * (requiredCapacity));
        }
        System.arraycopy(data, offset, this.buffer, pos, readLength);
        pos += readLength;
    }

    public final void reset() {
        started = false;
        flagged = false;
    }

    public final void setType(int type) {
        // Must not be called while a unit is open; call skip or reset first.
        Checks.checkState(!started);
        started = type == typeFilter;
        if (started) {
            pos = 3;
            flagged = false;
        }
    }

    public final boolean skip(int discardPadding) {
        if (!started) {
            return false;
        }
        // Moving pos back drops the last discardPadding bytes, so pos then marks the end of valid
        // data.
        pos -= discardPadding;
        started = false;
        flagged = true;
        return true;
    }

    public final boolean isFlagged() {
        return flagged;
    }
}
