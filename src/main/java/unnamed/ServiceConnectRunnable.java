package unnamed;

import java.util.Objects;

public final class ServiceConnectRunnable implements Runnable {

    public final ServiceProxy listener;
    public final ServiceConnectionHandler service;

    public ServiceConnectRunnable(ServiceConnectionHandler handler, ServiceProxy proxy) {
        listener = proxy;
        Objects.requireNonNull(handler); service = handler;
    }

    @Override
    public final void run() {
        ServiceConnectionHandler handler = service;
        synchronized (handler) {
            handler.setConnecting(false); AppServiceHost host = handler.host;
            if (host.isConnected()) return;
            host.runtime.getLogger().verbose().log("Connected to service");
            host.onServiceConnected(listener);
        }
    }
}
