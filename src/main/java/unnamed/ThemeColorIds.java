package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.attr) that code reads through the class name.
 */
public abstract class ThemeColorIds {
    public static int fab_background = R.attr.colorSecondary;
    public static int b = R.attr.colorSecondary;
    public static int FAB_ICON = R.attr.colorSecondary;
    public static int action_background = R.attr.colorSecondary;
}
