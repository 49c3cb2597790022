package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A game in a member's wishlist, on one platform.
 */
public class WishlistItem extends GameItem implements Serializable {
    public final Action platform;
    public final String comment;
    public final SupportOption support;
    public final CategoryOption content;
    public final String estimatedDate;
    public final int primaryTitleId;
    public final String titleToDisplay;
    public final RegionOption region;
    public final PriorityOption priority;
    public final AcquisitionOption acquisition;
    public final float price;
    public final GameCover chosenPicture;
    public final String metacriticUrl;
    public final String metascore;
    public final String metacriticReviews;
    public final String otherPlatforms;
    /**
     * These are the only two fields that are not final. They can be changed after build through
     * their setters.
     */
    public String uploadedPicture;
    public int wishlistId;

    public WishlistItem(Builder builder) {
        // The one platform is wrapped in a new ArrayList because singletonList alone cannot be
        // changed. covers must not be null: isEmpty on it would throw. The builder starts with an
        // empty list, but covers(null) replaces it.
        super(builder.game, new ArrayList<>(Collections.singletonList(builder.platform)), builder.covers,
                builder.opinionCount, 0, 0, !builder.covers.isEmpty(), false, true);
        this.platform = builder.platform;
        this.comment = builder.comment;
        this.support = builder.support;
        this.content = builder.content;
        this.estimatedDate = builder.estimatedDate;
        this.primaryTitleId = builder.primaryTitleId;
        this.titleToDisplay = builder.titleToDisplay;
        this.region = builder.region;
        this.priority = builder.priority;
        this.acquisition = builder.acquisition;
        this.price = builder.price;
        this.chosenPicture = builder.chosenPicture;
        this.metacriticUrl = builder.metacriticUrl;
        this.metascore = builder.metascore;
        this.metacriticReviews = builder.metacriticReviews;
        this.otherPlatforms = builder.otherPlatforms;
        this.uploadedPicture = builder.uploadedPicture;
        this.wishlistId = builder.wishlistId;
    }

    @Override
    public Action getPlatform() {
        return platform;
    }

    public String getComment() {
        return comment;
    }

    public SupportOption getSupport() {
        return support;
    }

    public CategoryOption getContent() {
        return content;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    /**
     * This returns the id, not the text. The text is titleToDisplay.
     */
    public int getTitleToDisplayId() {
        return primaryTitleId;
    }

    @Override
    public RegionOption getRegion() {
        return region;
    }

    public PriorityOption getPriority() {
        return priority;
    }

    public AcquisitionOption getAcquisition() {
        return acquisition;
    }

    public float getPrice() {
        return price;
    }

    public GameCover getChosenPicture() {
        return chosenPicture;
    }

    public String getUploadedPicture() {
        return uploadedPicture;
    }

    public void setUploadedPicture(String uploadedPicture) {
        this.uploadedPicture = uploadedPicture;
    }

    public int getWishlistId() {
        return wishlistId;
    }

    public String getMetacriticUrl() {
        return metacriticUrl;
    }

    /** The metascore, null when the game has none (the backend's "null"). */
    public Integer getMetascore() {
        // The backend sends the literal text "null" when there is no score, so it is checked as
        // well as a real null. Any other text that is not a whole number throws
        // NumberFormatException.
        return metascore == null || metascore.equals("null") ? null : Integer.valueOf(metascore);
    }

    public String getMetacriticReviews() {
        return metacriticReviews;
    }

    /** The other platforms the game is on, null when none. */
    public String getOtherPlatforms() {
        // An empty string is treated the same as "null" and comes back as null.
        return otherPlatforms == null || otherPlatforms.equals("null") || otherPlatforms.isEmpty() ? null : otherPlatforms;
    }

    public void setWishlistId(int wishlistId) {
        this.wishlistId = wishlistId;
    }

    /**
     * The builder's fields are public and its setters return the builder, so calls can be chained.
     * The text setters pass their value through BaseItem.orNull.
     */
    public static class Builder {
        public BaseItem.GameCoverBuilder game;
        public Action platform;
        public String comment;
        public SupportOption support;
        public CategoryOption content;
        public List<GameCover> covers = new ArrayList<>();
        public String estimatedDate;
        public int primaryTitleId;
        public String titleToDisplay;
        public RegionOption region;
        public PriorityOption priority;
        public AcquisitionOption acquisition;
        public float price;
        public int opinionCount;
        public GameCover chosenPicture;
        public String uploadedPicture;
        public int wishlistId;
        public String metacriticUrl;
        public String metascore;
        public String metacriticReviews;
        public String otherPlatforms;

        public Builder game(BaseItem.GameCoverBuilder game) {
            this.game = game;
            return this;
        }

        public Builder platform(Action platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Action takes the name first, then the id: the reverse of this method's order.
         */
        public Builder platform(int platformId, String platformName) {
            this.platform = new Action(platformName, platformId);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = BaseItem.orNull(comment);
            return this;
        }

        public Builder support(SupportOption support) {
            this.support = support;
            return this;
        }

        public Builder content(CategoryOption content) {
            this.content = content;
            return this;
        }

        public Builder covers(List<GameCover> covers) {
            this.covers = covers;
            return this;
        }

        public Builder estimatedDate(String estimatedDate) {
            this.estimatedDate = BaseItem.orNull(estimatedDate);
            return this;
        }

        public Builder primaryTitleId(int primaryTitleId) {
            this.primaryTitleId = primaryTitleId;
            return this;
        }

        /** The title shown for the game, as chosen by primaryTitleId. */
        public Builder titleToDisplay(String titleToDisplay) {
            this.titleToDisplay = BaseItem.orNull(titleToDisplay);
            return this;
        }

        public Builder region(RegionOption region) {
            this.region = region;
            return this;
        }

        public Builder priority(PriorityOption priority) {
            this.priority = priority;
            return this;
        }

        public Builder acquisition(AcquisitionOption acquisition) {
            this.acquisition = acquisition;
            return this;
        }

        public Builder price(float price) {
            this.price = price;
            return this;
        }

        public Builder opinionCount(int opinionCount) {
            this.opinionCount = opinionCount;
            return this;
        }

        public Builder chosenPicture(GameCover chosenPicture) {
            this.chosenPicture = chosenPicture;
            return this;
        }

        /** The cover chosen for the entry, from the backend's fields ("null" when none). */
        public Builder cover(String coverId, String url, int platformId, String urlBig) {
            // coverId and url must not be null, because equals is called on them. If either is
            // "null", no cover is set. urlBig is kept as given, even when it is "null". coverId
            // must parse as an int, or NumberFormatException is thrown.
            this.chosenPicture = coverId.equals("null") || url.equals("null") ? null
                    : new GameCover(url, urlBig, Integer.parseInt(coverId), platformId);
            return this;
        }

        public Builder uploadedPicture(String uploadedPicture) {
            this.uploadedPicture = BaseItem.orNull(uploadedPicture);
            return this;
        }

        /**
         * This sets wishlistId. The name id is what the chained calls use.
         */
        public Builder id(int wishlistId) {
            this.wishlistId = wishlistId;
            return this;
        }

        public Builder metacriticUrl(String metacriticUrl) {
            this.metacriticUrl = BaseItem.orNull(metacriticUrl);
            return this;
        }

        public Builder metascore(String metascore) {
            this.metascore = BaseItem.orNull(metascore);
            return this;
        }

        public Builder metacriticReviews(String metacriticReviews) {
            this.metacriticReviews = BaseItem.orNull(metacriticReviews);
            return this;
        }

        public Builder otherPlatforms(String otherPlatforms) {
            this.otherPlatforms = BaseItem.orNull(otherPlatforms);
            return this;
        }

        public WishlistItem build() {
            return new WishlistItem(this);
        }
    }
}
