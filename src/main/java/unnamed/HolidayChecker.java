package unnamed;

/**
 * Whether the team that adds requested barcodes is on holidays, asked once from the backend.
 */
public final class HolidayChecker {
    private static HolidayChecker instance;

    /**
     * Tells "not asked yet" apart from "asked, not on holidays"; isInHolidays is false until then.
     */
    private boolean loaded;
    private boolean inHolidays;

    public static synchronized HolidayChecker getInstance() {
        if (instance == null) {
            instance = new HolidayChecker();
        }
        return instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isInHolidays() {
        return inHolidays;
    }

    /**
     * Storing the answer also marks it loaded.
     */
    public void setInHolidays(boolean inHolidays) {
        this.inHolidays = inHolidays;
        this.loaded = true;
    }
}
