package unnamed;

/**
 * Reader over a transport stream packet, built on ReaderBase with fresh reader state and a source
 * wrapping the packet.
 */
public final class TransportStreamReader extends ReaderBase {
  public TransportStreamReader(TsPacket packet, long minCounterInclusive, long maxCounterExclusive) {
    // The lower counter bound is passed as given and also plus one, next to the exclusive upper
    // bound.
    super(
        new ReaderState(),
        new ReaderSource(packet, null),
        minCounterInclusive,
        0L,
        minCounterInclusive + 1L,
        0L,
        maxCounterExclusive,
        188L,
        1000);
  }

  /**
   * Each byte is masked with 0xFF to stop sign extension; bytes 01 02 03 04 give 0x01020304, and
   * FF 00 00 00 gives a negative result. Four bytes from offset must exist, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public static int readBigEndianInt(byte[] data, int offset) {
    return (data[offset] & 0xFF) << 24
        | (data[offset + 1] & 0xFF) << 16
        | (data[offset + 2] & 0xFF) << 8
        | (data[offset + 3] & 0xFF);
  }
}
