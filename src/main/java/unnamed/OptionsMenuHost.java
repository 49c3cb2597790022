package unnamed;

/**
 * A list whose options menu its host turns on and off.
 */
public interface OptionsMenuHost {
    /** Whether the list shows its own options menu. */
    void onOwnedModeChanged(boolean ownedMode);

    /** Shows the list's default menu items. */
    void updateOptionsMenu();
}
