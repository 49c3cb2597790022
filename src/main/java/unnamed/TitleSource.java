package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The titles a game can be displayed under (TitleOption), for the title spinners.
 */
public final class TitleSource extends OptionSource {
    private static TitleSource instance;

    private TitleSource(Context context) {
        super(context, ArrayRes.titles, TitleOption::new);
    }

    /**
     * This returns the items, not the source. The first call's context builds them, and later
     * contexts are ignored.
     */
    public static synchronized List getTitles(Context context) {
        if (instance == null) {
            instance = new TitleSource(appContext(context));
        }
        return instance.getItems();
    }
}
