/*
 * A callback that, on success, casts the result to a binding request and forwards it to the
 * loader's listener when a flag allows it. Failures are ignored.
 */
package unnamed;

import java.util.Objects;

public final class ResultObserver implements CompletionCallback {
    public final RequestLoader loader;

    public ResultObserver(RequestLoader loader) {
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        BindingRequest bindingRequest = (BindingRequest) obj;
        // The flag is read on every call, so forwarding can be switched on or off between results.
        if (((Boolean) FlagRegistry.instance().getValue(FlagRegistry.FORWARD_BINDING_REQUEST)).booleanValue()) {
            RequestLoader.getListener(this.loader).onBindingRequest(bindingRequest);
        }
    }
}
