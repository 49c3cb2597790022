/*
 * An accessory wishlist entry that adds wishlist details such as support, region, price, priority,
 * titles and the wishlist id to an AccessoryBase, and travels as a Parcelable. It is created
 * through WishlistAccessoryBuilder, whose static accessors feed the builder constructor, or
 * rebuilt by CREATOR from a Parcel. writeToParcel and the Parcel constructor must handle the base
 * values first and then the own values in exactly the same order, since a Parcel is read back by
 * position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class WishlistAccessory extends AccessoryBase implements Parcelable {
    /**
     * CREATOR goes through the marker overload, which ignores its marker and delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<WishlistAccessory> CREATOR = new Parcelable.Creator() {
        @Override
        public WishlistAccessory createFromParcel(Parcel parcel) {
            return new WishlistAccessory(parcel, (ParcelMarker) null);
        }

        @Override
        public WishlistAccessory[] newArray(int i) {
            return new WishlistAccessory[i];
        }
    };
    /**
     * japaneseTitle, opinionCount, wishlistId and uploadedPicture are the only fields that stay
     * writable after construction; the rest are final.
     */
    public final AcquisitionOption acquisition;
    public final String europeanTitle;
    public String japaneseTitle;
    /**
     * This name can differ from the base name that writeToParcel also writes: the builder falls
     * back to the platform's name only when no name was set.
     */
    public final String name;
    public int opinionCount;
    public final float price;
    public final PriorityOption priority;
    public final RegionOption region;
    public final CategoryOption support;
    public final String comment;
    public final String estimatedDate;
    public int wishlistId;
    public String uploadedPicture;

    /**
     * 0 signals that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AcquisitionOption getAcquisition() {
        return this.acquisition;
    }

    public int getOpinionCount() {
        return this.opinionCount;
    }

    public String getEuropeanTitle() {
        return this.europeanTitle;
    }

    public String getJapaneseTitle() {
        return this.japaneseTitle;
    }

    public String getName() {
        return this.name;
    }

    public float getPrice() {
        return this.price;
    }

    public PriorityOption getPriority() {
        return this.priority;
    }

    public RegionOption getRegion() {
        return this.region;
    }

    public CategoryOption getSupport() {
        return this.support;
    }

    public String getComment() {
        return this.comment;
    }

    public String getEstimatedDate() {
        return this.estimatedDate;
    }

    /** The entry's id in the member's wishlist. */
    public int getWishlistId() {
        return this.wishlistId;
    }

    /**
     * wishlistId and uploadedPicture can change after construction, and writeToParcel writes
     * whatever they hold at that moment.
     */
    public void setWishlistId(int wishlistId) {
        this.wishlistId = wishlistId;
    }

    /** The member's own picture of the accessory, or null. */
    public String getUploadedPicture() {
        return this.uploadedPicture;
    }

    public void setUploadedPicture(String uploadedPicture) {
        this.uploadedPicture = uploadedPicture;
    }

    public void setJapaneseTitle(String str) {
        this.japaneseTitle = str;
    }

    public void setOpinionCount(int i) {
        this.opinionCount = i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The first seven writes are the base values that the super call in the Parcel constructor
        // reads back in this same order; the remaining writes match the field reads that follow
        // it.
        parcel.writeString(super.getName());
        parcel.writeString(super.getPicture());
        parcel.writeInt(super.getId());
        parcel.writeValue(super.getConstructor());
        parcel.writeValue(super.getCategory());
        parcel.writeInt(super.getNumberOwners());
        parcel.writeString(super.getReleaseDate());
        parcel.writeString(this.name);
        parcel.writeValue(this.support);
        parcel.writeValue(this.region);
        parcel.writeFloat(this.price);
        parcel.writeValue(this.acquisition);
        parcel.writeValue(this.priority);
        parcel.writeString(this.europeanTitle);
        parcel.writeString(this.japaneseTitle);
        parcel.writeString(this.comment);
        parcel.writeString(this.estimatedDate);
        parcel.writeInt(this.wishlistId);
        parcel.writeString(this.uploadedPicture);
    }

    /**
     * The marker parameter is ignored; build() calls this overload, which forwards to the builder
     * constructor.
     */
    public WishlistAccessory(WishlistAccessoryBuilder wishlistAccessoryBuilder, ParcelMarker marker) {
        this(wishlistAccessoryBuilder);
    }

    public WishlistAccessory(Parcel parcel, ParcelMarker marker) {
        this(parcel);
    }

    public WishlistAccessory(WishlistAccessoryBuilder accessoryBuilder) {
        // The platform builder goes to the AccessoryBase constructor, while every other value
        // comes from the builder, through its static accessors or directly; unset values arrive as
        // the builder defaults, such as -1 for opinionCount and wishlistId and -1.0 for price.
        super(WishlistAccessoryBuilder.platformOf(accessoryBuilder));
        this.name = WishlistAccessoryBuilder.nameOf(accessoryBuilder);
        this.support = WishlistAccessoryBuilder.supportOf(accessoryBuilder);
        this.region = WishlistAccessoryBuilder.regionOf(accessoryBuilder);
        this.acquisition = WishlistAccessoryBuilder.acquisitionOf(accessoryBuilder);
        this.opinionCount = WishlistAccessoryBuilder.opinionCountOf(accessoryBuilder);
        this.price = WishlistAccessoryBuilder.priceOf(accessoryBuilder);
        this.priority = WishlistAccessoryBuilder.priorityOf(accessoryBuilder);
        this.europeanTitle = WishlistAccessoryBuilder.europeanTitleOf(accessoryBuilder);
        this.japaneseTitle = WishlistAccessoryBuilder.japaneseTitleOf(accessoryBuilder);
        this.comment = accessoryBuilder.comment;
        this.estimatedDate = accessoryBuilder.estimatedDate;
        this.wishlistId = accessoryBuilder.wishlistId;
        this.uploadedPicture = accessoryBuilder.uploadedPicture;
    }

    public WishlistAccessory(Parcel parcel) {
        // The base strings, constructor and category are wrapped in requireNonNull, so a parcel
        // holding null for any of them makes reading fail with NullPointerException; a round trip
        // needs those base values non-null.
        super((String) Objects.requireNonNull(parcel.readString()), (String) Objects.requireNonNull(parcel.readString()), parcel.readInt(), (ConstructorInfo) Objects.requireNonNull(parcel.readValue(ConstructorInfo.class.getClassLoader())), (AccessoryCategory) Objects.requireNonNull(parcel.readValue(AccessoryCategory.class.getClassLoader())), parcel.readInt(), (String) Objects.requireNonNull(parcel.readString()));
        this.name = parcel.readString();
        // readValue gets the option class's loader so it can resolve that class while
        // unmarshalling; a null option is rejected before the cast.
        Object supportValue = parcel.readValue(CategoryOption.class.getClassLoader());
        Objects.requireNonNull(supportValue);
        this.support = (CategoryOption) supportValue;
        Object regionValue = parcel.readValue(RegionOption.class.getClassLoader());
        Objects.requireNonNull(regionValue);
        this.region = (RegionOption) regionValue;
        // price is read as a float from the same slot writeToParcel puts it in, between region and
        // acquisition.
        this.price = parcel.readFloat();
        Object acquisitionValue = parcel.readValue(AcquisitionOption.class.getClassLoader());
        Objects.requireNonNull(acquisitionValue);
        this.acquisition = (AcquisitionOption) acquisitionValue;
        Object priorityValue = parcel.readValue(PriorityOption.class.getClassLoader());
        Objects.requireNonNull(priorityValue);
        this.priority = (PriorityOption) priorityValue;
        // These trailing strings may be null, since writeString and readString carry null through.
        this.europeanTitle = parcel.readString();
        this.japaneseTitle = parcel.readString();
        this.comment = parcel.readString();
        this.estimatedDate = parcel.readString();
        this.wishlistId = parcel.readInt();
        this.uploadedPicture = parcel.readString();
    }

    /**
     * Collects values through chained setters that each return this; build() works with any subset
     * set, and unset values keep the field defaults.
     */
    public static class WishlistAccessoryBuilder {
        public AcquisitionOption acquisition = null;
        public CategoryOption support;
        /**
         * Numeric fields stay -1 until set, and acquisition, priority and the alternative titles
         * stay null.
         */
        public int opinionCount = -1;
        public AccessoryBase.AccessoryBaseBuilder platform;
        public float price = -1.0f;
        public String name;
        public String europeanTitle = null;
        public String japaneseTitle = null;
        public RegionOption region;
        public PriorityOption priority = null;
        public String comment;
        public String estimatedDate;
        public int wishlistId = -1;
        public String uploadedPicture;

        public WishlistAccessoryBuilder comment(String comment) {
            // The literal text "null", which a JSON null read with getString produces, is stored
            // as a real null; a null argument also ends up as null.
            this.comment = "null".equals(comment) ? null : comment;
            return this;
        }

        public WishlistAccessoryBuilder estimatedDate(String estimatedDate) {
            this.estimatedDate = "null".equals(estimatedDate) ? null : estimatedDate;
            return this;
        }

        /**
         * Sets wishlistId rather than any id on the AccessoryBase.
         */
        public WishlistAccessoryBuilder id(int wishlistId) {
            this.wishlistId = wishlistId;
            return this;
        }

        public WishlistAccessoryBuilder uploadedPicture(String uploadedPicture) {
            this.uploadedPicture = "null".equals(uploadedPicture) ? null : uploadedPicture;
            return this;
        }

        /**
         * These static accessors return the builder fields unchanged for the constructor; only
         * nameOf adds a fallback.
         */
        public static int opinionCountOf(WishlistAccessoryBuilder builder) {
            return builder.opinionCount;
        }

        public static AcquisitionOption acquisitionOf(WishlistAccessoryBuilder builder) {
            return builder.acquisition;
        }

        public static String nameOf(WishlistAccessoryBuilder builder) {
            // A set name always wins; a null name with platform name "Stand" yields "Stand", and a
            // null name with no platform yields null.
            return builder.name != null || builder.platform == null ? builder.name : builder.platform.name;
        }

        public static float priceOf(WishlistAccessoryBuilder builder) {
            return builder.price;
        }

        public static CategoryOption supportOf(WishlistAccessoryBuilder builder) {
            return builder.support;
        }

        public static String europeanTitleOf(WishlistAccessoryBuilder builder) {
            return builder.europeanTitle;
        }

        public static AccessoryBase.AccessoryBaseBuilder platformOf(WishlistAccessoryBuilder builder) {
            return builder.platform;
        }

        public static String japaneseTitleOf(WishlistAccessoryBuilder builder) {
            return builder.japaneseTitle;
        }

        public static PriorityOption priorityOf(WishlistAccessoryBuilder builder) {
            return builder.priority;
        }

        public static RegionOption regionOf(WishlistAccessoryBuilder builder) {
            return builder.region;
        }

        public WishlistAccessory build() {
            return new WishlistAccessory((WishlistAccessoryBuilder) this, (ParcelMarker) null);
        }

        public WishlistAccessoryBuilder opinionCount(int i) {
            this.opinionCount = i;
            return this;
        }

        public WishlistAccessoryBuilder acquisition(AcquisitionOption acquisitionOption) {
            this.acquisition = acquisitionOption;
            return this;
        }

        public WishlistAccessoryBuilder name(String str) {
            // Same "null" handling as comment(), written with an explicit null check.
            if (str == null || str.equals("null")) {
                this.name = null;
            } else {
                this.name = str;
            }
            return this;
        }

        public WishlistAccessoryBuilder price(float f) {
            this.price = f;
            return this;
        }

        public WishlistAccessoryBuilder support(CategoryOption contentOption) {
            this.support = contentOption;
            return this;
        }

        public WishlistAccessoryBuilder europeanTitle(String str) {
            if (str == null || str.equals("null")) {
                this.europeanTitle = null;
            } else {
                this.europeanTitle = str;
            }
            return this;
        }

        /**
         * Supplies the AccessoryBase builder passed to the super constructor and the fallback name
         * used by nameOf.
         */
        public WishlistAccessoryBuilder platform(AccessoryBase.AccessoryBaseBuilder accessoryBaseBuilder) {
            this.platform = accessoryBaseBuilder;
            return this;
        }

        public WishlistAccessoryBuilder japaneseTitle(String str) {
            if (str == null || str.equals("null")) {
                this.japaneseTitle = null;
            } else {
                this.japaneseTitle = str;
            }
            return this;
        }

        public WishlistAccessoryBuilder priority(PriorityOption priorityOption) {
            this.priority = priorityOption;
            return this;
        }

        public WishlistAccessoryBuilder region(RegionOption regionOption) {
            this.region = regionOption;
            return this;
        }
    }
}
