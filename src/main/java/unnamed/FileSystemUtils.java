/*
 * Directory helpers over the FileSystem abstraction. createDirectories walks up from the target to
 * collect every missing ancestor and creates them top-down, and exists checks whether metadata is
 * available. Checked failures inside createDirectories leave it unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public abstract class FileSystemUtils {
    // Helper functions needed to create or check directories: ---------------------------------------------------------------------------
    public static final void createDirectories(FileSystem fileSystem, Path dir, boolean mustCreate) {
        try {
            RequireHelper.checkNotNullParameter(fileSystem, "<this>");
            RequireHelper.checkNotNullParameter(dir, "dir");
            ArrayDeque directories = new ArrayDeque();

            // Collects missing paths from the target upward and stops at the first existing
            // ancestor or the root. addFirst keeps parents ahead of children: for a/b/c where only
            // a exists, the deque ends as [a/b, a/b/c].
            for(Path current = dir; current != null && !fileSystem.exists(current); current = current.getParent()) {
                directories.addFirst(current);
            }

            // When mustCreate is set and nothing was missing, the target already exists and an
            // IOException is raised. Otherwise an empty deque simply creates nothing.
            if (!mustCreate || !directories.isEmpty()) {
                Iterator iterator = ((Iterable)directories).iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    Path path = (Path)element;
                    fileSystem.createDirectory(path);
                }

            } else {
                throw new IOException(dir + " already exist.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean exists(FileSystem fileSystem, Path path) {
        RequireHelper.checkNotNullParameter(fileSystem, "<this>");
        RequireHelper.checkNotNullParameter(path, "path");
        // A path counts as existing whenever metadata comes back for it, with no distinction
        // between files and directories.
        return fileSystem.metadataOrNull(path) != null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and the
        // declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
