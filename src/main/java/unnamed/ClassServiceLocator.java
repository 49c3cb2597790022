/*
 * Contract for looking up a ClassInfo for a given Class.
 */
package unnamed;

public interface ClassServiceLocator {
    ClassInfo getService(Class type);
}
