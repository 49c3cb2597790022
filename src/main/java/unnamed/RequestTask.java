/*
 * Runnable that processes one request through the owner's processor and reports to the owner's
 * listener: onCancelled if already cancelled, otherwise onSuccess with the result or onError on
 * failure.
 */
package unnamed;

public final class RequestTask implements Runnable {
    public final TaskOwner owner;
    public final GoogleTask request;

    public RequestTask(TaskOwner taskOwner, GoogleTask request) {
        this.owner = taskOwner;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.isCancelled()) {
            TaskOwner.getListener(this.owner).onCancelled();
            return;
        }

        Object beaconData;
        try {
            beaconData = TaskOwner.getProcessor(this.owner).process(this.request);
        } catch (ProcessingException exception) {
            // A ProcessingException is unwrapped when its cause is an Exception, so listeners see
            // the underlying failure; with an Error cause or none, the wrapper itself is reported.
            if (exception.getCause() instanceof Exception) {
                TaskOwner.getListener(this.owner).onError((Exception) exception.getCause());
            } else {
                TaskOwner.getListener(this.owner).onError(exception);
            }
            return;
        } catch (Exception e) {
            TaskOwner.getListener(this.owner).onError(e);
            return;
        }
        TaskOwner.getListener(this.owner).onSuccess(beaconData);
    }
}
