/*
 * Lists wishlist games read from games_wishlist.json. parseItem turns each JSON object into a
 * WishlistItem, filterItems narrows the list by the search text, and addItemToPanel turns an item
 * into a review card on the host activity's hidden panel. The lifecycle overrides fill in the
 * inherited file name, title, empty-text, menu and adapter fields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import java.text.Normalizer;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalGamesWishlistFragment extends BaseCollectionFragment {
    /**
     * Both casts require the activity to be a MainActivityHost and obj to be a WishlistItem.
     */
    public void addItemToPanel(Object obj) {
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(GameCardViewFactory.buildReviewView((WishlistItem) obj, (MainActivityHost) activityRef.get(), 5));
    }

    // Keeps only the items whose titles contain every word of the search text, ignoring accents and case.
    @Override
    public void filterItems(List list) {
        // NFD splits accented letters into a base letter plus combining marks, and removing every
        // non-ASCII character drops the marks, so "Élite" becomes "elite"; characters with no
        // ASCII base, such as kana, vanish entirely.
        String query = Normalizer.normalize(searchQuery, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();
        // An empty query yields the single word "", which every title contains, so nothing is
        // removed; doubled spaces likewise yield empty words that match every item.
        String[] words = query.split(" ");
        // Each word makes one pass that removes failing items from the list in place; for "red
        // dragon", an item titled only "Red Castle" survives the "red" pass and is dropped on the
        // "dragon" pass.
        for (String word : words) {
            ListIterator listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                WishlistItem wishlistItem = (WishlistItem) listIterator.next();
                boolean contains = Normalizer.normalize(wishlistItem.getName(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(word);
                if (wishlistItem.getAlternativeTitle() != null) {
                    contains = contains || Normalizer.normalize(wishlistItem.getAlternativeTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(word);
                }
                if (wishlistItem.getEuropeanTitle() != null) {
                    contains = contains || Normalizer.normalize(wishlistItem.getEuropeanTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(word);
                }
                if (wishlistItem.getFrenchTitle() != null) {
                    contains = contains || Normalizer.normalize(wishlistItem.getFrenchTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(word);
                }
                if (wishlistItem.getJapaneseTitle() != null) {
                    contains = contains || Normalizer.normalize(wishlistItem.getJapaneseTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(word);
                }
                if (!contains) {
                    listIterator.remove();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setScreenTitle(StringRes.wishlistScreen);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // These inherited fields are set before super.onCreate runs, so they already hold this
        // screen's values during the base onCreate; the adapter is created only afterwards.
        jsonFileName = "games_wishlist.json";
        wishlistMode = false;
        titleRes = StringRes.wishlistTitle;
        emptyTextRes = StringRes.wishlistEmpty;
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        adapter = new GameListAdapter(items, this, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuIds.wishlist, menu);
        searchItemId = ResourceIds.searchAction;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public WishlistItem parseItem(JSONObject object) throws JSONException {
        // Every key goes through a throwing getter, so a missing key or wrong type aborts the
        // whole item with JSONException; considered_price is narrowed from double to float, and
        // each option object is built from its id with the fragment's context.
        return new WishlistItem.Builder().comment(object.getString("comment")).support(new SupportOption((Context) contextRef.get(), object.getInt("game_support_id"))).content(new CategoryOption((Context) contextRef.get(), object.getInt("element_content_id"))).platform(object.getInt("platform_id"), object.getString("platform_name")).region(new RegionOption((Context) contextRef.get(), object.getInt("element_region_id"))).primaryTitleId(object.getInt("primary_title_id")).id(object.getInt("id")).titleToDisplay(object.getString("title_to_display")).priority(new PriorityOption((Context) contextRef.get(), object.getInt("element_priority_id"))).opinionCount(object.getInt("numberOpinions")).acquisition(new AcquisitionOption((Context) contextRef.get(), object.getInt("element_acquisition_id"))).price((float) object.getDouble("considered_price")).estimatedDate(object.getString("estimated_date")).game(new BaseItem.GameCoverBuilder().name(object.getString("name")).releaseDate(object.getString("release_date")).id(object.getInt("game_id")).alternativeTitle(object.getString("alternative_title")).europeanTitle(object.getString("european_title")).frenchTitle(object.getString("french_title")).japaneseTitle(object.getString("japanese_title")).ownerCount(object.getInt("numberOwners")).defaultCover(object.getString("default_cover")).defaultCoverBig(object.getString("default_cover_big")).type(object.getInt("game_type_id"), object.getString("game_type_name"))).build();
    }
}
