package unnamed;

/**
 * A game as the catalogue describes it; the collection, wishlist and on-sale entries build on it.
 */
public class BaseItem {
    public final String cover;
    public final String coverBig;

    public BaseItem(GameCoverBuilder builder) {
        this.cover = builder.cover;
        this.coverBig = builder.coverBig;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public static class GameCoverBuilder {
        public String cover;
        public String coverBig;

        public GameCoverBuilder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public GameCoverBuilder coverBig(String coverBig) {
            this.coverBig = coverBig;
            return this;
        }

        public BaseItem build() {
            return new BaseItem(this);
        }
    }
}
