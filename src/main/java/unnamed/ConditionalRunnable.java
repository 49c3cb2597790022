/*
 * Wraps a ScheduledTask so that it runs only when two switches allow it.
 */
package unnamed;

public final class ConditionalRunnable implements Runnable {
    public final ScheduledTask task;

    public ConditionalRunnable(ScheduledTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScheduledTask task = this.task;
        // The registry flag is checked first, so TaskConditions is consulted only when the flag is
        // true.
        if ((Boolean) FlagRegistry.getInstance().getValue(FlagRegistry.TASK_ENABLED) && TaskConditions.isEnabled()) {
            task.execute();
        }
    }
}
