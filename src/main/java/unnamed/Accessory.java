package unnamed;

import android.content.Context;

import java.io.Serializable;

/**
 * An accessory in a member's collection: the catalogue accessory and what the member says of the copies.
 * Unset options are null, unset prices -1; texts the backend sends as "null" are unset.
 */
public class Accessory extends AccessoryBase implements Serializable {
    /**
     * Not final: set once the entry has been added to the collection.
     */
    public int collectionId = -1;
    public final int copies;
    public final CategoryOption content;
    public final RegionOption region;
    public final ConditionOption condition;
    public final ConditionOption conditionBox;
    public final ConditionOption conditionManual;
    public final GoalOption goal;
    public final PriorityOption priority;
    public final float price;
    public final float estimatedPrice;
    public final String acquisitionDate;
    public final String acquisitionLocation;
    /**
     * Not final: replaced when the member uploads a picture.
     */
    public String uploadedPicture;
    public final String comment;
    public final String tags;

    /**
     * Catalogue data only: the collection fields keep the builder's defaults (collectionId -1, 0
     * copies, null options and texts, prices -1).
     */
    public Accessory(AccessoryBaseBuilder base) {
        this(new OwnedAccessoryBuilder().setBase(base));
    }

    /**
     * builder.base must not be null, since AccessoryBase reads its fields.
     */
    public Accessory(OwnedAccessoryBuilder builder) {
        super(builder.base);
        collectionId = builder.collectionId;
        copies = builder.copies;
        content = builder.content;
        region = builder.region;
        condition = builder.condition;
        conditionBox = builder.conditionBox;
        conditionManual = builder.conditionManual;
        goal = builder.goal;
        priority = builder.priority;
        price = builder.price;
        estimatedPrice = builder.estimatedPrice;
        acquisitionDate = builder.acquisitionDate;
        acquisitionLocation = builder.acquisitionLocation;
        uploadedPicture = builder.uploadedPicture;
        comment = builder.comment;
        tags = builder.tags;
    }

    /** The entry's id in the member's collection, -1 before it is added. */
    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * 0 unless the builder set it.
     */
    public int getCopies() {
        return copies;
    }

    public CategoryOption getContent() {
        return content;
    }

    public RegionOption getRegion() {
        return region;
    }

    public ConditionOption getCondition() {
        return condition;
    }

    public ConditionOption getConditionBox() {
        return conditionBox;
    }

    public ConditionOption getConditionManual() {
        return conditionManual;
    }

    public GoalOption getGoal() {
        return goal;
    }

    public PriorityOption getPriority() {
        return priority;
    }

    /**
     * -1 when unset; 0 is a real price.
     */
    public float getPrice() {
        return price;
    }

    public float getEstimatedPrice() {
        return estimatedPrice;
    }

    public String getAcquisitionDate() {
        return acquisitionDate;
    }

    public String getAcquisitionLocation() {
        return acquisitionLocation;
    }

    /** The member's own picture of the accessory, or null. */
    public String getUploadedPicture() {
        return uploadedPicture;
    }

    public void setUploadedPicture(String uploadedPicture) {
        this.uploadedPicture = uploadedPicture;
    }

    public String getComment() {
        return comment;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Its fields are public and its defaults are the unset values: -1 for the ids and prices, null
     * for the options and texts.
     */
    public static class OwnedAccessoryBuilder {
        public AccessoryBaseBuilder base = new AccessoryBaseBuilder();
        public int collectionId = -1;
        public int copies;
        public CategoryOption content;
        public RegionOption region;
        public ConditionOption condition;
        public ConditionOption conditionBox;
        public ConditionOption conditionManual;
        public GoalOption goal;
        public PriorityOption priority;
        /**
         * -1 marks an unset price, so that 0 stays a real price.
         */
        public float price = -1;
        public float estimatedPrice = -1;
        public String acquisitionDate;
        public String acquisitionLocation;
        public String uploadedPicture;
        public String comment;
        public String tags;

        /**
         * Replaces the default, empty base builder; null is kept and fails in the Accessory
         * constructor.
         */
        public OwnedAccessoryBuilder setBase(AccessoryBaseBuilder base) {
            this.base = base;
            return this;
        }

        public OwnedAccessoryBuilder setCollectionId(int collectionId) {
            this.collectionId = collectionId;
            return this;
        }

        public OwnedAccessoryBuilder setCopies(int copies) {
            this.copies = copies;
            return this;
        }

        public OwnedAccessoryBuilder setContent(CategoryOption content) {
            this.content = content;
            return this;
        }

        public OwnedAccessoryBuilder setRegion(RegionOption region) {
            this.region = region;
            return this;
        }

        public OwnedAccessoryBuilder setCondition(ConditionOption condition) {
            this.condition = condition;
            return this;
        }

        public OwnedAccessoryBuilder setConditionBox(ConditionOption conditionBox) {
            this.conditionBox = conditionBox;
            return this;
        }

        public OwnedAccessoryBuilder setConditionManual(ConditionOption conditionManual) {
            this.conditionManual = conditionManual;
            return this;
        }

        public OwnedAccessoryBuilder setGoal(GoalOption goal) {
            this.goal = goal;
            return this;
        }

        public OwnedAccessoryBuilder setPriority(PriorityOption priority) {
            this.priority = priority;
            return this;
        }

        public OwnedAccessoryBuilder setPrice(float price) {
            this.price = price;
            return this;
        }

        public OwnedAccessoryBuilder setEstimatedPrice(float estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
            return this;
        }

        public OwnedAccessoryBuilder setAcquisitionDate(String acquisitionDate) {
            // Only the exact text "null" becomes null. An empty string is kept as it is.
            this.acquisitionDate = "null".equals(acquisitionDate) ? null : acquisitionDate;
            return this;
        }

        public OwnedAccessoryBuilder setAcquisitionLocation(String acquisitionLocation) {
            // Only the exact text "null" becomes null.
            this.acquisitionLocation = "null".equals(acquisitionLocation) ? null : acquisitionLocation;
            return this;
        }

        public OwnedAccessoryBuilder setUploadedPicture(String uploadedPicture) {
            // Only the exact text "null" becomes null, so getUploadedPicture then gives null.
            this.uploadedPicture = "null".equals(uploadedPicture) ? null : uploadedPicture;
            return this;
        }

        public OwnedAccessoryBuilder setComment(String comment) {
            // Only the exact text "null" becomes null.
            this.comment = "null".equals(comment) ? null : comment;
            return this;
        }

        public OwnedAccessoryBuilder setTags(String tags) {
            // Only the exact text "null" becomes null.
            this.tags = "null".equals(tags) ? null : tags;
            return this;
        }

        /** The context is the one the form's options were read in. */
        public Accessory build(Context context) {
            return new Accessory(this);
        }
    }
}
