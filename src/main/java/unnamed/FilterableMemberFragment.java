/*
 * Shows a searchable, sortable, paged list of members. onCreate sets the page size, row adapter
 * and sort controller, and onViewCreated reads an optional game, platform or accessory filter from
 * the launching intent before the first reload. buildSearchUrl turns the search text, paging, sort
 * key and filter ids into a request, parseGameFromJson turns each JSON result into a MemberInfo,
 * and addMemberRow renders it. Sort choices, refreshes and back presses all end in a reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;


import norrotro.mygamedb.controller.activity.member.MemberActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterableMemberFragment extends BaseFragment2 implements FilterListener {
    /**
     * Holds the current sort key, which buildSearchUrl sends as the filter parameter.
     */
    public SortController filters;

    /**
     * Optional filter ids set from intent extras in onViewCreated; each stays null unless its
     * extras are present, and all three go into the search query.
     */
    public String gameId = null;
    public String platformId = null;
    public String accessoryId = null;

    /**
     * Shows ten sort choices, each field in ascending then descending order.
     */
    private void showSortDialog() {
        String[] options = new String[]{
                getString(StringRes.sortAscending, getString(StringRes.nickname)), getString(StringRes.sortDescending, getString(StringRes.nickname)),
                getString(StringRes.sortAscending, getString(StringRes.games)), getString(StringRes.sortDescending, getString(StringRes.games)),
                getString(StringRes.sortAscending, getString(StringRes.platforms)), getString(StringRes.sortDescending, getString(StringRes.platforms)),
                getString(StringRes.sortAscending, getString(StringRes.inscription)), getString(StringRes.sortDescending, getString(StringRes.inscription)),
                getString(StringRes.sortAscending, getString(StringRes.pictures)), getString(StringRes.sortDescending, getString(StringRes.pictures))
        };

        // Sort keys parallel to the options array by index: index 3, games descending, maps to
        // gamesd; the trailing a or d marks the direction.
        String[] order = new String[]{
                "pseudoa", "pseudod",
                "gamesa", "gamesd",
                "platformsa", "platformsd",
                "inscriptiona", "inscriptiond",
                "picturesa", "picturesd"
        };

        filters.showDialog(options, order, (Activity) activityRef.get(), StringRes.sort_by);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        searchOnStart = false;
        titleRes = StringRes.membersTitle;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // informamos que tenemos opciones en el menu
        // Page size, sent as the limit parameter of every search request.
        limit = 100;
        adapter = new MemberListCallback(items, this);

        filters = new SortController(this);
        // Nickname ascending is the sort until the user picks another.
        filters.setSort("pseudoa");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        searchMenuId = ResourceIds.searchItem;
        inflater.inflate(MenuIds.members, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onRefresh() {
        // Ponemos el filtro por defecto y en ascendente
        filters.setSort("pseudoa");

        // Because the sort was just reset, a refresh discards any order the user chose.
        super.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.sortItem) {
            showSortDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the host activity's overlay, then reloads the list.
     */
    public void onBackPressed() {
        ((MainActivityHost) activityRef.get()).hideOverlay();
        super.reload();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The cast requires the host to be a MembersActivity; any other host throws
        // ClassCastException.
        MembersActivity activity = (MembersActivity) getActivity();
        if (activity != null
                && activity.getIntent() != null
                && activity.getIntent().getExtras() != null) {

            Intent intent = activity.getIntent();
            ActionBar actionBarHandler = activity.getSupportActionBar();

            // Filters are read only when an action bar exists; without one, all three ids keep
            // their null value.
            if (actionBarHandler != null) {
                // Only the first matching branch runs, in this priority: game with platform, game,
                // platform, accessory. For example, extras gameName and gameId 12 without
                // platformName set gameId to "12" and leave platformId null.
                if (intent.hasExtra("gameName") && intent.hasExtra("platformName")) {
                    String gameName = intent.getExtras().getString("gameName");
                    // Bundle.getInt yields 0 when the key is missing, so a name without its id
                    // produces the id "0".
                    int gameId = intent.getExtras().getInt("gameId");
                    String platformName = intent.getExtras().getString("platformName");
                    int platformId = intent.getExtras().getInt("platformId");
                    this.gameId = Integer.toString(gameId);
                    this.platformId = Integer.toString(platformId);
                    actionBarHandler.setTitle(gameName);
                    actionBarHandler.setSubtitle(platformName);

                } else if (intent.hasExtra("gameName")) {
                    String gameName = intent.getExtras().getString("gameName");
                    int gameId = intent.getExtras().getInt("gameId");
                    this.gameId = Integer.toString(gameId);
                    actionBarHandler.setSubtitle(gameName);

                } else if (intent.hasExtra("platformName")) {
                    String platformName = intent.getExtras().getString("platformName");
                    int platformId = intent.getExtras().getInt("platformId");
                    this.platformId = Integer.toString(platformId);
                    actionBarHandler.setSubtitle(platformName);

                } else if (intent.hasExtra("accessoryName")) {
                    String accessoryName = intent.getExtras().getString("accessoryName");
                    int accessoryId = intent.getExtras().getInt("accessoryId");
                    this.accessoryId = Integer.toString(accessoryId);
                    actionBarHandler.setSubtitle(accessoryName);
                }
            }
        }
        // Runs whether or not any extras were found, starting the first load with whatever filters
        // were set.
        reload();
    }

    @Override
    public void onFiltersChanged() {
        // Any filter change reloads the list so the new sort key reaches the query.
        reload();
    }

    /**
     * Builds one list row for a member; inflating with attachToRoot false returns the row
     * unattached, using parent only for layout parameters.
     */
    public View addMemberRow(MemberInfo currentMember, ViewGroup parent) {
        // Creamos una nueva fila

        View mRow = layoutInflater.inflate(LayoutIds.memberRow, parent, false);

        // Insertamos la foto
        ImageView iwAvatar = (ImageView) mRow.findViewById(ResourceIds.memberAvatar);
        // Without a picture the avatar is GONE, taking no space, and gets no click listener; with
        // one, the image is loaded and a tap passes it to openAvatar.
        if (currentMember.getPicture() != null) {
            ImageLoader.get().load(currentMember.getPicture()).into(iwAvatar);
            iwAvatar.setOnClickListener(view -> openAvatar(currentMember, view));
            iwAvatar.setVisibility(View.VISIBLE);
        } else {
            iwAvatar.setVisibility(View.GONE);
        }

        // Insertamos los juegos
        TextView tvUser = (TextView) mRow.findViewById(ResourceIds.gamesCount);
        // Each count uses the same countFormat string with a localized label and the member's
        // number.
        tvUser.setText(getString(StringRes.countFormat, getString(StringRes.games), currentMember.getNumberGames()));

        // Insertamos el número de plataformas
        TextView tvPlatformsNum = (TextView) mRow.findViewById(ResourceIds.platformsCount);
        tvPlatformsNum.setText(getString(StringRes.countFormat, getString(StringRes.platforms), currentMember.getNumberPlatforms()));

        // Insertamos el número de fotografías
        TextView tvAccessoriesNum = (TextView) mRow.findViewById(ResourceIds.picturesCount);
        tvAccessoriesNum.setText(getString(StringRes.countFormat, getString(StringRes.pictures), currentMember.getNumberPictures()));

        TextView tvPicturesNum = (TextView) mRow.findViewById(ResourceIds.awardsCount);
        tvPicturesNum.setText(getString(StringRes.countFormat, getString(StringRes.awards), currentMember.getNumberAwards()));

        // Insertamos la fecha de inscripcion
        TextView tvAwardsNum = (TextView) mRow.findViewById(ResourceIds.inscriptionDate);
        tvAwardsNum.setText(getString(StringRes.valueFormat, getString(StringRes.inscription), currentMember.getInscriptionDate()));

        TextView tvInscriptionDate = (TextView) mRow.findViewById(ResourceIds.username);
        tvInscriptionDate.setText(currentMember.getUsername());

        //Añadimos el listener para el clic sobre la fila y lo añadimos al layout
        mRow.findViewById(ResourceIds.memberRow).setOnClickListener(v -> onMemberClick(currentMember, v));
        return mRow;
    }

    @Override
    public MemberInfo parseGameFromJson(JSONObject currentMember) throws JSONException {
        // Every key is required: getString or getInt throws JSONException when one is missing,
        // which rejects the whole member.
        return new MemberInfo.Builder().setName(currentMember.getString("username"))
                .setId(currentMember.getInt("id"))
                .setNumberGames(currentMember.getInt("numberGames"))
                .setNumberPlatforms(currentMember.getInt("numberPlatforms"))
                .setNumberPictures(currentMember.getInt("numberPictures"))
                .setPicture(currentMember.getString("picture"))
                .setNumberAwards(currentMember.getInt("numberAwards"))
                .setInscriptionDate(currentMember.getString("inscriptionDate")).build();
    }

    public final void openAvatar(MemberInfo currentMember, View v) {
        ((MainActivityHost) activityRef.get()).showPhoto(currentMember.getPicture());
    }

    public final void onMemberClick(MemberInfo currentMember, View v) {
        openMemberActivity(currentMember);
    }

    /**
     * Same action as tapping the row, for callers that have no View.
     */
    public void openMemberDetail(MemberInfo currentMember) {
        openMemberActivity(currentMember);
    }

    /**
     * Assembles the request from the URI-encoded search text, the paging offset and limit, the
     * sort key and the three filter ids. For example, offset 200, limit 100 and sort gamesd give
     * offset=200&limit=100&filter=gamesd.
     */
    @Override
    public String buildSearchUrl() {
        return "https://gamecatalog.example/members/?getElementsAndPages=true&query=" + Uri.encode(pendingQuery) + "&offset=" + offset + "&limit=" + limit + "&filter=" + filters.getSort()
                + "&gameId=" + gameId
                + "&accessoryId=" + accessoryId
                + "&platformId=" + platformId;
    }

    // --- Helper ---

    public final void openMemberActivity(MemberInfo currentMember) {
        startActivity(new Intent((Context) contextRef.get(),
                MemberActivity.class).putExtra("member", currentMember));
    }
}
