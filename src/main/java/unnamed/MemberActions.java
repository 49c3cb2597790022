package unnamed;

import norrotro.mygamedb.controller.activity.member.MemberActivity;

/**
 * The member's actions from a part of the member's page: the profile with its action buttons.
 */
public final class MemberActions {
    private MemberActions() {
    }

    /**
     * Shows the actions fragment for the member the activity holds at the time of the call.
     */
    public static void open(MemberActivity activity) {
        activity.show(MemberActionsFragment.newInstance(activity.member.getId()));
    }
}
