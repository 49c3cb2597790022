/*
 * Rebuilds a StringPair from a parcel by walking header-tagged fields up to the recorded end:
 * field 1 fills the first string, field 2 the second, and a missing field leaves its string null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginHeader(parcel);
        String value1 = null;
        String value2 = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    value1 = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    value2 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped so the read position still advances toward
                    // end.
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.endHeader(parcel, end);
        return new StringPair(value1, value2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringPair[size];
    }
}
