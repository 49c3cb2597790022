/*
 * Runs once a service binder arrives. It wraps the binder as a RemoteService, stores it in the
 * connection manager, and registers the manager's death recipient on that binder. It then clears
 * the manager's binding flag and drains its pending task queue.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Task for linking to death service listener.
 */
public final class LinkToDeathTask implements Runnable {
    public final ManagedConnection holder;
    public final IBinder binder;

    public LinkToDeathTask(ManagedConnection holder, IBinder iBinder) {
        this.holder = holder;
        this.binder = iBinder;
    }

    @Override
    public final void run() {
        RemoteService remoteService = RemoteServiceStub.asInterface(this.binder);
        ManagedConnection connection = this.holder;
        ServiceConnectionManager manager = connection.manager;
        ServiceConnectionManager.setService(manager, remoteService);
        ServiceConnectionManager.getLogger(manager).info("linkToDeath");
        // A RemoteException while linking is only logged, so the flag reset and the queued tasks
        // below still run.
        try {
            IInterface current = ServiceConnectionManager.getService(manager);
            if (current == null) {
                throw null;
            }
            ((IInterface) current).asBinder().linkToDeath(ServiceConnectionManager.getDeathRecipient(manager), 0);
        } catch (RemoteException e) {
            ServiceConnectionManager.getLogger(connection.manager).error(e, "linkToDeath failed");
        }
        ServiceConnectionManager pendingOwner = connection.manager;
        ServiceConnectionManager.setBinding(pendingOwner, false);
        // Run the tasks queued while the service was being bound.
        synchronized (ServiceConnectionManager.getPendingTasks(pendingOwner)) {
            for (Runnable run : (List<Runnable>) ServiceConnectionManager.getPendingTasks(pendingOwner)) {
                run.run();
            }
            ServiceConnectionManager.getPendingTasks(pendingOwner).clear();
        }
    }
}
