package unnamed;

/**
 * The store's premium product; NetworkUtils.isPremium reads whether it is bought.
 */
public final class PremiumUtils {
    /**
     * Changing this string changes which store product counts as premium.
     */
    public static final String PREMIUM_PRODUCT = "premium";

    private PremiumUtils() {
    }
}
