/*
 * On failure, completes the given task exceptionally with a JsEngineException saying the
 * JavaScript engine could not be obtained.
 */
package unnamed;

public final class JsEngineErrorCallback implements FailureListener {
    private final AbstractFutureTask task;

    public JsEngineErrorCallback(AbstractFutureTask task) {
        this.task = task;
    }

    @Override
    public final void onError() {
        JsEngineException error = new JsEngineException("Cannot get Javascript Engine");
        this.task.setException(error);
    }
}
