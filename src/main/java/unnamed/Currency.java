package unnamed;

/**
 * A currency the member's prices are shown in: its id and code.
 */
public class Currency {
    private final int id;
    private final String code;

    public Currency(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // Adapters that show toString, such as ArrayAdapter, display the code.
        return code;
    }
}
