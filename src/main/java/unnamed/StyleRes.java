/*
 * Holds fourteen integer constants as non-final static fields, named as style resource ids. Being
 * non-final, they are read at run time rather than inlined into callers, and any code can reassign
 * them.
 */
package unnamed;

public abstract class StyleRes {
    public static int styleRes1 = 2131951618;
    public static int styleRes2 = 2131951623;
    public static int styleRes3 = 2131951624;
    public static int styleRes4 = 2131951625;
    public static int styleRes5 = 2131951626;
    public static int styleRes6 = 2131951627;
    public static int styleRes7 = 2131951628;
    public static int styleRes8 = 2131951629;
    public static int styleRes9 = 2131951630;
    public static int styleRes10 = 2131951631;
    public static int styleRes11 = 2131951632;
    public static int styleRes12 = 2131951633;
    public static int styleRes13 = 2131951634;
    public static int styleRes14 = 2131951638;
}
