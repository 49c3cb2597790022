/*
 * Part of the backend stand-in (see BackendServer): the members' game collections (list with search, filters,
 * sorts and pages, summary, export, update, delete), the save files of their entries and the games' reviews,
 * with the seed values of the collection entries and their save files.
 */
package backend;

import static backend.Params.dec;
import static backend.Params.num;
import static backend.Params.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

final class GamesCollection {
    private static final String FATAL = "FATAL_ERROR";

    /** A save file of a collection entry. */
    static final class Save {
        final int id;
        final int entryId;
        final String fileName;
        final String filePath;
        final String dateAdded;
        String comment;
        final byte[] bytes;

        Save(int id, int entryId, String fileName, String filePath, String dateAdded, String comment, byte[] bytes) {
            this.id = id;
            this.entryId = entryId;
            this.fileName = fileName;
            this.filePath = filePath;
            this.dateAdded = dateAdded;
            this.comment = comment;
            this.bytes = bytes;
        }
    }

    /** The list filters, by parameter: the label and the id each entry gives. */
    private static final String[] FILTERS = {"status", "supports", "platforms", "contents", "regions", "types", "editions",
            "rates", "copies", "goals", "dates", "conditions", "conditions-box", "conditions-manual", "priorities", "tags",
            "acquisition-locations", "played-with"};

    private GamesCollection() {
    }

    static Reply route(Store store, Map<String, String> p, Map<String, Multipart.FilePart> files) throws JSONException {
        seed(store);
        if (p.containsKey("getElementsAndPages")) {
            return Reply.json(elementsAndPages(store, p));
        } else if (p.containsKey("getAllFilters")) {
            return Reply.json(filters(store, num(p, "memberId")));
        } else if (p.containsKey("autoCompletion")) {
            JSONArray names = new JSONArray();
            String q = text(p, "query") == null ? "" : text(p, "query").toLowerCase(Locale.ROOT);
            entries(store, num(p, "memberId")).stream().map(o -> store.game(o.elementId).name).distinct()
                    .filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).forEach(n -> names.put(object("elementName", n)));
            return Reply.json(names);
        } else if (p.containsKey("getCollectionInformation")) {
            return Reply.json(information(store, num(p, "memberId")));
        } else if (p.containsKey("exportCollection")) {
            return export(store, p);
        } else if (p.containsKey("updateGame")) {
            return update(store, p);
        } else if (p.containsKey("deleteGame")) {
            Store.Owned o = owned(store, p, "gameCollectionId");
            return Reply.text(o != null && store.gamesCollection.remove(o) ? "OK" : FATAL);
        } else if (p.containsKey("getSaves")) {
            Store.Owned o = owned(store, p, "gameCollectionId");
            if (o == null) {
                return envelope(true, "UNKNOWN_ELEMENT");
            }
            JSONArray saves = new JSONArray();
            for (Save s : store.gameSaves) {
                if (s.entryId == o.id) {
                    saves.put(describe(s));
                }
            }
            return envelope(false, saves);
        } else if (p.containsKey("uploadSave")) {
            return uploadSave(store, p, files.get("file"));
        } else if (p.containsKey("deleteSave") || p.containsKey("editSave")) {
            Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
            Save save = store.gameSaves.stream().filter(s -> s.id == num(p, "saveId")).findFirst().orElse(null);
            if (member == null || save == null || entry(store, save.entryId).memberId != member.id) {
                return envelope(true, "UNKNOWN_SAVE");
            } else if (p.containsKey("deleteSave")) {
                store.gameSaves.remove(save);
                return envelope(false, "OK");
            }
            save.comment = text(p, "comment");
            return envelope(false, new JSONObject().put("comment", String.valueOf(save.comment)));
        }
        return Reply.notFound();
    }

    /** The reviews the members wrote in their collection entries of a game (GET /game-reviews/?gameId=). */
    static Reply reviews(Store store, Map<String, String> p) throws JSONException {
        seed(store);
        JSONArray reviews = new JSONArray();
        for (Store.Owned o : store.gamesCollection) {
            if (o.elementId == num(p, "gameId") && o.review != null) {
                reviews.put(new JSONObject().put("username", store.member(o.memberId).username).put("rate", o.rate)
                        .put("review", o.review));
            }
        }
        return Reply.json(reviews);
    }

    /** Gives the seed entries their values (status, support, prices...) and a save file, once. */
    private static void seed(Store store) {
        if (store.gamesCollectionSeeded) {
            return;
        }
        store.gamesCollectionSeeded = true;
        String[] locations = {"Game shop", "Flea market", "Online store"};
        String[] tags = {"retro", "favourite", "to finish"};
        for (Store.Owned o : store.gamesCollection) {
            o.statusId = 2 + o.id % 7;
            o.support = store.defaultSupports.getOrDefault(o.platformId, 1);
            o.contentId = 2 + o.id % 5;
            o.regionId = 2 + o.id % 3;
            o.goalId = 2;
            o.conditionId = 2 + o.id % 4;
            o.conditionBoxId = 1;
            o.conditionManualId = 1;
            o.priorityId = 1;
            o.editionId = 1;
            o.titleToDisplayId = 1;
            o.copies = 1 + o.id % 2;
            o.price = 10 + o.id % 30;
            o.estimatedPrice = 15 + o.id % 20;
            o.duration = o.id % 40;
            o.percentageCompleted = o.statusId == 8 ? 100 : (o.id * 13) % 100;
            o.purchasingDate = String.format("20%02d-%02d-%02d", 10 + o.id % 14, 1 + o.id % 12, 1 + o.id % 28);
            o.acquisitionLocation = locations[o.id % 3];
            o.tags = o.id % 2 == 0 ? tags[o.id % 3] : null;
            o.comment = o.id % 3 == 0 ? "Bought with its box" : null;
            o.review = o.rate >= 4 ? "A great game" : o.rate > 0 ? "Fun for a while" : null;
        }
        // alice's Pixel Quest (on Orbit) has a save file
        for (Store.Owned o : store.gamesCollection) {
            if (o.memberId == 2 && o.elementId == 2) {
                store.gameSaves.add(new Save(store.nextId(), o.id, "pixel-quest.max", store.baseUrl + "/saves/pixel-quest.max",
                        "2024-03-02", "Before the last boss", new byte[16]));
            }
        }
    }

    private static List<Store.Owned> entries(Store store, int memberId) {
        List<Store.Owned> entries = new ArrayList<>();
        for (Store.Owned o : store.gamesCollection) {
            if (o.memberId == memberId) {
                entries.add(o);
            }
        }
        return entries;
    }

    private static Store.Owned entry(Store store, int id) {
        return store.gamesCollection.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    /** The entry of that id parameter, when it belongs to the member whose credentials are sent. */
    private static Store.Owned owned(Store store, Map<String, String> p, String idKey) {
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        Store.Owned o = entry(store, num(p, idKey));
        return member == null || o == null || o.memberId != member.id ? null : o;
    }

    /** What an entry gives to each filter: label -> id. */
    private static Map<String, String> labels(Store store, Store.Owned o, String filter) {
        Map<String, String> labels = new LinkedHashMap<>();
        Store.Game g = store.game(o.elementId);
        switch (filter) {
            case "status": return label(labels, "Status " + o.statusId, o.statusId);
            case "supports": return label(labels, o.support == 2 ? "Digital" : o.support == 3 ? "Physical and digital" : "Physical", o.support);
            case "platforms": return label(labels, store.platform(o.platformId).name, o.platformId);
            case "contents": return label(labels, "Content " + o.contentId, o.contentId);
            case "regions": return label(labels, "Region " + o.regionId, o.regionId);
            case "types": return label(labels, store.gameTypes.get(g.typeId), g.typeId);
            case "editions": return label(labels, "Edition " + o.editionId, o.editionId);
            case "rates": return label(labels, String.valueOf((int) o.rate), (int) o.rate);
            case "copies": return label(labels, String.valueOf(o.copies), o.copies);
            case "goals": return label(labels, "Goal " + o.goalId, o.goalId);
            case "dates": return label(labels, g.releaseDate.substring(0, 4), Integer.parseInt(g.releaseDate.substring(0, 4)));
            case "conditions": return label(labels, "Condition " + o.conditionId, o.conditionId);
            case "conditions-box": return label(labels, "Condition " + o.conditionBoxId, o.conditionBoxId);
            case "conditions-manual": return label(labels, "Condition " + o.conditionManualId, o.conditionManualId);
            case "priorities": return label(labels, "Priority " + o.priorityId, o.priorityId);
            case "acquisition-locations":
                return o.acquisitionLocation == null ? labels : label(labels, o.acquisitionLocation, textId(o.acquisitionLocation));
            case "tags":
                if (o.tags != null) {
                    for (String tag : o.tags.split(",")) {
                        label(labels, tag.trim(), textId(tag.trim()));
                    }
                }
                return labels;
            default:
                for (int friend : o.playedWith) {
                    label(labels, store.member(friend).username, friend);
                }
                return labels;
        }
    }

    private static Map<String, String> label(Map<String, String> labels, String label, int id) {
        labels.put(label, String.valueOf(id));
        return labels;
    }

    /** The id a text value (tag, location) goes by in the filters. */
    private static int textId(String text) {
        return Math.abs(text.toLowerCase(Locale.ROOT).hashCode() % 100000);
    }

    private static JSONObject filters(Store store, int memberId) throws JSONException {
        JSONObject filters = new JSONObject();
        for (String filter : FILTERS) {
            Map<String, String> ids = new TreeMap<>();
            Map<String, Integer> counts = new TreeMap<>();
            for (Store.Owned o : entries(store, memberId)) {
                for (Map.Entry<String, String> label : labels(store, o, filter).entrySet()) {
                    ids.put(label.getKey(), label.getValue());
                    counts.merge(label.getKey(), 1, Integer::sum);
                }
            }
            JSONArray items = new JSONArray();
            for (Map.Entry<String, String> label : ids.entrySet()) {
                items.put(new JSONObject().put("elementLabel", label.getKey()).put("numberElement", counts.get(label.getKey()))
                        .put("elementId", label.getValue()));
            }
            filters.put(filter, items);
        }
        return filters;
    }

    /** The member's entries that match the query, the checked filter values and the on/off filters, sorted. */
    private static List<JSONObject> matching(Store store, Map<String, String> p) throws JSONException {
        String q = text(p, "query") == null ? "" : text(p, "query").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> matches = new ArrayList<>();
        for (Store.Owned o : entries(store, num(p, "memberId"))) {
            Store.Game g = store.game(o.elementId);
            boolean ok = q.isEmpty() || g.name.toLowerCase(Locale.ROOT).contains(q) || q.equals(o.barcode);
            for (String filter : FILTERS) {
                String checked = text(p, filter);
                if (checked != null && !checked.isBlank()) {
                    List<String> values = List.of(checked.split(","));
                    ok &= labels(store, o, filter).values().stream().anyMatch(values::contains);
                }
            }
            ok &= !(flag(p, "hideDlcs") && g.typeId == 2)
                    && !(flag(p, "withPublicReview") && o.review == null) && !(flag(p, "withoutPublicReview") && o.review != null)
                    && !(flag(p, "withComment") && o.comment == null) && !(flag(p, "withoutComment") && o.comment != null)
                    && !(flag(p, "withAcquisitionDate") && o.purchasingDate == null)
                    && !(flag(p, "withoutAcquisitionDate") && o.purchasingDate != null);
            if (ok) {
                matches.add(describe(store, o));
            }
        }
        String sort = p.getOrDefault("sort", "date_added_desc");
        Map<String, String> fields = Map.ofEntries(Map.entry("date_added", "id"), Map.entry("rate", "rate"),
                Map.entry("platform", "platform_name"), Map.entry("date", "release_date"), Map.entry("price", "purchasing_price"),
                Map.entry("estimated_price", "estimated_price"), Map.entry("members", "numberOwners"),
                Map.entry("time_played", "duration"), Map.entry("purchasing_date", "acquisition_date"),
                Map.entry("region", "element_region_id"), Map.entry("content", "element_content_id"),
                Map.entry("goal", "element_goal_id"), Map.entry("copies", "copies"), Map.entry("condition", "element_condition_id"),
                Map.entry("condition_box", "box_condition_id"), Map.entry("condition_manual", "manual_condition_id"),
                Map.entry("support", "game_support_id"), Map.entry("status", "game_status_id"),
                Map.entry("percentage_completed", "percentage_completed"), Map.entry("acquisition_location", "acquisition_location"),
                Map.entry("priority", "element_priority_id"), Map.entry("edition", "game_edition_id"), Map.entry("metascore", "id"));
        Function<JSONObject, String> name = e -> e.optString("name").toLowerCase(Locale.ROOT);
        Comparator<JSONObject> order;
        if (sort.equals("a_z") || sort.equals("z_a")) {
            order = Comparator.comparing(name);
            order = sort.equals("z_a") ? order.reversed() : order;
        } else {
            String field = fields.getOrDefault(sort.replaceAll("_(asc|desc)$", ""), "id");
            Comparator<JSONObject> byField = Comparator.comparing(e -> {
                Object value = e.opt(field);
                return value instanceof Number ? String.format(Locale.ROOT, "%015.2f", ((Number) value).doubleValue())
                        : String.valueOf(value).toLowerCase(Locale.ROOT);
            });
            order = (sort.endsWith("_desc") ? byField.reversed() : byField).thenComparing(name);
        }
        matches.sort(order);
        return matches;
    }

    private static JSONObject elementsAndPages(Store store, Map<String, String> p) throws JSONException {
        List<JSONObject> matches = matching(store, p);
        int offset = Math.min(Math.max(0, num(p, "offset")), matches.size());
        int limit = num(p, "limit");
        int end = limit < 0 ? matches.size() : Math.min(matches.size(), offset + limit);
        return new JSONObject().put("total", matches.size()).put("elements", new JSONArray(matches.subList(offset, end)));
    }

    private static JSONObject describe(Store store, Store.Owned o) throws JSONException {
        Store.Game g = store.game(o.elementId);
        Store.Cover cover = g.covers.stream().filter(c -> String.valueOf(c.id).equals(o.chosenPicture)).findFirst().orElse(null);
        String[] titles = {g.name, g.europeanTitle, g.frenchTitle, g.japaneseTitle, g.alternativeTitle};
        String title = o.titleToDisplayId >= 1 && o.titleToDisplayId <= 5 && titles[o.titleToDisplayId - 1] != null
                ? titles[o.titleToDisplayId - 1] : g.name;
        StringBuilder playedWith = new StringBuilder();
        for (int friend : o.playedWith) {
            playedWith.append(playedWith.length() == 0 ? "" : ",").append(friend).append(',').append(store.member(friend).username);
        }
        return new JSONObject().put("id", o.id).put("game_id", g.id).put("name", g.name).put("release_date", g.releaseDate)
                .put("alternative_title", orNull(g.alternativeTitle)).put("european_title", orNull(g.europeanTitle))
                .put("french_title", orNull(g.frenchTitle)).put("japanese_title", orNull(g.japaneseTitle))
                .put("default_cover", g.picture).put("default_cover_big", g.pictureBig).put("game_type_id", g.typeId)
                .put("game_type_name", store.gameTypes.get(g.typeId))
                .put("numberOwners", store.gamesCollection.stream().filter(e -> e.elementId == g.id).count())
                .put("numberOpinions", store.gamesCollection.stream().filter(e -> e.elementId == g.id && e.review != null).count())
                .put("platform_id", o.platformId).put("platform_name", store.platform(o.platformId).name)
                .put("ean_upc", orNull(o.barcode)).put("uploaded_picture", orNull(o.uploadedPicture))
                .put("comment", orNull(o.comment)).put("tags", orNull(o.tags)).put("title_to_display", title)
                .put("acquisition_location", orNull(o.acquisitionLocation)).put("acquisition_date", orNull(o.purchasingDate))
                .put("game_cover_id", cover == null ? "null" : String.valueOf(cover.id))
                .put("game_cover_url", cover == null ? "null" : cover.url).put("game_cover_url_big", cover == null ? "null" : cover.urlBig)
                .put("opinion", orNull(o.review)).put("metacritic_url", "null").put("metascore", "null")
                .put("metacritic_reviews", "null").put("custom_title", orNull(o.customTitle))
                .put("playedWith", playedWith.length() == 0 ? "null" : playedWith.toString())
                .put("estimated_price", o.estimatedPrice).put("purchasing_price", o.price).put("rate", o.rate)
                .put("game_support_id", o.support).put("element_content_id", o.contentId).put("game_edition_id", o.editionId)
                .put("duration", (int) o.duration).put("element_priority_id", o.priorityId)
                .put("percentage_completed", (int) o.percentageCompleted).put("element_condition_id", o.conditionId)
                .put("copies", o.copies).put("game_status_id", o.statusId).put("element_region_id", o.regionId)
                .put("element_goal_id", o.goalId).put("primary_title_id", o.titleToDisplayId)
                .put("box_condition_id", o.conditionBoxId).put("manual_condition_id", o.conditionManualId)
                .put("number_saves", store.gameSaves.stream().filter(s -> s.entryId == o.id).count());
    }

    private static JSONObject information(Store store, int memberId) throws JSONException {
        List<Store.Owned> entries = entries(store, memberId);
        return new JSONObject().put("number_elements", entries.size())
                .put("number_copies", entries.stream().mapToInt(o -> Math.max(1, o.copies)).sum())
                .put("number_dlc", entries.stream().filter(o -> store.game(o.elementId).typeId == 2).count())
                .put("time_played", (int) entries.stream().mapToDouble(o -> Math.max(0, o.duration)).sum())
                .put("collection_value", entries.stream().mapToDouble(o -> Math.max(0, o.price)).sum())
                .put("collection_estimation", entries.stream().mapToDouble(o -> Math.max(0, o.estimatedPrice)).sum())
                .put("devise_code", "EUR");
    }

    /** The chosen fields of the matching entries, one line each, kept under /exports/; answers ["OK", its URL]. */
    private static Reply export(Store store, Map<String, String> p) throws JSONException {
        if (store.authenticate(p.get("memberIdRequesting"), p.get("memberPasswordRequesting")) == null) {
            return Reply.text(FATAL);
        }
        Map<String, String> keys = Map.ofEntries(Map.entry("name", "name"), Map.entry("date", "release_date"),
                Map.entry("type", "game_type_name"), Map.entry("platform", "platform_name"), Map.entry("status", "game_status_id"),
                Map.entry("support", "game_support_id"), Map.entry("content", "element_content_id"),
                Map.entry("region", "element_region_id"), Map.entry("goal", "element_goal_id"), Map.entry("edition", "game_edition_id"),
                Map.entry("condition", "element_condition_id"), Map.entry("condition_box", "box_condition_id"),
                Map.entry("condition_manual", "manual_condition_id"), Map.entry("priority", "element_priority_id"),
                Map.entry("rate", "rate"), Map.entry("acquisition_date", "acquisition_date"),
                Map.entry("acquisition_location", "acquisition_location"), Map.entry("duration", "duration"),
                Map.entry("percentage_completed", "percentage_completed"), Map.entry("copies", "copies"),
                Map.entry("purchasing_price", "purchasing_price"), Map.entry("estimated_price", "estimated_price"),
                Map.entry("comment", "comment"), Map.entry("tags", "tags"));
        String[] fields = p.getOrDefault("fieldsToExport", "name").split(",");
        StringBuilder file = new StringBuilder(String.join(";", fields)).append('\n');
        for (JSONObject e : matching(store, p)) {
            List<String> values = new ArrayList<>();
            for (String field : fields) {
                values.add(e.optString(keys.getOrDefault(field, field), ""));
            }
            file.append(String.join(";", values)).append('\n');
        }
        String name = "collection-" + num(p, "memberId") + "-" + store.nextId() + "." + p.getOrDefault("fileFormat", "csv");
        store.exports.put(name, file.toString());
        return Reply.json(new JSONArray().put("OK").put(store.baseUrl + "/exports/" + name));
    }

    private static Reply update(Store store, Map<String, String> p) {
        Store.Owned o = owned(store, p, "gameCollectionId");
        if (o == null) {
            return Reply.text(FATAL);
        }
        o.statusId = num(p, "statusId");
        o.support = num(p, "supportId");
        o.contentId = num(p, "contentId");
        o.regionId = num(p, "regionId");
        o.priorityId = num(p, "priorityId");
        o.conditionId = num(p, "conditionId");
        o.conditionBoxId = num(p, "conditionBoxId");
        o.conditionManualId = num(p, "conditionManualId");
        o.goalId = num(p, "goalId");
        o.editionId = num(p, "editionId");
        o.titleToDisplayId = num(p, "titleToDisplayId");
        o.copies = num(p, "copies");
        o.price = dec(p, "price");
        o.estimatedPrice = dec(p, "estimatedPrice");
        o.duration = dec(p, "duration");
        o.percentageCompleted = dec(p, "percentageCompleted");
        o.rate = Math.max(0, dec(p, "rateSelected"));
        o.tags = text(p, "tags");
        o.review = text(p, "review");
        o.purchasingDate = text(p, "purchasingDate");
        o.acquisitionLocation = text(p, "acquisitionLocation");
        o.comment = text(p, "comment");
        o.customTitle = text(p, "customTitle");
        o.uploadedPicture = text(p, "uploadedPicture");
        o.chosenPicture = num(p, "chosenPicture") == -1 ? null : text(p, "chosenPicture");
        o.playedWith.clear();
        String playedWith = text(p, "playedWith");
        if (playedWith != null && !playedWith.isBlank()) {
            for (String id : playedWith.split(",")) {
                o.playedWith.add(Integer.parseInt(id.trim()));
            }
        }
        return Reply.text("OK");
    }

    private static Reply uploadSave(Store store, Map<String, String> p, Multipart.FilePart file) throws JSONException {
        Store.Owned o = owned(store, p, "gameCollectionId");
        if (o == null || file == null) {
            return envelope(true, "UPLOAD_FAILED");
        }
        String name = file.filename;
        Save save = new Save(store.nextId(), o.id, name, store.baseUrl + "/saves/" + name, "2026-01-01", text(p, "comment"),
                file.bytes);
        store.gameSaves.add(save);
        return envelope(false, describe(save));
    }

    private static JSONObject describe(Save s) throws JSONException {
        return new JSONObject().put("id", s.id).put("file_name", s.fileName).put("file_path", s.filePath)
                .put("date_added", s.dateAdded).put("comment", orNull(s.comment));
    }

    private static Reply envelope(boolean error, Object content) throws JSONException {
        return Reply.json(new JSONObject().put("error", error).put("content", content));
    }

    static boolean flag(Map<String, String> p, String key) {
        return "true".equals(p.get(key));
    }

    static String orNull(String value) {
        return value == null ? "null" : value;
    }

    static JSONObject object(String key, String value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

}
