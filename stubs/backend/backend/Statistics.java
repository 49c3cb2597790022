/*
 * Part of the backend stand-in (see BackendServer): the seven rankings, computed from the collections.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Statistics {
    private static final int RANK_SIZE = 10;

    private Statistics() {
    }

    static JSONObject all(Store store) {
        try {
            return new JSONObject()
                    .put("games_rank", owned(store.games, store.gamesCollection, "number_games", true))
                    .put("games_searched_rank", searched(store.games, "number_games", true))
                    .put("games_rate_rank", rated(store))
                    .put("platforms_rank", owned(store.platforms, store.platformsCollection, "number_platforms", false))
                    .put("platforms_searched_rank", searched(store.platforms, "number_platforms", false))
                    .put("accessories_rank", owned(store.accessories, store.accessoriesCollection, "number_accessories", false))
                    .put("accessories_searched_rank", searched(store.accessories, "number_accessories", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject row(Store.Element element, boolean game, String countKey, int count) throws JSONException {
        JSONObject row = new JSONObject().put("id", element.id).put("name", element.name).put(countKey, count);
        if (game) {
            return row.put("default_cover", element.picture).put("default_cover_big", element.pictureBig);
        }
        return row.put("picture", element.picture);
    }

    private static JSONArray owned(List<Store.Element> elements, List<Store.Owned> owned, String countKey, boolean game)
            throws JSONException {
        List<Store.Element> ranked = new ArrayList<>(elements);
        ranked.removeIf(e -> owners(e, owned) == 0);
        ranked.sort(Comparator.comparingInt((Store.Element e) -> -owners(e, owned)).thenComparing(e -> e.name));
        JSONArray rows = new JSONArray();
        for (Store.Element e : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
            rows.put(row(e, game, countKey, owners(e, owned)));
        }
        return rows;
    }

    private static JSONArray searched(List<Store.Element> elements, String countKey, boolean game) throws JSONException {
        List<Store.Element> ranked = new ArrayList<>(elements);
        ranked.removeIf(e -> e.searches == 0);
        ranked.sort(Comparator.comparingInt((Store.Element e) -> -e.searches).thenComparing(e -> e.name));
        JSONArray rows = new JSONArray();
        for (Store.Element e : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
            rows.put(row(e, game, countKey, e.searches));
        }
        return rows;
    }

    private static JSONArray rated(Store store) throws JSONException {
        List<Store.Element> ranked = new ArrayList<>(store.games);
        ranked.removeIf(e -> votes(e, store) == 0);
        ranked.sort(Comparator.comparingDouble((Store.Element e) -> -average(e, store)).thenComparing(e -> e.name));
        JSONArray rows = new JSONArray();
        for (Store.Element e : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
            rows.put(row(e, true, "number_games", votes(e, store)).put("rate", average(e, store)));
        }
        return rows;
    }

    private static int owners(Store.Element element, List<Store.Owned> owned) {
        return (int) owned.stream().filter(o -> o.elementId == element.id).count();
    }

    private static int votes(Store.Element game, Store store) {
        return (int) store.gamesCollection.stream().filter(o -> o.elementId == game.id && o.rate > 0).count();
    }

    private static double average(Store.Element game, Store store) {
        return store.gamesCollection.stream().filter(o -> o.elementId == game.id && o.rate > 0)
                .mapToDouble(o -> o.rate).average().orElse(0);
    }
}
