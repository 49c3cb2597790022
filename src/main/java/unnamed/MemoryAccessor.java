/*
 * Abstract accessor for reading and writing primitive values at raw offsets within an object. It
 * holds the Unsafe instance passed in, for subclasses to use.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
  public final Unsafe unsafe;

  public MemoryAccessor(Unsafe f) {
    this.unsafe = f;
  }

  public abstract void putByte(Object obj, long offset, byte value);

  public abstract boolean getBoolean(Object obj, long offset);

  public abstract void putBoolean(Object obj, long offset, boolean value);

  public abstract float getFloat(Object obj, long offset);

  public abstract void putFloat(Object obj, long offset, float value);

  public abstract double getDouble(Object obj, long offset);

  public abstract void putDouble(Object obj, long offset, double value);

}
