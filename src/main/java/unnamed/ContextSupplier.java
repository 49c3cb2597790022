/*
 * Wraps a context and, on each request for a value, returns what ContextResolver derives from that
 * context.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier implements ValueProvider {
    public final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object provide() {
        return ContextResolver.resolve(this.context);
    }
}
