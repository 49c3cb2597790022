/*
 * Part of the backend stand-in (see BackendServer): the whole lists of a member's game wishlist and accessory
 * collection (getElementsAndPages with limit=-1), as the device copies download them, each element with every
 * field the copies read (null where the entry has none).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class LocalCopies {
    private LocalCopies() {
    }

    static Reply gamesWishlist(Store store, Map<String, String> p) throws JSONException {
        JSONArray elements = new JSONArray();
        for (Store.Wish w : store.gamesWishlist) {
            if (String.valueOf(w.memberId).equals(p.get("memberId"))) {
                Store.Game g = store.game(w.gameId);
                elements.put(game(store, g).put("id", w.id).put("game_id", g.id).put("platform_id", w.platformId)
                        .put("platform_name", store.platform(w.platformId).name).put("comment", text(w.comment))
                        .put("game_support_id", w.supportId).put("element_content_id", w.contentId)
                        .put("element_region_id", w.regionId).put("primary_title_id", w.titleToDisplayId)
                        .put("title_to_display", "null").put("element_priority_id", w.priorityId)
                        .put("numberOpinions", g.opinions).put("element_acquisition_id", w.acquisitionId)
                        .put("considered_price", w.price).put("estimated_date", text(w.estimatedDate)));
            }
        }
        return Reply.json(new JSONObject().put("total", elements.length()).put("elements", elements));
    }

    static Reply accessoriesCollection(Store store, Map<String, String> p) throws JSONException {
        JSONArray elements = new JSONArray();
        for (Store.Owned o : store.accessoriesCollection) {
            if (String.valueOf(o.memberId).equals(p.get("memberId"))) {
                Store.Element a = store.accessories.get(o.elementId - 1);
                elements.put(new JSONObject().put("id", o.id).put("accessory_id", a.id).put("name", a.name)
                        .put("picture", a.picture).put("release_date", "2001-01-01").put("accessory_category_id", 1)
                        .put("numberOwners", store.accessoriesCollection.stream().filter(e -> e.elementId == a.id).count())
                        .put("constructor_name", "Nova").put("constructor_id", 1).put("comment", text(o.comment))
                        .put("tags", text(o.tags)).put("uploaded_picture", text(o.uploadedPicture))
                        .put("element_priority_id", o.priorityId).put("acquisition_location", text(o.acquisitionLocation))
                        .put("acquisition_date", text(o.purchasingDate)).put("estimated_price", o.estimatedPrice)
                        .put("element_condition_id", o.conditionId).put("box_condition_id", o.conditionBoxId)
                        .put("manual_condition_id", o.conditionManualId).put("element_content_id", o.contentId)
                        .put("element_region_id", o.regionId).put("element_goal_id", o.goalId)
                        .put("purchasing_price", o.price).put("copies", o.copies));
            }
        }
        return Reply.json(new JSONObject().put("total", elements.length()).put("elements", elements));
    }

    private static JSONObject game(Store store, Store.Game g) throws JSONException {
        return new JSONObject().put("name", g.name).put("release_date", g.releaseDate)
                .put("alternative_title", text(g.alternativeTitle)).put("european_title", text(g.europeanTitle))
                .put("french_title", text(g.frenchTitle)).put("japanese_title", text(g.japaneseTitle))
                .put("numberOwners", store.gamesCollection.stream().filter(o -> o.elementId == g.id).count())
                .put("default_cover", g.picture).put("default_cover_big", g.pictureBig)
                .put("game_type_id", g.typeId).put("game_type_name", store.gameTypes.get(g.typeId));
    }

    private static String text(String value) {
        return value == null ? "null" : value;
    }
}
