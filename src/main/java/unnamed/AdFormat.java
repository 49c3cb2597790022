/*
 * Maps ad format kinds to fixed integer codes and back; no constant has code 5.
 */
package unnamed;

public enum AdFormat {
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED(2),
    REWARDED_INTERSTITIAL(3),
    NATIVE(4),
    APP_OPEN_AD(6);

    public final int code;

    /**
     * Linear search over all constants.
     */
    public static AdFormat fromCode(int value) {
        AdFormat[] values = AdFormat.values();
        for (AdFormat format : values) {
            if (format.getCode() == value) {
                return format;
            }
        }

        // An unmatched code, such as 5, yields null, so callers must handle a null result.
        return null;
    }

    private AdFormat(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
