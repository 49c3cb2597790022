/*
 * Turns one sample into a CueGroup. The bytes are loaded into rawBuffer and, when
 * VersionConstants.inflate returns true, replaced by the inflated bytes. They are then handed to a
 * CueParser that was primed once from the first initialization entry. The parser runs only when
 * the remaining byte count equals the length read at the start of the sample; any other sample
 * yields an empty cue list.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.Inflater;

/** Decodes possibly deflated sample data into a {@link CueGroup}. */
public final class StreamDecoder implements SampleDecoder {

  public final ByteReader rawBuffer;
  public final ByteReader inflatedBuffer;
  public final CueParser sampleReader;

  public Inflater inflater;

  public StreamDecoder(List<byte[]> initializationData) {
    rawBuffer = new ByteReader();
    inflatedBuffer = new ByteReader();
    sampleReader = new CueParser();

    sampleReader.init(new String(initializationData.get(0), StandardCharsets.UTF_8));
  }

  @Override
  public final void decodeSample(
      byte[] sampleData, int offset, int size, DecodeOptions outputOptions, CueOutput output) {
    // The limit is offset plus size, so the reader covers exactly the sample's bytes starting at
    // offset.
    rawBuffer.reset(sampleData, size + offset);
    rawBuffer.setPosition(offset);

    // The Inflater is created on the first sample and reused for later ones.
    if (inflater == null) {
      inflater = new Inflater();
    }

    if (VersionConstants.inflate(rawBuffer, inflatedBuffer, inflater)) {
      rawBuffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
    }

    sampleReader.reset();
    Cue sample = null;
    int sampleSize = rawBuffer.bytesLeft();
    if (sampleSize >= 2) {
      int start = rawBuffer.readLength();
      // With 20 bytes left, the leading length must read 20 for parsing to happen; any other value
      // leaves sample null.
      if (sampleSize == start) {
        sampleReader.readHeader(rawBuffer);
        sample = sampleReader.parse(rawBuffer);
      }
    }

    CueList cues =
        sample != null ? CueList.of(sample) : CueList.empty();
    output.accept(new CueGroup(cues, -9223372036854775807L, 5000000L));
  }
}
