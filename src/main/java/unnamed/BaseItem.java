package unnamed;

/**
 * A game as the catalogue describes it; collection, wishlist and on-sale entries build on it. The
 * literal text "null" the backend sends for a missing title or cover is kept as null.
 */
public class BaseItem {
    /**
     * The title and cover fields may be null, because the builder turns the backend's literal
     * "null" into null.
     */
    public final int id;
    public final String name;
    public final String releaseDate;
    public final String alternativeTitle;
    public final String europeanTitle;
    public final String frenchTitle;
    public final Metadata type;
    /**
     * Stays 0 when the builder never sets it.
     */
    public final int ownerCount;
    public final String japaneseTitle;
    public final String defaultCover;
    public final String defaultCoverBig;

    public BaseItem(int id, String name, String releaseDate, String alternativeTitle, String europeanTitle,
                    String frenchTitle, Metadata type, int ownerCount, String japaneseTitle, String defaultCover,
                    String defaultCoverBig) {
        this.id = id;
        this.name = name;
        this.releaseDate = releaseDate;
        this.alternativeTitle = alternativeTitle;
        this.europeanTitle = europeanTitle;
        this.frenchTitle = frenchTitle;
        this.type = type;
        this.ownerCount = ownerCount;
        this.japaneseTitle = japaneseTitle;
        this.defaultCover = defaultCover;
        this.defaultCoverBig = defaultCoverBig;
    }

    /**
     * Copies the builder's fields as they are at this call. Fields the builder never set arrive as
     * 0 or null.
     */
    public BaseItem(GameCoverBuilder builder) {
        this(builder.id, builder.name, builder.releaseDate, builder.alternativeTitle, builder.europeanTitle,
                builder.frenchTitle, builder.type, builder.ownerCount, builder.japaneseTitle, builder.defaultCover,
                builder.defaultCoverBig);
    }

    /** The backend's literal "null" as null. */
    static String orNull(String value) {
        // Only the exact lowercase text "null" is replaced. Any other spelling is kept as text.
        return value == null || value.equals("null") ? null : value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getAlternativeTitle() {
        return alternativeTitle;
    }

    public String getEuropeanTitle() {
        return europeanTitle;
    }

    public String getFrenchTitle() {
        return frenchTitle;
    }

    public Metadata getType() {
        return type;
    }

    public int getOwnerCount() {
        return ownerCount;
    }

    public String getJapaneseTitle() {
        return japaneseTitle;
    }

    public String getDefaultCover() {
        return defaultCover;
    }

    public String getDefaultCoverBig() {
        return defaultCoverBig;
    }

    /**
     * The fields are public and are read directly by the BaseItem constructor. build() can be
     * called more than once; each call snapshots the current values.
     */
    public static class GameCoverBuilder {
        public int id;
        public String name;
        public String releaseDate;
        public String alternativeTitle;
        public String europeanTitle;
        public String frenchTitle;
        public Metadata type;
        public int ownerCount;
        public String japaneseTitle;
        public String defaultCover;
        public String defaultCoverBig;

        public GameCoverBuilder id(int id) {
            this.id = id;
            return this;
        }

        /**
         * name and releaseDate are stored as given and do not pass through orNull, so a "null"
         * text sent here stays as text.
         */
        public GameCoverBuilder name(String name) {
            this.name = name;
            return this;
        }

        public GameCoverBuilder releaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }

        public GameCoverBuilder alternativeTitle(String alternativeTitle) {
            this.alternativeTitle = orNull(alternativeTitle);
            return this;
        }

        public GameCoverBuilder europeanTitle(String europeanTitle) {
            this.europeanTitle = orNull(europeanTitle);
            return this;
        }

        public GameCoverBuilder frenchTitle(String frenchTitle) {
            this.frenchTitle = orNull(frenchTitle);
            return this;
        }

        public GameCoverBuilder japaneseTitle(String japaneseTitle) {
            this.japaneseTitle = orNull(japaneseTitle);
            return this;
        }

        /**
         * This and typeItem set the same field, so the one called last wins.
         */
        public GameCoverBuilder type(int typeId, String typeName) {
            this.type = new Metadata(typeId, typeName);
            return this;
        }

        public GameCoverBuilder typeItem(Metadata type) {
            this.type = type;
            return this;
        }

        public GameCoverBuilder ownerCount(int ownerCount) {
            this.ownerCount = ownerCount;
            return this;
        }

        public GameCoverBuilder defaultCover(String defaultCover) {
            this.defaultCover = orNull(defaultCover);
            return this;
        }

        public GameCoverBuilder defaultCoverBig(String defaultCoverBig) {
            this.defaultCoverBig = orNull(defaultCoverBig);
            return this;
        }

        /**
         * Never returns null; unset fields pass through as null or 0.
         */
        public BaseItem build() {
            return new BaseItem(this);
        }
    }
}
