package unnamed;

/**
 * News feed: A platform a member added: its picture and name.
 */
public class PlatformItem2 implements FeedItem {
    private final MemberInfo member;
    private final String date;
    private final String picture;
    private final String name;

    /**
     * All four values are stored as given. The date stays text and nothing here parses or checks
     * it, so any format passes through.
     */
    public PlatformItem2(MemberInfo member, String date, String picture, String name) {
        this.member = member;
        this.date = date;
        this.picture = picture;
        this.name = name;
    }

    @Override
    public MemberInfo getMember() {
        return member;
    }

    @Override
    public String getDate() {
        return date;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }
}
