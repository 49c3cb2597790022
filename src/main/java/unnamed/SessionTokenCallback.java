/*
 * Callback holding a login part, a token id, a title and an artist. a reads the throwable's
 * message, and d builds a formatted string from _ID, _NAME and sName; neither result is stored or
 * returned.
 */
package unnamed;

public final class SessionTokenCallback implements BO2 {

    public final String UsernameLoginPart;
    public final String _ID;
    public final String _NAME;
    public final String sName;

    public SessionTokenCallback(n41 meName, String loginPart, String tokenId, String title, String artist) {
        this.UsernameLoginPart = loginPart;
        this._ID = tokenId;
        this._NAME = title;
        this.sName = artist;
    }
    @Override
    public final void a(Throwable t) {
        t.getMessage();
    }

    @Override
    public final void d(Object item) {
        String.format("A session storage token (%s) is stored for key: %s:%s", _ID, _NAME, sName);
    }
}
