/*
 * Contract for handlers that get an output at init, receive timestamps and bytes that may fail to
 * parse, can be switched on or off, and finish.
 */
package unnamed;

public interface PayloadHandler {
    void finish();

    void init(Output output, OutputSettings outputSettings);

    void onTimestamp(long timestamp, int flags);

    void read(ByteReader parsableByteArray) throws ParseException2;

    void setEnabled(boolean enabled);
}
