/*
 * A service task that, on connect, registers its managed completion with the connection manager,
 * advances the manager's connection counter and runs a follow-up task.
 */
package unnamed;

public final class ConnectedServiceTask extends ServiceTask {

    public final ServiceConnectionManager serviceManager;
    public final CompletionSource managedConnection;
    public final ServiceTask connectionTask;

    public ConnectedServiceTask(ServiceConnectionManager serviceManager, CompletionSource originalConnection,
                                CompletionSource managedConnection, ServiceTask connectionTask) {
        super(originalConnection);
        this.serviceManager = serviceManager;
        this.managedConnection = managedConnection;
        this.connectionTask = connectionTask;
    }

    @Override
    public final void onConnect() {
        // Holding the manager's lock keeps the registration, counter bump and task launch together
        // relative to other code using that lock.
        synchronized (ServiceConnectionManager.getLock(this.serviceManager)) {
            ServiceConnectionManager.addPendingCompletion(this.serviceManager, this.managedConnection);

            int connectionCounter = ServiceConnectionManager.getConnectionCounter(this.serviceManager).getAndIncrement();
            // getAndIncrement returns the old value, so anything above zero means an earlier
            // connect was already counted; the task still runs.
            if (connectionCounter > 0) {
                ServiceConnectionManager.getLogger(this.serviceManager).info("Already connected to the service.");
            }

            ServiceConnectionManager.runTask(this.serviceManager, this.connectionTask);
        }
    }

}
