/*
 * Shows a searchable, paged list of accessories that members offer for sale, loaded from a remote
 * catalog, with a constructor filter and a panel of collection counts. onAttach reads the current
 * member id, onCreate sets base-class flags before calling super, and onViewCreated builds the
 * RemoteListController that fetches filter choices. The filter action either opens the choice
 * dialog or starts loading the choices first. Collection counts are fetched on the executor,
 * parsed back on the main handler and cached until the next refresh. buildSearchUrl joins the
 * pending query, the checked constructors and the paging values, and addItemView builds a detail
 * view with one row per member offer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norrotro.mygamedb.controller.activity.member.MemberActivity;
import norrotro.mygamedb.controller.activity.privates_messages.NewPrivateMessageActivity;

import norrotro.mygamedb.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessoriesOnSaleFragment extends BaseFragment2 implements FilterablePanel, OptionsMenuHost {

	/**
	 * Created in onViewCreated, so the menu, refresh and search-URL paths that use it assume the
	 * view already exists.
	 */
	public RemoteListController listLoader;
	/**
	 * Cache flag for the collection counts: set only after parseCollectionInfo reads both numbers,
	 * and cleared by onRefresh so the next info request fetches again.
	 */
	public boolean collectionLoaded = false;
	/**
	 * Stays -1 until the first successful parse of the collection information.
	 */
	public int numberElements = -1;
	public int numberMembers = -1;
	/**
	 * Set by onOwnedModeChanged; onPrepareOptionsMenu uses it to choose between adding only the
	 * progress item and populating the full menu.
	 */
	public boolean gridMode = true;
	/**
	 * Kept from onPrepareOptionsMenu so updateOptionsMenu has a menu to add to; cleared in
	 * onDestroyView so it does not outlive the view.
	 */
	public Menu optionsMenu;
	/**
	 * Key under which the constructor filter is registered with listLoader, and under which the
	 * checked values and the dialog are read back later.
	 */
	public final String loaderKey = "constructors";

	@Override
	public String getSuggestUrlBase(){
		return "https://catalog.example/accessories-on-sale/?autoCompletion=true";
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Mode 0 opens the preferences privately; -1 is stored when no id is saved, and
		// addItemView compares this id with each offer's member to hide the message icon on the
		// user's own offers.
		currentMemberId = context.getSharedPreferences(getString(StringRes.preferencesName), 0).getInt(getString(StringRes.memberIdKey), -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate runs, so anything the base class does there already sees these
		// values.
		searchOnStart = true;
		fabEnabled = false;
		titleRes = StringRes.accessoriesOnSaleTitle;
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The adapter is built over the items list that the base class fills and that
		// onOptionsItemSelected checks for emptiness.
		adapter = new ElementAdapter(items, this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The search item id is assigned before the menu is inflated and before the base
		// implementation runs.
		searchMenuId = IdRes.actionSearch;
		inflater.inflate(R.menu.add_game_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onRefresh() {
		super.reload();
		// Together with clearing collectionLoaded, this makes both the filter choices and the
		// collection counts fetch again on the next request.
		listLoader.markRefreshPending();
		collectionLoaded = false;
	}

	@Override
	public void onDestroyView() {
		optionsMenu = null;
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == IdRes.actionFilter){
			// The filter action does nothing until there are items, a pending query or loaded
			// filter choices, but it still returns true so the event counts as handled.
			if(!this.items.isEmpty() || this.pendingQuery != null || listLoader.isReady()) {
				refreshFilters();
			}
			return true;
		}
		if(item.getItemId() == IdRes.actionCollectionInfo){
			loadCollectionInfo();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		optionsMenu = menu;
		// In grid mode only the progress item is added; otherwise the whole menu is populated
		// through OptionsMenuHelper.
		if(gridMode) {
			updateOptionsMenu();
		}
		else{
			populateMenu(menu);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The filter URL carries the language code so that filter labels come back in the app's
		// language.
		listLoader = new RemoteListController(this, activityRef.get(), "https://catalog.example/accessories-on-sale/?getAllFilters=true&language=" + getString(StringRes.languageCode));
		listLoader.registerKey(loaderKey);
	}

	/**
	 * If the choices are already loaded the dialog opens at once; otherwise the refresh spinner is
	 * shown and a load starts, and showFilterDialog turns the spinner off again.
	 */
	private void refreshFilters(){
		if(listLoader.isReady()){
			showFilterDialog();
		}
		else{
			swipeRefresh.setRefreshing(true);
			listLoader.load();
		}
	}

	/**
	 * Cached counts are shown directly; otherwise the spinner is turned on and the network fetch
	 * runs on the executor instead of the main thread.
	 */
	private void loadCollectionInfo() {
		if(collectionLoaded){
			showCollectionInfo();
		}
		else {
			swipeRefresh.setRefreshing(true);
			executor.execute(() -> fetchCollectionInfo());
		}
	}

	private void showCollectionInfo() {
		swipeRefresh.setRefreshing(false);
		// Inflated with the overlay container only for layout parameters (attach is false); the
		// view is attached through addViewToHiddenPanel.
		View collectionInfoView = layoutInflater.inflate(R.layout.accessory_collection_info_layout, ((PanelActivity) activityRef.get()).getOverlayContainer(), false);
		((TextView) collectionInfoView.findViewById(IdRes.numberElementsText)).setText(getString(StringRes.countFormat, getString(StringRes.elementsLabel), numberElements));
		((TextView) collectionInfoView.findViewById(IdRes.numberMembersText)).setText(getString(StringRes.countFormat, getString(StringRes.membersLabel), numberMembers));
		((PanelActivity) activityRef.get()).addViewToHiddenPanel(collectionInfoView);
	}

	/**
	 * Runs on the main thread and stops if the fragment is gone. A null response or "FATAL_ERROR"
	 * shows a toast, and so does a missing key, which throws JSONException; in both cases
	 * collectionLoaded stays false so the next request retries.
	 */
	private void parseCollectionInfo(String response) {
		if (AppHelpers.isGone(this, contextRef)) return;
		if (response == null || response.equals("FATAL_ERROR")) {
			AppHelpers.showToast(contextRef.get(), StringRes.loadingError);
		} else {
			try {
				JSONObject jObject = new JSONObject(response);
				numberMembers = jObject.getInt("number_members");
				numberElements = jObject.getInt("number_elements");
				// Set only after both integers have been read, so a partial parse never marks the
				// counts as cached.
				collectionLoaded = true;
				showCollectionInfo();
			} catch (JSONException e) {
				e.printStackTrace();
				AppHelpers.showToast(contextRef.get(), StringRes.loadingError);
			}
		}
	}

	/**
	 * Blocks on the network on the executor thread, then posts the result to mainHandler because
	 * parseCollectionInfo touches views.
	 */
	private void fetchCollectionInfo() {
		if (AppHelpers.isGone(this, contextRef)) return;
		final String stringResponse = UrlBuilder.fetch("https://catalog.example/accessories-on-sale/?getCollectionInformation=true");
		mainHandler.post(() -> parseCollectionInfo(stringResponse));
	}

	@Override
	public void showFilterDialog() {
		if (AppHelpers.isGone(this, contextRef)) return;
		swipeRefresh.setRefreshing(false);
		// Stops the spinner that refreshFilters may have started, then opens the choice dialog for
		// the constructor key.
		listLoader.showChoiceDialog(loaderKey, StringRes.constructorLabel);
	}

	@Override
	public ItemSpec parseGameFromJson(JSONObject parser) throws JSONException {
		return new ItemSpec.Builder().setBase(new AccessoryBase.AccessoryBaseBuilder()
				.setReleaseDate(parser.getString("release_date"))
				.setPicture(parser.getString("picture"))
				.setName(parser.getString("name"))
				.setId(parser.getInt("accessory_id"))
				.setCategory(new AccessoryCategory(contextRef.get(), parser.getInt("accessory_category_id")))
				.setNumberOwners(parser.getInt("numberOwners"))
				.setConstructor(new ConstructorInfo(parser.getString("constructor_name"), parser.getInt("constructor_id"))))
				.parseItems(parser.getString("members")).build();
	}

	@Override
	public void onFiltersChanged() {
		((PanelActivity) activityRef.get()).hideOverlay();
		// The overlay is hidden first, then the list reloads with the new filter choices.
		super.reload();
	}

	@Override
	public void bindFilterLabels() {

	}

	@Override
	public String buildSearchUrl() {
		// Only pendingQuery is percent-encoded; offset and limit select the page, and the
		// constructors value is inserted as getCheckedValues returns it.
		return "https://catalog.example/accessories-on-sale/?getElementsAndPages=true&query="+Uri.encode(pendingQuery)+"&constructors="+listLoader.getCheckedValues(loaderKey)+"&offset="+offset+"&limit="+limit;
	}

	@Override
	public void onOwnedModeChanged(boolean gridMode){
		this.gridMode = gridMode;
		// The options menu is shown only in grid mode.
		setHasOptionsMenu(gridMode);
	}

	@Override
	public void updateOptionsMenu() {
		addMenuItem(optionsMenu, IdRes.actionProgress);
	}

	public void populateMenu(Menu menu) {
		OptionsMenuHelper.inflateOptionsMenu(this, menu);
	}

	public void addMenuItem(Menu menu, int resourceId) {
		OptionsMenuHelper.inflateMenuWithId(this, menu, resourceId);
	}

	/**
	 * Expects an ItemSpec; any other object fails at the cast.
	 */
	public void addItemView(Object item) {
		final ItemSpec element = (ItemSpec) item;
		View baseView = layoutInflater.inflate(R.layout.accessory_layout, ((PanelActivity) activityRef.get()).getOverlayContainer(), false);
		ImageView imageView = baseView.findViewById(IdRes.pictureImage);
		ImageLoader.get().load(element.getPicture()).into(imageView);
		imageView.setOnClickListener(view -> onItemClick(element, view));
		((TextView) baseView.findViewById(IdRes.nameText)).setText(element.getName());
		((TextView) baseView.findViewById(IdRes.constructorText)).setText(getString(StringRes.detailFormat, getString(StringRes.constructorLabel), element.getConstructor().getName()));
		((TextView) baseView.findViewById(IdRes.categoryText)).setText(getString(StringRes.detailFormat, getString(StringRes.categoryLabel), element.getCategory().getName()));
		((TextView) baseView.findViewById(IdRes.releaseDateText)).setText(getString(StringRes.detailFormat, getString(StringRes.releaseDateLabel), element.getReleaseDate()));
		AppHelpers.bindWebSearch(baseView.findViewById(IdRes.webSearchButton), contextRef.get(), element.getName(), false);
		AppHelpers.bindVideoSearch(baseView.findViewById(IdRes.videoSearchButton), contextRef.get(), element.getName());
		AppHelpers.bindPriceSearch(baseView.findViewById(IdRes.priceSearchButton), contextRef.get(), element.getName());
		LinearLayout rowLayout;
		TextView textView;
		ImageView messageIcon;
		LinearLayout tableLayout = baseView.findViewById(IdRes.membersTable);
		// Unchecked cast: each element of getItems must be a MemberOffer. Each offer gets one row
		// appended to the members table.
		for(final MemberOffer row : (List<MemberOffer>) element.getItems()){
			rowLayout = (LinearLayout) layoutInflater.inflate(R.layout.accessory_element_layout, tableLayout, false);
			textView = rowLayout.findViewById(IdRes.memberText);
			// A positive price is appended with its currency and no space between them, e.g. price
			// 15 and currency "EUR" give "<username> - 15EUR"; zero or less shows only the
			// username.
			if(row.getPrice() > 0){
				textView.setText(row.getMember().getUsername()+" - "+row.getPrice()+row.getCurrency());
			}
			else{
				textView.setText(row.getMember().getUsername());
			}
			textView.setOnClickListener(v -> openMemberProfile(row, v));
			messageIcon = rowLayout.findViewById(IdRes.messageIcon);
			// On the user's own offer the icon is made INVISIBLE, not GONE, so it keeps its space
			// in the row and gets no click listener.
			if(currentMemberId == row.getMember().getId()){
				messageIcon.setVisibility(View.INVISIBLE);
			}
			else{
				messageIcon.setOnClickListener(v -> openPrivateMessage(row, v));
			}
			tableLayout.addView(rowLayout); //Add view at bottom
		}
		((PanelActivity) activityRef.get()).addViewToHiddenPanel(baseView);
	}

	public final void onItemClick(ItemSpec item, View view) {
		((PanelActivity) activityRef.get()).showPhoto(item.getPicture());
	}

	public final void openMemberProfile(MemberOffer tableRow, View v) {
		// The whole member object goes into the "member" extra, while openPrivateMessage passes
		// only the id.
		startActivity(new Intent(contextRef.get(), MemberActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("member", tableRow.getMember()));
	}

	public final void openPrivateMessage(MemberOffer tableRow, View v) {
		startActivity(new Intent(contextRef.get(), NewPrivateMessageActivity.class).putExtra("memberId", tableRow.getMember().getId()));
	}

}
