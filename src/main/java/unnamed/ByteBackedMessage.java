package unnamed;

/**
 * Adds no state. All behaviour comes from MessageBuilder.
 */
public final class ByteBackedMessage extends MessageBuilder implements ResultHolder {
    // The bytes are not read; the builder starts from the default message.
    public ByteBackedMessage(byte[] bytes) {
        super(PayloadMessage.getDefaultInstance());
    }
}
