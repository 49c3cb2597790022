package norrotro.mygamedb.controller.activity;

import unnamed.BaseActivity2;

/**
 * Shows its title; the screen's content comes with the issue that owns it.
 */
public class ProfileActivity extends BaseActivity2 {
}
