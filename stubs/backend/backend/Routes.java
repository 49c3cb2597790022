/*
 * Part of the backend stand-in (see BackendServer): sends each request to the part of the site its path
 * names, which answers with the bodies the app parses.
 */
package backend;

import java.util.Map;

final class Routes {
    private Routes() {
    }

    static Reply route(Store store, String path, Map<String, String> p) {
        if (path.startsWith("/pictures/")) {
            return Reply.png(Pictures.placeholder(path));
        }
        switch (path) {
            case "/statistics/":
                return p.containsKey("getAllStatistics") ? Reply.json(Statistics.all(store)) : Reply.notFound();
            case "/log-in/":
                return Reply.text(Accounts.logIn(store, p));
            case "/log-out/":
                return Reply.text(Accounts.logOut(store, p));
            case "/private-messages/":
                return Reply.text(Accounts.sendNewSubject(store, p));
            default:
                return Reply.notFound();
        }
    }
}
