/*
 * Builder for ListMessageBuilder instances whose setters return this, so calls can be chained.
 */
package unnamed;

public final class ListBuilder extends MessageBuilder implements ResultHolder {
  /**
   * The byte array argument is not used; building always starts from the default instance.
   */
  public ListBuilder(byte[] ignored) {
    super(ListMessageBuilder.getDefaultInstance());
  }

  public final ListBuilder setCount(int count) {
    // copyOnWrite runs before each change to instance.
    copyOnWrite();
    ((ListMessageBuilder) this.instance).setCount(count);
    return this;
  }

  public final ListBuilder addAllEntries(Iterable values) {
    copyOnWrite();
    ((ListMessageBuilder) this.instance).addAllEntries(values);
    return this;
  }
}
