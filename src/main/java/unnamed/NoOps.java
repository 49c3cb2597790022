/*
 * Provides a static method whose empty body makes any call a no-op.
 */
package unnamed;

public abstract class NoOps {
    public static void doNothing() {
    }
}
