package unnamed;

/**
 * An entry of the members' news feed: who did it and when.
 */
public interface FeedItem {
    /**
     * The member who made the feed entry.
     */
    MemberInfo getMember();

    /**
     * When the entry happened, as a string.
     */
    String getDate();
}
