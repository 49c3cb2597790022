/*
 * Stateless Runnable that throws IllegalStateException whenever it is run; its static INSTANCE can
 * be shared freely.
 */
package unnamed;

public final class InvalidSpanEndRunnable implements Runnable {
    public static final InvalidSpanEndRunnable INSTANCE = new InvalidSpanEndRunnable();

    @Override
    public final void run() {
        throw new IllegalStateException("Span was closed by an invalid call to SpanEndSignal.run()");
    }
}
