package unnamed;

/**
 * A list that can be exported: its FieldSelector hands it the chosen file format.
 */
public interface ReloadHost {
    /**
     * The format arrives as a plain string. This interface fixes no allowed values.
     */
    void onExportRequested(String fileFormat);
}
