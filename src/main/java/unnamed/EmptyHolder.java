/*
 * Holds one shared E61, created when the class is first loaded.
 */
package unnamed;

public abstract class EmptyHolder {
    public static final E61 instance = new E61();
}
