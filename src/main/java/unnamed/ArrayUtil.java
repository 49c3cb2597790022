/*
 * Static helpers that create arrays with the same runtime array type as an existing array.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;

public abstract class ArrayUtil {
  public static Object[] copyOfRange(Object[] original, int from, int to, Object[] newArray) {
    return Arrays.copyOfRange(original, from, to, newArray.getClass());
  }

  public static Object[] newArray(Object[] reference, int length) {
    // Uses the reference's component type, so a String[] reference yields a new String[] of nulls.
    return (Object[]) Array.newInstance(reference.getClass().getComponentType(), length);
  }

}
