package norrotro.mygamedb.controller.activity.member;

import unnamed.BaseActivity2;

/**
 * Shows its title; the screen's content comes with the issue that owns it.
 */
public class MembersActivity extends BaseActivity2 {
}
