package unnamed;

import norrotro.mygamedb.R;

/**
 * Resource numbers (R.layout) that code reads through the class name.
 */
public abstract class LayoutIds {
    public static int activityAbout = R.layout.activity_about;
    public static int activityBecomePremium = R.layout.activity_become_premium;
    public static int activityDonation = R.layout.activity_donation;
    public static int activityHome = R.layout.activity_home;
    public static int activityLogIn = R.layout.activity_log_in;
    public static int activityPartners = R.layout.activity_partners;
    public static int activityStatistics = R.layout.activity_statistics;
    public static int dialogBugReport = R.layout.dialog_bug_report;
    public static int itemPartner = R.layout.item_partner;
    public static int itemRank = R.layout.item_rank;
    public static int menuPanel = R.layout.menu_panel;
    public static int photo_viewer = R.layout.photo_viewer;
}
