/*
 * Reports two boolean states: whether something is ready and whether it is enabled.
 */
package unnamed;

public interface StateChecker {
  public boolean isReady();

  public boolean isEnabled();
}
