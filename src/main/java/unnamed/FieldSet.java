/*
 * Holds protocol buffer field values keyed by FieldDescriptor in a FieldMap, type-checking each
 * value as it is stored and sizing or writing single elements to a CodedOutputStream. setField
 * validates values through checkType and copies list values before putting them in the map. clone
 * rebuilds a mutable copy by replaying every array and overflow entry through setField.
 * makeImmutable freezes the map once and sets isImmutable, and defaultInstance is a shared empty
 * frozen set. computeElementSize and writeElement switch on the same FieldType ordinals, so the
 * size counted for an element matches the bytes written.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FieldSet {

    /**
     * Backing map; its array entries and overflow entries together hold every stored field, which
     * is why clone walks both.
     */
    public final FieldMap fields;

    /**
     * Set only by makeImmutable and never cleared, so repeated calls can return early.
     */
    public boolean isImmutable;

    /**
     * Among the shown methods only clone reads it, carrying it over to the copy.
     */
    public boolean hasLazyField;

    /**
     * Mutable set whose map is built by passing 16 to h13.
     */
    public FieldSet() {
        this.fields = new h13(16);
    }

    /**
     * Builds an empty set with 0 passed to h13 and freezes it, whatever the argument, so every set
     * built this way is immutable.
     */
    public FieldSet(boolean immutable) {
        this.fields = new h13(0);
        makeImmutable();
        makeImmutable();
    }

    /**
     * Shared empty frozen instance, assigned once in the static initializer at the end of the
     * class.
     */
    public static final FieldSet defaultInstance;

    /**
     * Returns the encoded length of one element as tag bytes plus payload bytes; fixed-width kinds
     * yield constant payloads of 8, 4 or 1, while the others delegate to CodedOutputStream.
     */
    public static int computeElementSize(FieldType type, int fieldNumber, Object value) {
        // groups are written with a start and an end tag
        int tagSize = CodedOutputStream.j(fieldNumber);
        if (type == FieldType.GROUP) {
            Preconditions.checkGroup((MessageLite) value);
            tagSize <<= 1;
        }

        JavaType javaType = JavaType.INT;

        // Cases follow FieldType ordinal order and must stay in step with writeElement, otherwise
        // a computed size would not match the bytes written.
        int dataSize = switch (type.ordinal()) {
            case 0 -> {
                yield 8;
            }
            case 1 -> {
                yield 4;
            }
            case 2 -> CodedOutputStream.l((Long) value);
            case 3 -> CodedOutputStream.l((Long) value);
            case 4 -> CodedOutputStream.e((Integer) value);
            case 5 -> {
                yield 8;
            }
            case 6 -> {
                yield 4;
            }
            case 7 -> {
                yield 1;
            }
            // A string-kind value may already be a ByteString, so both forms are measured.
            case 8 -> value instanceof ByteString
                    ? CodedOutputStream.b((ByteString) value)
                    : CodedOutputStream.i((String) value);
            case 9 -> CodedOutputStream.d((MessageLite) value);
            case 10 -> CodedOutputStream.f((MessageLite) value);
            case 11 -> value instanceof ByteString
                    ? CodedOutputStream.b((ByteString) value)
                    : CodedOutputStream.N((byte[]) value);
            case 12 -> CodedOutputStream.k((Integer) value);
            // An enum value is measured by its zza number when given as EnumLite, or taken as a
            // plain Integer otherwise.
            case 13 -> value instanceof EnumLite
                    ? CodedOutputStream.e(((EnumLite) value).zza())
                    : CodedOutputStream.e((Integer) value);
            case 14 -> {
                yield 4;
            }
            case 15 -> {
                yield 8;
            }
            case 16 -> {
                // Zigzag maps signed to unsigned so small negatives stay short; + binds tighter
                // than ^, so -1 becomes (-2) ^ (-1) = 1 and 1 becomes 2 ^ 0 = 2.
                int intValue = (Integer) value;
                yield CodedOutputStream.k(intValue + intValue ^ intValue >> 31);
            }
            case 17 -> {
                long l = (Long) value;
                yield CodedOutputStream.l(l + l ^ l >> 63);
            }
            // Reached only if FieldType has an ordinal outside 0 to 17.
            default -> throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        };

        return tagSize + dataSize;
    }

    /**
     * Writes the tag and then the payload of one element; the per-ordinal encoding mirrors
     * computeElementSize.
     */
    public static void writeElement(CodedOutputStream output,
                              FieldType type,
                              int number,
                              Object value) {
        // A group has no length prefix, so its message body sits between a start tag with wire
        // type 3 and an end tag with wire type 4, and the method returns before the ordinary tag
        // is written.
        if (type == FieldType.GROUP) {
            MessageLite message = (MessageLite) value;
            Preconditions.checkGroup(message);
            output.I(number, 3);
            message.writeTo(output);
            output.I(number, 4);
            return;
        }
        else
        {
            output.I(number, type.zza());
        }
        JavaType javaType = JavaType.INT;
        switch (type.ordinal()) {
            case 0:
                // Raw bit patterns keep NaN payloads intact instead of collapsing them to the
                // canonical NaN.
                output.B(Double.doubleToRawLongBits((Double) value));
                break;
            case 1:
                output.z(Float.floatToRawIntBits((Float) value));
                break;
            case 2:
                output.M((Long) value);
                break;
            case 3:
                output.M((Long) value);
                break;
            case 4:
                output.D((Integer) value);
                break;
            case 5:
                output.B((Long) value);
                break;
            case 6:
                output.z((Integer) value);
                break;
            case 7:
                // Booleans go out as a single byte, 1 for true and 0 for false, matching the size
                // 1 counted for this ordinal.
                output.s((byte) ((Boolean) value ? 1 : 0));
                break;
            case 8:
                if (value instanceof ByteString) {
                    output.x((ByteString) value);
                } else {
                    output.H((String) value);
                }
                break;
            case 9:
                MessageLite message = (MessageLite) value;
                message.writeTo(output);
                break;
            case 10:
                output.F((MessageLite) value);
                break;
            case 11:
                if (value instanceof ByteString) {
                    output.x((ByteString) value);
                } else {
                    byte[] bytes = (byte[]) value;
                    output.u(bytes, 0, bytes.length);
                }
                break;
            case 12:
                output.K((Integer) value);
                break;
            case 13:
                if (value instanceof EnumLite) {
                    output.D(((EnumLite) value).zza());
                } else {
                    output.D((Integer) value);
                }
                break;
            case 14:
                output.z((Integer) value);
                break;
            case 15:
                output.B((Long) value);
                break;
            case 16:
                int intValue = (Integer) value;
                // Same zigzag transform as in computeElementSize, so -2 is written as (-4) ^ (-1)
                // = 3.
                output.K(intValue + intValue ^ intValue >> 31);
                break;
            case 17:
                long longValue = (Long) value;
                output.M(longValue + longValue ^ longValue >> 63);
        }
    }

    /**
     * Checks value against the Java type of field's FieldType; a matching kind either sets valid
     * or returns at once, and any mismatch ends in an IllegalArgumentException naming the field
     * number, expected Java type and actual class.
     */
    public static final void checkType(FieldDescriptor field, Object value) {
        FieldType fieldType = field.zzb();
        Preconditions.checkNotNull(value);
        FieldType doubleType = FieldType.DOUBLE;
        JavaType javaType = JavaType.INT;
        boolean valid;
        switch (fieldType.c().ordinal()) {
            case 0:
                valid = value instanceof Integer;
                break;
            case 1:
                valid = value instanceof Long;
                break;
            case 2:
                valid = value instanceof Float;
                break;
            case 3:
                valid = value instanceof Double;
                break;
            case 4:
                valid = value instanceof Boolean;
                break;
            case 5:
                valid = value instanceof String;
                break;
            case 6:
                // Bytes fields accept either of the two forms that writeElement can emit.
                if (value instanceof ByteString || value instanceof byte[]) {
                    return;
                }
                valid = false;
                break;
            case 7:
                if (value instanceof Integer || value instanceof EnumLite) {
                    return;
                }
                valid = false;
                break;
            case 8:
                if (value instanceof MessageLite) {
                    return;
                }
                valid = false;
                break;
            default:
                valid = false;
        }

        if (!valid) {
            String message = String.format(
                    "Wrong object type used with protocol message reflection.\n"
                            + "Field number: %d, field java type: %s, value type: %s\n",
                    field.zza(),
                    field.zzb().c(),
                    value.getClass().getName());
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The map is frozen first and the flag set after, so later calls return without touching the
     * map again.
     */
    public final void makeImmutable() {
        if (this.isImmutable) {
            return;
        }
        this.fields.makeImmutable();
        this.isImmutable = true;
    }

    /**
     * Stores value for field after type checking; when field.a() is true the value must be a List,
     * which is copied into a fresh ArrayList so later changes to the caller's list do not reach
     * the set, and every element is checked.
     */
    public final void setField(FieldDescriptor field, Object value) {
        if (field.a()) {
            if (!(value instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }

            List<Object> newList = new ArrayList<>();
            newList.addAll((List)value);
            int size = newList.size();
            for (int i = 0; i < size; ++i) {
                var object = newList.get(i);
                checkType(field, object);
            }
            value = newList;
        } else {
            checkType(field, value);
        }
        this.fields.put(field, value);
    }

    @Override
    public Object clone() {
        // The copy starts mutable regardless of this set's state, and each value passes through
        // setField, so list values get their own ArrayList.
        FieldSet clone = new FieldSet();
        for (int i = 0; i < this.fields.getNumArrayEntries(); ++i) {
            Map.Entry entry = this.fields.getArrayEntryAt(i);
            FieldKeys.check(entry.getKey());
            clone.setField((FieldDescriptor) entry.getKey(), entry.getValue());
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) this.fields.getOverflowEntries()) {
            FieldKeys.check(entry.getKey());
            clone.setField((FieldDescriptor) entry.getKey(), entry.getValue());
        }
        clone.hasLazyField = this.hasLazyField;
        return clone;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FieldSet)) {
            return false;
        }
        FieldSet set = (FieldSet) object;
        // Equality and hashCode depend only on the map, so isImmutable and hasLazyField do not
        // affect them.
        return this.fields.equals(set.fields);
    }

    @Override
    public int hashCode() {
        return this.fields.hashCode();
    }

    static {
        FieldSet instance = new FieldSet(true);
        defaultInstance = instance;
    }
}
