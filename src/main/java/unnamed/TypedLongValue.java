/*
 * TypedValue whose type is the primitive long class, with the value boxed as a Long.
 */
package unnamed;

public final class TypedLongValue extends TypedValue {
    public TypedLongValue(Class<?> cls, Object obj) {
        super(cls, obj, null);
    }

    public static TypedLongValue ofLong(long value) {
        return new TypedLongValue(Long.TYPE, Long.valueOf(value));
    }
}
