/*
 * Implements SharedPreferences with a HashMap only, with no file behind it. Every typed getter
 * goes through getValue, which returns the caller's default when the key is absent or maps to
 * null, and then casts the result to the requested type. edit hands this instance to an
 * InMemoryEditor, and getAll, getValues and getListeners return the live map and listener set
 * rather than copies.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class InMemoryPreferences implements SharedPreferences {
    /**
     * A HashSet, so registering the same listener twice keeps one entry and a single unregister
     * removes it.
     */
    public final Set listeners = new HashSet();
    public final Map values = new HashMap();

    @Override
    public Editor edit() {
        return new InMemoryEditor(this, null);
    }

    @Override
    public Map getAll() {
        return this.values;
    }

    public Object getValue(String key, Object defaultValue) {
        Object stored = this.values.get(key);
        return stored == null ? defaultValue : stored;
    }

    @Override
    public boolean contains(String str) {
        return this.values.containsKey(str);
    }

    @Override
    public boolean getBoolean(String str, boolean z) {
        return ((Boolean) getValue(str, Boolean.valueOf(z))).booleanValue();
    }

    @Override
    public float getFloat(String str, float f) {
        return ((Float) getValue(str, Float.valueOf(f))).floatValue();
    }

    @Override
    public int getInt(String str, int i) {
        // A value stored under another type fails the cast, so getInt on a key holding a Long
        // throws ClassCastException instead of returning the default.
        return ((Integer) getValue(str, Integer.valueOf(i))).intValue();
    }

    @Override
    public long getLong(String str, long j) {
        return ((Long) getValue(str, Long.valueOf(j))).longValue();
    }

    @Override
    public String getString(String str, String defaultValue) {
        return (String) getValue(str, defaultValue);
    }

    @Override
    public Set getStringSet(String str, Set set) {
        return (Set) getValue(str, set);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.listeners.add(onSharedPreferenceChangeListener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.listeners.remove(onSharedPreferenceChangeListener);
    }

    public Map getValues() {
        return this.values;
    }

    public Set getListeners() {
        return this.listeners;
    }
}
