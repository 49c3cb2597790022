package unnamed;

/**
 * One row of the platform catalogue: the platform, and whether the member has it in the collection
 * or the wishlist.
 */
public class PlatformListItem {
    private final ElementData element;
    private final boolean inCollection;
    private final boolean inWishlist;

    /**
     * The element builder is built here, so building a row without calling setElement throws a
     * NullPointerException.
     */
    private PlatformListItem(Builder builder) {
        this.element = builder.element.build();
        this.inCollection = builder.inCollection;
        this.inWishlist = builder.inWishlist;
    }

    public String picture() {
        return element.getPicture();
    }

    public String name() {
        return element.getLabel();
    }

    /**
     * The release date comes from the element's key. The name and id come from its label and type,
     * so setElement must fill those fields.
     */
    public String releaseDate() {
        return element.getKey();
    }

    public ConstructorInfo constructorInfo() {
        return element.getInfo();
    }

    public int id() {
        return element.getType();
    }

    public int numberOwners() {
        return element.getCount();
    }

    public boolean isInCollection() {
        return inCollection;
    }

    public boolean isInWishlist() {
        return inWishlist;
    }

    public static class Builder {
        private ElementData.ElementDataBuilder element;
        /**
         * Both flags start false, so a row built without setting them counts as in neither the
         * collection nor the wishlist.
         */
        private boolean inCollection = false;
        private boolean inWishlist = false;

        public Builder setElement(ElementData.ElementDataBuilder element) {
            this.element = element;
            return this;
        }

        public Builder setInCollection(boolean inCollection) {
            this.inCollection = inCollection;
            return this;
        }

        public Builder setInWishlist(boolean inWishlist) {
            this.inWishlist = inWishlist;
            return this;
        }

        public PlatformListItem build() {
            return new PlatformListItem(this);
        }
    }
}
