/*
 * Fragment for the local games collection, built on the shared collection base. onCreate fills the
 * base fields (JSON file name, title and empty text, non-wishlist mode) before calling super, then
 * creates the adapter over the base's items. Search narrows a list in place by word matching that
 * ignores accents and case, on names and regional titles. parseItem maps one JSON record into a
 * ProductItem, and tapping opens a detail view in the host's hidden panel.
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

public class LocalGamesCollectionFragment extends BaseCollectionFragment {

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate runs, so any use of them during the base's setup sees
        // this screen's values.
        jsonFileName = "games_collection.json";
        wishlistMode = false;
        titleRes = StringRes.games_collection_primary_label;
        emptyTextRes = StringRes.games_collection_secondary_label;
        super.onCreate(bundle);
        setHasOptionsMenu(true);


        // Created only after super.onCreate, so it wraps the items list as the base left it.
        adapter = new CollectionAdapter(items, this, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.games_collection, menu);
        // Set before super.onCreateOptionsMenu so the base call sees this screen's search action
        // id.
        searchItemId = ResourceIds.action_search;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void filterItems(List list) {
        // The query is decomposed with NFD, stripped of non-ASCII characters (which drops the
        // separated accents), lowercased and split on single spaces. For example, "Pokémon Red"
        // becomes the words "pokemon" and "red". An empty query yields one empty word, which every
        // name contains, so nothing is removed.
        String[] searchWords = Normalizer.normalize(searchQuery, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().split(" ");

        // Each word makes a separate pass over the same list, so an item survives only if every
        // word matches somewhere.
        for (String search : searchWords) {
            ListIterator<ProductItem> iterator = list.listIterator();
            while (iterator.hasNext()) {
                boolean conditionsMet = false;
                ProductItem item = iterator.next();
                // The name match sets the flag. Each non-null regional title that follows keeps it
                // true when it was already true or when that title contains the word. The net
                // effect is a match on the name or on any non-null title.
                if (Normalizer.normalize(item.getName(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(search)) {
                    conditionsMet = true;
                }
                if (item.getAlternativeTitle() != null) {
                    if (conditionsMet || Normalizer.normalize(item.getAlternativeTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(search)) {
                        conditionsMet = true;
                    } else {
                        conditionsMet = false;
                    }
                }
                if (item.getEuropeanTitle() != null) {
                    if (conditionsMet || Normalizer.normalize(item.getEuropeanTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(search)) {
                        conditionsMet = true;
                    } else {
                        conditionsMet = false;
                    }
                }
                if (item.getFrenchTitle() != null) {
                    if (conditionsMet || Normalizer.normalize(item.getFrenchTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(search)) {
                        conditionsMet = true;
                    } else {
                        conditionsMet = false;
                    }
                }
                if (item.getJapaneseTitle() != null) {
                    if (conditionsMet || Normalizer.normalize(item.getJapaneseTitle(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(search)) {
                        conditionsMet = true;
                    } else {
                        conditionsMet = false;
                    }
                }
                // Removal goes through the iterator to avoid concurrent modification errors, and
                // it shrinks the list the caller passed in.
                if (!conditionsMet) {
                    iterator.remove();
                }
            }
        }

    }

    /**
     * Same hidden-panel path as the member screen, but with the constant 2 where that screen
     * passes 1. activityRef must still hold a MainActivityHost.
     */
    public void openItemPanel(Object object) {
        ((MainActivityHost) activityRef.get()).addViewToHiddenPanel(
                ItemPanelViews.createDetailView(
                        (ProductItem) object,
                        ((MainActivityHost) activityRef.get()),
                        2
                )
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The screen title is set on attach, so it is in place before the view is built.
        setScreenTitle(StringRes.games_collection_title);
    }
    @Override
    public ProductItem parseItem(JSONObject obj) throws JSONException {
        // Maps one collection record field by field. Every key is read with a throwing getter, so
        // a record missing any key raises JSONException instead of giving a partial item. The
        // option objects and the final build use contextRef, which must still hold a context.
        return new ProductItem.ItemBuilder()
                .setTitle(obj.getString("ean_upc"))
                .setRatio((float) obj.getDouble("estimated_price"))
                .setWeight((float) obj.getDouble("purchasing_price"))
                .setSpacing((float) obj.getDouble("rate"))
                .setUrl(obj.getString("uploaded_picture"))
                .setComment(obj.getString("comment"))
                .setSubtitle(obj.getString("tags"))
                .setCaption(obj.getString("acquisition_location"))
                .setDecoration(new PriorityOption(contextRef.get(), obj.getInt("element_priority_id")))
                .setQuantity(obj.getInt("percentage_completed"))
                .setHeader(new SupportOption(contextRef.get(), obj.getInt("game_support_id")))
                .setFooter(new CategoryOption(contextRef.get(), obj.getInt("element_content_id")))
                .setAction(obj.getInt("platform_id"), obj.getString("platform_name"))
                .setSpan(obj.getInt("duration"))
                .setPrimaryButton(new ConditionOption(contextRef.get(), obj.getInt("element_condition_id")))
                .setDescription(obj.getString("acquisition_date"))
                .setRuleFromStrings(obj.getString("game_cover_id"), obj.getString("game_cover_url"), obj.getInt("platform_id"), obj.getString("game_cover_url_big"))
                .setIndex(obj.getInt("copies"))
                .setLayout(new StatusOption(contextRef.get(), obj.getInt("game_status_id")))
                .setBanner(new RegionOption(contextRef.get(), obj.getInt("element_region_id")))
                .setIcon(new GoalOption(contextRef.get(), obj.getInt("element_goal_id")))
                .setColumns(obj.getInt("primary_title_id"))
                .setNote(obj.getString("title_to_display"))
                .setMaxCount(obj.getInt("id"))
                .setCode(obj.getString("opinion"))
                .setSecondaryButton(new ConditionOption(contextRef.get(), obj.getInt("box_condition_id")))
                .setTertiaryButton(new ConditionOption(contextRef.get(), obj.getInt("manual_condition_id")))
                .setCallback(new BaseItem.GameCoverBuilder()
                        .name(obj.getString("name"))
                        .releaseDate(obj.getString("release_date"))
                        .id(obj.getInt("game_id"))
                        .alternativeTitle(obj.getString("alternative_title"))
                        .europeanTitle(obj.getString("european_title"))
                        .frenchTitle(obj.getString("french_title"))
                        .japaneseTitle(obj.getString("japanese_title"))
                        .defaultCover(obj.getString("default_cover"))
                        .defaultCoverBig(obj.getString("default_cover_big"))
                        .type(obj.getInt("game_type_id"), obj.getString("game_type_name"))
                )
                .build(contextRef.get());
    }

}
