package norrotro.mygamedb.controller.activity.local_collection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AccessoriesCollectionFragment;
import unnamed.AppHelpers;
import unnamed.LocalGamesCollectionFragment;
import unnamed.LayoutIds;
import unnamed.MainActivityHost;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.UrlBuilder;
import unnamed.LocalGamesWishlistFragment;

/**
 * Keeps a copy of the member's game collection, game wishlist and accessory collection on the device:
 * each list is downloaded whole into the file its reader opens, and the saved lists are shown (with a
 * local search) without the network.
 */
public class SaveCollectionLocallyActivity extends MainActivityHost {
    /** List request of each copy and the file it is saved in. */
    public static final String[][] COPIES = {
            {"https://collection.example/games-collection/", "games_collection.json"},
            {"https://collection.example/games-wishlist/", "games_wishlist.json"},
            {"https://collectionsite.example/accessories-collection/", "accessories_collection.json"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLocalCollection);
        initToolbar();
        findViewById(ResourceIds.localSaveButton).setOnClickListener(this::onSaveClicked);
        findViewById(ResourceIds.localGamesCollection).setOnClickListener(v -> showList(new LocalGamesCollectionFragment()));
        findViewById(ResourceIds.localGamesWishlist).setOnClickListener(v -> showList(new LocalGamesWishlistFragment()));
        findViewById(ResourceIds.localAccessories).setOnClickListener(v -> showList(new AccessoriesCollectionFragment()));
        ((TextView) findViewById(ResourceIds.localStatus)).setText(
                new File(getFilesDir(), COPIES[0][1]).exists() ? StringRes.localSaved : StringRes.localNotSaved);
    }

    public final void onSaveClicked(View button) {
        button.setEnabled(false);
        ((TextView) findViewById(ResourceIds.localStatus)).setText(StringRes.localSaving);
        int memberId = AppHelpers.getMemberId(this);
        String memberPass = AppHelpers.getMemberPass(this);
        executor.execute(() -> {
            boolean saved = true;
            for (String[] copy : COPIES) {
                saved = saved && save(copy[0] + "?getElementsAndPages=true&memberId=" + memberId
                        + "&memberIdRequesting=" + memberId + "&memberPasswordRequesting=" + memberPass
                        + "&offset=0&limit=-1", copy[1]);
            }
            boolean done = saved;
            runOnUiThread(() -> onSaved(done, button));
        });
    }

    /** Downloads the whole list and writes its elements (a JSON array) into the file. */
    public final boolean save(String url, String fileName) {
        String result = UrlBuilder.fetch(url);
        if (result == null || result.equals("FATAL_ERROR")) {
            return false;
        }
        try {
            String elements = new JSONObject(result).getJSONArray("elements").toString();
            Files.write(new File(getFilesDir(), fileName).toPath(), elements.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void onSaved(boolean saved, View button) {
        button.setEnabled(true);
        ((TextView) findViewById(ResourceIds.localStatus)).setText(saved ? StringRes.localSaved : StringRes.localNotSaved);
        if (!saved) {
            AppHelpers.showToast(this, StringRes.errorMessage);
        }
    }

    /** Shows a saved list. */
    public final void showList(Fragment list) {
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.localContent, list).commit();
    }
}
