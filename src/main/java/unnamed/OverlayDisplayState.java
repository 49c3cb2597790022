/*
 * Value object under DisplayStateBase that pairs a status code with a nullable session token.
 * equals accepts any DisplayStateBase and compares through its getters, treating two null tokens
 * as equal, while hashCode mixes the same two values so equal instances of this class hash alike.
 * toString renders both fields in a fixed brace form.
 */
package unnamed;

public final class OverlayDisplayState extends DisplayStateBase {
    public final int statusCode;
    public final String sessionToken;

    /**
     * The third parameter is never read; it only selects this constructor.
     */
    public OverlayDisplayState(int statusCode, String sessionToken, OverlayDisplayStateAccess unused) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final String getSessionToken() {
        return this.sessionToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any DisplayStateBase, not only this class, can compare equal when its code and token
        // match.
        if (!(other instanceof DisplayStateBase)) {
            return false;
        }
        DisplayStateBase state = (DisplayStateBase) other;
        if (this.statusCode != state.getStatusCode()) {
            return false;
        }
        String token = this.sessionToken;
        return token == null
                ? state.getSessionToken() == null
                : token.equals(state.getSessionToken());
    }

    @Override
    public final int hashCode() {
        // The code is XORed and multiplied by the same constant, and int multiplication wraps on
        // overflow; a null token contributes 0 to the final XOR.
        int result = this.statusCode ^ 1000003;
        result *= 1000003;
        String token = this.sessionToken;
        return result ^ (token == null ? 0 : token.hashCode());
    }

    @Override
    public final String toString() {
        int code = this.statusCode;
        String token = this.sessionToken;
        // The capacity is only a size hint, and String.valueOf turns a null token into "null" so
        // the length call cannot throw.
        StringBuilder sb = new StringBuilder(66 + String.valueOf(token).length());
        sb.append("OverlayDisplayState{statusCode=");
        sb.append(code);
        sb.append(", sessionToken=");
        sb.append(token);
        sb.append("}");
        return sb.toString();
    }
}
