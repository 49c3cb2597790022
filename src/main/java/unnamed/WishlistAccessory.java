package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Parcelable wishlist accessory. The write order in writeToParcel must match the read order in the
 * Parcel constructor field for field.
 */
public class WishlistAccessory extends AccessoryBase implements Parcelable {
    public static final Parcelable.Creator<WishlistAccessory> CREATOR = new Parcelable.Creator() {
        @Override
        public WishlistAccessory createFromParcel(Parcel parcel) {
            return new WishlistAccessory(parcel, (WishlistAccessoryMarker) null);
        }

        @Override
        public WishlistAccessory[] newArray(int i) {
            return new WishlistAccessory[i];
        }
    };
    public final PriorityItem acquisition;
    /**
     * europeanTitle is fixed at construction, while japaneseTitle can be changed through its
     * setter.
     */
    public final String europeanTitle;
    public String japaneseTitle;
    public final String name;
    public int opinionCount;
    public final float price;
    public final Decoration priority;
    public final Banner region;
    public final CategoryOption support;

    @Override
    public int describeContents() {
        return 0;
    }

    public PriorityItem getAcquisition() {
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

    public Decoration getPriority() {
        return this.priority;
    }

    public Banner getRegion() {
        return this.region;
    }

    public CategoryOption getSupport() {
        return this.support;
    }

    public void setJapaneseTitle(String str) {
        this.japaneseTitle = str;
    }

    public void setOpinionCount(int i) {
        this.opinionCount = i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The seven base fields come first, in the same order as the super(...) arguments in the
        // Parcel constructor.
        parcel.writeString(super.getTitle());
        parcel.writeString(super.getCover());
        parcel.writeInt(super.getId());
        parcel.writeValue(super.getConstructor());
        parcel.writeValue(super.getCategory());
        parcel.writeInt(super.getOwnerCount());
        parcel.writeString(super.getReleaseDate());
        // name and both titles may be null. They are written and read back without checks.
        parcel.writeString(this.name);
        // support, region, acquisition and priority must be non-null here, because the reading
        // side passes each through requireNonNull.
        parcel.writeValue(this.support);
        parcel.writeValue(this.region);
        parcel.writeFloat(this.price);
        parcel.writeValue(this.acquisition);
        parcel.writeValue(this.priority);
        parcel.writeString(this.europeanTitle);
        parcel.writeString(this.japaneseTitle);
    }

    /**
     * The marker argument is ignored. Both marker constructors only delegate.
     */
    public WishlistAccessory(WishlistAccessoryBuilder wishlistAccessoryBuilder, WishlistAccessoryMarker marker) {
        this(wishlistAccessoryBuilder);
    }

    public WishlistAccessory(Parcel parcel, WishlistAccessoryMarker marker) {
        this(parcel);
    }

    /**
     * opinionCount is not parcelled, so an instance read from a Parcel has 0.
     */
    public WishlistAccessory(WishlistAccessoryBuilder accessoryBuilder) {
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
    }

    public WishlistAccessory(Parcel parcel) {
        // Title, cover, constructor, category and release date must be present, or requireNonNull
        // throws.
        super((String) Objects.requireNonNull(parcel.readString()), (String) Objects.requireNonNull(parcel.readString()), parcel.readInt(), (ConstructorInfo) Objects.requireNonNull(parcel.readValue(ConstructorInfo.class.getClassLoader())), (AccessoryCategory) Objects.requireNonNull(parcel.readValue(AccessoryCategory.class.getClassLoader())), parcel.readInt(), (String) Objects.requireNonNull(parcel.readString()));
        this.name = parcel.readString();
        Object supportValue = parcel.readValue(CategoryOption.class.getClassLoader());
        Objects.requireNonNull(supportValue);
        this.support = (CategoryOption) supportValue;
        Object regionValue = parcel.readValue(Banner.class.getClassLoader());
        Objects.requireNonNull(regionValue);
        this.region = (Banner) regionValue;
        this.price = parcel.readFloat();
        Object acquisitionValue = parcel.readValue(PriorityItem.class.getClassLoader());
        Objects.requireNonNull(acquisitionValue);
        this.acquisition = (PriorityItem) acquisitionValue;
        Object priorityValue = parcel.readValue(Decoration.class.getClassLoader());
        Objects.requireNonNull(priorityValue);
        this.priority = (Decoration) priorityValue;
        this.europeanTitle = parcel.readString();
        this.japaneseTitle = parcel.readString();
    }

    public static class WishlistAccessoryBuilder {
        public PriorityItem acquisition = null;
        public CategoryOption support;
        /**
         * -1 and -1.0f mark an opinion count and price that were never set.
         */
        public int opinionCount = -1;
        public AccessoryBase.AccessoryBaseBuilder platform;
        public float price = -1.0f;
        public String name;
        public String europeanTitle = null;
        public String japaneseTitle = null;
        public Banner region;
        public Decoration priority = null;

        public static int opinionCountOf(WishlistAccessoryBuilder builder) {
            return builder.opinionCount;
        }

        public static PriorityItem acquisitionOf(WishlistAccessoryBuilder builder) {
            return builder.acquisition;
        }

        public static String nameOf(WishlistAccessoryBuilder builder) {
            return builder.name;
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

        public static Decoration priorityOf(WishlistAccessoryBuilder builder) {
            return builder.priority;
        }

        public static Banner regionOf(WishlistAccessoryBuilder builder) {
            return builder.region;
        }

        public WishlistAccessory build() {
            return new WishlistAccessory((WishlistAccessoryBuilder) this, (WishlistAccessoryMarker) null);
        }

        public WishlistAccessoryBuilder opinionCount(int i) {
            this.opinionCount = i;
            return this;
        }

        public WishlistAccessoryBuilder acquisition(PriorityItem priorityItem) {
            this.acquisition = priorityItem;
            return this;
        }

        public WishlistAccessoryBuilder name(String str) {
            // The literal text "null" is treated the same as a missing name. The title setters
            // below follow the same rule.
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

        public WishlistAccessoryBuilder support(CategoryOption categoryOption) {
            this.support = categoryOption;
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

        public WishlistAccessoryBuilder priority(Decoration decoration) {
            this.priority = decoration;
            return this;
        }

        public WishlistAccessoryBuilder region(Banner banner) {
            this.region = banner;
            return this;
        }
    }
}
