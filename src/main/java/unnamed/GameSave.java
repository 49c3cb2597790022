package unnamed;

import java.io.Serializable;

/**
 * A save file a member uploaded for a game of the collection.
 */
public class GameSave implements Serializable {
    public final int id;
    public final String fileName;
    public final String filePath;
    public final String dateAdded;
    public String comment;

    public GameSave(int id, String fileName, String filePath, String dateAdded, String comment) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.dateAdded = dateAdded;
        this.comment = comment;
    }
}
