/*
 * Rebuilds a BytePayload from a Parcel by walking its tagged fields from the object header up to
 * the end position the header reports, then checking that reading stopped exactly at that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BytePayloadCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new BytePayload[size];
    }

    // Reads fields 1 (int), 2 (bytes) and 3 (int); unknown fields are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults, so the payload gets null bytes and
        // zero ints; a field that appears twice keeps the last value read.
        byte[] bytes = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        int thirdField = 0;
        int firstField = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        thirdField = ParcelReader.readInt(parcel, header);
                    }
                } else {
                    bytes = ParcelReader.createByteArray(parcel, header);
                }
            } else {
                firstField = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BytePayload(firstField, bytes, thirdField);
    }
}
