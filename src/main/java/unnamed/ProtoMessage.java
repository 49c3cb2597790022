/*
 * Lite message holding a name, which starts empty, and a flags field. A default instance is
 * created and registered with LiteMessageBase at class load, and dispatch answers the base class's
 * numbered requests.
 */
package unnamed;

public final class ProtoMessage extends LiteMessageBase implements MessageContract {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int flags;
    private String name;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        LiteMessageBase.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    public ProtoMessage() {
        this.name = "";
    }

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Subtracting one maps request 1 to byte 1, request 3 to the message info, request 4 to a
        // new message, request 5 to a new builder and request 6 to the default instance.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder(null);
                }
                return new ProtoMessage();
            }
            Object[] objects = {"", ""};
            return LiteMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
