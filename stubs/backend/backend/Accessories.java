/*
 * Part of the backend stand-in (see BackendServer): the accessories catalogue (search, filters, sort, pages,
 * summary, suggestions), adding accessories to a collection or wishlist, requests about missing accessories,
 * and the accessory collections and wishlists of the members. Its seed data: each accessory's category,
 * constructor and release date.
 */
package backend;

import static backend.Params.dec;
import static backend.Params.num;
import static backend.Params.query;
import static backend.Params.text;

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
        if (p.containsKey("getElementsAndPages")) {
            List<Store.Owned> entries = ownedMatches(store, p);
            JSONArray elements = new JSONArray();
            for (Store.Owned o : page(entries, p)) {
                Store.Element a = accessory(store, o.elementId);
                elements.put(describe(store, a).put("accessory_id", a.id).put("id", o.id)
                        .put("uploaded_picture", orNull(o.uploadedPicture)).put("comment", orNull(o.comment))
                        .put("tags", orNull(o.tags)).put("acquisition_location", orNull(o.acquisitionLocation))
                        .put("acquisition_date", orNull(o.purchasingDate)).put("estimated_price", o.estimatedPrice)
                        .put("purchasing_price", o.price).put("copies", Math.max(o.copies, 1))
                        .put("element_priority_id", optionId(o.priorityId)).put("element_condition_id", optionId(o.conditionId))
                        .put("box_condition_id", optionId(o.conditionBoxId)).put("manual_condition_id", optionId(o.conditionManualId))
                        .put("element_content_id", optionId(o.contentId)).put("element_region_id", optionId(o.regionId))
                        .put("element_goal_id", optionId(o.goalId)));
            }
            return Reply.json(new JSONObject().put("total", entries.size()).put("elements", elements));
        } else if (p.containsKey("getAllFilters")) {
            List<Store.Owned> own = owned(store, num(p, "memberId"));
            Function<Store.Owned, Store.Element> acc = o -> accessory(store, o.elementId);
            return Reply.json(new JSONObject()
                    .put("constructors", filter(own, o -> Map.of(CONSTRUCTORS[constructor(acc.apply(o)) - 1], String.valueOf(constructor(acc.apply(o))))))
                    .put("categories", filter(own, o -> Map.of(CATEGORIES[category(acc.apply(o)) - 1], String.valueOf(category(acc.apply(o))))))
                    .put("dates", filter(own, o -> Map.of(releaseDate(acc.apply(o)).substring(0, 4), releaseDate(acc.apply(o)).substring(0, 4))))
                    .put("copies", filter(own, o -> Map.of(String.valueOf(Math.max(o.copies, 1)), String.valueOf(Math.max(o.copies, 1)))))
                    .put("contents", filter(own, o -> option(o.contentId))).put("regions", filter(own, o -> option(o.regionId)))
                    .put("goals", filter(own, o -> option(o.goalId))).put("conditions", filter(own, o -> option(o.conditionId)))
                    .put("conditions-box", filter(own, o -> option(o.conditionBoxId)))
                    .put("conditions-manual", filter(own, o -> option(o.conditionManualId)))
                    .put("priorities", filter(own, o -> option(o.priorityId)))
                    .put("tags", filter(own, o -> o.tags == null ? Map.of() : Map.of(o.tags, o.tags)))
                    .put("acquisition-locations", filter(own, o -> o.acquisitionLocation == null ? Map.of()
                            : Map.of(o.acquisitionLocation, o.acquisitionLocation))));
        } else if (p.containsKey("getCollectionInformation")) {
            List<Store.Owned> own = owned(store, num(p, "memberId"));
            double value = own.stream().filter(o -> o.price >= 0).mapToDouble(o -> o.price).sum();
            double estimation = own.stream().filter(o -> o.estimatedPrice >= 0).mapToDouble(o -> o.estimatedPrice).sum();
            return Reply.json(new JSONObject().put("number_elements", own.size())
                    .put("number_copies", own.stream().mapToInt(o -> Math.max(o.copies, 1)).sum())
                    .put("collection_value", own.stream().anyMatch(o -> o.price >= 0) ? value : -1)
                    .put("collection_estimation", own.stream().anyMatch(o -> o.estimatedPrice >= 0) ? estimation : -1)
                    .put("devise_code", "EUR"));
        } else if (p.containsKey("exportCollection")) {
            if (store.authenticate(p.get("memberIdRequesting"), p.get("memberPasswordRequesting")) == null) {
                return Reply.text(FATAL);
            }
            return Reply.json(new JSONArray().put("OK").put(store.baseUrl + "/exports/accessories-collection-"
                    + num(p, "memberId") + "-" + ownedMatches(store, p).size() + "." + text(p, "fileFormat")
                    + "?fields=" + text(p, "fieldsToExport")));
        } else if (p.containsKey("updateAccessory") || p.containsKey("deleteAccessory")) {
            Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
            Store.Owned entry = store.accessoriesCollection.stream().filter(o -> member != null && o.memberId == member.id
                    && o.id == num(p, "accessoryCollectionId")).findFirst().orElse(null);
            if (entry == null) {
                return Reply.text(FATAL);
            } else if (p.containsKey("deleteAccessory")) {
                store.accessoriesCollection.remove(entry);
            } else {
                fill(entry, p);
            }
            return Reply.text("OK");
        } else if (p.containsKey("uploadAccessoryPicture")) {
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

    static List<Store.Owned> owned(Store store, int memberId) {
        List<Store.Owned> own = new ArrayList<>();
        store.accessoriesCollection.stream().filter(o -> o.memberId == memberId).forEach(own::add);
        return own;
    }

    /** The member's entries that the query and the filters keep, in the order asked. */
    private static List<Store.Owned> ownedMatches(Store store, Map<String, String> p) {
        String q = query(p);
        List<Store.Owned> matches = new ArrayList<>();
        for (Store.Owned o : owned(store, num(p, "memberId"))) {
            Store.Element a = accessory(store, o.elementId);
            if (a.name.toLowerCase(Locale.ROOT).contains(q) && in(p, "constructors", constructor(a))
                    && in(p, "categories", category(a)) && in(p, "dates", Integer.parseInt(releaseDate(a).substring(0, 4)))
                    && in(p, "contents", optionId(o.contentId)) && in(p, "regions", optionId(o.regionId)) && in(p, "goals", optionId(o.goalId))
                    && in(p, "conditions", optionId(o.conditionId)) && in(p, "priorities", optionId(o.priorityId))
                    && in(p, "copies", Math.max(o.copies, 1))
                    && !("true".equals(p.get("withComment")) && o.comment == null)
                    && !("true".equals(p.get("withoutComment")) && o.comment != null)
                    && !("true".equals(p.get("withAcquisitionDate")) && o.purchasingDate == null)
                    && !("true".equals(p.get("withoutAcquisitionDate")) && o.purchasingDate != null)) {
                matches.add(o);
            }
        }
        Comparator<Store.Owned> byName = Comparator.comparing(o -> accessory(store, o.elementId).name.toLowerCase(Locale.ROOT));
        Map<String, Comparator<Store.Owned>> sorts = new HashMap<>();
        sorts.put("date_added", Comparator.comparingInt(o -> o.id));
        sorts.put("price", Comparator.comparingDouble(o -> o.price));
        sorts.put("estimated_price", Comparator.comparingDouble(o -> o.estimatedPrice));
        sorts.put("constructor", Comparator.comparing(o -> CONSTRUCTORS[constructor(accessory(store, o.elementId)) - 1]));
        sorts.put("members", Comparator.comparingInt(o -> owners(store, accessory(store, o.elementId))));
        sorts.put("date", Comparator.comparing(o -> releaseDate(accessory(store, o.elementId))));
        sorts.put("copies", Comparator.comparingInt(o -> o.copies));
        sorts.put("category", Comparator.comparing(o -> CATEGORIES[category(accessory(store, o.elementId)) - 1]));
        sorts.put("region", Comparator.comparingInt(o -> o.regionId));
        sorts.put("priority", Comparator.comparingInt(o -> o.priorityId));
        String sort = p.getOrDefault("sort", "a_z");
        Comparator<Store.Owned> order = sort.equals("z_a") ? byName.reversed() : byName;
        String key = sort.replaceAll("_(asc|desc)$", "");
        if (sorts.containsKey(key)) {
            order = sort.endsWith("_desc") ? sorts.get(key).reversed() : sorts.get(key);
        }
        matches.sort(order.thenComparing(byName));
        return matches;
    }

    /** Whether the value is among the comma-separated ids of that filter (always, when it is not set). */
    private static boolean in(Map<String, String> p, String key, int value) {
        List<Integer> ids = ids(p, key);
        return ids == null || ids.contains(value);
    }

    /** An option id as the lists send it: 1 ("not set") when none was given. */
    private static int optionId(int id) {
        return id < 1 ? 1 : id;
    }

    private static Map<String, String> option(int id) {
        return Map.of("#" + optionId(id), String.valueOf(optionId(id)));
    }

    private static Object orNull(String text) {
        return text == null ? JSONObject.NULL : text;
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
        if (p.containsKey("getElementsAndPages")) {
            List<Store.Wish> wishes = wishMatches(store, p);
            JSONArray elements = new JSONArray();
            for (Store.Wish w : page(wishes, p)) {
                Store.Element a = accessory(store, w.gameId);
                elements.put(describe(store, a).put("accessory_id", a.id).put("id", w.id)
                        .put("comment", orNull(w.comment)).put("considered_price", w.price)
                        .put("uploaded_picture", orNull(w.uploadedPicture)).put("estimated_date", orNull(w.estimatedDate))
                        .put("element_priority_id", optionId(w.priorityId)).put("element_acquisition_id", optionId(w.acquisitionId))
                        .put("element_content_id", optionId(w.contentId)).put("element_region_id", optionId(w.regionId)));
            }
            return Reply.json(new JSONObject().put("total", wishes.size()).put("elements", elements));
        } else if (p.containsKey("getAllFilters")) {
            List<Store.Wish> own = wishes(store, num(p, "memberId"));
            Function<Store.Wish, Store.Element> acc = w -> accessory(store, w.gameId);
            return Reply.json(new JSONObject()
                    .put("constructors", filter(own, w -> Map.of(CONSTRUCTORS[constructor(acc.apply(w)) - 1], String.valueOf(constructor(acc.apply(w))))))
                    .put("categories", filter(own, w -> Map.of(CATEGORIES[category(acc.apply(w)) - 1], String.valueOf(category(acc.apply(w))))))
                    .put("dates", filter(own, w -> Map.of(releaseDate(acc.apply(w)).substring(0, 4), releaseDate(acc.apply(w)).substring(0, 4))))
                    .put("contents", filter(own, w -> option(w.contentId))).put("regions", filter(own, w -> option(w.regionId)))
                    .put("acquisitions", filter(own, w -> option(w.acquisitionId)))
                    .put("priorities", filter(own, w -> option(w.priorityId))));
        } else if (p.containsKey("getCollectionInformation")) {
            List<Store.Wish> own = wishes(store, num(p, "memberId"));
            return Reply.json(new JSONObject().put("number_elements", own.size())
                    .put("collection_value", own.stream().anyMatch(w -> w.price >= 0)
                            ? own.stream().filter(w -> w.price >= 0).mapToDouble(w -> w.price).sum() : "null")
                    .put("devise_code", "EUR"));
        } else if (p.containsKey("exportCollection")) {
            if (store.authenticate(p.get("memberIdRequesting"), p.get("memberPasswordRequesting")) == null) {
                return Reply.text(FATAL);
            }
            return Reply.json(new JSONArray().put("OK").put(store.baseUrl + "/exports/accessories-wishlist-"
                    + num(p, "memberId") + "-" + wishMatches(store, p).size() + "." + text(p, "fileFormat")
                    + "?fields=" + text(p, "fieldsToExport")));
        } else if (p.containsKey("autoCompletion")) {
            JSONArray names = new JSONArray();
            wishes(store, num(p, "memberId")).stream().map(w -> accessory(store, w.gameId).name)
                    .filter(n -> n.toLowerCase(Locale.ROOT).contains(query(p))).sorted()
                    .forEach(n -> names.put(new JSONObject(Map.of("elementName", n))));
            return Reply.json(names);
        } else if (p.containsKey("updateAccessory") || p.containsKey("deleteAccessory") || p.containsKey("moveAccessoryToCollection")) {
            Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
            Store.Wish wish = store.accessoriesWishlist.stream().filter(w -> member != null && w.memberId == member.id
                    && w.id == num(p, "accessoryWishlistId")).findFirst().orElse(null);
            if (wish == null) {
                return Reply.text(FATAL);
            } else if (p.containsKey("updateAccessory")) {
                fill(wish, p);
                return Reply.text("OK");
            }
            store.accessoriesWishlist.remove(wish);
            if (p.containsKey("deleteAccessory")) {
                return Reply.text("OK");
            }
            Store.Owned o = new Store.Owned(store.nextId(), member.id, wish.gameId, 0);
            o.copies = 1;
            o.price = dec(p, "price");
            o.contentId = num(p, "contentId");
            o.regionId = num(p, "regionId");
            o.comment = text(p, "comment");
            store.accessoriesCollection.add(o);
            long entries = store.accessoriesCollection.stream().filter(e -> e.memberId == member.id).count();
            return Reply.json(new JSONArray().put(entries % 10 == 0 ? "TROPHEE" : "OK").put(o.id));
        } else if (p.containsKey("addAccessoryWishlist")) {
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

    static List<Store.Wish> wishes(Store store, int memberId) {
        List<Store.Wish> own = new ArrayList<>();
        store.accessoriesWishlist.stream().filter(w -> w.memberId == memberId).forEach(own::add);
        return own;
    }

    /** The member's wishes that the query and the filters keep, in the order asked. */
    private static List<Store.Wish> wishMatches(Store store, Map<String, String> p) {
        String q = query(p);
        List<Store.Wish> matches = new ArrayList<>();
        for (Store.Wish w : wishes(store, num(p, "memberId"))) {
            Store.Element a = accessory(store, w.gameId);
            if (a.name.toLowerCase(Locale.ROOT).contains(q) && in(p, "constructors", constructor(a))
                    && in(p, "categories", category(a)) && in(p, "dates", Integer.parseInt(releaseDate(a).substring(0, 4)))
                    && in(p, "contents", optionId(w.contentId)) && in(p, "regions", optionId(w.regionId))
                    && in(p, "acquisitions", optionId(w.acquisitionId)) && in(p, "priorities", optionId(w.priorityId))
                    && !("true".equals(p.get("withComment")) && w.comment == null)
                    && !("true".equals(p.get("withoutComment")) && w.comment != null)
                    && !("true".equals(p.get("withEstimatedDate")) && w.estimatedDate == null)
                    && !("true".equals(p.get("withoutEstimatedDate")) && w.estimatedDate != null)) {
                matches.add(w);
            }
        }
        Comparator<Store.Wish> byName = Comparator.comparing(w -> accessory(store, w.gameId).name.toLowerCase(Locale.ROOT));
        Map<String, Comparator<Store.Wish>> sorts = new HashMap<>();
        sorts.put("date_added", Comparator.comparingInt(w -> w.id));
        sorts.put("price", Comparator.comparingDouble(w -> w.price));
        sorts.put("date", Comparator.comparing(w -> releaseDate(accessory(store, w.gameId))));
        sorts.put("members", Comparator.comparingInt(w -> owners(store, accessory(store, w.gameId))));
        sorts.put("category", Comparator.comparing(w -> CATEGORIES[category(accessory(store, w.gameId)) - 1]));
        sorts.put("priority", Comparator.comparingInt(w -> w.priorityId));
        sorts.put("region", Comparator.comparingInt(w -> w.regionId));
        String sort = p.getOrDefault("sort", "a_z");
        Comparator<Store.Wish> order = sort.equals("z_a") ? byName.reversed() : byName;
        String key = sort.replaceAll("_(asc|desc)$", "");
        if (sorts.containsKey(key)) {
            order = sort.endsWith("_desc") ? sorts.get(key).reversed() : sorts.get(key);
        }
        matches.sort(order.thenComparing(byName));
        return matches;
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
