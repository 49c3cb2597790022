/*
 * Static entry point that wraps a value source in a ValueHolder.
 */
package unnamed;

public abstract class ValueWrapper {
    public static ValueHolder wrap(ValueSource initialValue) {
        return ValueHolder.of(initialValue);
    }
}
