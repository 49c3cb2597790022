/*
 * Keeps the given InitParcel; the owner is only null-checked and is not stored.
 */
package unnamed;

import java.util.Objects;

public final class ObjectHolder implements HolderCallback {
  private final InitParcel holder;

  public ObjectHolder(HolderOwner owner, InitParcel value) {
    this.holder = value;
    Objects.requireNonNull(owner);
  }
}
