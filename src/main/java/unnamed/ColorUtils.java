package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours of the current theme.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour the theme gives this attribute. */
    public static int getColor(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, value, true);
        // If the attribute refers to a colour resource, that resource is loaded. Otherwise data
        // holds the colour itself, and stays 0 when the attribute is not resolved.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
