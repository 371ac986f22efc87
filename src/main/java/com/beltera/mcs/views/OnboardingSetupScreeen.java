/*
 * Runs a post-login onboarding screen that walks through the user's cards one at a time and shows
 * setup pages for each in a ViewPager. The first card can get a device-location page, and a
 * my-location and a transaction-control page can be added to or removed from the same list. Cards
 * arrive from a CursorLoader into the cards list, and the Next button drives moveNext. moveNext
 * either scrolls the pager, asks for location permission or location settings, or sends one of the
 * workflow requests. Responses come back through onData, which moves on to the next card or ends
 * in finishOnboarding, which hands over to the home screen. The shared lists setupItems and cards,
 * with currentPage and currentCardIndex, tie these steps together, and the pager adapter reads
 * setupItems directly.
 */
package com.beltera.mcs.views;

import android.util.TypedValue;
import android.provider.Settings;
import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.ConfirmListener;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.LoadingDialog;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.OnDotPrefsUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkflowActionHandler;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OnboardingCards;
import com.beltera.mcs.model.OnboardingControl;
import com.beltera.mcs.model.OnboardingSettingItem;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OnboardingSetupScreeen extends BaseActivity2 implements View.OnClickListener {
	/**
	 * Column projection handed to the CursorLoader built in onCreateLoader; onLoadFinished2 then
	 * looks columns up by name, not by their position in this array.
	 */
	static final String[] cardsProjection = new String[] {
			XorStringDecoder.decode("", -61),
			XorStringDecoder.decode("", 6),
			XorStringDecoder.decode("", 106),
			XorStringDecoder.decode("", 2257),
			XorStringDecoder.decode("", -15),
			XorStringDecoder.decode("", 139),
			XorStringDecoder.decode("", 5),
			XorStringDecoder.decode("", 205),
			XorStringDecoder.decode("", 175),
			XorStringDecoder.decode("", 45),
			XorStringDecoder.decode("", -38),
			XorStringDecoder.decode("", 14),
			XorStringDecoder.decode("", 5),
			XorStringDecoder.decode("", 5),
			XorStringDecoder.decode("", 187),
			XorStringDecoder.decode("", 40),
			XorStringDecoder.decode("", 3)
	};

	/**
	 * Filled by bindCard from the card being shown; cardRefId goes into the settings request, and
	 * the other two are formatted into the my-location and transaction page texts.
	 */
	private String cardRefId;
	private String maskedCardNumber;
	private String cardGroupId;

	/**
	 * Copied from the current card by bindCard; the read and write bitmaps feed
	 * loadAuthCapabilities, while the enabled and transaction-type bitmaps seed submitSettings.
	 */
	private int authReadBitmap;
	private int authWriteBitmap;
	private int authEnabledBitmap;
	private int authTransactionTypeBitmap;

	/**
	 * Both lists come from MessageCatalog in loadConfigLists; transactionConfigs is searched by
	 * findTransactionConfig and atmConfigs by both capability checks, and each is null until
	 * refreshData has run.
	 */
	private List<Object> transactionConfigs;
	private List<Object> atmConfigs;

	/**
	 * When true, an activity result with request code 1 resumes the flow instead of only redrawing
	 * the pages; the result handler and the link span both clear it.
	 */
	private boolean awaitingSettingsReturn;

	private ImageView imageIcon;
	private ViewPager pager;
	private OnboardingPagerAdapter pagerAdapter;
	private LinearLayout buttonBar;
	private Button nextButton;
	/**
	 * Private preferences file opened in refreshData; markSetupSeen and markOnboardingShown write
	 * per-subscriber flags into it.
	 */
	SharedPreferences prefs;
	LoadingDialog progressDialog;

	/**
	 * Only ever set to true by loadAuthCapabilities, so once one card turns a page on it stays on
	 * for later cards; the adapter reads both flags when adding optional pages.
	 */
	private boolean showMyLocation = false;
	private boolean showTransactions = false;
	/**
	 * Mirrors the pager's selected position through pageListener and is reset to 0 by showCard;
	 * moveNext uses it as an index into setupItems.
	 */
	private int currentPage = 0;
	/**
	 * Index into cards; only goToNextCard raises it, and while it is 0 (or below) the
	 * device-location page may be offered.
	 */
	int currentCardIndex = 0;

	/**
	 * Passed to ActivityCompat.requestPermissions; onRequestPermissionsResult handles the answer
	 * without checking this code.
	 */
	private int permissionRequestCode = 1021;
	/**
	 * Raised each time showProgressDialog runs; from 1 on, advanceStep stops asking and switches
	 * the step's control off instead.
	 */
	private int retryCount = 0;

	/**
	 * Cards list
	 */
	protected ArrayList<OnboardingCards> cards = new ArrayList<OnboardingCards>();

	/**
	 * Set up items
	 */
	protected ArrayList<OnboardingSettingItem> setupItems = new ArrayList<OnboardingSettingItem>();
	/**
	 * Set when the card token matches the device or a save succeeds with my-location on; for later
	 * cards it lets moveNext and the settings return path call submitSettings without another auth
	 * request.
	 */
	boolean authenticated = false;
	/**
	 * Read from the server response in onData; when true, no device-location page is added and the
	 * flow finishes instead of moving to the next card.
	 */
	private boolean cardsDisabled = false;

	private ArrayList<Object> pendingItems = new ArrayList<Object>();

	/**
	 * Set only when finishOnboarding takes the finishOnly path, so a cursor delivered while the
	 * activity is closing is ignored by onLoadFinished2.
	 */
	private boolean finishing3 = false;
	/**
	 * Set from an intent extra in onCreate; makes finishOnboarding close this screen without
	 * asking LandingPageDecider for a landing page.
	 */
	boolean finishOnly = false;
	boolean loadFailed = false;
	/**
	 * Set by disableStep when any page has step 2, meaning the user turned a location control off
	 * after being asked; sendAuthRequest then still sends bit 11 with its flag.
	 */
	boolean hasStepTwoItem = false;

	/**
	 * 0 means not asked yet, 1 means denied but a rationale may be shown, 2 means the request is
	 * no longer worth repeating, so advanceStep shows the progress dialog instead.
	 */
	private Integer permissionState = 0;
	/**
	 * Counts trips to location settings for the current page: 0 opens settings, 1 shows a prompt,
	 * and any higher value resets it and disables the step.
	 */
	private int retryStep = 0;

	/**
	 * Confirm handler of progressDialog; moveNext(true) skips the permission checks, so confirming
	 * cannot reopen the same request.
	 */
	private ConfirmListener onConfirm = yes -> {
		if (yes) {
			moveNext(true);
		}
	};

	/**
	 * Cancel handler of progressDialog; it advances only when the callback reports false.
	 */
	private ActivityCallback2 onCancel = yes -> {
		if (!yes) {
			moveNext(true);
		}
	};

	/**
	 * Each page starts its own permission and settings attempts, so selecting a page clears both
	 * counters before recording the position.
	 */
	ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			retryStep = 0;
			permissionState = 0;
			currentPage = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
	};

	NoOpListener dialogListener = new NoOpListener() {
		@Override
		public void onStart() {
		}
	};

	/**
	 * Marks the screen as authenticated only on a match; a failed match leaves an earlier true
	 * value in place.
	 */
	private boolean authenticateCard(String cardNumber) {
		boolean valid = OnDotPrefsUtils.matchesDeviceId(this, cardNumber);
		if (valid) {
			authenticated = true;
		}

		return valid;
	}

	/**
	 * Adds the device-location page only for the first card (index 0, or -1 from advanceFlow),
	 * when cards aren't disabled and the stored flag is clear. Its single control starts on, so
	 * markOnboardingShown, called last, always finds an enabled location control and can write its
	 * flag.
	 */
	private void addDeviceLocationItem() {
		if (currentCardIndex <= 0 && !cardsDisabled && !isGpsEnabled()) {
			OnboardingSettingItem item = new OnboardingSettingItem(
					2,
					R.drawable.aow_device_location_icon,
					getResources().getString(R.string.onbaording_devicelocation_pagedescription_text),
					getResources().getString(R.string.onbaording_devicelocation_bodydescription1_text),
					getResources().getString(R.string.onbaording_devicelocation_bodydescription2_text));
			// Bit position -1 marks this control as a local switch; submitSettings never reads
			// step-2 controls.
			OnboardingControl control = new OnboardingControl(
					-1,
					getResources().getString(R.string.onbaording_devicelocation_control_swtich_title_text),
					null,
					true);
			item.addControls(control);
			setupItems.add(item);
			// The Next button is enabled here, once the first page exists.
			nextButton.setEnabled(true);
			nextButton.setClickable(true);
			markOnboardingShown();
		}
	}

	/**
	 * Example with three cards: at index 2 the flow finishes; at index 0 the index becomes 1 and
	 * card 1 is shown. An empty list finishes at once.
	 */
	private void goToNextCard() {
		if (cards.isEmpty() || cards.size() - 1 == currentCardIndex) {
			finishOnboarding();
		} else {
			if (cards.size() - 1 > currentCardIndex) {
				currentCardIndex++;
			}

			showCard(currentCardIndex);
		}
	}

	/**
	 * Called after the token check: when the stored flag is clear and cards aren't disabled, the
	 * feature flag decides between rebuilding the pages without binding a card (showCard(-1)) and
	 * finishing.
	 */
	private void advanceFlow() {
		if (!isGpsEnabled() && !cardsDisabled) {
			if (isLocationAllowed()) {
				showCard(-1);
			} else {
				finishOnboarding();
			}
		} else {
			finishOnboarding();
		}
	}

	/**
	 * Starts the card walk from currentCardIndex, or leaves when the stored flag is already set.
	 * Runs from onCreate and again each time the loader delivers cards.
	 */
	private void initCards() {
		dismissDcsDialog();
		if (!isGpsEnabled()) {
			markSetupSeen();
			showCard(currentCardIndex);
		} else {
			finishOnboarding();
		}
	}

	/**
	 * True if any step-2 page has its first control switched on; each such page gets exactly one
	 * control in addDeviceLocationItem, so get(0) has something to read.
	 */
	final boolean hasEnabledLocationControl() {
		boolean isSet = false;
		for (OnboardingSettingItem item : setupItems) {
			if (item.getCurrentStep() == 2) {
				OnboardingControl control = item.getControls().get(0);
				if (control.isEnabled()) {
					isSet = true;
				}
			}
		}
		return isSet;
	}

	/**
	 * Reads a flag kept by OnDotPrefsUtils, not the device's live location setting; that is
	 * checked through AppStateHelper in isPermissionMissing.
	 */
	private boolean isGpsEnabled() {
		return OnDotPrefsUtils.isStoredFlagSet(this);
	}

	/**
	 * Same test as hasEnabledLocationControl for step-3 pages: true if any has its first control
	 * on.
	 */
	final boolean hasEnabledAtmControl() {
		boolean isEnabled = false;
		for (OnboardingSettingItem onboardingSettingItem : setupItems) {
			if (onboardingSettingItem.getCurrentStep() == 3) {
				OnboardingControl control = onboardingSettingItem.getControls().get(0);
				if (control.isEnabled()) {
					isEnabled = true;
				}
			}
		}
		return isEnabled;
	}

	/**
	 * Same test for the my-location page (step 0) that addMyLocationItem creates with one control.
	 */
	final boolean hasEnabledMyLocation() {
		boolean isEnabled = false;
		for (OnboardingSettingItem onboardingSettingItem : setupItems) {
			if (onboardingSettingItem.getCurrentStep() == 0) {
				OnboardingControl control = onboardingSettingItem.getControls().get(0);
				if (control.isEnabled()) {
					isEnabled = true;
				}
			}
		}
		return isEnabled;
	}

	/**
	 * Each page is shown when the card's write bitmap, or its read bitmap, has the bit named by a
	 * catalog entry set, and the app's own supported bitmap from resources has the same bit. Both
	 * checks search atmConfigs, so nothing is shown before loadConfigLists has filled it.
	 */
	private void loadAuthCapabilities() {
		Resources resources = getResources();
		int readCapability = resources.getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
		int writeCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

		if (checkOnboardingCapability(authWriteBitmap, writeCapability, StringDecryptor.decrypt(-94, ""))
				|| checkAuthCapability(authReadBitmap, readCapability, StringDecryptor.decrypt(91, ""))) {
			showMyLocation = true;
		}

		if (checkOnboardingCapability(authWriteBitmap, writeCapability, StringDecryptor.decrypt(3339, ""))
				|| checkAuthCapability(authReadBitmap, readCapability, StringDecryptor.decrypt(28, ""))) {
			showTransactions = true;
		}
	}

	/**
	 * Rebuilds the page list with at most the device-location page; the my-location and
	 * transaction pages come back only through addOptionalItems.
	 */
	private void refreshSetupItems() {
		setupItems.clear();
		addDeviceLocationItem();
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * On API 29 two permissions are requested in one dialog, on other levels one; the answer
	 * arrives in onRequestPermissionsResult under permissionRequestCode.
	 */
	private void requestPermissions() {
		if (Build.VERSION.SDK_INT == 29) {
			String[] permission = new String[2];
			permission[0] = StringDecryptor.decrypt(6, "");
			permission[1] = StringDecryptor.decrypt(60, "");
			ActivityCompat.requestPermissions(this, permission, permissionRequestCode);
		} else {
			String[] permission = new String[1];
			permission[0] = StringDecryptor.decrypt(1539, "");
			ActivityCompat.requestPermissions(this, permission, permissionRequestCode);
		}
	}

	/**
	 * Turns off the first control of every page with the given step and records whether a step-2
	 * page exists at all, which later changes what sendAuthRequest sends.
	 */
	private void disableStep(int step) {
		for (OnboardingSettingItem onboardingSettingItem : setupItems) {
			if (onboardingSettingItem.getCurrentStep() == step) {
				OnboardingControl control = onboardingSettingItem.getControls().get(0);
				control.setEnabled(false);
			}
			if (onboardingSettingItem.getCurrentStep() == 2) {
				hasStepTwoItem = true;
			}
		}

		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Stores a per-subscriber flag (key prefix plus subscriber credentials) once a location
	 * control is on; a flag that is already set is not rewritten.
	 */
	private void markOnboardingShown() {
		if (hasEnabledLocationControl()) {
			if (!prefs.getBoolean(StringDecryptor.decrypt(4, "")
					+ MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(StringDecryptor.decrypt(75, "")
						+ MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), true).apply();
			}
		}
	}

	/**
	 * Step 0 shows the GPS-disabled text and any other step shows the final confirmation text.
	 * Accepting opens location settings, and onStop raises retryStep so the next advanceStep call
	 * for this page disables the step.
	 */
	private void showSettingsPrompt(final int step) {
		String sett = getResources().getString(R.string.app_global_gpsDisabledDesc_text);
		if (0 != step) {
			sett = getResources().getString(R.string.app_text_final_confirmation_to_move_next_device_setting);
		}
		showConfirmDialog(new NoOpListener() {

			@Override
			public void onStart() {
				openLocationSettings(OnboardingSetupScreeen.this);
			}

			@Override
			public void onStop() {
				retryStep = retryStep + 1;
			}

		}, getString(R.string.app_appName_value),
				sett,
				getString(R.string.app_global_gotoSettingButton_text),
				getString(R.string.app_global_later_text),
				null);
	}

	/**
	 * Any index other than 0 sends the pager back to page 0. A negative index, as from
	 * advanceFlow, skips binding, so the previous card's fields and flags stay in use.
	 */
	private void showCard(int index) {
		dismissDcsDialog();
		buttonBar.setVisibility(View.VISIBLE);
		if (0 != index) {
			currentPage = 0;
			pager.setCurrentItem(currentPage, true);
		}

		if (index >= 0) {
			bindCard(index);
			loadAuthCapabilities();
		}
		refreshSetupItems();
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * The only button finishes onboarding, so a failed save ends the flow instead of retrying.
	 */
	private void showSaveFailure() {
		NoOpListener listener = new NoOpListener() {
			@Override
			public void onStart() {
				finishOnboarding();
			}
		};
		String tit = getString(R.string.app_appName_value);
		String body = getString(R.string.onbaording_settings_save_failure_bodydescription1_text);
		String yes = getString(R.string.app_global_ok_text);
		showConfirmDialog(listener, tit, body, yes, null, null);
	}

	/**
	 * Runs after a successful save response: the notification check only runs when my-location is
	 * on, then the flow ends on load failure or disabled cards and otherwise moves to the next
	 * card.
	 */
	private void advanceAfterData() {
		if (hasEnabledMyLocation()) {
			checkNotificationPermission(false, true);
		}
		markOnboardingShown();
		if (loadFailed) {
			finishOnboarding();
		} else if (cardsDisabled) {
			finishOnboarding();
		} else {
			goToNextCard();
		}
	}

	/**
	 * isDialog is true when called from a dialog or after a step was disabled; it skips the
	 * permission checks so the same prompt cannot come back in a loop. Only Next clicks pass
	 * false.
	 */
	private void moveNext(boolean isDialog) {

		// A later card may have no setup page at all (refreshSetupItems adds the device location page to the first
		// card only): next then goes on as from a last page
		if (setupItems.isEmpty() || currentPage == setupItems.size() - 1) {
			// On the first card the step of the last page decides the request: a location page
			// whose control is on but whose permission or location service is missing goes through
			// advanceStep first.
			if (currentCardIndex == 0) {
				if (setupItems.get(currentPage).getCurrentStep() == 2) {
					if (!isDialog && hasEnabledLocationControl() && isPermissionMissing()) {
						advanceStep(2);
					} else {
						sendAuthRequest();
					}

				} else if (setupItems.get(currentPage).getCurrentStep() == 0) {
					if (!isDialog && hasEnabledMyLocation() && isPermissionMissing()) {
						advanceStep(0);
					} else {
						sendAuthRequest();
					}

				} else {
					// A last page of another step sends the auth request only when a step-3
					// control is on. Otherwise it sends it only when a location page was switched
					// off earlier, and else it moves to the next card.
					if (hasEnabledLocationControl() || hasEnabledAtmControl()) {

						if (hasEnabledAtmControl()) {
							sendAuthRequest();
						} else {
							goToNextCard();
						}

					} else {
						if (hasStepTwoItem) {
							sendAuthRequest();
						} else {
							goToNextCard();
						}
					}
				}
			} else {
				// Later cards save directly once authenticated and otherwise authenticate first;
				// onData then calls submitSettings after a successful status.
				if (authenticated) {
					submitSettings();
				} else {
					sendAuthRequest();
				}
			}
		} else {
			// Before the last page, a location or my-location page whose control is on but which
			// lacks permission or location service stops for advanceStep; any other page scrolls
			// right.
			if (setupItems.get(currentPage).getCurrentStep() == 2) {
				if (!isDialog && isPermissionMissing() && hasEnabledLocationControl()) {
					advanceStep(setupItems.get(currentPage).getCurrentStep());
				} else {
					pager.arrowScroll(View.FOCUS_RIGHT);
				}
			} else if (setupItems.get(currentPage).getCurrentStep() == 0) {
				if (!isDialog && isPermissionMissing() && hasEnabledMyLocation()) {
					advanceStep(setupItems.get(currentPage).getCurrentStep());
				} else {
					pager.arrowScroll(View.FOCUS_RIGHT);
				}
			} else {
				pager.arrowScroll(View.FOCUS_RIGHT);
			}
		}
	}

	/**
	 * True when the device location service is off or fine location permission is missing; either
	 * one sends a page through advanceStep.
	 */
	final boolean isPermissionMissing() {
		return !AppStateHelper.isLocationEnabled(this) || !hasLocationPermission();
	}

	/**
	 * LandingPageDecider picks the next page asynchronously. The callback opens the home intent
	 * with three boolean extras, the last true only when the decided page is HOME, clears the
	 * stack above it and closes this screen.
	 */
	final void finishOnboarding() {
		if (!finishOnly) {
			showLoadingDialog(this);
			LandingPageDecider decider = LandingPageDecider.getInstance(ApiRequestSender.getInstance());
			decider.decide(this, true, (page, isNativeForcedUpdate) -> {
				dismissDcsDialog();
				Intent intent = OnDotAppUtils.getHomeIntent(this);
				intent.putExtra(XorStringDecoder.decode("", 42), true);
				intent.putExtra(XorStringDecoder.decode("", -42), true);
				intent.putExtra(XorStringDecoder.decode("", 855), page == LandingPageDecider.NextPage.HOME);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			});
		} else {
			finishing3 = true;
			finish();
		}
	}

	/**
	 * Saves only when pages exist and a step-3 control is on; otherwise moves to the next card.
	 * The request holds the card reference, a bitmask of position 6 and a settings map, and onData
	 * handles the reply.
	 */
	final void submitSettings() {
		if (!setupItems.isEmpty() && hasEnabledAtmControl()) {
			showLoadingDialog(this);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(XorStringDecoder.decode("", 198), cardRefId);

			int version = OnDotApiUtils.bitmaskOf(new int[] { 6 });
			map.put(XorStringDecoder.decode("", 7), version);

			int controlBitmap = 0;
			Map<String, Object> settings = new HashMap<String, Object>();
			int enabledBitmap = 0;
			// Step-0 controls add their bit to controlBitmap and store their on/off state; the
			// step-1 page adds bit 3 and rewrites the card's transaction-type bitmap control by
			// control.
			for (OnboardingSettingItem item : setupItems) {
				if (item.getCurrentStep() == 0) {
					for (OnboardingControl control : item.getControls()) {
						controlBitmap += OnDotApiUtils.bitmaskOf(new int[] { control.getBitPos() });
						settings.put(XorStringDecoder.decode("", 3), control.isEnabled());
					}
				}
				if (item.getCurrentStep() == 1) {
					controlBitmap += OnDotApiUtils.bitmaskOf(new int[] { 3 });
					int transactionBitmap = authTransactionTypeBitmap;
					boolean anyEnabled = false;
					for (OnboardingControl control : item.getControls()) {
						if (control.isEnabled()) {
							// Example: an ATM control at position 5 that is on sets bit 5, and one
							// that is off clears it, so positions without a control keep the
							// card's stored value.
							transactionBitmap = OnDotApiUtils.setBits(transactionBitmap, new int[] { control.getBitPos() });
							anyEnabled = true;
						} else {
							transactionBitmap = OnDotApiUtils.clearBits(transactionBitmap, new int[] { control.getBitPos() });
						}
					}
					settings.put(XorStringDecoder.decode("", 165), transactionBitmap);
					// Bit 3 counts as enabled if any control is on, or if some transaction type is
					// still set and the card already had bit 3 enabled.
					if (anyEnabled || (transactionBitmap > 0 && OnDotApiUtils.isBitSet(authEnabledBitmap, 3))) {
						enabledBitmap += OnDotApiUtils.bitmaskOf(new int[] { 3 });
					}
				}
			}
			settings.put(XorStringDecoder.decode("", 225), controlBitmap);
			settings.put(XorStringDecoder.decode("", 4), enabledBitmap);
			map.put(XorStringDecoder.decode("", 77), settings);

			// activityLock is created lazily wherever a request is sent, so a request can be sent
			// before setupLayout has run.
			if (activityLock == null) {
				activityLock = new WorkflowActionHandler(this, this);
			}
			activityLock.handleRequest(XorStringDecoder.decode("", 5), map);
		} else {
			goToNextCard();
		}
	}

	/**
	 * Written unconditionally by initCards before the first card is shown, keyed per subscriber
	 * like markOnboardingShown's flag.
	 */
	private void markSetupSeen() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(StringDecryptor.decrypt(3717, "")
				+ MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), true).apply();
	}

	/**
	 * The intent extra defaults to true, so the bitmap request is sent unless the caller
	 * explicitly turns it off.
	 */
	@Override
	public void setupLayout() {
		if (activityLock == null) {
			activityLock = new WorkflowActionHandler(this, this);
		}

		Intent intent = getIntent();
		if (intent.getBooleanExtra(StringDecryptor.decrypt(57, ""), true)) {
			sendAuthBitmaps();
		}
	}

	/**
	 * Requests data for bit positions 0, 1 and 11 under a loading dialog; onData dismisses the
	 * dialog when the reply arrives.
	 */
	public void sendAuthBitmaps() {
		showLoadingDialog(this);
		if (activityLock == null) {
			activityLock = new WorkflowActionHandler(this, this);
		}
		Map<String, Object> input = new HashMap<String, Object>();
		int[] ints = new int[3];
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 11;
		int bitmap = OnDotApiUtils.bitmaskOf(ints);
		input.put(StringDecryptor.decrypt(289, ""), bitmap);

		activityLock.handleRequest(StringDecryptor.decrypt(3, ""), input);
	}

	/**
	 * Fills both lists that the capability checks and the transaction page depend on; refreshData
	 * calls it after building the view.
	 */
	void loadConfigLists() {
		MessageCatalog catalog = MessageCatalog.getInstance();
		transactionConfigs = catalog.getEntryList(getApplicationContext(), StringDecryptor.decrypt(-27, ""),
				StringDecryptor.decrypt(39, ""), null);
		atmConfigs = MessageCatalog.getInstance().getEntryList(getApplicationContext(), StringDecryptor.decrypt(3, ""),
				StringDecryptor.decrypt(3, ""), null);
	}

	/**
	 * Read only by advanceFlow, where a disabled feature ends onboarding instead of rebuilding the
	 * pages.
	 */
	protected boolean isLocationAllowed() {
		return FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decode("", 76));
	}

	/**
	 * Next never passes isDialog, so its clicks always go through the permission checks in
	 * moveNext.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_next) {
			moveNext(false);
		} else if (v.getId() == R.id.button_cancel) {
			finishOnboarding();
		}
	}

	/**
	 * finishing3 is cleared first so the loader callback is accepted. initCards may finish at once
	 * when the stored flag is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishing3 = false;
		Intent intent = getIntent();
		if (intent.getBooleanExtra(StringDecryptor.decrypt(6, ""), false)) {
			finishOnly = true;
		}
		initCards();
	}

	/**
	 * Replies are told apart by a completion value read from the output, which is empty when
	 * absent. One value triggers requestStartupCheck, two are ignored, and the rest need a map
	 * result before they are handled.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onData(Map<String, Object> output) {
		dismissDcsDialog();
		if (null == output) {
			return;
		}
		Object result = output.get(StringDecryptor.decrypt(475, ""));
		Map<String, Object> stepResult = null;
		if (result instanceof Map) {
			stepResult = (Map<String, Object>) result;
		}
		String complete;
		if (output.containsKey(StringDecryptor.decrypt(179, "")) && output.get(StringDecryptor.decrypt(41, "")) != null) {
			complete = output.get(StringDecryptor.decrypt(-25, "")).toString();
		} else {
			complete = "";
		}

		if (complete.equalsIgnoreCase(StringDecryptor.decrypt(245, ""))) {
			requestStartupCheck(false);
			return;
		}
		if (complete.equalsIgnoreCase(StringDecryptor.decrypt(2009, ""))
				|| complete.equalsIgnoreCase(StringDecryptor.decrypt(19, ""))) {
			return;
		}
		if (null == stepResult) {
			return;
		}

		// A token-check reply: a non-zero status shows the failure dialog. Each entry may set
		// cardsDisabled, and an entry carrying a token map either continues through advanceFlow or
		// finishes when cards are disabled or no token is present.
		if (complete.equalsIgnoreCase(StringDecryptor.decrypt(158, ""))) {
			Map<String, Object> status = (Map<String, Object>) output.get(StringDecryptor.decrypt(21, ""));
			if (Integer.parseInt(status.get(StringDecryptor.decrypt(6, "")).toString()) != 0) {
				showSaveFailure();
				return;
			}

			List<Map<String, Object>> entries = (List<Map<String, Object>>) output.get(StringDecryptor.decrypt(-82, ""));
			if (entries != null && !entries.isEmpty()) {
				for (Map<String, Object> entry : entries) {
					if (entry != null && entry.containsKey(StringDecryptor.decrypt(65, ""))
							&& entry.get(StringDecryptor.decrypt(12, "")) != null) {
						cardsDisabled = (Boolean) entry.get(StringDecryptor.decrypt(7, ""));
					}

					if (entry != null && entry.containsKey(StringDecryptor.decrypt(46, ""))
							&& entry.get(StringDecryptor.decrypt(1947, "")) != null) {
						Map<String, Object> tokenMap = (Map<String, Object>) entry.get(StringDecryptor.decrypt(31, ""));
						if (tokenMap != null && tokenMap.containsKey(StringDecryptor.decrypt(4, ""))
								&& tokenMap.get(StringDecryptor.decrypt(4, "")) != null) {
							// An empty token is passed on as an empty string, which
							// authenticateCard checks like any other value.
							if (authenticateCard(!TextUtils.isEmpty(tokenMap.get(StringDecryptor.decrypt(6, "")).toString())
									? tokenMap.get(StringDecryptor.decrypt(1265, "")).toString() : "")) {
								advanceFlow();
							} else if (cardsDisabled) {
								finishOnboarding();
							} else {
								advanceFlow();
							}
						} else {
							finishOnboarding();
						}
					}
				}
			}
		} else if (complete.equalsIgnoreCase(StringDecryptor.decrypt(2205, ""))) {
			Map<String, Object> status = (Map<String, Object>) output.get(StringDecryptor.decrypt(-53, ""));
			int code = Integer.parseInt(status.get(StringDecryptor.decrypt(2, "")).toString());
			if (code == 0) {
				if (hasEnabledMyLocation()) {
					authenticated = true;
				}
				submitSettings();
			} else {
				showSaveFailure();
			}
		} else if (complete.equalsIgnoreCase(StringDecryptor.decrypt(57, ""))) {
			dismissDcsDialog();
			if (output.containsKey(StringDecryptor.decrypt(-21, ""))) {
				Map<String, Object> alertsList = (Map<String, Object>) output.get(StringDecryptor.decrypt(1197, ""));
				int lvl = Integer.parseInt(alertsList.get(StringDecryptor.decrypt(651, "")).toString());
				if (lvl == -1 || lvl == 2) {
					showSaveFailure();
				} else if (lvl == 0) {
					advanceAfterData();
				}
			}
		}
	}

	/**
	 * Any request error ends in the same failure dialog, whose button finishes onboarding.
	 */
	@Override
	public void onError() {
		dismissDcsDialog();
		showSaveFailure();
	}

	/**
	 * Loader results are forwarded to onLoadFinished2, which builds the card list.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		onLoadFinished2(loader, (Cursor) data);
	}

	/**
	 * Request code 1 resumes the flow if a settings return was awaited: the first card resends the
	 * bitmap request, and later cards save or authenticate. Otherwise the pages are only redrawn
	 * so the location links reflect the new state.
	 */
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		super.onReceiveActivityResult(requestCode, resultCode, data);

		if (requestCode == 1) {
			if (awaitingSettingsReturn) {
				awaitingSettingsReturn = false;
				if (currentCardIndex == 0) {
					sendAuthBitmaps();
				} else if (authenticated) {
					submitSettings();
				} else {
					sendAuthRequest();
				}
			} else {
				if (pagerAdapter != null) {
					pagerAdapter.notifyDataSetChanged();
				}
			}
		} else if (OndotConstants.isActivityResultPending()) {
			OndotConstants.setActivityResultPending(false);
		}
	}

	/**
	 * Redraws every page on return, since getItemPosition forces a rebuild and each page then
	 * re-checks permission and location state.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onUpdateComplete(String updateUrl) {
		super.onUpdateComplete(updateUrl);
		logger.log("", XorStringDecoder.decode("", 4));
	}

	/**
	 * Example for a page whose permission is granted but whose location service is off: the first
	 * call opens settings, the second shows the prompt, and the third disables the step and
	 * advances. Without permission, state 0 asks, state 2 shows the progress dialog, and state 1
	 * just advances.
	 */
	private void advanceStep(int step) {
		if (retryCount >= 1) {
			disableStep(step);
			moveNext(true);
			return;
		}
		if (!hasLocationPermission()) {
			if (permissionState.intValue() == 0) {
				requestPermissions();
			} else if (permissionState.intValue() == 2) {
				showProgressDialog();
			} else {
				moveNext(true);
			}
		} else {
			if (retryStep == 0) {
				openLocationSettings(this);
				retryStep++;
			} else if (retryStep == 1) {
				showSettingsPrompt(step);
			} else {
				retryStep = 0;
				disableAndMove(step, false);
			}
		}
	}

	/**
	 * Indexes beyond the list are ignored, leaving the previous card's fields in place. The card's
	 * group is turned into display text through MessageCatalog.
	 */
	private void bindCard(int index) {
		if (null != cards && cards.size() > index) {
			OnboardingCards card = cards.get(index);
			cardRefId = card.getCardRefId();
			maskedCardNumber = card.getCardNumber();
			cardGroupId = MessageCatalog.lookupText(getApplicationContext(), card.getCardType(), card.getCardGroupId());
			if (null != maskedCardNumber) {
				String interim = maskedCardNumber.replace("", "");
				// Example: "1234567890123456" becomes "3456"; a value of five characters or fewer
				// is kept whole.
				if (interim.length() > 5) {
					interim = interim.substring(interim.length() - 4, interim.length());
				}

				// Show only the last four digits between a prefix and suffix
				StringBuilder builder = new StringBuilder();
				builder.append(XorStringDecoder.decode("", 6));
				builder.append(interim);
				maskedCardNumber = builder.append(XorStringDecoder.decode("", 68)).toString();
			}
			authReadBitmap = card.getAuthReadCapabilityBitmap();
			authWriteBitmap = card.getAuthWriteCapabilityBitmap();
			authEnabledBitmap = card.getAuthEnabledBitmap();
			authTransactionTypeBitmap = card.getAuthTransactionTypeBitmap();
		}
	}

	/**
	 * Example: my-location on and location on sends bits 8 and 11 with a flag. My-location alone
	 * sends 8 and 11 with a flag if a location page was switched off, else only 8. Location alone
	 * sends 11 with a flag. With both off, it saves directly unless a location page was switched
	 * off, in which case it sends 11 with a flag.
	 */
	final void sendAuthRequest() {
		showLoadingDialog(this);
		Map<String, Object> input = new HashMap<String, Object>();
		Map<String, Object> settingsList = new HashMap<String, Object>();
		String deviceId = OnDotApiUtils.getDeviceId(this);
		Map<String, Object> rqhdr = new HashMap<String, Object>();
		// The request header carries the deployment's app token and this device's id.
		rqhdr.put(StringDecryptor.decrypt(-33, ""), DeploymentConfigHolder.getInstance().getConfiguration().getAppToken());
		rqhdr.put(StringDecryptor.decrypt(3, ""), deviceId);
		settingsList.put(StringDecryptor.decrypt(28, ""), rqhdr);

		int config;
		boolean myLocationEnabled = hasEnabledMyLocation();
		if (myLocationEnabled && hasEnabledLocationControl()) {
			config = OnDotApiUtils.bitmaskOf(new int[] { 8, 11 });
			settingsList.put(StringDecryptor.decrypt(57, ""), Boolean.TRUE);
		} else if (hasEnabledMyLocation() && !hasEnabledLocationControl()) {
			if (hasStepTwoItem) {
				config = OnDotApiUtils.bitmaskOf(new int[] { 8, 11 });
				settingsList.put(StringDecryptor.decrypt(115, ""), Boolean.TRUE);
			} else {
				config = OnDotApiUtils.bitmaskOf(new int[] { 8 });
			}
		} else if (!hasEnabledMyLocation() && hasEnabledLocationControl()) {
			config = OnDotApiUtils.bitmaskOf(new int[] { 11 });
			settingsList.put(StringDecryptor.decrypt(-13, ""), Boolean.TRUE);
		} else {
			if (hasEnabledMyLocation() || hasEnabledLocationControl()) {
				submitSettings();
				return;
			}
			if (!hasStepTwoItem) {
				submitSettings();
				return;
			}
			config = OnDotApiUtils.bitmaskOf(new int[] { 11 });
			settingsList.put(StringDecryptor.decrypt(-27, ""), Boolean.TRUE);
		}
		input.put(StringDecryptor.decrypt(33, ""), config);
		input.put(StringDecryptor.decrypt(105, ""), settingsList);

		if (activityLock == null) {
			activityLock = new WorkflowActionHandler(this, this);
		}
		activityLock.handleRequest(StringDecryptor.decrypt(1159, ""), input);
	}

	/**
	 * Only loader id 0 is built; any other id returns null. An optional intent extra adds a
	 * selection, and the content URI is the provider's base URI plus a path ending in 4.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader loader = null;
		if (id == 0) {
			String selection = null;
			Intent intent = getIntent();
			if (intent.hasExtra(XorStringDecoder.decode("", 28))) {
				Bundle extras = getIntent().getExtras();
				String target = extras.getString(XorStringDecoder.decode("", 4), null);
				// An empty target leaves the selection null, so all rows are loaded.
				if (!TextUtils.isEmpty(target)) {
					selection = new StringBuilder().append(XorStringDecoder.decode("", 6)).append(target).toString();
				}
			}

			StringBuilder where = new StringBuilder();
			where.append(CardsProvider.BASE_CONTENT_URI);
			where.append(XorStringDecoder.decode("", 158));
			Uri base = Uri.parse(where.append(4).toString());
			loader = new CursorLoader(this, base, cardsProjection, selection, null, null);
		}
		return loader;
	}

	/**
	 * Fine location must be granted and, from API 29, background location too; below 29 background
	 * access is read from the current grant. Example: a denial whose rationale should not be shown
	 * sets permissionState to 2.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean fineLocationGranted = false;
		boolean backgroundLocation = false;
		for (int i = 0; i < permissions.length; i++) {
			if ((permissions[i].equalsIgnoreCase(XorStringDecoder.decode("", 5))
					|| permissions[i].equalsIgnoreCase(XorStringDecoder.decode("", 6)))
					&& grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				fineLocationGranted = true;
			}

			if (Build.VERSION.SDK_INT >= 29) {
				if (permissions[i].equalsIgnoreCase(XorStringDecoder.decode("", 55))
						&& grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					backgroundLocation = true;
				}
			} else {
				backgroundLocation = hasPermission(XorStringDecoder.decode("", -1));
			}
		}

		// With both granted, the pages are redrawn if location is on; otherwise the GPS dialog
		// offers location settings.
		if (fineLocationGranted && backgroundLocation) {
			if (AppStateHelper.isLocationEnabled(this)) {
				if (pagerAdapter != null) {
					pagerAdapter.notifyDataSetChanged();
				}
			} else {
				showGpsDisabledDialog(this);
			}
		} else {
			for (int i = 0; i < permissions.length; i++) {
				String s = permissions[i];
				if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					permissionState = 1;
					if (!shouldShowRequestPermissionRationale(s) || !fineLocationGranted && !backgroundLocation) {
						permissionState = 2;
					}
				}
			}
		}
	}

	/**
	 * Same lookup as checkAuthCapability; both search atmConfigs.
	 */
	private boolean checkOnboardingCapability(int capabilityBitmap, int supportedBitmap, String configTierName) {
		return isCapabilitySupported(atmConfigs, capabilityBitmap, supportedBitmap, configTierName);
	}

	private void disableAndMove(int step, boolean initialSetup) {
		disableStep(step);
		moveNext(true);
	}

	private void showProgressDialog() {
		retryCount = retryCount + 1;
		if (this.progressDialog == null) {
			this.progressDialog = new LoadingDialog(this, false);
			this.progressDialog.setCancelable(false);
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setCancelListener(this.onCancel);
			this.progressDialog.setConfirmListener(this.onConfirm);
		}

		if (!this.isFinishing() && !this.progressDialog.isShowing()) {
			this.progressDialog.show();
		}
	}

	@Override
	public void refreshData() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 1425));
		View view = inflater.inflate(R.layout.layout_onboarding_setup, null);
		setContentLayout(view);
		configureTitleBar(false, false, false, "");
		prefs = getSharedPreferences(XorStringDecoder.decode("", -31), MODE_PRIVATE);
		imageIcon = (ImageView) findViewById(R.id.image_icon);
		buttonBar = (LinearLayout) findViewById(R.id.button_bar);
		nextButton = (Button) findViewById(R.id.button_next);
		InstrumentationCallbacks.setOnClickListenerCalled(nextButton, this);
		pagerAdapter = new OnboardingPagerAdapter(this, setupItems);
		pager = (ViewPager) findViewById(R.id.myViewPager);
		pager.setAdapter(pagerAdapter);
		pager.setOffscreenPageLimit(pagerAdapter.getCount());
		pager.setClipChildren(false);
		pager.addOnPageChangeListener(pageListener);
		loadConfigLists();
	}

	@Override
	public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
		super.onLoadFinished2(loader, cursor);
		if (cursor != null && !finishing3 && loader.getId() == 0) {
			if (cards == null) {
				cards = new ArrayList<OnboardingCards>();
			}
			cards.clear();
			while (cursor.moveToNext()) {
				String refId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(473, "")));
				String cardNumber = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
				int authEnabled = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(92, "")));
				int alertEnabled = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
				String followMe = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, "")));
				boolean followMeEnabled = followMe != null && followMe.equalsIgnoreCase(StringDecryptor.decrypt(-90, ""));
				int authRead = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(39, "")));
				int authWrite = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
				int alertRead = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(875, "")));
				int alertWrite = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(111, "")));
				int primary = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(1677, "")));

				OnboardingCards card = new OnboardingCards();
				card.setCardRefId(refId);
				card.setCardNumber(cardNumber);
				card.setAuthEnabledBitmap(authEnabled);
				card.setAlertEnabledBitmap(alertEnabled);
				card.setFollowMeEnabled(followMeEnabled);
				card.setAuthReadCapabilityBitmap(authRead);
				card.setAuthWriteCapabilityBitmap(authWrite);
				card.setAuthTransactionTypeBitmap(cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(17, ""))));
				card.setPrimaryBitmap(primary);
				card.setCardType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(116, ""))));
				card.setAlertReadCapabilityBitmap(alertRead);
				card.setAlertWriteCapabilityBitmap(alertWrite);
				cards.add(card);
			}
			initCards();
		}
	}

	private boolean checkAuthCapability(int capabilityBitmap, int supportedBitmap, String configTierName) {
		return isCapabilitySupported(atmConfigs, capabilityBitmap, supportedBitmap, configTierName);
	}

	// The catalog entry named configTierName gives a bit position, set in both bitmaps; the entry's keys are hidden strings.
	private static boolean isCapabilitySupported(List<Object> configs, int capabilityBitmap, int supportedBitmap, String configTierName) {
		// A list not loaded yet counts as unsupported; otherwise the first entry with a matching
		// name decides, and later duplicates are ignored.
		if (configs == null) return false;
		for (Object entry : configs) {
			Object name = ((Map) entry).get(StringDecryptor.decrypt(0, "")), bit = ((Map) entry).get(StringDecryptor.decrypt(1, ""));
			if (name != null && bit != null && name.toString().equalsIgnoreCase(configTierName)) {
				// The position is parsed as a double first, so a value stored as "3.0" still gives
				// bit 3.
				int position = (int) Double.parseDouble(bit.toString());
				return OnDotApiUtils.isBitSet(capabilityBitmap, position) && OnDotApiUtils.isBitSet(supportedBitmap, position);
			}
		}
		return false;
	}

	// Back navigation is disabled on this screen.
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	/**
	 * The link text passed in is not used; clicking the span runs advanceStep for the my-location
	 * step.
	 */
	class LocationServicesLinkSpan extends ClickableSpan {
		public LocationServicesLinkSpan(String link) {
		}

		@Override
		public void onClick(View view) {
			awaitingSettingsReturn = false;
			advanceStep(0);
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			paint.setUnderlineText(false);
		}
	}

	/**
	 * items is the activity's setupItems list itself, so every add or remove shows up after
	 * notifyDataSetChanged.
	 */
	class OnboardingPagerAdapter extends PagerAdapter {
		Context context;
		List<OnboardingSettingItem> items;

		public OnboardingPagerAdapter(Context context, List<OnboardingSettingItem> items) {
			this.context = context;
			this.items = items;
		}

		/**
		 * Adds a my-location page (step 0) with one control at bit 2, switched on, whose body text
		 * names the card group and masked number.
		 */
		private void addMyLocationItem() {
			if (showMyLocation) {
				OnboardingSettingItem item = new OnboardingSettingItem(0, R.drawable.aow_my_location_icon,
						getResources().getString(R.string.onbaording_mylocation_pagedescription_text),
						String.format(getResources().getString(R.string.onbaording_mylocation_bodydescription1_text),
								cardGroupId, maskedCardNumber),
						null);
				OnboardingControl control = new OnboardingControl(2,
						getResources().getString(R.string.my_location), null, true);
				item.addControls(control);
				setupItems.add(item);
			}
		}

		/**
		 * Each transaction type found in the catalog gives one switched-on control and a label.
		 * The body text uses the single-type format unless both types are found, and the page is
		 * added only when at least one control exists.
		 */
		private void addTransactionsItem() {
			if (showTransactions) {
				String onlineLabel = StringDecryptor.decrypt(129, "");
				HashMap<String, Object> onlineConfig = findTransactionConfig(StringDecryptor.decrypt(3, ""));
				int onlineBitPos;
				String enabledTypes;
				if (onlineConfig != null) {
					Object bitPos = onlineConfig.get(StringDecryptor.decrypt(2109, ""));
					onlineBitPos = Integer.parseInt(bitPos.toString());
					onlineLabel = onlineConfig.get(StringDecryptor.decrypt(-21, "")).toString();
					enabledTypes = onlineConfig.get(StringDecryptor.decrypt(-65, "")).toString();
				} else {
					onlineBitPos = 1;
					enabledTypes = null;
				}

				int atmBitPos = 5;
				String atmLabel = StringDecryptor.decrypt(38, "");
				HashMap<String, Object> atmConfig = findTransactionConfig(StringDecryptor.decrypt(75, ""));
				boolean singleType;
				if (atmConfig != null) {
					Object bitPos = atmConfig.get(StringDecryptor.decrypt(61, ""));
					atmBitPos = Integer.valueOf(bitPos.toString());
					atmLabel = atmConfig.get(StringDecryptor.decrypt(63, "")).toString();
					if (enabledTypes != null) {
						StringBuilder builder = new StringBuilder();
						builder.append(enabledTypes);
						builder.append(" ");
						builder.append(getString(R.string.app_text_and));
						builder.append("");
						enabledTypes = builder.append(atmConfig.get(StringDecryptor.decrypt(16, "")).toString()).toString();
						singleType = false;
					} else {
						enabledTypes = atmConfig.get(StringDecryptor.decrypt(6, "")).toString();
						singleType = true;
					}
				} else {
					singleType = true;
				}

				String bodyFormat = singleType
						? getString(R.string.onbaording_transactions_bodydescription1_single_text)
						: getString(R.string.onbaording_transactions_bodydescription1_text);
				OnboardingSettingItem item = new OnboardingSettingItem(1, R.drawable.aow_transaction_control_icon,
						getString(R.string.onbaording_transactions_pagedescription_text),
						String.format(bodyFormat, maskedCardNumber, enabledTypes),
						getString(R.string.onboarding_transaction_disable_for));
				if (onlineConfig != null) {
					item.addControls(new OnboardingControl(onlineBitPos,
							String.format(getString(R.string.onboarding_transaction_type), onlineLabel),
							String.format(getResources().getString(R.string.onbaording_transactions_control_online_offstatus_text),
									onlineLabel, onlineLabel.toLowerCase(Locale.getDefault()), onlineLabel),
							true));
				}
				if (atmConfig != null) {
					item.addControls(new OnboardingControl(atmBitPos,
							String.format(getString(R.string.onboarding_transaction_type), atmLabel),
							String.format(getResources().getString(R.string.onbaording_transactions_control_atm_offstatus_text),
									atmLabel),
							true));
				}
				if (!item.getControls().isEmpty()) {
					setupItems.add(item);
				}
			}
		}

		/**
		 * Removes the first my-location and first transaction page; the second index is looked up
		 * after the first removal, so both stay correct.
		 */
		private void removeOptionalItems() {
			int myLocationIndex = indexOfStep(0);
			if (myLocationIndex > -1) {
				setupItems.remove(myLocationIndex);
			}
			int transactionsIndex = indexOfStep(1);
			if (transactionsIndex > -1) {
				setupItems.remove(transactionsIndex);
			}
			pagerAdapter.notifyDataSetChanged();
		}

		/**
		 * Labels and off texts may contain HTML markup, which is rendered in legacy mode.
		 */
		public Spanned toSpanned(String html) {
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Reads the live list, so the count follows every add and remove.
		 */
		@Override
		public int getCount() {
			List<OnboardingSettingItem> list = items;
			return list != null ? list.size() : 0;
		}

		/**
		 * Builds a page from its item: icon, bank logo from the catalog when one is set, body
		 * texts, and one switch row per control, each bound back to its control.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecryptor.decrypt(72, ""));
			View view = inflater.inflate(R.layout.layout_onboarding_setup_item, null);
			OnboardingSettingItem item = items.get(position);
			ImageView pageIcon = (ImageView) view.findViewById(R.id.image_icon);
			pageIcon.setVisibility(View.VISIBLE);
			ImageView logo = (ImageView) view.findViewById(R.id.logo);
			TextView bodyDesc1 = (TextView) view.findViewById(R.id.text_control_body_desc1);
			TextView bodyDesc2 = (TextView) view.findViewById(R.id.text_control_body_desc2);
			ImageView marker = (ImageView) view.findViewById(R.id.marker);
			RelativeLayout imageLayout = (RelativeLayout) view.findViewById(R.id.layout_image);
			if (item.getResPageIcon() > 0) {
				pageIcon.setImageResource(item.getResPageIcon());
				if (item.getCurrentStep() == 2) {
					marker.setVisibility(View.GONE);
					pageIcon.setVisibility(View.VISIBLE);
				} else {
					imageLayout.setBackground(null);
					marker.setVisibility(View.GONE);
				}
			}

			String groupId = OnboardingSetupScreeen.this.getApplicationContext().getString(R.string.app_default_group_id);
			if (!MessageCatalog.getInstance().getPrefixedText(context,
					OnboardingSetupScreeen.this.getString(R.string.app_login_bankLogoImage_value), groupId)
					.equalsIgnoreCase("")) {
				Bitmap bitmap = loadBitmap(MessageCatalog.getInstance().getPrefixedText(context,
						OnboardingSetupScreeen.this.getString(R.string.app_login_bankLogoImage_value), groupId));
				if (bitmap != null) {
					logo.setImageBitmap(bitmap);
				}
			}
			if (item.getBodyDescription1() != null) {
				bodyDesc1.setText(item.getBodyDescription1());
			}
			if (item.getBodyDescription2() != null) {
				bodyDesc2.setVisibility(View.VISIBLE);
				bodyDesc2.setText(item.getBodyDescription2());
			}

			LinearLayout controlContainer = (LinearLayout) view.findViewById(R.id.control_switch_layout_container);
			List<OnboardingControl> controls = item.getControls();
			if (controls != null && !controls.isEmpty()) {
				for (OnboardingControl control : controls) {
					LayoutInflater controlInflater = (LayoutInflater) context.getSystemService(StringDecryptor.decrypt(-28, ""));
					View controlView = controlInflater.inflate(R.layout.layout_onboarding_setup_controls_switch, null);
					LinearLayout switchLayout = (LinearLayout) controlView.findViewById(R.id.control_switch_layout);
					CompoundButton toggle = (CheckBox) controlView.findViewById(R.id.toggle);
					((TextView) controlView.findViewById(R.id.toggleLabel)).setText(toSpanned(control.getDisplayLabel()));
					TextView offDescription = (TextView) controlView.findViewById(R.id.text_off_description);
					switchLayout.setBackgroundColor(0);
					if (control.getOffStatusDescription() != null) {
						offDescription.setText(toSpanned(control.getOffStatusDescription()));
					}
					if (item.getCurrentStep() == 0) {
						if (control.isEnabled()) {
							showLocationServicesLink(offDescription);
						} else {
							imageIcon.setVisibility(View.INVISIBLE);
							pageIcon.setVisibility(View.VISIBLE);
						}
					}

					// The old listener is removed before setChecked so restoring the saved state
					// does not fire it and add or remove pages.
					toggle.setOnCheckedChangeListener(null);
					toggle.setChecked(control.isEnabled());
					toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
						control.setEnabled(isChecked);
						switchLayout.setBackgroundColor(0);
						if (isChecked) {
							offDescription.setVisibility(View.GONE);
							if (item.getCurrentStep() == 0) {
								showLocationServicesLink(offDescription);
								imageIcon.setVisibility(View.INVISIBLE);
								pageIcon.setVisibility(View.VISIBLE);
							} else if (item.getCurrentStep() == 3) {
								// Switching a step-3 control on adds the optional pages and
								// switching it off removes them, which changes the page count on
								// the fly.
								addOptionalItems();
							}
						} else {
							if (item.getCurrentStep() == 3) {
								removeOptionalItems();
							}
							offDescription.setVisibility(View.VISIBLE);
						}
					});
					controlContainer.addView(controlView);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) switchLayout.getLayoutParams();
					layoutParams.setMargins(0, 3, 0, 0);
					switchLayout.setLayoutParams(layoutParams);
				}
			}
			container.addView(view, 0);
			return view;
		}

		/**
		 * Shows the location-services link only while permission or location service is missing.
		 * The link string must occur within the body text, since its index bounds both spans.
		 */
		private void showLocationServicesLink(TextView view) {
			if (isPermissionMissing()) {
				String text = getString(R.string.onbaording_mylocation_bodydescription2_text);
				String link = getString(R.string.onbaording_location_services_link);
				SpannableString spannable = new SpannableString(text);
				spannable.setSpan(new ForegroundColorSpan(getAttrColor(R.attr.color_attr_app_hyperlink)),
						text.indexOf(link), text.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new LocationServicesLinkSpan(link), text.indexOf(link),
						text.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(spannable);
				view.setHighlightColor(0);
				view.setMovementMethod(LinkMovementMethod.getInstance());
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}

		/**
		 * Returns the first entry whose type field matches, ignoring case, or null; each entry
		 * must be a HashMap with that field present.
		 */
		@SuppressWarnings("unchecked")
		private HashMap<String, Object> findTransactionConfig(String type) {
			if (transactionConfigs != null && !transactionConfigs.isEmpty()) {
				for (Object o : transactionConfigs) {
					HashMap<String, Object> entry = (HashMap<String, Object>) o;
					Object value = entry.get(XorStringDecoder.decode("", 3));
					if (value.toString().equalsIgnoreCase(type)) {
						return entry;
					}
				}
			}
			return null;
		}

		private void addOptionalItems() {
			addMyLocationItem();
			addTransactionsItem();
			pagerAdapter.notifyDataSetChanged();
		}

		/**
		 * Position of the first page with the given step, or -1 when there is none.
		 */
		private int indexOfStep(int step) {
			int index = -1;
			for (OnboardingSettingItem item : setupItems) {
				index++;
				if (item.getCurrentStep() == step) {
					return index;
				}
			}
			return -1;
		}

		/**
		 * POSITION_NONE makes the ViewPager drop and rebuild every page on each
		 * notifyDataSetChanged, so switch states and links are redrawn.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Checks only fine location; background location is handled in onRequestPermissionsResult.
	 */
	private boolean hasLocationPermission() {
		return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	private void openLocationSettings(Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	/**
	 * Accepting opens the system location settings; cancel only closes the dialog.
	 */
	private void showGpsDisabledDialog(Activity activity) {
		showConfirmDialog(new NoOpListener() {
			@Override
			public void onStart() {
				openLocationSettings(activity);
			}
		}, getString(R.string.app_global_gpsDisableTitle_text), getString(R.string.app_global_gpsDisabledDesc_text),
				getString(R.string.app_global_gotoSettingButton_text), getString(R.string.app_global_cancel_text), null);
	}

	/** The colour the screen's theme gives the attribute. */
	public int getAttrColor(int attr) {
		// value.data holds the resolved colour when the attribute resolves to a colour value.
		TypedValue value = new TypedValue();
		getTheme().resolveAttribute(attr, value, true);
		return value.data;
	}
}
