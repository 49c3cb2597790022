package unnamed;

import java.util.Objects;

/**
 * Logs each uncaught throwable through the app host's error logger, tagged with a fixed context
 * string.
 */
public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
  public final AppContext app;
  public final String logContext;

  public LoggingExceptionHandler(AppContext ac, String forLog) {
    // A null AppContext fails here with NullPointerException.
    app = Objects.requireNonNull(ac);
    Checks.checkNotEmpty(forLog);
    logContext = forLog;
  }

  @Override
  public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
    app.host.getLogger().error().log(logContext, throwable);
  }
}
