/*
 * Checks the first length entries for null, throwing with the failing index, and returns the same
 * array so calls can chain.
 */
package unnamed;

public abstract class ObjectArrays {
    public static Object[] requireNoNulls(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
