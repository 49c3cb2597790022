/*
 * Holds a fixed array of four ThreadLocal slots created at class load, plus a flag that is always
 * false and is reported by isEnabled.
 */
package unnamed;

public abstract class ThreadLocalSlots {
  public static final boolean enabled;
  public static final ThreadLocal[] slots;

  static {
    enabled = false;
    ThreadLocal[] locals = new ThreadLocal[4];
    for (int i = 0; i < 4; i++) {
      locals[i] = new ThreadLocal<>();
    }
    slots = locals;
  }

  public static final boolean isEnabled() {
    return enabled;
  }

}
