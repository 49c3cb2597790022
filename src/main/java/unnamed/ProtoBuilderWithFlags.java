/*
 * Builder for FlaggedEntry messages with fluent setters for name, timestamp and enabled flag. Each
 * setter first calls ensureMutable, then writes through a static FlaggedEntry setter on the held
 * instance, and returns this for chaining.
 */
package unnamed;

public final class ProtoBuilderWithFlags extends MessageBuilderBase implements Dispatchable {
  public ProtoBuilderWithFlags(MessageBuilderAccess k) {
    super(FlaggedEntry.getDefaultInstance());
  }

  public final ProtoBuilderWithFlags setName(String value) {
    ensureMutable();
    FlaggedEntry.setName((FlaggedEntry) this.instance, value);
    return this;
  }

  public final ProtoBuilderWithFlags setTimestamp(long value) {
    ensureMutable();
    FlaggedEntry.setTimestamp((FlaggedEntry) this.instance, value);
    return this;
  }

  public final ProtoBuilderWithFlags setEnabled(boolean value) {
    ensureMutable();
    FlaggedEntry.setEnabled((FlaggedEntry) this.instance, value);
    return this;
  }
}
