/*
 * A lite protobuf-style message with a presence bit field, a nested payload and three string
 * fields that default to empty. One default instance is created and registered with the base class
 * during class initialization. dynamicMethod answers the base class's requests by operation code:
 * an initialization flag, message schema info, new instances and builders, the default instance,
 * and a lazily created shared parser.
 */
package unnamed;

public final class ProtoMessage2 extends LiteProtoMessage implements MessageAccessor {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private PayloadMessage payload_;
    private String token_ = "";
    private String query_ = "";
    private String command_ = "";

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage2 getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance must exist before it is registered, and dynamicMethod hands out
        // this same object for several codes.
        ProtoMessage2 protoMessage = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage;
        LiteProtoMessage.registerDefaultInstance(ProtoMessage2.class, protoMessage);
    }

    @Override // unnamed.LiteProtoMessage
    public final Object dynamicMethod(int i, Object argument, Object secondArgument) {
        // Subtracting one maps codes 1 to 7 onto cases 0 to 6; code 2 and any code outside that
        // range return null.
        switch (i - 1) {
            case 0:
                // Returns byte 1 whatever the message's content.
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return LiteProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and read once without the lock, then read again under the
                // class lock and created only if still null, so concurrent callers end up sharing
                // one parser.
                MessageParser proto = PARSER;
                if (proto == null) {
                    synchronized (ProtoMessage2.class) {
                        proto = PARSER;
                        if (proto == null) {
                            proto = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = proto;
                        }
                    }
                }
                return proto;
        }
    }
}
