/*
 * Abstract base for resolving a lookup key against a list of inline values; the static default
 * helper lets callers omit that list.
 */
package unnamed;

import java.util.List;

public abstract class ContextualResolver {
    public ContextualResolver(ConstructorMarker marker) {
        this();
    }

    // Fills in an empty list for inlineValues when bit 2 of the mask is set.
    public static ResolvedValue getContextual$default(ContextualResolver resolver, LookupKey request, List inlineValues, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContextual");
        }
        // Only the bit with value 2 is tested: mask 3 swaps in the empty list, while mask 1 passes
        // inlineValues through unchanged.
        return resolver.getContextual(request, (mask & 2) != 0 ? Lists.empty() : inlineValues);
    }

    public ContextualResolver() {}

    public abstract ResolvedValue getContextual(LookupKey request, List inlineValues);
}
