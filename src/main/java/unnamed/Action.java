package unnamed;

/**
 * A platform (or another named element) by its name and id.
 */
public class Action extends TypedItem {
    /**
     * The super call takes the id first and the name second, the reverse of this constructor.
     */
    public Action(String name, int id) {
        super(id, name);
    }
}
