package unnamed;

import java.util.List;

/**
 * The save files a platform accepts: their extensions and their largest size, in kilobytes.
 */
public class TypeEntry {
    private final List<String> extensions;
    private final int maxSize;

    /**
     * maxSize is in kilobytes, so 512 means 512 KB. The extensions list is stored as given, not
     * copied.
     */
    public TypeEntry(List<String> extensions, int maxSize) {
        this.extensions = extensions;
        this.maxSize = maxSize;
    }

    public List<String> getExtensions() {
        return extensions;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
