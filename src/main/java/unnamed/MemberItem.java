package unnamed;

import java.io.Serializable;

/**
 * An entry of the member's platform wishlist: the platform, and what the member wants of it.
 */
public class MemberItem extends ElementData implements Serializable {
    /**
     * Not final: this field and uploadedPicture can change after build through their setters.
     */
    private int wishlistId;
    private final String comment;
    private final String estimatedDate;
    private final float price;
    /**
     * Serializing a MemberItem requires these option types to be serializable as well, or writing
     * it throws NotSerializableException.
     */
    private final CategoryOption content;
    private final RegionOption region;
    private final AcquisitionOption acquisition;
    private final PriorityOption priority;
    private String uploadedPicture;

    /**
     * The constructor is private, so a MemberItem is only made through Builder.build.
     */
    private MemberItem(Builder builder) {
        // The platform builder goes to ElementData as is. It is null when setPlatform was never
        // called.
        super(builder.platform);
        this.wishlistId = builder.wishlistId;
        this.comment = builder.comment;
        this.estimatedDate = builder.estimatedDate;
        this.price = builder.price;
        this.content = builder.content;
        this.region = builder.region;
        this.acquisition = builder.acquisition;
        this.priority = builder.priority;
        this.uploadedPicture = builder.uploadedPicture;
    }

    public int getWishlistId() {
        return wishlistId;
    }

    public void setWishlistId(int wishlistId) {
        this.wishlistId = wishlistId;
    }

    public String getComment() {
        return comment;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    public float getPrice() {
        return price;
    }

    public CategoryOption getContent() {
        return content;
    }

    public RegionOption getRegion() {
        return region;
    }

    public AcquisitionOption getAcquisition() {
        return acquisition;
    }

    public PriorityOption getPriority() {
        return priority;
    }

    public String getUploadedPicture() {
        return uploadedPicture;
    }

    public void setUploadedPicture(String uploadedPicture) {
        this.uploadedPicture = uploadedPicture;
    }

    public static class Builder {
        private ElementDataBuilder platform;
        /**
         * An unset wishlist id and an unset price both stay -1, not 0. Readers get -1 for a value
         * that was not given.
         */
        private int wishlistId = -1;
        private String comment;
        private String estimatedDate;
        private float price = -1;
        private CategoryOption content;
        private RegionOption region;
        private AcquisitionOption acquisition;
        private PriorityOption priority;
        private String uploadedPicture;

        public Builder setPlatform(ElementDataBuilder platform) {
            this.platform = platform;
            return this;
        }

        public Builder setWishlistId(int wishlistId) {
            this.wishlistId = wishlistId;
            return this;
        }

        /** The text "null" (a JSON null read as text) counts as no comment. */
        public Builder setComment(String comment) {
            this.comment = "null".equals(comment) ? null : comment;
            return this;
        }

        public Builder setEstimatedDate(String estimatedDate) {
            // As with the comment, the text "null" is stored as a real null.
            this.estimatedDate = "null".equals(estimatedDate) ? null : estimatedDate;
            return this;
        }

        public Builder setPrice(float price) {
            this.price = price;
            return this;
        }

        public Builder setContent(CategoryOption content) {
            this.content = content;
            return this;
        }

        public Builder setRegion(RegionOption region) {
            this.region = region;
            return this;
        }

        public Builder setAcquisition(AcquisitionOption acquisition) {
            this.acquisition = acquisition;
            return this;
        }

        public Builder setPriority(PriorityOption priority) {
            this.priority = priority;
            return this;
        }

        public Builder setUploadedPicture(String uploadedPicture) {
            // The text "null" becomes a real null, so getUploadedPicture returns null when there
            // is no upload.
            this.uploadedPicture = "null".equals(uploadedPicture) ? null : uploadedPicture;
            return this;
        }

        public MemberItem build() {
            return new MemberItem(this);
        }
    }
}
