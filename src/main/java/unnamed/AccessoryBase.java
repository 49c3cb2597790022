package unnamed;

import java.io.Serializable;

/**
 * An accessory as the catalogue describes it; collection, wishlist and on-sale entries build on it.
 */
public class AccessoryBase implements Serializable {
    public final String picture;
    public final String name;
    public final int id;
    public final ConstructorInfo constructor;
    public final AccessoryCategory category;
    public final int numberOwners;
    public final String releaseDate;

    public AccessoryBase(AccessoryBaseBuilder builder) {
        this(builder.name, builder.picture, builder.id, builder.constructor, builder.category, builder.numberOwners,
                builder.releaseDate);
    }

    public AccessoryBase(String name, String picture, int id, ConstructorInfo constructor, AccessoryCategory category,
                         int numberOwners, String releaseDate) {
        this.name = name;
        this.picture = picture;
        this.id = id;
        this.constructor = constructor;
        this.category = category;
        this.numberOwners = numberOwners;
        this.releaseDate = releaseDate;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    /** The accessory's id in the catalogue. */
    public int getId() {
        return id;
    }

    public ConstructorInfo getConstructor() {
        return constructor;
    }

    public AccessoryCategory getCategory() {
        return category;
    }

    public int getNumberOwners() {
        return numberOwners;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public static class AccessoryBaseBuilder {
        public String picture;
        public String name;
        public int id = -1;
        public ConstructorInfo constructor;
        public AccessoryCategory category;
        public int numberOwners;
        public String releaseDate;

        public AccessoryBaseBuilder picture(String picture) {
            this.picture = picture;
            return this;
        }

        public AccessoryBaseBuilder setPicture(String picture) {
            return picture(picture);
        }

        public AccessoryBaseBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public AccessoryBaseBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public AccessoryBaseBuilder setConstructor(ConstructorInfo constructor) {
            this.constructor = constructor;
            return this;
        }

        public AccessoryBaseBuilder setCategory(AccessoryCategory category) {
            this.category = category;
            return this;
        }

        public AccessoryBaseBuilder setNumberOwners(int numberOwners) {
            this.numberOwners = numberOwners;
            return this;
        }

        public AccessoryBaseBuilder setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }

        public AccessoryBase build() {
            return new AccessoryBase(this);
        }
    }
}
