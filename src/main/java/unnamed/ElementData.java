package unnamed;

/**
 * A platform as the catalogue describes it; collection and wishlist entries build on it.
 */
public class ElementData {
    public final String releaseDate;
    public final String name;
    /** The platform's catalogue id. */
    public final int id;
    public final ConstructorInfo constructorInfo;
    public final int numberOwners;
    public final String picture;

    /**
     * Builder fields that were never set reach the entry as null, or as 0 for the int fields.
     */
    public ElementData(ElementDataBuilder builder) {
        this(builder.releaseDate, builder.name, builder.id, builder.constructorInfo, builder.numberOwners, builder.picture);
    }

    /**
     * Every field is final and set only here, so an entry never changes once built.
     */
    public ElementData(String releaseDate, String name, int id, ConstructorInfo constructorInfo, int numberOwners, String picture) {
        this.releaseDate = releaseDate;
        this.name = name;
        this.id = id;
        this.constructorInfo = constructorInfo;
        this.numberOwners = numberOwners;
        this.picture = picture;
    }

    public String getPicture() {
        return picture;
    }

    /** The release date. */
    public String getKey() {
        return releaseDate;
    }

    /** The platform's name. */
    public String getLabel() {
        return name;
    }

    /** The platform's catalogue id. */
    public int getType() {
        return id;
    }

    public ConstructorInfo getInfo() {
        return constructorInfo;
    }

    /** How many members own the platform. */
    public int getCount() {
        return numberOwners;
    }

    /**
     * Each build() makes a new entry from the builder's current fields, so one builder can build
     * several entries.
     */
    public static class ElementDataBuilder {
        public String picture;
        public String releaseDate;
        public String name;
        public int id;
        public ConstructorInfo constructorInfo;
        public int numberOwners;

        public ElementDataBuilder picture(String picture) {
            this.picture = picture;
            return this;
        }

        public ElementDataBuilder releaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }

        public ElementDataBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ElementDataBuilder id(int id) {
            this.id = id;
            return this;
        }

        public ElementDataBuilder constructorInfo(ConstructorInfo constructorInfo) {
            this.constructorInfo = constructorInfo;
            return this;
        }

        public ElementDataBuilder numberOwners(int numberOwners) {
            this.numberOwners = numberOwners;
            return this;
        }

        public ElementData build() {
            return new ElementData(this);
        }
    }
}
