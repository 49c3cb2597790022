/*
 * Part of the backend stand-in (see BackendServer): sends each request to the part of the site its path
 * names, which answers with the bodies the app parses.
 */
package backend;

import org.json.JSONException;

import java.util.Map;

final class Routes {
    private Routes() {
    }

    static Reply route(Store store, String path, Map<String, String> p, Map<String, Multipart.FilePart> files)
            throws JSONException {
        if (path.startsWith("/pictures/")) {
            byte[] uploaded = store.uploadedPictures.get(path.substring("/pictures/".length()));
            return Reply.png(uploaded != null ? uploaded : Pictures.placeholder(path));
        }
        if (path.startsWith("/exports/")) {
            String export = store.exports.get(path.substring("/exports/".length()));
            return export != null ? Reply.text(export) : Reply.notFound();
        }
        switch (path) {
            case "/statistics/":
                return p.containsKey("getAllStatistics") ? Reply.json(Statistics.all(store)) : Reply.notFound();
            case "/log-in/":
                return Reply.text(Accounts.logIn(store, p));
            case "/log-out/":
                return Reply.text(Accounts.logOut(store, p));
            case "/private-messages/":
                return Messages.route(store, p);
            case "/games/":
                return Games.games(store, p);
            case "/games-collection/":
                return p.containsKey("uploadGamePicture") ? Games.uploadPicture(store, p, files.get("picture")) : GamesCollection.route(store, p, files);
            case "/games-wishlist/":
                return GamesWishlist.route(store, p);
            case "/game-reviews/":
                return GamesCollection.reviews(store, p);
            case "/friends/":
                return Members.friends(store, p);
            case "/platforms/":
                return p.containsKey("getSupportsWithPlatforms") ? Games.supports(store) : Platforms.catalogue(store, p);
            case "/members/":
                return Members.list(store, p);
            case "/profile/":
                return Profiles.route(store, p, files);
            case "/gallery/":
                return Gallery.route(store, p, files.get("picture"));
            case "/accessories/":
                return Accessories.catalogue(store, p);
            case "/accessories-collection/":
                return Accessories.collection(store, p, files.get("picture"));
            case "/accessories-wishlist/":
                return Accessories.wishlist(store, p);
            case "/platforms-wishlist/":
                return Platforms.wishlist(store, p);
            case "/platforms-collection/":
                return Platforms.collection(store, p, files.get("picture"));
            case "/games-on-sale/":
                return OnSale.games(store, p);
            case "/accessories-on-sale/":
                return OnSale.accessories(store, p);
            case "/searched-platforms/":
                return OnSale.searchedPlatforms(store, p);
            case "/barcode/":
                return Games.barcode(store, p);
            default:
                return Reply.notFound();
        }
    }
}
