package norrotro.mygamedb.controller.activity.privates_messages;

import unnamed.BaseActivity2;

public class NewPrivateMessageActivity extends BaseActivity2 {
}
