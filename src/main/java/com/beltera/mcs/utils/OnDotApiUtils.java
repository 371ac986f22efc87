/*
 * Collects device, network, battery, storage and app facts for API requests, and also supplies
 * bit-flag arithmetic and HTML-to-Spanned conversion. getDeviceInfo drives most of the helpers: it
 * fills a top-level map and nests a second attribute map inside it. The app-token and device-id
 * lookups read the deployment and device configuration singletons. In card-app mode, when a
 * singleton or its configuration is missing, they log an error and fall back to CardAppManager.
 * Several helpers turn a NullPointerException into a null return, so callers and the built map
 * must tolerate null values.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.os.LocaleListCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.CardAppManager;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.DeviceConfigHolder;
import com.beltera.mcs.PicassoImageGetter;
import com.beltera.mcs.NetworkUtils;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.BatteryMonitor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.DeviceIdProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static-only utility holder.
 */
public class OnDotApiUtils {
	/**
	 * Throws rather than returning, so even a reflective call cannot produce an instance.
	 */
	private OnDotApiUtils() {
		throw new IllegalStateException(XorStringDecoder.decodeString("", 6));
	}

	/**
	 * Adds 2^bit for each argument, e.g. bits 0 and 3 give 1 + 8 = 9; unlike setBits, a repeated
	 * bit is added twice, so (1, 1) gives 4, not 2.
	 */
	public static int bitmaskOf(int... bits) {
		int result = 0;
		for (int bit : bits) {
			// Math.pow yields a double; the compound assignment narrows the sum back to int.
			result += Math.pow(2, bit);
		}
		return result;
	}

	/**
	 * Card apps prefer the deployment holder's token and otherwise log and use CardAppManager's
	 * deployment configuration; other apps prefer the holder and otherwise use the token string
	 * resource.
	 */
	public static String getAppToken2(Context context) {
		if (OnDotAppUtils.isCardApp()) {
			if (DeploymentConfigHolder.getInstance() == null || DeploymentConfigHolder.getInstance().getConfiguration() == null) {
				// Report the missing configuration, then fall back to the card app's deployment configuration
				ErrorLogger errorLogger = new ErrorLogger();
				String tag = StringDecryptor.decrypt(5, "");
				String msg = StringDecryptor.decrypt(6, "");
				errorLogger.log(tag, msg);
				return CardAppManager.getInstance(context).getCardAppDeploymentConfiguration().getAppToken();
			} else {
				return DeploymentConfigHolder.getInstance().getConfiguration().getAppToken();
			}
		} else {
			if (DeploymentConfigHolder.getInstance() == null || DeploymentConfigHolder.getInstance().getConfiguration() == null) {
				return context.getString(R.string.app_appToken_value);
			}
			return DeploymentConfigHolder.getInstance().getConfiguration().getAppToken();
		}
	}

	/**
	 * ORs in 1 << flag for each argument, e.g. setBits(1, 2) gives 0b101 = 5; repeating a flag
	 * changes nothing, and Java masks the shift distance to its low five bits.
	 */
	public static int setBits(int existingFlags, int... flagsToSet) {
		int base = 1;
		for (int flag : flagsToSet) {
			existingFlags |= (base << flag);
		}
		return existingFlags;
	}

	/**
	 * Applies a regex replaceAll, parses in compact mode and drops one trailing newline; a null
	 * input ends in the caught NullPointerException and yields null.
	 */
	public static Spanned htmlToSpanned(String url) {
		try {
			Spanned spannedHtml = Html.fromHtml(url.replaceAll(XorStringDecoder.decodeString("", 175), ""),
					Html.FROM_HTML_MODE_COMPACT);

				SpannableStringBuilder stringBuilder = trimTrailingNewline(spannedHtml);
				return stringBuilder;

		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Concatenates width, a separator, height and a suffix from the system display metrics, which
	 * need no Context.
	 */
	public static String getScreenSize() {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return new StringBuilder().append(displayMetrics.widthPixels).append("").append(displayMetrics.heightPixels).append(StringDecryptor.decrypt(69, "")).toString();
	}

	/**
	 * Returns the ISO country of the registered network, or null when the telephony service is
	 * unavailable.
	 */
	public static String getNetworkCountry(Context context) {
		try {
			final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(XorStringDecoder.decodeString("", 2379));
			return (telephonyManager.getNetworkCountryIso());
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Wraps the network ISO code in a Locale with an empty language and returns that country's
	 * name in the default locale; an empty or null ISO gives "". Unlike getNetworkCountry, a
	 * missing service is not caught here.
	 */
	public static String getCountryName(Context context) {
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(3, ""));
		String iso = telephonyManager.getNetworkCountryIso();
		if (!TextUtils.isEmpty(iso)) {
			String countryName = new Locale("", iso).getDisplayCountry();
			return countryName;
		}
		return "";
	}

	/**
	 * Operator name of the current network, or null when the telephony service is unavailable.
	 */
	private static String getNetworkOperatorName2(Context context) {
		try {
			final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(XorStringDecoder.decodeString("", 127));
			return (telephonyManager.getNetworkOperatorName());
		} catch (NullPointerException e) {
			return null;
		}
	}


	/**
	 * Card apps read the device configuration holder, falling back to CardAppManager after
	 * logging; other apps take the UUID from DeviceIdProvider.
	 */
	public static String getDeviceId(Context context) {
		if (OnDotAppUtils.isCardApp()) {
			if (DeviceConfigHolder.getInstance() == null || DeviceConfigHolder.getInstance().getConfiguration() == null) {
				// Report the missing configuration, then fall back to the card app's device configuration
				ErrorLogger errorLogger = new ErrorLogger();
				String tag = StringDecryptor.decrypt(6, "");
				String msg = StringDecryptor.decrypt(69, "");
				errorLogger.log(tag, msg);
				return CardAppManager.getInstance(context).getCardAppDeviceConfiguration().getDeviceUniqueId();
			} else {
				return DeviceConfigHolder.getInstance().getConfiguration().getDeviceUniqueId();
			}
		} else {
			final DeviceIdProvider deviceIdProvider = new DeviceIdProvider(context);
			return deviceIdProvider.getDeviceUuid().toString();
		}
	}

	/**
	 * Builds the request payload: top-level fields for API version, app version, device id, OS
	 * release, network country, carrier and language, plus a nested attribute map added at the
	 * end.
	 */
	public static Map<String, Object> getDeviceInfo(Context context) {
		Map<String, Object> map = new HashMap<>();

		map.put(XorStringDecoder.decodeString("", -24), context.getString(R.string.app_cbesAPIVersion_value));
		map.put(XorStringDecoder.decodeString("", 583), context.getString(OnDotAppUtils.isCardApp() ? R.string.app_product_version : R.string.app_version));
		map.put(XorStringDecoder.decodeString("", 19), getDeviceId(context));
		map.put(XorStringDecoder.decodeString("", 1953), XorStringDecoder.decodeString("", 10));

		// getExtraInfo must not return null, since equalsIgnoreCase is called on the result; it is
		// then called a second time to build the value.
		String errorCode = OnDotAppUtils.getExtraInfo(context);
		if (!errorCode.equalsIgnoreCase(""))
			map.put(XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 109) + OnDotAppUtils.getExtraInfo(context));

		map.put(XorStringDecoder.decodeString("", 24), Build.VERSION.RELEASE);
		map.put(XorStringDecoder.decodeString("", 2337), getNetworkCountry(context));

		map.put(XorStringDecoder.decodeString("", 1925), getCarrierName(context));
		// Only the first entry of the default locale list is reported.
		map.put(XorStringDecoder.decodeString("", 11), LocaleListCompat.getDefault().get(0).getLanguage());

		map.put(XorStringDecoder.decodeString("", -24), context.getString(R.string.app_supportedfeature_capabilitiesBitmap_value));

		// Filled below and stored under its own key in the outer map just before returning.
		Map<String, Object> deviceAttributes = new HashMap<>();

		deviceAttributes.put(XorStringDecoder.decodeString("", 1377), getDeviceName());
		deviceAttributes.put(XorStringDecoder.decodeString("", 4), getManufacturer());
		deviceAttributes.put(XorStringDecoder.decodeString("", 75), getDeviceModel());
		deviceAttributes.put(XorStringDecoder.decodeString("", -33), getScreenSize());
		// The first listed ABI is the device's preferred one.
		deviceAttributes.put(XorStringDecoder.decodeString("", 689), Build.SUPPORTED_ABIS[0]);
		deviceAttributes.put(XorStringDecoder.decodeString("", 67), getOrientation2(context));
		deviceAttributes.put(XorStringDecoder.decodeString("", 5), getFreeStorageGb(context));
		deviceAttributes.put(XorStringDecoder.decodeString("", -1), getBatteryLevel(context));
		deviceAttributes.put(XorStringDecoder.decodeString("", 6), getChargingState(context));
		deviceAttributes.put(XorStringDecoder.decodeString("", -32), LocaleListCompat.getDefault().get(0).toString());

		// Both parts are empty strings when no network operator is known.
		Pair<String, String> pair = getMccMnc(context);
		deviceAttributes.put(XorStringDecoder.decodeString("", 1591), pair.first);
		deviceAttributes.put(XorStringDecoder.decodeString("", 1209), pair.second);

		ApplicationInfo applicationInfo = context.getApplicationInfo();
		String appName = applicationInfo.loadLabel(context.getPackageManager()).toString();

		deviceAttributes.put(XorStringDecoder.decodeString("", 33), appName);

		// Three-way client label: card app first, then the companion-app boolean resource,
		// otherwise the remaining label.
		deviceAttributes.put(XorStringDecoder.decodeString("", 14), OnDotAppUtils.isCardApp() ? XorStringDecoder.decodeString("", 30) : context.getResources().getBoolean(R.bool.app_isCompanionApp_enabled) ? XorStringDecoder.decodeString("", 255) : XorStringDecoder.decodeString("", 775));
		deviceAttributes.put(XorStringDecoder.decodeString("", -20), context.getApplicationInfo().packageName);
		// Current wall-clock time in epoch milliseconds, as a string.
		deviceAttributes.put(XorStringDecoder.decodeString("", 529), String.valueOf(new Date().getTime()));
		deviceAttributes.put(XorStringDecoder.decodeString("", 3), getCountryName(context));
		// Any exception from reading the property only leaves this key out of the map.
		try {
			deviceAttributes.put(XorStringDecoder.decodeString("", 6), getSystemProperty());

		} catch (Exception e) {
			// left out when the property cannot be read
		}
		deviceAttributes.put(XorStringDecoder.decodeString("", 4), LocaleListCompat.getDefault().get(0).getDisplayLanguage());

		map.put(XorStringDecoder.decodeString("", 10), deviceAttributes);
		return map;
	}

	/**
	 * Splits the operator code into its first three digits and the remainder, e.g. "310260" gives
	 * ("310", "260").
	 */
	public static Pair<String, String> getMccMnc(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(-2, ""));
		// Returns the MCC+MNC (mobile country code + mobile network code) of the current network operator.
		String networkOperator = telephonyManager.getNetworkOperator();
		String mcc = "";
		String mnc = "";

		// Assumes at least three digits; a shorter or non-numeric code throws from substring or
		// parseInt, and nothing here catches it.
		if (!TextUtils.isEmpty(networkOperator)) {
			String mccString = networkOperator.substring(0, 3);
			String mncString = networkOperator.substring(3);
			// Parsing drops leading zeros, e.g. "003" becomes "3"
			mcc = String.valueOf(Integer.parseInt(mccString));
			mnc = String.valueOf(Integer.parseInt(mncString));
		}

		return new Pair<>(mcc, mnc);
	}

	/**
	 * Classifies the active connection: Wi-Fi gets one label, and mobile subtypes are grouped into
	 * four generation labels. An unknown mobile subtype, another connected type such as Ethernet,
	 * or no connection gives "", and a missing service gives null.
	 */
	public static String getNetworkType(Context context) {

		try {
			ConnectivityManager cm =
					(ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(2597, ""));

			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {

				if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
					return StringDecryptor.decrypt(1457, "");
				}

				if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
					switch (activeNetwork.getSubtype()) {
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_CDMA:
						case TelephonyManager.NETWORK_TYPE_IDEN:
						case 16: //TelephonyManager.NETWORK_TYPE_GSM:
							return StringDecryptor.decrypt(675, "");
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
						case 17: //TelephonyManager.NETWORK_TYPE_TD_SCDMA:

							return StringDecryptor.decrypt(109, "");
						case TelephonyManager.NETWORK_TYPE_LTE:
						case TelephonyManager.NETWORK_TYPE_IWLAN:
						case 19: //TelephonyManager.NETWORK_TYPE_LTE_CA:

							return StringDecryptor.decrypt(133, "");

						case 20: //TelephonyManager.NETWORK_TYPE_NR:

							return StringDecryptor.decrypt(5, "");
						default:
							return "";
					}
				}
			}
			return "";
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Maps the default display's rotation to one of four labels, with a fifth label for any other
	 * value, or null when the window service is unavailable.
	 */
	public static String getOrientation2(Context context) {
		try {
			WindowManager window = (WindowManager) context.getSystemService(StringDecryptor.decrypt(6, ""));
			final Display display = window.getDefaultDisplay();
			final int deviceRotation = display.getOrientation(); /* one of the Surface.ROTATION_* constants */

			switch (deviceRotation) {
				case Surface.ROTATION_0:
					return StringDecryptor.decrypt(-27, "");
				case Surface.ROTATION_180:
					return StringDecryptor.decrypt(3, "");
				case Surface.ROTATION_90:
					return StringDecryptor.decrypt(101, "");
				case Surface.ROTATION_270:
					return StringDecryptor.decrypt(61, "");
			}

			return StringDecryptor.decrypt(1071, "");
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Starts from a default label and uses a Wi-Fi label while Wi-Fi is connected. Otherwise, when
	 * an operator name exists, it joins that name, a separator and getNetworkType's label.
	 */
	public static String getCarrierName(Context context) {
		String carrierName = StringDecryptor.decrypt(731, "");
		boolean isWifiConnected = NetworkUtils.isWifiConnected(context);
		if (isWifiConnected) {
			carrierName = StringDecryptor.decrypt(5, "");
		} else {
			String dude = getNetworkOperatorName2(context);
			if (!TextUtils.isEmpty(dude)) {
				try {
					StringBuilder builder = new StringBuilder();
					builder.append(dude);
					builder.append(StringDecryptor.decrypt(44, ""));
					builder.append(getNetworkType(context));
					carrierName = builder.toString();
				} catch (Exception ex) {
					// If building the combined label fails, the bare operator name is kept.
					carrierName = dude;
				}
			}
		}
		return carrierName;
	}

	/**
	 * Truncates the real base-2 logarithm toward zero, e.g. 1024 gives 10 and 1000 gives 9 (log
	 * ratio about 9.97). A size of 0 gives -Infinity, which casts to Integer.MIN_VALUE, and a
	 * negative size gives NaN, which casts to 0.
	 */
	public static int log2(int size) {
		int result;
		try {
			result = (int) (Math.log(size) / Math.log(2));
		} catch (NullPointerException e) {
			result = 0;
		}
		return result;
	}

	/**
	 * Uses BatteryMonitor's cached percentage once it has received a reading, else queries
	 * BatteryManager's capacity property; null if the service is unavailable.
	 */
	public static String getBatteryLevel(Context context) {
		try {
			if (BatteryMonitor.getInstance().isReceived()) {
				return String.valueOf(BatteryMonitor.getInstance().getBatteryLevel());
			}
			BatteryManager bm = (BatteryManager) context.getSystemService(XorStringDecoder.decodeString("", 34));
			return String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * System.getProperty itself returns null for an unset key.
	 */
	public static String getSystemProperty() {
		try {
			return System.getProperty(XorStringDecoder.decodeString("", 183));
		} catch (NullPointerException e) {
			return null;
		}
	}


	/**
	 * Clears each listed bit, e.g. clearBits(7, 0, 2) gives 0b010 = 2; bits already clear stay
	 * clear.
	 */
	public static int clearBits(int existingFlags, int... flagsToClear) {
		int base = 1;
		for (int flag : flagsToClear) {
			existingFlags &= (~(base << flag));
		}
		return existingFlags;
	}

	/**
	 * Returns group 1 of the last regex match, and only if the line contains the marker string;
	 * otherwise, or with no match, it returns null.
	 */
	public static String extractGroup(String requestLine) {
		@SuppressWarnings("RegExpRedundantEscape")
		String regex = StringDecryptor.decrypt(10, "");
		Pattern pattern = Pattern.compile(regex);
		String path = null;
		if (requestLine.contains(StringDecryptor.decrypt(102, ""))) {
			final Matcher matcher = pattern.matcher(requestLine);
			while (matcher.find()) {
				path = matcher.group(1);
			}
		}
		return path;
	}

	public static String getDeviceName() {
		return Build.DEVICE;
	}

	/**
	 * Same preference order as getBatteryLevel; a full battery also counts as charging, and there
	 * is no null guard here.
	 */
	public static String getChargingState(Context context) {
		if (BatteryMonitor.getInstance().isReceived()) {
			return String.valueOf(BatteryMonitor.getInstance().isCharging());
		}
		BatteryManager bm = (BatteryManager) context.getSystemService(XorStringDecoder.decodeString("", 1037));
		int status = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
		return String.valueOf(((status == BatteryManager.BATTERY_STATUS_CHARGING)
				|| (status == BatteryManager.BATTERY_STATUS_FULL)));
	}

	/**
	 * Removes the tap-for-details and denial-reason hints. When the tap hint sat right after ", ",
	 * it cuts the result at that comma, e.g. "Declined, " followed by the hint gives "Declined".
	 */
	public static String removeTapHint(Context context, String string) {
		String tapForDetails = context.getString(R.string.app_pushnotification_tap_for_details);
		String denialReason = context.getString(R.string.app_pushnotification_tap_reasons_for_denail);
		// The index is taken from the original text before any removal and is reused against the
		// shortened text below.
		int index = string.indexOf(tapForDetails.intern());
		string = string.replace(tapForDetails.intern(), "");
		string = string.replace(denialReason.intern(), "");
		if (index < 2) { // hint absent or no room for a preceding ", "
			return string;
		}
		if (string.charAt(index - 2) == ',') {
			// Everything from the comma onward is dropped, including any text that followed the
			// hint.
			return string.substring(0, index - 2) + "";
		}
		return string;
	}

	/**
	 * Prefixes the HTML when it lacks a marker string and rewrites a fragment when it has one. It
	 * then cleans the text and parses it in legacy mode, with a PicassoImageGetter loading images
	 * for the given endpoint and reporting through the callback.
	 */
	public static Spanned htmlWithImages(String html, String endpoint, Context context, PicassoImageGetter.ImageLoadCallback callback) {
		if (!html.contains(XorStringDecoder.decodeString("", 4))) {
			html = XorStringDecoder.decodeString("", 121) + html;
		} else {
			html = html.replace(XorStringDecoder.decodeString("", 71), XorStringDecoder.decodeString("", -117));
		}
		html = getCleanedText(context, html);
		Spannable spannable;
		// The cast relies on Html.fromHtml returning a Spannable instance; no tag handler is
		// supplied.
		spannable = trimTrailingNewline((Spannable) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new PicassoImageGetter(OnDotAppUtils.loadDrawable(context, endpoint), context, callback), null));

		return spannable;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * Free bytes are block size times available blocks, divided by 2^30, e.g. 4096 × 2,621,440 =
	 * 10,737,418,240 bytes gives 10.0.
	 */
	public static String getFreeStorageGb(Context context) {
		StatFs stats = new StatFs(context.getExternalFilesDir(null).getAbsolutePath());
		// Casting to float before multiplying keeps the product in floating point.
		float freeSize = (float)stats.getBlockSizeLong() * stats.getAvailableBlocksLong() / (1024 * 1024 * 1024);
		// Locale.US fixes the decimal separator to a point on every device locale.
		return String.format(Locale.US, XorStringDecoder.decodeString("", 52), freeSize);
	}

	/**
	 * Copies the text with its spans and removes at most one trailing newline.
	 */
	private static SpannableStringBuilder trimTrailingNewline(Spanned spanned) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

		if (spannableStringBuilder.toString().endsWith("\n")) {
			spannableStringBuilder.delete(spannableStringBuilder.length() - 1,
					spannableStringBuilder.length());
		}

		return spannableStringBuilder;
	}

	/**
	 * Replaces one fragment, trims, then strips tap hints; a null input yields null through the
	 * caught NullPointerException.
	 */
	private static String getCleanedText(Context context, String originalContent) {
		try {
			return removeTapHint(context, originalContent
					.replace(XorStringDecoder.decodeString("", 1209), XorStringDecoder.decodeString("", 483))
					.trim());

		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Asks the geocoder for a single address and returns its country code, which may itself be
	 * null. A null or empty result, or any exception raised before the code is assigned, leaves
	 * defaultCountry as the result.
	 */
	public static String getCountryCodeFromLocation(double latitude, double longitude, Geocoder geocoder, String defaultCountry) {
		List<Address> returnedAddresses;
		String countryCode = defaultCountry;
		String zipCode;
		System.out.println(StringDecryptor.decrypt(-2, ""));
		try {
			returnedAddresses = geocoder.getFromLocation(latitude, longitude, 1);
			System.out.println(StringDecryptor.decrypt(6, "") + returnedAddresses.isEmpty());
			if (returnedAddresses == null || returnedAddresses.isEmpty()) {
				return defaultCountry;
			}
			countryCode = returnedAddresses.get(0).getCountryCode();
			zipCode = returnedAddresses.get(0).getPostalCode();
			System.out.println(StringDecryptor.decrypt(3, "") + countryCode + " " + zipCode);
		} catch (Exception e) {
			System.out.println(StringDecryptor.decrypt(3, "") + e.toString());
		}

		return countryCode;
	}

	/**
	 * Null or empty input returns null without decoding; URLDecoder also turns '+' into a space.
	 */
	public static String urlDecode(String routePath) {
		String decode = null;
		if (!TextUtils.isEmpty(routePath)) {
			try {
				decode = URLDecoder.decode(routePath, StringDecryptor.decrypt(-39, ""));
			} catch (UnsupportedEncodingException e) {
				return null;
			}
		}
		return decode;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * Tests a single bit, e.g. number 5 (0b101) gives true at position 2 and false at position 1.
	 */
	public static boolean isBitSet(int number, int nthPos) {
		return ((int) (number & (1 << nthPos)) != 0);
	}

	/** The client platform of the requests, and its API level. */
	public static String getClientName() {
		return "Android";
	}

	/**
	 * SDK_INT as a decimal string, e.g. 33 gives "33".
	 */
	public static String getClientVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}
}
