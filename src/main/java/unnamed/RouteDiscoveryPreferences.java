/*
 * Static helper that returns a new RouteDiscoveryPreference.Builder for the given string list and
 * active-scan flag.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public abstract class RouteDiscoveryPreferences {
    public static RouteDiscoveryPreference.Builder builder(
            List<String> preferredCategories, boolean isActiveScan) {
        return new RouteDiscoveryPreference.Builder(preferredCategories, isActiveScan);
    }
}
