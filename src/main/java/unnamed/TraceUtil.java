package unnamed;

import android.os.Trace;

public abstract class TraceUtil {

  /**
   * Writes a trace message to indicate that a given section of code has begun. Must be followed
   * by a call to {@link #endTrace()} to close the trace section.
   *
   * @param sectionName The name of the code section to appear in the trace.
   */
  public static void beginTrace(String sectionName) {
    Trace.beginSection(sectionName);
  }

  /**
   * Writes a trace message to indicate that a given section of code has ended. Must be preceded
   * by a call to {@link #beginTrace(String)} to open the trace section.
   */
  public static void endTrace() {
    Trace.endSection();
  }
}
