/*
 * Part of the backend stand-in (see BackendServer): the games and accessories members put on sale, derived
 * from the seed collections (every third game entry; every second accessory entry and all of chloe's). A seller is listed in
 * the offers string ("id,name,price,currency,...") only when the profile shows it on sale.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class OnSale {
    private OnSale() {
    }

    /** Everyone shows their offers but chloe. */
    static void seed(Store store) {
        for (Map.Entry<Integer, Map<String, String>> profile : store.profiles.entrySet()) {
            profile.getValue().put("on_sale_visible", profile.getKey() == 4 ? "0" : "1");
        }
    }

    /** Entries on sale, grouped by element (and platform for games): key -> entries. */
    private static Map<String, List<Store.Owned>> offers(List<Store.Owned> collection, int every, boolean byPlatform, int alsoOf) {
        Map<String, List<Store.Owned>> grouped = new LinkedHashMap<>();
        for (Store.Owned o : collection) {
            if (o.id % every == 0 || o.memberId == alsoOf) {
                grouped.computeIfAbsent(o.elementId + (byPlatform ? "/" + o.platformId : ""), k -> new ArrayList<>()).add(o);
            }
        }
        return grouped;
    }

    private static String sellers(Store store, List<Store.Owned> entries) {
        StringBuilder text = new StringBuilder();
        for (Store.Owned o : entries) {
            Store.Member m = store.member(o.memberId);
            if (m != null && "1".equals(store.profiles.get(m.id).get("on_sale_visible"))) {
                text.append(text.length() == 0 ? "" : ",").append(m.id).append(',').append(m.username).append(',')
                        .append(5 + o.id % 20).append(",€");
            }
        }
        return text.toString();
    }

    private static Set<Integer> members(Store store, Map<String, List<Store.Owned>> offers) {
        Set<Integer> members = new LinkedHashSet<>();
        offers.values().forEach(entries -> entries.forEach(o -> members.add(o.memberId)));
        return members;
    }

    static Reply games(Store store, Map<String, String> p) throws JSONException {
        Map<String, List<Store.Owned>> offers = offers(store.gamesCollection, 3, true, -1);
        List<JSONObject> all = new ArrayList<>();
        for (List<Store.Owned> entries : offers.values()) {
            if (sellers(store, entries).isEmpty()) {
                continue;
            }
            Store.Game g = store.game(entries.get(0).elementId);
            Store.Element platform = store.platform(entries.get(0).platformId);
            all.add(new JSONObject().put("id", g.id).put("name", g.name).put("release_date", g.releaseDate)
                    .put("platform_id", platform.id).put("platform_name", platform.name).put("members", sellers(store, entries))
                    .put("alternative_title", orNull(g.alternativeTitle)).put("european_title", orNull(g.europeanTitle))
                    .put("japanese_title", orNull(g.japaneseTitle)).put("french_title", orNull(g.frenchTitle))
                    .put("numberOwners", entries.size()).put("default_cover", g.picture).put("default_cover_big", g.pictureBig)
                    .put("game_type_name", store.gameTypes.get(g.typeId)));
        }
        return route(store, p, all, "platforms", "platform_id", "platform_name", members(store, offers).size());
    }

    static Reply accessories(Store store, Map<String, String> p) throws JSONException {
        Map<String, List<Store.Owned>> offers = offers(store.accessoriesCollection, 2, false, 4);
        List<JSONObject> all = new ArrayList<>();
        for (List<Store.Owned> entries : offers.values()) {
            Store.Element a = Accessories.accessory(store, entries.get(0).elementId);
            all.add(Accessories.describe(store, a).put("accessory_id", a.id).put("members", sellers(store, entries)));
        }
        return route(store, p, all, "constructors", "constructor_id", "constructor_name", members(store, offers).size());
    }

    /** The list (query, filter, pages), its filter, suggestions and counts. */
    static Reply route(Store store, Map<String, String> p, List<JSONObject> all, String filter, String idKey,
                       String labelKey, int members) throws JSONException {
        if (p.containsKey("getAllFilters")) {
            return Reply.json(new JSONObject().put(filter, Accessories.filter(all,
                    o -> Map.of(o.optString(labelKey), String.valueOf(o.optInt(idKey))))));
        }
        if (p.containsKey("getCollectionInformation")) {
            return Reply.json(new JSONObject().put("number_members", members).put("number_elements", all.size()));
        }
        String query = Params.query(p);
        List<Integer> ids = Accessories.ids(p, filter);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : all) {
            if (o.getString("name").toLowerCase(Locale.ROOT).contains(query) && (ids == null || ids.contains(o.getInt(idKey)))) {
                found.add(o);
            }
        }
        if (p.containsKey("autoCompletion")) {
            JSONArray names = new JSONArray();
            for (String name : found.stream().map(o -> o.optString("name")).distinct().toArray(String[]::new)) {
                names.put(new JSONObject().put("elementName", name));
            }
            return Reply.json(names);
        }
        found.sort((a, b) -> a.optString("name").compareToIgnoreCase(b.optString("name")));
        return Reply.json(Members.page(found, p));
    }

    /** The platforms with their owners ("id,username,..."), listed by name like the other lists. */
    static Reply searchedPlatforms(Store store, Map<String, String> p) throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        Set<Integer> members = new LinkedHashSet<>();
        for (Store.Element platform : store.platforms) {
            StringBuilder owners = new StringBuilder();
            for (Store.Owned o : store.platformsCollection) {
                Store.Member m = store.member(o.memberId);
                if (o.elementId == platform.id && m != null) {
                    owners.append(owners.length() == 0 ? "" : ",").append(m.id).append(',').append(m.username);
                    members.add(m.id);
                }
            }
            int constructor = 1 + (platform.id - 1) / 3;
            all.add(new JSONObject().put("platform_collection_id", platform.id).put("name", platform.name)
                    .put("picture", platform.picture).put("release_date", (1985 + platform.id * 2) + "-09-01")
                    .put("numberOwners", owners.length() == 0 ? 0 : owners.toString().split(",").length / 2)
                    .put("constructor_id", constructor).put("constructor_name", Accessories.CONSTRUCTORS[(constructor - 1) % Accessories.CONSTRUCTORS.length])
                    .put("members", owners.toString()));
        }
        return route(store, p, all, "constructors", "constructor_id", "constructor_name", members.size());
    }

    private static String orNull(String title) {
        return title == null ? "null" : title;
    }
}
