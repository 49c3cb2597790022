/*
 * Result-holding message built on the shared MessageDefaults default instance.
 */
package unnamed;

public final class ByteArrayMessage extends BaseMessage implements ResultHolder {
    public ByteArrayMessage(byte[] bytes) {
        super(MessageDefaults.getDefaultInstance());
    }
}
