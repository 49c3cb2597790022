/*
 * Holds one shared DefaultSettings instance, created when the class is loaded.
 */
package unnamed;

public abstract class Defaults {
  public static final DefaultSettings DEFAULT = new DefaultSettings();
}
