/*
 * Filter stream whose array writes go to the wrapped stream in one call, instead of
 * FilterOutputStream's byte-by-byte default.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ForwardingOutputStream extends FilterOutputStream {
 public ForwardingOutputStream(OutputStream stream) {
   super(stream);
 }

 @Override public void write(byte[] b) throws IOException {
   out.write(b);
 }

 @Override public void write(byte[] b, int off, int len) throws IOException {
   out.write(b, off, len);
 }

}
