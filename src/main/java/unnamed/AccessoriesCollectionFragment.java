/*
 * Shows the user's owned accessory collection. It configures the shared collection base with its
 * JSON file, title and empty text, then turns each JSON record into an owned accessory and narrows
 * the list by the search query. onCreate sets these fields before calling the base and builds the
 * adapter afterwards. The menu hook sets the search item id before the base handles the menu.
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

public class AccessoriesCollectionFragment extends BaseCollectionFragment {
	@Override
	public void onCreate(Bundle bundle) {
		// These fields must be set before super.onCreate because the base class reads them to load the
		// collection.
		this.jsonFileName = "accessories_collection.json";
		// The false value marks this screen as the owned collection rather than a wishlist, for
		// the base class to read.
		this.wishlistMode = false;
		this.titleRes = StringRes.accessoriesTitle;
		this.emptyTextRes = StringRes.accessoriesEmpty;
		super.onCreate(bundle);
		setHasOptionsMenu(true);
		// The adapter is created after super.onCreate so it wraps the items list the base class set up.
		this.adapter = new AccessoryAdapter(this.items, this, true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(MenuIds.collection, menu);
		// Assigned before the base call so it is already set when the base class handles the
		// inflated menu.
		this.searchItemId = ResourceIds.search;
		super.onCreateOptionsMenu(menu, menuInflater);
	}
	
	/**
	 * The list is changed in place. The query is decomposed with NFD and its non-ASCII marks are
	 * stripped, so "Café Bag" becomes "cafe bag" and the words "cafe" and "bag"; an item named
	 * "Sac Café" is then removed because it lacks "bag". An empty query splits into one empty
	 * word, which every name contains, so nothing is removed.
	 */
	@Override
	public void filterItems(List accessories) {
		// Keeps only the items whose accent-free, lower-case name contains every word of the query
		for (String word : Normalizer.normalize(searchQuery, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().split(" ")) {
			// For each word the loop scans only what is left in the list. Removal goes through the
			// iterator so the list can shrink while it is being walked.
			for (ListIterator iterator = accessories.listIterator(); iterator.hasNext();)
				if (!Normalizer.normalize(((Accessory) iterator.next()).getName(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(word))
					iterator.remove();
		}
	}
	
	/**
	 * Builds a card view for the accessory and adds it to the host activity's hidden panel. The
	 * argument must be an Accessory, and the activity reference must still hold a
	 * MainActivityHost.
	 */
	public void showAccessory(Object object) {
		((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(CardViewBinder.bindView((Accessory) object, (MainActivityHost) this.activityRef.get(), 2));
	}

	@Override
	public Accessory parseItem(JSONObject obj) throws JSONException {
		// Every field is read with the throwing getters, so a record that lacks any key or holds a
		// non-numeric id fails with JSONException instead of taking a default. Prices are read as
		// double and narrowed to float, and each option id becomes an option object built with the
		// fragment's context.
		return new Accessory.OwnedAccessoryBuilder()
			.setBase(new AccessoryBase.AccessoryBaseBuilder()
				.setReleaseDate(obj.getString("release_date"))
				.setPicture(obj.getString("picture"))
				.setName(obj.getString("name"))
				.setCategory(new AccessoryCategory((Context) contextRef.get(), obj.getInt("accessory_category_id")))
				.setId(obj.getInt("accessory_id"))
				.setNumberOwners(obj.getInt("numberOwners"))
				.setConstructor(new ConstructorInfo(obj.getString("constructor_name"), obj.getInt("constructor_id"))))
			.setCollectionId(obj.getInt("id"))
			.setComment(obj.getString("comment"))
			.setTags(obj.getString("tags"))
			.setUploadedPicture(obj.getString("uploaded_picture"))
			.setPriority(new PriorityOption((Context) contextRef.get(), obj.getInt("element_priority_id")))
			.setAcquisitionLocation(obj.getString("acquisition_location"))
			.setAcquisitionDate(obj.getString("acquisition_date"))
			.setEstimatedPrice((float) obj.getDouble("estimated_price"))
			.setCondition(new ConditionOption((Context) contextRef.get(), obj.getInt("element_condition_id")))
			.setConditionBox(new ConditionOption((Context) contextRef.get(), obj.getInt("box_condition_id")))
			.setConditionManual(new ConditionOption((Context) contextRef.get(), obj.getInt("manual_condition_id")))
			.setContent(new CategoryOption((Context) contextRef.get(), obj.getInt("element_content_id")))
			.setRegion(new RegionOption((Context) contextRef.get(), obj.getInt("element_region_id")))
			.setGoal(new GoalOption((Context) contextRef.get(), obj.getInt("element_goal_id")))
			.setPrice((float) obj.getDouble("purchasing_price"))
			.setCopies(obj.getInt("copies"))
			.build((Context) contextRef.get());
	}

	/**
	 * The title is set only after the base class has handled the attachment.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		setScreenTitle(StringRes.accessoriesCollection);
	}
}
