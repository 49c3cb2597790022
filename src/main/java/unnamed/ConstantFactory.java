/*
 * Hands out one shared instance from ConstantFactoryHolder, whose get builds a new IntTriple of
 * fixed values on every call.
 */
package unnamed;

public final class ConstantFactory implements EventSource {
    public static ConstantFactory getInstance() {
        return ConstantFactoryHolder.instance;
    }

    @Override
    public final Object get() {
        return new IntTriple(17, 18, 1006);
    }
}
