/*
 * Callback interface that receives a single untyped argument.
 */
package unnamed;

public interface Listener {
    void accept(Object arg);
}
