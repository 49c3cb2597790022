package unnamed;

import android.util.Log;

import java.util.Locale;

/** Logging helper class. */
public abstract class NetworkLog {

  public static final String TAG = "Volley";

  public static final boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

  public static void d(String template, Object... args) {
    Log.d(TAG, buildMessage(template, args));
  }

  public static void e(String template, Object... args) {
    Log.e(TAG, buildMessage(template, args));
  }

  public static void e(Throwable t, String template, Object... args) {
    Log.e(TAG, buildMessage(template, args), t);
  }

  /** Logs verbose messages when in debug mode. */
  public static void v(String template, Object... args) {
    if (DEBUG) {
      Log.v(TAG, buildMessage(template, args));
    }
  }

  /**
   * Format the message including the thread ID and the method name that calls the log
   */
  public static String buildMessage(String template, Object... args) {
    String msg = String.format(Locale.US, template, args);
    StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

    String caller = "<unknown>";
    for (int i = 2; i < trace.length; i++) {
      if (trace[i].getClassName().equals(CLASS_NAME)) {
        continue;
      }

      String clazz = trace[i].getClassName();
      clazz = clazz.substring(clazz.lastIndexOf('.') + 1);
      clazz = clazz.substring(clazz.lastIndexOf('$') + 1);

      caller = clazz + "." + trace[i].getMethodName();

      break;
    }

    return String.format(
        Locale.US, "", Thread.currentThread().getId(), caller, msg);
  }

  // Name of this class, skipped when looking for the calling method
  public static final String CLASS_NAME = NetworkLog.class.getName();
}
