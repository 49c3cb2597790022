package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The usual support (physical, digital...) of each platform, loaded once from the backend.
 */
public final class SupportRegistry {
    private static SupportRegistry instance;

    private final Map<Integer, Integer> supportByPlatform = new HashMap<>();
    private boolean loaded;

    public static synchronized SupportRegistry getInstance() {
        if (instance == null) {
            instance = new SupportRegistry();
        }
        return instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Reads the backend's list: [{"platform_id": 1, "support_id": 1}, ...]. */
    public void load(String json) throws JSONException {
        JSONArray supports = new JSONArray(json);
        // The map is cleared first, so a reload drops platforms the new list omits. A
        // JSONException midway leaves a partial map and the loaded flag as it was.
        supportByPlatform.clear();
        for (int i = 0; i < supports.length(); i++) {
            JSONObject support = supports.getJSONObject(i);
            // A missing key throws a JSONException. A repeated platform_id keeps the last support
            // listed.
            supportByPlatform.put(support.getInt("platform_id"), support.getInt("support_id"));
        }
        // This is set only after the whole list is parsed, so an empty array still counts as
        // loaded.
        loaded = true;
    }

    /** The platform's usual support, or 1 (physical) for a platform the backend did not list. */
    public int getDefaultSupport(int platformId) {
        Integer support = supportByPlatform.get(platformId);
        return support == null ? 1 : support;
    }
}
