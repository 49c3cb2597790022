package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.string) that code reads through the class name.
 */
public abstract class StringRes {
    public static int aboutFormat = R.string.aboutFormat;
    public static int app_name = R.string.app_name;
    public static int badgeCount = R.string.badgeCount;
    public static int defaultUsername = R.string.defaultUsername;
    public static int donationThanks = R.string.donationThanks;
    public static int emptyFieldsError = R.string.emptyFieldsError;
    public static int errorLoading = R.string.errorLoading;
    public static int errorOccurred = R.string.errorOccurred;
    public static int partnerOneDescription = R.string.partnerOneDescription;
    public static int partnerThreeDescription = R.string.partnerThreeDescription;
    public static int partnerTwoDescription = R.string.partnerTwoDescription;
    public static int prefAvatarUrl = R.string.prefAvatarUrl;
    public static int prefMemberId = R.string.prefMemberId;
    public static int prefMemberPass = R.string.prefMemberPass;
    public static int prefToken = R.string.prefToken;
    public static int prefUsername = R.string.prefUsername;
    public static int preferencesFile = R.string.preferencesFile;
    public static int premiumActive = R.string.premiumActive;
    public static int premiumOffer = R.string.premiumOffer;
    public static int purchaseNotCompleted = R.string.purchaseNotCompleted;
    public static int rankCountFormat = R.string.rankCountFormat;
    public static int rateRankFormat = R.string.rateRankFormat;
    public static int searchedCountFormat = R.string.searchedCountFormat;
    public static int urlForum = R.string.urlForum;
    public static int urlPrivacy = R.string.urlPrivacy;
    public static int urlSupport = R.string.urlSupport;
    public static int urlTerms = R.string.urlTerms;
    public static int wrongPasswordError = R.string.wrongPasswordError;
}
