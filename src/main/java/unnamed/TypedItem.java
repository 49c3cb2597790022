package unnamed;

import android.content.Context;

import java.io.Serializable;

/**
 * Something the backend names by an id, shown by its name (spinners show toString). Options of a
 * list (status, support, region...) get their name from the list's string array, entry id - 1.
 */
public abstract class TypedItem implements Serializable {
    public int id;
    public String name;

    public TypedItem() {
    }

    public TypedItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public TypedItem(Context context, int id, int namesRes) {
        String[] names = context.getResources().getStringArray(namesRes);
        this.id = id;
        // Ids start at 1, so id 1 names entry 0. An id of 0, a negative id or an id past the end
        // gets an empty name instead of an exception.
        this.name = id >= 1 && id <= names.length ? names[id - 1] : "";
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the same class and the same id, and the name is ignored. A StatusOption
        // and a RegionOption with id 2 are therefore not equal.
        return o != null && o.getClass() == getClass() && ((TypedItem) o).id == id;
    }

    @Override
    public int hashCode() {
        // The hash is the id alone, which matches equals, since equal items always share an id.
        return id;
    }
}
