/*
 * Base SQLite open helper that maps an empty file path to a null database name and calls
 * DatabaseSupport.ensureReady once construction finishes.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelperBase extends SQLiteOpenHelper {

    public DatabaseHelperBase(Context context, String databaseFilePath, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion, DatabaseOptions storageConfig) {
        // A null name makes SQLiteOpenHelper open an in-memory database instead of a file.
        super(context, true == databaseFilePath.equals("") ? null : databaseFilePath, null, databaseVersion);
        DatabaseSupport.ensureReady();
    }
}
