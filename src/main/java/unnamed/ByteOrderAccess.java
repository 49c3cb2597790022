/*
 * Reads eight-byte long values straight out of byte arrays through Unsafe, with two enum
 * constants, the second reversing the byte order the first reads. Callers pick a constant and call
 * getLong. The Unsafe instance and the array base offset are resolved once, during class
 * initialization.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public enum ByteOrderAccess implements ByteReader2 {
  UNSAFE_LITTLE_ENDIAN,
  UNSAFE_BIG_ENDIAN;

  public static final Unsafe unsafe = loadUnsafe();

  public static final int byteArrayBaseOffset = unsafe.arrayBaseOffset(byte[].class);

  static {
    // The offset arithmetic adds the index straight to the base, which holds only when each byte
    // element takes exactly one address unit.
    if (unsafe.arrayIndexScale(byte[].class) != 1) {
      throw new AssertionError();
    }
  }

  /**
   * No bounds check is made, so offset plus eight must not exceed the array length.
   */
  public static final long getLongLittleEndian(final byte[] input, final int offset) {
    return unsafe.getLong(input, (long) offset + byteArrayBaseOffset);
  }

  public static final long getLongBigEndian(final byte[] input, final int offset) {
    return Long.reverseBytes(unsafe.getLong(input, (long) offset + byteArrayBaseOffset));
  }

  /** Loads the {@link Unsafe} instance for intrinsic access. */
  public static Unsafe loadUnsafe() {
    try {
      // attempt to access the public API
      return Unsafe.getUnsafe();
    } catch (SecurityException se) {
      // fall through
    }
    try {
      // fall back to a privileged lookup
      return (Unsafe) AccessController.doPrivileged(new UnsafeLookupAction());
    } catch (final PrivilegedActionException e) {
      throw new RuntimeException("Could not initialize intrinsics", e.getCause());
    }
  }

  @Override
  public final long getLong(final byte[] input, final int offset) {
    switch (ordinal()) {
      case 0:
        return getLongLittleEndian(input, offset);
      case 1:
        return getLongBigEndian(input, offset);
      default:
        throw null;
    }
  }
}
