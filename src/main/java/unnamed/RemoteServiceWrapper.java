/*
 * Wraps a remote service client built once in the constructor from a ClientSource builder given
 * the context and name. start sets a StartListener and initializes the service; request forwards a
 * request parcel with a ServiceRequestListener. Both listeners are handed this wrapper, whose
 * start time and callback the static getters expose. A RemoteException from either call is logged
 * as a warning and not rethrown, so callers see no failure.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class RemoteServiceWrapper implements RemoteServiceLifecycle {
    public final long startTimeMillis;
    public final Callback callback;
    public final RemoteServiceClient remoteService;

    public RemoteServiceWrapper(long bootstrapTimeMillis, Context context, Callback callback, ClientSource clientSource, String name) {
        this.startTimeMillis = bootstrapTimeMillis;
        this.callback = callback;
        ServiceBuilder serviceBuilder = clientSource.newBuilder();
        serviceBuilder.setContext(context);
        serviceBuilder.setName(name);
        this.remoteService = serviceBuilder.build().get();
    }

    public static long getStartTimeMillis(RemoteServiceWrapper wrapper) {
        return wrapper.startTimeMillis;
    }

    public static Callback getCallback(RemoteServiceWrapper wrapper) {
        return wrapper.callback;
    }

    @Override
    public final void start() {
        try {
            // The listener is set before initialize so it is in place for any callback the service
            // issues during initialization.
            this.remoteService.setListener(new StartListener(this));
            this.remoteService.initialize(RemoteObjects.wrap(null));
        } catch (RemoteException e) {
            int level = LogLevels.current;
            RemoteLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void request(AdRequestParcel requestParcel) {
        try {
            this.remoteService.sendRequest(requestParcel, new ServiceRequestListener(this));
        } catch (RemoteException e) {
            int level = LogLevels.current;
            RemoteLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void close() {
    }
}
