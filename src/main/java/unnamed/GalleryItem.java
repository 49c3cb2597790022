package unnamed;

/**
 * News feed: a picture a member put in the gallery.
 */
public class GalleryItem implements FeedItem {
    /**
     * All fields are set once, in the constructor.
     */
    private final MemberInfo member;
    private final String date;
    private final String picture;

    public GalleryItem(MemberInfo member, String date, String picture) {
        this.member = member;
        this.date = date;
        this.picture = picture;
    }

    @Override
    public MemberInfo getMember() {
        return member;
    }

    @Override
    public String getDate() {
        return date;
    }

    /**
     * The picture the member put in the gallery.
     */
    public String getPicture() {
        return picture;
    }
}
