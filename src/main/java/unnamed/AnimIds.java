package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.anim) that code reads through the class name.
 */
public abstract class AnimIds {
    /**
     * Not final, so readers get the value at run time. Nothing should reassign these fields.
     */
    public static int container_enter = R.anim.container_enter;
    public static int container_exit = R.anim.container_exit;
    public static int content_enter = R.anim.content_enter;
    public static int content_exit = R.anim.content_exit;
}
