/*
 * Wraps a list of FormatInfo entries and answers whether any selected entry has a given track
 * type. Equality and hashing depend on the item list alone.
 */
package unnamed;

import java.util.List;

public final class TrackTypeList {

    public static final TrackTypeList EMPTY = new TrackTypeList(a72.x());

    public final a72 items;

    static {
        final String value = VersionConstants.VALUE;
        Integer.toString(0, 36);
    }

    public TrackTypeList(List list) {
        this.items = a72.u(list);
    }

    public final a72 getItems() {
        return items;
    }

    /**
     * Scans in order and returns on the first entry that is both selected and of the requested
     * type. An entry of that type that is not selected does not count, and an empty list gives
     * false.
     */
    public final boolean containsTrackType(int trackType) {
        for (int i = 0; i < this.items.size(); ++i) {
            FormatInfo formatInfo = (FormatInfo) this.items.get(i);
            if (formatInfo.isSelected() && formatInfo.getTrackType() == trackType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        Class cls;
        TrackTypeList that;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            cls = obj.getClass();
            // The exact class comparison means only another TrackTypeList can be equal.
            if (TrackTypeList.class == cls) {
                that = (TrackTypeList) obj;
                return this.items.equals(that.items);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
}
