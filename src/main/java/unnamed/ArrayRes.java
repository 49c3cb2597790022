package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.array) that code reads through the class name.
 */
public abstract class ArrayRes {
    /**
     * These are non-final copies of the R.array ids, read at run time through the class name.
     */
    public static int statuses = R.array.statuses;
    public static int supports = R.array.supports;
    public static int contents = R.array.contents;
    public static int conditions = R.array.conditions;
    public static int regions = R.array.regions;
    public static int goals = R.array.goals;
    public static int priorities = R.array.priorities;
    public static int acquisitions = R.array.acquisitions;
    public static int titles = R.array.titles;
    public static int halfSteps = R.array.halfSteps;
    public static int accessoryCategories = R.array.accessoryCategories;
    /**
     * The sort labels and sort values are separate arrays. Keep their entries in the same order
     * when editing either one.
     */
    public static int platformSortLabels = R.array.platform_sort_labels;
    public static int platformSortValues = R.array.platform_sort_values;
}
