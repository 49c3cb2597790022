/*
 * Thin subclass of ContextScopedBase; the one-argument constructor passes null extras.
 */
package unnamed;

public final class ContextScopedFragment extends ContextScopedBase {
    public ContextScopedFragment(ScopeContext context) {
        super(context, null);
    }

    public ContextScopedFragment(ScopeContext context, ScopeExtras extras) {
        super(context, extras);
    }
}
