/*
 * Resolves the file for a named preferences store by appending the .preferences_pb suffix and
 * delegating to DataStoreFiles, after rejecting null arguments.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class PreferencesFilesKt {
    public static final File preferencesFile(Context context, String name) {
        RequireHelper.checkNotNull(context, "<this>");
        RequireHelper.checkNotNull(name, "name");
        return DataStoreFiles.fileFor(context, name + ".preferences_pb");
    }
}
