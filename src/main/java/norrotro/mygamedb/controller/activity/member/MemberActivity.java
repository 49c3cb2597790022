package norrotro.mygamedb.controller.activity.member;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.BaseMenuActivity;
import unnamed.LayoutIds;
import unnamed.MemberActionsFragment;
import unnamed.MemberFragment;
import unnamed.MemberInfo;
import unnamed.ResourceIds;

/**
 * A member's page (the extra "member"): the profile with the actions that reach the member, and the
 * member's game collection, read-only.
 */
public class MemberActivity extends BaseMenuActivity {
    public MemberInfo member;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_member);
        initToolbar();
        member = (MemberInfo) getIntent().getSerializableExtra("member");
        setTitle(member.getUsername());
        findViewById(ResourceIds.memberProfileTab).setOnClickListener(v -> show(MemberActionsFragment.newInstance(member.getId())));
        findViewById(ResourceIds.memberGamesTab).setOnClickListener(v -> show(MemberFragment.newInstance(member.getId())));
        findViewById(ResourceIds.memberPlatformsTab).setVisibility(View.GONE);
        if (savedInstanceState == null) {
            show(MemberActionsFragment.newInstance(member.getId()));
        }
    }

    /** Shows one part of the page; each part puts its own actions in the speed dial. */
    public void show(Fragment fragment) {
        getSpeedDialView().clearActionItems();
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.content, fragment).commit();
    }
}
