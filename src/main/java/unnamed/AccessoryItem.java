package unnamed;

/**
 * A row of the accessory catalogue: the accessory, and for a logged-in member whether it is already in
 * the member's collection or wishlist. It has no collection data of its own.
 */
public class AccessoryItem extends Accessory {
    public final boolean inCollection;
    public final boolean inWishlist;

    public AccessoryItem(Builder builder) {
        super(builder.base);
        inCollection = builder.inCollection;
        inWishlist = builder.inWishlist;
    }

    public boolean isInCollection() {
        return inCollection;
    }

    public boolean isInWishlist() {
        return inWishlist;
    }

    public static class Builder {
        public AccessoryBaseBuilder base;
        public boolean inCollection;
        public boolean inWishlist;

        public Builder setBase(AccessoryBaseBuilder base) {
            this.base = base;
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

        public AccessoryItem build() {
            return new AccessoryItem(this);
        }
    }
}
