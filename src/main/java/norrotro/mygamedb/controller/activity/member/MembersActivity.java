package norrotro.mygamedb.controller.activity.member;

import android.os.Bundle;

import unnamed.FilterableMemberFragment;
import unnamed.LayoutIds;
import unnamed.MainActivityHost;
import unnamed.ResourceIds;

/**
 * The members list; the extras of its callers (a game, platform or accessory with its id) name the
 * element whose owners it lists.
 */
public class MembersActivity extends MainActivityHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_content);
        initToolbar();
        // Only on first creation, so a recreation keeps the restored fragment instead of adding a
        // second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ResourceIds.content, new FilterableMemberFragment()).commit();
        }
    }
}
