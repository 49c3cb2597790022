package unnamed;

import org.json.JSONObject;

/**
 * A backend answer in its envelope, {"error": false, "content": ...}; see AppHelpers.parseResponse.
 */
public final class ApiResponse {
    private final JSONObject data;

    public ApiResponse(JSONObject data) {
        this.data = data;
    }

    /** True when the request failed, the body was no envelope or the envelope holds an error. */
    public boolean isError() {
        // A missing "error" key counts as an error. Only an explicit false means success.
        return data == null || data.optBoolean("error", true);
    }

    public JSONObject getData() {
        return data;
    }
}
