/*
 * Rebuilds a ParcelableDescriptor from a parcel by reading field headers until the position
 * returned by readObjectEnd, keeping the ParcelFileDescriptor stored under field id 2 and skipping
 * every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class DescriptorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        // Stays null when the parcel has no field 2, so the descriptor is then built with null; if
        // field 2 repeats, the last value read wins.
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                parcelFileDescriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableDescriptor(parcelFileDescriptor);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableDescriptor[i];
    }
}
