/*
 * Two public boolean flags with a shallow clone; the AssertionError cannot occur because the class
 * implements Cloneable.
 */
package unnamed;

public final class CopyableFlags implements Cloneable {
  public boolean visible;
  public boolean enabled;

  @Override
  public final CopyableFlags clone() {
    try {
      return (CopyableFlags) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError();
    }
  }
}
