/*
 * Message holding a list of Item entries plus title and description strings, with presence of each
 * string tracked by a bit in bitField0. The default instance is registered when the class loads
 * and is the starting point for every builder. dynamicMethod answers numbered requests for the
 * message's info, new instances and builders. The items list starts as a shared empty list and is
 * swapped for a mutable copy before the first write.
 */
package unnamed;

import java.util.List;

public final class RecordListMessage extends GeneratedMessage implements ResultHolder {
  private static final RecordListMessage defaultInstance = new RecordListMessage();
  /**
   * Bit 1 marks title as set and bit 2 marks description as set.
   */
  private int bitField0;
  private int cachedState;
  private ProtoList items = GeneratedMessage.emptyList();
  private String title = "";
  private String description = "";

  static {
    GeneratedMessage.registerDefaultInstance(RecordListMessage.class, defaultInstance);
  }

  public static RecordListBuilder newBuilder() {
    return (RecordListBuilder) defaultInstance.createBuilder();
  }

  /**
   * The returned builder already holds the prototype's fields, merged into a copy of the default.
   */
  public static RecordListBuilder newBuilder(RecordListMessage prototype) {
    MessageBuilder builder = defaultInstance.createBuilder();
    builder.mergeFrom(prototype);
    return (RecordListBuilder) builder;
  }

  public static RecordListMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg, Object arg2) {
    // Codes are shifted down by one, so request 4 hits case 3 and returns a new empty message,
    // while request 6 hits case 5 and returns the shared default.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return GeneratedMessage.newMessageInfo(
            defaultInstance,
            "",
            new Object[] {"", "", Item.class, "", "", "", ItemParser.INSTANCE
            });
      case 3:
        return new RecordListMessage();
      case 4:
        return new RecordListBuilder(null);
      case 5:
        return defaultInstance;
      default:
        throw null;
    }
  }

  public final List getItemsList() {
    return this.items;
  }

  public final int getItemsCount() {
    return this.items.size();
  }

  public final Item getItems(int index) {
    return (Item) this.items.get(index);
  }

  public final boolean hasTitle() {
    // Only setTitle sets this bit, so a freshly built message reports false.
    return (this.bitField0 & 1) != 0;
  }

  public final String getTitle() {
    return this.title;
  }

  public final boolean hasDescription() {
    return (this.bitField0 & 2) != 0;
  }

  public final String getDescription() {
    return this.description;
  }

  public final void setItems(int index, Item value) {
    // getClass serves as a null check, throwing NullPointerException before the list is touched.
    value.getClass();
    ensureItemsIsMutable();
    this.items.set(index, value);
  }

  public final void addItems(Item value) {
    value.getClass();
    ensureItemsIsMutable();
    this.items.add(value);
  }

  public final void addAllItems(Iterable values) {
    ensureItemsIsMutable();
    Lists.addAll(values, this.items);
  }

  public final void clearItems() {
    // Points back to the shared empty list instead of clearing in place, so the next add copies
    // again.
    this.items = GeneratedMessage.emptyList();
  }

  public final void setTitle(String value) {
    value.getClass();
    // Marks title as present before storing it, which hasTitle then reports.
    this.bitField0 |= 1;
    this.title = value;
  }

  public final void setDescription(String value) {
    value.getClass();
    this.bitField0 |= 2;
    this.description = value;
  }

  public final void ensureItemsIsMutable() {
    // Copies only when the current list is immutable, so repeated adds pay for one copy.
    if (!this.items.isMutable()) {
      this.items = GeneratedMessage.mutableCopy(this.items);
    }
  }
}
