package norrotro.mygamedb.controller.activity.local_collection;

import unnamed.BaseActivity2;

/**
 * Shows its title; the screen's content comes with the issue that owns it.
 */
public class SaveCollectionLocallyActivity extends BaseActivity2 {
}
