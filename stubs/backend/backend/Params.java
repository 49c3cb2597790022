/*
 * Part of the backend stand-in (see BackendServer): how its routes read the request parameters.
 */
package backend;

import java.util.Locale;
import java.util.Map;

final class Params {
    private Params() {
    }

    /** The query, lower-cased; "" when none. */
    static String query(Map<String, String> p) {
        String q = text(p, "query");
        return q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
    }

    /** The parameter, null when missing or "null". */
    static String text(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || value.equals("null") ? null : value;
    }

    /** The number (possibly sent as "4.0"), -1 when missing, "null" or not a number. */
    static double dec(Map<String, String> p, String key) {
        try {
            String value = text(p, key);
            return value == null ? -1 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static int num(Map<String, String> p, String key) {
        return (int) dec(p, key);
    }
}
