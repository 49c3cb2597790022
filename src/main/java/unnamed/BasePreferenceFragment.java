package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import java.lang.ref.WeakReference;

/**
 * A settings screen: its preferences are stored in the app's preferences file, where the rest of the
 * app reads them.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Held weakly so the fragment does not keep the context alive, so get() may return null.
     */
    public WeakReference<Context> contextRef;
    /**
     * Never assigned in this class. It must be set before bindStringPreference or
     * bindBooleanPreference runs.
     */
    public SharedPreferences preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
    }

    /** Shows the preferences of the XML resource, read from and written to the app's preferences file. */
    public void loadPreferences(int xmlRes, String rootKey) {
        // The file name must be set before the preferences are inflated. Otherwise they read and
        // write the default file.
        getPreferenceManager().setSharedPreferencesName(getString(StringRes.preferencesFile));
        setPreferencesFromResource(xmlRes, rootKey);
    }

    public String stringOf(int res) {
        return getString(res);
    }

    public Preference findPref(String key) {
        return findPreference(key);
    }

    /** The preference's summary shows its stored text, and follows its changes. */
    public void bindStringPreference(int keyRes) {
        Preference preference = findPref(stringOf(keyRes));
        if (preference != null) {
            // The summary is null when nothing is stored yet.
            preference.setSummary(preferences.getString(stringOf(keyRes), null));
            preference.setOnPreferenceChangeListener((changed, value) -> {
                // The new value is cast to String. Returning true lets the change be saved.
                changed.setSummary((String) value);
                return true;
            });
        }
    }

    /** The switch shows the stored value. */
    public void bindBooleanPreference(int keyRes) {
        Preference preference = findPref(stringOf(keyRes));
        // A missing preference, or one that is not a switch, is left untouched.
        if (preference instanceof TwoStatePreference) {
            TwoStatePreference twoState = (TwoStatePreference) preference;
            // When the key is absent, the switch keeps the state set in the XML.
            twoState.setChecked(preferences.getBoolean(stringOf(keyRes), twoState.isChecked()));
        }
    }

    /** Whether a setting changed since the screen was opened. */
    public abstract boolean hasChanges();
}
