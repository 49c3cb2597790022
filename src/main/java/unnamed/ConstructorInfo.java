package unnamed;

import java.io.Serializable;

/**
 * The constructor (maker) of a platform: its name and id, as the backend names it.
 */
public class ConstructorInfo implements Serializable {
    private final String name;
    private final int id;

    public ConstructorInfo(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /** The constructor's id. */
    public int a() {
        return id;
    }

    /** The constructor's name. */
    public String b() {
        return name;
    }
}
