/*
 * Reads a request's key from Preferences; only the exact string "true" enables it.
 */
package unnamed;

public abstract class Flags {
    public static boolean isFlagEnabled(Request request) {
        return "true".equals(Preferences.getString(request.getKey(), "false"));
    }
}
