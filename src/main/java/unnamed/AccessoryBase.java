package unnamed;

/**
 * An accessory as the catalogue describes it; collection, wishlist and on-sale entries build on it.
 */
public class AccessoryBase {
    public final String picture;

    public AccessoryBase(AccessoryBaseBuilder builder) {
        this.picture = builder.picture;
    }

    public String getPicture() {
        return picture;
    }

    public static class AccessoryBaseBuilder {
        public String picture;

        public AccessoryBaseBuilder picture(String picture) {
            this.picture = picture;
            return this;
        }

        public AccessoryBase build() {
            return new AccessoryBase(this);
        }
    }
}
