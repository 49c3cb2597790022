/*
 * Part of the backend stand-in (see BackendServer): the whole list of a member's accessory collection
 * (getElementsAndPages with limit=-1), as the device copy downloads it, each element with every field the copy
 * reads (null where the entry has none).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class LocalCopies {
    private LocalCopies() {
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

    private static String text(String value) {
        return value == null ? "null" : value;
    }
}
