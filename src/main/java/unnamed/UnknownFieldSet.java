/*
 * Keeps protocol buffer fields that a schema did not recognize as parallel tag and value arrays,
 * where the value's class follows the tag's wire type: Long for varint (0) and fixed64 (1),
 * ByteSequence for length-delimited (2), a nested UnknownFieldSet for a group (3) and Integer for
 * fixed32 (5). storeField appends while the set is mutable, and makeImmutable ends that. The size,
 * write, equality and hash methods walk only the first count entries in insertion order, and sizes
 * are cached in memoizedSize.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty instance; it is not mutable, so storeField on it throws.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    /**
     * The arrays may be longer than count; slots from count onward are spare capacity and are
     * ignored.
     */
    public Object[] values;
    public boolean mutable;
    /**
     * -1 means not yet computed; the first size call stores its total here.
     */
    public int memoizedSize = -1;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet getDefaultInstance() {
        return EMPTY;
    }

    /**
     * Copies first's entries and then second's into a new mutable set sized exactly to their sum:
     * with counts 2 and 3, second's entries land at positions 2 to 4. Copying first's arrays to
     * the new length drops its spare capacity, and arraycopy overwrites any slots past first's
     * count.
     */
    public static UnknownFieldSet mutableCopyOf(UnknownFieldSet first, UnknownFieldSet second) {
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        return new UnknownFieldSet(count, tags, values, true);
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    // Each tag holds the field number in its upper bits and the wire type in its lowest three bits.
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        // Each entry costs its tag's varint length plus its payload: for field 1, wire type 0 and
        // value 150, tag 8 takes one byte and the varint 150 takes two, giving 3.
        if (size == -1) {
            int total = 0;
            for (int index = 0; index < this.count; index++) {
                int tag = tags[index];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                int fieldSize;
                int headerSize;
                int valueSize;
                if (wireType != 0) {
                    if (wireType == 1) {
                        ((Long) this.values[index]).getClass();
                        fieldSize = WireSizes.uint32Size(fieldNumber << 3) + 8;
                    } else {
                        if (wireType == 2) {
                            ByteSequence bytes = (ByteSequence) this.values[index];
                            int tagSize = WireSizes.uint32Size(fieldNumber << 3);
                            int length = bytes.size();
                            // Length-delimited entries cost the tag, the length as a varint, then
                            // the bytes; 5 bytes under a field number up to 15 cost 1 + 1 + 5 = 7.
                            total += tagSize + (WireSizes.uint32Size(length) + length);
                            continue;
                        }
                        if (wireType != 3) {
                            if (wireType != 5) {
                                throw new IllegalStateException(ProtoErrors.invalidWireType());
                            }
                            ((Integer) this.values[index]).getClass();
                            fieldSize = WireSizes.uint32Size(fieldNumber << 3) + 4;
                        } else {
                            // A group is framed by a start tag and an end tag of equal size, so
                            // the tag size counts twice around the nested set's own size.
                            int groupTagSize = WireSizes.tagSize(fieldNumber);
                            headerSize = groupTagSize + groupTagSize;
                            valueSize = ((UnknownFieldSet) this.values[index]).getSerializedSize();
                            fieldSize = headerSize + valueSize;
                        }
                    }
                } else {
                    long longValue = (Long) this.values[index];
                    headerSize = WireSizes.uint32Size(fieldNumber << 3);
                    valueSize = WireSizes.uint64Size(longValue);
                    fieldSize = headerSize + valueSize;
                }
                total += fieldSize;
            }
            this.memoizedSize = total;
            return total;
        }
        return size;
    }

    /**
     * Sizes the set in message-set layout, which needs every value to be a ByteSequence: each
     * entry is an item framed by two one-byte tags and holds a type-id field with the field number
     * and a message field with the bytes. For field number 100 and 5 bytes this gives 2 + 2 + 7 =
     * 11.
     */
    public final int getSerializedSizeAsMessageSet() {
        int size = this.memoizedSize;
        if (size == -1) {
            int total = 0;
            for (int index = 0; index < count; index++) {
                int tag = tags[index];
                ByteSequence bytes = (ByteSequence) values[index];
                int itemTagSize = WireSizes.uint32Size(8);
                int length = bytes.size();
                total += itemTagSize + itemTagSize + (WireSizes.uint32Size(16) + WireSizes.uint32Size(tag >>> 3)) + (WireSizes.uint32Size(24) + (WireSizes.uint32Size(length) + length));
            }
            this.memoizedSize = total;
            return total;
        }
        return size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) o;
        int count = this.count;
        // Only the first count entries are compared, so sets with equal contents but different
        // spare capacity are equal; values are compared with their own equals.
        if (count == other.count) {
            int[] tags = this.tags;
            int[] otherTags = other.tags;
            for (int i = 0; i < count; i++) {
                if (tags[i] != otherTags[i]) {
                    return false;
                }
            }
            Object[] values = this.values;
            Object[] otherValues = other.values;
            int valueCount = this.count;
            for (int i = 0; i < valueCount; i++) {
                if (!values[i].equals(otherValues[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final void makeImmutable() {
        mutable = false;
    }

    public final void printWithIndent(StringBuilder builder, int indent) {
        for (int index = 0; index < count; index++) {
            MessagePrinter.printField(builder, indent, String.valueOf(tags[index] >>> 3), values[index]);
        }
    }

    public final void storeField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        int count = this.count;
        int[] tags = this.tags;
        if (count == tags.length) {
            // Growth adds 8 slots while count is under 4 and otherwise half again: a full array of
            // 8 grows to 12, and an exact-size copy of 2 from mutableCopyOf grows to 10.
            int newLength = count + (count < 4 ? 8 : count >> 1);
            this.tags = Arrays.copyOf(tags, newLength);
            values = Arrays.copyOf(values, newLength);
        }
        int[] currentTags = this.tags;
        int position = this.count;
        currentTags[position] = tag;
        values[position] = value;
        this.count = position + 1;
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        // Mixes the count, the tags and the value hashes over the first count entries only, the
        // same entries equals compares.
        int result = (count + 527) * 31;
        int[] tags = this.tags;
        int valuesHash = 17;
        int valueIndex = 0;
        int tagsHash = 17;
        for (int i = 0; i < count; i++) {
            tagsHash = tagsHash * 31 + tags[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] values = this.values;
        int valueCount = this.count;
        for (; valueIndex < valueCount; valueIndex++) {
            valuesHash = valuesHash * 31 + values[valueIndex].hashCode();
        }
        return combined + valuesHash;
    }

    public final void writeTo(FieldWriter writer) {
        if (count != 0) {
            for (int index = 0; index < count; index++) {
                int tag = tags[index];
                Object value = values[index];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            if (wireType != 3) {
                                if (wireType != 5) {
                                    throw new RuntimeException(ProtoErrors.invalidWireType());
                                }
                                writer.writeFixed32(fieldNumber, (Integer) value);
                            } else {
                                // A group is written as a start tag, the nested set's fields, then
                                // an end tag with the same field number.
                                writer.writeStartGroup(fieldNumber);
                                ((UnknownFieldSet) value).writeTo(writer);
                                writer.writeEndGroup(fieldNumber);
                            }
                        } else {
                            writer.writeBytes(fieldNumber, (ByteSequence) value);
                        }
                    } else {
                        writer.writeFixed64(fieldNumber, (Long) value);
                    }
                } else {
                    writer.writeInt64(fieldNumber, (Long) value);
                }
            }
        }
    }
}
