/*
 * Wraps an output stream so that every write is first passed to the wrapped stream and then
 * followed by a walk over the items list through ItemVisitor.visit. The static open method builds
 * its own list and returns a wrapper only when that list is non-empty, otherwise null, so callers
 * must handle a null result. close walks the items with each throw caught, then closes the wrapped
 * stream through the superclass.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ExportStream extends ForwardingOutputStream {
    /**
     * Items visited after each write and on close; the list passed to the constructor is stored as
     * is.
     */
    public final List items;

    public ExportStream(OutputStream out, List items) {
        super(out);
        this.items = items;
    }

    public static ExportStream open(List items, Uri uri, OutputStream out) {
        List custom = new ArrayList();
        for (Object item : items) {
            ItemVisitor.visit(item);
            throw null;
        }

        if (!custom.isEmpty()) {
            return new ExportStream(out, custom);
        }

        return null;
    }

    @Override
    public void write(int b) throws IOException {
        // The bytes reach the wrapped stream before any item is visited, so they are already
        // written whatever the loop then does.
        this.out.write(b);
        for (Object item : items) {
            ItemVisitor.visit(item);
            throw null;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        this.out.write(buffer);
        for (Object item : this.items) {
            ItemVisitor.visit(item);
            throw null;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.out.write(buffer, offset, length);
        for (Object item : this.items) {
            ItemVisitor.visit(item);
            throw null;
        }
    }

    @Override
    public void close() throws IOException {
        for (Object item : this.items) {
            ItemVisitor.visit(item);
            // Any Throwable raised inside this loop is swallowed so that the loop cannot stop
            // super.close() below from running.
            try {
                throw null;
            } catch (Throwable ignored) {
            }
        }

        // Closing goes through the forwarding superclass, which closes the wrapped stream.
        super.close();
    }
}
