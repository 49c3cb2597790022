package norrotro.mygamedb.controller.activity;

import android.os.Bundle;

import unnamed.BaseActivity2;

/**
 * The reviews of a game: shows the game's name its extras give.
 */
public class GameReviewActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        setTitle(getIntent().getStringExtra("gameName"));
    }
}
