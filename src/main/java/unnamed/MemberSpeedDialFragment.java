package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.member.MemberActivity;

public class MemberSpeedDialFragment extends CollectionFragment2 {
    /**
     * Dispatches on the action id, which must match the ids registered in onViewCreated. Unknown
     * ids do nothing. Always returns false, so SpeedDialView closes after the action.
     */
    private boolean onSpeedDialAction(MemberActivity context, com.leinardi.android.speeddial.SpeedDialActionItem actionItem) {
        if (actionItem.P() == ResourceIds.actionSort) buildSortOptions();
        else if (actionItem.P() == ResourceIds.actionOptions) refreshOrShowOptions();
        else if (actionItem.P() == ResourceIds.actionMember) {
            MemberActions.open(context);
        }
        return false;
    }

    /**
     * The member id travels in the fragment arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static MemberSpeedDialFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("memberId", id);

        MemberSpeedDialFragment fragment = new MemberSpeedDialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, memberId keeps its existing value.
        if (args != null) memberId = args.getInt("memberId");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.memberMenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAdapterChanged(Object item, int index) {
        // item must be a CollectionElement and panelActivityRef must hold a HiddenPanelActivity,
        // otherwise the casts throw.
        View detail = ElementViews.create((CollectionElement) item, (HiddenPanelActivity) panelActivityRef.get(), 1);
        ((HiddenPanelActivity) panelActivityRef.get()).addViewToHiddenPanel(detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MemberActivity context = (MemberActivity) getActivity();
        // getActivity is null while the fragment is detached, so no actions are added then. The
        // host must be a MemberActivity.
        if (context != null) {
            SpeedDialView actionButton = context.getSpeedDialView();

            // All three items use the same tint, foreground and background colors. Their first id
            // is the value onSpeedDialAction compares with P().
            actionButton.d(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(ResourceIds.actionSort, DrawableIds.iconSort)
                    .u(StringRes.sortLabel)
                    .r(StringRes.sortLabel)
                    .t(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.actionTint))
                    .w(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionForeground))
                    .y(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionBackground))
                    .q());

            actionButton.d(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(ResourceIds.actionOptions, DrawableIds.iconOptions)
                    .u(StringRes.optionsLabel)
                    .r(StringRes.optionsLabel)
                    .t(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.actionTint))
                    .w(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionForeground))
                    .y(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionBackground))
                    .q());

            actionButton.d(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(ResourceIds.actionMember, DrawableIds.iconMember)
                    .u(StringRes.memberLabel)
                    .r(StringRes.memberLabel)
                    .t(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.actionTint))
                    .w(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionForeground))
                    .y(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionBackground))
                    .q());

            // The listener captures this activity instance.
            actionButton.setOnActionSelectedListener(actionItem -> onSpeedDialAction(context, actionItem));
        }
    }
}
