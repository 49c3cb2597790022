/*
 * Holds eleven integer constants as non-final static fields, named as color resource ids. Being
 * non-final, they are not inlined into callers, and any code can reassign them.
 */
package unnamed;

public abstract class ColorRes {
    public static int colorRes1 = 2131099728;
    public static int colorRes2 = 2131099756;
    public static int colorRes3 = 2131099760;
    public static int colorRes4 = 2131099761;
    public static int colorRes5 = 2131099762;
    public static int colorRes6 = 2131099763;
    public static int colorRes7 = 2131100376;
    public static int colorRes8 = 2131100401;
    public static int colorRes9 = 2131100428;
    public static int colorRes10 = 2131100429;
    public static int colorRes11 = 2131100432;
}
