package unnamed;

import java.io.IOException;

/** A class used to wrap IOExceptions into checked exceptions. */
public class WrappedIoException extends Exception {
  /**
   * The IOException is kept as the cause, so its stack trace stays reachable.
   */
  public WrappedIoException(String message, IOException cause) {
    super(message, cause);
  }
}
