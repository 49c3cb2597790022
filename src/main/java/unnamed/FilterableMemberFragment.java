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
import android.widget.ImageView;
import android.widget.TextView;

import norrotro.mygamedb.controller.activity.member.MemberActivity;
import norrotro.mygamedb.controller.activity.member.MembersActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterableMemberFragment extends BaseFragment2 implements FilterListener {
    public SortController filters;

    public String gameId = null;
    public String platformId = null;
    public String accessoryId = null;

    private void showSortDialog() {
        String[] options = new String[]{
                formatString(StringRes.sortAscending, resolveString(StringRes.nickname)), formatString(StringRes.sortDescending, resolveString(StringRes.nickname)),
                formatString(StringRes.sortAscending, resolveString(StringRes.games)), formatString(StringRes.sortDescending, resolveString(StringRes.games)),
                formatString(StringRes.sortAscending, resolveString(StringRes.platforms)), formatString(StringRes.sortDescending, resolveString(StringRes.platforms)),
                formatString(StringRes.sortAscending, resolveString(StringRes.inscription)), formatString(StringRes.sortDescending, resolveString(StringRes.inscription)),
                formatString(StringRes.sortAscending, resolveString(StringRes.pictures)), formatString(StringRes.sortDescending, resolveString(StringRes.pictures))
        };

        String[] order = new String[]{
                "pseudoa", "pseudod",
                "gamesa", "gamesd",
                "platformsa", "platformsd",
                "inscriptiona", "inscriptiond",
                "picturesa", "picturesd"
        };

        filters.showDialog(options, order, (Activity) activityRef.get(), -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        autoLoad = false;
        titleRes = StringRes.membersTitle;
        super.onCreate(savedInstanceState);
        enableOptionsMenu(true); // informamos que tenemos opciones en el menu
        pageLimit = 100;
        rowHandler = new MemberListCallback(contentHolder, this);

        filters = new SortController(this);
        filters.setFilter("pseudoa");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        searchItemId = ResourceIds.searchItem;
        inflater.inflate(MenuIds.members, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onRefresh() {
        super.reload();

        // Ponemos el filtro por defecto y en ascendente
        filters.setFilter("pseudoa");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.sortItem) {
            showSortDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ((MainActivityHost) activityRef.get()).clearHiddenPanel();
        super.reload();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        MembersActivity activity = (MembersActivity) getHostActivity();
        if (activity != null
                && activity.getIntent() != null
                && activity.getIntent().getExtras() != null) {

            Intent intent = activity.getIntent();
            IntentHandler actionBarHandler = activity.getActionBarHandler();

            if (actionBarHandler != null) {
                if (intent.hasExtra("gameName") && intent.hasExtra("platformName")) {
                    String gameName = intent.getExtras().getString("gameName");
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
    }

    public void addMemberRow(MemberInfo currentMember) {
        // Creamos una nueva fila

        View mRow = layoutInflater.inflate(LayoutIds.memberRow, ((MainActivityHost) activityRef.get()).getHiddenPanel(), false);

        // Insertamos la foto
        ImageView iwAvatar = (ImageView) mRow.findViewById(ResourceIds.memberAvatar);
        if (currentMember.getPicture() != null) {
            ImageLoader.get().load(currentMember.getPicture()).into(iwAvatar);
            iwAvatar.setOnClickListener(view -> openAvatar(currentMember, view));
            iwAvatar.setVisibility(View.VISIBLE);
        } else {
            iwAvatar.setVisibility(View.GONE);
        }

        // Insertamos los juegos
        TextView tvUser = (TextView) mRow.findViewById(ResourceIds.gamesCount);
        tvUser.setText(formatString(StringRes.countFormat, resolveString(StringRes.games), currentMember.getNumberGames()));

        // Insertamos el número de plataformas
        TextView tvPlatformsNum = (TextView) mRow.findViewById(ResourceIds.platformsCount);
        tvPlatformsNum.setText(formatString(StringRes.countFormat, resolveString(StringRes.platforms), currentMember.getNumberPlatforms()));

        // Insertamos el número de fotografías
        TextView tvAccessoriesNum = (TextView) mRow.findViewById(ResourceIds.picturesCount);
        tvAccessoriesNum.setText(formatString(StringRes.countFormat, resolveString(StringRes.pictures), currentMember.getNumberPictures()));

        TextView tvPicturesNum = (TextView) mRow.findViewById(ResourceIds.awardsCount);
        tvPicturesNum.setText(formatString(StringRes.countFormat, resolveString(StringRes.awards), currentMember.getNumberAwards()));

        // Insertamos la fecha de inscripcion
        TextView tvAwardsNum = (TextView) mRow.findViewById(ResourceIds.inscriptionDate);
        tvAwardsNum.setText(formatString(StringRes.valueFormat, resolveString(StringRes.inscription), currentMember.getInscriptionDate()));

        TextView tvInscriptionDate = (TextView) mRow.findViewById(ResourceIds.username);
        tvInscriptionDate.setText(currentMember.getUsername());

        //Añadimos el listener para el clic sobre la fila y lo añadimos al layout
        mRow.findViewById(ResourceIds.memberRow).setOnClickListener(v -> onMemberClick(currentMember, v));
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(mRow);
    }

    @Override
    public MemberInfo parseMember(JSONObject currentMember) throws JSONException {
        return new MemberInfo.Builder().setUsername(currentMember.getString("username"))
                .setId(currentMember.getInt(""))
                .setNumberGames(currentMember.getInt("numberGames"))
                .setNumberPlatforms(currentMember.getInt("numberPlatforms"))
                .setNumberPictures(currentMember.getInt("numberPictures"))
                .setPicture(currentMember.getString("picture"))
                .setNumberAwards(currentMember.getInt("numberAwards"))
                .setInscriptionDate(currentMember.getString("inscriptionDate")).build();
    }

    public final void openAvatar(MemberInfo currentMember, View v) {
        ((MainActivityHost) activityRef.get()).showImage(currentMember.getPicture());
    }

    public final void onMemberClick(MemberInfo currentMember, View v) {
        openMemberActivity(currentMember);
    }

    public void openMemberDetail(MemberInfo currentMember) {
        openMemberActivity(currentMember);
    }

    @Override
    public String buildUrl() {
        return "https://gamecatalog.example/members/?getElementsAndPages=true&query=" + Uri.encode(searchQuery) + "&offset=" + pageOffset + "&limit=" + pageLimit + "&filter=" + filters.getFilter()
                + "&gameId=" + gameId
                + "&accessoryId=" + accessoryId
                + "&platformId=" + platformId;
    }

    // --- Helper ---

    public final void openMemberActivity(MemberInfo currentMember) {
        launchIntent(new Intent((Context) contextRef.get(),
                MemberActivity.class).putExtra("member", currentMember));
    }
}
