package norrotro.mygamedb.controller.activity.privates_messages;

import unnamed.BaseActivity2;

/**
 * Shows its title; the screen's content comes with the issue that owns it.
 */
public class PrivatesMessagesSubjectsActivity extends BaseActivity2 {
}
