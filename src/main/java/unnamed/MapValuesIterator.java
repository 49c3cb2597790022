/*
 * Walks a multimap's backing map entries, returning each entry wrapped by the owning map view and
 * remembering that entry's value collection. remove deletes the current entry through the backing
 * iterator, subtracts the collection's size from the multimap's total count, then clears the
 * collection, so each remove must follow a next call.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapValuesIterator implements Iterator {
    public Collection currentCollection;
    public final Iterator entryIterator;
    public final MultimapAsMap owner;

    public MapValuesIterator(MultimapAsMap owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.entryIterator = owner.submap.entrySet().iterator();
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.entryIterator.hasNext();
    }

    @Override // java.util.Iterator
    public Object next() {
        Map.Entry entry = (Map.Entry) this.entryIterator.next();
        this.currentCollection = (Collection) entry.getValue();
        return this.owner.wrapEntry(entry);
    }

    @Override // java.util.Iterator
    public void remove() {
        // currentCollection is null before the first next and after each remove, so calling remove
        // twice in a row fails this state check.
        Checks.checkState(this.currentCollection != null, "no calls to next() since the last call to remove()");
        this.entryIterator.remove();
        MapBasedMultimap multimap = this.owner.multimap;
        // The total is reduced before clear, while size still reflects the values; removing a key
        // with 3 values drops a total of 10 to 7.
        MapBasedMultimap.setTotalSize(multimap, MapBasedMultimap.getTotalSize(multimap) - this.currentCollection.size());
        this.currentCollection.clear();
        this.currentCollection = null;
    }
}
