/*
 * Key-based preference storage with typed values, boolean flags and a clear-all operation.
 */
package unnamed;

public interface PreferenceStore {
    PreferenceValue getValue(String key);

    void setFlag(String key, boolean value);
    void setValue(String key, PreferenceValue value);

    void clear();

}
