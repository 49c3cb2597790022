/*
 * Part of the backend stand-in (see BackendServer): the platform catalogue (search, filters, sorts, pages,
 * information, requests for missing platforms) and the members' platform collections and wishlists (list, filters,
 * information, add, edit, delete, move, export).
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
                    .forEach(n -> names.put(suggestion(n)));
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
                    .filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).sorted().forEach(n -> names.put(suggestion(n)));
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
        int memberId = num(p, "memberId");
        if (p.containsKey("getElementsAndPages")) {
            List<Store.Wish> wishes = wishes(store, p);
            JSONArray elements = new JSONArray();
            for (Store.Wish w : page(wishes, p)) {
                elements.put(describe(store, store.platform(w.gameId)).put("platform_collection_id", w.gameId)
                        .put("id", w.id).put("comment", orNull(w.comment)).put("element_priority_id", w.priorityId)
                        .put("considered_price", w.price).put("uploaded_picture", orNull(w.uploadedPicture))
                        .put("element_acquisition_id", w.acquisitionId).put("element_content_id", w.contentId)
                        .put("element_region_id", w.regionId).put("estimated_date", orNull(w.estimatedDate)));
            }
            return Reply.json(new JSONObject().put("total", wishes.size()).put("elements", elements));
        } else if (p.containsKey("autoCompletion")) {
            String q = query(p);
            JSONArray names = new JSONArray();
            wishesOf(store, memberId).stream().map(w -> store.platform(w.gameId).name).distinct()
                    .filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).sorted().forEach(n -> names.put(suggestion(n)));
            return Reply.json(names);
        } else if (p.containsKey("getAllFilters")) {
            List<Store.Wish> all = wishesOf(store, memberId);
            return Reply.json(new JSONObject()
                    .put("contents", filter(all, w -> option(CONTENTS, w.contentId)))
                    .put("regions", filter(all, w -> option(REGIONS, w.regionId)))
                    .put("acquisitions", filter(all, w -> option(ACQUISITIONS, w.acquisitionId)))
                    .put("priorities", filter(all, w -> option(PRIORITIES, w.priorityId)))
                    .put("constructors", filter(all, w -> Map.of(constructorName(store.platform(w.gameId)),
                            String.valueOf(constructorId(store.platform(w.gameId))))))
                    .put("dates", filter(all, w -> Map.of(year(store.platform(w.gameId)), year(store.platform(w.gameId))))));
        } else if (p.containsKey("getCollectionInformation") || p.containsKey("exportCollection")) {
            if (store.authenticate(p.get("memberIdRequesting"), p.get("memberPasswordRequesting")) == null) {
                return Reply.text(FATAL);
            }
            if (p.containsKey("exportCollection")) {
                StringBuilder csv = new StringBuilder(text(p, "fieldsToExport")).append('\n');
                for (Store.Wish w : wishes(store, p)) {
                    csv.append(store.platform(w.gameId).name).append(';').append(w.price).append(';')
                            .append(orNull(w.comment)).append('\n');
                }
                String name = "export-" + (store.exports.size() + 1) + "." + text(p, "fileFormat");
                store.exports.put(name, csv.toString());
                return Reply.json(new JSONArray().put("OK").put(store.baseUrl + "/exports/" + name));
            }
            List<Store.Wish> all = wishesOf(store, memberId);
            return Reply.json(new JSONObject().put("number_elements", all.size())
                    .put("collection_value", all.stream().filter(w -> w.price >= 0).mapToDouble(w -> w.price).sum())
                    .put("devise_code", "EUR"));
        }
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
            fill(w, p);
            store.platformsWishlist.add(w);
            return Reply.json(new JSONArray().put("OK").put(w.id));
        }
        Store.Wish w = store.platformsWishlist.stream()
                .filter(e -> e.id == num(p, "platformWishlistId") && e.memberId == member.id).findFirst().orElse(null);
        if (w == null) {
            return Reply.text(FATAL);
        } else if (p.containsKey("updatePlatform")) {
            fill(w, p);
            return Reply.text("OK");
        } else if (p.containsKey("deletePlatform")) {
            store.platformsWishlist.remove(w);
            return Reply.text("OK");
        } else if (p.containsKey("movePlatformToCollection")) {
            store.platformsWishlist.remove(w);
            Store.Owned o = new Store.Owned(store.nextId(), member.id, w.gameId, 0);
            o.price = dec(p, "price");
            o.contentId = num(p, "contentId");
            o.regionId = num(p, "regionId");
            o.comment = text(p, "comment");
            o.copies = 1;
            store.platformsCollection.add(o);
            return Reply.json(new JSONArray().put(owned(store, member.id).size() % 10 == 0 ? "TROPHEE" : "OK").put(o.id));
        }
        return Reply.notFound();
    }

    /** Seed wishes: alice wants two platforms, bruno one. */
    static void seedWishlist(Store store) {
        int[][] seeds = {{2, 2, 3, 1, 120}, {2, 9, 2, 2, -1}, {3, 5, 4, 3, 80}};
        for (int[] s : seeds) {
            Store.Wish w = new Store.Wish(store.nextId(), s[0], s[1], s[1]);
            w.contentId = 1;
            w.regionId = 2;
            w.priorityId = s[2];
            w.acquisitionId = s[3];
            w.price = s[4];
            store.platformsWishlist.add(w);
        }
    }

    private static List<Store.Wish> wishesOf(Store store, int memberId) {
        return store.platformsWishlist.stream().filter(w -> w.memberId == memberId).collect(java.util.stream.Collectors.toList());
    }

    private static List<Store.Wish> wishes(Store store, Map<String, String> p) {
        String q = query(p);
        List<Store.Wish> wishes = new ArrayList<>();
        for (Store.Wish w : wishesOf(store, num(p, "memberId"))) {
            Store.Element e = store.platform(w.gameId);
            if ((q.isEmpty() || e.name.toLowerCase(Locale.ROOT).contains(q))
                    && in(p, "contents", w.contentId) && in(p, "regions", w.regionId)
                    && in(p, "acquisitions", w.acquisitionId) && in(p, "priorities", w.priorityId)
                    && in(p, "constructors", constructorId(e)) && in(p, "dates", Integer.parseInt(year(e)))
                    && !("true".equals(p.get("withComment")) && w.comment == null)
                    && !("true".equals(p.get("withoutComment")) && w.comment != null)
                    && !("true".equals(p.get("withEstimatedDate")) && w.estimatedDate == null)
                    && !("true".equals(p.get("withoutEstimatedDate")) && w.estimatedDate != null)) {
                wishes.add(w);
            }
        }
        Comparator<Store.Wish> byName = Comparator.comparing(w -> store.platform(w.gameId).name.toLowerCase(Locale.ROOT));
        Map<String, Comparator<Store.Wish>> sorts = new HashMap<>();
        sorts.put("date_added", Comparator.comparingInt(w -> w.id));
        sorts.put("a_z", byName);
        sorts.put("date", Comparator.comparing(w -> release(store.platform(w.gameId))));
        sorts.put("price", Comparator.comparingDouble(w -> w.price));
        sorts.put("members", Comparator.comparingInt(w -> owners(store, w.gameId)));
        sorts.put("region", Comparator.comparingInt(w -> w.regionId));
        sorts.put("content", Comparator.comparingInt(w -> w.contentId));
        sorts.put("acquisition", Comparator.comparingInt(w -> w.acquisitionId));
        sorts.put("priority", Comparator.comparingInt(w -> w.priorityId));
        sorts.put("estimated_date", Comparator.comparing(w -> String.valueOf(w.estimatedDate)));
        String sort = String.valueOf(p.get("sort"));
        boolean descending = sort.endsWith("_desc") || sort.equals("z_a");
        Comparator<Store.Wish> order = sorts.getOrDefault(sort.equals("z_a") ? "a_z" : sort.replaceAll("_(asc|desc)$", ""),
                sorts.get("date_added"));
        wishes.sort((descending ? order.reversed() : order).thenComparing(byName));
        return wishes;
    }

    /** A wish's details as the add and update requests send them. */
    private static void fill(Store.Wish w, Map<String, String> p) {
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

    private static JSONObject suggestion(String name) {
        try {
            return new JSONObject().put("elementName", name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
