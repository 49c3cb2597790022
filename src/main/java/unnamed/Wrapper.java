/*
 * Holds one WrappedTarget reference, fixed at construction, with no behaviour of its own.
 */
package unnamed;

public final class Wrapper {
    public final WrappedTarget inner;

    public Wrapper(WrappedTarget inner) {
        this.inner = inner;
    }
}
