/*
 * Builder for NamedEntry messages, starting from its default instance; setName calls ensureMutable
 * before writing the name.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilderBase implements Dispatchable {
  public ProtoBuilder(MessageBuilderAccess k) {
    super(NamedEntry.getDefaultInstance());
  }

  public final ProtoBuilder setName(String name) {
    ensureMutable();
    NamedEntry.setName((NamedEntry) this.instance, name);
    return this;
  }
}
