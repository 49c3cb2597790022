/*
 * Holds one shared Settings instance, created once with its no-argument constructor.
 */
package unnamed;

public abstract class Defaults2 {
    public static final Settings DEFAULT = new Settings();
}
