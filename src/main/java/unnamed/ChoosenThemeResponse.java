/*
 * A lite message type with one shared default instance, registered with the runtime when the class
 * loads. The runtime asks dispatch for what it needs by method ordinal: a constant byte 1, message
 * info, a new instance, a builder, the default instance or a parser.
 */
package unnamed;

public final class ChoosenThemeResponse extends LiteMessage implements LiteMessageOrBuilder {
    public static final int FIELD_ONE_FIELD_NUMBER = 1;
    public static final int FIELD_TWO_FIELD_NUMBER = 2;
    /**
     * Volatile so the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser PARSER;
    private static final ChoosenThemeResponse DEFAULT_INSTANCE = new ChoosenThemeResponse();
    private int bitField0;
    private int firstField;
    private int secondField;

    static {
        LiteMessage.registerDefaultInstance(ChoosenThemeResponse.class, DEFAULT_INSTANCE);
    }

    public static ChoosenThemeResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's requests, selected by the ordinal of the requested method
    @Override
    public final Object dispatch(MessageMethod method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ChoosenThemeResponse();
            }
            case 4: {
                return new ChoosenThemeResponseBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    // Locking on the class and checking again ensures only one parser is created
                    // when threads race here.
                    synchronized (ChoosenThemeResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceBackedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any ordinal without a case, including 1, reaches this and throws a NullPointerException.
        throw null;
    }
}
