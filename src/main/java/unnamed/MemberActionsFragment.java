package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.leinardi.android.speeddial.SpeedDialView;
import com.leinardi.android.speeddial.b;

import norrotro.mygamedb.controller.activity.member.MemberActivity;

public class MemberActionsFragment extends MemberBaseFragment {

    /**
     * The id goes into the arguments so it survives the fragment being recreated; onCreate reads
     * it back.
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
        // The last argument, 4, is passed through to MemberViewFactory as it stands.
        final View memberView = MemberViewFactory.createView((MemberItem) member, (PanelActivity) mainActivityHost.get(), 4);
        ((PanelActivity) mainActivityHost.get()).addViewToHiddenPanel(memberView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, currentMemberId keeps whatever value the base class gave it.
        if (bundle != null) {
            currentMemberId = bundle.getInt("memberId");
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

        // The cast requires the host to be a MemberActivity; a null activity skips adding the
        // speed dial items.
        final MemberActivity activity = (MemberActivity) getActivity();
        if (activity != null) {
            final SpeedDialView actionButton = activity.getSpeedDialView();
            // Each item gets the same colors; only the id, icon and label differ. The ids are
            // matched in handleSpeedDialSelection.
            actionButton.d(new b.b_2(R.id.fab_lib_contact, DrawableIds.addContactIcon)
                    .u(R.string.profile_fab_label_add)
                    .r(R.string.profile_fab_label_add)
                    .t(ColorUtils.getColor(contextRef.get(), ThemeColorIds.actionIcon))
                    .w(AppHelpers.resolveColor(contextRef.get(), ColorIds.actionColor))
                    .y(AppHelpers.resolveColor(contextRef.get(), ColorIds.actionTextColor))
                    .q()
            );
            actionButton.d(new b.b_2(R.id.fab_lib_settings, DrawableIds.messageIcon)
                    .u(R.string.label_send_message)
                    .r(R.string.label_send_message)
                    .t(ColorUtils.getColor(contextRef.get(), ThemeColorIds.actionIcon))
                    .w(AppHelpers.resolveColor(contextRef.get(), ColorIds.actionColor))
                    .y(AppHelpers.resolveColor(contextRef.get(), ColorIds.actionTextColor))
                    .q()
            );
            actionButton.d(new b.b_2(R.id.fab_lib_route, DrawableIds.searchIcon)
                    .u(R.string.search_on_site)
                    .r(R.string.search_on_site)
                    .t(ColorUtils.getColor(contextRef.get(), ThemeColorIds.actionIcon))
                    .w(AppHelpers.resolveColor(contextRef.get(), ColorIds.actionColor))
                    .y(AppHelpers.resolveColor(contextRef.get(), ColorIds.actionTextColor))
                    .q()
            );

            // The listener returns false for every item, including ones it does not handle.
            actionButton.setOnActionSelectedListener(actionItem -> handleSpeedDialSelection(activity, actionItem));
        }
    }

    private boolean handleSpeedDialSelection(MemberActivity activity, b actionItem) {
        if (actionItem.P() == R.id.fab_lib_contact) {
            addContact();
        } else if (actionItem.P() == R.id.fab_lib_settings) {
            sendMessage();
        } else if (actionItem.P() == R.id.fab_lib_route) {
            Navigator.searchOnSite(activity);
        }

        // Always false, whichever item was picked.
        return false;
    }
}
