/*
 * Rebuilds a ResultSink from a parcel written in a header-plus-tagged-fields layout.
 * createFromParcel reads the header to learn where the object ends, then loops over the fields,
 * filling label, score, message and timestamp by field id and skipping any other id. ParcelHelper
 * finally checks the end position before the object is built. newArray supplies typed arrays for
 * the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.beginHeader(parcel);
        // Any field absent from the parcel keeps its default: 0, 0, null or 0L.
        int label = 0;
        int score = 0;
        String message = null;
        long timestamp = 0L;

        while (parcel.dataPosition() < end) {
            int field = ParcelHelper.readHeaderField(parcel);
            // Only the id is used for dispatch; the full header value is passed on so each reader
            // knows the field's size.
            switch (ParcelHelper.getFieldId(field)) {
                case 1:
                    label = ParcelHelper.readInt(parcel, field);
                    break;
                case 2:
                    score = ParcelHelper.readInt(parcel, field);
                    break;
                case 3:
                    message = ParcelHelper.readString(parcel, field);
                    break;
                case 4:
                    timestamp = ParcelHelper.readLong(parcel, field);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still parses.
                    ParcelHelper.skipField(parcel, field);
                    break;
            }
        }

        ParcelHelper.finishHeader(parcel, end);
        return new ResultSink(label, score, message, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultSink[size];
    }
}
