package com.beltera.mcs.views;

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
import com.beltera.mcs.CountryInfoLauncher;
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

public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {

	String currentRegionKey = "";
	private String appGroupId;

	private ArrayList<OndotSubscriberRegion> regions;

	private LinearLayout regionsContainer;
	private LinearLayout footerLayout;

	private ImageView helpImage;

	private ViewFlipper contentFlipper;

	private boolean regionsChanged;

	private boolean alertPending = false;

	private int editingRegionIndex = -1;
	private int editingPlanIndex = -1;

	LinearLayout internationalAlertLayout;
	private LinearLayout buttonLayout;
	private LinearLayout alertsContainer;
	LinearLayout alertTypeLayout;
	private LinearLayout detailsLayout;
	List<Object> loadedItems;
	ArrayList<CardEntry> pendingItems = new ArrayList<CardEntry>();

	private boolean hasPendingChange = false;

	boolean highRiskCountry = false;

	private boolean isCredentialsChecked = false;

	private boolean authReadAllowed = false;
	private boolean alertReadAllowed = false;
	private boolean authWriteAllowed = false;
	private boolean alertWriteAllowed = false;

	private boolean alertTypeShown = false;

	private boolean authWriteEnabled = false;
	private String subscriberId = XorStringDecoder.decodeString("", -60);
	private int alertType = -1;
	private boolean isPlanEnabled = false;
	private boolean programmaticChange = false;
	private boolean settingsLoaded = false;
	private boolean canShowPrompt = false;
	private boolean requestInProgress = false;

	final boolean isSubscriberMatch(String storedKey) {
		final String currentDeviceId = OnDotApiUtils.getDeviceId(this);
		return storedKey != null && storedKey.equals(currentDeviceId);
	}

	private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<OndotSubscriberTravelPlan>();

	private boolean isPlanLoading = false;

	private int selectedIndex = -1;

	private String countryCode = null;

	private String selectedCountryName;

	private BroadcastReceiver locationReceiver;

	private ArrayList<String> countryNames;

	private boolean isRegionChecked;

	static String[] countryProjection;
	static String[] cardsProjection;
	static String[] mapKeys;
	static String[] regionDialogKeys;
	static String[] countryKeys;

	protected ImageView iconView;

	protected TextView countryNameLabel;

	boolean isSwitchChanged = false;

	View.OnClickListener countryClickListener = view -> {
		try {
			CountryInfoLauncher.launch(LocationAlertActivity.this, subscriberId, highRiskCountry);
		} catch (LocationAlertActivity.IOException ignored) {

		}
	};

	private void ensurePresenter() {
		if (activityLock == null) {
			activityLock = new ActionHandler(this, this);
		}
	}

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


	private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
		if (regionsChanged) {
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

			if (googlePlayAvailable == ConnectionResult.SUCCESS) {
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
				countryNames = (ArrayList<String>) removeDuplicates(countryNames);
				intent.putStringArrayListExtra(StringDecryptor.decrypt(15, ""),
						countryNames);
			}

			getMenuHelper().launchForResult(intent, 101, LocationAlertActivity.this);
		}

	};

	View.OnClickListener onOptionClick = (this::showTipsMenu);

	ActivityResultLauncher<Intent> resultLauncher2 = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			(ActivityResult result) -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					sendSubscriberRequest();
				}
			});

	private View.OnClickListener onPlanClick = v -> {
		if (v.getTag() instanceof OndotSubscriberTravelPlan) {
			openTravelPlanDetail((OndotSubscriberTravelPlan) v.getTag());
		}
	};

	View.OnClickListener onDeletePlanClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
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

			OndotSubscriberRegion region = regions.get(Integer.parseInt((view
					.getTag().toString())));
			String listName = "";
			if (region != null) {
				listName = region.getName();
			}

			NoOpListener positiveCallback = new NoOpListener() {
				@Override
				public void onStart() {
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
		try {
			regionDialogKeys = new String[]{ StringDecryptor.decrypt(19, ""), StringDecryptor.decrypt(513, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(32, "") };

			cardsProjection = new String[]{ StringDecryptor.decrypt(57, ""), StringDecryptor.decrypt(513, ""), StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(-55, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(1175, ""), StringDecryptor.decrypt(459, ""), StringDecryptor.decrypt(-113, ""), StringDecryptor.decrypt(126, ""), StringDecryptor.decrypt(1443, ""), StringDecryptor.decrypt(37, ""), StringDecryptor.decrypt(133, ""), StringDecryptor.decrypt(329, ""), StringDecryptor.decrypt(182, ""), StringDecryptor.decrypt(43, ""), StringDecryptor.decrypt(-34, "") };
			mapKeys = new String[]{ StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(31, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(57, ""), StringDecryptor.decrypt(45, ""), StringDecryptor.decrypt(239, ""), StringDecryptor.decrypt(178, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(8, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(31, ""), StringDecryptor.decrypt(-63, "") };
			countryProjection = new String[]{ StringDecryptor.decrypt(-29, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(1403, ""), StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(72, ""), StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(-52, "") };
			countryKeys = new String[]{ StringDecryptor.decrypt(100, ""), StringDecryptor.decrypt(90, ""), StringDecryptor.decrypt(59, "") };
		} catch (LocationAlertActivity.IOException ignored) {

		}
	}


	final boolean isRemoteFeatureEnabled() {
		Context applicationContext = getApplicationContext();
		FeatureFlagStore flagStore = null;
		if (Integer.parseInt("") == 0) {
			flagStore = FeatureFlagStore.getInstance(applicationContext);
		}
		return flagStore.isFeatureEnabled(XorStringDecoder.decodeString("", 105 - 3));
	}

}
