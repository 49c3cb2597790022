package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in member's friends, loaded once from the backend, offered as "played with".
 */
public final class OwnedCache {
    private static OwnedCache instance;

    private final List<MemberInfo> friends = new ArrayList<>();
    private boolean loaded;

    /**
     * Synchronized, so two threads cannot each create their own instance.
     */
    public static synchronized OwnedCache getInstance() {
        if (instance == null) {
            instance = new OwnedCache();
        }
        return instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Reads the backend's list: [{"id": 3, "username": "bruno"}, ...]. */
    public void load(String json) throws JSONException {
        JSONArray members = new JSONArray(json);
        // The list is cleared first, so a reload replaces it. If parsing throws midway, the list
        // is left partial and loaded keeps its earlier value.
        friends.clear();
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            friends.add(new MemberInfo.Builder().setId(member.getInt("id")).setName(member.getString("username")).build());
        }
        // Set only after every entry has been read.
        loaded = true;
    }

    public List<MemberInfo> getFriends() {
        // Returns the live list, not a copy, so a later load changes what callers already hold.
        return friends;
    }
}
