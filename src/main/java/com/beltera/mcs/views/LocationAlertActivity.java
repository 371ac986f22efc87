/*
 * Drives a screen where one card's location-based alert or control settings are shown and changed:
 * a my-location toggle, a my-region toggle with its saved regions, and an international toggle
 * with travel plans or countries. Four cursor loaders feed it. onResume restarts loaders 0, 3 and
 * 1, and the region and plan loaders each restart loader 2, whose rows set the capability flags
 * and rebuild every row through updateAlertLayout and buildRow. A user toggle goes from
 * checkedChangeListener into handleToggle, which may ask for confirmation before submitPlanRequest
 * sends the change through activityLock; deletions go through saveRegion and selectTravelPlan.
 * Replies arrive in onData, which refreshes the subscriber, clears pending flags and removes local
 * rows of confirmed deletions, while onError only clears the pending state. alertType 5 picks the
 * alert strings, keys and masks, other values pick the control ones, and several confirmation
 * paths run only for 6.
 */
package com.beltera.mcs.views;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;
import androidx.loader.app.LoaderManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.beltera.mcs.ActionHandler;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.CardEntry;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import java.util.ArrayList;
import java.util.List;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import com.beltera.mcs.CardLoader;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.StringLookup;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureCache;
import java.util.HashMap;
import java.util.Map;
import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;
import java.math.BigInteger;
import org.apache.commons.lang3.StringUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.AppRatingPromptHandler;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ToggleButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import java.util.LinkedHashSet;
import com.beltera.mcs.MessageCatalog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.ImageButton;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.travelplan.TravelPlanDetailActivity;
import com.beltera.mcs.CardNumberMasker;
import java.util.Iterator;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.JsonUtils;
import java.util.Collections;

/**
 * As View.OnClickListener it receives clicks from the two views wired in initViews, the left title
 * bar icon and the travel plan link, and onClick tells them apart by id and identity.
 */
public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {

	/**
	 * Value resolved by loader 1 through CryptoHelper.resolveSecret. isSubscriberMatch compares it
	 * with this device's id, and the result decides between reloading locations and asking to make
	 * this device primary. It stays empty until loader 1 delivers a row whose checked column is
	 * non-null.
	 */
	String currentRegionKey = "";
	private String appGroupId;

	/**
	 * Regions read by loader 0, in cursor order. A region's position here is also the tag of its
	 * row in populateRegions, so onAddRegionClick, onDeleteRegionClick and saveRegion all index
	 * this list with a view tag. It is null until the first load of loader 0 finishes.
	 */
	private ArrayList<OndotSubscriberRegion> regions;

	private LinearLayout regionsContainer;
	private LinearLayout footerLayout;

	private ImageView helpImage;

	private ViewFlipper contentFlipper;

	/**
	 * Set by onTouchListener on a real touch and cleared after one checked-change or when loader 2
	 * delivers rows. checkedChangeListener acts only while it is set, so setChecked calls made by
	 * updateToggleGroup or setToggleChecked without a touch do not send requests.
	 */
	private boolean regionsChanged;

	/**
	 * Set when handleToggle begins the confirmation for a control's my-location toggle; onData
	 * clears it when the reply for the matching action arrives.
	 */
	private boolean alertPending = false;

	/**
	 * Holds the travel plan id stored by selectTravelPlan. When onData sees a successful reply for
	 * the delete action it removes the row with this id from SubscriberCountryProvider and resets
	 * it. -1 means nothing is pending; errors and onError reset it as well.
	 */
	private int editingRegionIndex = -1;
	/**
	 * Holds the region id stored by saveRegion. A successful reply makes onData remove the row
	 * with this id from SubscriberRegionsProvider and reset it to -1.
	 */
	private int editingPlanIndex = -1;

	/**
	 * Holds only the international row (tag 1); toggleGroup returns it for that tag and
	 * alertTypeLayout for the others.
	 */
	LinearLayout internationalAlertLayout;
	private LinearLayout buttonLayout;
	private LinearLayout alertsContainer;
	LinearLayout alertTypeLayout;
	private LinearLayout detailsLayout;
	/**
	 * Entries from MessageCatalog.getEntryList in refreshData. Each is a map holding a name and a
	 * bit position, and isInTravelEntries and hasMatchingPlan use them to turn a capability name
	 * into a bit index; when this is null or empty every such check returns false.
	 */
	List<Object> loadedItems;
	/**
	 * Handed to CardLoader.loadCardEntries in showSelectorDialog. When it is non-empty,
	 * handleToggle shows the shared-card impact message before changing a control, and
	 * updateAlertLayout holds back the primary-device question.
	 */
	ArrayList<CardEntry> pendingItems = new ArrayList<CardEntry>();

	/**
	 * Bit 2 of firstCount from loader 2; hasSubscriberChanged returns it when isCredentialsChecked
	 * is false and the apiVersion special case does not apply.
	 */
	private boolean hasPendingChange = false;

	/**
	 * Reset in initViews and set to true by loader 2 when any row has a high-risk transfer status;
	 * the country selection receives it.
	 */
	boolean highRiskCountry = false;

	/**
	 * State of my location for the card, set from loader 2 in each row; it is passed to
	 * updateAlertLayout as the my-location flag of the control branch, picks a disable
	 * description, and makes hasSubscriberChanged return false.
	 */
	private boolean isCredentialsChecked = false;

	/**
	 * Shows the my-location rows (tags 0 and 3) and the my-location tip; set by hasMatchingPlan
	 * from the read mask in loader 2.
	 */
	private boolean authReadAllowed = false;
	/**
	 * Shows the region rows and the region tip, and takes part in the descriptions chosen by
	 * disableGroup.
	 */
	private boolean alertReadAllowed = false;
	/**
	 * Shows the international row and the travel plan rows; with hasLocationPermission false it
	 * also adds the country tip.
	 */
	private boolean authWriteAllowed = false;
	/**
	 * Enables the my-location toggle; handleToggle refuses my-location changes while it is false.
	 */
	private boolean alertWriteAllowed = false;

	/**
	 * Write capability for regions: it enables the region toggle and the add, edit and delete
	 * region handlers, and handleToggle refuses region changes without it.
	 */
	private boolean alertTypeShown = false;

	/**
	 * Write capability for international alerts: it enables that toggle and the add-plan row, and
	 * handleToggle refuses international changes without it.
	 */
	private boolean authWriteEnabled = false;
	/**
	 * Decimal id string. refreshData replaces it with the intent extra, and every request wraps it
	 * in new BigInteger, which throws NumberFormatException for any non-numeric text.
	 */
	private String subscriberId = XorStringDecoder.decodeString("", -60);
	/**
	 * -1 until refreshData reads it from the intent; 5 selects the alert variants, other values
	 * the control variants, and some paths check for 6.
	 */
	private int alertType = -1;
	/**
	 * Set when a remote flag is on as the plan screen opens; a successful plan result then asks
	 * for the app-rating prompt and clears it.
	 */
	private boolean isPlanEnabled = false;
	private boolean programmaticChange = false;
	private boolean settingsLoaded = false;
	/**
	 * True from onCreate until the first updateAlertLayout pass that runs to its end, so the
	 * primary-device question and the GPS prompts from that method can appear only during that
	 * pass.
	 */
	private boolean canShowPrompt = false;
	private boolean requestInProgress = false;

	/**
	 * Compares the key from loader 1 with OnDotApiUtils.getDeviceId; a null key gives false, and
	 * the comparison is case-sensitive.
	 */
	final boolean isSubscriberMatch(String storedKey) {
		final String currentDeviceId = OnDotApiUtils.getDeviceId(this);
		return storedKey != null && storedKey.equals(currentDeviceId);
	}

	/**
	 * Travel plans from loader 3, sorted by country name unless a feature flag is set. Row tags in
	 * the countries list and onDeletePlanClick index into this list, so they must be rebuilt
	 * together.
	 */
	private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<OndotSubscriberTravelPlan>();

	/**
	 * Set by retryLocationAction and cleared in onData. While it is set, results for request codes
	 * 1 and 6000 do not retry the my-location toggle, and one success action in onData shows the
	 * GPS dialog instead of sending.
	 */
	private boolean isPlanLoading = false;

	/**
	 * Read from loader 2 and passed as the country id for name and detail lookups and as an extra
	 * to the region and plan screens.
	 */
	private int selectedIndex = -1;

	/**
	 * Country code from getCountryDetails, with a fixed fallback when the lookup gives nothing;
	 * createTravelPlanView uses it as the zone for formatting plan dates.
	 */
	private String countryCode = null;

	private String selectedCountryName;

	/**
	 * Unregistered and nulled in onDestroy.
	 */
	private BroadcastReceiver locationReceiver;

	/**
	 * Country names of the listed travel plans. populateCountries clears and refills it,
	 * selectTravelPlan removes a deleted plan's name, and it is de-duplicated in place before it
	 * is sent to a plan screen.
	 */
	private ArrayList<String> countryNames;

	/**
	 * True when the last user toggle was region (2) or international (1); refreshLayout passes its
	 * negation to checkNotificationPermission.
	 */
	private boolean isRegionChecked;

	/**
	 * Column lists filled once in the static block: countryProjection for loader 3,
	 * cardsProjection for loader 2, mapKeys for loader 0 and countryKeys for loader 1.
	 */
	static String[] countryProjection;
	static String[] cardsProjection;
	static String[] mapKeys;
	static String[] regionDialogKeys;
	static String[] countryKeys;

	/**
	 * Reassigned for every row buildRow makes, so after a rebuild it refers to the icon of the
	 * last row built.
	 */
	protected ImageView iconView;

	/**
	 * Reassigned for every row buildRow makes, so after a rebuild it refers to the label of the
	 * last row built.
	 */
	protected TextView countryNameLabel;

	boolean isSwitchChanged = false;

    /**
     * Opens the country selection for this subscriber and passes whether loader 2 saw a high-risk
     * country; updateCountryRow attaches it only when the stored flag is on.
     */
    View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                CardLoader.showCountrySelection(LocationAlertActivity.this, subscriberId, highRiskCountry);
            } catch (IOException ignored) {

            }
        }
    };

	/**
	 * Creates activityLock lazily with this as both context and callback. Every method that sends
	 * a request calls it first, because onCreate does not create it.
	 */
	private void ensurePresenter() {
		if (activityLock == null) {
			activityLock = new ActionHandler(this, this);
		}
	}

	/**
	 * Carries the result of isToggleChecked out of its recursive calls; callers clear it before
	 * asking.
	 */
	boolean isClickHandled = false;
	@SuppressLint("ClickableViewAccessibility")
	View.OnTouchListener onTouchListener = (paramView, event) -> {
		try {
			regionsChanged = true;
			programmaticChange = false;
		} catch (LocationAlertActivity.IOException e) {

		}
		return false;
	};


	/**
	 * Turns a user toggle into a change request. The toggle's tag is the row type (0, 1, 2 or 3),
	 * and handleToggle gets the new checked state as the value to send, with checks and dialogs
	 * required. It acts only after onTouchListener and clears the mark, so one touch yields at
	 * most one call.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
		if (regionsChanged) {
			// The tag was set by buildRow as an int, so toString and parseInt give the same number
			// back.
			int alertType = Integer.parseInt(buttonView
					.getTag().toString());
			if (alertType == 2
					|| alertType == 1

			) {
				isRegionChecked = true;
			} else {
				isRegionChecked = false;
			}
			handleToggle(buttonView, alertType, isChecked, true, false);
			regionsChanged = false;
		}

	};

	/**
	 * Handles the add-region row (tag -1) and the edit icon and title of a region row (tag =
	 * region index). Nothing happens unless the region toggle is on and no request is running. The
	 * region screen opens only when Google Play services report SUCCESS.
	 */
	View.OnClickListener onAddRegionClick = view -> {
		if (Integer.parseInt("") == 0) {
			isClickHandled = false;

		}

		if (isToggleChecked(alertTypeLayout, 2) && !requestInProgress) {
			final int regionIndex = Integer.parseInt(view.getTag().toString());

			GoogleApiAvailability api = GoogleApiAvailability.getInstance();

			Context appCon = getApplicationContext();

			// get error available code
			int googlePlayAvailable = api
					.isGooglePlayServicesAvailable(appCon);

			// Any status other than SUCCESS shows the Play services message instead of opening the
			// screen.
			if (googlePlayAvailable == ConnectionResult.SUCCESS) {
				// New regions are limited by the app_cards_maxAllowedRegions_value resource: with
				// a limit of 5 and 5 saved regions the add row shows the threshold message
				// formatted with 5 and returns.
				if (regionIndex == -1
						&& regions.size() >= getResources()
								.getInteger(
										R.integer.app_cards_maxAllowedRegions_value)) {
					String appName = getString(R.string.app_appName_value);
					String message = getString(R.string.app_location_addRegionErrorOnthreshold_text);
					message = String
							.format(message,
									getResources()
											.getInteger(
													R.integer.app_cards_maxAllowedRegions_value));
					String ok = getString(R.string.app_global_ok_text);
					showConfirmDialog(null, appName, message, ok, null,
							null);
					return;
				}

				// Request code 100 is LOCATION_PREFERENCES_START_REQ_CODE, so the answer is
				// handled as a region result in onReceiveActivityResult.
				if (regionIndex == -1) {
					Intent intent = new Intent(LocationAlertActivity.this,
							AddRegionActivity.class);
					if (Integer.parseInt("") == 0) {
						intent.putExtra(StringDecryptor.decrypt(741, ""), alertType);
					}
					intent.putExtra(StringDecryptor.decrypt(-68, ""), subscriberId);
					if (Integer.parseInt("") == 0) {
						intent.putExtra(StringDecryptor.decrypt(137, ""), appGroupId);
					}
					intent.putExtra(StringDecryptor.decrypt(103, ""), selectedIndex);
					if (Integer.parseInt("") == 0) {
						getMenuHelper().launchForResult(intent, 100, LocationAlertActivity.this);
					}
				} else if (regionIndex < regions.size()) {
					// An edit passes the whole region object to the screen; an index at or beyond
					// the list size opens nothing.
					Intent intent = new Intent(LocationAlertActivity.this,
							AddRegionActivity.class);
					if (Integer.parseInt("") == 0) {
						intent.putExtra(StringDecryptor.decrypt(146, ""), alertType);
					}
					intent.putExtra(StringDecryptor.decrypt(3, ""), subscriberId);
					if (Integer.parseInt("") == 0) {
						intent.putExtra(StringDecryptor.decrypt(3, ""), appGroupId);
					}
					if (Integer.parseInt("") == 0) {
						intent.putExtra(StringDecryptor.decrypt(131, ""),
								regions.get(regionIndex));
					}
					if (Integer.parseInt("") == 0) {
						getMenuHelper().launchForResult(intent, 100, LocationAlertActivity.this);
					}
				}
			} else {
				showPlayServicesError(googlePlayAvailable, false, false);
			}
		}

	};

	/**
	 * Opens the plan screen with request code 101 when the international toggle is on, no request
	 * is running and the stored plan counter is below the limit from getLocationPermissionState.
	 */
	View.OnClickListener onAddPlanClick = view -> {

		if (Integer.parseInt("") == 0) {
			isClickHandled = false;


		}

		boolean isPlanChecked = false;
		int index = 1;
		if (Integer.parseInt("") == 0) {
			if (Integer.parseInt("") == 0) {
				index = TravelPlanUtils.getPreferenceInt(
						LocationAlertActivity.this, travelPlans.size());
			}
			if (Integer.parseInt("") == 0) {
				TravelPlanUtils.savePreferenceInt(
						LocationAlertActivity.this, index);
			}
			isPlanChecked = isToggleChecked(
					internationalAlertLayout,
					1);
		}

		if (isPlanChecked && !requestInProgress) {
			int loc_plan_state = getLocationPermissionState();
			// Limit check: with a stored limit of 3 and a counter of 3 the threshold message
			// formatted with 3 appears and no screen opens.
			if (index >= loc_plan_state) {
				String appName = getString(R.string.app_appName_value);
				String message = getString(R.string.app_location_addTravelPlanErrorOnthreshold_text);
				message = String.format(message, loc_plan_state);
				String ok = getString(R.string.app_global_ok_text);
				showConfirmDialog(null, appName, message, ok, null, null);
				return;
			}

			Intent intent = new Intent(LocationAlertActivity.this,
					InternationalTravelPlan.class);
			if (Integer.parseInt("") == 0) {
				intent.putExtra(StringDecryptor.decrypt(3, ""),
						alertType);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			if (Integer.parseInt("") == 0) {
				intent.putExtra(StringDecryptor.decrypt(20, ""), subscriberId);
			}
			intent.putExtra(StringDecryptor.decrypt(4, ""),
					selectedIndex);

			// A remote flag marks this launch so that a successful plan result later asks for the
			// app-rating prompt.
			FeatureFlagStore mMainFlag = FeatureFlagStore.getInstance(getApplicationContext());
			boolean mRemoteFlag = mMainFlag.isFeatureEnabled(StringDecryptor.decrypt(75 + 19 + 32, ""));

			if(mRemoteFlag){
				isPlanEnabled = true;
			}

			intent.putExtra(StringDecryptor.decrypt(825, ""), true);

			if (Integer.parseInt("") == 0) {
				intent.putExtra(StringDecryptor.decrypt(1159, ""), appGroupId);
			}

			if (Integer.parseInt("") == 0) {
				// De-duplicated in place before it is sent, so the plan screen receives each
				// country name once.
				countryNames = (ArrayList<String>) removeDuplicates(countryNames);
				intent.putStringArrayListExtra(StringDecryptor.decrypt(15, ""),
						countryNames);
			}

			// Request code 101 is ALERT_TYPE_SELECTION_REQ_CODE in onReceiveActivityResult.
			getMenuHelper().launchForResult(intent, 101, LocationAlertActivity.this);
		}

	};

	View.OnClickListener onOptionClick = (this::showTipsMenu);

	/**
	 * Registered in a field initializer because AndroidX requires registerForActivityResult before
	 * the activity is started. A RESULT_OK return from the travel plan detail screen refreshes the
	 * subscriber from the server.
	 */
	ActivityResultLauncher<Intent> resultLauncher2 = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			(ActivityResult result) -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					sendSubscriberRequest();
				}
			});

	/**
	 * Travel plan rows carry their plan object as the tag; a view with any other tag is ignored.
	 */
	private View.OnClickListener onPlanClick = v -> {
		if (v.getTag() instanceof OndotSubscriberTravelPlan) {
			openTravelPlanDetail((OndotSubscriberTravelPlan) v.getTag());
		}
	};

	/**
	 * Asks for confirmation with the plan's country name; on the positive callback the plan at the
	 * row's tag index is removed through selectTravelPlan. The index is read again inside the
	 * callback from the same view tag.
	 */
	View.OnClickListener onDeletePlanClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// travelPlans.get throws for an index outside the list before any dialog is shown; a
			// null entry leaves the name empty.
			OndotSubscriberTravelPlan plan = travelPlans.get(Integer.parseInt(view.getTag().toString()));
			String listName = "";
			if (plan != null) {
				listName = plan.getCountryName();
			}

			NoOpListener positiveCallback = new NoOpListener() {
				@Override
				public void onStart() {

					final int planIndex = Integer.parseInt(view.getTag().toString());

					selectTravelPlan(planIndex);

				}
			};
			String appName = getString(R.string.app_appName_value);
			String message = getString(R.string.app_region_confirmDelete_text);
			Object[] args = { listName };
			message = String.format(message, args);
			String yes = getString(R.string.app_global_yes_text);
			String no = getString(R.string.app_global_no_text);
			showConfirmDialog(positiveCallback, appName, message, yes, no, null);

		}
	};

	/**
	 * Delete region click listener.
	 */
	View.OnClickListener onDeleteRegionClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// A region row's tag is its index in regions; a null entry leaves the name in the
			// message empty.
			OndotSubscriberRegion region = regions.get(Integer.parseInt((view
					.getTag().toString())));
			String listName = "";
			if (region != null) {
				listName = region.getName();
			}

			NoOpListener positiveCallback = new NoOpListener() {
				@Override
				public void onStart() {
					// The delete request is sent by saveRegion; the local row is removed later in
					// onData once the reply succeeds.
					saveRegion(Integer.parseInt((view.getTag()).toString()));
				}
			};
			String appName = getString(R.string.app_appName_value);
			String message = getString(R.string.app_region_confirmDelete_text);
			Object[] args = { listName };
			message = String.format(message, args);
			String yes = getString(R.string.app_global_yes_text);
			String no = getString(R.string.app_global_no_text);
			showConfirmDialog(positiveCallback, appName, message, yes, no, null);

		}
	};


	static {
		// Column name arrays for the content provider queries; catching the nested runtime
		// IOException keeps that type from failing class initialization.
		try {
			regionDialogKeys = new String[]{ StringDecryptor.decrypt(19, ""), StringDecryptor.decrypt(513, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(32, "") };

			cardsProjection = new String[]{ StringDecryptor.decrypt(57, ""), StringDecryptor.decrypt(513, ""), StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(-55, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(1175, ""), StringDecryptor.decrypt(459, ""), StringDecryptor.decrypt(-113, ""), StringDecryptor.decrypt(126, ""), StringDecryptor.decrypt(1443, ""), StringDecryptor.decrypt(37, ""), StringDecryptor.decrypt(133, ""), StringDecryptor.decrypt(329, ""), StringDecryptor.decrypt(182, ""), StringDecryptor.decrypt(43, ""), StringDecryptor.decrypt(-34, "") };
			mapKeys = new String[]{ StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(31, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(57, ""), StringDecryptor.decrypt(45, ""), StringDecryptor.decrypt(239, ""), StringDecryptor.decrypt(178, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(8, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(31, ""), StringDecryptor.decrypt(-63, "") };
			countryProjection = new String[]{ StringDecryptor.decrypt(-29, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(1403, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(72, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(-52, "") };
			countryKeys = new String[]{ StringDecryptor.decrypt(100, ""), StringDecryptor.decrypt(90, ""), StringDecryptor.decrypt(59, "") };
		} catch (LocationAlertActivity.IOException ignored) {

		}
	}


	/**
	 * Reads one remote feature flag; handleToggle combines it with hasLocationPermission to decide
	 * whether the international toggle shows the separate travel plan notice.
	 */
	final boolean isRemoteFeatureEnabled() {
		Context applicationContext = getApplicationContext();
		FeatureFlagStore flagStore = null;
		if (Integer.parseInt("") == 0) {
			flagStore = FeatureFlagStore.getInstance(applicationContext);
		}
		return flagStore.isFeatureEnabled(XorStringDecoder.decodeString("", 105 - 3));
	}
    private LinearLayout countriesContainer;
    private boolean isPlanLoaded = false;
    private String cardId;


    /**
     * Sends a request through activityLock with the tracking map and a key from StringLookup; the
     * key index is an integer quotient, 846 / 232 = 3.
     */
    final void trackScreenView()
    {
        Map<String, Object> trackingParams = new HashMap<>();
        if (Integer.parseInt("") != 0)
            trackingParams = null;
        else
            ensurePresenter();
        if ((activityLock != null)) {
            String married;
            int cheapWeed;
            int penFriend;
            if (Integer.parseInt("") != 0) {
                married = null;
                cheapWeed = 256;
                penFriend = 256;
            } else {
                married = "";
                cheapWeed = 846;
                penFriend = 232;
            }
            activityLock.handleRequest(StringLookup.decodeString(married, (cheapWeed / penFriend)), trackingParams);
        }

    }

    /**
     * Shows a popup anchored at the end of the view with a single item. Choosing it builds the
     * location, region and country tips for the current alertType and shows only the tips whose
     * rows the user can see.
     */
    private void showTipsMenu(View v)
    {
        // The list is created for every popup, so tips from an earlier popup never carry over.
        ArrayList<Tip> tips = new ArrayList<>();
        PopupMenu popup;
        if (Integer.parseInt("") != 0)
        {
            popup = null;
        }
        else {
            popup = new PopupMenu(this, v, Gravity.END);
        }


                Menu menu;
                if (Integer.parseInt("") != 0)
                {
                    menu = null;
                }else{
                  menu = popup.getMenu();
                }

            int menuItem;
            if (Integer.parseInt("") != 0)
                menuItem = 1;
            else menuItem = R.id.menu_learn_more;

            int order;
            if (Integer.parseInt("") != 0)
                order = 1;
            else order = 0;

                                menu.add(1,
                                    menuItem, order, getString(R.string.menu_tell_me_more));


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                             Tip myregionTip;
                                             Tip mycountryTip;
                                             Tip mylocationTip;

                                             @Override
                                             @SuppressLint("StringFormatMatches")
                                             public boolean onMenuItemClick(MenuItem item) {
                                                 try {

                                                     // alertType 5 takes the alert texts and any other
                                                     // value the control texts; the region tip is
                                                     // formatted with the max-regions resource.
                                                     if (alertType == 5) {

                                                         Tip tip = new Tip(
                                                                 getString(R.string.title_tips_alert_pref_location_mylocation),
                                                                 getString(R.string.tips_alert_pref_location_mylocation));

                                                         if (Integer.parseInt("") == 0) {
                                                             mylocationTip = tip;
                                                             tip = new Tip(
                                                                     getString(R.string.title_tips_alert_pref_location_myregion),
                                                                     String.format(
                                                                             getString(R.string.tips_alert_pref_location_myregion),
                                                                             getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
                                                         }
                                                         myregionTip = tip;

                                                         mycountryTip = new Tip(
                                                                 getString(R.string.title_tips_alert_pref_location_mycountry),
                                                                 getString(R.string.tips_alert_pref_location_mycountry));

                                                     } else {
                                                         Tip tip = new Tip(
                                                                 getString(R.string.title_tips_control_pref_location_mylocation),
                                                                 getString(R.string.tips_control_pref_location_mylocation));

                                                         if (Integer.parseInt("") == 0) {
                                                             mylocationTip = tip;
                                                             tip = new Tip(
                                                                     getString(R.string.title_tips_control_pref_location_myregion),
                                                                     String.format(
                                                                             getString(R.string.tips_control_pref_location_myregion),
                                                                             getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
                                                         }
                                                         myregionTip = tip;

                                                         mycountryTip = new Tip(
                                                                 getString(R.string.title_tips_control_pref_location_mycountry),
                                                                 getString(R.string.tips_control_pref_location_mycountry));
                                                     }

                                                     // Tips follow the row visibility rules of buildRow:
                                                     // my location with authReadAllowed, region with
                                                     // alertReadAllowed, country with authWriteAllowed
                                                     // only while hasLocationPermission is false. No tips
                                                     // means nothing is shown.
                                                     if (authReadAllowed) {
                                                         tips.add(mylocationTip);
                                                     }
                                                     if (alertReadAllowed) {
                                                         tips.add(myregionTip);
                                                     }
                                                     if ((authWriteAllowed) && (!hasLocationPermission())) {
                                                         tips.add(mycountryTip);
                                                     }
                                                     if (!tips.isEmpty()) {
                                                         showTips(tips);
                                                     }
                                                 } catch (IOException ignored) {
                                                 }
                                                 // Returning false reports the click as not consumed
                                                 // by this listener.
                                                 return false;
                                             }
                                         }
        );
        popup.show();   // showing the popup menu
    }

    /**
     * Reloads regions, travel plans and loader 1 from the local providers without a server
     * request.
     */
    private void refreshLocations() {
        try{
            loadSettings(false, true);
        }catch(IOException ignored){}
    }

    /**
     * Fills the country-of-residence row from selectedIndex and appGroupId. The row is made
     * visible and clickable only when TravelPlanUtils.getStoredBoolean is true; otherwise it keeps
     * the hidden state addOptionRows gave it.
     */
    private void updateCountryRow() {
        try{
            RelativeLayout countryLayout = (RelativeLayout) findViewById(R.id.country_layout);
            if (Integer.parseInt("") != 0)
                countryLayout = null;
            TextView countryText;
            if (Integer.parseInt("") != 0)
                countryText = null;
            else
            countryText = (TextView) findViewById(R.id.textCountryName);
            if (TravelPlanUtils.getStoredBoolean(this)) {
                countryLayout.setVisibility(View.VISIBLE);
                countryLayout.setOnClickListener(countryClickListener);
            }

            String window, monkey;
            if (Integer.parseInt("") != 0)
                window = null;
            else
                window = String.valueOf(selectedIndex);

            if (Integer.parseInt("") != 0)
                monkey = null;
            else
                monkey = OnDotAppUtils.getCountryName(this, window, appGroupId);
            countryText.setText(monkey);

            // The description resource is a format string that receives the country name.
            if (Integer.parseInt("") != 0)
                window = "";
            else
                window = getString(R.string.app_country_of_resident_layout_content_description);

            if (Integer.parseInt("") != 0)
                monkey = "";
            else
                monkey = String.format(window, monkey);

            countryLayout.setContentDescription(monkey);

        }catch(IOException ignored){}
    }

    /**
     * Uses the other-user option lists only for alertType 6 when hasSubscriberChanged reports a
     * different subscriber.
     */
    private void refreshOtherUserOptions() {

        boolean nominateAlternateUser = (alertType == 6) && hasSubscriberChanged();

        addOptionRows(nominateAlternateUser);
    }

    /**
     * Add the rows for location alert options - initial set may differ if working for another user
     */

    private void addOptionRows(boolean nominateAlternateUser) {

        // Four resource arrays: other-user or normal list, each in an alert (5) or control
        // variant.
        String[] choiceValues;
        if (nominateAlternateUser) {
            if (alertType == 5) {
                choiceValues = getResources().getStringArray(R.array.app_cards_locationAlertListForOtherUser_values);
            } else {
                choiceValues = getResources().getStringArray(R.array.app_cards_locationControlListForOtherUser_values);
            }
        } else if (alertType == 5) {
            choiceValues = getResources().getStringArray(R.array.app_cards_alertListArray_values);
        } else {
            choiceValues = getResources().getStringArray(R.array.app_cards_controlListArray_values);
        }

        // Both groups are emptied first, so each call rebuilds the option rows from scratch and no
        // toggle appears twice.
        alertTypeLayout.removeAllViews();
        internationalAlertLayout.removeAllViews();

        // The country row is hidden here; building the international row calls updateCountryRow,
        // which may show it again.
        if (Integer.parseInt("") == 0)
            findViewById(R.id.country_layout).setVisibility(View.GONE);

        // Each value is matched case-insensitively to a known label and gets its row tag: my
        // location 0, different user 3, my region 2, international 1. A value matching none of
        // these makes no row.
        for (String choiceValue : choiceValues) {
            if (choiceValue.equalsIgnoreCase(getString(R.string.my_location))) {
                alertTypeLayout.addView(buildRow(StringDecoder.getStringLiteral(70 + 57, ""), choiceValue, 0));
            } else if (choiceValue.equalsIgnoreCase(getString(R.string.my_location_different_user))) {
                alertTypeLayout.addView(buildRow(StringDecoder.getStringLiteral(-57 - -8, ""), choiceValue, 3));
            } else if (choiceValue.equalsIgnoreCase(getString(R.string.my_region))) {
                alertTypeLayout.addView(buildRow(StringDecoder.getStringLiteral(441 / 86, ""), choiceValue, 2));
            } else if (choiceValue.equalsIgnoreCase(getString(R.string.international)) || choiceValue.equalsIgnoreCase(getString(R.string.international_transactions))) {
                internationalAlertLayout.addView(buildRow(StringDecoder.getStringLiteral(311 / 65, ""), choiceValue, 1));
            }
        }

    }

    /**
     * Called for each loader 2 row with that row's type column.
     */
    protected void showSelectorDialog(String action) {
        try{
            CardLoader.loadCardEntries(this, action, pendingItems, false);
        }catch(IOException ignored){}
    }

    /**
     * The layout hook here only sends the location settings request.
     */
    @Override
    public void setupLayout() {
        saveLocationSettings();
    }

    /**
     * Rebuilds the travel plan list, except for one apiVersion value, which returns at once. The
     * container and countryNames are cleared and refilled from travelPlans in order, so
     * countryNames mirrors the listed plans. The add row (tag -1) comes last, labelled by a
     * feature flag, and the whole container is disabled when the supported-feature cache lacks one
     * entry.
     */
    public void populateCountries() {

        if (apiVersion.equalsIgnoreCase(StringDecoder.getStringLiteral(Integer.parseInt("") != 0 ? 1 : 6, "")))
            return;

        Map<String, Object> response = OnDotAppUtils.getCountryDetails(getApplicationContext(), Integer.parseInt("") != 0 ? null : String.valueOf(selectedIndex), appGroupId);
        // The country code from the details map is used when present; a null map or value leaves
        // the fixed fallback.
        if (response != null) {
            countryCode = (String) response.get(StringDecoder.getStringLiteral(21, ""));
        }
        if (countryCode == null) {
            countryCode = StringDecoder.getStringLiteral(64, "");
        }

        if (Integer.parseInt("") == 0)
            countriesContainer.removeAllViews();

        countryNames.clear();

        int index;

        // Render travel plans if there is any
        if (travelPlans != null && !travelPlans.isEmpty())
        {
            // The running index is the plan's position in travelPlans, which createTravelPlanView
            // uses to fetch the plan.
            index = 0;
            for (OndotSubscriberTravelPlan plan : travelPlans)
            {
                if (Integer.parseInt("") != 0)
                    plan = null;
                countryNames.add(plan.getCountryName());
                countriesContainer.addView(createTravelPlanView(StringDecoder.getStringLiteral((Integer.parseInt("") != 0) ? 1 : 13 * 53, ""), plan.getCountryName(), index));
                index++;
            }
        }

        String addPlanLabel;    // Add button
        if (Integer.parseInt("") != 0)
            addPlanLabel = null;
        else
            addPlanLabel = FeatureFlagStore.getInstance(
                            ((Integer.parseInt("") != 0) ? null : getApplicationContext()))
                    .isFeatureEnabled(StringDecoder.getStringLiteral(541 / 136, "")) ? getString(R.string.tap_to_add_travel_plan) : getString(R.string.tap_to_add_country);
        countriesContainer.addView(buildRow((Integer.parseInt("") != 0) ? null : StringDecoder.getStringLiteral(20 - -18, ""), addPlanLabel, -1));


        if (!SupportedFeatureCache.getInstance(((Integer.parseInt("") != 0) ? null : this)).isFeatureSupported(StringDecoder.getStringLiteral((Integer.parseInt("") != 0 ? 1 : 118), "")))
            OnDotAppUtils.setViewEnabled(false, countriesContainer);

    }

    /**
     * Puts the add row first with tag -1, then one row per region tagged with its index, so each
     * row's tag equals the region's position in regions.
     */
    public void populateRegions() {

        if (Integer.parseInt("") == 0)
            regionsContainer.removeAllViews();

        String declaration;    // add region item row
        if (Integer.parseInt("") != 0)
            declaration = null;
        else
            declaration = getString(R.string.tap_to_add_region);

        regionsContainer.addView(buildRow((Integer.parseInt("") != 0 ? null : StringLookup.decodeString("", 87 + -58)), declaration, -1));

        if (regions != null && !regions.isEmpty())
        {
            int index = 0;
            OndotSubscriberRegion region;
            for (Object regionObj : regions)
            {
                if (Integer.parseInt("") != 0)
                    regionObj = null;
                region = (OndotSubscriberRegion) regionObj;
                regionsContainer.addView(buildRow((Integer.parseInt("") != 0) ? null : StringLookup.decodeString("", 805), region.getName(), index));
                index++;
            }
        }

    }

    /**
     * Returns an int preference that onAddPlanClick treats as the maximum number of travel plans.
     */
    public int getLocationPermissionState() {
        return TravelPlanUtils.readIntPreference(this, StringDecoder.getStringLiteral((Integer.parseInt("") != 0 ? 1 : -22 + 1), ""));
    }

    /**
     * Sends a request whose data holds a mask built from positions 0, 1 and 5; setupLayout calls
     * it and so does one success path of onData.
     */
    protected void saveLocationSettings() {

        ensurePresenter();

        Map<String, Object> appData;
        if (Integer.parseInt("") != 0)
            appData = null;
        else
            appData = new HashMap<>();

        int[] flags = new int[3];
        flags[0] = 0;
        flags[1] = 1;
        flags[2] = 5;

        appData.put(StringDecoder.getStringLiteral(4, ""), OnDotApiUtils.bitmaskOf(flags));

        activityLock.handleRequest(StringDecoder.getStringLiteral((Integer.parseInt("") != 0) ? 1 : 8, ""), appData);


    }
	private boolean firstChangePending = false;
	private boolean secondChangePending = false;
	private boolean changesPending = false;


	/**
	 * Sends a request for the current subscriber together with the computed feature code.
	 */
	protected void sendSubscriberRequest() {
		if(firstChangePending||secondChangePending){
			changesPending=true;
		}
		ensurePresenter();
		Map<String,Object> param = new HashMap<String,Object>();

		//always set feature code
		param.put(StringDecryptor.decrypt("", 961), FeatureCodeCalculator.computeFeatureCode(this));
		// The subscriber list holds a single BigInteger, so subscriberId must be decimal digits.
		ArrayList<BigInteger> subscriberIds = new ArrayList<BigInteger>();
		subscriberIds.add(new BigInteger(subscriberId));

		param.put(StringDecryptor.decrypt("", 3), subscriberIds);

		this.activityLock.handleRequest(StringDecryptor.decrypt("", 98), param);
	}

	/**
	 * Looks up the views that later methods use without null checks, so it must run before
	 * addOptionRows, populateRegions or populateCountries. Only the travel plan link and the left
	 * title bar icon get this as click listener, matching the two branches of onClick.
	 */
	public void initViews() {
		highRiskCountry = false;
		buttonLayout = (LinearLayout) findViewById(R.id.location_alert_container);

		regionsContainer = (LinearLayout) findViewById(R.id.regions);
		countriesContainer = (LinearLayout) findViewById(R.id.countries);

		footerLayout = (LinearLayout) findViewById(R.id.travelPlanTitleLayout);

		alertsContainer = (LinearLayout) findViewById(R.id.layout_travel_planLink);

		InstrumentationCallbacks.setOnClickListenerCalled(alertsContainer, this);

		alertTypeLayout = (LinearLayout) findViewById(R.id.alert_type);
		internationalAlertLayout = (LinearLayout) findViewById(R.id.alert_type_international);

		helpImage = (ImageView) findViewById(R.id.titlebar_icon_left);
		InstrumentationCallbacks.setOnClickListenerCalled(helpImage, this);
		contentFlipper = (ViewFlipper) findViewById(R.id.vfUserNames);
	}
	
	/**
	 * Builds the delete request for the plan at ind. The plan's trimmed country name leaves
	 * countryNames, and the request carries the subscriber, the alertType mask, the mask of
	 * position 7 (the international position submitPlanRequest also uses) and one plan entry. The
	 * plan id is kept in editingRegionIndex so onData can remove the local row after success.
	 */
	protected void selectTravelPlan(int ind){
		ensurePresenter();
		OndotSubscriberTravelPlan travelPlan=travelPlans.get(ind);
		
		// A failure here is only logged; the request is still sent.
		try{
			if(travelPlan!=null && countryNames!=null)
				countryNames.remove(travelPlan.getCountryName().trim());
		}catch(Exception e){
			logger.error(XorStringDecoder.decode(109, ""), e.getMessage());
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(XorStringDecoder.decode(-42, ""), new BigInteger(subscriberId));
		parameters.put(XorStringDecoder.decode(765, ""), OnDotApiUtils.bitmaskOf(new int[]{alertType}));
		Map<String, Object> ab = new HashMap<String, Object>();
		// alertType 5 uses the alert keys, other values the control keys.
		if(alertType==5){
			ab.put(XorStringDecoder.decode(6, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
			ab.put(XorStringDecoder.decode(-28, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
		}
		else{
			ab.put(XorStringDecoder.decode(3, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
			ab.put(XorStringDecoder.decode(79, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
		}
		
		//create travel plan for one country
		ArrayList<Map<String,Object>> travelPlanstList = new ArrayList<Map<String,Object>>();
		Map<String, Object> currentPlan = new HashMap<String, Object>();
		currentPlan.put(XorStringDecoder.decode(1215, ""), XorStringDecoder.decode(98, ""));
		if(travelPlan!=null){
			currentPlan.put(XorStringDecoder.decode(4, ""), travelPlan.getCountryId());
			if(StringUtils.isNotEmpty((travelPlan.getTravelPlanId()))){
				currentPlan.put(XorStringDecoder.decode(2021, ""), travelPlan.getTravelPlanId());
				// Integer.parseInt on the plan id throws NumberFormatException for a non-numeric
				// id, and nothing here catches it.
				editingRegionIndex = Integer.parseInt(travelPlan.getTravelPlanId());
			}
		}

		travelPlanstList.add(currentPlan);
		ab.put(XorStringDecoder.decode(299, ""), travelPlanstList);
		if(alertType==5){
			parameters.put(XorStringDecoder.decode(1647, ""), ab);
		}else{
			parameters.put(XorStringDecoder.decode(21, ""), ab);
		}
		this.activityLock.handleRequest(XorStringDecoder.decode(987, ""), parameters);
	}

	/**
	 * Releases the alert container and unregisters the location receiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OnDotAppUtils.releaseViews(buttonLayout);

		// release receiver for location
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	@Override
	protected void onPostResume() {
		// Asks the base class to schedule accessibility focus with 1000L once the resume
		// completes.
		try {
			super.onPostResume();
			super.scheduleAccessibilityFocus(1000L);
		} catch (IOException e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super; back navigation goes through setLoading, which may instead close
		// the drawer or warn about an empty region or plan list.
		try {
			setLoading(false);
		} catch (IOException e) {
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.titlebar_icon_left){
			// Cleared so isToggleChecked starts from false.
			isClickHandled = false;
			if(alertTypeShown && isToggleChecked(alertTypeLayout, 2) && regions.isEmpty()) {
				showAtLeastOneDialog(true, 2);
			} else {
				//international alerts selected without any travel plan
				if (isToggleChecked(internationalAlertLayout, 1) && travelPlans.isEmpty()
						&& alertType == 6 && authWriteEnabled) {
					if (SupportedFeatureCache.getInstance(this).isFeatureSupported(StringDecryptor.decrypt("", 15))
							&& !hasLocationPermission()) {
						showAtLeastOneDialog(true, 1);
						return;
					}
				}
				closeScreen();
			}
		}
		else if(v==alertsContainer){
			Intent intent = new Intent(getApplicationContext(), TravelPlanActivity.class);
			intent.putExtra(StringDecryptor.decrypt("", 2135), subscriberId);
			intent.putExtra(StringDecryptor.decrypt("", 18), appGroupId);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// apiVersion is assigned before the base onCreate runs; many methods call equalsIgnoreCase
		// on it with no null check.
		apiVersion = getString(R.string.app_cbesAPIVersion_value);
		super.onCreate(savedInstanceState);
		alertWriteAllowed = false;
		isAuthenticated = true;
		alertTypeShown = false;
		authWriteEnabled = false;
		authReadAllowed = false;
		alertReadAllowed = false;
		authWriteAllowed = false;
		firstChangePending = false;
		canShowPrompt = true;
		countryNames=new ArrayList<String>();

		setCallback(this);
		// Resets the stored plan counter that onAddPlanClick reads and compares with the limit.
		TravelPlanUtils.savePreferenceInt(LocationAlertActivity.this,0);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		switch (id) {
			case 0:
				// regions of the subscriber for the current alert type
				StringBuilder sb0 = new StringBuilder();
				sb0.append(StringDecryptor.decrypt("", 525));
				sb0.append(subscriberId);
				sb0.append(StringDecryptor.decrypt("", 209));
				sb0.append(StringDecryptor.decrypt("", 4));
				sb0.append("");
				sb0.append(alertType);
				String sel0 = sb0.toString();
				return new CursorLoader(this, SubscriberRegionsProvider.CONTENT_URI,
						LocationAlertActivity.mapKeys, sel0, null, StringDecryptor.decrypt("", 5));

			case 1:
				return new CursorLoader(this, SubscriberProvider.CONTENT_URI, LocationAlertActivity.countryKeys,
						null, null, null);
			case 2:
				return new CursorLoader(this, CardsProvider.CONTENT_URI, LocationAlertActivity.cardsProjection,
						StringDecryptor.decrypt("", 107) + subscriberId + "", null, null);

			case 3:
				// countries of the subscriber for the current alert type
				StringBuilder sb3 = new StringBuilder();
				sb3.append(StringDecryptor.decrypt("", 42));
				sb3.append(subscriberId);
				sb3.append(StringDecryptor.decrypt("", -92));
				sb3.append(StringDecryptor.decrypt("", 177));
				sb3.append("");
				sb3.append(alertType);
				String countryWhere = sb3.toString();
				return new CursorLoader(this, SubscriberCountryProvider.CONTENT_URI,
				LocationAlertActivity.countryProjection, countryWhere, null,
				StringDecryptor.decrypt("", 3));
			default:
				return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data){
		try{
			onLoadFinished2(loader, (Cursor)data);
		}catch (IOException e){
		}
	}

    /**
     * Request code used by onAddRegionClick; a region result counts only with result code 111.
     */
    private static final int LOCATION_PREFERENCES_START_REQ_CODE = 100;
    private static final int LOCATION_PREFERENCES_SELECTED_RESULT = 111;

    /**
     * Result code, not request code, expected from the plan screen; it equals 100 but is compared
     * only inside the 101 case.
     */
    private static final int ALERT_TYPE_SELECTION_RESULT = 100;
    private static final int ALERT_TYPE_SELECTION_REQ_CODE = 101;

    private static final int SMM_INSTALL_REQ_CODE = 102;
    private boolean locationPreferencesUpdated = false;
    private boolean alertTypeUpdated = false;
    private boolean requestPending = false;

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOCATION_PREFERENCES_START_REQ_CODE:
                if (resultCode == LOCATION_PREFERENCES_SELECTED_RESULT) {

                    // data must be non-null for result 111. When the int extra checked here is not
                    // -1, the region whose id is read from the extras is deleted locally before
                    // the refresh.
                    if (data.getExtras() != null && data.getExtras().getInt(XorStringDecoder.decodeString("", 35 + 40)) != -1) {
                        deleteLocationRecords(true, data.getExtras().getInt(XorStringDecoder.decodeString("", 69 + 40)));
                    }
                    locationPreferencesUpdated = true;
                    sendSubscriberRequest();
                }
                break;
            // Codes 1 and 6000 retry the my-location toggle on return. Passing !isLocationEnabled
            // as GPSEnableDialogEnabled means that if location is still off the GPS prompt is
            // skipped and the confirmation follows, so the same GPS dialog does not open again.
            case 1:
            case 6000:
                if (!isPlanLoading) {
                    handleToggle(null, 0, true, true, !AppStateHelper.isLocationEnabled(this));
                }
                OndotConstants.setFlag(false);
                break;
            case ALERT_TYPE_SELECTION_REQ_CODE:
                // Result 100 from the plan screen refreshes the subscriber and, if isPlanEnabled
                // was set at launch, asks for the rating prompt; the flag is then cleared.
                if(resultCode == ALERT_TYPE_SELECTION_RESULT) {
                    alertTypeUpdated = true;
                    sendSubscriberRequest();
                    if(isPlanEnabled){
                        AppRatingPromptHandler.getInstance(this).promptForEvent(AppRatingPromptEvent.LOCATION_PREFERENCE_SAVED,true);
                    }
                    isPlanEnabled = false;
                }
                break;
            case SMM_INSTALL_REQ_CODE:
                sendSubscriberRequest();
                break;
            // Code 1234 returning RESULT_CANCELED shows the Play services message.
            case 1234:
                if (resultCode == Activity.RESULT_CANCELED) {
                    openPage(getResources().getString(R.string.msg_google_play_service_required), false);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String opId = "";
        if (alertType == 5) {
            opId = getString(R.string.helpid_alert_location_preference);
        } else {
            opId = getString(R.string.helpid_control_location_preference);
        }

        Help.getSharedInstance().setOpId(opId);

        int pgNums[] = new int[]{0, 3, 1};
        restartLoaders(pgNums, null);
    }

    /**
     * Not an Android permission check: true only when a remote flag and a supported-feature entry
     * are both on. When true, the international row uses the separate travel plan text, countries
     * are not listed and the travel plan link is shown.
     */
    final boolean hasLocationPermission() {
        FeatureFlagStore featureFlag = FeatureFlagStore.getInstance(getApplicationContext());
        return featureFlag.isFeatureEnabled(XorStringDecoder.decodeString("", 88 - 5)) && SupportedFeatureCache.getInstance(this).isFeatureSupported(XorStringDecoder.decodeString("", -62 + 12));

    }

    /**
     * Builds the list item view for the travel plan at the given index.
     */
    protected View createTravelPlanView(String title, String subtitle, int type) {
        LayoutInflater i = (LayoutInflater) getSystemService(StringDecryptor.decrypt(290 / 91, ""));
        // type is the plan's index in travelPlans, and the texts shown come from the plan itself.
        // The plan must have at least one destination, since get(0) is read.
        OndotSubscriberTravelPlan plan = travelPlans.get(type);
        View v = i.inflate(R.layout.item_travel_plan, null);
        TextView mTitle = (TextView) v.findViewById(R.id.txtTitle);
        mTitle.setText(plan.getDestinations().get(0).getCountryName());
        TextView status = (TextView) v.findViewById(R.id.txt_subtitle);
        status.setVisibility(View.GONE);
        TextView defaultIcon = (TextView) v.findViewById(R.id.textCountryIcon);
        String countryId = plan.getDestinations().get(0).getCountryId();
        String countryName = OnDotAppUtils.getCountryName(LocationAlertActivity.this, countryId, appGroupId);
        if (!TextUtils.isEmpty(countryName)) {
            // The country name is formatted into the text of the round country icon; an empty name
            // leaves the icon text as inflated.
            String formattedName = OnDotAppUtils.formatCountryName(countryName);

            defaultIcon.setText(formattedName);
        }
        TextView planType = (TextView) v.findViewById(R.id.travel_date);

        String tempStartDate = "";
        String tempEndDate = "";
        String startDateDesc = "";
        String endDateDesc = "";
        String dateDesc = "";
        String sDate, eDate;
        boolean isDateFeatureEnabled = FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(182 / 33, ""));
        if (isDateFeatureEnabled) {
            if (plan.getStartDate() != null) {
                sDate = plan.getStartDate();
                // Dates are stored as decimal strings; they are parsed as double and truncated to
                // long before formatting in the countryCode zone, so "1.7E12" works as well as a
                // plain integer string.
                long tempStartDouble = (long) Double.parseDouble(sDate);
                tempStartDate = DateUtils.formatDateInZone(tempStartDouble, StringDecryptor.decrypt(39 * 37, ""), countryCode);
                startDateDesc = DateUtils.formatDateInZone(tempStartDouble, StringDecryptor.decrypt(35, ""), countryCode);
            }

            if (plan.getEndDate() != null) {
                eDate = plan.getEndDate();
                long tempEndDouble = (long) Double.parseDouble(eDate);
                tempEndDate = DateUtils.formatDateInZone(tempEndDouble, StringDecryptor.decrypt(-18 - 60, ""), countryCode);
                endDateDesc = DateUtils.formatDateInZone(tempEndDouble, StringDecryptor.decrypt(6, ""), countryCode);
            }
            // The status line shows only with the date flag on, a non-empty status and the
            // app_travelPlanStatusShouldShow_enabled resource set.
            if (plan.getStatus() != null && plan.getStatus().length() > 0 && getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                status.setText(plan.getStatus());
                status.setVisibility(View.VISIBLE);
            }
        }

        // The date line appears only when both dates gave non-empty text; the spoken description
        // joins the two description forms.
        if (!StringUtils.isEmpty(tempStartDate) && !StringUtils.isEmpty(tempEndDate)) {
            planType.setText(tempStartDate + StringDecryptor.decrypt(1431, "") + tempEndDate);
            dateDesc = startDateDesc + StringDecryptor.decrypt(413 / 118, "") + endDateDesc;
            planType.setVisibility(View.VISIBLE);
        }
        String contentDesc = String.format(getString(R.string.app_travel_plan_item_content_description), mTitle.getText(), status.getText(), dateDesc);
        v.setContentDescription(contentDesc);
        v.setTag(plan);
        // Rows are clickable and visible only with authWriteAllowed.
        if (authWriteAllowed) {
            v.setOnClickListener(onPlanClick);
        }
        v.setVisibility(authWriteAllowed ? View.VISIBLE : View.GONE);
        return v;
    }


    /**
     * Whether the signed-in subscriber has changed or not.
     */
    public boolean hasSubscriberChanged() {
        // For one apiVersion, cardId from loader 2 is compared case-insensitively with the current
        // credentials; true only when both exist, cardId is non-empty and they differ. Otherwise
        // hasPendingChange is returned, unless isCredentialsChecked is set, which forces false.
        if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(505 / 159, ""))) {
            String currentSubscriberIdentifier = MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials();
            return cardId != null && currentSubscriberIdentifier != null && cardId.length() > 0
                    // compare the saved subscriber identifier with the current one
                    && cardId != null && !cardId.equalsIgnoreCase(currentSubscriberIdentifier);
        }
        if (!isCredentialsChecked)
            return hasPendingChange;
        else return false;
    }

    /**
     * Callback when an error occurs in the activity.
     */

    @Override
    public void onError() {
        // Clears the pending toggle and edit state so the next toggle is accepted and no local row
        // is deleted for a failed request.
        requestPending = false;
        toggleRequestPending = false;
        editingRegionIndex = -1;
        editingPlanIndex = -1;
        super.onError();
    }


    /**
     * Refresh the layout with latest changes.
     */
    protected void refreshLayout() {
        // Turns the my-location toggle on and refreshes its accessibility text. With background
        // location granted it then checks notification permission, passing the negation of
        // isRegionChecked; without it, the stored tracking flag is dropped.
        try {
            updateToggleGroup(alertTypeLayout, 0, true);

            if (hasBackgroundLocationPermission()) {
                checkNotificationPermission(false, !isRegionChecked);
            } else {
                clearStoredToken();
            }

        } catch (IOException ignore) {
        }

    }

    /**
     * Closes the drawer, or warns when an enabled alert has no entries, before navigating back.
     */
    public void setLoading(boolean isLoading) {
        isClickHandled = false;
        // Stored for closeScreen, which passes it to navigateBack.
        this.isBusy = isLoading;
        if (drawerLayout.isDrawerOpen(android.view.Gravity.START))
            closeDrawer();
        else if (alertTypeShown && isToggleChecked(alertTypeLayout,2) && regions.isEmpty()) {
            showAtLeastOneDialog(false, 2);
        } else if (isToggleChecked(internationalAlertLayout, 1) && travelPlans.isEmpty() && alertType == 6 && authWriteEnabled && SupportedFeatureCache.getInstance(this).isFeatureSupported(StringDecryptor.decrypt(3, "")) && !hasLocationPermission() && !apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(145, ""))) {
            showAtLeastOneDialog(false, 1);
        } else {
            navigateBack(isLoading);
        }
    }


    /**
     * This method builds the location alert preference list items.
     *
     * @param type This represents the type of the row.
     * @param text This is the text to be shown on the row.
     * @param tag  This is the tag value to identify the specific list row item.
     */

    @SuppressLint("ClickableViewAccessibility")
    protected View buildRow(String type, String text, int tag) {
        View view = ((LayoutInflater) getSystemService(StringDecryptor.decrypt(149, ""))).inflate(R.layout.row_location_preference_list, null);
        // A null text becomes empty, so the span and length work below.
        String dummyText = text == null ? "" : text;
        // Initialize the views
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtSubTitle = view.findViewById(R.id.txt_subtitle);
        txtSubTitle.setClickable(false);

        // disable touch/click events on accessibility subtitle view
        InstrumentationCallbacks.setOnClickListenerCalled(txtSubTitle, null);
        txtSubTitle.setOnLongClickListener(null);
        txtSubTitle.setLongClickable(false);
        ViewCompat.setAccessibilityDelegate(txtSubTitle, new AccessibilityDelegateCompat() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                host.setClickable(false);
                host.setLongClickable(false);
            }
        });

        countryNameLabel = view.findViewById(R.id.txt_country_of_residence);
        ToggleButton chkList = view.findViewById(R.id.checkbox);
        iconView = view.findViewById(R.id.right_arrow);
        ImageView iconEdit = view.findViewById(R.id.edit_icon);
        View shadowView = view.findViewById(R.id.row_shadow_view);
        LinearLayout parentLayout = view.findViewById(R.id.parent_layout_location_row);
        FrameLayout checkboxLayout = view.findViewById(R.id.checkbox_accessibility);
        txtTitle.setText(dummyText);

        if (type.equalsIgnoreCase(StringDecryptor.decrypt(67, ""))) { // row with a toggle button
            chkList.setVisibility(View.VISIBLE);
            checkboxLayout.setVisibility(View.VISIBLE);
            // The toggle and its subtitle carry the row tag; updateToggleGroup, isToggleChecked,
            // setToggleChecked and setDescription find them by it.
            chkList.setTag(tag);
            chkList.setOnTouchListener(onTouchListener);
            chkList.setOnCheckedChangeListener(checkedChangeListener);

            txtSubTitle.setTag(tag);

            // Tags 0 and 3 follow the my-location write capability, dimmed to 0.6 without it.
            if (tag == 0 || tag == 3) {
                chkList.setEnabled(alertWriteAllowed);
                chkList.setAlpha(alertWriteAllowed ? 1.0f : 0.6f);
                txtTitle.setAlpha(alertWriteAllowed ? 1.0f : 0.6f);
                if (tag != 3) {
                    if (alertType == 5)
                        txtSubTitle.setText(appResources.getString(R.string.alert_my_location_description));
                    else
                        txtSubTitle.setText(appResources.getString(R.string.control_my_location_description));
                } else {
                    //Hide the subtitle for this line item
                    txtSubTitle.setVisibility(View.GONE);
                }

                view.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                //Hide separator view for current location line item.
                if (hasSubscriberChanged() && tag == 0) {
                    view.findViewById(R.id.seprator).setVisibility(View.GONE);
                }
                // Tag 3 shows only its subtitle, with the substring from
                // different_user_text_change_to_bold in bold. That substring must occur in the
                // text: indexOf would return -1 and setSpan rejects a negative start.
                if (tag == 3) {
                    parentLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.dim_16dp),
                            getResources().getDimensionPixelOffset(R.dimen.dim_10dp), 0, 0);
                    chkList.setVisibility(View.GONE);
                    checkboxLayout.setVisibility(View.GONE);
                    txtTitle.setVisibility(View.GONE);
                    SpannableStringBuilder spanString = new SpannableStringBuilder(dummyText);
                    int start = dummyText.indexOf(getString(R.string.different_user_text_change_to_bold));
                    int end = start + getString(R.string.different_user_text_change_to_bold).length();
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtSubTitle.setText(spanString);
                    txtSubTitle.setVisibility(View.VISIBLE);
                    TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_small_alpha58);
                }


            }
            if (tag == 2) {
                chkList.setEnabled(alertTypeShown);
                chkList.setAlpha(alertTypeShown ? 1.0f : 0.6f);
                if (alertType == 5)
                    txtSubTitle.setText(appResources.getString(R.string.alert_my_region_description));
                else
                    txtSubTitle.setText(appResources.getString(R.string.control_my_region_description));
                txtTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            }
            if (tag == 1) {
                chkList.setEnabled(authWriteEnabled);
                chkList.setAlpha(authWriteEnabled ? 1.0f : 0.6f);
                if (alertType == 5)
                    txtSubTitle.setText(appResources.getString(R.string.alert_international_description));
                else if (hasLocationPermission())
                    txtSubTitle.setText(appResources.getString(R.string.decoupled_travel_plan_international_description));
                else
                    txtSubTitle.setText(appResources.getString(R.string.control_international_description));
                txtTitle.setAlpha(authWriteEnabled ? 1.0f : 0.6f);
                // Building the international row also refreshes the country-of-residence row.
                updateCountryRow();
            }

            // Visibility follows the read flags: tags 0 and 3 with authReadAllowed, tag 1 with
            // authWriteAllowed, tag 2 with alertReadAllowed.
            if (tag == 0 || tag == 3) {
                view.setVisibility(authReadAllowed ? View.VISIBLE : View.GONE);
            } else if (tag == 1) {
                view.setVisibility(authWriteAllowed ? View.VISIBLE : View.GONE);
            } else {
                view.setVisibility(alertReadAllowed ? View.VISIBLE : View.GONE);
            }


        } else if (type.equalsIgnoreCase(StringDecryptor.decrypt(285, ""))) { // row with an add icon
            view.setBackgroundResource(R.color.DarkerWhite);
            iconView.setVisibility(View.VISIBLE);
            iconEdit.setVisibility(View.INVISIBLE);
            iconView.setImageResource(R.drawable.add_row);
            iconView.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
            iconView.setContentDescription(txtTitle.getText());
            // The tag on view and icon reaches onAddRegionClick, where -1 means add rather than
            // edit.
            view.setTag(tag);
            iconView.setTag(tag);
            if (alertTypeShown) {
                InstrumentationCallbacks.setOnClickListenerCalled(iconView, onAddRegionClick);
            }

            txtTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            txtSubTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            iconView.setAlpha(alertTypeShown ? 1.0f : 0.6f);


            txtTitle.setVisibility(View.GONE);
            txtSubTitle.setText(dummyText);
            TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);


            view.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
            view.setVisibility(alertReadAllowed ? View.VISIBLE : View.GONE);

        } else if (type.equalsIgnoreCase(StringDecryptor.decrypt(81, ""))) { // row with an add icon, clickable as a whole
            iconView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.GONE);
            iconEdit.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.add_row);
            iconView.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
            iconView.setContentDescription(txtTitle.getText());
            view.setTag(tag);
            // The whole row opens the plan screen only with international write access and a
            // supported-feature entry; otherwise it has no click listener.
            if (authWriteEnabled) {
                SupportedFeatureCache supportedFeatureCache = SupportedFeatureCache.getInstance(this);
                if (supportedFeatureCache.isFeatureSupported(StringDecryptor.decrypt(202, ""))) {
                    InstrumentationCallbacks.setOnClickListenerCalled(view, onAddPlanClick);
                }
            }
            txtTitle.setAlpha(authWriteEnabled ? 1.0f : 0.6f);
            txtTitle.setVisibility(View.GONE);
            txtSubTitle.setText(dummyText);
            TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);
            txtSubTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            iconView.setAlpha(authWriteEnabled ? 1.0f : 0.6f);


            view.findViewById(R.id.seprator).setVisibility(View.GONE);
            view.setVisibility(authWriteAllowed ? View.VISIBLE : View.GONE);
        } else if (type.equalsIgnoreCase(StringDecryptor.decrypt(-8, ""))) { // row with delete and edit icons
            iconView.setVisibility(View.VISIBLE);
            iconEdit.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.delete_row);
            iconView.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
            iconView.setContentDescription(getString(R.string.remove) + " " + txtTitle.getText());
            view.setTag(tag);
            iconEdit.setTag(tag);//edit view
            txtTitle.setTag(tag); // This is for main title.
            iconView.setTag(tag);
            // Edit icon and title open the region screen for this index, and the delete icon asks
            // to delete it; all three are wired only with region write access.
            if (alertTypeShown) {
                InstrumentationCallbacks.setOnClickListenerCalled(iconEdit, onAddRegionClick);
                InstrumentationCallbacks.setOnClickListenerCalled(txtTitle, onAddRegionClick);
                InstrumentationCallbacks.setOnClickListenerCalled(iconView, onDeleteRegionClick);
            }
            txtTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            iconView.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            view.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
            view.setVisibility(alertReadAllowed ? View.VISIBLE : View.GONE);
            txtSubTitle.setVisibility(View.GONE);
        }
        iconEdit.setFocusable(true);
        iconEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The accessibility description reads the toggle state at build time; updateToggleGroup
        // rewrites it for tags 0, 1 and 2 whenever a state is set.
        String isCheckedSwitch = getString(chkList.isChecked() ? R.string.switch_on : R.string.switch_off);
        String desc = txtTitle.getText() + " " + isCheckedSwitch + " " + getString(R.string.accessibility_double_tap_to_toggle);
        checkboxLayout.setContentDescription(desc);
        return view;
    }
    /**
     * Keeps the first occurrence of each string, in order and case-sensitive, by passing through a
     * LinkedHashSet. The same list object is cleared, refilled and returned, so casting the result
     * back to ArrayList works for an ArrayList argument: ["France","Spain","France"] becomes
     * ["France","Spain"].
     */
    public List<String> removeDuplicates(List<String> list) {
        LinkedHashSet<String> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
        return list;
    }
	/**
	 * Wired in refreshData to the menu image in the title bar.
	 */
	View.OnClickListener menuClickListener = this::showTipsMenu;

	//Constructor to initialize fields
	public LocationAlertActivity() {
		// Field initializers run before this body, so these assignments repeat the same starting
		// values.
		subscriberId = XorStringDecoder.decodeString("", -60);
		alertType = -1;
		travelPlans = new ArrayList<OndotSubscriberTravelPlan>();
		isPlanLoading = false;
	}

	public String getCachedValue(String key) {
		// Looks up key in the MessageCatalog entry map for the default group id; a missing map
		// gives an empty string and a missing key gives null. Loader 3 uses it to turn a stored
		// status into display text.
		String appGroupId = "";
		if (Integer.parseInt("") == 0) {
			appGroupId = getApplicationContext().getString(R.string.app_default_group_id);
		}
		String appLngCode = "";
		if (Integer.parseInt(appLngCode) == 0) {
			MessageCatalog msgCtlg = MessageCatalog.getInstance();
			Map<String,Object> cache = msgCtlg.getEntryMap(this, XorStringDecoder.decodeString(appLngCode, -8), appGroupId);
			return (cache == null) ? "" : ((cache.get(key)!=null) ? cache.get(key).toString() : null);
		}
		return null;
	}

	@Override
	public void refreshData() {
		View headerView = null;
		if (Integer.parseInt("") == 0) {
			headerView = ((LayoutInflater)getSystemService(XorStringDecoder.decodeString("", 6))).inflate(R.layout.layout_location_preference,null);
		}
		if (Integer.parseInt("") == 0) {
			setPageView(headerView);
		}
		String filterValue = "";
		if (getIntent().hasExtra(XorStringDecoder.decodeString("", -37))) {
			if (Integer.parseInt("") == 0) {
				if (getIntent().getStringExtra(XorStringDecoder.decodeString("", 930/249))!= null) {
					filterValue = getIntent().getExtras().getString(XorStringDecoder.decodeString("", 68-14));
				}
			}
		}
		MessageCatalog msgCtlg = MessageCatalog.getInstance();
		// Loaded here, before any loader 2 row arrives; isInTravelEntries and hasMatchingPlan read
		// it for every capability.
		loadedItems = msgCtlg.getEntryList(this.getApplicationContext(),XorStringDecoder.decodeString("", 1*17), XorStringDecoder.decodeString("", 1*493), filterValue);
		subscriberId = getIntent().getExtras().getString(XorStringDecoder.decodeString("", -40));
		alertType = getIntent().getExtras().getInt(XorStringDecoder.decodeString("", 1*5));
		String firstExtra = getIntent().getStringExtra(XorStringDecoder.decodeString("", 33*21));
		String secondExtra = getIntent().getStringExtra(XorStringDecoder.decodeString("", 43-34));
		String thirdExtra = null;
		if (Integer.parseInt("") == 0) {
			thirdExtra = getIntent().getStringExtra(XorStringDecoder.decodeString("", 1*3));
		}
		if (alertType == 5) {
			if (Integer.parseInt("") == 0) {
				Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_location_preference));
			}
			configureTitleBar(true, true, false, getString(R.string.app_card_LocationAlertTitle_text));
		} else {
			if (Integer.parseInt("") == 0) {
				Help.getSharedInstance().setOpId(getString(R.string.helpid_control_location_preference));
			}
			configureTitleBar(true, true, false, getString(R.string.app_card_LocationControlTitle_text));
		}
		if (Integer.parseInt("") == 0) {
			backgroundImage.setImageResource(R.drawable.sub_menu);
		}
		InstrumentationCallbacks.setOnClickListenerCalled(backgroundImage, menuClickListener);
		if (OnDotAppUtils.isSubMenuEnabled()) {
			backgroundImage.setVisibility(View.VISIBLE);
		}
		// initViews must precede addOptionRows, which empties and fills the two layouts it finds.
		initViews();
		if (Integer.parseInt("") == 0) {
			addOptionRows(false);
		}
		if (Integer.parseInt("") == 0) {
			backgroundImage.setContentDescription(getResources().getString(R.string.more_options));
		}
		if (Integer.parseInt("") == 0) {
			backgroundImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
		if (Integer.parseInt("") == 0) {
			backgroundImage.setFocusable(true);
		}
		if (Integer.parseInt("") == 0) {
			// Screen readers visit the title, then the help icon, then the menu image, then the
			// user name flipper.
			helpImage.setAccessibilityTraversalAfter(R.id.titlebar_text);
		}
		if (Integer.parseInt("") == 0) {
			backgroundImage.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
		}
		if (Integer.parseInt("") == 0) {
			contentFlipper.setAccessibilityTraversalAfter(R.id.sub_menu);
		}
		showMaskedCardNumber(filterValue, firstExtra, thirdExtra, secondExtra);
	}

	@Override
	public void onData( Map<String,Object> result) {
		toggleRequestPending = false;
		if (result == null) {
			return;
		}
		int status = 0;
		String statusMsg = "";
		String action = "";
		if (Integer.parseInt("") == 0) {
			action = encodeParams(result);
		}
		// handleDeepLink may consume the reply, and then nothing else happens.
		if (handleDeepLink(action)) return;
		if (result.containsKey(XorStringDecoder.decodeString("", 495))) {
			Map<String, Object> header = (Map<String, Object>) result.get(XorStringDecoder.decodeString("", 1 * 117));
			if (header == null) {
				return;
			}
			Object statusValue = header.get(XorStringDecoder.decodeString("", 115));
			if (Integer.parseInt("") != 0) {
				status = 1;
			} else {
				// The status is parsed as an int, so a non-numeric value throws
				// NumberFormatException.
				status = Integer.parseInt(statusValue.toString());
			}
			if (header.containsKey(XorStringDecoder.decodeString("", 86)) && header.get(XorStringDecoder.decodeString("", 6)) != null) {
				Object messageValue = header.get(XorStringDecoder.decodeString("", -87));
				String messageText = null;
				MessageCatalog msgCtlg = null;
				if (Integer.parseInt("") == 0) {
					messageText = messageValue.toString();
					msgCtlg = MessageCatalog.getInstance();
				}
				// A message code becomes text through the catalog for this appGroupId and, when
				// the header has parameters and the text has a placeholder, is filled from them;
				// otherwise a plain message from the header is used.
				statusMsg = msgCtlg.getFormattedText(getApplicationContext(), messageText, appGroupId);
				if (header.containsKey(XorStringDecoder.decodeString("", 1683)) && statusMsg.contains(XorStringDecoder.decodeString("", -31))) {
					statusMsg = MessageCatalog.fillTemplate(statusMsg, header.get(XorStringDecoder.decodeString("", 123)));
				}
			} else if (header.containsKey(XorStringDecoder.decodeString("", 54)) && header.get(XorStringDecoder.decodeString("", 481)) != null) {
				statusMsg = header.get(XorStringDecoder.decodeString("", 23)).toString();
			}
		}
		// Status -1 or 2: show the message and drop any pending edit
		if (status == -1 || status == 2) {
			openPage(statusMsg, false);
			if (Integer.parseInt("") == 0) {
				editingRegionIndex = -1;
			}
			editingPlanIndex = -1;
			// For one action the pending flag is cleared and loader 2 reloads, so the rows are
			// rebuilt from the stored card data.
			if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 1 * 28))) {
				if (Integer.parseInt("") == 0) {
					requestPending = false;
				}
				restartLoaders(new int[]{2}, new Bundle());
			}
		}
		else if (status == 0) {
			// One success action needs no follow-up.
			if (action.equals(XorStringDecoder.decodeString("", 1 * 104))) {
				return;
			}
			// For another, with location off during plan loading the GPS dialog is shown;
			// otherwise the my-location change is sent as enabled and the location settings
			// request follows.
			if (action.equals(XorStringDecoder.decodeString("", 30))) {
				if (!AppStateHelper.isLocationEnabled(this) && isPlanLoading) {
					retryLocationAction(this, 0, false, true);
					return;
				}
				submitPlanRequest(0, true);
				saveLocationSettings();
			} else {
				// Every other success refreshes the subscriber, ends plan loading and removes the
				// local rows of confirmed deletions: a plan id from selectTravelPlan from the
				// countries provider, a region id from saveRegion from the regions provider.
				sendSubscriberRequest();
				if (Integer.parseInt("") == 0) {
					isPlanLoading = false;
				}
				if (action.equals(XorStringDecoder.decodeString("", 1 * 5)) && alertPending) {
					alertPending = false;
				}
				if (action.equals(XorStringDecoder.decodeString("", 1 * 3)) && editingRegionIndex != -1) {
					if (Integer.parseInt("") == 0) {
						logger.log(XorStringDecoder.decodeString("", 30 - 5), XorStringDecoder.decodeString("", 57 * 57));
						deleteLocationRecords(false, editingRegionIndex);
					}
					editingRegionIndex = -1;
				} else if (action.equals(XorStringDecoder.decodeString("", 1581)) && editingPlanIndex != -1) {
					if (Integer.parseInt("") == 0) {
						logger.log(XorStringDecoder.decodeString("", 51 * 31), XorStringDecoder.decodeString("", 363 / 80));
						deleteLocationRecords(true, editingPlanIndex);
					}
					editingPlanIndex = -1;
				}
			}
		}

	}

    private static final int ALERT_TYPE_MY_LOCATION = 0;
    private static final int ALERT_TYPE_INTERNATIONAL = 1;
    private static final int ALERT_TYPE_MY_REGION = 2;
    private boolean toggleRequestPending = false;
    // Updates the toggle tagged with the given alert type, searching nested groups recursively
    public void updateToggleGroup(ViewGroup group, int alertType, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Recursively process nested ViewGroups
                updateToggleGroup((ViewGroup) child, alertType, checked);
            } else if (child instanceof ToggleButton) {
                ToggleButton toggle = (ToggleButton) child;
                // Tags are cast to Integer, so every ToggleButton in the group needs an int tag as
                // buildRow sets; an untagged toggle throws NullPointerException on intValue.
                if (((Integer) toggle.getTag()).intValue() == alertType) { // Match the toggle with the alertType
                    toggle.setChecked(checked); // Update the toggle state
                    // The parent must be a FrameLayout; its content description, not the toggle's,
                    // carries the spoken state.
                    FrameLayout parent = (FrameLayout) child.getParent();
                    String stateText = checked ? getString(R.string.switch_on) : getString(R.string.switch_off);

                    // Handle specific alert types based on switch state
                    if (alertType == ALERT_TYPE_MY_LOCATION) { // Handling MY_LOCATION alert
                        toggle.setEnabled(alertWriteAllowed); // Enable or disable the toggle based on permissions
                        toggle.setAlpha(alertWriteAllowed ? 1.0f : 0.6f);

                        // Set content description for MY_LOCATION
                        parent.setContentDescription(getString(R.string.my_location) + " " + stateText + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    if (alertType == ALERT_TYPE_MY_REGION) { // Handling MY_REGION alert
                        toggle.setEnabled(alertTypeShown); // Enable or disable the toggle based on permissions
                        toggle.setAlpha(alertTypeShown ? 1.0f : 0.6f);

                        parent.setContentDescription(getString(R.string.my_region) + " " + stateText + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    if (alertType == ALERT_TYPE_INTERNATIONAL) { // Handling INTERNATIONAL alert
                        toggle.setEnabled(authWriteEnabled); // Enable or disable the toggle based on permissions
                        toggle.setAlpha(authWriteEnabled ? 1.0f : 0.6f);

                        parent.setContentDescription(getString(R.string.international) + " " + stateText + " " + getString(R.string.accessibility_double_tap_to_toggle));

                    }

                }
            } else if (child instanceof ImageButton) {
                // Image buttons with the same tag are shown only when the toggle is being turned
                // on and write access exists; turning off leaves them as they are.
                ImageButton button = (ImageButton) child;
                if (checked && button.getTag() != null && ((Integer) button.getTag()).intValue() == alertType) {
                    if (alertType == ALERT_TYPE_MY_REGION) {
                        // Show button if MY_REGION alert is writable, otherwise hide it
                        button.setVisibility(alertTypeShown ? View.VISIBLE : View.GONE);
                    }
                    if (alertType == ALERT_TYPE_INTERNATIONAL) {
                        button.setVisibility(authWriteEnabled ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The answer travels through isClickHandled: nested groups are searched recursively and write
     * the field, but their return value is dropped and the outer loop goes on. The first matching
     * toggle at a level sets the field and ends that level. With no match anywhere, the earlier
     * field value is returned, which is why callers clear it first.
     */
    public boolean isToggleChecked(ViewGroup group, int alertType) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                isToggleChecked((ViewGroup) view, alertType);
            } else if (view instanceof ToggleButton) {
                ToggleButton btn = (ToggleButton) view;
                if (((Integer) btn.getTag()).intValue() == alertType) {
                    isClickHandled = btn.isChecked();
                    break;
                }
            }
        }
        return isClickHandled;
    }

    /**
     * Stores isPlanLoading in the field before showing the GPS dialog; onData and the results for
     * codes 1 and 6000 read it.
     */
    protected void retryLocationAction(final Activity currentInstance, final int alertType, final boolean isDefference, final boolean isPlanLoading){
        try {
            this.isPlanLoading = isPlanLoading;
            showGpsDisabledDialog(currentInstance, alertType, isDefference, isPlanLoading);
        } catch (IOException e) {

        }

    }

    /**
     * Warns that an enabled alert needs at least one entry. A control (6) has messages for region
     * and international; other types only for region. The positive callback opens the drawer, or
     * the tips menu at the menu image when opendrawer is false. With no message only opendrawer
     * decides: alertType 5 with activeTab 1 shows nothing and just opens the drawer if asked.
     */
    protected void showAtLeastOneDialog(final boolean opendrawer, final int activeTab) {
        try {
            String strMessage = "";
            String cancelBtnText = null;

            if (alertType == 6) {
                // Set message based on active tab and alert type
                if (activeTab == ALERT_TYPE_MY_REGION) {
                    strMessage = getString(R.string.app_controlregion_atleastOneRegion_text);
                } else if (activeTab == ALERT_TYPE_INTERNATIONAL) {
                    cancelBtnText = getString(R.string.app_global_continue_text);
                    strMessage = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
                }
            } else if (activeTab == ALERT_TYPE_MY_REGION) {
                strMessage = getString(R.string.app_alertregion_atleastOneRegion_text);
            }

            // Show dialog if message is available, otherwise open drawer if needed
            if (strMessage.length() > 0) {
                OnDotDialogUtils.showDialog(this, new NoOpListener() {
                    @Override
                    public void onStart() {
                        // Open the drawer, or show the menu for the anchor view
                        if (opendrawer) {
                            openDrawer();
                        } else {
                            showTipsMenu(backgroundImage);
                        }
                    }
                }, getString(R.string.app_appName_value), strMessage,cancelBtnText, getString(R.string.app_global_ok_text), null);
            } else if (opendrawer) {
                openDrawer();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Finds the loadedItems entry whose name equals countryName ignoring case, takes its position,
     * and returns true only when that bit is set in both validType and currentActiveTab. Position
     * 3 with bit 3 set in both masks gives true; an unknown name leaves -1 and gives false, as
     * does a null or empty list.
     */
    protected boolean isInTravelEntries(int validType, int currentActiveTab, String countryName) {
        try {
            int position = -1;
            if (null != loadedItems && !loadedItems.isEmpty()) {
                for (Object itemLoaded : loadedItems) {
                    if (((Map) itemLoaded).get(XorStringDecoder.decodeString("", 315)).toString().equalsIgnoreCase(countryName)) {
                        // Only the first matching entry counts.
                        position = Integer.valueOf(((Map) itemLoaded).get(XorStringDecoder.decodeString("", 27)).toString());
                        break;
                    }
                }

                if (position != -1 && OnDotApiUtils.isBitSet(validType, position) && OnDotApiUtils.isBitSet(currentActiveTab, position)) {
                    return true;
                }
            }
        } catch (IOException ignored) {

        }

        return false;
    }

    // Sets the description of the labels tagged with the given alert type, recursively
    public void setDescription(ViewGroup group, int alertType, SpannableString spannableString) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Recursively process nested ViewGroup
                setDescription((ViewGroup) child, alertType, spannableString);
            } else if (child instanceof TextView && !(child instanceof ToggleButton)) {
                // Process TextView but avoid ToggleButton
                TextView textView = (TextView) child;
                // Matches TextViews tagged with the alert type, which buildRow sets on toggle
                // subtitles. A null text hides the label; a text shows it with LinkMovementMethod
                // so clickable spans in it respond to taps.
                if (textView.getTag() != null && ((Integer) textView.getTag()).intValue() == alertType) {
                    if (spannableString != null) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(spannableString);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sets every toggle with the tag at any depth, without the capability and description updates
     * of updateToggleGroup; checkedChangeListener ignores the change unless a touch set
     * regionsChanged.
     */
    public void setToggleChecked(ViewGroup group, int alertType, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                setToggleChecked((ViewGroup) view, alertType, checked);
            } else if (view instanceof ToggleButton) {
                ToggleButton btn = (ToggleButton) view;
                if (((Integer) btn.getTag()).intValue() == alertType) {
                    btn.setChecked(checked);
                }
            }
        }
    }

    /**
     * Called with a null group it picks the layout and a description from the read flags; nested
     * calls pass a group and skip that step. Every toggle in the group is turned off, disabled and
     * dimmed to 0.5, and only untagged TextViews are dimmed, so the tagged description stays
     * readable.
     */
    public void disableGroup(ViewGroup group, int alertType) {
        String descriptionString = "";
        // For International: Set description based on ALERT types (MY_LOCATION and MY_REGION)
        if (alertType == ALERT_TYPE_INTERNATIONAL && group == null) {
            group = internationalAlertLayout;

            // Set description based on allowed alert types
            if (authReadAllowed && alertReadAllowed) {
                descriptionString = getString(R.string.sub_title_disable_international);
            } else if (isCredentialsChecked) {
                descriptionString = getString(R.string.sub_title_disable_international_myloc);
            } else if (alertReadAllowed) {
                descriptionString = getString(R.string.sub_title_disable_international_myregion);
            }
            // Update UI if a description is available
            if (descriptionString.length() > 0) {
                setDescription(internationalAlertLayout, ALERT_TYPE_INTERNATIONAL, SpannableString.valueOf(descriptionString));
            }
        } else if (alertType != ALERT_TYPE_INTERNATIONAL && group == null) {
            // Other alert types get a description only when both read flags are set, placed on the
            // my-location label.
            group = alertTypeLayout;

            // Determine description based on alert permissions
            if (authReadAllowed && alertReadAllowed) {
                descriptionString = getString(R.string.sub_title_disable_myloc_myregion);
            }
            // Apply description if available
            if (descriptionString.length() > 0) {
                setDescription(group, ALERT_TYPE_MY_LOCATION, SpannableString.valueOf(descriptionString));
            }
        }

        // Disable the group's toggles and dim its untagged labels
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                disableGroup((ViewGroup) view, alertType);
            } else if (view instanceof ToggleButton) {
                ToggleButton btn = (ToggleButton) view;
                btn.setChecked(false);
                btn.setEnabled(false); // Disable button
                btn.setAlpha(0.5f); // Dim the button
            } else if (view instanceof TextView && !(view instanceof ToggleButton)) {
                TextView textView = (TextView) view;
                if (textView.getTag() == null) {
                    textView.setAlpha(0.5f); // Dim the TextView
                }
            }
        }
    }

    /**
     * Each true flag shows the matching description and a false flag leaves that label unchanged.
     * International uses the separate travel plan text when hasLocationPermission is true, but
     * only for control types.
     */
    public void setDescriptions(boolean flagMyLocationAllow, boolean flagMyRegionAllow, boolean flagInternationalAllow) {
        if (flagMyLocationAllow) {
            String description = getString(R.string.control_my_location_description);
            if(alertType == 5) {
                description = getString(R.string.alert_my_location_description);
            }
            setDescription(alertTypeLayout, ALERT_TYPE_MY_LOCATION, SpannableString.valueOf(description));
        }
        if (flagMyRegionAllow) {
            String description = getString(R.string.control_my_region_description);
            if (alertType == 5) {
                description = getString(R.string.alert_my_region_description);
            }
            setDescription(alertTypeLayout, ALERT_TYPE_MY_REGION, SpannableString.valueOf(description));
        }

        if (flagInternationalAllow) {
            String description = getString(R.string.control_international_description);
            if(alertType == 5) {
                description = getString(R.string.alert_international_description);
            } else if(hasLocationPermission()) {
                description = getString(R.string.decoupled_travel_plan_international_description);
            }
            setDescription(internationalAlertLayout, ALERT_TYPE_INTERNATIONAL, SpannableString.valueOf(description));
        }
    }

    /**
     * Resets the stored plan counter, then opens the detail screen through resultLauncher2 with
     * the plan and the de-duplicated country names; a RESULT_OK return refreshes the subscriber.
     */
    private void openTravelPlanDetail(OndotSubscriberTravelPlan plan) {
        int flag = 0;
        TravelPlanUtils.savePreferenceInt(this, flag);

        Intent intent = new Intent(this, TravelPlanDetailActivity.class);
        intent.putExtra(XorStringDecoder.decodeString("", 15), alertType);
        intent.putExtra(XorStringDecoder.decodeString("", -78), subscriberId);
        intent.putExtra(XorStringDecoder.decodeString("", 567), selectedIndex);
        intent.putExtra(XorStringDecoder.decodeString("", 74), false);
        intent.putExtra(XorStringDecoder.decodeString("", 113), appGroupId);
        countryNames = (ArrayList<String>) removeDuplicates(countryNames);
        intent.putStringArrayListExtra(XorStringDecoder.decodeString("", 49), this.countryNames);
        intent.putExtra(XorStringDecoder.decodeString("", -14), plan);
        resultLauncher2.launch(intent);
    }

    /**
     * Sends the delete request for the region at index i: the subscriber, the alertType mask, the
     * mask of position 5 (the region position submitPlanRequest also uses) and one entry with the
     * region id. The id is kept in editingPlanIndex so onData deletes the local row after success.
     * A null entry adds no region and keeps no id, but the request is still sent.
     */
    protected void saveRegion(Integer i){
        this.ensurePresenter();
        int listenerFlag = 0;
        Map<String, Object> map = new HashMap();
        map.put(StringDecryptor.decrypt(2565, ""), new BigInteger(subscriberId));
        map.put(StringDecryptor.decrypt(69, ""), OnDotApiUtils.bitmaskOf(new int[]{alertType}));
        Map<String, Object> jObject = new HashMap();
        ArrayList<Map<String, Object>> entries = new ArrayList<>();
        if(alertType == 5) {
            jObject.put(StringDecryptor.decrypt(-63, ""), OnDotApiUtils.bitmaskOf(new int[]{5}));
            jObject.put(StringDecryptor.decrypt(221, ""), OnDotApiUtils.bitmaskOf(new int[]{5}));
        } else {
            jObject.put(StringDecryptor.decrypt(2035, ""), OnDotApiUtils.bitmaskOf(new int[]{5}));
            jObject.put(StringDecryptor.decrypt(6, ""), OnDotApiUtils.bitmaskOf(new int[]{5}));
        }
        OndotSubscriberRegion strregion = regions.get(i);
        if (null != strregion) {
            Map<String, Object> innermap = new HashMap();
            innermap.put(StringDecryptor.decrypt(5, ""), strregion.getRegionId());
            innermap.put(StringDecryptor.decrypt(130, ""), StringDecryptor.decrypt(50, ""));
            entries.add(innermap);
            jObject.put(StringDecryptor.decrypt(88, ""), entries);
            if(alertType == 5) {
                map.put(StringDecryptor.decrypt(129, ""), jObject);
            } else {
                map.put(StringDecryptor.decrypt(975, ""), jObject);
            }
            // A non-numeric region id throws NumberFormatException here, after the map is built
            // and before sending.
            editingPlanIndex = Integer.parseInt(strregion.getRegionId());
        }

        // listenerFlag is 0, so the action key index is 6.
        this.activityLock.handleRequest(StringDecryptor.decrypt(listenerFlag + 6, ""), map);
    }

    /**
     * Decides whether a toggle change is sent now, after a dialog, or refused. clickCase is the
     * row tag, flagUpdateServer the value to send, isConfirmStampNeeded whether checks and dialogs
     * run, and GPSEnableDialogEnabled whether the GPS prompt is skipped. The dialog listeners call
     * back with isConfirmStampNeeded false, so that pass goes straight to submitPlanRequest.
     * Turning region on for a control with no pending cards skips every dialog and calls
     * submitPlanRequest(2, true).
     */
    public void handleToggle(View v, int clickCase, boolean flagUpdateServer, boolean isConfirmStampNeeded, boolean GPSEnableDialogEnabled) {
        // Refuse the change when the alert type has no write capability
        if (isConfirmStampNeeded && (clickCase == ALERT_TYPE_MY_LOCATION && !alertWriteAllowed
                || clickCase == ALERT_TYPE_MY_REGION && !alertTypeShown
                || clickCase == ALERT_TYPE_INTERNATIONAL && !authWriteEnabled)) {
            openPage(getString(R.string.app_location_noWriteCapability_text), false);
            return;
        }

        if (flagUpdateServer) {
            // Turning a control's row on: my location always ends in a dialog or the GPS prompt
            // and returns.
            if (alertType == 6 && isConfirmStampNeeded) {
                if (clickCase == ALERT_TYPE_MY_LOCATION) {
                    String strMessage;
                    alertPending = true;
                    logger.log(
                            StringDecryptor.decrypt(49, ""), StringDecryptor.decrypt(1485, "")
                    );
                    // Check if location services are enabled and no global prompt was shown
                    if (!AppStateHelper.isLocationEnabled(this) && !GPSEnableDialogEnabled) {
                        retryLocationAction(this, clickCase, false, false);
                        return;
                    }
                    if (hasSubscriberChanged()) {
                        strMessage = getString(R.string.app_location_myLocationSetByAnotherUser_text);
                        showConfirmDialog(clickCase, strMessage, false);
                        return;
                    }
                    if (!pendingItems.isEmpty()) {
                        strMessage = getString(R.string.app_location_sharedCardImpact_text);
                    } else {
                        strMessage = getString(R.string.app_location_tranactionInVicinity_text);
                    }
                    showConfirmDialog(clickCase, strMessage, false);
                    return;
                }
                // Other rows except tag 3 ask first when shared cards exist.
                if (clickCase != 3 && !pendingItems.isEmpty()) {
                    String message = getString(R.string.app_location_sharedCardImpact_text);
                    boolean isInternationalEnabled = false;
                    String unSetWhat = "";
                    final boolean noUnSetAction = false;
                    showYesNoDialog(clickCase, message, isInternationalEnabled, noUnSetAction, unSetWhat, false);
                    return;
                }
                // International with the separate travel plan feature shows a notice, then still
                // falls through to send the change.
                if (clickCase == ALERT_TYPE_INTERNATIONAL && (hasLocationPermission() || isRemoteFeatureEnabled())) {
                    String messageString = getString(R.string.app_location_decoupled_travel_plan_popup_text);
                    String titleString = getString(R.string.app_appName_value);
                    String negativeString = getString(R.string.app_global_ok_text);
                    showConfirmDialog((NoOpListener) null,
                            titleString, messageString,
                            negativeString, (String) null, (String) null);
                }
            } else if (alertType == 5 && isConfirmStampNeeded && clickCase == ALERT_TYPE_MY_LOCATION) {
                // Check if location services are enabled
                if (!AppStateHelper.isLocationEnabled(this) && !GPSEnableDialogEnabled) {
                    // For alerts (5), my location on shows the GPS prompt when location is off, or
                    // the vicinity confirmation.
                    retryLocationAction(this, clickCase, false, false);
                } else {
                    showConfirmDialog(clickCase, getString(R.string.app_location_tranactionInVicinity_text), false);
                }
                return;
            }
        } else if (alertType == 6 && isConfirmStampNeeded && !pendingItems.isEmpty() && clickCase != ALERT_TYPE_MY_LOCATION) {
            // Turning a control row other than my location off with shared cards asks first, with
            // optedIn true.
            String message = getString(R.string.app_location_sharedCardImpact_text);
            boolean isInternationalEnabled = false;
            String unSetWhat = "";
            final boolean noUnSetAction = false;
            showYesNoDialog(clickCase, message, isInternationalEnabled, noUnSetAction, unSetWhat, true);
            return;
        }

        // Ignore further toggles while a request is pending
        if (toggleRequestPending) {
            return;
        }

        if (null != v) {
            // The view stays disabled while the request is in flight.
            v.setEnabled(false);
        }
        // Set before sending; onData or onError clears it.
        toggleRequestPending = true;
        submitPlanRequest(clickCase, flagUpdateServer);
    }

    /**
     * Builds the change request for one row. Sender 0 is my location at position 2: alerts and one
     * apiVersion send an enable mask or 0, other controls a plain boolean. Sender 2 is region at
     * position 5 and sender 1 international at position 7, both through addPlanParams. The row map
     * goes under the alert or control key by alertType.
     */
    protected void submitPlanRequest(int toggleSender, boolean isNewEnabled) {
        ensurePresenter();
        final Map<String, Object> mDataMap = new HashMap<>();
        mDataMap.put(StringDecryptor.decrypt(-26, ""), new BigInteger(subscriberId));
        mDataMap.put(StringDecryptor.decrypt(-33, ""), OnDotApiUtils.bitmaskOf(new int[]{alertType}));

        Map<String, Object> alertMap = new HashMap<>();
        if (toggleSender == 0) {
            if (alertType == 5) {
                alertMap.put(StringDecryptor.decrypt(5, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                if (isNewEnabled) {
                    alertMap.put(StringDecryptor.decrypt(4, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                } else {
                    alertMap.put(StringDecryptor.decrypt(135, ""), 0);
                }
            } else if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(-1, ""))) {
                alertMap.put(StringDecryptor.decrypt(3, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                if (isNewEnabled) {
                    alertMap.put(StringDecryptor.decrypt(75, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                } else {
                    alertMap.put(StringDecryptor.decrypt(1537, ""), 0);
                }
            } else {
                alertMap.put(StringDecryptor.decrypt(11, ""), OnDotApiUtils.bitmaskOf(new int[]{2}));
                alertMap.put(StringDecryptor.decrypt(4, ""), isNewEnabled);
            }
        } else if (toggleSender == 2) {
            addPlanParams(alertMap, isNewEnabled, 5);
        } else if (toggleSender == 1) {
            addPlanParams(alertMap, isNewEnabled, 7);
        } else {
            // Any other sender, such as 3, returns without a request.
            return;
        }
        if (alertType == 5) {
            mDataMap.put(StringDecryptor.decrypt(-2, ""), alertMap);
        } else {
            mDataMap.put(StringDecryptor.decrypt(1035, ""), alertMap);
        }
        activityLock.handleRequest(StringDecryptor.decrypt(305, ""), mDataMap);
    }

    /**
     * Puts the row's position mask as the changed field and either the same mask (on) or 0 (off);
     * alert and control use different keys. gpsYesNoIdx 5 turned off puts the mask of 5 and then
     * 0. The same map is returned, or null if the nested IOException is thrown.
     */
    private Map<String, Object> addPlanParams(Map<String, Object> alertMap, boolean isNewEnabled, int gpsYesNoIdx) {
        try {
            if (alertType == 5) {
                alertMap.put(XorStringDecoder.decodeString("", 527), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                if (isNewEnabled == true) {
                    alertMap.put(XorStringDecoder.decodeString("", 4), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                } else {
                    alertMap.put(XorStringDecoder.decodeString("", 105), 0);
                }
            } else {
                alertMap.put(XorStringDecoder.decodeString("", 1395), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                if (isNewEnabled) {
                    alertMap.put(XorStringDecoder.decodeString("", 95), OnDotApiUtils.bitmaskOf(new int[]{gpsYesNoIdx}));
                } else {
                    alertMap.put(XorStringDecoder.decodeString("", 301), 0);
                }
            }
            return alertMap;
        } catch (IOException localIoException) {
            return null;
        }
    }

    /**
     * dialogTitle is shown as the message under the app name, with OK and Cancel.
     * ConfirmDialogListener gets enabled as previousState; every call in this class passes false,
     * so confirming sends true and cancelling turns the toggle back off.
     */
    protected void showConfirmDialog(int poolerSubscriberId, String dialogTitle, boolean enabled) {
        try {
            this.showConfirmDialog(new ConfirmDialogListener(this, poolerSubscriberId, enabled),
                    this.getString(R.string.app_appName_value), dialogTitle,
                    this.getString(R.string.app_global_ok_text), null,
                    this.getString(R.string.app_global_cancel_text));
        } catch (IOException localIoException) {

        }
    }

    // Shows the issuer name followed by the last four digits of the card number.
    private void showMaskedCardNumber(String cardIssuer, String cardNumber, String cardNumberPrefix, String mobile) {

        // Spaces are removed and strings longer than 5 characters keep their last 4, so "4111 1111
        // 1111 1234" shows 1234 while "12345" stays whole. The spoken text runs that part through
        // CardNumberMasker.mask. Nothing is set on the card line when cardNumber is null, but the
        // user name is set in every case.
        String cardNums = "";

        if (cardNumber != null) {
            cardNums = cardNumber.replace(" ", "");
            if (cardNums.length() > 5) {
                cardNums = cardNums.substring(cardNums.length() - 4, cardNums.length());
            }

            TextView txtCardNumber = ((TextView) this.findViewById(R.id.txtCardNumber));
            StringBuilder cardNumberBuilder = new StringBuilder();
            cardNumberBuilder.append(MessageCatalog.lookupText(this.getApplicationContext(), cardNumberPrefix, cardIssuer)).append(
                    this.getString(R.string.app_card_number_prefix_text)).append(cardNums);
            txtCardNumber.setText(cardNumberBuilder.toString());
            this.findViewById(R.id.txtCardNumber).setContentDescription(new StringBuilder()
                    .append(MessageCatalog.lookupText(this.getApplicationContext(), cardNumberPrefix, cardIssuer))
                    .append(this.getString(R.string.app_global_placeholderEndingIn_text))
                    .append(CardNumberMasker.mask(cardNums)).toString());
        }

        OnDotAppUtils.setUserName(this, mobile, ((ViewFlipper) this.findViewById(R.id.vfUserNames)), null, true);
    }

    /**
     * isEnabled picks Yes and No buttons, otherwise OK and Cancel; either way PromptDialogListener
     * handles the answer, and dialogTitle is the message text.
     */
    protected void showYesNoDialog(int poolerSubscriberId, String dialogTitle, boolean isEnabled, boolean enabled, String verificationUrl, boolean optedIn) {

        try {
            PromptDialogListener spinner = new PromptDialogListener(this, isEnabled, verificationUrl,
                    optedIn, poolerSubscriberId, enabled);
            if (isEnabled) {
                OnDotDialogUtils.showDialog(this, spinner, this.getString(R.string.app_appName_value), dialogTitle,
                        this.getString(R.string.app_global_yes_text), null, this.getString(R.string.app_global_no_text));
            } else {
                OnDotDialogUtils.showDialog(this, spinner, this.getString(R.string.app_appName_value), dialogTitle, null,
                        this.getString(R.string.app_global_ok_text), this.getString(R.string.app_global_cancel_text));
            }
        } catch (IOException localIoException) {
        }
    }

    /**
     * Deletes local rows by id: true targets SubscriberRegionsProvider, false
     * SubscriberCountryProvider. The selection is the StringDecryptor prefix followed by the id,
     * with no selection arguments.
     */
    public void deleteLocationRecords(boolean trackingMetadata, int poolerSubscriberId) {
        BaseActivity2 activity;
        StringBuilder selectCondition;
        if (trackingMetadata) {
            activity = this;
            selectCondition = new StringBuilder();
            selectCondition.append(StringDecryptor.decrypt(91, "")).append(poolerSubscriberId);
            activity.getContentResolver().delete(SubscriberRegionsProvider.CONTENT_URI, selectCondition.toString(), null);
        } else {
            activity = this;
            selectCondition = new StringBuilder();
            selectCondition.append(StringDecryptor.decrypt(3, "")).append(poolerSubscriberId);
            activity.getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI, selectCondition.toString(), null);
        }
    }

    /**
     * Same lookup as isInTravelEntries over different entry keys: the position of alertName must
     * be set in both the first mask and planMask. Unlike isInTravelEntries nothing is caught, so
     * an entry lacking a key throws NullPointerException.
     */
    protected boolean hasMatchingPlan(int subscriberId, int planMask, String alertName) {
        boolean hasPlan = false;
        if (loadedItems != null && !loadedItems.isEmpty()) {
            int alertIndex = -1;
            for (Iterator<Object> iterator = loadedItems.iterator(); iterator.hasNext(); ) {
                Object item0 = iterator.next();
                Object subscriberItem = ((Map<String, Object>) item0).get(StringDecryptor.decrypt(6, ""));
                if (subscriberItem.toString().equalsIgnoreCase(alertName)) {
                    Object alertObject = ((Map<String, Object>) item0).get(StringDecryptor.decrypt(30, ""));
                    alertIndex = Integer.parseInt(alertObject.toString());
                    break;
                }
            }

            if (alertIndex != -1 && OnDotApiUtils.isBitSet(subscriberId, alertIndex) && OnDotApiUtils.isBitSet(planMask, alertIndex)) {
                hasPlan = true;
            }
        }

        return hasPlan;
    }

    /**
     * Shows the GPS-off dialog with Later and Go to settings buttons. onStop opens the system
     * location settings, and onStart re-runs the my-location toggle with the GPS prompt skipped,
     * unless isSpectrum is true.
     */
    public void showGpsDisabledDialog(final Activity activity, int mode, final boolean onAction, final boolean isSpectrum) {

        String title = null;
        String message = null;

        title = getString(R.string.app_global_gpsDisableTitle_text);
        message = getResources().getString(R.string.app_global_gpsDisabledDesc_text);

        NoOpListener dialogListener = new NoOpListener() {
            @Override
            public void onStop() {
                try {
                    LocationAlertActivity.this.requestLocationSettings(activity);
                } catch (IOException e) {
                }
            }

            @Override
            public void onStart() {
                if (isSpectrum == false) {
                    LocationAlertActivity.this.handleToggle(null, 0, true, true, true);
                }
            }
        };

        showConfirmDialog(dialogListener, title, message, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
    }
    private String alertLabel;
    /**
     * Cleared by touchListener; while set, updateAlertLayout skips the primary-device question.
     */
    private boolean skipPrimaryPrompt = false;
    private boolean isLayoutUpdating = false;
    String selectedRegionKey = "";
    private boolean primaryPromptRequested = false;
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener touchListener = (view, event) -> {
        userInteracted = true;
        skipPrimaryPrompt = false;
        return false;
    };

    /**
     * Updates layout.
     */
    private void updateAlertLayout(String message, String planId, String spaceId, int[] capabilities, boolean isPlanLoading, String title) {
        // capabilities holds the six loader 2 counts in the order credentialFlags, firstCount,
        // allowedCount, newCount, activationCount, finalCount; alerts read indices 4, 0 and 2,
        // controls 5, 1 and 3. The three read entries checked against the read resource mask
        // decide whether the features exist; with none of them the screen finishes.
        int readCapability;
        int writeCapability;
        boolean locationPlanIncluded;
        boolean locationServiceGroupIncluded;
        boolean locationServiceIncluded;
        if (alertType == 5) {
            readCapability = getResources().getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
            writeCapability = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
            locationPlanIncluded = hasMatchingPlan(capabilities[4], readCapability, XorStringDecoder.decodeString("6 !", -28));
            locationServiceGroupIncluded = hasMatchingPlan(capabilities[4], readCapability, XorStringDecoder.decodeString("&-/", 64));
            locationServiceIncluded = hasMatchingPlan(capabilities[4], readCapability, XorStringDecoder.decodeString("oi|e", 486 / 79));
        } else {
            readCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
            writeCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
            locationPlanIncluded = hasMatchingPlan(capabilities[5], readCapability, XorStringDecoder.decodeString("qab", 3));
            locationServiceGroupIncluded = hasMatchingPlan(capabilities[5], readCapability, XorStringDecoder.decodeString("w~~", 9 + 40));
            locationServiceIncluded = hasMatchingPlan(capabilities[5], readCapability, XorStringDecoder.decodeString(">6-6", -12 - -3));
        }
        if (!locationPlanIncluded && !locationServiceGroupIncluded && !locationServiceIncluded) {
            finish();
            return;
        }
        // The card line is refreshed from the loader 2 columns handed in.
        showMaskedCardNumber(title, message, spaceId, planId);
        // All lists start hidden and are shown again below only for enabled features.
        regionsContainer.setVisibility(View.GONE);
        countriesContainer.setVisibility(View.GONE);
        alertsContainer.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        populateRegions();
        if (!hasLocationPermission())
            populateCountries();

        if (alertType == 5) {
            // Bit 5 is the region toggle (tag 2), bit 2 my location and bit 7 international (tag
            // 1), the same positions the requests use.
            boolean mustRead = OnDotApiUtils.isBitSet(capabilities[0], 5);
            boolean alertComputedValidated = OnDotApiUtils.isBitSet(capabilities[0], 2);
            boolean includeLocationInConnexion = OnDotApiUtils.isBitSet(capabilities[0], 7);
            boolean hasCanReadTravel = isInTravelEntries(capabilities[2], writeCapability, XorStringDecoder.decodeString("o{x", 63 * 3));
            boolean hasCanWriteTravel = isInTravelEntries(capabilities[2], writeCapability, XorStringDecoder.decodeString("bik", 342 / 75));
            boolean hasCanReadRegion = isInTravelEntries(capabilities[2], writeCapability, XorStringDecoder.decodeString("}{b{", 20));
            // The stored tracking flag is dropped when my location is off and either the
            // subscriber changed or credentials are not checked, or when background location is
            // not granted.
            if (((hasSubscriberChanged() || !isPlanLoading) && !alertComputedValidated) || !hasBackgroundLocationPermission())
                clearStoredToken();

            // Without any write entry the whole option block is disabled.
            if (!hasCanReadTravel && !hasCanWriteTravel && !hasCanReadRegion) {
                OnDotAppUtils.setViewEnabled(false, buttonLayout);
            }
            if (mustRead && locationPlanIncluded) {
                updateToggleGroup(alertTypeLayout, 2, true);
                regionsContainer.setVisibility(View.VISIBLE);
                if (regions.isEmpty()) {
                    AppStateHelper.isLocationEnabled(this);
                }
            }
            if (includeLocationInConnexion && locationServiceIncluded) {
                updateToggleGroup(internationalAlertLayout, 1, true);
            }
            // With my location on, this device's match with the stored key decides between
            // reloading (or the GPS prompt if location is off) and asking to make this device
            // primary; the question is held back while shared cards are pending.
            if (alertComputedValidated && locationServiceGroupIncluded) {
                boolean isMatch = isSubscriberMatch(currentRegionKey);
                boolean isPlanLoading1 = !pendingItems.isEmpty();
                refreshLayout();
                if (isMatch) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    } else {
                        refreshLocations();
                    }
                } else {
                    primaryPromptRequested = true;
                    String planId1 = getResources().getString(R.string.app_location_setDeviceAsPrimary_text);
                    if (!isPlanLoading1 && !skipPrimaryPrompt && canShowPrompt) {
                        showYesNoDialog(0, planId1, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    }
                }
            }
            // For one apiVersion the other group is disabled instead of setting descriptions: my
            // location or region on disables international, else international on disables the
            // my-location group.
            if (apiVersion.equalsIgnoreCase(XorStringDecoder.decodeString("w3-4", 45 * 37))) {
                if (alertComputedValidated || mustRead)
                    disableGroup(null, 1);
                else if (includeLocationInConnexion)
                    disableGroup(null, 0);
            } else
                setDescriptions(alertComputedValidated, mustRead, includeLocationInConnexion);
        } else {
            // In the control branch the isPlanLoading argument, isCredentialsChecked from loader
            // 2, stands for my location being on; a changed subscriber clears only this local
            // copy.
            boolean mustRead_f = OnDotApiUtils.isBitSet(capabilities[1], 5);
            if (hasSubscriberChanged())
                isPlanLoading = false;
            boolean alertComputedValidated_f = OnDotApiUtils.isBitSet(capabilities[1], 2);
            if ((!isPlanLoading && !alertComputedValidated_f) || !hasBackgroundLocationPermission())
                clearStoredToken();
            boolean includeLocationInConnexion_f = OnDotApiUtils.isBitSet(capabilities[1], 7);
            boolean isInOperator_noId = isInTravelEntries(capabilities[3], writeCapability, XorStringDecoder.decodeString("1!\"", 867));
            boolean hasCanReadTravel_f = isInTravelEntries(capabilities[3], writeCapability, XorStringDecoder.decodeString("?66", 30 + 91));
            boolean hasCanWriteTravel_f = isInTravelEntries(capabilities[3], writeCapability, XorStringDecoder.decodeString("\"\"9\"", 25 - 46));
            if (!isInOperator_noId && !hasCanReadTravel_f && !hasCanWriteTravel_f)
                OnDotAppUtils.setViewEnabled(false, buttonLayout);

            if (mustRead_f && locationPlanIncluded) {
                updateToggleGroup(alertTypeLayout, 2, true);
                regionsContainer.setVisibility(View.VISIBLE);
                if (regions != null && regions.isEmpty()) {
                    AppStateHelper.isLocationEnabled(this);
                }
            }
            if (isPlanLoading && locationServiceGroupIncluded) {
                boolean isMatch = isSubscriberMatch(currentRegionKey);
                refreshLayout();
                if (isMatch) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    } else {
                        refreshLocations();
                    }
                } else {
                    primaryPromptRequested = true;
                    String planId1 = getResources().getString(R.string.app_location_setDeviceAsPrimary_text);
                    if (!skipPrimaryPrompt && canShowPrompt) {
                        showYesNoDialog(0, planId1, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowPrompt) {
                        retryLocationAction(this, 0, false, true);
                    }
                }
            }
            // International on shows the countries and footer only without hasLocationPermission;
            // with it the travel plan link is shown instead.
            if (includeLocationInConnexion_f && locationServiceIncluded) {
                updateToggleGroup(internationalAlertLayout, 1, true);
                if (!hasLocationPermission()) {
                    countriesContainer.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
            }
            if (locationServiceIncluded && hasLocationPermission()) {
                alertsContainer.setVisibility(View.VISIBLE);
            }
            if (apiVersion.equalsIgnoreCase(XorStringDecoder.decodeString("\u007f;%<", 59 * 11))) {
                if (isPlanLoading || hasSubscriberChanged() || mustRead_f)
                    disableGroup(null, 1);
                else if (includeLocationInConnexion_f)
                    disableGroup(null, 0);
            } else
                setDescriptions(isPlanLoading, mustRead_f, includeLocationInConnexion_f);
        }
        // Prompts end after this first full pass, and the layout and pending-update flags are
        // cleared.
        canShowPrompt = false;
        isLayoutUpdating = false;
        OndotConstants.setPendingUpdate(false);
    }

    @Override
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished2(loader, cursor);
        if (cursor != null) {
            switch (loader.getId()) {
                case 0 -> {
                    if (regions == null) {
                        regions = new ArrayList<OndotSubscriberRegion>();
                    }

                    // Cleared before reading so a reload replaces the list rather than appending.
                    regions.clear();
                    while (cursor.moveToNext()) {
                        OndotSubscriberRegion region = new OndotSubscriberRegion();
                        region.setCardId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(405, ""))));
                        region.setRegionId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(45, ""))));
                        region.setRegionType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-63, ""))));
                        region.setRegionName(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(19, ""))));
                        region.setCountryId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(91, ""))));
                        region.setStateCode(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, ""))));
                        region.setLatitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-99, ""))));
                        region.setLongitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(60, ""))));
                        region.setRadiusOfCircle(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(53, ""))));
                        region.setPoligonData(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(168, ""))));
                        regions.add(region);
                    }

                    // Reload loader 2 now that the list is filled
                    try {
                        restartLoaders(new int[]{2}, new Bundle());
                    } catch (Exception e1) {
                        logger.logError(StringDecryptor.decrypt(83 - 77, ""), e1.getMessage());
                    }

                }
                case 1 -> {
                    while (cursor.moveToNext()) {
                        // Each row with the checked column set overwrites currentRegionKey, so the
                        // last such row wins.
                        if (cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-30, ""))) != null) {
                            currentRegionKey = CryptoHelper.resolveSecret(null, cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))), this);
                        }
                    }

                }
                case 3 -> {
                    if (travelPlans == null) {
                        travelPlans = new ArrayList<OndotSubscriberTravelPlan>();
                    }

                    travelPlans.clear();
                    while (cursor.moveToNext()) {
                        OndotSubscriberTravelPlan plan = new OndotSubscriberTravelPlan();
                        plan.setCardId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2067, ""))));
                        plan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, ""))));
                        plan.setStatus(getCachedValue(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(387, "")))));
                        plan.setStartDate(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(208, ""))));
                        plan.setEndDate(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(60, ""))));
                        plan.setContactPhonenumber(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-19, ""))));
                        plan.setMessageCode(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                        TravelPlanUtils.loadTravelPlanDestinations(this, plan, isSwitchChanged);

                        travelPlans.add(plan);
                    }

                    // Sorted by country name ignoring case unless the flag is on, in which case
                    // cursor order stays.
                    if (!FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(-42 - 21, ""))) {
                        Collections.sort(travelPlans, (plan1, plan2) -> {
                            try {
                                if (plan1.getCountryName() != null && plan2.getCountryName() != null) {
                                    return plan1.getCountryName().compareToIgnoreCase(plan2.getCountryName());
                                }
                                return 1;
                            } catch (LocationAlertActivity.IOException e3) {
                                return 0;
                            }
                        });
                    }

                    try {
                        restartLoaders(new int[]{2}, new Bundle());
                    } catch (Exception e1) {
                        logger.logError(StringDecryptor.decrypt(3 + 102, ""), e1.getMessage());
                    }

                }
                case 2 -> {
                    // Cleared so checked-changes during the rebuild below do not reach
                    // handleToggle.
                    regionsChanged = false;

                    while (cursor.moveToNext()) {
                        String type = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(78, "")));
                        String status_New = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(180, "")));
                        String status_Activate = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(199, "")));

                        // cardId and selectedIndex are overwritten per row, so with several rows
                        // the last one stays.
                        cardId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                        selectedIndex = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(5, "")));

                        int credentialFlags = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(105, "")));
                        int firstCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(129, "")));
                        int allowedCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(93, "")));
                        int newCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(68, "")));
                        int activationCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                        int finalCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(23, "")));

                        // Cache the supported features from the response
                        String responseJson = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(399, "")));
                        // Supported features from the row's JSON are saved to
                        // SupportedFeatureCache and a parse failure is only logged. The catch
                        // names java.io.IOException in full because the bare name here means the
                        // nested class.
                        if (responseJson != null) {
                            try {
                                Map dataHash = JsonUtils.parseJsonToMap(responseJson);
                                ArrayList supportedFeatureList = (ArrayList) dataHash.get(StringDecryptor.decrypt(144, ""));
                                SupportedFeatureCache.getInstance(this).saveFeatures(supportedFeatureList);
                            } catch (java.io.IOException e1) {
                                logger.logError(StringDecryptor.decrypt(38 - 11, ""), e1.getMessage());
                            }
                        }

                        String transferStatus = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-5, "")));
                        if (!TextUtils.isEmpty(transferStatus)) {
                            // Any row with a high-risk transfer status sets highRiskCountry;
                            // Integer.parseInt throws for non-numeric text.
                            if (OnDotAppUtils.isHighRisk(Integer.parseInt(transferStatus))) {
                                highRiskCountry = true;
                            }
                        }

                        // For alerts, write entries come from allowedCount and read entries from
                        // activationCount; for controls, from newCount and finalCount.
                        if (alertType == 5) {
                            int alertRead = getResources().getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
                            int alertWrite = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);

                            alertTypeShown = isInTravelEntries(allowedCount, alertWrite, StringDecryptor.decrypt(-89, ""));
                            alertWriteAllowed = isInTravelEntries(allowedCount, alertWrite, StringDecryptor.decrypt(245, ""));
                            authWriteEnabled = isInTravelEntries(allowedCount, alertWrite, StringDecryptor.decrypt(4, ""));

                            alertReadAllowed = hasMatchingPlan(activationCount, alertRead, StringDecryptor.decrypt(413, ""));
                            authReadAllowed = hasMatchingPlan(activationCount, alertRead, StringDecryptor.decrypt(6, ""));
                            authWriteAllowed = hasMatchingPlan(activationCount, alertRead, StringDecryptor.decrypt(63, ""));

                            // Set from credentialFlags bit 2 first, then replaced in both branches
                            // below.
                            isCredentialsChecked = OnDotApiUtils.isBitSet(credentialFlags, 2);

                            if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(203, ""))) {
                                isCredentialsChecked = OnDotApiUtils.isBitSet(firstCount, 2);
                            } else {
                                String credentialStatus = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(80, "")));
                                isCredentialsChecked = (credentialStatus != null && credentialStatus.equalsIgnoreCase(StringDecryptor.decrypt(945, "")));
                                hasPendingChange = OnDotApiUtils.isBitSet(firstCount, 2);
                            }
                        } else {
                            int authRead = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
                            int authWrite = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

                            alertTypeShown = isInTravelEntries(newCount, authWrite, StringDecryptor.decrypt(4, ""));
                            alertWriteAllowed = isInTravelEntries(newCount, authWrite, StringDecryptor.decrypt(1470 + 9, ""));
                            authWriteEnabled = isInTravelEntries(newCount, authWrite, StringDecryptor.decrypt(5, ""));

                            alertReadAllowed = hasMatchingPlan(finalCount, authRead, StringDecryptor.decrypt(65, ""));
                            authReadAllowed = hasMatchingPlan(finalCount, authRead, StringDecryptor.decrypt(1370 + 7, ""));
                            authWriteAllowed = hasMatchingPlan(finalCount, authRead, StringDecryptor.decrypt(2867, ""));

                            if (apiVersion.equalsIgnoreCase(StringDecryptor.decrypt(121 - 49, ""))) {
                                isCredentialsChecked = OnDotApiUtils.isBitSet(firstCount, 2);
                            } else {
                                String credentialStatus = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                                isCredentialsChecked = (credentialStatus != null && credentialStatus.equalsIgnoreCase(StringDecryptor.decrypt(-34, "")));
                                hasPendingChange = OnDotApiUtils.isBitSet(firstCount, 2);
                            }

                        }
                        // Each row rebuilds the option rows, starts the card selector and then
                        // runs updateAlertLayout.
                        refreshOtherUserOptions();
                        showSelectorDialog(type);
                        String destText = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(255, "")));

                        String allowedMethods = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(345, "")));

                        try {
                            final int[] allowedValues = new int[6];
                            allowedValues[0] = credentialFlags;
                            allowedValues[1] = firstCount;
                            allowedValues[2] = allowedCount;
                            allowedValues[3] = newCount;
                            allowedValues[4] = activationCount;
                            allowedValues[5] = finalCount;
                            // A NullPointerException from the layout update is logged and the next
                            // row is read.
                            updateAlertLayout(status_New, status_Activate, destText, allowedValues, isCredentialsChecked, allowedMethods);
                        } catch (NullPointerException npe) {
                            logger.logError(StringDecryptor.decrypt(62 - 36, ""), npe.getMessage());
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onToggleStateChanged(boolean checked) {
        try {
            updateToggleGroup(alertTypeLayout, 0, checked);
        } catch (LocationAlertActivity.IOException e) {
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Read from a string resource in onCreate; several methods switch behavior when it equals
     * particular values.
     */
    private String apiVersion;
    private boolean userInteracted;
    private ActivityCallback2 toggleCallback;

    /**
     * onCreate passes this.
     */
    void setCallback(ActivityCallback2 callback) {
        toggleCallback = callback;
    }

    /**
     * restartLoader drops earlier data for each id and loads again with this as callback, so each
     * call delivers fresh rows to onLoadFinished.
     */
    private void restartLoaders(int[] loaderIds, Bundle args) {
        for (int loaderId : loaderIds) {
            LoaderManager.getInstance(this).restartLoader(loaderId, args, this);
        }
    }

    /**
     * fromServer sends a subscriber request; reloadLoaders restarts loaders 0, 3 and 1, which in
     * turn restart loader 2.
     */
    private void loadSettings(boolean fromServer, boolean reloadLoaders) {
        if (fromServer) {
            sendSubscriberRequest();
        }
        if (reloadLoaders) {
            restartLoaders(new int[]{0, 3, 1}, null);
        }
    }

    private boolean hasBackgroundLocationPermission() {
        // From Android 10 (API 29, Q) background access is its own permission; before it, fine
        // location is checked.
        return hasPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Without background location the stored tracking flag that LocationTracker.setTrackingEnabled keeps is dropped. */
    private void clearStoredToken() {
        getSharedPreferences(StringDecoder.decode("", 32), MODE_PRIVATE).edit().remove(StringDecoder.decode("", 41)).apply();
    }

    private void closeScreen() {
        // Navigates back with the busy state stored by setLoading.
        navigateBack(isBusy);
    }

    private void showPlayServicesError(int errorCode, boolean finishOnClose, boolean retry) {
        // Shows the same Play services message for any error code.
        showConfirmDialog(null, getString(R.string.app_appName_value), getString(R.string.msg_google_play_service_required),
                getString(R.string.app_global_ok_text), null, null);
    }

    private void requestLocationSettings(Activity activity) {
        // Opens the system location settings screen from the given activity.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** The "transaction in vicinity" confirmation: OK sends the toggle's change, cancel puts the toggle back. */
    static class ConfirmDialogListener extends NoOpListener {
        private final LocationAlertActivity activity;
        private final int clickCase;
        /**
         * previousState is the state restored on cancel; confirming sends its negation.
         */
        private final boolean previousState;

        ConfirmDialogListener(LocationAlertActivity activity, int clickCase, boolean previousState) {
            this.activity = activity;
            this.clickCase = clickCase;
            this.previousState = previousState;
        }

        @Override
        public void onStart() {
            // isConfirmStampNeeded false skips checks and dialogs and GPSEnableDialogEnabled true
            // skips the GPS prompt, so this reaches submitPlanRequest unless a request is pending.
            activity.handleToggle(null, clickCase, !previousState, false, true);
        }

        @Override
        public void onRetry() {
            // Puts the toggle back to previousState in its group.
            activity.updateToggleGroup(activity.toggleGroup(clickCase), clickCase, previousState);
        }
    }

    /** The shared-card impact question: yes (or OK) sends the toggle's new state, no (or cancel) puts the toggle back. */
    static class PromptDialogListener extends NoOpListener {
        private final LocationAlertActivity activity;
        private final int clickCase;

        /**
         * Only activity and clickCase are kept; the other constructor arguments do not change its
         * behavior.
         */
        PromptDialogListener(LocationAlertActivity activity, boolean isInternationalEnabled, String unSetWhat, boolean optedIn,
                             int clickCase, boolean noUnSetAction) {
            this.activity = activity;
            this.clickCase = clickCase;
        }

        @Override
        public void onStart() {
            // The value sent is the toggle's current checked state, read back from its group.
            activity.handleToggle(null, clickCase, activity.isToggleChecked(activity.toggleGroup(clickCase), clickCase), false, true);
        }

        @Override
        public void onStop() {
            // Sends the same value as onStart.
            onStart();
        }

        @Override
        public void onRetry() {
            // Flips the toggle to the opposite of its current state.
            ViewGroup group = activity.toggleGroup(clickCase);
            activity.updateToggleGroup(group, clickCase, !activity.isToggleChecked(group, clickCase));
        }
    }

    ViewGroup toggleGroup(int clickCase) {
        // Tag 1 lives in internationalAlertLayout; tags 0, 2 and 3 live in alertTypeLayout.
        return clickCase == ALERT_TYPE_INTERNATIONAL ? internationalAlertLayout : alertTypeLayout;
    }

    /**
     * Unchecked exception class. Every bare IOException in this file means this type, since
     * java.io.IOException is not imported, so those catch blocks let any other exception through.
     */
    static class IOException extends RuntimeException {}
}
