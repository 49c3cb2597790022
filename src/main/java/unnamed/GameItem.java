package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A game of the catalogue as a list row: the game, its platforms, its rating and its covers. A
 * catalogue game is no one's entry, so the entry fields a row can show (status, region...) are empty.
 */
public class GameItem extends BaseItem implements FeedItem {
    /** An empty entry field: id 1 is the option lists' "not set". */
    public static final Action UNSET = new Action("-", 1);

    public final int rateOwners;
    public final float rate;
    public final List<Action> platforms;
    public final boolean hasCovers;
    public final int opinionCount;
    public final boolean inCollection;
    public final boolean inWishlist;
    public final List<GameCover> covers;
    /**
     * The only field that is not final, so the covers can be marked loaded later.
     */
    public boolean coversLoaded;

    /**
     * The builder's platform and cover lists are passed on as they are. Adding to them through the
     * builder after build() also changes this item.
     */
    public GameItem(Builder builder) {
        this(builder.game, builder.platforms, builder.covers, builder.opinionCount, builder.rate, builder.rateOwners,
                builder.hasCovers, builder.inCollection, builder.inWishlist);
        // coversLoaded is not a parameter of the other constructor, so it is set afterwards.
        this.coversLoaded = builder.coversLoaded;
    }

    public GameItem(BaseItem.GameCoverBuilder game, List<Action> platforms, List<GameCover> covers, int opinionCount,
                    float rate, int rateOwners, boolean hasCovers, boolean inCollection, boolean inWishlist) {
        super(game);
        this.platforms = platforms;
        this.covers = covers;
        this.opinionCount = opinionCount;
        this.rate = rate;
        this.rateOwners = rateOwners;
        this.hasCovers = hasCovers;
        this.inCollection = inCollection;
        this.inWishlist = inWishlist;
    }

    public int getRateOwners() {
        return rateOwners;
    }

    public float getRate() {
        return rate;
    }

    public List<Action> getPlatforms() {
        return platforms;
    }

    /**
     * The names are joined with ", ": platforms "A" and "B" give "A, B". No platforms gives "".
     */
    public String getPlatformNames() {
        StringBuilder names = new StringBuilder();
        for (Action platform : platforms) {
            names.append(names.length() == 0 ? "" : ", ").append(platform.getName());
        }
        return names.toString();
    }

    /** The row's platform: the only one, or all of them by name. */
    public Action getPlatform() {
        // One platform with id 5 gives id 5. Two platforms, or none, give -1, with the names
        // joined.
        return new Action(getPlatformNames(), platforms.size() == 1 ? platforms.get(0).getId() : -1);
    }

    public boolean hasCovers() {
        return hasCovers;
    }

    public boolean areCoversLoaded() {
        return coversLoaded;
    }

    public void setCoversLoaded(boolean coversLoaded) {
        this.coversLoaded = coversLoaded;
    }

    public List<GameCover> getCovers() {
        return covers;
    }

    /**
     * Each call returns a new list, empty when no cover has that platform id.
     */
    public List<GameCover> getCoversForPlatform(int platformId) {
        List<GameCover> platformCovers = new ArrayList<>();
        for (GameCover cover : covers) {
            if (cover.getPlatformId() == platformId) {
                platformCovers.add(cover);
            }
        }
        return platformCovers;
    }

    public int getOpinionCount() {
        return opinionCount;
    }

    public boolean isInCollection() {
        return inCollection;
    }

    public boolean isInWishlist() {
        return inWishlist;
    }

    public String getCustomCoverUrl() {
        return null;
    }

    public GameCover getCoverImage() {
        return null;
    }

    public int getTitleMode() {
        return 1;
    }

    public String getEdition() {
        return null;
    }

    public String getNotes() {
        return null;
    }

    public TypedItem getStatus() {
        return UNSET;
    }

    public TypedItem getRegion() {
        return UNSET;
    }

    public TypedItem getFormat() {
        return UNSET;
    }

    public TypedItem getPublisher() {
        return UNSET;
    }

    public TypedItem getCondition() {
        return UNSET;
    }

    /**
     * The platform and cover lists are final and start empty; the methods below append to them.
     */
    public static class Builder {
        public BaseItem.GameCoverBuilder game;
        public int rateOwners;
        public float rate;
        public final List<Action> platforms = new ArrayList<>();
        public boolean hasCovers;
        public int opinionCount;
        public boolean inCollection;
        public boolean inWishlist;
        public final List<GameCover> covers = new ArrayList<>();
        public boolean coversLoaded;

        public Builder game(BaseItem.GameCoverBuilder game) {
            this.game = game;
            return this;
        }

        public Builder rateOwners(int rateOwners) {
            this.rateOwners = rateOwners;
            return this;
        }

        public Builder rate(float rate) {
            this.rate = rate;
            return this;
        }

        /** Platforms as the backend lists them: "id,name,id,name...". */
        public Builder platforms(String platforms) {
            // For example, "3,A,7,B" adds (3, A) and (7, B). A last id without a name is dropped,
            // and "" adds nothing. An id that is not a number throws NumberFormatException.
            String[] parts = platforms.split(",");
            for (int i = 0; i + 1 < parts.length; i += 2) {
                this.platforms.add(new Action(parts[i + 1], Integer.parseInt(parts[i])));
            }
            return this;
        }

        public Builder platform(Action platform) {
            this.platforms.add(platform);
            return this;
        }

        public Builder hasCovers(boolean hasCovers) {
            this.hasCovers = hasCovers;
            return this;
        }

        /** The covers of one platform as the backend lists them: "id,url,url_big,id,url,url_big...". */
        public Builder availableCovers(String availableCovers, int platformId) {
            // Read in groups of three; one or two parts left over are dropped. Covers from earlier
            // calls, even for other platforms, are kept.
            String[] parts = availableCovers.split(",");
            for (int i = 0; i + 2 < parts.length; i += 3) {
                covers.add(new GameCover(parts[i + 1], parts[i + 2], Integer.parseInt(parts[i]), platformId));
            }
            // hasCovers counts every cover added so far, and the covers count as loaded even when
            // none were found.
            hasCovers = !covers.isEmpty();
            coversLoaded = true;
            return this;
        }

        public Builder opinionCount(int opinionCount) {
            this.opinionCount = opinionCount;
            return this;
        }

        public Builder inCollection(boolean inCollection) {
            this.inCollection = inCollection;
            return this;
        }

        public Builder inWishlist(boolean inWishlist) {
            this.inWishlist = inWishlist;
            return this;
        }

        public GameItem build() {
            return new GameItem(this);
        }
    }

    /** In the news feed: the member who added the game, and when (null for a catalogue row). */
    public MemberInfo member;
    public String date;

    /**
     * A feed entry: no platforms, no covers, no rating, and it is in neither the collection nor
     * the wishlist.
     */
    public GameItem(MemberInfo member, String date, String cover, String name) {
        this(new BaseItem.GameCoverBuilder().name(name).defaultCover(cover), new ArrayList<>(), new ArrayList<>(), 0, 0, 0,
                false, false, false);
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
}
