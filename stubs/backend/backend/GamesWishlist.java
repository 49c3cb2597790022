/*
 * Part of the backend stand-in (see BackendServer): the members' game wishlists (list with search, filters, sorts
 * and pages, summary, export, update, delete, move to the collection), with the seed values of the wishes.
 */
package backend;

import static backend.GamesCollection.flag;
import static backend.GamesCollection.object;
import static backend.GamesCollection.orNull;
import static backend.Params.dec;
import static backend.Params.num;
import static backend.Params.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class GamesWishlist {
    private static final String FATAL = "FATAL_ERROR";
    private static final String[] FILTERS = {"supports", "contents", "regions", "platforms", "types", "dates", "priorities",
            "acquisitions"};
    /** Sort name -> the element field it orders by. */
    private static final Map<String, String> SORTS = Map.ofEntries(Map.entry("date_added", "id"),
            Map.entry("platform", "platform_name"), Map.entry("date", "release_date"), Map.entry("price", "considered_price"),
            Map.entry("members", "numberOwners"), Map.entry("region", "element_region_id"),
            Map.entry("content", "element_content_id"), Map.entry("acquisition", "element_acquisition_id"),
            Map.entry("support", "game_support_id"), Map.entry("priority", "element_priority_id"),
            Map.entry("estimated_date", "estimated_date"), Map.entry("metascore", "id"));

    private GamesWishlist() {
    }

    static Reply route(Store store, Map<String, String> p) throws JSONException {
        seed(store);
        if (p.containsKey("getElementsAndPages")) {
            List<JSONObject> matches = matching(store, p, "dates");
            int offset = Math.min(Math.max(0, num(p, "offset")), matches.size());
            int limit = num(p, "limit");
            int end = limit < 0 ? matches.size() : Math.min(matches.size(), offset + limit);
            return Reply.json(new JSONObject().put("total", matches.size()).put("elements", new JSONArray(matches.subList(offset, end))));
        } else if (p.containsKey("getAllFilters")) {
            JSONObject filters = new JSONObject();
            for (String filter : FILTERS) {
                Map<String, String[]> labels = new TreeMap<>();
                for (Store.Wish w : wishes(store, num(p, "memberId"))) {
                    String[] label = label(store, w, filter);
                    String[] known = labels.get(label[0]);
                    labels.put(label[0], new String[]{label[1], String.valueOf(known == null ? 1 : Integer.parseInt(known[1]) + 1)});
                }
                JSONArray items = new JSONArray();
                for (Map.Entry<String, String[]> label : labels.entrySet()) {
                    items.put(new JSONObject().put("elementLabel", label.getKey()).put("elementId", label.getValue()[0])
                            .put("numberElement", Integer.parseInt(label.getValue()[1])));
                }
                filters.put(filter, items);
            }
            return Reply.json(filters);
        } else if (p.containsKey("autoCompletion")) {
            JSONArray names = new JSONArray();
            String q = text(p, "query") == null ? "" : text(p, "query").toLowerCase(Locale.ROOT);
            wishes(store, num(p, "memberId")).stream().map(w -> store.game(w.gameId).name).distinct()
                    .filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).forEach(n -> names.put(object("elementName", n)));
            return Reply.json(names);
        } else if (p.containsKey("getCollectionInformation")) {
            List<Store.Wish> wishes = wishes(store, num(p, "memberId"));
            double value = wishes.stream().mapToDouble(w -> Math.max(0, w.price)).sum();
            return Reply.json(new JSONObject().put("number_elements", wishes.size())
                    .put("collection_value", wishes.stream().anyMatch(w -> w.price >= 0) ? value : "null")
                    .put("devise_code", "EUR"));
        } else if (p.containsKey("exportCollection")) {
            if (store.authenticate(p.get("memberIdRequesting"), p.get("memberPasswordRequesting")) == null) {
                return Reply.text(FATAL);
            }
            Map<String, String> keys = Map.of("date", "release_date", "type", "game_type_name", "platform", "platform_name",
                    "support", "game_support_id", "content", "element_content_id", "region", "element_region_id",
                    "acquisition", "element_acquisition_id", "priority", "element_priority_id");
            String[] fields = p.getOrDefault("fieldsToExport", "name").split(",");
            StringBuilder file = new StringBuilder(String.join(";", fields)).append('\n');
            for (JSONObject e : matching(store, p, "date")) {
                List<String> values = new ArrayList<>();
                for (String field : fields) {
                    values.add(e.optString(keys.getOrDefault(field, field), ""));
                }
                file.append(String.join(";", values)).append('\n');
            }
            String name = "wishlist-" + num(p, "memberId") + "-" + store.nextId() + "." + p.getOrDefault("fileFormat", "csv");
            store.exports.put(name, file.toString());
            return Reply.json(new JSONArray().put("OK").put(store.baseUrl + "/exports/" + name));
        }
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        Store.Wish wish = store.gamesWishlist.stream().filter(w -> w.id == num(p, "gameWishlistId")).findFirst().orElse(null);
        if (member == null || wish == null || wish.memberId != member.id) {
            return Reply.text(FATAL);
        } else if (p.containsKey("updateGame")) {
            wish.supportId = num(p, "supportId");
            wish.contentId = num(p, "contentId");
            wish.priorityId = num(p, "priorityId");
            wish.acquisitionId = num(p, "acquisitionId");
            wish.regionId = num(p, "regionId");
            wish.titleToDisplayId = num(p, "titleToDisplayId");
            wish.price = dec(p, "price");
            wish.estimatedDate = text(p, "estimatedDate");
            wish.comment = text(p, "comment");
            wish.uploadedPicture = text(p, "uploadedPicture");
            wish.chosenPicture = num(p, "chosenPicture") == -1 ? null : text(p, "chosenPicture");
            return Reply.text("OK");
        } else if (p.containsKey("deleteGame")) {
            store.gamesWishlist.remove(wish);
            return Reply.text("OK");
        } else if (p.containsKey("moveGameToCollection")) {
            Store.Owned o = new Store.Owned(store.nextId(), member.id, wish.gameId, 0);
            o.platformId = num(p, "platformId");
            o.support = num(p, "supportId");
            o.contentId = num(p, "contentId");
            o.regionId = num(p, "regionId");
            o.price = dec(p, "price");
            o.titleToDisplayId = num(p, "primaryTitleId");
            o.chosenPicture = num(p, "chosenPicture") == -1 ? null : text(p, "chosenPicture");
            o.comment = text(p, "comment");
            o.statusId = 2;
            o.copies = 1;
            store.gamesWishlist.remove(wish);
            store.gamesCollection.add(o);
            return Reply.json(new JSONArray().put("OK").put(o.id));
        }
        return Reply.notFound();
    }

    /** Gives the seed wishes their values (support, priority, price...), once. */
    private static void seed(Store store) {
        if (store.gamesWishlistSeeded) {
            return;
        }
        store.gamesWishlistSeeded = true;
        for (Store.Wish w : store.gamesWishlist) {
            w.supportId = store.defaultSupports.getOrDefault(w.platformId, 1);
            w.contentId = 2;
            w.regionId = 2 + w.id % 3;
            w.priorityId = 2 + w.id % 4;
            w.acquisitionId = 2;
            w.titleToDisplayId = 1;
            w.price = 20 + w.id % 25;
            w.estimatedDate = w.id % 2 == 0 ? "2027-06-01" : null;
            w.comment = w.id % 3 == 0 ? "For the holidays" : null;
        }
    }

    private static List<Store.Wish> wishes(Store store, int memberId) {
        List<Store.Wish> wishes = new ArrayList<>();
        for (Store.Wish w : store.gamesWishlist) {
            if (w.memberId == memberId) {
                wishes.add(w);
            }
        }
        return wishes;
    }

    /** What a wish gives to a filter: {label, id}. */
    private static String[] label(Store store, Store.Wish w, String filter) {
        Store.Game g = store.game(w.gameId);
        switch (filter) {
            case "supports": return new String[]{w.supportId == 2 ? "Digital" : w.supportId == 3 ? "Physical and digital" : "Physical", String.valueOf(w.supportId)};
            case "contents": return new String[]{"Content " + w.contentId, String.valueOf(w.contentId)};
            case "regions": return new String[]{"Region " + w.regionId, String.valueOf(w.regionId)};
            case "platforms": return new String[]{store.platform(w.platformId).name, String.valueOf(w.platformId)};
            case "types": return new String[]{store.gameTypes.get(g.typeId), String.valueOf(g.typeId)};
            case "dates": return new String[]{g.releaseDate.substring(0, 4), g.releaseDate.substring(0, 4)};
            case "priorities": return new String[]{"Priority " + w.priorityId, String.valueOf(w.priorityId)};
            default: return new String[]{"Acquisition " + w.acquisitionId, String.valueOf(w.acquisitionId)};
        }
    }

    /** The member's wishes matching the query and filters (the years under datesKey), sorted. */
    private static List<JSONObject> matching(Store store, Map<String, String> p, String datesKey) throws JSONException {
        String q = text(p, "query") == null ? "" : text(p, "query").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> matches = new ArrayList<>();
        for (Store.Wish w : wishes(store, num(p, "memberId"))) {
            Store.Game g = store.game(w.gameId);
            boolean ok = q.isEmpty() || g.name.toLowerCase(Locale.ROOT).contains(q);
            for (String filter : FILTERS) {
                String checked = text(p, filter.equals("dates") ? datesKey : filter);
                if (checked != null && !checked.isBlank()) {
                    ok &= List.of(checked.split(",")).contains(label(store, w, filter)[1]);
                }
            }
            ok &= !(flag(p, "hideDlcs") && g.typeId == 2) && !(flag(p, "withComment") && w.comment == null)
                    && !(flag(p, "withoutComment") && w.comment != null) && !(flag(p, "withEstimatedDate") && w.estimatedDate == null)
                    && !(flag(p, "withoutEstimatedDate") && w.estimatedDate != null);
            if (ok) {
                matches.add(describe(store, w));
            }
        }
        String sort = p.getOrDefault("sort", "date_added_desc");
        Comparator<JSONObject> byName = Comparator.comparing(e -> e.optString("name").toLowerCase(Locale.ROOT));
        Comparator<JSONObject> order;
        if (sort.equals("a_z") || sort.equals("z_a")) {
            order = sort.equals("z_a") ? byName.reversed() : byName;
        } else {
            String field = SORTS.getOrDefault(sort.replaceAll("_(asc|desc)$", ""), "id");
            Comparator<JSONObject> byField = Comparator.comparing(e -> {
                Object value = e.opt(field);
                return value instanceof Number ? String.format(Locale.ROOT, "%015.2f", ((Number) value).doubleValue())
                        : String.valueOf(value).toLowerCase(Locale.ROOT);
            });
            order = (sort.endsWith("_desc") ? byField.reversed() : byField).thenComparing(byName);
        }
        matches.sort(order);
        return matches;
    }

    private static JSONObject describe(Store store, Store.Wish w) throws JSONException {
        Store.Game g = store.game(w.gameId);
        Store.Cover cover = g.covers.stream().filter(c -> String.valueOf(c.id).equals(w.chosenPicture)).findFirst().orElse(null);
        String[] titles = {g.name, g.europeanTitle, g.frenchTitle, g.japaneseTitle, g.alternativeTitle};
        StringBuilder others = new StringBuilder();
        for (int platformId : g.platformIds) {
            if (platformId != w.platformId) {
                others.append(others.length() == 0 ? "" : ", ").append(store.platform(platformId).name);
            }
        }
        return new JSONObject().put("id", w.id).put("game_id", g.id).put("name", g.name).put("release_date", g.releaseDate)
                .put("alternative_title", orNull(g.alternativeTitle)).put("european_title", orNull(g.europeanTitle))
                .put("french_title", orNull(g.frenchTitle)).put("japanese_title", orNull(g.japaneseTitle))
                .put("default_cover", g.picture).put("default_cover_big", g.pictureBig).put("game_type_id", g.typeId)
                .put("game_type_name", store.gameTypes.get(g.typeId))
                .put("numberOwners", store.gamesCollection.stream().filter(e -> e.elementId == g.id).count())
                .put("numberOpinions", store.gamesCollection.stream().filter(e -> e.elementId == g.id && e.review != null).count())
                .put("platform_id", w.platformId).put("platform_name", store.platform(w.platformId).name)
                .put("title_to_display", w.titleToDisplayId >= 1 && w.titleToDisplayId <= 5 && titles[w.titleToDisplayId - 1] != null
                        ? titles[w.titleToDisplayId - 1] : g.name)
                .put("comment", orNull(w.comment)).put("uploaded_picture", orNull(w.uploadedPicture))
                .put("estimated_date", orNull(w.estimatedDate))
                .put("game_cover_id", cover == null ? "null" : String.valueOf(cover.id))
                .put("game_cover_url", cover == null ? "null" : cover.url).put("game_cover_url_big", cover == null ? "null" : cover.urlBig)
                .put("metacritic_url", "null").put("metascore", "null").put("metacritic_reviews", "null")
                .put("otherPlatforms", others.length() == 0 ? "null" : others.toString())
                .put("game_support_id", w.supportId).put("element_content_id", w.contentId).put("element_region_id", w.regionId)
                .put("primary_title_id", w.titleToDisplayId).put("element_priority_id", w.priorityId)
                .put("element_acquisition_id", w.acquisitionId).put("considered_price", w.price);
    }
}
