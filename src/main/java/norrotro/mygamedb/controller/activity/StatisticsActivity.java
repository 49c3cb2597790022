/*
 * Shows seven server-side ranking lists (games by count, searches and rating, platforms by count
 * and searches, accessories by count and searches) in one scrolling screen. onCreate shows a
 * spinner and hands the fetch to the inherited executor; loadStatistics downloads one JSON
 * document off the main thread and posts it to parseStatistics on the UI thread. parseStatistics
 * fills the sections in a fixed order, each through an add*Rows method that inflates one rank row
 * per array entry. Tapping a row's picture opens it full size through showPhoto, and tapping its
 * name opens MembersActivity with a name/id pair whose extra keys depend on the entity kind.
 */
package norrotro.mygamedb.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import norrotro.mygamedb.controller.activity.member.MembersActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoader;
import unnamed.BaseItem;
import unnamed.ResourceIds;
import unnamed.ElementData;
import unnamed.AccessoryBase;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.AppHelpers;
import unnamed.AdLoader;
import unnamed.UrlBuilder;
import unnamed.MainActivityHost;

/**
 * Builds on the host's executor, navigation drawer, toolbar and showPhoto, none of which are
 * defined here.
 */
public class StatisticsActivity extends MainActivityHost {

    /**
     * Routes the toolbar up arrow through the back dispatcher so it behaves like system back; true
     * reports the event as handled.
     */
    @Override
    public boolean navigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityStatistics);

        AdLoader.loadBanner(this, findViewById(ResourceIds.adView), findViewById(ResourceIds.adContainer), null);

        initNavigationDrawer();
        initToolbar();

        SwipeRefreshLayout swipeRefresh = findViewById(ResourceIds.swipeRefresh);
        // The pull gesture is turned off, so the layout serves only as a loading indicator and the
        // user cannot start a second load.
        swipeRefresh.setEnabled(false);
        // The spinner stays on until parseStatistics ends; its null-response path, its success
        // path and its parse-error catch each turn it off.
        swipeRefresh.setRefreshing(true);
        // The network call must not run on the main thread, so it goes to the executor; the
        // SwipeRefreshLayout reference travels along so the UI-thread callback can stop the
        // spinner.
        executor.execute(() -> loadStatistics(swipeRefresh));
    }

    /**
     * Runs on the executor thread. The isFinishing check skips the request if the user has already
     * left, and the result (null on failure) is posted back with runOnUiThread because views may
     * only be touched on the UI thread.
     */
    public final void loadStatistics(SwipeRefreshLayout swipeRefresh) {
        if (isFinishing()) return;

        // One request returns all seven rank arrays that parseStatistics reads.
        String response = UrlBuilder.fetch("https://stats.example/statistics/?getAllStatistics=true");
        runOnUiThread(() -> parseStatistics(response, swipeRefresh));
    }

    /**
     * Runs on the UI thread. isFinishing is checked again because the activity may have finished
     * while the request was in flight, and adding rows to a finishing screen would be wasted work.
     */
    public final void parseStatistics(String response, SwipeRefreshLayout swipeRefresh) {
        if (isFinishing()) return;

        // A null response is treated as a failed download: no section is built, the spinner stops
        // and a single error is shown.
        if (response == null) {
            swipeRefresh.setRefreshing(false);
            AppHelpers.showError(this, StringRes.errorLoading);
            return;
        }

        // Sections are filled in a fixed order, and getJSONArray throws when a key is missing or
        // not an array, which jumps to the catch. Sections already filled stay on screen and later
        // ones stay empty; if "platforms_rank" were absent, the three game lists would show, the
        // four others would be empty and one error would appear.
        try {
            JSONObject mainObject = new JSONObject(response);

            JSONArray jsonRanks = mainObject.getJSONArray("games_rank");
            addGameRankRows(jsonRanks);

            jsonRanks = mainObject.getJSONArray("games_searched_rank");
            addGameSearchedRows(jsonRanks);

            jsonRanks = mainObject.getJSONArray("games_rate_rank");
            addGameRateRows(jsonRanks);

            jsonRanks = mainObject.getJSONArray("platforms_rank");
            addPlatformRankRows(jsonRanks);

            jsonRanks = mainObject.getJSONArray("platforms_searched_rank");
            addPlatformSearchedRows(jsonRanks);

            jsonRanks = mainObject.getJSONArray("accessories_rank");
            addAccessoryRankRows(jsonRanks);

            jsonRanks = mainObject.getJSONArray("accessories_searched_rank");
            addAccessorySearchedRows(jsonRanks);

            // The spinner is cleared only after all seven sections are built, so a partial success
            // still ends in the catch below.
            swipeRefresh.setRefreshing(false);

        } catch (JSONException e) {
            e.printStackTrace();
            swipeRefresh.setRefreshing(false);
            AppHelpers.showError(this, StringRes.errorLoading);
        }
    }

    /**
     * Each entry must carry default_cover, default_cover_big, name, id and number_games. A missing
     * key throws inside the per-entry try, so that row never reaches addView, an error is shown
     * for that entry, and the loop goes on; three entries with the middle one lacking "id" yield
     * two rows and one error. An empty array adds nothing and shows nothing.
     */
    public final void addGameSearchedRows(JSONArray jsonArray) {
        View item ;
        ViewGroup list = findViewById(ResourceIds.gamesSearchedRankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The cast requires the rank item layout's root to be a LinearLayout; a
                // ClassCastException is not caught here. The row is inflated unattached and
                // attached once by addView at the end.
                item = (LinearLayout) getLayoutInflater().inflate(LayoutIds.itemRank, list, false);

                BaseItem game = new BaseItem.GameCoverBuilder()
                        .defaultCover(jsonObject.getString("default_cover"))
                        .defaultCoverBig(jsonObject.getString("default_cover_big"))
                        .build();

                if (game.getDefaultCover() != null & game.getDefaultCoverBig() != null) {
                    ImageLoader.get().load(game.getDefaultCover()).into((ImageView) item.findViewById(ResourceIds.rankItemImage));
                    // The image only becomes tappable when both cover URLs exist, so showPhoto
                    // never gets a missing big cover.
                    item.findViewById(ResourceIds.rankItemImage).setOnClickListener(view -> openGameSearchedImage(game, view));
                }

                // name and id are copied into per-iteration locals so each row's click listener
                // keeps its own entry rather than the last one in the loop.
                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                TextView name_tv = item.findViewById(ResourceIds.rankItemName);
                name_tv.setText(name);
                name_tv.setOnClickListener(view -> openGameSearchedMembers(name, id, view));
                ((TextView)item.findViewById(ResourceIds.rankItemCount)).setText(String.format(getString(StringRes.searchedCountFormat), jsonObject.getInt("number_games")));
                list.addView(item);
            } catch (JSONException e){
                e.printStackTrace();
                AppHelpers.showError(this, StringRes.errorLoading);
            }
        }
    }


    /**
     * Same row building as the searched-games list, but it fills the games rank list and formats
     * number_games with the rank count format; the picture opens through openGameRankImage and the
     * name through openGameRankMembers.
     */
    public final void addGameRankRows(JSONArray jsonArray) {
        View item ;
        ViewGroup list = findViewById(ResourceIds.gamesRankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item = (LinearLayout) getLayoutInflater().inflate(LayoutIds.itemRank, list, false);

                BaseItem game = new BaseItem.GameCoverBuilder()
                        .defaultCover(jsonObject.getString("default_cover"))
                        .defaultCoverBig(jsonObject.getString("default_cover_big"))
                        .build();

                // When either cover is missing, the image view is left unloaded and gets no click
                // listener, so showPhoto is only reached with a big cover present.
                if (game.getDefaultCover() != null && game.getDefaultCoverBig() != null) {
                    ImageLoader.get().load(game.getDefaultCover()).into((ImageView) item.findViewById(ResourceIds.rankItemImage));
                    item.findViewById(ResourceIds.rankItemImage).setOnClickListener(view -> openGameRankImage(game, view));
                }

                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                TextView name_tv = item.findViewById(ResourceIds.rankItemName);
                name_tv.setText(name);
                name_tv.setOnClickListener(view -> openGameRankMembers(name, id, view));
                ((TextView)item.findViewById(ResourceIds.rankItemCount)).setText(String.format(getString(StringRes.rankCountFormat), jsonObject.getInt("number_games")));
                list.addView(item);
            } catch (JSONException e){
                e.printStackTrace();
                AppHelpers.showError(this, StringRes.errorLoading);
            }
        }
    }


    /**
     * Builds the rated-games list the same way, but each count line needs both "rate" and
     * "number_games". The format receives the rate as a double first and the count as an int
     * second, so its placeholders must follow that order; an entry with rate 4.5 and 120 games is
     * formatted with (4.5, 120).
     */
    public final void addGameRateRows(JSONArray jsonArray) {
        View item ;
        ViewGroup list = findViewById(ResourceIds.gamesRateRankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item = (LinearLayout) getLayoutInflater().inflate(LayoutIds.itemRank, list, false);

                BaseItem game = new BaseItem.GameCoverBuilder()
                        .defaultCover(jsonObject.getString("default_cover"))
                        .defaultCoverBig(jsonObject.getString("default_cover_big"))
                        .build();

                if (game.getDefaultCover() != null && game.getDefaultCoverBig() != null) {
                    ImageLoader.get().load(game.getDefaultCover()).into((ImageView) item.findViewById(ResourceIds.rankItemImage));
                    item.findViewById(ResourceIds.rankItemImage).setOnClickListener(view -> openGameRateImage(game, view));
                }

                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                TextView name_tv = item.findViewById(ResourceIds.rankItemName);
                name_tv.setText(name);
                name_tv.setOnClickListener(view -> openGameRateMembers(name, id, view));
                ((TextView)item.findViewById(ResourceIds.rankItemCount)).setText(String.format(getString(StringRes.rateRankFormat), jsonObject.getDouble("rate"), jsonObject.getInt("number_games")));
                list.addView(item);
            } catch (JSONException e){
                e.printStackTrace();
                AppHelpers.showError(this, StringRes.errorLoading);
            }
        }
    }


    /**
     * Platform rows use a single "picture" URL for both the thumbnail and the full view, so there
     * is no second cover to check. The image is loaded and made clickable for every row that
     * parses, and the count comes from number_platforms with the rank count format.
     */
    public final void addPlatformRankRows(JSONArray jsonArray) {
        View item ;
        ViewGroup list = findViewById(ResourceIds.platformsRankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item = (LinearLayout) getLayoutInflater().inflate(LayoutIds.itemRank, list, false);

                ElementData platform = new ElementData.ElementDataBuilder()
                        .picture(jsonObject.getString("picture"))
                        .build();
                ImageLoader.get().load(platform.getPicture()).into((ImageView) item.findViewById(ResourceIds.rankItemImage));
                item.findViewById(ResourceIds.rankItemImage).setOnClickListener(view -> openPlatformRankImage(platform, view));

                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                TextView name_tv = item.findViewById(ResourceIds.rankItemName);
                name_tv.setText(name);
                name_tv.setOnClickListener(view -> openPlatformRankMembers(name, id, view));
                ((TextView)item.findViewById(ResourceIds.rankItemCount)).setText(String.format(getString(StringRes.rankCountFormat), jsonObject.getInt("number_platforms")));
                list.addView(item);
            } catch (JSONException e){
                e.printStackTrace();
                AppHelpers.showError(this, StringRes.errorLoading);
            }
        }
    }


    /**
     * Same as the platform rank rows, but it fills the searched-platform list and formats
     * number_platforms with the searched count format.
     */
    public final void addPlatformSearchedRows(JSONArray jsonArray) {
        View item ;
        ViewGroup list = findViewById(ResourceIds.platformsSearchedRankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item = (LinearLayout) getLayoutInflater().inflate(LayoutIds.itemRank, list, false);

                ElementData platform = new ElementData.ElementDataBuilder()
                        .picture(jsonObject.getString("picture"))
                        .build();
                ImageLoader.get().load(platform.getPicture()).into((ImageView) item.findViewById(ResourceIds.rankItemImage));
                item.findViewById(ResourceIds.rankItemImage).setOnClickListener(view -> openPlatformSearchedImage(platform, view));

                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                TextView name_tv = item.findViewById(ResourceIds.rankItemName);
                name_tv.setText(name);
                name_tv.setOnClickListener(view -> openPlatformSearchedMembers(name, id, view));
                ((TextView)item.findViewById(ResourceIds.rankItemCount)).setText(String.format(getString(StringRes.searchedCountFormat), jsonObject.getInt("number_platforms")));
                list.addView(item);
            } catch (JSONException e){
                e.printStackTrace();
                AppHelpers.showToast(this, StringRes.errorLoading);
            }
        }
    }


    /**
     * Accessory rows mirror the platform rows: one "picture" URL serves both the thumbnail and
     * showPhoto, and the count comes from number_accessories with the rank count format.
     */
    public final void addAccessoryRankRows(JSONArray jsonArray) {
        View item ;
        ViewGroup list = findViewById(ResourceIds.accessoriesRankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item = (LinearLayout) getLayoutInflater().inflate(LayoutIds.itemRank, list, false);

                AccessoryBase accessory = new AccessoryBase.AccessoryBaseBuilder()
                        .picture(jsonObject.getString("picture"))
                        .build();
                ImageLoader.get().load(accessory.getPicture()).into((ImageView) item.findViewById(ResourceIds.rankItemImage));
                item.findViewById(ResourceIds.rankItemImage).setOnClickListener(view -> openAccessoryRankImage(accessory, view));

                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                TextView name_tv = item.findViewById(ResourceIds.rankItemName);
                name_tv.setText(name);
                name_tv.setOnClickListener(view -> openAccessoryRankMembers(name, id, view));
                ((TextView)item.findViewById(ResourceIds.rankItemCount)).setText(String.format(getString(StringRes.rankCountFormat), jsonObject.getInt("number_accessories")));
                list.addView(item);
            } catch (JSONException e){
                e.printStackTrace();
                AppHelpers.showToast(this, StringRes.errorLoading);
            }
        }
    }


    /**
     * Fills the searched-accessory list like the accessory rank rows, using the searched count
     * format for number_accessories.
     */
    public final void addAccessorySearchedRows(JSONArray jsonArray) {
        View item ;
        ViewGroup list = findViewById(ResourceIds.accessoriesSearchedRankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item = (LinearLayout) getLayoutInflater().inflate(LayoutIds.itemRank, list, false);

                AccessoryBase accessory = new AccessoryBase.AccessoryBaseBuilder()
                        .picture(jsonObject.getString("picture"))
                        .build();
                ImageLoader.get().load(accessory.getPicture()).into((ImageView) item.findViewById(ResourceIds.rankItemImage));
                item.findViewById(ResourceIds.rankItemImage).setOnClickListener(view -> openAccessorySearchedImage(accessory, view));

                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                TextView name_tv = item.findViewById(ResourceIds.rankItemName);
                name_tv.setText(name);
                name_tv.setOnClickListener(view -> openAccessorySearchedMembers(name, id, view));
                ((TextView)item.findViewById(ResourceIds.rankItemCount)).setText(String.format(getString(StringRes.searchedCountFormat), jsonObject.getInt("number_accessories")));
                list.addView(item);
            } catch (JSONException e){
                e.printStackTrace();
                AppHelpers.showToast(this, StringRes.errorLoading);
            }
        }
    }

    /**
     * Uses the big cover for the full-size view while the row shows the small one; the tapped view
     * is not used.
     */
    public final void openGameSearchedImage(BaseItem game, View v) {
        showPhoto(game.getDefaultCoverBig());
    }

    /**
     * Sets only the game key pair, so the receiving screen gets this entry's game name and id.
     */
    public final void openGameSearchedMembers(String name, int id, View v) {
        startActivity(new Intent(this, MembersActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("gameName", name).putExtra("gameId", id));
    }

    public final void openGameRateImage(BaseItem game, View v) {
        showPhoto(game.getDefaultCoverBig());
    }

    public final void openGameRateMembers(String name, int id, View v) {
        startActivity(new Intent(this, MembersActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("gameName", name).putExtra("gameId", id));
    }

    /**
     * Accessories have one picture, and the same URL shown in the row is opened full size.
     */
    public final void openAccessoryRankImage(AccessoryBase accessory, View v) {
        showPhoto(accessory.getPicture());
    }

    /**
     * Sets the accessory key pair instead of the game one, so the receiving screen gets an
     * accessory name and id.
     */
    public final void openAccessoryRankMembers(String name, int id, View v) {
        startActivity(new Intent(this, MembersActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("accessoryName", name).putExtra("accessoryId", id));
    }

    public final void openGameRankImage(BaseItem game, View v) {
        showPhoto(game.getDefaultCoverBig());
    }

    public final void openGameRankMembers(String name, int id, View v) {
        startActivity(new Intent(this, MembersActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("gameName", name).putExtra("gameId", id));
    }

    /**
     * Platforms have one picture, and the row's own URL is opened full size.
     */
    public final void openPlatformRankImage(ElementData platform, View v) {
        showPhoto(platform.getPicture());
    }

    /**
     * Sets the platform key pair, so the receiving screen gets a platform name and id.
     */
    public final void openPlatformRankMembers(String name, int id, View v) {
        startActivity(new Intent(this, MembersActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("platformName", name).putExtra("platformId", id));
    }

    public final void openAccessorySearchedImage(AccessoryBase accessory, View v) {
        showPhoto(accessory.getPicture());
    }

    public final void openAccessorySearchedMembers(String name, int id, View v) {
        startActivity(new Intent(this, MembersActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("accessoryName", name).putExtra("accessoryId", id));
    }

    public final void openPlatformSearchedImage(ElementData platform, View v) {
        showPhoto(platform.getPicture());
    }

    public final void openPlatformSearchedMembers(String name, int id, View v) {
        startActivity(new Intent(this, MembersActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("platformName", name).putExtra("platformId", id));
    }
}
