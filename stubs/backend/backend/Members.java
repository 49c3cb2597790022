/*
 * Part of the backend stand-in (see BackendServer): members and their owners lists, profiles, friends and
 * friend requests.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Members {
    private static final String FATAL = "FATAL_ERROR";
    static final String[] PROFILE_KEYS = {"birthdate", "name", "firstname", "website", "twitter", "youtube", "facebook",
            "origin", "xbox_live", "steam", "psn", "battle", "epic_games", "nintendo", "comment", "instagram"};

    private Members() {
    }

    /** Seeds the profiles: alice's is full, bruno has only accounts, chloe has nothing (and no picture). */
    static void seed(Store store) {
        for (Store.Member member : store.members) {
            Map<String, String> profile = new LinkedHashMap<>();
            for (String key : PROFILE_KEYS) {
                profile.put(key, "null");
            }
            profile.put("picture", member.id == 4 ? "null" : member.picture);
            profile.put("inscriptionDate", String.format(Locale.US, "20%02d-%02d-10", 10 + member.id, member.id));
            Profiles.seed(profile, member);
            store.profiles.put(member.id, profile);
        }
        Map<String, String> alice = store.profiles.get(2);
        alice.put("birthdate", "1990-05-14");
        alice.put("name", "Martin");
        alice.put("firstname", "Alice");
        alice.put("website", "alice-games.example");
        alice.put("twitter", "alicegames");
        alice.put("steam", "alice_steam");
        alice.put("psn", "AlicePSN");
        alice.put("comment", "Collector of handhelds.");
        Map<String, String> bruno = store.profiles.get(3);
        bruno.put("youtube", "@brunoplays");
        bruno.put("xbox_live", "BrunoX");
        store.friendRequests.add(new int[]{6, 2});
    }

    static int count(List<Store.Owned> owned, int memberId) {
        int n = 0;
        for (Store.Owned o : owned) {
            if (o.memberId == memberId) {
                n++;
            }
        }
        return n;
    }

    static JSONObject member(Store store, Store.Member m) throws JSONException {
        return new JSONObject().put("id", m.id).put("username", m.username)
                .put("numberGames", count(store.gamesCollection, m.id))
                .put("numberPlatforms", count(store.platformsCollection, m.id))
                .put("numberPictures", (m.id * 3) % 7).put("numberAwards", m.id % 4)
                .put("picture", store.profiles.get(m.id).get("picture"))
                .put("inscriptionDate", store.profiles.get(m.id).get("inscriptionDate"));
    }

    private static boolean owns(List<Store.Owned> owned, int memberId, String elementId, String platformId) {
        for (Store.Owned o : owned) {
            if (o.memberId == memberId && String.valueOf(o.elementId).equals(elementId)
                    && (platformId == null || String.valueOf(o.platformId).equals(platformId))) {
                return true;
            }
        }
        return false;
    }

    private static String id(Map<String, String> p, String key) {
        String value = p.get(key);
        // the catalogue sends -1 as the platform of a game on several platforms: any of them
        return value == null || value.equals("null") || value.equals("-1") ? null : value;
    }

    /** The members list: by name, owners of a game (on a platform), a platform or an accessory, sorted and paged. */
    static Reply list(Store store, Map<String, String> p) throws JSONException {
        String query = p.getOrDefault("query", "");
        query = query.equals("null") ? "" : query.toLowerCase(Locale.ROOT);
        String gameId = id(p, "gameId"), platformId = id(p, "platformId"), accessoryId = id(p, "accessoryId");
        List<JSONObject> found = new ArrayList<>();
        for (Store.Member m : store.members) {
            boolean owner = gameId != null ? owns(store.gamesCollection, m.id, gameId, platformId)
                    : platformId != null ? owns(store.platformsCollection, m.id, platformId, null)
                    : accessoryId == null || owns(store.accessoriesCollection, m.id, accessoryId, null);
            if (owner && m.username.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(member(store, m));
            }
        }
        String filter = p.getOrDefault("filter", "pseudoa");
        String key = filter.startsWith("games") ? "numberGames" : filter.startsWith("platforms") ? "numberPlatforms"
                : filter.startsWith("pictures") ? "numberPictures" : filter.startsWith("inscription") ? "inscriptionDate"
                : "username";
        Comparator<JSONObject> order = Comparator.comparing(o -> o.opt(key) instanceof Integer
                ? String.format("%09d", o.optInt(key)) : o.optString(key).toLowerCase(Locale.ROOT));
        found.sort(filter.endsWith("d") ? order.reversed() : order);
        return Reply.json(page(found, p));
    }

    static JSONObject page(List<JSONObject> all, Map<String, String> p) throws JSONException {
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "30"));
        JSONArray elements = new JSONArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            elements.put(all.get(i));
        }
        return new JSONObject().put("total", all.size()).put("elements", elements);
    }

    /** A member's profile as another member sees it. */
    static Reply profile(Store store, Map<String, String> p) throws JSONException {
        Store.Member m = store.member(Integer.parseInt(p.getOrDefault("memberId", "-1")));
        if (m == null) {
            return Reply.text(FATAL);
        }
        JSONObject profile = new JSONObject().put("username", m.username);
        profile.put("picture", store.profiles.get(m.id).get("picture"));
        for (String key : PROFILE_KEYS) {
            profile.put(key, store.profiles.get(m.id).get(key));
        }
        return Reply.json(profile);
    }

    /** Friends of the logged-in member and the requests sent to them; a request sent, or accepted. */
    static Reply friends(Store store, Map<String, String> p) throws JSONException {
        if (p.containsKey("getAllForCollection")) {
            return Games.friends(store, p);
        }
        Store.Member me = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (me == null) {
            return Reply.text(FATAL);
        }
        if (p.containsKey("getFriendsAndRequests")) {
            JSONArray friends = new JSONArray();
            for (Store.Member friend : store.friendsOf(me.id)) {
                friends.put(member(store, friend));
            }
            JSONArray requests = new JSONArray();
            for (int[] request : store.friendRequests) {
                if (request[1] == me.id) {
                    requests.put(member(store, store.member(request[0])));
                }
            }
            return Reply.json(new JSONObject().put("friends", friends).put("requests", requests));
        }
        Store.Member other = store.member(Integer.parseInt(p.getOrDefault("friendId", "-1")));
        if (other == null || other == me) {
            return Reply.text(FATAL);
        }
        if (p.containsKey("addFriend")) {
            if (store.friendsOf(me.id).contains(other)) {
                return Reply.text("ALREADY_FRIENDS");
            }
            for (int[] request : store.friendRequests) {
                if (request[0] == me.id && request[1] == other.id) {
                    return Reply.text("ALREADY_ASKED");
                }
            }
            store.friendRequests.add(new int[]{me.id, other.id});
            return Reply.text("OK");
        }
        if (p.containsKey("acceptFriend")) {
            boolean asked = store.friendRequests.removeIf(request -> request[0] == other.id && request[1] == me.id);
            if (!asked) {
                return Reply.text(FATAL);
            }
            store.friendships.add(new int[]{other.id, me.id});
            return Reply.text("OK");
        }
        return Reply.notFound();
    }
}
