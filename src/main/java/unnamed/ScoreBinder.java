package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The selectors of a game card: each shows one of the member's values for the game, as "label: value".
 */
public final class ScoreBinder {
    private ScoreBinder() {
    }

    /**
     * view must be a TextView or the cast throws, and value must be non-null.
     */
    public static void bindStatusSelector(View view, Context context, String label, TypedItem value) {
        ((TextView) view).setText(context.getString(StringRes.format_label_value, label, value.getName()));
    }

    /**
     * This is the same label-value format as the status selector. Only the label and value passed
     * in differ.
     */
    public static void bindRatingSelector(View view, Context context, String label, TypedItem value) {
        ((TextView) view).setText(context.getString(StringRes.format_label_value, label, value.getName()));
    }
}
