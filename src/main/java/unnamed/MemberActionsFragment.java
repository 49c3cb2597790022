/*
 * Fragment that adds three actions to the hosting MemberActivity's speed-dial button and routes
 * the chosen action to adding a contact, sending a message or a site search. The member id travels
 * through the arguments bundle: newInstance stores it and onCreate copies it into memberId. The id
 * is set only when the fragment is created through newInstance.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.leinardi.android.speeddial.SpeedDialView;
import com.leinardi.android.speeddial.SpeedDialActionItem;

import norrotro.mygamedb.R;

import norrotro.mygamedb.controller.activity.member.MemberActivity;

public class MemberActionsFragment extends MemberBaseFragment {

    /**
     * Stores the id under "memberId", the same key onCreate reads back.
     */
    public static MemberActionsFragment newInstance(int id) {
        final Bundle args = new Bundle();
        args.putInt("memberId", id);

        final MemberActionsFragment fragment = new MemberActionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addMemberView(Object member, int statMemberId) {
        // Builds the member's view through MemberViewFactory and places it in the host's hidden
        // panel. Both casts require the referenced activity to be a PanelActivity and the member
        // to be a MemberInfo.
        final View memberView = MemberViewFactory.createView((MemberInfo) member, (PanelActivity) activityRef.get(), 4);
        ((PanelActivity) activityRef.get()).addViewToHiddenPanel(memberView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // When no arguments were set, memberId keeps whatever value it already had.
        if (bundle != null) {
            memberId = bundle.getInt("memberId");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_member_fragment_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getActivity is null when the fragment is not attached; in that case no actions or
        // listener are installed.
        final MemberActivity activity = (MemberActivity) getActivity();
        if (activity != null) {
            final SpeedDialView actionButton = activity.getSpeedDialView();
            // All three items share the same colour setup and differ only in id, icon and label.
            // The ids are what handleSpeedDialSelection matches on.
            actionButton.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_lib_contact, DrawableIds.addContactIcon)
                    .setLabel(R.string.profile_fab_label_add)
                    .setContentDescription(R.string.profile_fab_label_add)
                    .setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background))
                    .setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text))
                    .setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background))
                    .create()
            );
            actionButton.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_lib_settings, DrawableIds.messageIcon)
                    .setLabel(R.string.label_send_message)
                    .setContentDescription(R.string.label_send_message)
                    .setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background))
                    .setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text))
                    .setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background))
                    .create()
            );
            actionButton.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_lib_route, DrawableIds.searchIcon)
                    .setLabel(R.string.search_on_site)
                    .setContentDescription(R.string.search_on_site)
                    .setFabBackgroundColor(ColorUtils.getColor(contextRef.get(), ThemeColorIds.fab_background))
                    .setLabelColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_text))
                    .setLabelBackgroundColor(AppHelpers.resolveColor(contextRef.get(), ColorIds.label_background))
                    .create()
            );

            // The listener captures this activity so that the search action can navigate from it.
            actionButton.setOnActionSelectedListener(actionItem -> handleSpeedDialSelection(activity, actionItem));
        }
    }

    private boolean handleSpeedDialSelection(MemberActivity activity, SpeedDialActionItem actionItem) {
        if (actionItem.getId() == R.id.fab_lib_contact) {
            addContact();
        } else if (actionItem.getId() == R.id.fab_lib_settings) {
            sendMessage();
        } else if (actionItem.getId() == R.id.fab_lib_route) {
            Navigator.searchOnSite(activity);
        }

        // Returning false lets SpeedDialView close the action list after any selection, including
        // ids not matched above.
        return false;
    }
}
