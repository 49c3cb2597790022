package norrotro.mygamedb.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.mygamedb.controller.activity.member.MemberActivity;
import unnamed.AppHelpers;
import unnamed.BaseActivity2;
import unnamed.LayoutIds;
import unnamed.MemberInfo;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.UrlBuilder;

/**
 * The logged-in member's friends and the friend requests sent to them; a request can be accepted, and
 * each name opens that member's page.
 */
public class FriendActivity extends BaseActivity2 {
    private static final String URL = "https://app.example/friends/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_friends);
        initToolbar();
        load();
    }

    private String credentials() {
        return "&memberId=" + AppHelpers.getMemberId(this) + "&memberPass=" + Uri.encode(AppHelpers.getMemberPass(this));
    }

    public void load() {
        executor.execute(() -> {
            String result = UrlBuilder.post(URL, "getFriendsAndRequests=true" + credentials());
            runOnUiThread(() -> onLoaded(result));
        });
    }

    public void onLoaded(String result) {
        if (isFinishing()) {
            return;
        }
        try {
            JSONObject lists = new JSONObject(result);
            fill(ResourceIds.friendRequestsList, lists.getJSONArray("requests"), true);
            fill(ResourceIds.friendsList, lists.getJSONArray("friends"), false);
        } catch (JSONException | NullPointerException e) {
            AppHelpers.showError(this, StringRes.errorLoading);
        }
    }

    private void fill(int listId, JSONArray members, boolean requests) throws JSONException {
        LinearLayout list = findViewById(listId);
        list.removeAllViews();
        for (int i = 0; i < members.length(); i++) {
            JSONObject json = members.getJSONObject(i);
            MemberInfo member = new MemberInfo.Builder().setId(json.getInt("id")).setName(json.getString("username"))
                    .setNumberGames(json.getInt("numberGames")).setNumberPlatforms(json.getInt("numberPlatforms"))
                    .setNumberPictures(json.getInt("numberPictures")).setNumberAwards(json.getInt("numberAwards"))
                    .setPicture(json.getString("picture")).setInscriptionDate(json.getString("inscriptionDate")).build();
            View row = getLayoutInflater().inflate(LayoutIds.friend_row, list, false);
            TextView name = row.findViewById(ResourceIds.friendName);
            name.setText(member.getUsername());
            name.setOnClickListener(v -> startActivity(new Intent(this, MemberActivity.class).putExtra("member", member)));
            View accept = row.findViewById(ResourceIds.acceptFriendButton);
            accept.setVisibility(requests ? View.VISIBLE : View.GONE);
            accept.setOnClickListener(v -> accept(member));
            list.addView(row);
        }
        findViewById(requests ? ResourceIds.noFriendRequests : ResourceIds.noFriends)
                .setVisibility(members.length() == 0 ? View.VISIBLE : View.GONE);
    }

    public void accept(MemberInfo member) {
        executor.execute(() -> {
            String result = UrlBuilder.post(URL, "acceptFriend=true" + credentials() + "&friendId=" + member.getId());
            runOnUiThread(() -> {
                if ("OK".equals(result)) {
                    load();
                } else {
                    AppHelpers.showToast(this, StringRes.errorOccurred);
                }
            });
        });
    }
}
