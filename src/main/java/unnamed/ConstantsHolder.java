package unnamed;

import libcore.io.Memory;

public abstract class ConstantsHolder {
  public static final int UNSET;

  static {
    UNSET = 0;
    // Referencing the class makes libcore's Memory load here.
    Class<Memory> memoryClass = Memory.class;
  }
}
