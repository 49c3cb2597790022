package unnamed;

/**
 * A list with a filter panel, told by its RemoteListController when the filters are loaded, when a
 * choice changed and when the choices are done.
 */
public interface FilterablePanel {
    /** The filters are loaded: the panel can be shown. */
    void showFilterDialog();

    /** A choice was checked or unchecked: the panel's counters follow. */
    void bindFilterLabels();

    /** The choices are done: the list is loaded again with them. */
    void onFiltersChanged();
}
