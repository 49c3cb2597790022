package unnamed;

/**
 * A platform as the catalogue describes it; collection and wishlist entries build on it.
 */
public class ElementData {
    public final String picture;

    public ElementData(ElementDataBuilder builder) {
        this.picture = builder.picture;
    }

    public String getPicture() {
        return picture;
    }

    public static class ElementDataBuilder {
        public String picture;

        public ElementDataBuilder picture(String picture) {
            this.picture = picture;
            return this;
        }

        public ElementData build() {
            return new ElementData(this);
        }
    }
}
