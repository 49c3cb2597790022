/*
 * Record whose item list is wrapped read-only, or replaced by the shared empty list when null.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemRecord {
    public final int code;
    public final String label;
    public final int type;
    public final List items;
    public final byte[] payload;

    public ItemRecord(int code, String label, int type, List list, byte[] payload) {
        this.code = code;
        this.label = label;
        this.type = type;
        this.items = list == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(list);
        this.payload = payload;
    }

    /**
     * Maps type to a flag value: 2 gives 2048, 3 gives 512, any other type gives 0.
     */
    public final int getFlags() {
        int i = this.type;
        if (i != 2) {
            return i != 3 ? 0 : 512;
        }
        return 2048;
    }
}
