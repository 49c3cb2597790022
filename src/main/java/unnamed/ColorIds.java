package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.color) that code reads through the class name.
 */
public abstract class ColorIds {
    public static int label_background = R.color.label_background;
    public static int label_text = R.color.label_text;
    /**
     * Aliases: a, PRIMARY and actionForeground are label_text; b, SECONDARY and actionBackground
     * are label_background.
     */
    public static int a = R.color.label_text;
    public static int b = R.color.label_background;
    public static int PRIMARY = R.color.label_text;
    public static int SECONDARY = R.color.label_background;
    public static int actionForeground = R.color.label_text;
    public static int actionBackground = R.color.label_background;
}
