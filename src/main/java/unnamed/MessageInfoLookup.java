/*
 * Supplies message info for any MessageBase subtype by asking that type's default instance for it
 * through invokeMethod with selector 3.
 */
package unnamed;

public final class MessageInfoLookup implements MessageInfoProvider {
  public static final MessageInfoLookup INSTANCE = new MessageInfoLookup();

  public static MessageInfoLookup getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean isSupported(Class clazz) {
    return MessageBase.class.isAssignableFrom(clazz);
  }

  @Override
  public final MessageInfoData getMessageInfo(Class messageType) {
    if (!MessageBase.class.isAssignableFrom(messageType)) {
      throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
    }

    // The cast sits inside the try, so a wrong result type, like any other failure, is rethrown as
    // a RuntimeException naming the type.
    try {
      return (MessageInfoData)
              MessageBase.defaultInstanceOf(messageType.asSubclass(MessageBase.class))
                      .invokeMethod(3, null, null);
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
    }
  }
}
