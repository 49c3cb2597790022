/*
 * Preference screen that loads settings from a private shared-preferences file into fields, wires
 * each preference on screen, and reports through hasChanges whether the stored values now differ
 * from those loaded. onCreatePreferences must run first: it loads the XML, opens the file, takes a
 * snapshot of fifteen booleans and two strings, then binds the preferences. The custom-path list
 * stores its choice through NetworkUtils, under the key's resource id, as "PLATFORM", "SUPPORT" or
 * null.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Fragment that handles preference settings for the application.
 */

public class SettingsFragment extends BasePreferenceFragment {
    /**
     * Each snapshot field mirrors one stored key and is compared again in hasChanges, so its
     * default must match the one used there.
     */
    public boolean syncEnabled;
    public boolean autoUpdate;
    public boolean notificationsEnabled;
    public boolean vibrateEnabled;
    public boolean soundEnabled;
    public boolean darkMode;
    public boolean compactView;
    public boolean showHints;
    public boolean animationsEnabled;
    public boolean wideLayout;
    public boolean showFooter;
    public String themeValue;
    public boolean confirmExit;
    public boolean keepScreenOn;
    public boolean debugMode;
    public boolean betaChannel;
    /**
     * Null when no path has been stored; hasChanges handles null on either side.
     */
    public String customPath;


    /**
     * Called when the list preference value changes; stores "PLATFORM", "SUPPORT" or null for the chosen option.
     * @param preference list preference whose value is being changed.
     */
    private boolean onListPreferenceChanged(final ListPreference preference, int k, Preference t, Object obj) {
        // The display text becomes the summary. It is then mapped: option_platform text gives
        // "PLATFORM", option_support text gives "SUPPORT", and any other text, such as
        // option_default, gives null.
        String newValue = (String) obj;
        preference.setSummary(newValue);
        String s = newValue.equals(stringOf(StringRes.option_platform)) ?
                    "PLATFORM" : newValue.equals(stringOf(StringRes.option_support)) ?
                    "SUPPORT" : null;
        // k is the resource id of the preference key, passed on unchanged so it matches the key
        // setupListPreference reads.
        NetworkUtils.setPreference((Context) contextRef.get(), k, s);
        // Returning true lets the ListPreference keep the new value.
        return true;
    }


    /**
     * Sets up list preference for initialization.
     *
     * @param i string resource id of the list preference key.
     * @param strArr entries and entry values of the list.
     */
    public void setupListPreference(int i, String[] strArr) {
        // Does nothing when the loaded hierarchy has no preference with this key.
        ListPreference listPreference = (ListPreference) findPref(stringOf(i));
        if (listPreference != null) {
            listPreference.setEntries(strArr);
            listPreference.setEntryValues(strArr);
            // Index 1 when the stored value is "PLATFORM" or "SUPPORT", otherwise 0. Example:
            // entries {default, platform} and stored "SUPPORT" give index 1, so the platform entry
            // is shown.
            int t = ("PLATFORM".equals(NetworkUtils.getPreference((Context) contextRef.get(), i, null)) || "SUPPORT".equals(NetworkUtils.getPreference((Context) contextRef.get(), i, null))) ? 1 : 0;
            listPreference.setValueIndex(t);
            listPreference.setSummary(strArr[t]);
            // The listener passes i along so the new value is stored under the same key that was
            // read above.
            listPreference.setOnPreferenceChangeListener((preference, obj) -> onListPreferenceChanged(listPreference, i, preference, obj));
        }
    }


    private void bindPreferences() {
        bindStringPreference(StringRes.pref_theme);
        // The entries are the default and platform texts, which also serve as the entry values.
        setupListPreference(StringRes.pref_custom_path, new String[]{stringOf(StringRes.option_default), stringOf(StringRes.option_platform)});
        bindBooleanPreference(StringRes.pref_notifications_enabled);
        bindBooleanPreference(StringRes.pref_beta_channel);
        bindBooleanPreference(StringRes.pref_vibrate_enabled);
        bindBooleanPreference(StringRes.pref_sync_enabled);
        bindBooleanPreference(StringRes.pref_auto_update);
        bindBooleanPreference(StringRes.pref_sound_enabled);
        bindBooleanPreference(StringRes.pref_dark_mode);
        bindBooleanPreference(StringRes.pref_compact_view);
        bindBooleanPreference(StringRes.pref_show_hints);
        bindBooleanPreference(StringRes.pref_animations_enabled);
        bindBooleanPreference(StringRes.pref_wide_layout);
        bindBooleanPreference(StringRes.pref_show_footer);
        bindBooleanPreference(StringRes.pref_confirm_exit);
        bindBooleanPreference(StringRes.pref_keep_screen_on);
        bindBooleanPreference(StringRes.pref_debug_mode);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        loadPreferences(XmlRes.preferences, str);
        // preferences must be set before the reads below and before any hasChanges call.
        preferences = ((Context) contextRef.get()).getSharedPreferences(stringOf(StringRes.preferences_file), Context.MODE_PRIVATE);

        // Every boolean defaults to true except debugMode, which defaults to false; the theme
        // defaults to the theme_default text and the custom path to null.
        syncEnabled = preferences.getBoolean(stringOf(StringRes.pref_sync_enabled), true);
        autoUpdate = preferences.getBoolean(stringOf(StringRes.pref_auto_update), true);
        notificationsEnabled = preferences.getBoolean(stringOf(StringRes.pref_notifications_enabled), true);
        vibrateEnabled = preferences.getBoolean(stringOf(StringRes.pref_vibrate_enabled), true);
        soundEnabled = preferences.getBoolean(stringOf(StringRes.pref_sound_enabled), true);
        darkMode = preferences.getBoolean(stringOf(StringRes.pref_dark_mode), true);
        compactView = preferences.getBoolean(stringOf(StringRes.pref_compact_view), true);
        showHints = preferences.getBoolean(stringOf(StringRes.pref_show_hints), true);
        animationsEnabled = preferences.getBoolean(stringOf(StringRes.pref_animations_enabled), true);
        wideLayout = preferences.getBoolean(stringOf(StringRes.pref_wide_layout), true);
        showFooter = preferences.getBoolean(stringOf(StringRes.pref_show_footer), true);
        themeValue = preferences.getString(stringOf(StringRes.pref_theme), stringOf(StringRes.theme_default));
        confirmExit = preferences.getBoolean(stringOf(StringRes.pref_confirm_exit), true);
        keepScreenOn = preferences.getBoolean(stringOf(StringRes.pref_keep_screen_on), true);
        debugMode = preferences.getBoolean(stringOf(StringRes.pref_debug_mode), false);
        betaChannel = preferences.getBoolean(stringOf(StringRes.pref_beta_channel), true);
        customPath = preferences.getString(stringOf(StringRes.pref_custom_path), null);

        // Binding runs after the snapshot, so the snapshot holds the values from before any user
        // edit.
        bindPreferences();

    }

    @Override
    public boolean hasChanges() {
        // Each check compares the snapshot with the current stored value, using the same default
        // as onCreatePreferences; the first difference returns true.
        if (debugMode != preferences.getBoolean(stringOf(StringRes.pref_debug_mode), false)) return true;
        if (confirmExit != preferences.getBoolean(stringOf(StringRes.pref_confirm_exit), true)) return true;
        if (syncEnabled != preferences.getBoolean(stringOf(StringRes.pref_sync_enabled), true)) return true;
        if (autoUpdate != preferences.getBoolean(stringOf(StringRes.pref_auto_update), true)) return true;
        if (soundEnabled != preferences.getBoolean(stringOf(StringRes.pref_sound_enabled), true)) return true;
        if (darkMode != preferences.getBoolean(stringOf(StringRes.pref_dark_mode), true)) return true;
        if (compactView != preferences.getBoolean(stringOf(StringRes.pref_compact_view), true)) return true;
        if (showHints != preferences.getBoolean(stringOf(StringRes.pref_show_hints), true)) return true;
        if (animationsEnabled != preferences.getBoolean(stringOf(StringRes.pref_animations_enabled), true)) return true;
        if (wideLayout != preferences.getBoolean(stringOf(StringRes.pref_wide_layout), true)) return true;
        if (showFooter != preferences.getBoolean(stringOf(StringRes.pref_show_footer), true)) return true;
        if (keepScreenOn != preferences.getBoolean(stringOf(StringRes.pref_keep_screen_on), true)) return true;
        if (vibrateEnabled != preferences.getBoolean(stringOf(StringRes.pref_vibrate_enabled), true)) return true;
        if (betaChannel != preferences.getBoolean(stringOf(StringRes.pref_beta_channel), true)) return true;
        if (!themeValue.equals(preferences.getString(stringOf(StringRes.pref_theme), stringOf(StringRes.theme_default)))) return true;
        String currentModelPath = preferences.getString(stringOf(StringRes.pref_custom_path), null);
        // Three cases count as a change: null to set, set to null, and both set but unequal; both
        // null counts as unchanged. Example: snapshot null and stored "PLATFORM" returns true.
        if ((customPath == null && currentModelPath != null) || (customPath != null && currentModelPath == null) ||
            (customPath != null && !customPath.equals(currentModelPath))) {
            return true;
        }
        if (notificationsEnabled != preferences.getBoolean(stringOf(StringRes.pref_notifications_enabled), true)) return true;

        // Reached only when all seventeen values match their snapshots.
        return false;
    }

}
