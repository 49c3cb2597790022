/*
 * Submits a binding request to the host with a callback wired to the given state, registers the
 * pending work with the registry for disposal, then returns pending.getResult().
 */
package unnamed;

import android.view.View;

public final class ViewStateCollector {
    public final ScopeBridge host;

    public ViewStateCollector(ScopeBridge host) {
        this.host = host;
    }

    public final Object bindAndCollect(BindingRequest request, RequestState state, View view, DisposalRegistry registry) {
        ResultCallback callback = new StateResultCallback(this, new StateListener(this, state));
        RequestParams params = new RequestParams(request, state, null);
        PendingResult pending = host.submit(params, callback);
        registry.addDisposeHandle(new DisposeHandle(this, pending));
        return pending.getResult();
    }
}
