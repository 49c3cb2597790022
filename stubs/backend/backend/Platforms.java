/*
 * Part of the backend stand-in (see BackendServer): the platform catalogue (search, filters, sorts, pages,
 * information, requests for missing platforms) and the members' platform collections and wishlists (list, filters,
 * information, add, edit, delete, move, export).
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

final class Platforms {
    private static final String FATAL = "FATAL_ERROR";
    /** Constructor of each seed platform (by id - 1): id, name. */
    private static final String[] CONSTRUCTORS = {"1,Novatek", "1,Novatek", "1,Novatek", "2,Vertex Corp", "2,Vertex Corp",
            "2,Vertex Corp", "3,Orbital", "3,Orbital", "4,Arcadia", "5,Various"};
    private static final String[] RELEASES = {"1990-11-21", "1996-06-23", "1998-10-21", "1994-12-03", "2000-03-04",
            "2004-12-12", "2001-09-14", "2005-08-01", "1982-08-01", "1981-08-12"};
    /** The app's option lists, by id - 1. */
    private static final String[] CONTENTS = {"Not set", "Game only", "Game, box and manual", "Game and box",
            "Game and manual", "With extras", "Sealed", "Other", "Box only", "Manual only", "Box and manual", "Digital"};
    private static final String[] CONDITIONS = {"Not set", "Mint", "Near mint", "Very good", "Good", "Fair", "Poor",
            "Damaged", "Incomplete", "Not applicable"};
    private static final String[] REGIONS = {"Not set", "Europe", "North America", "Japan", "Asia", "Australia", "Region free"};
    private static final String[] GOALS = {"Not set", "Keep", "Sell", "Trade", "Give away"};
    private static final String[] PRIORITIES = {"Not set", "Low", "Medium", "High", "Must have"};
    private static final String[] ACQUISITIONS = {"Not set", "New", "Used", "Gift", "Trade"};

    private Platforms() {
    }

    /** Gives a seed collection entry plausible details. */
    static Store.Owned seeded(Store.Owned o) {
        o.contentId = 1 + (o.id % 3);
        o.regionId = 2 + (o.id % 3);
        o.goalId = 2;
        o.conditionId = o.conditionBoxId = o.conditionManualId = 3 + (o.id % 2);
        o.priorityId = 2;
        o.copies = 1 + (o.id % 2);
        o.price = 50 + o.id;
        o.purchasingDate = "2020-0" + (1 + o.id % 9) + "-15";
        return o;
    }

    // ---- the catalogue: /platforms/

    static Reply catalogue(Store store, Map<String, String> p) throws JSONException {
        int memberId = num(p, "memberId");
        if (p.containsKey("getElementsAndPages")) {
            String q = query(p);
            List<Integer> constructors = ids(p, "constructors");
            List<Integer> years = ids(p, "dates");
            List<Store.Element> matches = new ArrayList<>();
            for (Store.Element e : store.platforms) {
                if ((q.isEmpty() || e.name.toLowerCase(Locale.ROOT).contains(q))
                        && (constructors == null || constructors.contains(constructorId(e)))
                        && (years == null || years.contains(Integer.parseInt(year(e))))) {
                    matches.add(e);
                }
            }
            Comparator<Store.Element> byName = Comparator.comparing(e -> e.name.toLowerCase(Locale.ROOT));
            Comparator<Store.Element> byDate = Comparator.comparing(Platforms::release);
            Comparator<Store.Element> byOwners = Comparator.comparingInt(e -> owners(store, e.id));
            Map<String, Comparator<Store.Element>> sorts = Map.of("a_z", byName, "z_a", byName.reversed(),
                    "date_asc", byDate, "date_desc", byDate.reversed(), "members_asc", byOwners,
                    "members_desc", byOwners.reversed());
            matches.sort(sorts.getOrDefault(p.get("sort"), byName).thenComparing(byName));
            JSONArray elements = new JSONArray();
            for (Store.Element e : page(matches, p)) {
                JSONObject element = describe(store, e).put("id", e.id);
                if (memberId != -1) {
                    element.put("inCollection", store.platformsCollection.stream()
                                    .anyMatch(o -> o.memberId == memberId && o.elementId == e.id) ? 1 : 0)
                            .put("inWishlist", store.platformsWishlist.stream()
                                    .anyMatch(w -> w.memberId == memberId && w.gameId == e.id) ? 1 : 0);
                }
                elements.put(element);
            }
            return Reply.json(new JSONObject().put("total", matches.size()).put("elements", elements));
        } else if (p.containsKey("autoCompletion")) {
            String q = query(p);
            JSONArray names = new JSONArray();
            store.platforms.stream().map(e -> e.name).filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).sorted()
                    .forEach(n -> names.put(Map.of("elementName", n)));
            return Reply.json(names);
        } else if (p.containsKey("getAllFilters")) {
            return Reply.json(new JSONObject()
                    .put("constructors", filter(store.platforms, e -> Map.of(constructorName(e), String.valueOf(constructorId(e)))))
                    .put("dates", filter(store.platforms, e -> Map.of(year(e), year(e)))));
        } else if (p.containsKey("getCollectionInformation")) {
            return Reply.json(new JSONObject().put("number_elements", store.platforms.size())
                    .put("members_games", store.platformsCollection.size())
                    .put("collections", store.platformsCollection.stream().mapToInt(o -> o.memberId).distinct().count()));
        } else if (p.containsKey("platformNotInBdd")) {
            Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
            String name = text(p, "platformName");
            if (member == null || name == null || name.isBlank()) {
                return Reply.text(FATAL);
            }
            Map<String, String> request = new LinkedHashMap<>(p);
            request.remove("memberPass");
            store.platformRequests.add(request);
            return Reply.text("OK");
        }
        return Reply.notFound();
    }

    // ---- collections: /platforms-collection/

    static Reply collection(Store store, Map<String, String> p, Multipart.FilePart picture) throws JSONException {
        if (p.containsKey("uploadPlatformPicture")) {
            return Games.uploadPicture(store, p, picture);
        }
        int memberId = num(p, "memberId");
        if (p.containsKey("getElementsAndPages")) {
            List<Store.Owned> entries = filtered(store, p);
            JSONArray elements = new JSONArray();
            for (Store.Owned o : page(entries, p)) {
                elements.put(entry(store, o));
            }
            return Reply.json(new JSONObject().put("total", entries.size()).put("elements", elements));
        } else if (p.containsKey("autoCompletion")) {
            String q = query(p);
            JSONArray names = new JSONArray();
            owned(store, memberId).stream().map(o -> store.platform(o.elementId).name).distinct()
                    .filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).sorted().forEach(n -> names.put(Map.of("elementName", n)));
            return Reply.json(names);
        } else if (p.containsKey("getAllFilters")) {
            List<Store.Owned> all = owned(store, memberId);
            return Reply.json(new JSONObject()
                    .put("contents", filter(all, o -> option(CONTENTS, o.contentId)))
                    .put("regions", filter(all, o -> option(REGIONS, o.regionId)))
                    .put("goals", filter(all, o -> option(GOALS, o.goalId)))
                    .put("conditions", filter(all, o -> option(CONDITIONS, o.conditionId)))
                    .put("conditions-box", filter(all, o -> option(CONDITIONS, o.conditionBoxId)))
                    .put("conditions-manual", filter(all, o -> option(CONDITIONS, o.conditionManualId)))
                    .put("priorities", filter(all, o -> option(PRIORITIES, o.priorityId)))
                    .put("constructors", filter(all, o -> Map.of(constructorName(store.platform(o.elementId)),
                            String.valueOf(constructorId(store.platform(o.elementId))))))
                    .put("dates", filter(all, o -> Map.of(year(store.platform(o.elementId)), year(store.platform(o.elementId)))))
                    .put("copies", filter(all, o -> Map.of(String.valueOf(o.copies), String.valueOf(o.copies))))
                    .put("tags", filter(all, o -> labels(o.tags)))
                    .put("acquisition-locations", filter(all, o -> labels(o.acquisitionLocation))));
        } else if (p.containsKey("getCollectionInformation")) {
            List<Store.Owned> all = owned(store, memberId);
            return Reply.json(new JSONObject().put("number_elements", all.size())
                    .put("number_copies", all.stream().mapToInt(o -> Math.max(1, o.copies)).sum())
                    .put("collection_value", all.stream().filter(o -> o.price >= 0).mapToDouble(o -> o.price).sum())
                    .put("collection_estimation", all.stream().filter(o -> o.estimatedPrice >= 0).mapToDouble(o -> o.estimatedPrice).sum())
                    .put("devise_code", "EUR"));
        } else if (p.containsKey("exportCollection")) {
            return export(store, filtered(store, p), p);
        }
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (member == null) {
            return Reply.text(FATAL);
        }
        if (p.containsKey("addPlatform")) {
            Store.Element platform = store.platform(num(p, "platformId"));
            if (platform == null) {
                return Reply.text(FATAL);
            }
            Store.Owned o = new Store.Owned(store.nextId(), member.id, platform.id, 0);
            details(o, p);
            store.platformsCollection.add(o);
            return Reply.json(new JSONArray().put(owned(store, member.id).size() % 10 == 0 ? "TROPHEE" : "OK").put(o.id));
        }
        Store.Owned o = store.platformsCollection.stream()
                .filter(e -> e.id == num(p, "platformCollectionId") && e.memberId == member.id).findFirst().orElse(null);
        if (o == null) {
            return Reply.text(FATAL);
        } else if (p.containsKey("updatePlatform")) {
            details(o, p);
            return Reply.text("OK");
        } else if (p.containsKey("deletePlatform")) {
            store.platformsCollection.remove(o);
            return Reply.text("OK");
        }
        return Reply.notFound();
    }

    /** An entry's details as the add and update requests send them. */
    private static void details(Store.Owned o, Map<String, String> p) {
        o.contentId = num(p, "contentId");
        o.regionId = num(p, "regionId");
        o.goalId = num(p, "goalId");
        o.conditionId = num(p, "conditionId");
        o.conditionBoxId = num(p, "conditionBoxId");
        o.conditionManualId = num(p, "conditionManualId");
        o.priorityId = num(p, "priorityId");
        o.copies = num(p, "copies");
        o.price = dec(p, "price");
        o.estimatedPrice = dec(p, "estimatedPrice");
        o.purchasingDate = text(p, "purchasingDate");
        o.acquisitionLocation = text(p, "acquisitionLocation");
        o.uploadedPicture = text(p, "uploadedPicture");
        o.comment = text(p, "comment");
        o.tags = text(p, "tags");
    }

    private static List<Store.Owned> filtered(Store store, Map<String, String> p) {
        String q = query(p);
        List<Store.Owned> entries = new ArrayList<>();
        for (Store.Owned o : owned(store, num(p, "memberId"))) {
            Store.Element e = store.platform(o.elementId);
            if ((q.isEmpty() || e.name.toLowerCase(Locale.ROOT).contains(q))
                    && in(p, "contents", o.contentId) && in(p, "regions", o.regionId) && in(p, "goals", o.goalId)
                    && in(p, "conditions", o.conditionId) && in(p, "conditions-box", o.conditionBoxId)
                    && in(p, "conditions-manual", o.conditionManualId) && in(p, "priorities", o.priorityId)
                    && in(p, "copies", o.copies) && in(p, "constructors", constructorId(e))
                    && in(p, "dates", Integer.parseInt(year(e)))
                    && (text(p, "tags") == null || labels(o.tags).keySet().stream().anyMatch(t -> List.of(text(p, "tags").split(",")).contains(t)))
                    && (text(p, "acquisition-locations") == null || List.of(text(p, "acquisition-locations").split(",")).contains(o.acquisitionLocation))
                    && !("true".equals(p.get("withComment")) && o.comment == null)
                    && !("true".equals(p.get("withoutComment")) && o.comment != null)
                    && !("true".equals(p.get("withAcquisitionDate")) && o.purchasingDate == null)
                    && !("true".equals(p.get("withoutAcquisitionDate")) && o.purchasingDate != null)) {
                entries.add(o);
            }
        }
        Comparator<Store.Owned> byName = Comparator.comparing(o -> store.platform(o.elementId).name.toLowerCase(Locale.ROOT));
        Map<String, Comparator<Store.Owned>> sorts = new HashMap<>();
        sorts.put("date_added", Comparator.comparingInt(o -> o.id));
        sorts.put("a_z", byName);
        sorts.put("price", Comparator.comparingDouble(o -> o.price));
        sorts.put("estimated_price", Comparator.comparingDouble(o -> o.estimatedPrice));
        sorts.put("constructor", Comparator.comparing(o -> constructorName(store.platform(o.elementId))));
        sorts.put("members", Comparator.comparingInt(o -> owners(store, o.elementId)));
        sorts.put("date", Comparator.comparing(o -> release(store.platform(o.elementId))));
        sorts.put("purchasing_date", Comparator.comparing(o -> String.valueOf(o.purchasingDate)));
        sorts.put("region", Comparator.comparingInt(o -> o.regionId));
        sorts.put("content", Comparator.comparingInt(o -> o.contentId));
        sorts.put("goal", Comparator.comparingInt(o -> o.goalId));
        sorts.put("copies", Comparator.comparingInt(o -> o.copies));
        sorts.put("condition", Comparator.comparingInt(o -> o.conditionId));
        sorts.put("priority", Comparator.comparingInt(o -> o.priorityId));
        String sort = String.valueOf(p.get("sort"));
        boolean descending = sort.endsWith("_desc") || sort.equals("z_a");
        Comparator<Store.Owned> order = sorts.getOrDefault(sort.equals("z_a") ? "a_z" : sort.replaceAll("_(asc|desc)$", ""),
                sorts.get("date_added"));
        entries.sort((descending ? order.reversed() : order).thenComparing(byName));
        return entries;
    }

    private static JSONObject entry(Store store, Store.Owned o) throws JSONException {
        return describe(store, store.platform(o.elementId)).put("platform_collection_id", o.elementId).put("id", o.id)
                .put("element_priority_id", o.priorityId).put("uploaded_picture", orNull(o.uploadedPicture))
                .put("comment", orNull(o.comment)).put("tags", orNull(o.tags))
                .put("acquisition_location", orNull(o.acquisitionLocation)).put("estimated_price", o.estimatedPrice)
                .put("acquisition_date", orNull(o.purchasingDate)).put("element_condition_id", o.conditionId)
                .put("box_condition_id", o.conditionBoxId).put("manual_condition_id", o.conditionManualId)
                .put("element_content_id", o.contentId).put("element_region_id", o.regionId)
                .put("element_goal_id", o.goalId).put("purchasing_price", o.price).put("copies", o.copies);
    }

    /** Writes the chosen fields of the entries as a CSV file and answers ["OK", its URL]. */
    private static Reply export(Store store, List<Store.Owned> entries, Map<String, String> p) throws JSONException {
        if (store.authenticate(p.get("memberIdRequesting"), p.get("memberPasswordRequesting")) == null) {
            return Reply.text(FATAL);
        }
        String[] fields = String.valueOf(text(p, "fieldsToExport")).split(",");
        StringBuilder csv = new StringBuilder(String.join(";", fields)).append('\n');
        for (Store.Owned o : entries) {
            JSONObject entry = entry(store, o);
            List<String> row = new ArrayList<>();
            for (String field : fields) {
                row.add(switch (field) {
                    case "name" -> entry.getString("name");
                    case "date" -> entry.getString("release_date");
                    case "constructor" -> entry.getString("constructor_name");
                    case "content" -> CONTENTS[Math.max(0, o.contentId - 1)];
                    case "region" -> REGIONS[Math.max(0, o.regionId - 1)];
                    case "copies" -> String.valueOf(o.copies);
                    case "purchasing_price" -> String.valueOf(o.price);
                    case "comment" -> String.valueOf(o.comment);
                    default -> entry.optString(field, "");
                });
            }
            csv.append(String.join(";", row)).append('\n');
        }
        String name = "export-" + (store.exports.size() + 1) + "." + text(p, "fileFormat");
        store.exports.put(name, csv.toString());
        return Reply.json(new JSONArray().put("OK").put(store.baseUrl + "/exports/" + name));
    }

    // ---- wishlists: /platforms-wishlist/

    static Reply wishlist(Store store, Map<String, String> p) throws JSONException {
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (member == null) {
            return Reply.text(FATAL);
        }
        if (p.containsKey("addPlatformWishlist")) {
            Store.Element platform = store.platform(num(p, "platformId"));
            if (platform == null) {
                return Reply.text(FATAL);
            }
            Store.Wish w = new Store.Wish(store.nextId(), member.id, platform.id, platform.id);
            wish(w, p);
            store.platformsWishlist.add(w);
            return Reply.json(new JSONArray().put("OK").put(w.id));
        }
        return Reply.notFound();
    }

    /** A wish's details as the add and update requests send them. */
    private static void wish(Store.Wish w, Map<String, String> p) {
        w.contentId = num(p, "contentId");
        w.regionId = num(p, "regionId");
        w.priorityId = num(p, "priorityId");
        w.acquisitionId = num(p, "acquisitionId");
        w.price = dec(p, "price");
        w.estimatedDate = text(p, "estimatedDate");
        w.uploadedPicture = text(p, "uploadedPicture");
        w.comment = text(p, "comment");
    }

    // ---- shared

    private static JSONObject describe(Store store, Store.Element e) throws JSONException {
        return new JSONObject().put("name", e.name).put("release_date", release(e)).put("picture", e.picture)
                .put("constructor_name", constructorName(e)).put("constructor_id", constructorId(e))
                .put("numberOwners", owners(store, e.id));
    }

    private static List<Store.Owned> owned(Store store, int memberId) {
        List<Store.Owned> entries = new ArrayList<>();
        store.platformsCollection.stream().filter(o -> o.memberId == memberId).forEach(entries::add);
        return entries;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int offset = Math.min(Math.max(0, num(p, "offset")), all.size());
        int limit = num(p, "limit");
        return all.subList(offset, limit < 0 ? all.size() : Math.min(all.size(), offset + limit));
    }

    private static <T> JSONArray filter(List<T> all, Function<T, Map<String, String>> labels) throws JSONException {
        Map<String, String> ids = new TreeMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (T item : all) {
            for (Map.Entry<String, String> label : labels.apply(item).entrySet()) {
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

    private static Map<String, String> option(String[] names, int id) {
        return id >= 1 && id <= names.length ? Map.of(names[id - 1], String.valueOf(id)) : Map.of();
    }

    /** Each comma-separated text as its own label and id. */
    private static Map<String, String> labels(String csv) {
        Map<String, String> labels = new LinkedHashMap<>();
        if (csv != null) {
            for (String label : csv.split(",")) {
                if (!label.isBlank()) {
                    labels.put(label.trim(), label.trim());
                }
            }
        }
        return labels;
    }

    private static boolean in(Map<String, String> p, String key, int value) {
        List<Integer> ids = ids(p, key);
        return ids == null || ids.contains(value);
    }

    private static int owners(Store store, int platformId) {
        return (int) store.platformsCollection.stream().filter(o -> o.elementId == platformId).mapToInt(o -> o.memberId)
                .distinct().count();
    }

    private static String release(Store.Element e) {
        return RELEASES[(e.id - 1) % RELEASES.length];
    }

    private static String year(Store.Element e) {
        return release(e).substring(0, 4);
    }

    private static int constructorId(Store.Element e) {
        return Integer.parseInt(CONSTRUCTORS[(e.id - 1) % CONSTRUCTORS.length].split(",")[0]);
    }

    private static String constructorName(Store.Element e) {
        return CONSTRUCTORS[(e.id - 1) % CONSTRUCTORS.length].split(",")[1];
    }

    private static String orNull(String text) {
        return text == null ? "null" : text;
    }

    private static String query(Map<String, String> p) {
        String q = text(p, "query");
        return q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
    }

    static String text(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || value.equals("null") ? null : value;
    }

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

    private static List<Integer> ids(Map<String, String> p, String key) {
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
