/*
 * Searchable, paged list of games that members offer for sale, with a platform filter and a
 * collection summary panel. The lifecycle order matters: onAttach opens preferences and reads the
 * current member id, onCreate uses those preferences to build the adapter, and onViewCreated
 * creates platformLoader. Search requests combine the pending query, the checked platforms, offset
 * and limit, and each JSON row becomes a ScreenConfig that addPlatformView can render as a details
 * panel. Collection counts are fetched on the executor, parsed back on the main thread through
 * mainHandler, and cached until onRefresh clears collectionLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesOnSaleFragment extends BaseFragment2 implements FilterablePanel, OptionsMenuHost {
	/**
	 * Opened in onAttach and read in onCreate for the display mode, so it is null before the
	 * fragment is attached.
	 */
	public SharedPreferences preferences;
	/**
	 * Created only in onViewCreated, so buildSearchUrl, onOptionsItemSelected and onRefresh depend
	 * on the view already existing.
	 */
	public RemoteListController platformLoader;
	public Menu optionsMenu;
	/**
	 * Becomes true only after a fully parsed collection fetch, and onRefresh sets it back to false
	 * so the next info request fetches again.
	 */
	public boolean collectionLoaded;
	/**
	 * Stays -1 until the first successful collection parse, like memberCount.
	 */
	public int elementCount;
	public int memberCount;
	/**
	 * Decides in onPrepareOptionsMenu whether updateOptionsMenu or setupMenu fills the menu, and
	 * onOwnedModeChanged sets it.
	 */
	public boolean showDefaultMenu;
	/**
	 * One key serves three places: it is registered with platformLoader, read back in
	 * buildSearchUrl, and passed to the choice dialog.
	 */
	public final String platformsKey;

	public GamesOnSaleFragment() {
		platformsKey = "platforms";
		collectionLoaded = false;
		elementCount = -1;
		memberCount = -1;
		showDefaultMenu = true;
	}

	/**
	 * The argument must be a ScreenConfig, or the cast throws. The layout is inflated against the
	 * overlay container only for its layout parameters and is not attached there; the finished
	 * view goes to the hidden panel at the end.
	 */
	public void addPlatformView(Object obj) {
		ScreenConfig platform = (ScreenConfig) obj;
		View platformLayout = layoutInflater.inflate(LayoutIds.gameOnSaleDetails, ((PanelActivity) activityRef.get()).getOverlayContainer(), false);
		final ImageView cover = (ImageView) platformLayout.findViewById(ResourceIds.coverImage);
		// The cover shows only when both the small and the big cover are non-null. It displays the
		// big one, and tapping it opens the same big image.
		if (platform.getDefaultCover() != null && platform.getDefaultCoverBig() != null) {
			ImageLoader.get().load(platform.getDefaultCoverBig()).into(cover);
			cover.setOnClickListener((View view) -> this.onCoverClick(platform, view));
			cover.setVisibility(View.VISIBLE);
		} else {
			cover.setVisibility(View.GONE);
		}
		((TextView) platformLayout.findViewById(ResourceIds.nameText)).setText(platform.getName());
		// Each optional title is set to GONE when null, so a missing title leaves no empty row
		// behind.
		final TextView platformAliasName = (TextView) platformLayout.findViewById(ResourceIds.alternativeTitleText);
		if (platform.getAlternativeTitle() != null) {
			platformAliasName.setText(platform.getAlternativeTitle());
			platformAliasName.setVisibility(View.VISIBLE);
		} else {
			platformAliasName.setVisibility(View.GONE);
		}
		final TextView platformLink = (TextView) platformLayout.findViewById(ResourceIds.europeanTitleText);
		if (platform.getEuropeanTitle() != null) {
			platformLink.setText(platform.getEuropeanTitle());
			platformLink.setVisibility(View.VISIBLE);
		} else {
			platformLink.setVisibility(View.GONE);
		}
		final TextView platformSecondLink = (TextView) platformLayout.findViewById(ResourceIds.japaneseTitleText);
		if (platform.getJapaneseTitle() != null) {
			platformSecondLink.setText(platform.getJapaneseTitle());
			platformSecondLink.setVisibility(View.VISIBLE);
		} else {
			platformSecondLink.setVisibility(View.GONE);
		}
		final TextView platformDescription = (TextView) platformLayout.findViewById(ResourceIds.frenchTitleText);
		if (platform.getFrenchTitle() != null) {
			platformDescription.setText(platform.getFrenchTitle());
			platformDescription.setVisibility(View.VISIBLE);
		} else {
			platformDescription.setVisibility(View.GONE);
		}
		((TextView) platformLayout.findViewById(ResourceIds.releaseDateText)).setText(getString(StringRes.labelFormat, getString(StringRes.releaseDateLabel), platform.getReleaseDate()));
		((TextView) platformLayout.findViewById(ResourceIds.platformText)).setText(getString(StringRes.labelFormat, getString(StringRes.platformLabel), platform.getPlatform().getName()));
		((TextView) platformLayout.findViewById(ResourceIds.gameTypeText)).setText(platform.getType().getName());
		// All six search buttons search by the game name. Only the web search is given the extra
		// true argument.
		AppHelpers.bindWebSearch(platformLayout.findViewById(ResourceIds.webSearchButton), (Context) contextRef.get(), platform.getName(), true);
		AppHelpers.bindImageSearch(platformLayout.findViewById(ResourceIds.imageSearchButton), (Context) contextRef.get(), platform.getName());
		AppHelpers.bindVideoSearch(platformLayout.findViewById(ResourceIds.videoSearchButton), (Context) contextRef.get(), platform.getName());
		AppHelpers.bindPriceSearch(platformLayout.findViewById(ResourceIds.priceSearchButton), (Context) contextRef.get(), platform.getName());
		AppHelpers.bindReviewSearch(platformLayout.findViewById(ResourceIds.reviewSearchButton), (Context) contextRef.get(), platform.getName());
		AppHelpers.bindWikiSearch(platformLayout.findViewById(ResourceIds.wikiSearchButton), (Context) contextRef.get(), platform.getName());
		final LinearLayout membersLayout = (LinearLayout) platformLayout.findViewById(ResourceIds.membersLayout);
		// One memberOffer row is inflated into membersLayout for each offer, and the list cast is
		// unchecked.
		for (MemberOffer memberDetails : (List<MemberOffer>) platform.getMemberOffers()) {
			final LinearLayout memberLayout = (LinearLayout) layoutInflater.inflate(LayoutIds.memberOffer, membersLayout, false);
			final TextView memberName = (TextView) memberLayout.findViewById(ResourceIds.memberNameText);
			// A price appears only when it is strictly positive. For example, 12.5 with currency
			// "€" gives "name - 12.5€", while 0 or a negative price shows the username alone.
			if (memberDetails.getPrice() > 0f) {
				memberName.setText(memberDetails.getMember().getUsername() + " - " + memberDetails.getPrice() + memberDetails.getCurrency());
			} else {
				memberName.setText(memberDetails.getMember().getUsername());
			}
			memberName.setOnClickListener((View memberNameView) -> openMemberProfile(memberDetails, memberNameView));
			final ImageView privateMessage = (ImageView) memberLayout.findViewById(ResourceIds.privateMessageButton);
			// No private message to oneself.
			if (currentMemberId == memberDetails.getMember().getId()) {
				// INVISIBLE rather than GONE, so the button's space is kept in the row.
				privateMessage.setVisibility(View.INVISIBLE);
			} else {
				privateMessage.setOnClickListener((View privateMessageView) -> openPrivateMessage(memberDetails, privateMessageView));
			}
			membersLayout.addView(memberLayout);
		}
		((PanelActivity) activityRef.get()).addViewToHiddenPanel(platformLayout);
	}

	/**
	 * The view argument is not used. The activity shows the big cover.
	 */
	public final void onCoverClick(ScreenConfig coverConfig, View view) {
		((PanelActivity) activityRef.get()).showPhoto(coverConfig.getDefaultCoverBig());
	}

	private void openMemberProfile(MemberOffer memberDetails, View memberNameView) {
		// The whole member object goes in the "member" extra.
		startActivity(new Intent((Context) contextRef.get(), MemberActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("member", memberDetails.getMember()));
	}

	private void openPrivateMessage(MemberOffer memberDetails, View privateMessageView) {
		// Only the member id is passed, under "memberId".
		startActivity(new Intent((Context) contextRef.get(), NewPrivateMessageActivity.class).putExtra("memberId", memberDetails.getMember().getId()));
	}

	@Override
	public String buildSearchUrl() {
		// Only the query is encoded, so "mario kart" becomes "mario%20kart". The checked platform
		// values are inserted as given, and offset and limit page the results.
		return "https://gamecatalog.example/games-on-sale/?getElementsAndPages=true&query=" + Uri.encode(pendingQuery) + "&platforms=" + platformLoader.getCheckedValues(platformsKey) + "&offset=" + offset + "&limit=" + limit;
	}

	@Override
	public String getSuggestUrlBase() {
		// A fixed autocompletion endpoint with no query part.
		return "https://gamecatalog.example/games-on-sale/?autoCompletion=true";
	}

	@Override
	public ScreenConfig parseGameFromJson(JSONObject object) throws JSONException {
		// getInt and getString throw JSONException for any missing key, so one absent field
		// rejects the whole row. The game type id is fixed at -1 because the JSON carries only the
		// type name.
		return new ScreenConfig.ScreenConfigBuilder().setConfig(object.getInt("platform_id"), object.getString("platform_name")).parseItems(object.getString("members")).setListener(new BaseItem.GameCoverBuilder().name(object.getString("name")).releaseDate(object.getString("release_date")).id(object.getInt("id")).alternativeTitle(object.getString("alternative_title")).europeanTitle(object.getString("european_title")).japaneseTitle(object.getString("japanese_title")).frenchTitle(object.getString("french_title")).ownerCount(object.getInt("numberOwners")).defaultCover(object.getString("default_cover")).defaultCoverBig(object.getString("default_cover_big")).type(-1, object.getString("game_type_name"))).build();
	}

	@Override
	public void 	onCreate(Bundle savedInstanceState) {
		// These flags and the title are set before super.onCreate, which is where the base class reads
		// them.
		searchOnStart = true;
		liveSearch = true;
		titleRes = StringRes.gamesOnSaleTitle;
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// preferences was assigned in onAttach, which has to run before this; display mode defaults to
		// 1.
		adapter = new ElementAdapter(items, this, preferences.getInt(getString(StringRes.displayModePreference), 1));
	}

	@Override
	public void 	onAttach(Context context) {
		super.onAttach(context);
		// Uses the private preferences file named by the string resource.
		preferences = context.getSharedPreferences(getString(StringRes.preferencesName), Context.MODE_PRIVATE);
		// Defaults to -1 when no id is stored. addPlatformView compares this id with each offer's
		// member to hide the message button on the user's own offers.
		currentMemberId = preferences.getInt(getString(StringRes.memberIdPreference),-1);
	}

	@Override
	public void 	onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The filter-list URL carries the languageCode string resource.
		platformLoader = new RemoteListController(this, (Activity) activityRef.get(), "https://gamecatalog.example/games-on-sale/?getAllFilters=true&language=" + getString(StringRes.languageCode));
		// The key is registered here, before anything uses it with getCheckedValues or
		// showChoiceDialog.
		platformLoader.registerKey(platformsKey);
	}

	@Override
	public void 	onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// searchMenuId is set before inflating and before the base call.
		searchMenuId = ResourceIds.searchMenuItem;
		inflater.inflate(MenuIds.gamesOnSale, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean 	onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ResourceIds.filterMenuItem) {
			// The filter opens only when items are shown, a query is pending, or the filters have
			// loaded. Otherwise the tap is still consumed by returning true, but nothing happens.
			if (!items.isEmpty() || pendingQuery != null || platformLoader.isReady()) {
				refreshPlatforms();
			}
			return true;
		} else if (item.getItemId() == ResourceIds.collectionInfoMenuItem) {
			showCollectionInfo();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void 	onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
		// Kept so that updateOptionsMenu can reach the menu later; cleared in onDestroyView.
		optionsMenu = menu;
		if (showDefaultMenu) {
			updateOptionsMenu();
		} else {
			setupMenu(menu);
		}
	}

	@Override
	public void 	onRefresh() {
		// The list is reloaded, the filters are marked for reload, and the cached counts are
		// invalidated in one step.
		super.reload();
		platformLoader.markRefreshPending();
		collectionLoaded = false;
	}

	@Override
	public void 	onDestroyView() {
		// The menu reference is dropped so updateOptionsMenu is not run against a stale menu.
		optionsMenu = null;
		super.onDestroyView();
	}

	@Override
	public void bindFilterLabels() {

	}

	@Override
	public void updateOptionsMenu() {
		// Works on the menu stored in onPrepareOptionsMenu, which is null before that call and
		// after onDestroyView.
		setupMenuItem(optionsMenu, ResourceIds.mainMenuGroup);
	}

	@Override
	public void onFiltersChanged() {
		((PanelActivity) activityRef.get()).hideOverlay();
		// The overlay holding the filter dialog is hidden first, then the list reloads with the
		// new platform selection.
		super.reload();
	}

	@Override
	public void onOwnedModeChanged(boolean showDefaultMenu) {
		this.showDefaultMenu = showDefaultMenu;
		// setHasOptionsMenu is handed the same flag, so the options menu is rebuilt to match.
		setHasOptionsMenu(showDefaultMenu);
	}

	public void setupMenu(Menu menu) {
		OptionsMenuHelper.inflateOptionsMenu(this, menu);
	}

	public void setupMenuItem(Menu menu, int itemId) {
		OptionsMenuHelper.inflateMenuWithId(this, menu, itemId);
	}

	// The filter choices have to be loaded before the dialog can be shown.
	private void refreshPlatforms() {
		// While the filters are still loading, a spinner is shown, and showFilterDialog is what
		// turns it off.
		if (!platformLoader.isReady()) {
            swipeRefresh.setRefreshing(true);
            platformLoader.load();
		} else {
			showFilterDialog();
		}
	}

	private void showCollectionInfo() {
		// Cached counts are shown without a new request.
		if (collectionLoaded) {
			showCollectionCounts();
		} else {
            swipeRefresh.setRefreshing(true);
			// The network fetch runs on the executor, off the main thread.
			executor.execute(() -> fetchCollectionInfo());
		}
	}

	private void showCollectionCounts() {
        // Stops the spinner started in showCollectionInfo.
        swipeRefresh.setRefreshing(false);
		View summaryView = layoutInflater.inflate(LayoutIds.onSaleInformation, ((PanelActivity) activityRef.get()).getOverlayContainer(), false);
		((TextView) summaryView.findViewById(ResourceIds.collectionElementsText)).setText(getString(StringRes.countFormat, getString(StringRes.elementsLabel), elementCount));
		((TextView) summaryView.findViewById(ResourceIds.collectionMembersText)).setText(getString(StringRes.countFormat, getString(StringRes.membersLabel), memberCount));
		((PanelActivity) activityRef.get()).addViewToHiddenPanel(summaryView);
	}

	private void parseCollectionInfo(final String collectionInfoJson) {
		// Nothing is touched once the fragment is gone, because this runs later, from a posted
		// callback.
		if (AppHelpers.isFragmentGone(this, contextRef)) return;
		// A null response and the literal "FATAL_ERROR" both count as failures and show the
		// loading-error toast.
		if (collectionInfoJson != null && !collectionInfoJson.equals("FATAL_ERROR")) {
			try {
				final JSONObject collectionDetails = new JSONObject(collectionInfoJson);
				// If "number_elements" is then missing, memberCount has already been overwritten,
				// but collectionLoaded stays false, so the next request fetches again.
				memberCount = collectionDetails.getInt("number_members");
				elementCount = collectionDetails.getInt("number_elements");
				collectionLoaded = true;
				showCollectionCounts();
			} catch (JSONException e) {
				e.printStackTrace();
				AppHelpers.showToast((Context) contextRef.get(), StringRes.loadingError);
			}
		} else {
			AppHelpers.showToast((Context) contextRef.get(), StringRes.loadingError);
		}
	}

	private void fetchCollectionInfo() {
		// Checked again on the worker thread, before spending a network call.
		if (AppHelpers.isFragmentGone(this, contextRef)) return;
		final String collectionInfoJson = UrlBuilder.fetch("https://gamecatalog.example/games-on-sale/?getCollectionInformation=true");

		// Parsing is posted to the main thread because it updates views and shows toasts.
		mainHandler.post(() -> parseCollectionInfo(collectionInfoJson));
	}

	@Override
	public void showFilterDialog() {
		// Returns quietly if the fragment is gone. Otherwise it stops the loading spinner and
		// opens the platform choices.
		if (AppHelpers.isFragmentGone(this, contextRef)) return;
        swipeRefresh.setRefreshing(false);
		platformLoader.showChoiceDialog(platformsKey, StringRes.platformsDialogTitle);
	}
}
