/*
 * Tracks which SharedPreferences files are being watched and queues changes for later processing.
 * registerFromConfig reads an on/off flag and a config string, registers one change listener for
 * each file name parsed from that string, then queues a single PrefsChange holding the whole
 * parsed map. registerPrefs and addChange are synchronized on the registry, while
 * getPendingChanges returns the live list itself.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PrefsRegistry {
    public final Context context;
    /**
     * Maps each file name to its listener; keeping the listener here gives it a strong reference,
     * which matters because SharedPreferences holds its change listeners only weakly.
     */
    public final Map listeners = new HashMap();
    public final List pendingChanges = new ArrayList();

    public PrefsRegistry(Context context) {
        this.context = context;
    }

    public static List getPendingChanges(PrefsRegistry registry) {
        return registry.pendingChanges;
    }

    public final synchronized void registerPrefs(String name) {
        Map map = this.listeners;
        // Registering a name a second time does nothing, so no file gets two listeners.
        if (map.containsKey(name)) {
            return;
        }
        // The name "__default__" selects the app's default preferences; any other name opens a
        // private file with mode 0.
        SharedPreferences prefs = Objects.equals(name, "__default__") ?
                PreferenceManager.getDefaultSharedPreferences(this.context) :
                this.context.getSharedPreferences(name, 0);
        PrefsChangeListener listener = new PrefsChangeListener(this, name);
        map.put(name, listener);
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public final void registerFromConfig() {
        ConfigKey enabledKey = ConfigKeys.PREFS_LISTENING_ENABLED;
        // When the flag is off, the method starts nothing, registers nothing and queues no change.
        if (!((Boolean) ConfigReader.get().read(enabledKey))) {
            return;
        }

        ThreadPool.ensureStarted();
        ConfigKey prefsKey = ConfigKeys.PREFS_LISTENING_CONFIG;
        String config = (String) ConfigReader.get().read(prefsKey);

        Map parsedPrefs = ConfigParser.parseMap(config);
        for (String pref : (Set<String>) parsedPrefs.keySet()) {
            this.registerPrefs(pref);
        }

        // One change is queued per call with the full map, even if every name was already
        // registered.
        PrefsChange change = new PrefsChange(parsedPrefs);
        this.addChange(change);
    }

    public final synchronized void addChange(PrefsChange change) {
        this.pendingChanges.add(change);
    }
}
