/*
 * Holds a fixed count, two flags and two sort keys as an immutable value and writes them into an
 * Android Parcel. The fields are written in order under numbered ids, framed by a header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionFilter extends BaseParcelable
{

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CollectionFilter> CREATOR = new CollectionFilterCreator();

    public final int count;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int sortKeyOne;
    public final int sortKeyTwo;

    public CollectionFilter(int count, boolean flagOne, boolean flagTwo, int sortKeyOne, int sortKeyTwo) {
        this.count = count;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.sortKeyOne = sortKeyOne;
        this.sortKeyTwo = sortKeyTwo;
    }

    public int getSortKeyOne() {
        return sortKeyOne;
    }

    public int getSortKeyTwo() {
        return sortKeyTwo;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public int getCount() {
        return count;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishHeader after every field has been
        // written.
        int header = ParcelWriter.beginHeader(dest);
        // Ids 1 to 5 tag each field in the written layout, so changing one changes what is
        // written.
        ParcelWriter.writeInt(dest, 1, getCount());
        ParcelWriter.writeBoolean(dest, 2, isFlagOne());
        ParcelWriter.writeBoolean(dest, 3, isFlagTwo());
        ParcelWriter.writeInt(dest, 4, getSortKeyOne());
        ParcelWriter.writeInt(dest, 5, getSortKeyTwo());
        ParcelWriter.finishHeader(dest, header);
    }
}
