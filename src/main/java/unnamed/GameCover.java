package unnamed;

import java.io.Serializable;

/**
 * A cover of a game for one platform, small and big.
 */
public class GameCover implements Serializable {
    /**
     * url is the small cover and urlBig the big one.
     */
    private final String url;
    private final String urlBig;
    private final int id;
    /**
     * The platform the cover belongs to; getCoversForPlatform filters on it.
     */
    private final int platformId;

    public GameCover(String url, String urlBig, int id, int platformId) {
        this.url = url;
        this.urlBig = urlBig;
        this.id = id;
        this.platformId = platformId;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public int getId() {
        return id;
    }

    public int getPlatformId() {
        return platformId;
    }
}
