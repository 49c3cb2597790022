/*
 * Reads unsigned 8-, 16- or 4-bit samples from a buffer whose header gives the sample width and
 * the channel count.
 */
package unnamed;

public final class SampleReader implements SampleSource {

    public final int bitsPerSample;
    public final int channelCount;
    public final ByteReader bitBuffer;

    public int sampleCount;
    public int lastByte;

    public SampleReader(ByteSource container) {
        this.bitBuffer = container.data;
        // Width and channel count are 32-bit fields starting at byte 12; the reader is left right
        // after them, where readSample starts.
        bitBuffer.setPosition(12);
        // Only the low 8 bits are kept; for example, 0x00000110 gives 16.
        bitsPerSample = bitBuffer.readUnsignedIntToInt() & 0xFF;
        channelCount = bitBuffer.readUnsignedIntToInt();
    }

    @Override
    public int getFixedSize() {
        return -1;
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public int readSample() {
        switch (bitsPerSample) {
            case 8:
                return bitBuffer.readUnsignedByte();
            case 16:
                return bitBuffer.readUnsignedShort();
            // Any width other than 8 or 16 takes this path; for example, byte 0xA7 gives 10, then
            // 7.
            default:
                // Two 4-bit values share one byte, high nibble first.
                if (sampleCount++ % 2 == 0) {
                    lastByte = bitBuffer.readUnsignedByte();
                    return (lastByte & 0xF0) >> 4;
                } else {
                    return lastByte & 0x0F;
                }
        }
    }

}
