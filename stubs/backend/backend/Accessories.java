/*
 * Part of the backend stand-in (see BackendServer): the accessories catalogue (search, filters, sort, pages,
 * summary, suggestions), adding accessories to a collection or wishlist, requests about missing accessories,
 * and the accessory collections and wishlists of the members. Its seed data: each accessory's category,
 * constructor and release date.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

final class Accessories {
    private static final String FATAL = "FATAL_ERROR";
    /** Category names by id (1 "Not set"), as the app's list names them. */
    static final String[] CATEGORIES = {"Not set", "Controller", "Memory card", "Cable", "Light gun", "Steering wheel",
            "Headset", "Dance mat", "Arcade stick"};
    static final String[] CONSTRUCTORS = {"Nova Corp", "Vertex Industries", "Orbit Games", "Arcadia"};
    /** By accessory id - 1: category id, constructor id (1-based), release date. */
    private static final Object[][] SEED = {
            {2, 1, "1994-03-12"}, {3, 1, "1995-06-01"}, {6, 2, "2001-11-20"}, {5, 2, "1998-09-05"},
            {9, 3, "2003-02-14"}, {4, 1, "1996-04-21"}, {8, 4, "2000-07-30"}, {7, 2, "2005-10-10"}};

    private Accessories() {
    }

    static int category(Store.Element a) {
        return (int) SEED[(a.id - 1) % SEED.length][0];
    }

    static int constructor(Store.Element a) {
        return (int) SEED[(a.id - 1) % SEED.length][1];
    }

    static String releaseDate(Store.Element a) {
        return (String) SEED[(a.id - 1) % SEED.length][2];
    }

    static Store.Element accessory(Store store, int id) {
        return store.accessories.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    static Reply catalogue(Store store, Map<String, String> p) throws JSONException {
        if (p.containsKey("getElementsAndPages")) {
            return Reply.json(elementsAndPages(store, p));
        } else if (p.containsKey("getAllFilters")) {
            return Reply.json(new JSONObject()
                    .put("constructors", filter(store.accessories, a -> Map.of(CONSTRUCTORS[constructor(a) - 1], String.valueOf(constructor(a)))))
                    .put("categories", filter(store.accessories, a -> Map.of(CATEGORIES[category(a) - 1], String.valueOf(category(a)))))
                    .put("dates", filter(store.accessories, a -> Map.of(releaseDate(a).substring(0, 4), releaseDate(a).substring(0, 4)))));
        } else if (p.containsKey("autoCompletion")) {
            String q = query(p);
            JSONArray names = new JSONArray();
            store.accessories.stream().map(a -> a.name).filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).sorted()
                    .limit(10).forEach(n -> names.put(new JSONObject(Map.of("elementName", n))));
            return Reply.json(names);
        } else if (p.containsKey("getCollectionInformation")) {
            return Reply.json(new JSONObject().put("members_games", store.accessoriesCollection.size())
                    .put("number_elements", store.accessories.size())
                    .put("collections", store.accessoriesCollection.stream().mapToInt(o -> o.memberId).distinct().count()));
        } else if (p.containsKey("accessoryNotInBdd")) {
            if (store.authenticate(p.get("memberId"), p.get("memberPass")) == null || text(p, "accessoryName") == null) {
                return Reply.text(FATAL);
            }
            Map<String, String> request = new LinkedHashMap<>(p);
            request.remove("memberPass");
            store.missingAccessoryRequests.add(request);
            return Reply.text("OK");
        }
        return Reply.notFound();
    }

    private static JSONObject elementsAndPages(Store store, Map<String, String> p) throws JSONException {
        String q = query(p);
        List<Integer> years = ids(p, "dates");
        List<Integer> categories = ids(p, "categories");
        List<Integer> constructors = ids(p, "constructors");
        List<Store.Element> matches = new ArrayList<>();
        for (Store.Element a : store.accessories) {
            if (a.name.toLowerCase(Locale.ROOT).contains(q)
                    && (years == null || years.contains(Integer.parseInt(releaseDate(a).substring(0, 4))))
                    && (categories == null || categories.contains(category(a)))
                    && (constructors == null || constructors.contains(constructor(a)))) {
                matches.add(a);
            }
        }
        Comparator<Store.Element> byName = Comparator.comparing(a -> a.name.toLowerCase(Locale.ROOT));
        Comparator<Store.Element> byDate = Comparator.comparing(Accessories::releaseDate);
        Comparator<Store.Element> byOwners = Comparator.comparingInt(a -> owners(store, a));
        Comparator<Store.Element> byCategory = Comparator.comparing(a -> CATEGORIES[category(a) - 1]);
        Map<String, Comparator<Store.Element>> sorts = Map.of("a_z", byName, "z_a", byName.reversed(),
                "date_asc", byDate, "date_desc", byDate.reversed(), "members_asc", byOwners,
                "members_desc", byOwners.reversed(), "category_asc", byCategory, "category_desc", byCategory.reversed());
        matches.sort(sorts.getOrDefault(p.get("sort"), byName).thenComparing(byName));
        int memberId = num(p, "memberId");
        JSONArray elements = new JSONArray();
        for (Store.Element a : page(matches, p)) {
            JSONObject element = describe(store, a).put("id", a.id);
            if (memberId != -1) {
                element.put("inCollection", store.accessoriesCollection.stream()
                                .anyMatch(o -> o.memberId == memberId && o.elementId == a.id) ? 1 : 0)
                        .put("inWishlist", store.accessoriesWishlist.stream()
                                .anyMatch(w -> w.memberId == memberId && w.gameId == a.id) ? 1 : 0);
            }
            elements.put(element);
        }
        return new JSONObject().put("total", matches.size()).put("elements", elements);
    }

    /** The fields every list of accessories gives, the catalogue's and the members' lists alike. */
    static JSONObject describe(Store store, Store.Element a) throws JSONException {
        return new JSONObject().put("name", a.name).put("picture", a.picture).put("release_date", releaseDate(a))
                .put("accessory_category_id", category(a)).put("constructor_id", constructor(a))
                .put("constructor_name", CONSTRUCTORS[constructor(a) - 1]).put("numberOwners", owners(store, a));
    }

    static Reply collection(Store store, Map<String, String> p, Multipart.FilePart picture) throws JSONException {
        if (p.containsKey("uploadAccessoryPicture")) {
            return Games.uploadPicture(store, p, picture);
        } else if (p.containsKey("addAccessory")) {
            Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
            Store.Element accessory = accessory(store, num(p, "accessoryId"));
            if (member == null || accessory == null) {
                return Reply.text(FATAL);
            }
            Store.Owned o = new Store.Owned(store.nextId(), member.id, accessory.id, 0);
            fill(o, p);
            store.accessoriesCollection.add(o);
            long entries = store.accessoriesCollection.stream().filter(e -> e.memberId == member.id).count();
            return Reply.json(new JSONArray().put(entries % 10 == 0 ? "TROPHEE" : "OK").put(o.id));
        }
        return Reply.notFound();
    }

    /** Stores what an add or an update of a collection entry sends. */
    static void fill(Store.Owned o, Map<String, String> p) {
        o.copies = num(p, "copies");
        o.contentId = num(p, "contentId");
        o.regionId = num(p, "regionId");
        o.conditionId = num(p, "conditionId");
        o.conditionBoxId = num(p, "conditionBoxId");
        o.conditionManualId = num(p, "conditionManualId");
        o.goalId = num(p, "goalId");
        o.priorityId = num(p, "priorityId");
        o.price = dec(p, "price");
        o.estimatedPrice = dec(p, "estimatedPrice");
        o.purchasingDate = text(p, "acquisitionDate");
        o.acquisitionLocation = text(p, "acquisitionLocation");
        o.uploadedPicture = text(p, "uploadedPicture");
        o.comment = text(p, "comment");
        o.tags = text(p, "tags");
    }

    static Reply wishlist(Store store, Map<String, String> p) throws JSONException {
        if (p.containsKey("addAccessoryWishlist")) {
            Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
            Store.Element accessory = accessory(store, num(p, "accessoryId"));
            if (member == null || accessory == null) {
                return Reply.text(FATAL);
            }
            Store.Wish w = new Store.Wish(store.nextId(), member.id, accessory.id, -1);
            fill(w, p);
            store.accessoriesWishlist.add(w);
            return Reply.json(new JSONArray().put("OK").put(w.id));
        }
        return Reply.notFound();
    }

    /** Stores what an add or an update of a wishlist entry sends. */
    static void fill(Store.Wish w, Map<String, String> p) {
        w.contentId = num(p, "contentId");
        w.priorityId = num(p, "priorityId");
        w.regionId = num(p, "regionId");
        w.acquisitionId = num(p, "acquisitionId");
        w.price = dec(p, "price");
        w.estimatedDate = text(p, "estimatedDate");
        w.uploadedPicture = text(p, "uploadedPicture");
        w.comment = text(p, "comment");
    }

    static int owners(Store store, Store.Element a) {
        return (int) store.accessoriesCollection.stream().filter(o -> o.elementId == a.id).mapToInt(o -> o.memberId)
                .distinct().count();
    }

    /** The page of the list that offset and limit ask for. */
    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int offset = Math.min(Math.max(0, num(p, "offset")), all.size());
        int limit = num(p, "limit");
        return all.subList(offset, limit < 0 ? all.size() : Math.min(all.size(), offset + limit));
    }

    /** One item per label the elements give (label -> id), with the number of elements giving it, sorted by label. */
    static <T> JSONArray filter(List<T> elements, Function<T, Map<String, String>> labels) throws JSONException {
        Map<String, String> ids = new TreeMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (T e : elements) {
            for (Map.Entry<String, String> label : labels.apply(e).entrySet()) {
                ids.put(label.getKey(), label.getValue());
                counts.merge(label.getKey(), 1, Integer::sum);
            }
        }
        JSONArray items = new JSONArray();
        for (Map.Entry<String, String> label : ids.entrySet()) {
            items.put(new JSONObject().put("elementLabel", label.getKey()).put("numberElement", counts.get(label.getKey()))
                    .put("elementId", label.getValue()));
        }
        return items;
    }

    /** The query, lower-cased; "" when none. */
    static String query(Map<String, String> p) {
        String q = text(p, "query");
        return q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
    }

    /** The parameter, null when missing or "null". */
    static String text(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || value.equals("null") ? null : value;
    }

    /** The number, -1 when missing, "null" or not a number. */
    static double dec(Map<String, String> p, String key) {
        try {
            String value = text(p, key);
            return value == null ? -1 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static int num(Map<String, String> p, String key) {
        return (int) dec(p, key);
    }

    /** The comma-separated ids, null (no filter) when missing, empty or "null". */
    static List<Integer> ids(Map<String, String> p, String key) {
        String value = text(p, key);
        if (value == null || value.isBlank()) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : value.split(",")) {
            if (!id.isBlank()) {
                ids.add((int) Double.parseDouble(id.trim()));
            }
        }
        return ids;
    }
}
