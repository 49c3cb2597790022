package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Error with a code, a message, a domain and an optional cause.
 */
public class ApiError {

    public final int code;

    public final String message;

    public final String domain;

    public final ApiError cause;

    /**
     * Builds an error with no cause.
     */
    public ApiError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public ApiError(int code, String message, String domain, ApiError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Converts this error and its direct cause into an ErrorRecord; the cause's own cause is not carried over.
     */
    public final ErrorRecord toProto() {
        // Only one level of cause survives; a cause's own cause is dropped, so deeper chains are
        // flattened to two records.
        ErrorRecord cause = this.cause == null
                ? null
                : new ErrorRecord(this.cause.code, this.cause.message, this.cause.domain, null, null);
        return new ErrorRecord(this.code, this.message, this.domain, cause, null);
    }

    /**
     * Converts an ApiError to JSON.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Code", code);
        jsonObject.put("Message", message);
        jsonObject.put("Domain", domain);
        // A missing cause is written as the string "null", not JSON null, so readers see a
        // non-null value under "Cause".
        if (this.cause == null) {
            jsonObject.put("Cause", "null");
        } else {
            // Recurses through the whole cause chain, unlike toProto, which keeps only one level.
            jsonObject.put("Cause", this.cause.toJson());
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Falls back to a fixed text so toString never throws when JSON building fails.
        try {
            return toJson().toString(2);
        } catch (JSONException unused) {
            return "Error forming toString output.";
        }
    }
}
