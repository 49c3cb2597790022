/*
 * Collection fragment for one member, created through newInstance with the member id in its
 * arguments. When its view is created inside a MemberActivity, it adds sort, filter and export
 * actions to that activity's speed-dial button. It routes the chosen action to the base's sort
 * builder, filter panel or export dialog. Tapping an item opens its detail view in the host's
 * hidden panel. The account menu entry is hidden when the stored member id is -1.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norrotro.mygamedb.controller.activity.member.MemberActivity;

public class MemberFragment extends CollectionFragment {

    /**
     * Dispatches on the tapped action's id; ids other than the three added in onViewCreated do
     * nothing. Returning false tells the speed-dial library to close the menu after the action.
     */
    private boolean onSpeedDialAction(MemberActivity activity, SpeedDialActionItem actionItem) {
        if (actionItem.getId() == ResourceIds.action_sort) {
            buildSortOptions();
        } else if (actionItem.getId() == ResourceIds.action_filter) {
            openFilterPanel();
        } else if (actionItem.getId() == ResourceIds.action_export) {
            exportFields.show(activity);
        }
        return false;
    }
    /**
     * The id goes into the arguments bundle rather than a field, so it survives the fragment being
     * recreated and is read back in onCreate.
     */
    public static MemberFragment newInstance(int memberId) {
        Bundle bundle = new Bundle();
        bundle.putInt("memberId", memberId);
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = this.getArguments();
        // Without arguments, memberId keeps whatever value it had before.
        if (args != null) {
            this.memberId = args.getInt("memberId");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.member_collection, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public void handleItemTap(Object object, int position) {
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(
                ItemPanelViews.createDetailView(
                        (ProductItem) object,
                        ((MainActivityHost) activityRef.get()),
                        1
                )
        );
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // When the stored member id is -1 the account entry is hidden. The menu must contain
        // action_account, because findItem returns null otherwise and the call throws.
        if (AppHelpers.getMemberId(contextRef.get()) == -1) {
            menu.findItem(ResourceIds.action_account).setVisible(false);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action buttons live on the activity, so they are added only while the fragment is
        // attached. The activity must be a MemberActivity or the cast fails.
        MemberActivity act = (MemberActivity)getActivity();
        if(act!=null) {
            SpeedDialView speedDial = act.getSpeedDialView();
            // All three items share the same styling: fab background from the theme color, and
            // label text and background resolved through AppHelpers. Only the id, icon and label
            // text differ.
            speedDial.addActionItem(
                    new SpeedDialActionItem.Builder(
                            ResourceIds.action_sort,
                            DrawableIds.ic_sort)
                    .setLabel(
                        StringRes.sort)
                    .setContentDescription(
                            StringRes.sort)
                    .setFabBackgroundColor(
                            ColorUtils.getColor(
                                    contextRef.get(),
                                    ThemeColorIds.action_background))
                    .setLabelColor(
                            AppHelpers.resolveColor(
                                    contextRef.get(),
                                    ColorIds.label_text))
                    .setLabelBackgroundColor(
                            AppHelpers.resolveColor(
                                    contextRef.get(),
                                    ColorIds.label_background))
                    .create());
            speedDial.addActionItem(
                    new SpeedDialActionItem.Builder(
                            ResourceIds.action_filter,
                            DrawableIds.ic_filter)
                    .setLabel(
                            StringRes.filter)
                    .setContentDescription(
                            StringRes.filter)
                    .setFabBackgroundColor(
                            ColorUtils.getColor(
                                    contextRef.get(),
                                    ThemeColorIds.action_background))
                    .setLabelColor(
                            AppHelpers.resolveColor(
                                    contextRef.get(),
                                    ColorIds.label_text))
                    .setLabelBackgroundColor(
                            AppHelpers.resolveColor(
                                    contextRef.get(),
                                    ColorIds.label_background))
                    .create());
            speedDial.addActionItem(
                    new SpeedDialActionItem.Builder(
                            ResourceIds.action_export,
                            DrawableIds.ic_export)
                    .setLabel(
                            StringRes.export)
                    .setContentDescription(
                            StringRes.export)
                    .setFabBackgroundColor(
                            ColorUtils.getColor(
                                    contextRef.get(),
                                    ThemeColorIds.action_background))
                    .setLabelColor(
                            AppHelpers.resolveColor(
                                    contextRef.get(),
                                    ColorIds.label_text))
                    .setLabelBackgroundColor(
                            AppHelpers.resolveColor(
                                    contextRef.get(),
                                    ColorIds.label_background))
                    .create());

            // The listener captures the activity so the export dialog is shown against it.
            speedDial.setOnActionSelectedListener(
                    actionItem -> onSpeedDialAction(act, actionItem));
        }

    }
}
