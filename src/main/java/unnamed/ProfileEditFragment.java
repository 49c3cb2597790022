/*
 * Lets a signed-in member edit their account profile and collection defaults, and delete the
 * account. After the views are bound, onViewCreated fills the title and default-option spinners
 * from SharedPreferences and starts a background profile request; the JSON reply fills the form on
 * the main thread, then triggers a currency-list request, and only after that list loads are the
 * birthdate, image and save buttons wired. Saving checks the two password fields, posts every
 * field on the executor, stores the chosen defaults locally on an "OK" reply, and then either
 * broadcasts the change or first uploads a newly picked picture. Deleting opens a Google or a
 * password dialog; on "OK" it clears the stored account keys, signs out of Google, finishes the
 * host activity and opens the login screen. The fields birthdate, pictureUrl, priceDeviseId and
 * pictureBitmap carry state between these steps, and the executor-side request builders read them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import norrotro.mygamedb.controller.activity.LogInActivity;
import norrotro.mygamedb.controller.activity.ProfileActivity;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * contextRef, executor and mainHandler are not declared in this class, so they come from
 * BaseFragment; every network call goes through executor and comes back through mainHandler.
 */
public class ProfileEditFragment extends BaseFragment
{
	public TextView headerText;
	public ImageView avatarImage;

	public EditText nameInput;
	public EditText firstNameInput;
	public Button birthdateButton;

	public EditText websiteInput;
	public EditText youtubeInput;
	public EditText twitterInput;
	public EditText instagramInput;
	public EditText facebookInput;
	public EditText originInput;
	public EditText xboxLiveInput;
	public EditText steamInput;
	public EditText psnInput;
	public EditText battleInput;
	public EditText epicGamesInput;
	public EditText nintendoInput;
	public EditText commentInput;

	public EditText mailInput;
	public EditText usernameInput;
	public RadioButton mpMailYes;
	public RadioButton mpMailNo;

	public Button pickImageButton;
	public Button saveButton;

	public EditText passwordInput;
	public EditText passwordConfirmInput;

	public RadioButton hideGamesYes;
	public RadioButton hideGamesNo;
	public Spinner currencySpinner;

	public Spinner statusSpinner;
	public Spinner contentSpinner;
	public Spinner regionSpinner;
	public Spinner supportSpinner;
	public Spinner goalSpinner;
	public Spinner conditionSpinner;

	public Spinner primaryTitleSpinner;
	public Spinner secondTitleSpinner;

	public RadioButton duplicateGameYes;
	public RadioButton duplicateGameNo;
	public RadioButton privateProfileYes;
	public RadioButton privateProfileNo;
	public RadioButton duplicatePlatformYes;
	public RadioButton duplicatePlatformNo;
	public RadioButton duplicateAccessoryYes;
	public RadioButton duplicateAccessoryNo;
	public RadioButton onSaleYes;
	public RadioButton onSaleNo;
	public RadioButton notificationExchangeYes;
	public RadioButton notificationExchangeNo;
	public RadioButton friendNotifyYes;
	public RadioButton friendNotifyNo;

	/**
	 * Assigned only in bindListeners, so it stays null until the currency list has loaded;
	 * showDatePicker hands it to the dialog.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener;
	/**
	 * Created in onCreate with the current date. showDatePicker reads it when the button has no
	 * text, and onDateSet overwrites it with the picked day.
	 */
	public Calendar calendar;
	/**
	 * Kept as yyyy-MM-dd text and sent as dateNaiss. It stays empty until the profile reply
	 * carries a birthdate or the user picks one.
	 */
	public String birthdate = "";
	/**
	 * Set from the reply's picture field through nullIfEmpty, so it can become null. fillForm
	 * loads an avatar only when it is non-null.
	 */
	public String pictureUrl = "";
	/**
	 * Currency id from the profile reply. onDevisesLoaded compares each currency id with it to
	 * choose the preselected spinner entry.
	 */
	public int priceDeviseId;

	/**
	 * Opened in onAttach and shared by every step that reads or writes stored account data and
	 * defaults.
	 */
	public SharedPreferences preferences;

	/**
	 * Registered in onAttach so it exists before any click. Picker results are delivered to
	 * onImagePicked.
	 */
	public MessageSender pickImageLauncher;

	/**
	 * Set in onViewCreated only when an activity is attached. The dialogs, the local broadcast and
	 * the Google sign-out all read it.
	 */
	public WeakReference<Activity> activityRef;
	/**
	 * Kept from onCreateView so the delete dialogs can inflate their layouts later without a
	 * parent view.
	 */
	public LayoutInflater layoutInflater;

	/**
	 * Non-null only after a successful pick and decode. In onUpdateResult it decides whether a
	 * save ends with a picture upload.
	 */
	public Bitmap pictureBitmap = null;

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		// The preferences file name comes from a string resource, and private mode limits the file
		// to this app.
		preferences = context.getSharedPreferences(getString(StringRes.preferencesName), Context.MODE_PRIVATE);
		// Results from the started activity are routed to onImagePicked through a method
		// reference, so no request code is needed.
		pickImageLauncher = registerLauncher(
				new ActivityResultContracts.StartActivityForResult(),
				this::onImagePicked
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Declares that this fragment takes part in the host's options menu.
		setHasOptionsMenu(true);
		// The calendar starts at now, which becomes the picker's default date when no birthdate is
		// known.
		calendar = Calendar.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		layoutInflater = inflater;
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		return layoutInflater.inflate(LayoutIds.fragmentProfileEdit, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Every lookup must finish before fillForm, bindListeners or the save path run, since
		// those dereference these fields without null checks.
		headerText = view.findViewById(ResourceIds.headerText);
		avatarImage = view.findViewById(ResourceIds.avatarImage);
		nameInput = view.findViewById(ResourceIds.nameInput);
		firstNameInput = view.findViewById(ResourceIds.firstNameInput);
		birthdateButton = view.findViewById(ResourceIds.birthdateButton);
		websiteInput = view.findViewById(ResourceIds.websiteInput);
		youtubeInput = view.findViewById(ResourceIds.youtubeInput);
		twitterInput = view.findViewById(ResourceIds.twitterInput);
		instagramInput = view.findViewById(ResourceIds.instagramInput);
		facebookInput = view.findViewById(ResourceIds.facebookInput);
		originInput = view.findViewById(ResourceIds.originInput);
		xboxLiveInput = view.findViewById(ResourceIds.xboxLiveInput);
		steamInput = view.findViewById(ResourceIds.steamInput);
		psnInput = view.findViewById(ResourceIds.psnInput);
		battleInput = view.findViewById(ResourceIds.battleInput);
		epicGamesInput = view.findViewById(ResourceIds.epicGamesInput);
		nintendoInput = view.findViewById(ResourceIds.nintendoInput);
		commentInput = view.findViewById(ResourceIds.commentInput);
		mailInput = view.findViewById(ResourceIds.mailInput);
		usernameInput = view.findViewById(ResourceIds.usernameInput);
		mpMailYes = view.findViewById(ResourceIds.mpMailYes);
		mpMailNo = view.findViewById(ResourceIds.mpMailNo);
		pickImageButton = view.findViewById(ResourceIds.pickImageButton);
		saveButton = view.findViewById(ResourceIds.saveButton);
		passwordInput = view.findViewById(ResourceIds.passwordInput);
		passwordConfirmInput = view.findViewById(ResourceIds.passwordConfirmInput);
		hideGamesYes = view.findViewById(ResourceIds.hideGamesYes);
		hideGamesNo = view.findViewById(ResourceIds.hideGamesNo);
		currencySpinner = view.findViewById(ResourceIds.currencySpinner);
		statusSpinner = view.findViewById(ResourceIds.statusSpinner);
		contentSpinner = view.findViewById(ResourceIds.contentSpinner);
		regionSpinner = view.findViewById(ResourceIds.regionSpinner);
		supportSpinner = view.findViewById(ResourceIds.supportSpinner);
		goalSpinner = view.findViewById(ResourceIds.goalSpinner);
		conditionSpinner = view.findViewById(ResourceIds.conditionSpinner);
		primaryTitleSpinner = view.findViewById(ResourceIds.primaryTitleSpinner);
		secondTitleSpinner = view.findViewById(ResourceIds.secondTitleSpinner);
		duplicateGameYes = view.findViewById(ResourceIds.duplicateGameYes);
		duplicateGameNo = view.findViewById(ResourceIds.duplicateGameNo);
		privateProfileYes = view.findViewById(ResourceIds.privateProfileYes);
		privateProfileNo = view.findViewById(ResourceIds.privateProfileNo);
		duplicatePlatformYes = view.findViewById(ResourceIds.duplicatePlatformYes);
		duplicatePlatformNo = view.findViewById(ResourceIds.duplicatePlatformNo);
		duplicateAccessoryYes = view.findViewById(ResourceIds.duplicateAccessoryYes);
		duplicateAccessoryNo = view.findViewById(ResourceIds.duplicateAccessoryNo);
		onSaleYes = view.findViewById(ResourceIds.onSaleYes);
		onSaleNo = view.findViewById(ResourceIds.onSaleNo);
		notificationExchangeYes = view.findViewById(ResourceIds.notificationExchangeYes);
		notificationExchangeNo = view.findViewById(ResourceIds.notificationExchangeNo);
		friendNotifyYes = view.findViewById(ResourceIds.friendNotifyYes);
		friendNotifyNo = view.findViewById(ResourceIds.friendNotifyNo);

		// One titles list backs both title spinners, so the two adapters show the same entries in
		// the same order.
		List titles = TitleSource.getTitles(contextRef.get());
		// primary title
		ArrayAdapter adapter1 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				titles
		);
		primaryTitleSpinner.setAdapter(adapter1);
		// The stored title value is 1-based and defaults to 1, so subtracting 1 gives a position:
		// a stored 3 selects the third entry. sendProfileUpdate and onUpdateResult add the 1 back.
		primaryTitleSpinner.setSelection(preferences.getInt(getString(StringRes.prefPrimaryTitle), 1) - 1);
		// second title
		ArrayAdapter adapter2 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				titles
		);
		secondTitleSpinner.setAdapter(adapter2);
		// Uses the same 1-based convention as the primary title, under its own preference key.
		secondTitleSpinner.setSelection(preferences.getInt(getString(StringRes.prefSecondTitle), 1) - 1);

		// status
		ArrayAdapter<StatusOption> adapter3 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				StatusSource.getInstance(contextRef.get()).getItems()
		);
		statusSpinner.setAdapter(adapter3);
		// The stored value is an item id, not a position, so StatusSource.indexOf converts it; 0
		// is the default when no status was ever saved.
		statusSpinner.setSelection(
				StatusSource.getInstance(contextRef.get()).indexOf(preferences.getInt(getString(StringRes.prefDefaultStatus), 0))
		);

		// support
		ArrayAdapter<SupportOption> adapter4 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				SupportSource.getInstance(contextRef.get()).getItems()
		);
		supportSpinner.setAdapter(adapter4);
		// Like the status spinner, the support id stored by onUpdateResult is turned back into a
		// spinner position.
		supportSpinner.setSelection(
				SupportSource.getInstance(contextRef.get()).indexOf(preferences.getInt(getString(StringRes.prefDefaultSupport), 0))
		);

		// content
		ArrayAdapter<CategoryOption> adapter5 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				ContentSource.getInstance(contextRef.get()).getItems(false)
		);
		contentSpinner.setAdapter(adapter5);
		// The stored content id is mapped to its position in the list returned by getItems(false).
		contentSpinner.setSelection(
				ContentSource.getInstance(contextRef.get()).indexOf(preferences.getInt(getString(StringRes.prefDefaultContent), 0))
		);

		// region
		ArrayAdapter<RegionOption> adapter6 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				RegionSource.getInstance(contextRef.get()).getItems()
		);
		regionSpinner.setAdapter(adapter6);
		// Preselects the region whose stored id was last saved, with 0 as the default.
		regionSpinner.setSelection(
				RegionSource.getInstance(contextRef.get()).indexOf(preferences.getInt(getString(StringRes.prefDefaultRegion), 0))
		);

		// goal
		ArrayAdapter<GoalOption> adapter7 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				GoalSource.getInstance(contextRef.get()).getItems()
		);
		goalSpinner.setAdapter(adapter7);
		// Preselects the stored goal id through GoalSource.indexOf.
		goalSpinner.setSelection(
				GoalSource.getInstance(contextRef.get()).indexOf(preferences.getInt(getString(StringRes.prefDefaultGoal), 0))
		);

		// condition
		ArrayAdapter<ConditionOption> adapter8 = new ArrayAdapter<>(
				contextRef.get(),
				LayoutIds.spinnerItem,
				ConditionSource.getInstance(contextRef.get()).getItems(false)
		);
		conditionSpinner.setAdapter(adapter8);
		// Preselects the stored condition id within the list from getItems(false).
		conditionSpinner.setSelection(
				ConditionSource.getInstance(contextRef.get()).indexOf(preferences.getInt(getString(StringRes.prefDefaultCondition), 0))
		);

		// delete
		view.findViewById(ResourceIds.deleteAccountButton).setOnClickListener(this::onDeleteClicked);
		// The profile loads only when an activity is attached. The cast requires the host to be a
		// ProfileActivity, otherwise a ClassCastException is thrown.
		if(getActivity() != null)
		{
			activityRef = new WeakReference<>((ProfileActivity)getActivity());
			startProfileLoad();
		}
	}

	public final void onDeleteClicked(View view)
	{
		// Writing "google".equals(...) handles a missing login type, read with a null default.
		// Only the exact value google opens the password-free dialog; anything else, including
		// null, opens the password dialog.
		if("google".equals(preferences.getString(getString(StringRes.prefLoginType), null)))
		{
			showGoogleDeleteDialog();
		}
		else
		{
			showPasswordDeleteDialog();
		}
	}

	@Override
	public void onDestroyView()
	{
		// Clearing every view reference keeps the fragment from holding the destroyed view
		// hierarchy while it stays in the back stack.
		birthdateButton = null;

		avatarImage = null;
		nameInput = null;
		firstNameInput = null;
		websiteInput = null;
		youtubeInput = null;
		twitterInput = null;
		instagramInput = null;
		facebookInput = null;
		originInput = null;
		xboxLiveInput = null;
		steamInput = null;
		psnInput = null;
		battleInput = null;
		epicGamesInput = null;
		nintendoInput = null;
		commentInput = null;
		mailInput = null;
		usernameInput = null;
		mpMailYes = null;
		pickImageButton = null;
		saveButton = null;
		passwordInput = null;
		passwordConfirmInput = null;
		headerText = null;
		mpMailNo = null;
		hideGamesYes = null;
		hideGamesNo = null;
		currencySpinner = null;
		statusSpinner = null;
		contentSpinner = null;
		regionSpinner = null;
		supportSpinner = null;
		goalSpinner = null;
		conditionSpinner = null;
		primaryTitleSpinner = null;
		secondTitleSpinner = null;
		duplicateGameYes = null;
		duplicateGameNo = null;
		privateProfileYes = null;
		privateProfileNo = null;
		duplicatePlatformYes = null;
		duplicatePlatformNo = null;
		duplicateAccessoryYes = null;
		duplicateAccessoryNo = null;
		onSaleYes = null;
		onSaleNo = null;
		notificationExchangeYes = null;
		notificationExchangeNo = null;
		friendNotifyYes = null;
		friendNotifyNo = null;

		// The parent call comes after the fields are cleared, so the subclass cleanup runs first.
		super.onDestroyView();
	}

	private void startProfileLoad()
	{
		// The profile request runs on the background executor because UrlBuilder performs network
		// I/O.
		executor.execute(this::fetchProfile);
	}

	public final void fetchProfile()
	{
		// Stops early when AppHelpers reports the fragment as no longer usable, for example after
		// it was detached while queued.
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		// The form body is built by concatenation. The member password is passed through
		// Uri.encode so characters such as & or = cannot split the parameters.
		final String url = UrlBuilder.post(
				"https://collection-site.example/profile/", "getProfilEditInformation=true" +
						"&memberId=" + AppHelpers.getMemberId(contextRef.get()) +
						"&memberPass=" + Uri.encode(AppHelpers.getMemberPass(contextRef.get()))
		);
		// Hands the reply text, held in the variable named url, to the main thread, because
		// onProfileLoaded updates views.
		mainHandler.post(() -> onProfileLoaded(url));
	}

	public final void onProfileLoaded(String url)
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		// A null reply or the FATAL_ERROR marker shows the generic error and leaves the form
		// empty.
		if(url == null || url.equals("FATAL_ERROR"))
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
		}
		else
		{
			try
			{
				// A missing key makes getString or getInt throw JSONException, which skips
				// fillForm and refreshDevises entirely.
				JSONObject json = new JSONObject(url);
				final String username = json.getString("username");
				// Stored in a field before refreshDevises runs, because onDevisesLoaded matches
				// currency ids against it.
				priceDeviseId = json.getInt("price_devise_id");
				pictureUrl = nullIfEmpty(json.getString("picture"));
				// This local variable shadows the birthdate field; fillForm copies it into the
				// field only when it is non-null.
				final String birthdate = nullIfEmpty(json.getString("birthdate"));
				final String name = nullIfEmpty(json.getString("name"));
				final String firstName = nullIfEmpty(json.getString("firstname"));
				final String website = nullIfEmpty(json.getString("website"));
				final String twitter = nullIfEmpty(json.getString("twitter"));
				final String youtube = nullIfEmpty(json.getString("youtube"));
				final String facebook = nullIfEmpty(json.getString("facebook"));
				final String origin = nullIfEmpty(json.getString("origin"));
				final String xboxLive = nullIfEmpty(json.getString("xbox_live"));
				final String steam = nullIfEmpty(json.getString("steam"));
				final String psn = nullIfEmpty(json.getString("psn"));
				final String battle = nullIfEmpty(json.getString("battle"));
				final String epicGames = nullIfEmpty(json.getString("epic_games"));
				final String nintendo = nullIfEmpty(json.getString("nintendo"));
				final String instagram = nullIfEmpty(json.getString("instagram"));
				final String comment = nullIfEmpty(json.getString("comment"));
				// Mail and username skip nullIfEmpty, so they always reach setText, even when
				// empty.
				final String mail = json.getString("mail");

				// Each flag is true only for exactly 1: a value of 2 or 0 gives false and checks
				// the No button.
				final boolean mpMail = json.getInt("send_mail_for_mp") == 1;
				final boolean hideGames = json.getInt("hide_games_after_add") == 1;
				final boolean duplicateGame = json.getInt("allow_duplicate_game") == 1;
				final boolean duplicatePlatform = json.getInt("allow_duplicate_platform") == 1;
				final boolean duplicateAccessory = json.getInt("allow_duplicate_accessory") == 1;
				final boolean isOnSale = json.getInt("on_sale_visible") == 1;
				final boolean notificationExchange = json.getInt("notification_members_exchange") == 1;
				final boolean privatedProfile = json.getInt("private_profile") == 1;
				final boolean inscriptionGoogle = json.getInt("inscription_google") == 1;
				final boolean friendNotify = json.getInt("send_notification_friend_add_element") == 1;

				fillForm(
						username,
						name,
						firstName,
						birthdate,
						website,
						twitter,
						youtube,
						facebook,
						origin,
						xboxLive,
						steam,
						psn,
						battle,
						epicGames,
						nintendo,
						comment,
						instagram,
						mail,
						mpMail,
						hideGames,
						duplicateGame,
						duplicatePlatform,
						duplicateAccessory,
						isOnSale,
						notificationExchange,
						privatedProfile,
						inscriptionGoogle,
						friendNotify
				);
				// The currency list is requested only after a successful parse, so a bad profile
				// reply also leaves the action buttons unwired.
				refreshDevises();
			}
			catch(JSONException e)
			{
				e.printStackTrace();
				AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
			}
		}
	}

	@Nullable
	public final String nullIfEmpty(String input)
	{
		// Android's org.json getString returns a JSON null as the text "null", so both that text
		// and the empty string count as absent here.
		if(input.equals("null") || input.isEmpty())
		{
			return null;
		}
		return input;
	}

	public void fillForm(
			String username,
			String name,
			String firstName,
			String birthdate,
			String website,
			String twitter,
			String youtube,
			String facebook,
			String origin,
			String xboxLive,
			String steam,
			String psn,
			String battle,
			String epicGames,
			String nintendo,
			String comment,
			String instagram,
			String mail,
			boolean mpMail,
			boolean hideGames,
			boolean duplicateGame,
			boolean duplicatePlatform,
			boolean duplicateAccessory,
			boolean isOnSale,
			boolean notificationExchange,
			boolean privatedProfile,
			boolean inscriptionGoogle,
			boolean friendNotify
	)
	{
		// The header always shows the username, while the optional fields below are filled only
		// when present.
		headerText.setText(username);
		// A null value leaves the input as inflated instead of clearing it, so any layout default
		// text stays.
		if(name != null)
		{
			nameInput.setText(name);
		}
		if(firstName != null)
		{
			firstNameInput.setText(firstName);
		}
		if(birthdate != null)
		{
			birthdateButton.setText(birthdate);
			this.birthdate = birthdate;
		}
		// Reads the pictureUrl field set in onProfileLoaded, not a parameter. Picasso fetches the
		// image asynchronously into the avatar view.
		if(pictureUrl != null)
		{
			Picasso.get().load(pictureUrl).into(avatarImage);
		}
		if(website != null)
		{
			websiteInput.setText(website);
		}
		if(twitter != null)
		{
			twitterInput.setText(twitter);
		}
		if(instagram != null)
		{
			instagramInput.setText(instagram);
		}
		if(youtube != null)
		{
			youtubeInput.setText(youtube);
		}
		if(facebook != null)
		{
			facebookInput.setText(facebook);
		}
		if(origin != null)
		{
			originInput.setText(origin);
		}
		if(xboxLive != null)
		{
			xboxLiveInput.setText(xboxLive);
		}
		if(steam != null)
		{
			steamInput.setText(steam);
		}
		if(psn != null)
		{
			psnInput.setText(psn);
		}
		if(battle != null)
		{
			battleInput.setText(battle);
		}
		if(epicGames != null)
		{
			epicGamesInput.setText(epicGames);
		}
		if(nintendo != null)
		{
			nintendoInput.setText(nintendo);
		}
		if(comment != null)
		{
			commentInput.setText(comment);
		}
		// Mail and username are set without a null check, because onProfileLoaded never maps them
		// to null.
		mailInput.setText(mail);
		usernameInput.setText(username);
		// Each Yes/No pair is set to opposite states, so exactly one button of every pair is
		// checked after loading.
		mpMailYes.setChecked(mpMail);
		mpMailNo.setChecked(!mpMail);
		hideGamesYes.setChecked(hideGames);
		hideGamesNo.setChecked(!hideGames);
		duplicateGameYes.setChecked(duplicateGame);
		duplicateGameNo.setChecked(!duplicateGame);
		duplicatePlatformYes.setChecked(duplicatePlatform);
		duplicatePlatformNo.setChecked(!duplicatePlatform);
		duplicateAccessoryYes.setChecked(duplicateAccessory);
		duplicateAccessoryNo.setChecked(!duplicateAccessory);
		onSaleYes.setChecked(isOnSale);
		onSaleNo.setChecked(!isOnSale);
		notificationExchangeYes.setChecked(notificationExchange);
		notificationExchangeNo.setChecked(!notificationExchange);
		friendNotifyYes.setChecked(friendNotify);
		friendNotifyNo.setChecked(!friendNotify);

		privateProfileYes.setChecked(privatedProfile);
		privateProfileNo.setChecked(!privatedProfile);
		// Accounts registered through Google get their mail and password fields disabled and
		// dimmed to half opacity. No branch here enables them again.
		if(inscriptionGoogle)
		{
			mailInput.setEnabled(false);
			mailInput.setAlpha(0.5f);
			passwordInput.setEnabled(false);
			passwordInput.setAlpha(0.5f);
			passwordConfirmInput.setEnabled(false);
			passwordConfirmInput.setAlpha(0.5f);
		}
	}

	public void refreshDevises()
	{
		// Like the profile load, the currency request goes to the executor and its result comes
		// back through mainHandler.
		executor.execute(this::fetchDevises);
	}

	public final void fetchDevises()
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		// The currency list is fetched without member credentials, unlike the profile request.
		final String url = UrlBuilder.fetch(
				"https://collection-site.example/profile/?getDevises=true"
		);
		mainHandler.post(() -> onDevisesLoaded(url));
	}

	public final void onDevisesLoaded(String url)
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		if(url == null || url.equals("FATAL_ERROR"))
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
		}
		else
		{
			try
			{
				// Builds the full list while remembering the entry whose id equals priceDeviseId.
				List<Currency> devises = new ArrayList<>();
				JSONArray array = new JSONArray(url);

				Currency devise = null;
				for(int i = 0; i < array.length(); ++i)
				{
					JSONObject object = array.getJSONObject(i);
					final int id = object.getInt("id");
					Currency current = new Currency(
							id,
							object.getString("devise_code")
					);
					// If several ids match, the last one wins. If none matches, devise stays null.
					if(id == priceDeviseId)
					{
						devise = current;
					}
					devises.add(current);
				}
				ArrayAdapter<Currency> adapter1 = new ArrayAdapter<>(
						contextRef.get(),
						LayoutIds.spinnerItem,
						devises
				);
				// The adapter holds Currency objects, which onSaveClicked casts back when reading
				// the selection.
				currencySpinner.setAdapter(adapter1);
				currencySpinner.setSelection(adapter1.getPosition(devise));
				// The date, image and save listeners are wired only at this point, so those
				// buttons do nothing until the currency list has parsed.
				bindListeners();
			}
			catch(JSONException e)
			{
				// A malformed currency list only logs the stack trace and shows no message, which
				// leaves the buttons unwired.
				e.printStackTrace();
			}
		}
	}

	public final void bindListeners()
	{
		// Wraps onDateSet so that showDatePicker can pass a single listener object to each new
		// dialog.
		dateSetListener = (view, year, month, days) -> onDateSet(view, year, month, days);
		birthdateButton.setOnClickListener(this::showDatePicker);
		pickImageButton.setOnClickListener(this::pickImage);
		saveButton.setOnClickListener(this::onSaveClicked);
	}

	public final void onSaveClicked(View view)
	{
		// passwordsMatch shows its own message on mismatch, so returning here aborts the save
		// without any request.
		if(!passwordsMatch())
		{
			return;
		}

		// The mail and hide flags test the No button while the others test Yes. When neither
		// button of a pair is checked, mail and hide send 1 but the duplicate flags send 0.
		final int sendMailForMp = (mpMailNo.isChecked()) ? 0 : 1;
		final int hideAfterAdd = (hideGamesNo.isChecked()) ? 0 : 1;
		final int allowDuplicateGame = (duplicateGameYes.isChecked()) ? 1 : 0;
		final int allowDuplicatePlatform = (duplicatePlatformYes.isChecked()) ? 1 : 0;
		final int allowDuplicateAccessory = (duplicateAccessoryYes.isChecked()) ? 1 : 0;
		final int onSaleVisible = (onSaleYes.isChecked()) ? 1 : 0;
		final int notificationMembersExchange = (notificationExchangeYes.isChecked()) ? 1 : 0;
		final int privateProfile = (privateProfileYes.isChecked()) ? 1 : 0;
		final int sendFriendNotification = (friendNotifyYes.isChecked()) ? 1 : 0;
		final Currency devise;
		// getSelectedItem returns null when nothing is selected, and the first adapter item is
		// then used instead. The same fallback repeats for each spinner below.
		Currency spinnerValue = (Currency) currencySpinner.getSelectedItem();
		if(spinnerValue == null)
		{
			spinnerValue = (Currency) currencySpinner.getItemAtPosition(0);
		}
		devise = spinnerValue;

		final StatusOption status;
		StatusOption spinnerValueStatus = (StatusOption) statusSpinner.getSelectedItem();
		if(spinnerValueStatus == null)
		{
			spinnerValueStatus = (StatusOption) statusSpinner.getItemAtPosition(0);
		}
		status = spinnerValueStatus;

		final SupportOption support;
		SupportOption spinnerValueSupport = (SupportOption) supportSpinner.getSelectedItem();
		if(spinnerValueSupport == null)
		{
			spinnerValueSupport = (SupportOption) supportSpinner.getItemAtPosition(0);
		}
		support = spinnerValueSupport;

		final GoalOption goal;
		GoalOption spinnerValueGoal = (GoalOption) goalSpinner.getSelectedItem();
		if(spinnerValueGoal == null)
		{
			spinnerValueGoal = (GoalOption) goalSpinner.getItemAtPosition(0);
		}
		goal = spinnerValueGoal;

		final CategoryOption content;
		CategoryOption spinnerValueContent = (CategoryOption) contentSpinner.getSelectedItem();
		if(spinnerValueContent == null)
		{
			spinnerValueContent = (CategoryOption) contentSpinner.getItemAtPosition(0);
		}
		content = spinnerValueContent;

		final RegionOption region;
		RegionOption spinnerValueRegion = (RegionOption) regionSpinner.getSelectedItem();
		if(spinnerValueRegion == null)
		{
			spinnerValueRegion = (RegionOption) regionSpinner.getItemAtPosition(0);
		}
		region = spinnerValueRegion;

		final ConditionOption condition;
		ConditionOption spinnerValueCondition = (ConditionOption) conditionSpinner.getSelectedItem();
		if(spinnerValueCondition == null)
		{
			spinnerValueCondition = (ConditionOption) conditionSpinner.getItemAtPosition(0);
		}
		condition = spinnerValueCondition;

		// Only the captured flags and options go to the executor. The text inputs, birthdate and
		// pictureUrl are read later inside sendProfileUpdate.
		executor.execute(() -> sendProfileUpdate(
				sendMailForMp,
				privateProfile,
				hideAfterAdd,
				devise,
				allowDuplicateGame,
				allowDuplicatePlatform,
				allowDuplicateAccessory,
				onSaleVisible,
				status,
				content,
				region,
				support,
				condition,
				goal,
				notificationMembersExchange,
				sendFriendNotification
		));
	}

	private boolean passwordsMatch()
	{
		// Two empty fields mean no password change and pass the check.
		if(passwordInput.getText().toString().isEmpty() && passwordConfirmInput.getText().toString().isEmpty())
		{
			return true;
		}
		// Otherwise the texts must match exactly: "abc" against "abd" shows the mismatch message
		// and returns false.
		if(!passwordInput.getText().toString().equals(
				passwordConfirmInput.getText().toString())
		)
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.passwordsMismatchError);
			return false;
		}
		return true;
	}

	public final void sendProfileUpdate(
			int sendMailForMp,
			int privateProfile,
			int hideAfterAdd,
			Currency devise,
			int allowDuplicateGame,
			int allowDuplicatePlatform,
			int allowDuplicateAccessory,
			int onSaleVisible,
			StatusOption status,
			CategoryOption content,
			RegionOption region,
			SupportOption support,
			ConditionOption condition,
			GoalOption goal,
			int notificationMembersExchange,
			int friendNotification
	)
	{
		// Re-checks the fragment, because it may have gone away while the task waited in the
		// executor queue.
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		// Free text fields are encoded with Uri.encode, the flags go as 0 or 1, the title spinners
		// send position plus 1, and the default options send their ids.
		final String url = UrlBuilder.post(
				"https://collection-site.example/profile/",
				"editProfil=true" +
						"&memberId=" + AppHelpers.getMemberId(contextRef.get()) +
						"&memberPass=" + AppHelpers.getMemberPass(contextRef.get()) +
						"&nom=" + Uri.encode(nameInput.getText().toString()) +
						"&prenom=" + Uri.encode(firstNameInput.getText().toString()) +
						"&dateNaiss=" + birthdate +
						"&logoLink=" + pictureUrl +
						"&siteWeb=" + Uri.encode(websiteInput.getText().toString()) +
						"&youtube=" + Uri.encode(youtubeInput.getText().toString()) +
						"&twitter=" + Uri.encode(twitterInput.getText().toString()) +
						"&instagram=" + Uri.encode(instagramInput.getText().toString()) +
						"&facebook=" + Uri.encode(facebookInput.getText().toString()) +
						"&origin=" + Uri.encode(originInput.getText().toString()) +
						"&xboxLive=" + Uri.encode(xboxLiveInput.getText().toString()) +
						"&steam=" + Uri.encode(steamInput.getText().toString()) +
						"&battle=" + Uri.encode(battleInput.getText().toString()) +
						"&psn=" + Uri.encode(psnInput.getText().toString()) +
						"&epicGames=" + Uri.encode(epicGamesInput.getText().toString()) +
						"&nintendo=" + Uri.encode(nintendoInput.getText().toString()) +
						"&comment=" + Uri.encode(commentInput.getText().toString()) +
						"&mp=" + sendMailForMp +
						"&privateProfile=" + privateProfile +
						"&mail=" + Uri.encode(mailInput.getText().toString()) +
						"&username=" + Uri.encode(usernameInput.getText().toString()) +
						"&pass=" + Uri.encode(passwordInput.getText().toString()) +
						"&pass2=" + Uri.encode(passwordConfirmInput.getText().toString()) +
						"&hideGames=" + hideAfterAdd +
						"&devise=" + devise.getId() +
						"&allowDuplicateGames=" + allowDuplicateGame +
						"&allowDuplicatePlatforms=" + allowDuplicatePlatform +
						"&allowDuplicateAccessories=" + allowDuplicateAccessory +
						"&showProfileOnSale=" + onSaleVisible +
						"&primaryTitle=" + (primaryTitleSpinner.getSelectedItemPosition() + 1) +
						"&primaryTitleSecond=" + (secondTitleSpinner.getSelectedItemPosition() + 1) +

						"&defaultStatusId=" + status.getId() +
						"&defaultContentId=" + content.getId() +
						"&defaultRegionId=" + region.getId() +
						"&defaultSupportId=" + support.getId() +
						"&defaultConditionId=" + condition.getId() +
						"&defaultGoalId=" + goal.getId() +
						"&notificationMembersExchange=" + notificationMembersExchange +
						"&sendNotificationFriendAddElement=" + friendNotification +
						"&otherThanJs=true"
		);
		// The selected options travel to onUpdateResult so they can be stored locally only after
		// the server accepts them.
		mainHandler.post(() -> onUpdateResult(url, status, content, goal, region, support, condition));
	}

	public final void onUpdateResult(
			String url,
			StatusOption status,
			CategoryOption content,
			GoalOption goal,
			RegionOption region,
			SupportOption support,
			ConditionOption condition
	)
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		// A null reply or FATAL_ERROR shows the generic error, and nothing is saved locally.
		if(url == null || url.equals("FATAL_ERROR"))
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
		}
		else if(url.equals("OK"))
		{
			// Only an exact "OK", untrimmed unlike the switch below, stores the defaults, so
			// onViewCreated preselects them next time. The title positions are stored 1-based
			// again.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(getString(StringRes.prefDefaultStatus), status.getId());
			editor.putInt(getString(StringRes.prefDefaultContent), content.getId());
			editor.putInt(getString(StringRes.prefDefaultGoal), goal.getId());
			editor.putInt(getString(StringRes.prefDefaultRegion), region.getId());
			editor.putInt(getString(StringRes.prefDefaultSupport), support.getId());
			editor.putInt(getString(StringRes.prefDefaultCondition), condition.getId());
			editor.putInt(getString(StringRes.prefPrimaryTitle), primaryTitleSpinner.getSelectedItemPosition() + 1);
			editor.putInt(getString(StringRes.prefSecondTitle), secondTitleSpinner.getSelectedItemPosition() + 1);
			editor.putBoolean(getString(StringRes.prefHideGames), hideGamesYes.isChecked());
			editor.putBoolean(getString(StringRes.prefAllowDuplicateGame), duplicateGameYes.isChecked());
			editor.putBoolean(getString(StringRes.prefAllowDuplicatePlatform), duplicatePlatformYes.isChecked());
			editor.putBoolean(getString(StringRes.prefAllowDuplicateAccessory), duplicateAccessoryYes.isChecked());
			// The new username is stored. The password is stored only when one was typed, so an
			// empty field keeps the stored password.
			editor.putString(getString(StringRes.prefUsername), usernameInput.getText().toString());
			if(!passwordInput.getText().toString().isEmpty())
			{
				editor.putString(getString(StringRes.prefMemberPass), passwordInput.getText().toString());
			}
			// apply writes asynchronously, but later reads through this preferences object already
			// see the new values.
			editor.apply();

			// Without a newly picked image, the edit is finished here. Otherwise the success
			// message and broadcast wait for the upload result.
			if(pictureBitmap == null)
			{
				AppHelpers.showMessage(contextRef.get(), StringRes.profileEditedMessage);
				broadcastProfileEdited();
			}
			else
			{
				uploadPictureAsync();
			}
		}
		else
		{
			// The reply is trimmed and mapped to a message. Any code not listed here shows
			// nothing.
			switch(url.trim())
			{
				case "ERROR_MAIL":
					AppHelpers.showMessage(contextRef.get(), StringRes.mailError);
					break;

				case "SAME_MAIL":
					AppHelpers.showMessage(contextRef.get(), StringRes.mailTakenError);
					break;

				case "NO_MATCH_PASSWORDS":
					AppHelpers.showMessage(contextRef.get(), StringRes.passwordsMismatchError);
					break;

				case "SAME_PSEUDO":
					AppHelpers.showMessage(contextRef.get(), StringRes.usernameTakenError);
					break;

				case "TOO_HEAVY":
					AppHelpers.showMessage(contextRef.get(), StringRes.imageTooHeavyError);
					break;

				case "NOT_AN_IMAGE":
					AppHelpers.showMessage(contextRef.get(), StringRes.notAnImageError);
					break;

				case "ERROR_MOVE_PICTURE":
					AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
					break;
			}
		}
	}

	public final void uploadPictureAsync()
	{
		// The upload runs on the executor because it sends the bitmap over the network.
		executor.execute(this::uploadPicture);
	}

	public final void broadcastProfileEdited()
	{
		// LocalBroadcastManager delivers the PROFILE_EDITED action only to receivers registered
		// inside this app process.
		LocalBroadcastManager.getInstance(activityRef.get()).sendBroadcast(
				new Intent("PROFILE_EDITED")
		);
	}

	public final void uploadPicture()
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		// The member id and password come from preferences, which onUpdateResult has just updated,
		// so a changed password is already the one sent here. Missing keys give 0 and null.
		final String url = UrlBuilder.uploadPicture(
				"https://collection-site.example/profile/",
				preferences.getInt(getString(StringRes.prefMemberId), 0),
				preferences.getString(getString(StringRes.prefMemberPass), null),
				pictureBitmap, "uploadProfilePicture", new UrlBuilder.HttpParam[0]
		);
		// Hands the upload reply to the main thread, where onPictureResult shows messages.
		mainHandler.post(() -> onPictureResult(url));
	}

	public final void onPictureResult(String url)
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		if(url == null || url.equals("FATAL_ERROR"))
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
		}
		else
		{
			// Only OK shows the success message and broadcasts. Unlisted codes show nothing.
			switch(url.trim())
			{
				case "OK":
					AppHelpers.showMessage(contextRef.get(), StringRes.profileEditedMessage);
					broadcastProfileEdited();
					break;

				case "ERROR_MOVE_PICTURE":
					AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
					break;

				case "TOO_HEAVY":
					AppHelpers.showMessage(contextRef.get(), StringRes.imageTooHeavyError);
					break;

				case "NOT_AN_IMAGE":
					AppHelpers.showMessage(contextRef.get(), StringRes.notAnImageError);
					break;
			}
		}
	}

	public final void showDatePicker(View view)
	{
		int year;
		int month;
		int days;
		// Text on the button is parsed as yyyy-MM-dd. A parse failure or a null date leaves year,
		// month and day at the zeros set below.
		if(!birthdateButton.getText().toString().isEmpty())
		{
			year = 0;
			month = 0;
			days = 0;
			try
			{
				Date date = new SimpleDateFormat(
						"yyyy-MM-dd",
						new Locale("US")
				).parse(birthdateButton.getText().toString());
				if(date != null)
				{
					// This local calendar shadows the field, so parsing the button text never
					// changes the shared calendar.
					Calendar calendar = new GregorianCalendar();
					calendar.setTime(date);
					year = calendar.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based, as DatePickerDialog expects: 1990-03-15 gives
					// 1990, 2, 15.
					month = calendar.get(Calendar.MONTH);
					days = calendar.get(Calendar.DAY_OF_MONTH);
				}
			}
			catch(ParseException ignored)
			{
			}
		}
		else
		{
			// An empty button uses the shared calendar, which holds today unless onDateSet has
			// changed it.
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			days = calendar.get(Calendar.DATE);
		}

		final DatePickerDialog dialog = new DatePickerDialog(
				contextRef.get(),
				dateSetListener,
				year,
				month,
				days
		);
		// The maximum date is set to now, which rules out future birthdates.
		dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		dialog.show();
	}

	public final void pickImage(View view)
	{
		try
		{
			// A chooser lists every app that can return any image type through ACTION_GET_CONTENT.
			// The chosen result reaches onImagePicked.
			pickImageLauncher.send(Intent.createChooser(
					new Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT),
					getString(StringRes.pickImageTitle)
			));
		}
		catch(Exception e)
		{
			// Any exception while launching, such as no matching app, shows a toast instead of
			// crashing.
			AppHelpers.showToast(contextRef.get(), "No gallery app found");
		}
	}

	public final void onDateSet(DatePicker view, int year, int month, int day)
	{
		// Writes the pick into the shared calendar. The button then has text, so the next
		// showDatePicker parses that text instead.
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		final String format = "yyyy-MM-dd";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				format,
				new Locale("US")
		);
		// The month is zero-based on input and printed one-based: year 1990, month 2, day 15 gives
		// 1990-03-15.
		birthdateButton.setText(simpleDateFormat.format(calendar.getTime()));
		// The field is copied from the button text, so both always hold the same yyyy-MM-dd
		// string.
		birthdate = birthdateButton.getText().toString();
	}

	private void onImagePicked(ActivityResult result)
	{
		// A cancelled picker returns another result code and changes nothing.
		if(result.getResultCode() == Activity.RESULT_OK)
		{
			Intent data = result.getData();
			if(data != null)
			{
				final Uri imageUri = data.getData();

				try
				{
					if(getActivity() != null && imageUri != null)
					{
						// The stream is decoded and then resized by BitmapUtils. Assigning the
						// field before the null check means a failed decode clears any earlier
						// pick, so the next save uploads nothing.
						pictureBitmap = BitmapUtils.resize(
								BitmapFactory.decodeStream(
										getActivity().getContentResolver().openInputStream(imageUri)
								)
						);
						if(pictureBitmap == null)
						{
							AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
							return;
						}
						// Shows the picked image at once as a preview. The upload happens only
						// after a successful save.
						avatarImage.setImageBitmap(pictureBitmap);
					}
				}
				catch(FileNotFoundException ignored)
				{
				}
			}
		}
	}

	public final void showPasswordDeleteDialog()
	{
		// When no builder can be made, no dialog is shown and nothing else happens.
		final AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activityRef.get());
		if(builder == null) return;

		final AlertDialog alertDialog = builder.create();
		// The layout is inflated with no parent because the dialog supplies its own window. The
		// lint suppression covers that null root.
		@SuppressLint("InflateParams") final View parent = layoutInflater.inflate(
				LayoutIds.dialogDeleteAccount,
				null,
				false
		);

		final Button positiveButton = parent.findViewById(ResourceIds.dialogConfirmButton);
		final TextInputEditText input = parent.findViewById(ResourceIds.dialogPasswordInput);

		// Toggles the confirm button as text changes. Typing the first character gives start 0 and
		// count 1, so it is enabled; deleting the last gives start 0 and count 0, so it is
		// disabled.
		input.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if(start + count > 0)
				{
					positiveButton.setEnabled(true);
					positiveButton.setAlpha(1.0f);
				}
				else
				{
					positiveButton.setEnabled(false);
					positiveButton.setAlpha(0.5f);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		// Cancel only dismisses the dialog and sends nothing.
		parent.findViewById(ResourceIds.dialogCancelButton).setOnClickListener(v -> alertDialog.dismiss());
		// Passes the input view itself, so the password is read later, when the request is built
		// on the executor.
		positiveButton.setOnClickListener(v -> onPasswordDeleteClicked(input, alertDialog, v));

		alertDialog.setView(parent);
		alertDialog.show();
	}

	public final void showGoogleDeleteDialog()
	{
		final AlertDialog.Builder builder = AppHelpers.createDialogBuilder(activityRef.get());
		if(builder == null) return;

		final AlertDialog alertDialog = builder.create();
		@SuppressLint("InflateParams") final View parent = layoutInflater.inflate(
				LayoutIds.dialogDeleteGoogleAccount,
				null,
				false
		);
		final Button positiveButton = parent.findViewById(ResourceIds.dialogConfirmButton);
		parent.findViewById(ResourceIds.dialogCancelButton).setOnClickListener(v -> alertDialog.dismiss());
		// The Google dialog has no password field, so confirm is available at once.
		positiveButton.setOnClickListener(v -> onGoogleDeleteClicked(alertDialog, v));

		alertDialog.setView(parent);
		alertDialog.show();
	}

	public final void onGoogleDeleteClicked(
			AlertDialog alertDialog,
			View view
	)
	{
		// The dialog stays open while the request runs, and finishGoogleDelete dismisses it.
		executor.execute(() -> googleDeleteRequest(alertDialog));
	}

	public final void onPasswordDeleteClicked(
			TextInputEditText passwordInput,
			AlertDialog alertDialog,
			View view
	)
	{
		// deleteAccountAsync queues another executor task, so the request runs after two hops on
		// the executor.
		executor.execute(() -> deleteAccountAsync(passwordInput, alertDialog));
	}

	public final void googleDeleteRequest(AlertDialog alertDialog)
	{
		// Checks the fragment before reading contextRef for the member id.
		if(AppHelpers.isFragmentGone(this, contextRef)) return;
		final String pass = null;
		final String url = UrlBuilder.post(
				"https://collection-site.example/profile/",
				"deleteProfile=true" +
						"&memberId=" + AppHelpers.getMemberId(contextRef.get()) +
						"&memberPass=" + pass
		);
		// The reply and the dialog go to the main thread, where handleDeleteResponse runs before
		// the dialog is dismissed.
		mainHandler.post(() -> finishGoogleDelete(url, alertDialog));
	}

	public final void finishGoogleDelete(String url, AlertDialog alertDialog)
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;
		// The response is handled first and the dialog closes afterwards, on every outcome.
		handleDeleteResponse(url);
		alertDialog.dismiss();
	}

	public final void deleteAccountAsync(
			TextInputEditText passwordInput,
			AlertDialog alertDialog
	)
	{
		// Only queues deleteAccountRequest, which builds and sends the request.
		executor.execute(() -> deleteAccountRequest(passwordInput, alertDialog));
	}

	public final void deleteAccountRequest(
			TextInputEditText passwordInput,
			AlertDialog alertDialog
	)
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;
		// The password typed in the dialog, not the stored one, is encoded and sent as memberPass.
		final String url = UrlBuilder.post(
				"https://collection-site.example/profile/",
				"deleteProfile=true" +
						"&memberId=" + AppHelpers.getMemberId(contextRef.get()) +
						"&memberPass=" + Uri.encode(Objects.requireNonNull(passwordInput.getText()).toString())
		);
		// Like the Google path, the main thread handles the reply and then dismisses the dialog.
		mainHandler.post(() -> finishPasswordDelete(url, alertDialog));
	}

	public final void finishPasswordDelete(String url, AlertDialog alertDialog)
	{
		if(AppHelpers.isFragmentGone(this, contextRef)) return;

		// Every outcome, whether error, wrong password or success, closes the dialog after the
		// message.
		handleDeleteResponse(url);
		alertDialog.dismiss();
	}

	public void handleDeleteResponse(String url)
	{
		// Uses AppHelpers.isGone, a different helper from the isFragmentGone checks used elsewhere
		// in this class.
		if(AppHelpers.isGone(this, contextRef)) return;
		// A null reply or FATAL_ERROR gives the generic error. A wrong password has its own
		// message, and any other unknown text falls through to the generic error.
		if(url == null || url.equals("FATAL_ERROR"))
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
		}
		else if(url.equals("NO_MATCH_PSEUDO_PASSWORD"))
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.wrongPasswordError);
		}
		else if(url.equals("OK"))
		{
			// Removes the stored credentials, the account data and every saved default, so a later
			// sign-in starts without them.
			final SharedPreferences.Editor editor = preferences.edit();
			editor.remove(getString(StringRes.prefUsername));
			editor.remove(getString(StringRes.prefMemberId));
			editor.remove(getString(StringRes.prefMemberPass));
			editor.remove(getString(StringRes.prefAccountProfile));
			editor.remove(getString(StringRes.prefAccountSettings));
			editor.remove(getString(StringRes.prefAccountSession));
			editor.remove(getString(StringRes.prefAccountToken));
			editor.remove(getString(StringRes.prefAccountCache));
			editor.remove(getString(StringRes.prefAccountState));
			editor.remove(getString(StringRes.prefAccountOptions));
			editor.remove(getString(StringRes.prefPrimaryTitle));
			editor.remove(getString(StringRes.prefSecondTitle));
			editor.remove(getString(StringRes.prefDefaultContent));
			editor.remove(getString(StringRes.prefDefaultGoal));
			editor.remove(getString(StringRes.prefDefaultRegion));
			editor.remove(getString(StringRes.prefDefaultStatus));
			editor.remove(getString(StringRes.prefDefaultSupport));
			editor.remove(getString(StringRes.prefDefaultCondition));
			editor.apply();
			// The options are built with the app's client id so a Google client can be obtained.
			// Sign-out runs on every successful delete, whatever the login type.
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestEmail()
					.requestProfile()
					.requestIdToken(getString(StringRes.googleClientId))
					.build();

			GoogleSignInClient googleClient = GoogleSignIn.getClient(
					activityRef.get(),
					gso
			);
			// Passing the activity ties the completion listener to that activity's lifecycle.
			googleClient.signOut()
					.addOnCompleteListener(
							activityRef.get(),
							this::onGoogleSignedOut
					);
		}
		else
		{
			AppHelpers.showMessage(contextRef.get(), StringRes.genericError);
		}
	}

	/**
	 * Runs whether or not sign-out succeeded, because the task result is never checked. It closes
	 * the profile screen and opens LogInActivity.
	 */
	public final void onGoogleSignedOut(Task<Void> task)
	{
		((ProfileActivity)activityRef.get()).finish();
		startActivity(
				new Intent(
						contextRef.get(),
						LogInActivity.class
				)
		);
	}
}
