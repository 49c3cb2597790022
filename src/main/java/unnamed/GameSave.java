package unnamed;

import java.io.Serializable;

/**
 * A save file a member uploaded for a game of the collection.
 */
public class GameSave implements Serializable {
    /**
     * Serializable, so any field added must be serializable too.
     */
    public final int id;
    public final String fileName;
    public final String filePath;
    public final String dateAdded;
    /**
     * The only field that can change. setComment stores the text as given, so "null" set here
     * still reads back as null.
     */
    public String comment;

    public GameSave(int id, String fileName, String filePath, String dateAdded, String comment) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.dateAdded = dateAdded;
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The backend's literal "null" for a save without a comment reads as null. */
    public String getComment() {
        return comment == null || comment.equals("null") ? null : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDateAdded() {
        return dateAdded;
    }
}
