package unnamed;

/**
 * A picture of the member's gallery: its id, comment (null when none), address and upload date.
 */
public class PictureItem {
    private final int id;
    private final String comment;
    private final String imageUrl;
    /**
     * The upload date is kept as text, exactly as given.
     */
    private final String timestamp;

    /**
     * The constructor is private, so a PictureItem is only made through Builder.create.
     */
    private PictureItem(int id, String comment, String imageUrl, String timestamp) {
        this.id = id;
        this.comment = comment;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Forwards the four values unchanged. Nothing is checked, mapped or converted.
         */
        public static PictureItem create(int id, String comment, String imageUrl, String timestamp) {
            return new PictureItem(id, comment, imageUrl, timestamp);
        }
    }
}
