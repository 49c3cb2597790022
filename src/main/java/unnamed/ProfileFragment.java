package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;


import norrotro.mygamedb.R;

/**
 * A Page with details about the user's profile
 */
public abstract class ProfileFragment extends BaseFragment
{
    /** The scroll view */
    public NestedScrollView scrollView;

    /** The swipe to refresh layout */
    public SwipeRefreshLayout swipeRefresh;

    /** The ID of the member */
    public int memberId = -1;

    public LayoutInflater layoutInflater;

    /**
     * Method used to take a String result and check if it is null, empty or "null".
     *
     * @param value The value to evaluate
     * @return Returns null if the string is null, empty or "null"
     */
    private String valueOrNull(String value)
    {
        return value.equals("null") || value.isEmpty() ? null : value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        layoutInflater = inflater;

        // initialize the GUI
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        scrollView = null;
        swipeRefresh = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        scrollView = view.findViewById(R.id.scroll_view);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this::refresh);

        refresh();
    }

    /**
     * Method used to display a message indicated that the profile page of this user is empty.
     */
    public final void showEmptyMessage()
    {
        swipeRefresh.setRefreshing(false);
        scrollView.removeAllViews();

        View emptyView = layoutInflater.inflate(R.layout.fragment_profile_empty, swipeRefresh,false);

        TextView message = emptyView.findViewById(R.id.body);
        message.setText(R.string.profile_is_empty);

        scrollView.addView(emptyView);
    }

    /**
     * Method used to display the profile page with the details of this user.
     *
     * @param username The username of this user
     * @param picture A URI containing the link to a picture of the user
     * @param birthdate The date when the user was born
     * @param name The last name of the user
     * @param firstname The first name of the user
     * @param website The website of the user
     * @param twitter The twitter of the user
     * @param youtube The youtube of the user
     * @param facebook The facebook of the user
     * @param origin The EA origin linked to the account of the user
     * @param xboxLive The XBox live id of the user
     * @param steam The steam id of the user
     * @param psn The playstation id of the user
     * @param battle The battle.net account of the user
     * @param epicGames the Epic Games account of the user
     * @param switchFc The switch FC id of the user
     * @param description The description given by the user
     * @param instagram The instagram of the user
     */
    public final void showProfile(final String username, final String picture, final String birthdate, final String name,
                             final String firstname, final String website, final String twitter, final String youtube,
                             final String facebook, final String origin, final String xboxLive, final String steam,
                             final String psn, final String battle, final String epicGames, final String switchFc,
                             final String description, final String instagram)
    {
        swipeRefresh.setRefreshing(false);
        scrollView.removeAllViews();

        LinearLayout content = (LinearLayout) layoutInflater.inflate(R.layout.fragment_profile_content, swipeRefresh,false);

        TextView usernameTextView = content.findViewById(R.id.username);
        ImageView pictureView = content.findViewById(R.id.cover_picture);
        TextView nameTextView = content.findViewById(R.id.name);
        TextView firstnameTextView = content.findViewById(R.id.firstname);
        TextView ageTextView = content.findViewById(R.id.age);
        TextView websiteTextView = content.findViewById(R.id.website);
        TextView youtubeTextView = content.findViewById(R.id.youtube);
        TextView twitterTextView = content.findViewById(R.id.twitter);
        TextView facebookTextView = content.findViewById(R.id.facebook);
        TextView originTextView = content.findViewById(R.id.origin);
        TextView xboxTextView = content.findViewById(R.id.xbox);
        TextView steamTextView = content.findViewById(R.id.steam);
        TextView psnTextView = content.findViewById(R.id.psn);
        TextView battleTextView = content.findViewById(R.id.battle);
        TextView epicGamesTextView = content.findViewById(R.id.epic_games);
        TextView switchTextView = content.findViewById(R.id.switch_online);
        TextView descriptionTextView = content.findViewById(R.id.description);
        TextView instagramTextView = content.findViewById(R.id.instagram);

        usernameTextView.setText(username);

        if (picture != null)
        {
            ImageLoader.get().load(picture).into(pictureView);
        }
        else
        {
            pictureView.setVisibility(View.GONE);
        }

        if (isEmptySection(birthdate, name, firstname))
        {
            LinearLayout subContent = content.findViewById(R.id.personal_information_content);
            subContent.removeAllViews();

            View emptyTextView = layoutInflater.inflate(R.layout.item_empty, swipeRefresh,false);

            TextView message = emptyTextView.findViewById(R.id.body);
            message.setText(R.string.profile_is_empty);

            subContent.addView(emptyTextView);
        }
        else
        {
            if (birthdate != null)
            {
                try
                {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("US"));

                    Date dateTime = format.parse(birthdate);

                    if (dateTime != null)
                    {
                        long birthTimeStamp =  dateTime.getTime() / 1000;

                        long current = (new Date().getTime()) / 1000;

                        double timeDifference = (current - birthTimeStamp) / 3600.0;

                        // convert hours to days
                        timeDifference /= 24.0;

                        // convert days to years
                        int age = (int) (timeDifference / 365.242);

                        ageTextView.setText(getString(R.string.age, age));
                    }
                }
                catch (ParseException exception)
                {
                    // ignore
                }
            }
            else
            {
                ageTextView.setVisibility(View.GONE);
            }

            if (name != null)
            {
                nameTextView.setText(getString(R.string.profile_tag, getString(R.string.name), name));
            }
            else
            {
                nameTextView.setVisibility(View.GONE);
            }

            if (firstname != null)
            {
                firstnameTextView.setText(getString(R.string.profile_tag, getString(R.string.first_name), firstname));
            }
            else
            {
                firstnameTextView.setVisibility(View.GONE);
            }
        }

        if (isEmptyDetails(website, twitter, youtube, facebook, origin, xboxLive, steam, psn, battle, epicGames, switchFc,
                           description, instagram))
        {
            LinearLayout subContent = content.findViewById(R.id.details);
            subContent.removeAllViews();

            View emptyTextView = layoutInflater.inflate(R.layout.item_empty, swipeRefresh,false);

            TextView message = emptyTextView.findViewById(R.id.body);
            message.setText(R.string.profile_is_empty);

            subContent.addView(emptyTextView);
        }
        else
        {
            if (website != null)
            {
                websiteTextView.setText(website);
                websiteTextView.setOnClickListener((view) -> openUrl(websiteTextView, view));
            }
            else
            {
                content.findViewById(R.id.website_container).setVisibility(View.GONE);
            }

            if (twitter != null)
            {
                twitterTextView.setText(twitter);
                twitterTextView.setOnClickListener((view) -> openTwitter(twitterTextView, view));
            }
            else
            {
                content.findViewById(R.id.twitter_container).setVisibility(View.GONE);
            }

            if (instagram != null)
            {
                instagramTextView.setText(instagram);
                instagramTextView.setOnClickListener((view) -> openInstagram(instagramTextView, view));
            }
            else
            {
                content.findViewById(R.id.instagram_container).setVisibility(View.GONE);
            }

            if (youtube != null)
            {
                youtubeTextView.setText(youtube);
                youtubeTextView.setOnClickListener((view) -> openYoutube(youtubeTextView, view));
            }
            else
            {
                content.findViewById(R.id.youtube_container).setVisibility(View.GONE);
            }

            if (facebook != null)
            {
                facebookTextView.setText(facebook);
            }
            else
            {
                content.findViewById(R.id.facebook_container).setVisibility(View.GONE);
            }

            if (origin != null)
            {
                originTextView.setText(origin);
            }
            else
            {
                content.findViewById(R.id.origin_container).setVisibility(View.GONE);
            }

            if (xboxLive != null)
            {
                xboxTextView.setText(xboxLive);
                xboxTextView.setOnClickListener((view) -> openXbox(xboxTextView, view));
            }
            else
            {
                content.findViewById(R.id.xbox_container).setVisibility(View.GONE);
            }

            if (steam != null)
            {
                steamTextView.setText(steam);
                steamTextView.setOnClickListener((view) -> openSteam(steamTextView, view));
            }
            else
            {
                content.findViewById(R.id.steam_container).setVisibility(View.GONE);
            }

            if (psn != null)
            {
                psnTextView.setText(psn);
            }
            else
            {
                content.findViewById(R.id.psn_container).setVisibility(View.GONE);
            }

            if (battle != null)
            {
                battleTextView.setText(battle);
            }
            else
            {
                content.findViewById(R.id.battle_container).setVisibility(View.GONE);
            }

            if (epicGames != null)
            {
                epicGamesTextView.setText(epicGames);
            }
            else
            {
                content.findViewById(R.id.epic_games_container).setVisibility(View.GONE);
            }

            if (switchFc != null)
            {
                switchTextView.setText(switchFc);
            }
            else
            {
                content.findViewById(R.id.switch_container).setVisibility(View.GONE);
            }

            if (description != null)
            {
                descriptionTextView.setText(description);
            }
            else
            {
                descriptionTextView.setVisibility(View.GONE);
            }
        }

        scrollView.addView(content);
    }

    /**
     * Method used to know if the section about the user's personal information is empty.
     *
     * @param birthdate The date when the user was born
     * @param name The last name of the user
     * @param firstname The first name of the user
     * @return Returns true if the user didn't complete information about their birthdate or name.
     */
    public final boolean isEmptySection(String birthdate, String name, String firstname)
    {
        return birthdate == null && name == null && firstname == null;
    }

    /**
     * Method used to know if the section about the user's social account is empty.
     *
     * @param website The website of the user
     * @param twitter The twitter of the user
     * @param youtube The youtube of the user
     * @param facebook The facebook of the user
     * @param origin The EA origin linked to the account of the user
     * @param xboxLive The XBox live id of the user
     * @param steam The steam id of the user
     * @param psn The playstation id of the user
     * @param battle The battle id of the user
     * @param epicGames The Epic Games account of the user
     * @param switchFc The switch FC id of the user
     * @param description The description given by the user
     * @param instagram The instagram of the user
     * @return Returns true if the user didn't add any link to their social accounts.
     */
    public final boolean isEmptyDetails(String website, String twitter, String youtube, String facebook,
                                   String origin, String xboxLive, String steam, String psn, String battle,
                                   String epicGames, String switchFc, String description, String instagram)
    {
        return website == null && twitter == null && youtube == null && facebook == null && origin == null &&
               xboxLive == null && steam == null && psn == null && instagram == null && description == null &&
               battle == null && epicGames == null && switchFc == null;
    }

    /**
     * Method used to open the URL of the user.
     *
     * @param textView The TextView containing the name or id of this account
     * @param view The TextView or ImageView that is clicked
     */
    public final void openUrl(TextView textView, View view)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Pattern pattern = Pattern.compile("https?://.+");
            Matcher matcher = pattern.matcher(textView.getText().toString());

            if (matcher.matches()) intent.setData(Uri.parse(textView.getText().toString()));
            else intent.setData(Uri.parse("https://" + textView.getText().toString()));

            startActivity(intent);
        }
        catch (Exception exception)
        {
            AppHelpers.showToast((Context) contextRef.get(), R.string.link_is_invalid);
        }
    }

    /**
     * Method used to open the twitter account of the user.
     *
     * @param textView The TextView containing the name or id of this account
     * @param view The TextView or ImageView that is clicked
     */
    public final void openTwitter(TextView textView, View view)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Pattern pattern = Pattern.compile("https?://.+");
            Matcher matcher = pattern.matcher(textView.getText().toString());

            if (matcher.matches()) intent.setData(Uri.parse(textView.getText().toString()));
            else intent.setData(Uri.parse("https://twitter.com/" + textView.getText().toString()));

            startActivity(intent);
        }
        catch (Exception exception)
        {
            AppHelpers.showToast((Context) contextRef.get(), R.string.link_is_invalid);
        }
    }

    /**
     * Method used to open the instagram account of the user.
     *
     * @param textView The TextView containing the name or id of this account
     * @param view The TextView or ImageView that is clicked
     */
    public final void openInstagram(TextView textView, View view)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Pattern pattern = Pattern.compile("https?://.+");
            Matcher matcher = pattern.matcher(textView.getText().toString());

            if (matcher.matches()) intent.setData(Uri.parse(textView.getText().toString()));
            else intent.setData(Uri.parse("https://instagram.com/" + textView.getText().toString()));

            startActivity(intent);
        }
        catch (Exception exception)
        {
            AppHelpers.showToast((Context) contextRef.get(), R.string.link_is_invalid);
        }
    }

    /**
     * Method used to open the youtube account of the user.
     *
     * @param textView The TextView containing the name or id of this account
     * @param view The TextView or ImageView that is clicked
     */
    public final void openYoutube(TextView textView, View view)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Pattern pattern = Pattern.compile("https?://.+");
            Matcher matcher = pattern.matcher(textView.getText().toString());

            if (matcher.matches()) intent.setData(Uri.parse(textView.getText().toString()));
            else intent.setData(Uri.parse("https://youtube.com/" +textView.getText().toString()));

            startActivity(intent);
        }
        catch (Exception exception)
        {
            AppHelpers.showToast((Context) contextRef.get(), R.string.link_is_invalid);
        }
    }

    /**
     * Method used to open the xbox live account of the user.
     *
     * @param textView The TextView containing the name or id of this account
     * @param view The TextView or ImageView that is clicked
     */
    public final void openXbox(TextView textView, View view)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Pattern pattern = Pattern.compile("https?://.+");
            Matcher matcher = pattern.matcher(textView.getText().toString());

            if (matcher.matches()) intent.setData(Uri.parse(textView.getText().toString()));
            else intent.setData(Uri.parse("https://account.xbox.com/fr-fr/Profile?GamerTag=" + textView.getText().toString()));

            startActivity(intent);
        }
        catch (Exception exception)
        {
            AppHelpers.showToast((Context) contextRef.get(), R.string.link_is_invalid);
        }
    }

    /**
     * Method used to open the steam account of the user.
     *
     * @param textView The TextView containing the name or id of this account
     * @param view The TextView or ImageView that is clicked
     */
    public final void openSteam(TextView textView, View view)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Pattern pattern = Pattern.compile("https?://.+");
            Matcher matcher = pattern.matcher(textView.getText().toString());

            if (matcher.matches()) intent.setData(Uri.parse(textView.getText().toString()));
            else intent.setData(Uri.parse("https://steamcommunity.com/id/" +textView.getText().toString()));

            startActivity(intent);
        }
        catch (Exception exception)
        {
            AppHelpers.showToast((Context) contextRef.get(), R.string.link_is_invalid);
        }
    }

    /**
     * Method used to display the profile page of the user
     *
     * @param result The response of the request to the server
     */
    public final void onProfileLoaded(String result)
    {
        // make sure the activity is not null and the fragment is attached to it
        if (AppHelpers.isUnavailable(this, contextRef)) return;
        swipeRefresh.setRefreshing(false);

        if (result == null || result.equals("FATAL_ERROR"))
        {
            AppHelpers.showToast((Context) contextRef.get(), R.string.error_occurred);
            return;
        }
        try
        {
            final JSONObject object = new JSONObject(result);

            String username = object.getString("username");
            String picture = valueOrNull(object.getString("picture"));
            String birthdate = valueOrNull(object.getString("birthdate"));
            String name = valueOrNull(object.getString("name"));
            String firstname = valueOrNull(object.getString("firstname"));
            String website = valueOrNull(object.getString("website"));
            String twitter = valueOrNull(object.getString("twitter"));
            String youtube = valueOrNull(object.getString("youtube"));
            String facebook = valueOrNull(object.getString("facebook"));
            String origin = valueOrNull(object.getString("origin"));
            String xboxLive = valueOrNull(object.getString("xbox_live"));
            String steam = valueOrNull(object.getString("steam"));
            String psn = valueOrNull(object.getString("psn"));
            String battle = valueOrNull(object.getString("battle"));
            String epicGames = valueOrNull(object.getString("epic_games"));
            String switchFc = valueOrNull(object.getString("nintendo"));
            String description = valueOrNull(object.getString("comment"));
            String instagram = valueOrNull(object.getString("instagram"));

            if (isEmptySection(birthdate, name, firstname) && isEmptyDetails(website, twitter, youtube, facebook, origin,
                                                                             xboxLive, steam, psn, battle, epicGames, switchFc,
                                                                             description, instagram) && picture == null)
            {
                showEmptyMessage();
            }
            else
            {
                showProfile(username, picture, birthdate, name, firstname, website, twitter, youtube, facebook, origin,
                            xboxLive, steam, psn, battle, epicGames, switchFc, description, instagram);
            }
        }
        catch (final JSONException exception)
        {
            exception.printStackTrace();
            AppHelpers.showToast((Context) contextRef.get(), R.string.error_occurred);
        }
    }

    /**
     * Method used to get the profile information of the user.
     *
     */
    public final void fetchProfile()
    {
        // stop if the fragment is no longer attached to the activity
        if (AppHelpers.isUnavailable(this, contextRef)) return;

        final String query = "getProfilInformation=true&memberId=" +
                             memberId + "&memberIdRequesting=" + AppHelpers.getMemberId((Context) contextRef.get()) +
                             "&memberPasswordRequesting=" + Uri.encode(AppHelpers.getMemberPass((Context) contextRef.get()));

        final String result = UrlBuilder.post("https://app-server.example/profile/", query);

        mainHandler.post(() -> onProfileLoaded(result));
    }

    public void refresh()
    {
        if (swipeRefresh == null) return;

        swipeRefresh.setRefreshing(true);
        executor.execute(this::fetchProfile);
    }

}
