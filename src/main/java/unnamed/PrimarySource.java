package unnamed;

import android.content.Context;

/**
 * The ways an element was acquired (AcquisitionOption), for the acquisition spinners.
 */
public final class PrimarySource extends OptionSource {
    private static PrimarySource instance;

    private PrimarySource(Context context) {
        super(context, ArrayRes.acquisitions, AcquisitionOption::new);
    }

    /**
     * The instance is created once, with appContext of the first caller's context. Later calls
     * ignore their context.
     */
    public static synchronized PrimarySource getInstance(Context context) {
        if (instance == null) {
            instance = new PrimarySource(appContext(context));
        }
        return instance;
    }
}
