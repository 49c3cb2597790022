package unnamed;

import android.content.Context;

/**
 * The regions of an element (RegionOption), for the region spinners.
 */
public final class RegionSource extends OptionSource {
    private static RegionSource instance;

    private RegionSource(Context context) {
        super(context, ArrayRes.regions, RegionOption::new);
    }

    /**
     * The first caller's context builds the instance through appContext. Later contexts are
     * ignored.
     */
    public static synchronized RegionSource getInstance(Context context) {
        if (instance == null) {
            instance = new RegionSource(appContext(context));
        }
        return instance;
    }
}
