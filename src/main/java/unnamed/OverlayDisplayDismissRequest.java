/*
 * Immutable dismiss request holding a session token and app id, with value equality against any
 * DismissRequest through its accessors, so other subclasses with equal fields compare equal.
 */
package unnamed;

public final class OverlayDisplayDismissRequest extends DismissRequest {

    public final String sessionToken;

    public final String appId;

    public OverlayDisplayDismissRequest(String sessionToken, String appId, DismissRequestMarker requestExceptionCallback) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final String appId() {
        return appId;
    }

    @Override
    public final String sessionToken() {
        return sessionToken;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof DismissRequest) {
            DismissRequest other = (DismissRequest) object;
            // A null field matches only null; the other side is read through its accessors rather
            // than fields.
            return (sessionToken == null ? other.sessionToken() == null : sessionToken.equals(other.sessionToken()))
                    && (appId == null ? other.appId() == null : appId.equals(other.appId()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = sessionToken == null ? 0 : sessionToken.hashCode();
        int result = appId == null ? 0 : appId.hashCode();
        // Mixes the two field hashes by xor and multiply with 1000003 in int arithmetic; a null
        // field contributes 0, so requests that are equal here always hash alike.
        return ( (hash ^ 1000003) * 1000003) ^ result;
    }

    @Override
    public final String toString() {
        return "OverlayDisplayDismissRequest{sessionToken=" + sessionToken + ", appId=" + appId + "}";
    }
}
