/*
 * Writes protocol-buffer wire data straight into a caller's byte array, keeping the next free
 * index in position and the end of the usable range in limit. Tag writers combine a field number
 * and a wire type into a varint through writeUInt32NoTag, then pass the payload to a NoTag writer.
 * Overflow shows up as the array's IndexOutOfBoundsException, which is caught and rethrown as
 * OutputOverflowException without a throws clause. Strings are written as a varint length prefix
 * followed by UTF-8 bytes from Utf8Codec, with a superclass fallback for malformed surrogates.
 */
package unnamed;

import java.util.Locale;

public final class ArrayCodedOutputStream extends ProtoOutput {
  public final byte[] buffer;
  /**
   * Exclusive end of the writable range; because writing begins at index 0, it equals the
   * constructor's length.
   */
  public final int limit;
  /**
   * Index of the next byte to write; spaceLeft is limit minus this value.
   */
  public int position;

  // The offset argument is not applied: writing always starts at index 0.
  public ArrayCodedOutputStream(byte[] buffer, int offset, int length) {
    super(null);
    int bufferLength = buffer.length;
    // The OR is negative when length is negative or larger than the buffer; for an 8-byte buffer
    // and length 10 it is (-2 | 10), which is negative, so the constructor throws.
    if (((bufferLength - length) | length) < 0) {
      throw new IllegalArgumentException(String.format(Locale.US, "Array range is invalid. Buffer.length=%d, offset=%d, length=%d", bufferLength, 0, length));
    }
    this.buffer = buffer;
    this.position = 0;
    this.limit = length;
  }

  @Override
  public final void writeUInt64NoTag(long value) {
    int position = this.position;
    // The fast path skips per-byte bounds checks, so it runs only when at least 10 bytes remain,
    // the most a 64-bit varint can take.
    if (ProtoOutput.supportsUnsafeWrites() && this.limit - position >= 10) {
      // Each pass emits the low seven bits with the continuation bit set and shifts unsigned; for
      // 300 this writes 0xAC and then 0x02.
      while ((value & -128L) != 0) {
        UnsafeBytes.putByte(this.buffer, position, (byte) ((int) value | 128));
        value >>>= 7;
        position++;
      }
      UnsafeBytes.putByte(this.buffer, position, (byte) value);
      this.position = position + 1;
      return;
    }
    try {
      while ((value & -128L) != 0) {
        this.buffer[position++] = (byte) ((int) value | 128);
        value >>>= 7;
      }
      this.buffer[position++] = (byte) value;
    } catch (IndexOutOfBoundsException e) {
      throw rethrow(new OutputOverflowException(position, this.limit, 1, e));
    }
    this.position = position;
  }

  public final void writeRawBytesInternal(byte[] source, int offset, int length) {
    try {
      // System.arraycopy checks the bounds before copying, so on overflow nothing is copied and
      // position stays unchanged.
      System.arraycopy(source, offset, this.buffer, this.position, length);
      this.position += length;
    } catch (IndexOutOfBoundsException e) {
      throw rethrow(new OutputOverflowException(this.position, this.limit, length, e));
    }
  }

  public final void writeStringInternal(String value) {
    int start = this.position;
    try {
      int length = value.length();
      // Each UTF-16 char encodes to at most three UTF-8 bytes, so length * 3 bounds the byte
      // count; if the prefix for that bound is as long as the prefix for length itself, the prefix
      // size is fixed whatever the encoding yields.
      int maxPrefixSize = ProtoOutput.computeVarint32Size(length * 3);
      int minPrefixSize = ProtoOutput.computeVarint32Size(length);
      // The sizes differ for 50 chars, for example: 50 fits in 1 varint byte but 150 needs 2, so
      // the exact UTF-8 length is computed and written before encoding.
      if (minPrefixSize != maxPrefixSize) {
        int encodedLength = Utf8Codec.encodedLength(value);
        writeUInt32NoTag(encodedLength);
        byte[] buffer = this.buffer;
        int current = this.position;
        int available = this.limit - current;
        // Utf8Codec.encode returns the index just past its last byte, which becomes the new
        // position.
        this.position = Utf8Codec.encode(value, buffer, current, available);
        return;
      }
      // The length prefix has a known size, so encode first and write the prefix afterwards.
      int dataStart = start + minPrefixSize;
      this.position = dataStart;
      int end = Utf8Codec.encode(value, this.buffer, dataStart, this.limit - dataStart);
      // Rewinding lets writeUInt32NoTag fill the reserved bytes; for a 10-char ASCII string at
      // start 0 the data fills 1..10, end is 11, and the prefix is 11 - 0 - 1 = 10.
      this.position = start;
      int encodedLength = (end - start) - minPrefixSize;
      writeUInt32NoTag(encodedLength);
      // Writing the prefix left position at dataStart, so it is moved past the data again.
      this.position = end;
    } catch (InvalidSurrogateException e) {
      // Rewinds over any partial output so the superclass fallback writes the whole string from
      // its start.
      this.position = start;
      inefficientWriteStringNoTag(value, e);
    } catch (IndexOutOfBoundsException e) {
      throw rethrow(new OutputOverflowException(e));
    }
  }

  @Override
  public final void write(byte[] source, int offset, int length) {
    writeRawBytesInternal(source, offset, length);
  }

  /**
   * Bytes land in the array as they are written, so there is nothing to flush.
   */
  @Override
  public final void flush() {
  }

  @Override
  public final void writeByte(byte value) {
    int position = this.position;
    try {
      this.buffer[position++] = value;
    } catch (IndexOutOfBoundsException e) {
      throw rethrow(new OutputOverflowException(position, this.limit, 1, e));
    }
    this.position = position;
  }

  @Override
  public final void writeBool(int fieldNumber, boolean value) {
    // Tag with wire type 0 (varint), then a single 0 or 1 byte, which is a boolean's varint form.
    writeUInt32NoTag(fieldNumber << 3);
    writeByte((byte) (value ? 1 : 0));
  }

  @Override
  public final void writeMessage(int fieldNumber, ByteChunk chunk) {
    // Wire type 2 marks a length-delimited field; the size goes first, then the chunk writes its
    // bytes back through this stream.
    writeUInt32NoTag((fieldNumber << 3) | 2);
    writeUInt32NoTag(chunk.size());
    chunk.writeTo(this);
  }

  @Override
  public final int spaceLeft() {
    return this.limit - this.position;
  }

  @Override
  public final void writeFixed32(int fieldNumber, int value) {
    // Wire type 5 marks a fixed 32-bit field.
    writeUInt32NoTag((fieldNumber << 3) | 5);
    writeFixed32NoTag(value);
  }

  @Override
  public final void writeFixed32NoTag(int value) {
    int position = this.position;
    try {
      byte[] buffer = this.buffer;
      // Little-endian order: 0x12345678 is stored as 0x78, 0x56, 0x34, 0x12.
      buffer[position] = (byte) value;
      buffer[position + 1] = (byte) (value >> 8);
      buffer[position + 2] = (byte) (value >> 16);
      buffer[position + 3] = (byte) (value >> 24);
      // Position advances only after all four stores succeed.
      this.position = position + 4;
    } catch (IndexOutOfBoundsException e) {
      throw rethrow(new OutputOverflowException(position, this.limit, 4, e));
    }
  }

  @Override
  public final void writeFixed64(int fieldNumber, long value) {
    // Wire type 1 marks a fixed 64-bit field.
    writeUInt32NoTag((fieldNumber << 3) | 1);
    writeFixed64NoTag(value);
  }

  @Override
  public final void writeFixed64NoTag(long value) {
    int position = this.position;
    try {
      byte[] buffer = this.buffer;
      buffer[position] = (byte) value;
      buffer[position + 1] = (byte) (value >> 8);
      buffer[position + 2] = (byte) (value >> 16);
      buffer[position + 3] = (byte) (value >> 24);
      buffer[position + 4] = (byte) (value >> 32);
      buffer[position + 5] = (byte) (value >> 40);
      buffer[position + 6] = (byte) (value >> 48);
      buffer[position + 7] = (byte) (value >> 56);
      this.position = position + 8;
    } catch (IndexOutOfBoundsException e) {
      throw rethrow(new OutputOverflowException(position, this.limit, 8, e));
    }
  }

  @Override
  public final void writeInt32(int fieldNumber, int value) {
    writeUInt32NoTag(fieldNumber << 3);
    writeInt32NoTag(value);
  }

  @Override
  public final void writeInt32NoTag(int value) {
    if (value >= 0) {
      writeUInt32NoTag(value);
    } else {
      // A negative int is sign-extended to 64 bits and takes 10 bytes; -1 becomes nine 0xFF bytes
      // and a final 0x01.
      writeUInt64NoTag(value);
    }
  }

  @Override
  public final void writeGroup(int fieldNumber, ProtoMessage message, WriteSchema schema) {
    writeUInt32NoTag((fieldNumber << 3) | 2);
    // The size written as the prefix must match what the schema then writes through the inherited
    // writer.
    writeUInt32NoTag(((AbstractProtoMessage) message).getSerializedSize(schema));
    schema.writeTo(message, this.writer);
  }

  @Override
  public final void writeString(int fieldNumber, String value) {
    writeUInt32NoTag((fieldNumber << 3) | 2);
    writeStringInternal(value);
  }

  @Override
  public final void writeTag(int fieldNumber, int wireType) {
    // For example, field 1 with wire type 2 gives the single byte 0x0A.
    writeUInt32NoTag((fieldNumber << 3) | wireType);
  }

  @Override
  public final void writeUInt32(int fieldNumber, int value) {
    writeUInt32NoTag(fieldNumber << 3);
    writeUInt32NoTag(value);
  }

  @Override
  public final void writeUInt32NoTag(int value) {
    int position = this.position;
    try {
      // The unsigned shift makes a negative value end after five bytes.
      while ((value & -128) != 0) {
        this.buffer[position++] = (byte) (value | 128);
        value >>>= 7;
      }
      this.buffer[position++] = (byte) value;
    } catch (IndexOutOfBoundsException e) {
      throw rethrow(new OutputOverflowException(position, this.limit, 1, e));
    }
    this.position = position;
  }

  @Override
  public final void writeUInt64(int fieldNumber, long value) {
    writeUInt32NoTag(fieldNumber << 3);
    writeUInt64NoTag(value);
  }

  // Throws the given exception even when it is checked and not declared.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so the callers' throw statement
    // compiles even though this method never returns normally.
    throw (T) thrown;
  }
}
