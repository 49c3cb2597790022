/*
 * Reports a throwable and message through the crash logger bound to the context unwrapped from the
 * wrapper.
 */
package unnamed;

import android.content.Context;

public abstract class CrashReporter {
    public static void reportException(ObjectWrapper wrapper, Throwable exception, String message) {
        Context safeContext = (Context) ObjectWrapperUtil.unwrap(wrapper);
        CrashLogger logger = CrashLogger.getInstance(safeContext);
        // The flag holds a Double sample rate, narrowed to float for the logger.
        float percentage = ((Double) ReportingFlags.sampleRate.get()).floatValue();
        logger.report(exception, message, percentage);
    }
}
