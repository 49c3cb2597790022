/*
 * On initialize, sends a FlagsAccessReport to the shared reporter under the
 * FlagsAccessedBeforeInitialized label.
 */
package unnamed;

public final class FlagsInitTask extends FlagsTask {
    @Override
    public final void initialize() {
        ThreadPool.getReporter().report(new FlagsAccessReport(null), "FlagsAccessedBeforeInitialized");
    }
}
