package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit whose resulting text is not a whole number between min and max (both
 * included). An edit that empties the field is let through, so a value can always be erased.
 */
public class NumberRangeFilter implements InputFilter {
    private final int min;
    private final int max;

    public NumberRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit. For example, dest "12" with "5" typed
        // at the end gives "125".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            // parseInt also accepts a leading sign, so "-3" passes whenever min is at most -3.
            int value = Integer.parseInt(result);
            // With min 1 and max 99, typing "0" after "10" gives "100", which is refused, so the
            // field keeps "10".
            if (value >= min && value <= max) {
                // null keeps the edit as it is
                return null;
            }
        } catch (NumberFormatException e) {
            // Not a number (or too long for an int): refused below.
        }
        // An empty replacement drops the typed text
        return "";
    }
}
