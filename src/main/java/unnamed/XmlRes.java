package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.xml) that code reads through the class name.
 */
public abstract class XmlRes {
    /**
     * This field is not final, so the number is read at run time and not copied into callers.
     */
    public static int preferences = R.xml.preferences;
}
