/*
 * Context element with two steps: resolve a response from an execution context, then dispatch a
 * result object back through that context.
 */
package unnamed;

public interface ProxyCallback extends ExecutionContext.Element {
    Object resolveResponse(ExecutionContext context);

    void dispatchResult(ExecutionContext context, Object object);
}
