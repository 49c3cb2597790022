/*
 * Checked exception whose message puts the expected timestamp, the second argument, before the
 * actual one, the first argument.
 */
package unnamed;

public final class TimestampDiscontinuityException extends Exception {
    public TimestampDiscontinuityException(long j, long j2) {
        super("Unexpected audio track timestamp discontinuity: expected " + j2 + ", got " + j);
    }
}
