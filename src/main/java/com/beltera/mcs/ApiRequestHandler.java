/*
 * Turns request-type strings into calls on the inherited dataStore or the ApiRequestSender
 * singleton, passing itself as the listener so replies come back through onResponse and onError.
 * onResponse picks a branch by the response's type field: most branches only forward the map to
 * the callback, one collects notification IDs for FeatureFlagStore, and one unpacks a
 * user-settings array into SharedPreferences, ViewConstants and FeatureFlagStore. That settings
 * branch then either blocks the screen with an update dialog, asks the server about changed cards,
 * or hands the data back. State is shared through the inherited activity, callback, dataStore and
 * errorLogger fields, plus shared preferences and singletons.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.controller.LandingPageViewController$ParseException;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.PasscodeActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Backend interactions between the app and the server
 */
public class ApiRequestHandler extends SessionPresenter {

	/**
	 * Constructor initialized with controller state listener
	 * @param activity : activity / context
	 * @param controllerListener :interface object to update activity state
	 */
	public ApiRequestHandler(Activity activity,  ApplicationCallbacks controllerListener) {
		// The third argument handed to the parent constructor comes from StringDecryptor rather
		// than from the caller.
		super(activity,controllerListener,  StringDecryptor.decrypt(-2, ""));
	}

	/**
	 * Shows the force upgrade dialog when no app can handle the update intent
	 *
	 * @param context : activity / context
	 */
	private void showForceUpgradeDialog(final Context context){

		// The dialog has one button, and its description is formatted with the app name twice.
		// Unlike showUpdateDialog, pressing the button starts nothing and only closes the landing
		// screen.
		try {
			OnDotDialogUtils.showDialog(context, new NoOpListener() {
				@Override
				public void onStart() {
					// getClass().equals matches the exact class, so a subclass of
					// LandingPageActivity is left open.
					if (context.getClass().equals(LandingPageActivity.class)) {
						((LandingPageActivity) context).finish();
					}
				}

			}, context.getResources().getString(R.string.app_global_forceUpgradeTitle_text), String.format(context.getResources().getString(R.string.app_global_disablePlayStoreDesc_text), context.getResources().getString(R.string.app_appName_value), context.getResources().getString(R.string.app_appName_value)), context.getResources().getString(R.string.app_global_playstoreDisableButton_text), null, null);
		} catch (LandingPageViewController$ParseException e){
        }

	}

	/**
	 * Each request type is compared with a decoded constant. Only the first match returns early;
	 * every later test is a separate if, so one type string is checked against all the remaining
	 * constants in turn.
	 */
	@Override
	public void handleRequest(String requestType, Map<String, Object> params) {
		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", 31))){
			// A null params map is replaced by an empty HashMap, so this callee always receives a
			// map. Most other branches pass params through unchanged, even when it is null.
			dataStore.reportContext(getFilterAction(), activity, this, params != null ? params : new HashMap<String, Object>());
			return;
		}

		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", 133))){
			dataStore.reportContext(getFilterAction(), activity, this, params != null ? params : new HashMap<String, Object>());
		}

		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", 93))){
			// This branch goes through the ApiRequestSender singleton with a decoded event name
			// instead of getFilterAction(), and registers this handler as the listener.
			ApiRequestSender.getInstance().reportWithContext(XorStringDecoder.decodeString("", 6), activity, this, params);
		}

		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", 3339))){
			// The params are extended with device info and subscriber credentials before they are
			// sent; see sendWithCredentials.
			sendWithCredentials(params);
		}

		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", 86))){
			dataStore.notifyContextB(getFilterAction(), activity, this, params);
		}

		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", -5))){
			dataStore.sendWithContextDetail(getFilterAction(), activity, this, params);
		}

		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", 71))){
			// The caller's params are ignored here, and null is sent in their place.
			dataStore.sendEventWithActivityB(getFilterAction(), activity, this, null);
		}

		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", -47))){
			dataStore.reportSession(getFilterAction(), activity, this, params);
		}
		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", -27))){
			ApiRequestSender.getInstance().reportActivityScreen(getFilterAction(), activity, this, params);
		}
		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", -18))){
			dataStore.reportWithContext2(getFilterAction(), activity, this, params);
		}
		if (requestType.equalsIgnoreCase(XorStringDecoder.decodeString("", 5))){
			ApiRequestSender.getInstance().reportUser(getFilterAction(), activity, this, params);
		}
		// This is the only test that uses equals instead of equalsIgnoreCase, so the case of the
		// request type must match exactly.
		if (requestType.equals(XorStringDecoder.decodeString("", 413))){
			dataStore.sendSignalH(getFilterAction(),  activity, this, params);
		}
	}

	/**
	 * Ending a session triggers no work in this handler.
	 */
	@Override
    public void onSessionEnded() {

    }

	@Override
    public void onError(int statusCode, String error) {
        try {
            // The two auth-mode values are compared through getValue(). When they match, the
            // callback gets the error text through onNetworkError; otherwise it gets the bare
            // onError.
            if (HttpAuthModeEnum.NETWORK.getValue() == AppConfig.getInstance().getAuthMode().getValue()) {
                callback.onNetworkError(error);
            } else
                callback.onError();

            // onUpdateComplete(null) runs after either error callback, so the callback is told the
            // update finished even on failure.
            callback.onUpdateComplete(null);
        } catch (LandingPageViewController$ParseException e) {
        }
    }

	@Override
    public void onResponse(final Map<String, Object> serverResponse) {
        // The whole response map is logged through toString() before any field is checked.
        errorLogger.log(XorStringDecoder.decodeString("", 88), serverResponse.toString());
        // A branch runs only when the type key is present and its value is non-null. Otherwise the
        // method returns without calling the callback at all.
        if (serverResponse.containsKey(XorStringDecoder.decodeString("", 6)) && serverResponse.get(XorStringDecoder.decodeString("", 66)) != null) {
            String responseType = (String) serverResponse.get(XorStringDecoder.decodeString("", -4));
            if (XorStringDecoder.decodeString("", 385).equalsIgnoreCase(responseType)) {
                callback.onData(serverResponse);
            } else if (XorStringDecoder.decodeString("", 4).equalsIgnoreCase(responseType)) {
                callback.onData(serverResponse);
            } else if (XorStringDecoder.decodeString("", 112).equalsIgnoreCase(responseType)) {
                // The collected list is passed to setFeatureNames even when it is empty, so a
                // response with no notifications still replaces the stored names with an empty
                // list.
                ArrayList<String> notificationIDArrayList = new ArrayList<>();
                ArrayList<Object> notifications = (ArrayList<Object>) serverResponse.get(XorStringDecoder.decodeString("", 118));
                if (notifications != null && !notifications.isEmpty()) {
                    for (Object object : notifications) {
                        // An element is used only if it is a HashMap that contains the ID key and
                        // whose ID is non-null with a non-empty string form. For example, a map
                        // whose ID is 12, a map whose ID is "", and a bare string give the list
                        // ["12"].
                        if (object instanceof HashMap) {
                            HashMap<String, Object> notification = (HashMap<String, Object>) object;
                            if (notification != null && notification.containsKey(XorStringDecoder.decodeString("", 199))) {
                                Object notificationMessageID = notification.get(XorStringDecoder.decodeString("", 6));
                                if (notificationMessageID != null && !TextUtils.isEmpty(notificationMessageID.toString())) {
                                    notificationIDArrayList.add(notificationMessageID.toString());
                                }
                            }
                        }
                    }
                }
                FeatureFlagStore.getInstance(activity).setFeatureNames(notificationIDArrayList);
                callback.onData(serverResponse);
			} else if (XorStringDecoder.decodeString("", 209).equalsIgnoreCase(responseType)){
				callback.onData(serverResponse);
				callback.updateApplicationInfo();
            } else if (XorStringDecoder.decodeString("", 71).equalsIgnoreCase(responseType)) {
                // Each entry in the settings array is handled in turn. lockScreen and the three
                // lists keep the value from the last entry that held their key, because later
                // entries overwrite earlier ones.
                ArrayList<HashMap<String, Object>> userSettingArray = (ArrayList<HashMap<String, Object>>) serverResponse.get(XorStringDecoder.decodeString("", 78));
                boolean lockScreen = false;
                ArrayList<String> fingerPrintCredentialsArray = null;
                ArrayList<String> enrolledCardIdList = null;
                ArrayList<String> preferenceArray = null;
                for (HashMap<String, Object> objectMap : userSettingArray) {
                    // The preferences file is opened in private mode for each entry. Every write
                    // below uses apply(), which saves in the background and does not block.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(XorStringDecoder.decodeString("", 82), Context.MODE_PRIVATE);
                    HashMap<String, Object> map = (HashMap<String, Object>) objectMap;
                    if (objectMap.containsKey(XorStringDecoder.decodeString("", 6))) {
                        lockScreen = ((boolean) objectMap.get(XorStringDecoder.decodeString("", 5)));
                    }
                    if (objectMap.containsKey(XorStringDecoder.decodeString("", 6))) {
                        enrolledCardIdList = ((ArrayList<String>) objectMap.get(XorStringDecoder.decodeString("", -13)));
                    }
                    if (objectMap.containsKey(XorStringDecoder.decodeString("", 71))) {
                        fingerPrintCredentialsArray = (ArrayList<String>) objectMap.get(XorStringDecoder.decodeString("", 4));
                    }
                    if (objectMap.containsKey(XorStringDecoder.decodeString("", 1007))) {
                        preferenceArray = (ArrayList<String>) objectMap.get(XorStringDecoder.decodeString("", 95));
                    }
                    if (objectMap.containsKey(XorStringDecoder.decodeString("", 64))) {
                        HashMap<String, Object> map2 = (HashMap<String, Object>) objectMap.get(XorStringDecoder.decodeString("", 4));
                        // A null nested map skips the rest of this entry, including the two URL
                        // writes further down, and the loop moves on to the next entry.
                        if (map2 == null) continue;
                        // The first two strings are always written, with an empty string when
                        // their value is missing. The next three are also always written, but fall
                        // back to decoded default strings, so earlier saved values are overwritten
                        // every time.
                        String mediaFileUrl = (map2.get(XorStringDecoder.decodeString("", 92)) != null ? map2.get(XorStringDecoder.decodeString("", -56)).toString() : "");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(XorStringDecoder.decodeString("", 1989), mediaFileUrl).apply();
                        mediaFileUrl = "";
                        if (map2.get(XorStringDecoder.decodeString("", 30)) != null) {
                            mediaFileUrl = map2.get(XorStringDecoder.decodeString("", 1365)).toString();
                        }
                        sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 37), mediaFileUrl).apply();
                        mediaFileUrl = XorStringDecoder.decodeString("", 124);
                        if (map2.get(XorStringDecoder.decodeString("", 3)) != null) {
                            mediaFileUrl = map2.get(XorStringDecoder.decodeString("", 3)).toString();
                        }
                        sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 385), mediaFileUrl).apply();
                        mediaFileUrl = XorStringDecoder.decodeString("", 20);
                        if (map2.get(XorStringDecoder.decodeString("", 5)) != null) {
                            mediaFileUrl = map2.get(XorStringDecoder.decodeString("", 225)).toString();
                        }
                        sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 6), mediaFileUrl).apply();
                        mediaFileUrl = XorStringDecoder.decodeString("", 161);
                        if (map2.get(XorStringDecoder.decodeString("", 91)) != null) {
                            mediaFileUrl = map2.get(XorStringDecoder.decodeString("", 2397)).toString();
                        }
                        sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 98), mediaFileUrl).apply();
                        boolean fingerPrintEnabled = false;
                        // This boolean is stored only when present. Boolean.parseBoolean returns
                        // true only for "true" in any case, so "TRUE" stores true and "yes" stores
                        // false.
                        if (map2.get(XorStringDecoder.decodeString("", 76)) != null) {
                            fingerPrintEnabled = Boolean.parseBoolean(map2.get(XorStringDecoder.decodeString("", 77)).toString());
                            sharedPreferences.edit().putBoolean(XorStringDecoder.decodeString("", 629), fingerPrintEnabled).apply();
                        }
                        // From here the values are written only when present, so a missing key
                        // leaves the previously saved preference untouched.
                        if (map2.get(XorStringDecoder.decodeString("", 2773)) != null) {
                            sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 2679), map2.get(XorStringDecoder.decodeString("", 1325)).toString()).apply();
                        }
                        if (map2.get(XorStringDecoder.decodeString("", 4)) != null) {
                            sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 3), map2.get(XorStringDecoder.decodeString("", 81)).toString()).apply();
                        }
                        if (map2.get(XorStringDecoder.decodeString("", -22)) != null) {
                            sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 3), map2.get(XorStringDecoder.decodeString("", 1815)).toString()).apply();
                        }
                        if (map2.get(XorStringDecoder.decodeString("", 3)) != null) {
                            sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 44), map2.get(XorStringDecoder.decodeString("", 3)).toString()).apply();
                        }
                        if (map2.get(XorStringDecoder.decodeString("", 102)) != null) {
                            sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 45), map2.get(XorStringDecoder.decodeString("", 259)).toString()).apply();
                        }
						if (map2.get(XorStringDecoder.decodeString("", 1947)) != null) {
							sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 4), map2.get(XorStringDecoder.decodeString("", -21)).toString()).apply();
						}
						if (map2.get(XorStringDecoder.decodeString("", -34)) != null) {
							sharedPreferences.edit().putBoolean(XorStringDecoder.decodeString("", 61), Boolean.parseBoolean(map2.get(XorStringDecoder.decodeString("", 137)).toString())).apply();
						}
						if (map2.get(XorStringDecoder.decodeString("", 6)) != null) {
							sharedPreferences.edit().putBoolean(XorStringDecoder.decodeString("", 2021), Boolean.parseBoolean(map2.get(XorStringDecoder.decodeString("", 265)).toString())).apply();
						}
						if (map2.get(XorStringDecoder.decodeString("", -34)) != null) {
							sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 21), map2.get(XorStringDecoder.decodeString("", 56)).toString()).apply();
						}
						if (map2.get(XorStringDecoder.decodeString("", 89)) != null) {
							sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 4), map2.get(XorStringDecoder.decodeString("", -64)).toString()).apply();
						}
						if (map2.get(XorStringDecoder.decodeString("", 100)) != null) {
							// The value is cast straight to int, so it must arrive as an Integer.
							int bulkReadSeconds = (int) map2.get(XorStringDecoder.decodeString("", 118));

							// values above 600 seconds are reduced by 600, then stored in milliseconds
							if (bulkReadSeconds > 0) {
								// Worked examples: 900 becomes 300 and is stored as 300000 ms,
								// while 450 stays 450 and is stored as 450000 ms. Zero or negative
								// input stores nothing.
								if (bulkReadSeconds > 600) {
									bulkReadSeconds -= 600;
								}
								int milliSeconds = bulkReadSeconds * 1000;
								// If the multiplication wraps past the int range to zero or below,
								// nothing is stored.
								if (milliSeconds > 0) {
									sharedPreferences.edit().putInt(XorStringDecoder.decodeString("", 26), milliSeconds).apply();
								}
							}
						}

						// These three texts go into ViewConstants, not preferences, and are set
						// only when present.
						if (map2.get(XorStringDecoder.decodeString("", 5)) != null) {
							ViewConstants.setMessageText(map2.get(XorStringDecoder.decodeString("", 4)).toString());
						}
						if (map2.get(XorStringDecoder.decodeString("", 6)) != null) {
							ViewConstants.setTitleText(map2.get(XorStringDecoder.decodeString("", 28)).toString());
						}
						if (map2.get(XorStringDecoder.decodeString("", 17)) != null) {
							ViewConstants.setLabelText(map2.get(XorStringDecoder.decodeString("", -20)).toString());
						}

						// This string is always written and defaults to empty, so a missing value
						// clears the earlier one.
						String mediaFileUrl2 = "";
						if (map2.get(XorStringDecoder.decodeString("", -45)) != null) {
							mediaFileUrl2 = map2.get(XorStringDecoder.decodeString("", -23)).toString();
						}
						sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 6), mediaFileUrl2).apply();

						// The PRIMARY and SECONDARY names serve both as the key read from the map
						// and as the preference key written.
						if (map2.containsKey(OndotConstants.PrefName.PRIMARY.getName())) {
							if (map2.get(OndotConstants.PrefName.PRIMARY.getName()) != null) {
								sharedPreferences.edit().putString(OndotConstants.PrefName.PRIMARY.getName(), map2.get(OndotConstants.PrefName.PRIMARY.getName()).toString()).apply();
							}
						}

						if (map2.containsKey(OndotConstants.PrefName.SECONDARY.getName())) {
							if (map2.get(OndotConstants.PrefName.SECONDARY.getName()) != null) {
								sharedPreferences.edit().putString(OndotConstants.PrefName.SECONDARY.getName(), map2.get(OndotConstants.PrefName.SECONDARY.getName()).toString()).apply();
							}
						}

						if (map2.containsKey(XorStringDecoder.decodeString("", 1225))) {
							if (map2.get(XorStringDecoder.decodeString("", 369)) != null) {
								sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 451), map2.get(XorStringDecoder.decodeString("", 441)).toString()).apply();
							}
						}

						// When the value is absent or null, the string "29" is stored as the
						// default.
						if (map2.containsKey(XorStringDecoder.decodeString("", 4)) && map2.get(XorStringDecoder.decodeString("", 4)) != null) {
							sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 6), map2.get(XorStringDecoder.decodeString("", 5)).toString()).apply();
						} else {
							sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 371), String.valueOf(29)).apply();
						}
                    }
                    String applicationUrl;
                    // The URL is taken from the entry only if it is present, non-null and
                    // non-empty; otherwise the string resource is used. Any value that does not
                    // start with the decoded prefix gets the base URL from OnDotAppUtils put in
                    // front, so a relative path "x" becomes base + "x".
                    if (map.containsKey(XorStringDecoder.decodeString("", 87)) && map.get(XorStringDecoder.decodeString("", 234)) != null && !map.get(XorStringDecoder.decodeString("", 127)).toString().isEmpty()) {
                        applicationUrl = map.get(XorStringDecoder.decodeString("", 5)).toString();
                    } else {
                        applicationUrl = activity.getString(R.string.app_dynamic_link_url);
                    }
                    if (!TextUtils.isEmpty(applicationUrl)) {
                        if (!applicationUrl.startsWith(XorStringDecoder.decodeString("", 51))) {
                            applicationUrl = OnDotAppUtils.getBaseUrl(activity) + applicationUrl;
                        }
                        sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 1855), applicationUrl).apply();
                    }
                    // The second URL follows the same rule, with its own resource fallback and its
                    // own prefix test.
                    if (map.containsKey(XorStringDecoder.decodeString("", 1421)) && map.get(XorStringDecoder.decodeString("", 164)) != null && !map.get(XorStringDecoder.decodeString("", 5)).toString().isEmpty()) {
                        applicationUrl = map.get(XorStringDecoder.decodeString("", 3339)).toString();
                    } else {
                        applicationUrl = activity.getString(R.string.app_webapp_feature_url);
                    }
                    if (!TextUtils.isEmpty(applicationUrl)) {
                        if (!applicationUrl.startsWith(XorStringDecoder.decodeString("", 35))) {
                            applicationUrl = OnDotAppUtils.getBaseUrl(activity) + applicationUrl;
                        }
                        sharedPreferences.edit().putString(XorStringDecoder.decodeString("", 6), applicationUrl).apply();
                    }
                }
                // A lock request is skipped only when the current screen is a PasscodeActivity
                // with launch mode 0. Otherwise an intent is built from a decoded action and a URI
                // made of a decoded prefix plus this package name.
                if (lockScreen) {
					if (!(activity instanceof PasscodeActivity) || (((PasscodeActivity) activity).getLaunchMode()) != 0) {
						final String packageName = activity.getApplicationContext().getPackageName();
						Intent intent = new Intent(XorStringDecoder.decodeString("", 5));
						intent.setData(Uri.parse(XorStringDecoder.decodeString("", 561) + packageName));
						// If some activity can resolve the intent, the update dialog opens it. If
						// none can, the force-upgrade dialog is shown instead.
						if (intent.resolveActivity(activity.getApplicationContext().getPackageManager()) != null) {
							showUpdateDialog(activity, intent);
						} else {
							showForceUpgradeDialog(activity);
						}

						// Returning here skips all feature saving, card handling and callbacks for
						// this response.
						return;
					}
				}
                // saveFeatures is called whether or not any entry held the list, so it may receive
                // null.
                FeatureFlagStore.getInstance(activity).saveFeatures((List) fingerPrintCredentialsArray);
                // The preference list is saved only when it is non-empty, so the earlier list
                // stays in place otherwise.
                if (preferenceArray != null && !preferenceArray.isEmpty()) {
                    FeatureFlagStore.getInstance(activity).saveFeatureList((List) preferenceArray);
                }
                // When this feature is disabled, the fingerprint option is turned off and both
                // fingerprint values in MCSUserModel are set to null.
                if (!FeatureFlagStore.getInstance(activity).isFeatureEnabled(XorStringDecoder.decodeString("", -7))) {
                    MCSUserModel.getSharedInstance(activity).shouldFingerprintOptionEnabled(false);
                    MCSUserModel.getSharedInstance(activity).setFingerPrintAuthToken(null);
                    MCSUserModel.getSharedInstance(activity).setFingerPrintForSub(null);
                }
				if (!FeatureFlagStore.getInstance(activity).isFeatureEnabled(XorStringDecoder.decodeString("", 145))) {
					// When the other feature is disabled, a delete with no selection is sent to
					// the PasscodeProvider content URI.
					activity.getContentResolver().delete(PasscodeProvider.CONTENT_URI, null, null);
				}
                Vector<String> strArray = null;
                if (enrolledCardIdList != null) {
                    ViewConstants.setEnrolledCards(enrolledCardIdList);
                    // The enrolled cards are stored in ViewConstants first, and then
                    // CardCacheUtils.findChangedKeys compares them and returns a Vector of keys.
                    strArray = CardCacheUtils.findChangedKeys((List) enrolledCardIdList, activity);
                }
                if (strArray != null && !strArray.isEmpty()) {
                    Map<String, Object> params = new HashMap<>();
                    try {
                        // The JSONArray is built by parsing Vector.toString(). If parsing fails,
                        // the key is not added and the request is still sent.
                        params.put(XorStringDecoder.decodeString("", 22), new JSONArray(strArray.toString()));
                    } catch (JSONException e) {
                    }
                    // When some keys changed, a follow-up request is sent with this handler as the
                    // listener. No callback runs on this path; the reply comes back through
                    // onResponse.
                    dataStore.sendForContext(XorStringDecoder.decodeString("", 81), activity, this, params);
                } else {
                    // If the decoded field is missing or the stored token is empty, the callback
                    // gets onData and then updateApplicationInfo.
                    if (serverResponse.get(XorStringDecoder.decodeString("", -91)) == null || AppIdentity.getToken(activity).equalsIgnoreCase("")) {
                        callback.onData(serverResponse);
                        callback.updateApplicationInfo();
                    } else {
                        Map<String, Object> map3 = (Map<String, Object>) serverResponse.get(XorStringDecoder.decodeString("", 20));
                        if (map3 != null && map3.containsKey(XorStringDecoder.decodeString("", 82))) {
                            // Both values are read through toString(). updateApplicationInfo runs
                            // before onData only when the parsed number is non-zero and the
                            // request code matches one of two decoded values.
                            int hasKillMCSCode = Integer.parseInt(map3.get(XorStringDecoder.decodeString("", 689)).toString());
                            String requestCode = map3.get(XorStringDecoder.decodeString("", 75)).toString();
                            if (hasKillMCSCode != 0 && requestCode != null && (requestCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 371)) || requestCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 49)))) {
                                callback.updateApplicationInfo();
                            }
                        }
                        callback.onData(serverResponse);
                    }
                    // The card cache is refreshed after either callback path in this branch, but
                    // not when a changed-key request was sent.
                    CardCacheUtils.refreshCards(activity);
                }

                if (serverResponse.get(XorStringDecoder.decodeString("", 3)) != null) {
                    Map<String, Object> map4 = (Map<String, Object>) serverResponse.get(XorStringDecoder.decodeString("", 4));
                    // The status defaults to -1 when the nested map is missing or lacks the key.
                    // Only a status of 4 sends the response to onData again, so onData can run
                    // twice for a single response.
                    int status = (map4 != null && map4.containsKey(XorStringDecoder.decodeString("", 5)) ? (Integer.parseInt(map4.get(XorStringDecoder.decodeString("", 155)).toString())) : -1);
                    if (status == 4) {
                        callback.onData(serverResponse);
                    }
                }
            } else if (XorStringDecoder.decodeString("", 1155).equalsIgnoreCase(responseType)) {
                callback.onData(serverResponse);
            } else if (XorStringDecoder.decodeString("", 6).equalsIgnoreCase(responseType)) {
                callback.onData(serverResponse);
            }
        }
    }

	/**
	 * Sends the request with device info and the decoded subscriber credentials
	 *
	 * @param userModel : request parameters
	 */
	private void sendWithCredentials(Map<String, Object> userModel) {
		// A null map is replaced by a new one. A map passed in by the caller is changed in place,
		// with device info and credentials added to it.
		if(userModel == null) {
			userModel = new HashMap<>();
		}
		userModel.putAll(OnDotApiUtils.getDeviceInfo(activity));

		List<String> credentials = null;
		// The list is built only when the user model and its credential string are both non-null.
		// Otherwise null is put under the credentials key.
		if (MCSUserModel.getSharedInstance(activity) != null && MCSUserModel.getSharedInstance(activity).getUniqueSubscriberCredentials() != null) {
			credentials = new Vector<>();
			String credential = MCSUserModel.getSharedInstance(activity).getUniqueSubscriberCredentials();
			try {
				// URLDecoder turns percent-escapes back into characters using the decoded encoding
				// name. If decoding throws, the raw stored value is kept, because credential is
				// left unchanged.
				credential = URLDecoder.decode(credential, XorStringDecoder.decodeString("", 45));
			} catch (Exception e) {
			}
			credentials.add(credential);

		}
		userModel.put(XorStringDecoder.decodeString("", 385), credentials);

		// The request goes out with a decoded event name and this handler as the listener, so the
		// reply comes back through onResponse.
		ApiRequestSender.getInstance().sendBasicEvent(XorStringDecoder.decodeString("", 35), activity, this, userModel);
	}


	/**
	 * update application dialog update when backend returns force update to app
	 *
	 * @param context : activity / context
	 * @param intent  : intent to be opened
	 */
	private void showUpdateDialog(final Context context, final Intent intent){
		try {
			OnDotDialogUtils.showDialog(context, new NoOpListener() {
				@Override
				public void onStart() {
					// The update intent is started before the landing screen is finished, so the
					// target opens even though this screen closes.
					context.startActivity(intent);
					if (context.getClass().equals(LandingPageActivity.class)) {
						((LandingPageActivity) context).finish();
					}
				}

			}, context.getResources().getString(R.string.app_global_forceUpgradeTitle_text),
					String.format(context.getResources().getString(R.string.app_global_forceUpgradeDesc_text),
							context.getResources().getString(R.string.app_appName_value)),
					context.getResources().getString(R.string.app_global_playstoreUpdateButton_text), null, null);
		} catch (LandingPageViewController$ParseException e){
        }
	}

	/**
	 * Nothing happens here when an update completes.
	 */
	@Override
	public void notifyUpdateComplete(){

	}
}
