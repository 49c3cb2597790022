package unnamed;

/**
 * One value of a filter: its label, how many elements have it, its id, and whether it is checked.
 */
public class ChoiceItem {
    private final String label;
    /**
     * The count of elements that have this value.
     */
    private final int number;
    private final String id;
    /**
     * The only mutable field; it changes in place when the filter is toggled.
     */
    private boolean checked;

    public ChoiceItem(String label, int number, String id, boolean checked) {
        this.label = label;
        this.number = number;
        this.id = id;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public int getNumber() {
        return number;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
