package unnamed;

import java.io.Serializable;

/**
 * The maker of an accessory, by name and id.
 */
public class ConstructorInfo implements Serializable {
    /**
     * Serializable, so every field must stay serializable for the object to be put into a Bundle
     * or Intent.
     */
    public final String name;
    public final int id;

    public ConstructorInfo(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
