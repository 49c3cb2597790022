/*
 * Task options built on the shared TaskDefaults default instance.
 */
package unnamed;

public final class DefaultTaskOptions extends BaseTaskOptions implements TaskOptions {
    public DefaultTaskOptions(TaskSettings taskSettings) {
        super(TaskDefaults.getDefaultInstance());
    }
}
