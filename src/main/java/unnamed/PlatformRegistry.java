package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every platform of the catalogue, loaded once from the backend for the add-a-game forms.
 */
public final class PlatformRegistry {
    private static PlatformRegistry instance;

    private final List<Action> platforms = new ArrayList<>();

    public static synchronized PlatformRegistry getInstance() {
        if (instance == null) {
            instance = new PlatformRegistry();
        }
        return instance;
    }

    /**
     * Loaded only means at least one platform was added. After a load that adds none, isLoaded
     * stays false.
     */
    public boolean isLoaded() {
        return !platforms.isEmpty();
    }

    public void add(Action platform) {
        platforms.add(platform);
    }

    /**
     * This is the live list, not a copy, and add keeps duplicates, so a repeated add lists a
     * platform twice.
     */
    public List<Action> getPlatforms() {
        return platforms;
    }
}
