/*
 * Shows a member's collection and adds three speed-dial actions, sort, options and member, to the
 * SpeedDialView of the hosting MemberActivity. newInstance stores the member id in the fragment
 * arguments, and onCreate copies it into the inherited memberId field, so the id survives fragment
 * recreation. Taps on the actions come back through onSpeedDialAction. onAdapterChanged builds a
 * detail view for an element and puts it in the host's hidden panel. The host must be a
 * MemberActivity that also implements MainActivityHost, or the casts fail.
 */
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
     * Compares the item id with the three ids added in onViewCreated; an unknown id does nothing.
     * It always returns false, which tells the SpeedDialView not to stay open after the action.
     */
    private boolean onSpeedDialAction(MemberActivity context, com.leinardi.android.speeddial.SpeedDialActionItem actionItem) {
        if (actionItem.getId() == ResourceIds.actionSort) buildSortOptions();
        else if (actionItem.getId() == ResourceIds.actionOptions) refreshOrShowOptions();
        else if (actionItem.getId() == ResourceIds.actionMember) {
            MemberActions.open(context);
        }
        return false;
    }

    public static MemberSpeedDialFragment newInstance(int id) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putInt("memberId", id);

        MemberSpeedDialFragment fragment = new MemberSpeedDialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, memberId keeps whatever value it already had.
        if (args != null) memberId = args.getInt("memberId");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.memberMenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAdapterChanged(Object item, int index) {
        // The item is cast to CollectionElement. The activity from activityRef is passed to the
        // factory, then cast to MainActivityHost to receive the view.
        View detail = DetailViewFactory.createDetailView((CollectionElement) item, activityRef.get(), 1);
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MemberActivity context = (MemberActivity) getActivity();
        // getActivity() returns null when the fragment is not attached; in that case no actions or
        // listener are added.
        if (context != null) {
            SpeedDialView actionButton = context.getSpeedDialView();

            // The three items differ only in id, icon and label. All use the same theme tint for
            // the button and the same label colours, resolved from contextRef each time.
            actionButton.addActionItem(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(ResourceIds.actionSort, DrawableIds.iconSort)
                    .setLabel(StringRes.sortLabel)
                    .setContentDescription(StringRes.sortLabel)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.actionTint))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionForeground))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionBackground))
                    .create());

            actionButton.addActionItem(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(ResourceIds.actionOptions, DrawableIds.iconOptions)
                    .setLabel(StringRes.optionsLabel)
                    .setContentDescription(StringRes.optionsLabel)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.actionTint))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionForeground))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionBackground))
                    .create());

            actionButton.addActionItem(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(ResourceIds.actionMember, DrawableIds.iconMember)
                    .setLabel(StringRes.memberLabel)
                    .setContentDescription(StringRes.memberLabel)
                    .setFabBackgroundColor(ColorUtils.getColor((Context) contextRef.get(), ThemeColorIds.actionTint))
                    .setLabelColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionForeground))
                    .setLabelBackgroundColor(AppHelpers.resolveColor((Context) contextRef.get(), ColorIds.actionBackground))
                    .create());

            // The lambda captures this MemberActivity so that onSpeedDialAction can pass it to
            // MemberActions.open.
            actionButton.setOnActionSelectedListener(actionItem -> onSpeedDialAction(context, actionItem));
        }
    }
}
