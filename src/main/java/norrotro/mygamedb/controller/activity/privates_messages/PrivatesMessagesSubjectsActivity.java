package norrotro.mygamedb.controller.activity.privates_messages;

import android.os.Bundle;

import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.PrivateMessagesSubjectsFragment;
import unnamed.ResourceIds;
import unnamed.StringRes;

/**
 * The logged-in member's private-message subjects, with the buttons of the list: new message, select
 * all, cancel the selection, delete the selected subjects.
 */
public class PrivatesMessagesSubjectsActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_private_messages);
        initToolbar();
        // Only on first creation: after a recreation the fragment manager restores the fragment,
        // and replacing it would drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ResourceIds.content, new PrivateMessagesSubjectsFragment()).commit();
        }
    }

    /** The title says when the list is in selection mode. */
    public void setSelectionMode(boolean selectionMode) {
        // False brings back the plain title.
        setTitle(selectionMode ? StringRes.selectSubjects : StringRes.title_private_messages);
    }
}
