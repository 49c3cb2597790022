/*
 * Task that resets the host's state: clears it, sets the pending value to null, and marks it
 * inactive, in that order.
 */
package unnamed;

public final class ResetStateTask extends BaseTask {
    public final TaskHost host;

    public ResetStateTask(TaskHost taskHost) {
        super();
        this.host = taskHost;
    }

    @Override
    public final void execute() {
        HostState.clear(this.host.state);
        HostState.setPending(this.host.state, null);
        HostState.setActive(this.host.state, false);
    }
}
