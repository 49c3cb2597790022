package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every game type of the catalogue (game, DLC, fan game...), loaded once from the backend for the
 * add-a-game form. (TypeRegistry is the save-file types table.)
 */
public final class GameTypeRegistry {
    private static GameTypeRegistry instance;

    private final List<Metadata> types = new ArrayList<>();

    /**
     * The instance is created on the first call; the method is synchronized, so two threads cannot
     * each create one.
     */
    public static synchronized GameTypeRegistry getInstance() {
        if (instance == null) {
            instance = new GameTypeRegistry();
        }
        return instance;
    }

    /**
     * An empty list counts as not loaded, even after the backend answered with no types.
     */
    public boolean isLoaded() {
        return !types.isEmpty();
    }

    public void add(Metadata type) {
        types.add(type);
    }

    /**
     * The live list, not a copy; changes to it change the registry.
     */
    public List<Metadata> getTypes() {
        return types;
    }
}
