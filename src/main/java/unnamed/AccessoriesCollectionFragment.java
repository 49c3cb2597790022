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
	public void C0(Bundle bundle) {
		// These fields must be set before super.C0 because the base class reads them to load the
		// collection.
		this.jsonFileName = "accessories_collection.json";
		this.wishlistMode = false;
		this.titleRes = StringRes.accessoriesTitle;
		this.emptyTextRes = StringRes.accessoriesEmpty;
		super.C0(bundle);
		O1(true);
		// The adapter is created after super.C0 so it wraps the items list the base class set up.
		this.adapter = new AccessoryAdapter(this.items, this, true);
	}

	@Override
	public void F0(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(MenuIds.collection, menu);
		this.searchItemId = ResourceIds.search;
		// The search item id must be set before the base class handles the inflated menu.
		super.F0(menu, menuInflater);
	}
	
	@Override
	public void filterItems(List accessories) {
		// Keeps only the items whose accent-free, lower-case name contains every word of the query
		for (String word : Normalizer.normalize(searchQuery, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().split(" ")) {
			// Items are removed in place, so the caller's list is filtered directly. Each word
			// narrows it further.
			for (ListIterator iterator = accessories.listIterator(); iterator.hasNext();)
				if (!Normalizer.normalize(((Accessory) iterator.next()).getName(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(word))
					iterator.remove();
		}
	}
	
	public void showAccessory(Object object) {
		((MainActivityHost) this.activityRef.get()).addViewToHiddenPanel(CardViewBinder.bindView((Accessory) object, (MainActivityHost) this.activityRef.get(), 2));
	}

	@Override
	public Accessory parseItem(JSONObject obj) throws JSONException {
		// Each getString, getInt and getDouble throws JSONException on a missing or wrong-typed
		// key, which rejects the whole item.
		return new Accessory.OwnedAccessoryBuilder()
			.base(new AccessoryBase.AccessoryBaseBuilder()
				.releaseDate(obj.getString("release_date"))
				.picture(obj.getString("picture"))
				.name(obj.getString("name"))
				.category(new AccessoryCategory((Context) contextRef.get(), obj.getInt("accessory_category_id")))
				.accessoryId(obj.getInt("accessory_id"))
				.numberOwners(obj.getInt("numberOwners"))
				.constructor(new ConstructorInfo(obj.getString("constructor_name"), obj.getInt("constructor_id"))))
			.id(obj.getInt("id"))
			.comment(obj.getString("comment"))
			.tags(obj.getString("tags"))
			.uploadedPicture("uploaded_picture")
			.priority(new Decoration((Context) contextRef.get(), obj.getInt("element_priority_id")))
			.acquisitionLocation(obj.getString("acquisition_location"))
			.acquisitionDate(obj.getString("acquisition_date"))
			.estimatedPrice((float) obj.getDouble("estimated_price"))
			.elementCondition(new Button2((Context) contextRef.get(), obj.getInt("element_condition_id")))
			.boxCondition(new Button2((Context) contextRef.get(), obj.getInt("box_condition_id")))
			.manualCondition(new Button2((Context) contextRef.get(), obj.getInt("manual_condition_id")))
			.content(new CategoryOption((Context) contextRef.get(), obj.getInt("element_content_id")))
			.region(new Banner((Context) contextRef.get(), obj.getInt("element_region_id")))
			.goal(new ConditionOption((Context) contextRef.get(), obj.getInt("element_goal_id")))
			.purchasingPrice((float) obj.getDouble("purchasing_price"))
			.copies(obj.getInt("copies"))
			.build((Context) contextRef.get());
	}

	@Override
	public void z0(Context context) {
		super.z0(context);
		// The title is set once the fragment is attached, after the base class handles the attach.
		setScreenTitle(StringRes.accessoriesCollection);
	}
}
