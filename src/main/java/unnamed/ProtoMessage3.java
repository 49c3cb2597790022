/*
 * Protobuf lite message with no fields, built on the generated-message pattern. A static default
 * instance is registered with the base class, and dynamicMethod answers runtime requests by
 * ordinal. It returns an initialized flag, message info, a new instance, a builder, the default
 * instance, or the shared parser.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageBase implements Dispatchable {
    private boolean initialized;

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object[] info;
        switch (method.ordinal()) {
            case 0:
                // Reports the message as initialized; no state here can change that.
                return Byte.valueOf((byte) 1);
            case 2:
                info = new Object[]{""};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", info);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessage3Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the shared parser lazily with double-checked locking. PARSER is volatile
                // and is read once outside the lock and again inside it, so only one ParserImpl is
                // published even when calls run concurrently.
                Object object = PARSER;
                if (object == null) {
                    Object object2 = ProtoMessage3.class;
                    synchronized (object2) {
                        object = null;
                        Object object3 = PARSER;
                        if (object3 == null) {
                            object = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = (ParserFactory)object;
                        } else {
                            object = object3;
                        }
                    }
                }
                return object;
            default:
                throw null;
        }
    }

    /**
     * DEFAULT_INSTANCE must come before the static block that registers it, because static
     * initializers run in textual order.
     */
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    private static volatile ParserFactory PARSER;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }
}
