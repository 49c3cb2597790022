package norrotro.mygamedb.controller.activity;

import android.os.Bundle;

import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.ProfileEditFragment;
import unnamed.ResourceIds;

/**
 * The logged-in member's profile form, with the deletion of the account.
 */
public class ProfileActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_content);
        initToolbar();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ResourceIds.content, new ProfileEditFragment()).commit();
        }
    }
}
