/*
 * Mirrors the values of selected preference keys into a JSON object and keeps it current through
 * the change listener. attach stores the keys, registers, then runs the listener once per key for
 * an initial copy. The listener reads watchedKeys, so attach must come first.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedPreferencesCollector implements SharedPreferences.OnSharedPreferenceChangeListener {
    public List watchedKeys;
    public final JSONObject values = new JSONObject();

    /**
     * Returns the live object that later changes keep updating, not a snapshot.
     */
    public final JSONObject getValues() {
        return values;
    }

    public final void attach(SharedPreferences preferences, List keys) {
        watchedKeys = keys;
        preferences.registerOnSharedPreferenceChangeListener(this);
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            onSharedPreferenceChanged(preferences, (String) iterator.next());
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key != null) {
            if (watchedKeys.contains(key)) {
                try {
                    Map all = preferences.getAll();
                    Object value = all.get(key);
                    // A key missing from the preferences drops its entry, so removals are mirrored
                    // too.
                    if (value == null) {
                        values.remove(key);
                    } else {
                        values.put(key, value);
                    }
                } catch (JSONException e) {
                    SystemInfo reporter = ThreadPool.getErrorReporter();
                    reporter.report(e, "InspectorSharedPreferenceCollector.onSharedPreferenceChanged");
                }
            }
        }
    }
}
