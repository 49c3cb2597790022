package unnamed;

/**
 * A list told which of its rows was tapped.
 */
public interface ItemSelectFragment {
    /**
     * The item comes as an Object; the implementer casts it to its own type.
     */
    void onItemSelected(Object item);
}
