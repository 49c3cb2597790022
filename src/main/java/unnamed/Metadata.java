package unnamed;

/**
 * A game type by its id and name.
 */
public class Metadata extends TypedItem {
    /**
     * Id and name are kept by TypedItem. This class only gives game types a type of their own.
     */
    public Metadata(int id, String name) {
        super(id, name);
    }
}
