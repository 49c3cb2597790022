package unnamed;

/**
 * A row of the accessory catalogue: the accessory, and for a logged-in member whether it is already in
 * the member's collection or wishlist. It has no collection data of its own.
 */
public class AccessoryItem extends Accessory implements FeedItem {
    /**
     * Set only through the Builder; the news feed constructor leaves both false.
     */
    public final boolean inCollection;
    public final boolean inWishlist;

    /**
     * Only base is used: the collection fields keep their unset defaults (collectionId -1, prices
     * -1). builder.base must be set, or AccessoryBase fails on it.
     */
    public AccessoryItem(Builder builder) {
        super(builder.base);
        inCollection = builder.inCollection;
        inWishlist = builder.inWishlist;
    }

    /** In the news feed: the member who added the accessory, and when (null for a catalogue row). */
    public MemberInfo member;
    public String date;

    /**
     * For the news feed: only the picture and name are known, so the id stays -1 and both flags
     * stay false.
     */
    public AccessoryItem(MemberInfo member, String date, String picture, String name) {
        this(new Builder().setBase(new AccessoryBaseBuilder().setPicture(picture).setName(name)));
        this.member = member;
        this.date = date;
    }

    @Override
    public MemberInfo getMember() {
        return member;
    }

    @Override
    public String getDate() {
        return date;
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
