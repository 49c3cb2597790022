/*
 * Feeds a window of a file channel, starting at offset and spanning length bytes, into message
 * digests by mapping the requested slice read-only and running every digest over the same bytes.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class ChannelDigestSource implements DigestSource {
  public final FileChannel channel;
  public final long offset;
  public final long length;

  public ChannelDigestSource(FileChannel channel, long offset, long length) {
    this.channel = channel;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final void updateDigests(MessageDigest[] digests, long from, int length) throws IOException {
    // from is relative to the window, so offset 100 and from 20 map from file position 120.
    long position = this.offset + from;
    MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, position, length);
    map.load();
    for (int i = 0; i < digests.length; i++) {
      MessageDigest digest = digests[i];
      ((Buffer) map).position(0);
      digest.update(map);
    }
  }

  @Override
  public final long size() {
    return this.length;
  }
}
