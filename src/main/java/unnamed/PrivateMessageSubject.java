package unnamed;

/**
 * A private-message subject: its title, the two members, the date of its last message and whether the
 * logged-in member has read it.
 */
public class PrivateMessageSubject {
    private final String title;
    private final int id;
    private final String senderUsername;
    private final String recipientUsername;
    private final String lastDate;
    /**
     * Unread is the only mutable field, so a subject can be marked read in place without
     * rebuilding it.
     */
    private boolean unread;
    private final int senderId;

    /**
     * lastDate is kept as text. senderId is a member id, kept apart from the usernames.
     */
    public PrivateMessageSubject(String title, int id, String senderUsername, String recipientUsername, String lastDate,
                                 boolean unread, int senderId) {
        this.title = title;
        this.id = id;
        this.senderUsername = senderUsername;
        this.recipientUsername = recipientUsername;
        this.lastDate = lastDate;
        this.unread = unread;
        this.senderId = senderId;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public String getRecipientUsername() {
        return recipientUsername;
    }

    public String getLastDate() {
        return lastDate;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public int getSenderId() {
        return senderId;
    }
}
