package norrotro.mygamedb.controller.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelpers;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.UrlBuilder;

/**
 * The reviews of a game (its extras give gameId and gameName): each member's name, rating and review,
 * as the members' collection entries hold them.
 */
public class GameReviewActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityGameReviews);
        initToolbar();
        setTitle(getIntent().getStringExtra("gameName"));
        // Without the extra the id is -1, and the request is still sent with it.
        int gameId = getIntent().getIntExtra("gameId", -1);
        executor.execute(() -> {
            String response = UrlBuilder.fetch("https://service.example/game-reviews/?gameId=" + gameId);
            runOnUiThread(() -> showReviews(response));
        });
    }

    public void showReviews(String response) {
        if (isFinishing()) {
            return;
        }
        TextView empty = findViewById(ResourceIds.noReviewsText);
        // A null response or the service's "FATAL_ERROR" is a load failure, checked before any
        // JSON parsing.
        if (response == null || response.equals("FATAL_ERROR")) {
            AppHelpers.showError(this, StringRes.errorLoading);
            return;
        }
        try {
            JSONArray reviews = new JSONArray(response);
            LinearLayout list = findViewById(ResourceIds.reviewsList);
            // Rows are appended without clearing the list; this runs once per onCreate.
            for (int i = 0; i < reviews.length(); i++) {
                JSONObject review = reviews.getJSONObject(i);
                TextView row = (TextView) getLayoutInflater().inflate(LayoutIds.item_review, list, false);
                // The rating is read as a double and formatted with the name by review_format; the
                // review text goes on its own line.
                row.setText(getString(StringRes.review_format, review.getString("username"), review.getDouble("rate"))
                        + "\n" + review.getString("review"));
                list.addView(row);
            }
            // If an entry fails to parse, the rows before it stay and the error is shown instead.
            empty.setVisibility(reviews.length() == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        } catch (JSONException e) {
            AppHelpers.showError(this, StringRes.errorLoading);
        }
    }
}
