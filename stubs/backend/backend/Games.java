/*
 * Part of the backend stand-in (see BackendServer): the games catalogue (search, filters, covers), adding games
 * to a collection or wishlist, requests about missing games and barcodes, friends, default supports and
 * picture uploads.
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

final class Games {
    private static final String FATAL = "FATAL_ERROR";
    private static final int MAX_PICTURE_BYTES = 2 * 1024 * 1024;

    private Games() {
    }

    static Reply games(Store store, Map<String, String> p) throws JSONException {
        if (p.containsKey("getElementsAndPages")) {
            return Reply.json(elementsAndPages(store, p));
        } else if (p.containsKey("getAllFilters")) {
            List<Store.Game> all = catalogue(store);
            return Reply.json(new JSONObject()
                    .put("dates", filter(all, g -> Map.of(year(g), year(g))))
                    .put("types", filter(all, g -> Map.of(store.gameTypes.get(g.typeId), String.valueOf(g.typeId))))
                    .put("platforms", filter(all, g -> platformsById(store, g))));
        } else if (p.containsKey("autoCompletion")) {
            String q = query(p);
            JSONArray names = new JSONArray();
            catalogue(store).stream().map(g -> g.name).filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).sorted()
                    .limit(10).forEach(n -> names.put(object("elementName", n)));
            return Reply.json(names);
        } else if (p.containsKey("getCollectionInformation")) {
            return Reply.json(new JSONObject().put("members_games", store.gamesCollection.size())
                    .put("number_elements", store.games.size())
                    .put("collections", store.gamesCollection.stream().mapToInt(o -> o.memberId).distinct().count()));
        } else if (p.containsKey("getCoversOfGame")) {
            Store.Game game = store.game(num(p, "gameId"));
            if (game == null) {
                return Reply.text(FATAL);
            }
            int platformId = num(p, "platformId");
            JSONArray covers = new JSONArray();
            for (Store.Cover c : game.covers) {
                if (platformId == -1 || c.platformId == platformId) {
                    covers.put(new JSONObject().put("url", c.url).put("url_big", c.urlBig).put("id", c.id)
                            .put("platform_id", c.platformId));
                }
            }
            return Reply.json(covers);
        } else if (p.containsKey("getPlatforms")) {
            JSONArray platforms = new JSONArray();
            for (Store.Element platform : store.platforms) {
                platforms.put(new JSONObject().put("name", platform.name).put("id", platform.id));
            }
            return Reply.json(platforms);
        } else if (p.containsKey("getTypes")) {
            JSONArray types = new JSONArray();
            for (Map.Entry<Integer, String> type : store.gameTypes.entrySet()) {
                types.put(new JSONObject().put("id", type.getKey()).put("name", type.getValue()));
            }
            return Reply.json(types);
        } else if (p.containsKey("addGame")) {
            return addGame(store, p);
        } else if (p.containsKey("addGameWishlist")) {
            return addGameWishlist(store, p);
        } else if (p.containsKey("addGameToDatabaseManually")) {
            return record(store, p, store.gameProposals, true);
        } else if (p.containsKey("gameNotInBdd")) {
            return record(store, p, store.missingGameRequests, text(p, "gameName") != null);
        }
        return Reply.notFound();
    }

    private static JSONObject elementsAndPages(Store store, Map<String, String> p) throws JSONException {
        String q = query(p);
        List<Integer> platforms = ids(p, "platforms");
        List<Integer> types = ids(p, "types");
        List<Integer> years = ids(p, "dates");
        boolean hideDlcs = "true".equals(p.get("hideDlcs"));
        boolean hideFangames = "true".equals(p.get("hideFangames"));
        List<Store.Game> matches = new ArrayList<>();
        for (Store.Game g : catalogue(store)) {
            if ((q.isEmpty() || matches(g, q))
                    && (platforms == null || g.platformIds.stream().anyMatch(platforms::contains))
                    && (types == null || types.contains(g.typeId))
                    && (years == null || years.contains(Integer.parseInt(year(g))))
                    && !(hideDlcs && g.typeId == 2) && !(hideFangames && g.typeId == 3)) {
                matches.add(g);
            }
        }
        if (!q.isEmpty()) {
            matches.forEach(g -> g.searches++);
        }
        Comparator<Store.Game> byName = Comparator.comparing(g -> g.name.toLowerCase(Locale.ROOT));
        Comparator<Store.Game> byRate = Comparator.comparingDouble(g -> rate(store, g));
        Comparator<Store.Game> byDate = Comparator.comparing(g -> g.releaseDate);
        Comparator<Store.Game> byOwners = Comparator.comparingInt(g -> owners(store, g));
        Map<String, Comparator<Store.Game>> sorts = Map.of("a_z", byName, "z_a", byName.reversed(),
                "rate_asc", byRate, "rate_desc", byRate.reversed(), "date_asc", byDate, "date_desc", byDate.reversed(),
                "members_asc", byOwners, "members_desc", byOwners.reversed());
        matches.sort(sorts.getOrDefault(p.get("sort"), byName).thenComparing(byName));

        int offset = Math.min(Math.max(0, num(p, "offset")), matches.size());
        int limit = num(p, "limit");
        int end = limit < 0 ? matches.size() : Math.min(matches.size(), offset + limit);
        int memberId = num(p, "memberId");
        JSONArray elements = new JSONArray();
        for (Store.Game g : matches.subList(offset, end)) {
            StringBuilder platformsText = new StringBuilder();
            for (int id : g.platformIds) {
                platformsText.append(platformsText.length() == 0 ? "" : ",").append(id).append(',')
                        .append(store.platform(id).name);
            }
            JSONObject element = describe(store, g, "id").put("platforms", platformsText.toString())
                    .put("number_covers", g.covers.size()).put("numberOpinions", g.opinions)
                    .put("gameRate", rate(store, g))
                    .put("gameRateOwners", store.gamesCollection.stream().filter(o -> o.elementId == g.id && o.rate > 0).count());
            if (memberId != -1) {
                element.put("inCollection", store.gamesCollection.stream()
                                .anyMatch(o -> o.memberId == memberId && o.elementId == g.id) ? 1 : 0)
                        .put("inWishlist", store.gamesWishlist.stream()
                                .anyMatch(w -> w.memberId == memberId && w.gameId == g.id) ? 1 : 0);
            }
            elements.put(element);
        }
        return new JSONObject().put("total", matches.size()).put("elements", elements);
    }

    private static boolean matches(Store.Game g, String q) {
        for (String title : new String[]{g.name, g.europeanTitle, g.frenchTitle, g.japaneseTitle, g.alternativeTitle}) {
            if (title != null && title.toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    /** One item per label the games give (label -> id), with the number of games giving it, sorted by label. */
    private static JSONArray filter(List<Store.Game> games, Function<Store.Game, Map<String, String>> labels)
            throws JSONException {
        Map<String, String> ids = new TreeMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (Store.Game g : games) {
            for (Map.Entry<String, String> label : labels.apply(g).entrySet()) {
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

    private static Map<String, String> platformsById(Store store, Store.Game g) {
        Map<String, String> platforms = new LinkedHashMap<>();
        for (int id : g.platformIds) {
            platforms.put(store.platform(id).name, String.valueOf(id));
        }
        return platforms;
    }

    /** The fields the catalogue and the barcode search share; the game's id under idKey. */
    private static JSONObject describe(Store store, Store.Game g, String idKey) throws JSONException {
        return new JSONObject().put(idKey, g.id).put("name", g.name).put("release_date", g.releaseDate)
                .put("alternative_title", orNull(g.alternativeTitle)).put("european_title", orNull(g.europeanTitle))
                .put("french_title", orNull(g.frenchTitle)).put("japanese_title", orNull(g.japaneseTitle))
                .put("numberOwners", owners(store, g)).put("default_cover", g.picture)
                .put("default_cover_big", g.pictureBig).put("game_type_id", g.typeId)
                .put("game_type_name", store.gameTypes.get(g.typeId));
    }

    private static Reply addGame(Store store, Map<String, String> p) throws JSONException {
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        Store.Game game = store.game(num(p, "gameId"));
        Store.Element platform = store.platform(num(p, "platformId"));
        if (member == null || game == null || platform == null) {
            return Reply.text(FATAL);
        }
        Store.Owned o = new Store.Owned(store.nextId(), member.id, game.id, Math.max(0, dec(p, "rateSelected")));
        o.platformId = platform.id;
        o.statusId = num(p, "statusId");
        o.support = num(p, "support");
        o.contentId = num(p, "contentId");
        o.goalId = num(p, "goalId");
        o.regionId = num(p, "regionId");
        o.conditionId = num(p, "conditionId");
        o.conditionBoxId = num(p, "conditionBoxId");
        o.conditionManualId = num(p, "conditionManualId");
        o.priorityId = num(p, "priorityId");
        o.editionId = num(p, "editionId");
        o.titleToDisplayId = num(p, "titleToDisplayId");
        o.copies = num(p, "copies");
        o.price = dec(p, "price");
        o.estimatedPrice = dec(p, "estimatedPrice");
        o.duration = dec(p, "duration");
        o.percentageCompleted = dec(p, "percentageCompleted");
        o.barcode = text(p, "barcode");
        o.purchasingDate = text(p, "purchasingDate");
        o.review = text(p, "review");
        o.acquisitionLocation = text(p, "acquisitionLocation");
        o.chosenPicture = text(p, "chosenPicture");
        o.comment = text(p, "comment");
        o.tags = text(p, "tags");
        o.customTitle = text(p, "customTitle");
        o.uploadedPicture = text(p, "uploadedPicture");
        List<Integer> playedWith = ids(p, "playedWith");
        if (playedWith != null) {
            o.playedWith.addAll(playedWith);
        }
        store.gamesCollection.add(o);
        String link = text(p, "barcodeToLink");
        if (link != null && !link.isEmpty() && store.barcodes.stream()
                .noneMatch(b -> b.code.equals(link) && b.gameId == game.id && b.platformId == platform.id)) {
            store.barcodes.add(new Store.Barcode(link, game.id, platform.id));
        }
        long entries = store.gamesCollection.stream().filter(e -> e.memberId == member.id).count();
        return Reply.json(new JSONArray().put(entries % 10 == 0 ? "TROPHEE" : "OK").put(o.id));
    }

    private static Reply addGameWishlist(Store store, Map<String, String> p) throws JSONException {
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        Store.Game game = store.game(num(p, "gameId"));
        if (member == null || game == null) {
            return Reply.text(FATAL);
        }
        Store.Wish w = new Store.Wish(store.nextId(), member.id, game.id, num(p, "platformId"));
        w.typeId = num(p, "typeId");
        w.supportId = num(p, "supportId");
        w.priorityId = num(p, "priorityId");
        w.titleToDisplayId = num(p, "titleToDisplayId");
        w.contentId = num(p, "contentId");
        w.acquisitionId = num(p, "acquisitionId");
        w.regionId = num(p, "regionId");
        w.price = dec(p, "price");
        w.estimatedDate = text(p, "estimatedDate");
        w.chosenPicture = text(p, "chosenPicture");
        w.comment = text(p, "comment");
        w.uploadedPicture = text(p, "uploadedPicture");
        store.gamesWishlist.add(w);
        return Reply.json(new JSONArray().put("OK").put(w.id));
    }

    /** Keeps the request's parameters (but the password) in the list when the member is known and valid holds. */
    private static Reply record(Store store, Map<String, String> p, List<Map<String, String>> into, boolean valid) {
        if (store.authenticate(p.get("memberId"), p.get("memberPass")) == null || !valid) {
            return Reply.text(FATAL);
        }
        Map<String, String> request = new LinkedHashMap<>(p);
        request.remove("memberPass");
        into.add(request);
        return Reply.text("OK");
    }

    static Reply friends(Store store, Map<String, String> p) throws JSONException {
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (member == null) {
            return Reply.text(FATAL);
        }
        JSONArray friends = new JSONArray();
        List<Store.Member> sorted = store.friendsOf(member.id);
        sorted.sort(Comparator.comparing(m -> m.username));
        for (Store.Member friend : sorted) {
            friends.put(new JSONObject().put("id", friend.id).put("username", friend.username));
        }
        return Reply.json(friends);
    }

    static Reply supports(Store store) throws JSONException {
        JSONArray supports = new JSONArray();
        for (Store.Element platform : store.platforms) {
            supports.put(new JSONObject().put("platform_id", platform.id)
                    .put("support_id", store.defaultSupports.getOrDefault(platform.id, 1)));
        }
        return Reply.json(supports);
    }

    static Reply barcode(Store store, Map<String, String> p) throws JSONException {
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (p.containsKey("isInHolidays")) {
            return Reply.json(member == null ? new JSONObject().put("error", true).put("content", "UNKNOWN_MEMBER")
                    : new JSONObject().put("error", false).put("content", new JSONObject().put("isInHolidays", member.inHolidays)));
        } else if (p.containsKey("askToAddBarcode")) {
            return record(store, p, store.barcodeRequests, true);
        } else if (!p.containsKey("getGamesFromBarcode")) {
            return Reply.notFound();
        } else if (member == null) {
            return Reply.text(FATAL);
        }
        String code = p.getOrDefault("barcode", "");
        JSONArray games = new JSONArray();
        boolean known = false;
        for (Store.Barcode b : store.barcodes) {
            Store.Game g = store.game(b.gameId);
            Store.Element platform = store.platform(b.platformId);
            if (!b.code.equals(code) || g == null || platform == null) {
                continue;
            }
            known = true;
            if (store.gamesCollection.stream().anyMatch(o -> o.memberId == member.id && o.elementId == b.gameId
                    && o.platformId == b.platformId)) {
                continue;
            }
            StringBuilder covers = new StringBuilder();
            for (Store.Cover c : g.covers) {
                if (c.platformId == b.platformId) {
                    covers.append(covers.length() == 0 ? "" : ",").append(c.id).append(',').append(c.url).append(',')
                            .append(c.urlBig);
                }
            }
            games.put(describe(store, g, "game_id").put("platform_name", platform.name).put("platform_id", platform.id)
                    .put("availableCovers", covers.toString()));
        }
        return !known ? Reply.text("NO_BARCODE_IN_DATABASE")
                : games.length() == 0 ? Reply.text("GAME_ALREADY_IN_COLLECTION") : Reply.json(games);
    }

    static Reply uploadPicture(Store store, Map<String, String> p, Multipart.FilePart picture) throws JSONException {
        if (store.authenticate(p.get("memberId"), p.get("memberPass")) == null || picture == null) {
            return Reply.text(FATAL);
        }
        byte[] b = picture.bytes;
        boolean png = b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
                && b[4] == '\r' && b[5] == '\n' && b[6] == 0x1a && b[7] == '\n';
        boolean jpeg = b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff;
        if (!png && !jpeg) {
            return Reply.text("NOT_AN_IMAGE");
        } else if (b.length > MAX_PICTURE_BYTES) {
            return Reply.text("TOO_HEAVY");
        }
        String name = "uploaded-" + (store.uploadedPictures.size() + 1) + ".jpg";
        store.uploadedPictures.put(name, b);
        return Reply.json(new JSONArray().put("OK").put(store.baseUrl + "/pictures/" + name));
    }

    private static List<Store.Game> catalogue(Store store) {
        List<Store.Game> games = new ArrayList<>();
        for (Store.Element e : store.games) {
            games.add((Store.Game) e);
        }
        return games;
    }

    private static String year(Store.Game g) {
        return g.releaseDate.substring(0, 4);
    }

    private static int owners(Store store, Store.Game g) {
        return (int) store.gamesCollection.stream().filter(o -> o.elementId == g.id).mapToInt(o -> o.memberId).distinct().count();
    }

    /** The average of the rates given (> 0), 0 when none. */
    private static double rate(Store store, Store.Game g) {
        return store.gamesCollection.stream().filter(o -> o.elementId == g.id && o.rate > 0).mapToDouble(o -> o.rate)
                .average().orElse(0);
    }

    private static String orNull(String title) {
        return title == null ? "null" : title;
    }

    private static JSONObject object(String key, String value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The comma-separated ids, null (no filter) when missing, empty or "null". */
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
