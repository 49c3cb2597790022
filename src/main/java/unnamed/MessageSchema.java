/*
 * Operations a schema performs on message objects: creating them, merging from another message or
 * a byte range, writing, sizing, hashing, comparing, checking initialization and making them
 * immutable.
 */
package unnamed;

public interface MessageSchema {
    void makeImmutable(Object message);

    void mergeFrom(Object first, Object second);

    void mergeFromBytes(Object message, byte[] data, int offset, int end, DecodeContext context);

    void writeTo(Object message, SchemaWriter writer);

    boolean messageEquals(Object first, Object second);

    Object newInstance();

    boolean isInitialized(Object message);

    int getSerializedSize(Object message);

    int computeHash(Object message);

}
