/*
 * Message class built on GeneratedMessageBase, with four int version fields, a list of entries and
 * an unknown-fields value. One shared default instance is created and registered with the base
 * class in the static initializer, and both static getters return it. The base class reaches the
 * class's behaviour through dynamicMethod, which maps an operation code to a result: a marker
 * byte, null, message info, a fresh instance, a builder, the default instance or a lazily built
 * parser.
 */
package unnamed;

import java.util.List;

public final class MessageData extends GeneratedMessageBase implements SchemaHolder {
    private static final MessageData DEFAULT_INSTANCE = new MessageData();
    private static volatile o03 PARSER;

    static {
        GeneratedMessageBase.registerDefaultInstance(MessageData.class, DEFAULT_INSTANCE);
    }

    private int majorVersion;
    private int minorVersion;
    private int patchVersion;
    private int buildNumber;
    private OU2 unknownFields;
    private EY2 entries;

    public MessageData() {
        // A new instance starts with an empty entries list and OU2.s for unknownFields instead of
        // null.
        this.entries = GeneratedMessageBase.emptyProtobufList();
        this.unknownFields = OU2.s;
    }

    public static MessageData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageData getDefault() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodName, Object a, Object b) {
        // Codes are shifted down by one, so code 1 hits case 0 and code 7 returns the parser; any
        // code outside 1 to 7 returns null.
        switch (methodName - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] info = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                };

                // The info array and the string are passed unchanged, together with the default
                // instance, for the base class to describe the fields.
                return GeneratedMessageBase.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        info
                );
            case 3:
                return new MessageData();
            case 4:
                // Every builder request gets a new MessageDataBuilder.
                return new MessageDataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second read inside the lock stops two threads from each
                // creating one.
                o03 parser = PARSER;
                if (parser == null) {
                    synchronized (MessageData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public final int getMajorVersion() {
        return this.majorVersion;
    }

    public final int getMinorVersion() {
        return this.minorVersion;
    }

    public final int getPatchVersion() {
        return this.patchVersion;
    }

    public final int getBuildNumber() {
        return this.buildNumber;
    }

    public final OU2 getUnknownFields() {
        return this.unknownFields;
    }

    public final List getEntries() {
        return this.entries;
    }
}
