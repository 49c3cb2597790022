/*
 * Value object for a content rating with an id, level, label, list of ratings and a three-valued
 * state, normally assembled through Builder, whose defaults are -1 for id and level and DEFAULT
 * for state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentRating {
    public static final List RATINGS;
    public final int id;
    public final String label;
    public final int level;
    public final List ratings;
    public final State state;

    public enum State {
        DEFAULT(0),
        ENABLED(1),
        DISABLED(2);
        
        public final int value;

        private State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    static {
        // Arrays.asList gives a fixed-size list, so adding to or removing from RATINGS throws
        // UnsupportedOperationException.
        RATINGS = Arrays.asList(new String[]{"MA", "T", "PG", "G"});
    }

    public ContentRating(int id, int level, String label, List ratings, State state, ContentRatingMarker marker) {
        this.id = id;
        this.level = level;
        this.label = label;
        // The list is kept by reference, so changing a Builder's ratings after build also changes
        // this object's ratings.
        this.ratings = ratings;
        this.state = state;
    }

    public String getLabel() {
        String str = this.label;
        return str == null ? "" : str;
    }

    public State getState() {
        return this.state;
    }

    public int getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public List getRatings() {
        // Returns a copy, so a caller's edits never reach the stored list.
        return new ArrayList(this.ratings);
    }

    public static class Builder {
        public int id = -1;
        public String label = null;
        public int level = -1;
        public final List ratings = new ArrayList();
        public State state = State.DEFAULT;

        public ContentRating build() {
            return new ContentRating(this.id, this.level, this.label, this.ratings, this.state, (ContentRatingMarker) null);
        }
    }
}
