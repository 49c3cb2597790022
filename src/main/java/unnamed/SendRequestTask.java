package unnamed;

import java.util.Objects;

public final class SendRequestTask extends DelayedTask {

    public final SessionManager session;

    public SendRequestTask(SessionManager manager, TaskScheduler scheduler) {
        super(scheduler);
        Objects.requireNonNull(manager);
        session = manager;
    }

    @Override
    public final void run() {
        SessionManager manager = session;
        MeasurementService service = manager.service;
        service.checkOnWorkerThread();
        MeasurementRuntime runtime = service.runtime;
        manager.updateSession(false, false, runtime.getClock().elapsedRealtime());
        service.runtime.getEventStore().recordTime(runtime.getClock().elapsedRealtime());
    }
}
