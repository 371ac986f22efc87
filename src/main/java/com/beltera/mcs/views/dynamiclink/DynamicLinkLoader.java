package com.beltera.mcs.views.dynamiclink;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.Logger;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.LinkListener;
import com.beltera.mcs.CardDataHelper;
import com.beltera.mcs.ServiceLocator;
import com.beltera.mcs.LanguageManager;
import com.beltera.mcs.DynamicLinkListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.DynamicLinkViewHolder;
import com.beltera.mcs.DynamicLinkBannerView;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.ValueCallback;
import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;
import com.beltera.mcs.AppConfig;
import com.beltera.mcs.CardListener;
import com.beltera.mcs.CardQueries;
import com.beltera.mcs.ConfirmListener2;
import com.beltera.mcs.ConnectorApi;
import com.beltera.mcs.DeviceIdProvider;
import com.beltera.mcs.DynamicLinkParser;
import com.beltera.mcs.DynamicLinkSyncTask;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.HttpClientHolder;
import com.beltera.mcs.JsInterfaceWebView;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.PushNotificationUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.ResponseCallback2;
import com.beltera.mcs.ResponseListener;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringLookup;
import com.beltera.mcs.TransactionItem;
import com.beltera.mcs.VolleyRequestManager;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLinkLoader {

	/**
	 * Passed as the second argument of the StringDecryptor.decrypt calls in the lower half of the
	 * class.
	 */
	private static final String EMPTY = "";
	/**
	 * Created lazily by getInstance under the class lock. Every internal getInstance() call
	 * returns this same object, so state set through one reference is seen through all of them.
	 */
	private static DynamicLinkLoader instance = null;
	/**
	 * Set by setPushMessage and cleared by reset. buildPayload serializes its data only when there
	 * are no pending params to send.
	 */
	private RemoteMessage remoteMessage;
	/**
	 * The view target that setPendingLink stores. updateLinkRecord picks which label setter to
	 * call from its runtime type, so any other type gets no labels.
	 */
	private Object data;
	/**
	 * Supplied by setPendingParams together with handled. buildPayload serializes it once and then
	 * clears this same map, so a caller that keeps the map sees it emptied.
	 */
	private Map<String, String> linkParams;
	/**
	 * The link that the five-argument handleLink drives through its pre-action, script, launch and
	 * post-action. The cancel callback from createLifecycleCallback also hands it back to
	 * handleLinkAction.
	 */
	private DynamicLink dynamicLink;
	/**
	 * True between setPendingParams and the next buildPayload that sends the params. While it is
	 * set, setForeground(true) triggers notifyLater.
	 */
	private boolean handled = false;
	/**
	 * Cache for getAppToken3. It keeps the last value read from the deployment config and starts
	 * as an empty string.
	 */
	private String appToken = "";
	/**
	 * Cache for resolveFiToken. If neither source gives a value, the previous token is returned
	 * again.
	 */
	private String fiToken = "";
	/**
	 * JSON of the form parameters saved by postDynamicLink and cleared by initialize.
	 * handleLinkAction passes it to the link web view's script interface only when it is
	 * non-empty.
	 */
	private String pendingUrl = null;
	/**
	 * Set by setLastUrl. buildRequestUrl adds it as an extra request parameter only when it is
	 * non-empty.
	 */
	private String lastUrl = null;
	/**
	 * Gate for evaluateScript. initialize sets it to false and handleScriptResult sets it to true
	 * on a success response, so scripts built before that success are dropped, not queued.
	 */
	boolean debugMode = false;
	/**
	 * Backing value for isForeground and setForeground.
	 */
	private boolean cardLoaded = false;
	/**
	 * Written by setPostActionEnabled and read by isLoaded. No other method here reads it.
	 */
	private boolean loaded = false;
	/**
	 * Created on first use in requestCardDetails and kept for later lookups.
	 */
	private EventReporter database;
	/**
	 * Stored by resolveLink. loadPage can select it by load type when its first argument is true.
	 */
	private ListLoadListener resultCallback;
	/**
	 * Stored by the three-argument processLink for the same load-type selection in loadPage.
	 */
	private ListLoadListener errorCallback;
	/**
	 * Stored by dispatch. loadPage selects it for any of three load types.
	 */
	private ListLoadListener callback;
	private ListLoadListener pendingCallback;
	private ListLoadListener loadCallback;
	/**
	 * Set by setListener. The three-argument handleLink notifies it with a link parsed from the
	 * response map.
	 */
	private DynamicLinkListener listener;
	private String deepLink;

	// Pushes the labels to the current view target and stores them for the matching link row.
	private void updateLinkRecord(String uId, String token,
			String ondotSessionId, String linkString, String label1, String label2,
			String label3, String url, String dltype) {

		// A null target skips all view updates, but the database row can still be updated below.
		if (getData2() != null) {


			// The instanceof checks run in this order, so a target that is also a LinkListener
			// gets only the view-holder call. The holder receives all five values, the banner
			// receives the first and third labels plus the URL, and a LinkListener receives only
			// the first label.
			if (getData2() instanceof DynamicLinkViewHolder) {

				((DynamicLinkViewHolder) getData2()).setLabels(label1, label2,
						label3, url, dltype);
			} else if (getData2() instanceof DynamicLinkBannerView) {

				((DynamicLinkBannerView) getData2()).setLabels(label1, label3,
						url);
			} else if (getData2() instanceof LinkListener) {

				((LinkListener) getData2()).setLabel(label1);
			}

		}

		// The row is written only when all four identifying values are non-null. They bind to the
		// selection placeholders in the order link string, session id, token, user id, so that
		// order must match the where clause.
		if (uId != null && token != null && ondotSessionId != null

				&& linkString != null) {

			// Only the three labels and the URL are stored. dltype goes to the view holder alone
			// and is never persisted.
			ContentValues newUpdate = new ContentValues();
			newUpdate.put(XorStringDecoder.decodeString("", 77), label1);
			newUpdate.put(XorStringDecoder.decodeString("", 58), label2);
			newUpdate.put(XorStringDecoder.decodeString("", 6), label3);
			newUpdate.put(XorStringDecoder.decodeString("", -10), url);
			// Updates every provider row matching the four-argument selection; when none match,
			// nothing is written and nothing fails.
			getApplicationContext().getContentResolver()
					.update(
							DynamicLinksProvider.CONTENT_URI,
							newUpdate,
							XorStringDecoder.decodeString(
									"",
									36 - 51),
							new String[] { linkString, ondotSessionId, token,
									uId });

		}

	}

	/**
	 * Returns null until postDynamicLink saves parameters, and again after initialize clears them.
	 */
	private String getMapJson() {

		return pendingUrl;
	}

	/**
	 * No result callback is passed, so the script's return value is discarded. WebView calls
	 * belong on the main thread, which is why notifyLater posts this through the main handler.
	 */
	private void runScript(String js) {
		try {
			WebView wv = getMainWebView();
			// If the shared web view is null, the resulting NullPointerException is not the caught
			// exception type and propagates to the caller.
			wv.evaluateJavascript(js, null);
		} catch (DynamicLinkManager.ParseException e) {

		}

	}

	/**
	 * The source depends on the deployment mode. Without a deployment config the token comes from
	 * the user model. With one, it comes from the config if the config and its configuration
	 * exist; otherwise the cached field, initially an empty string, is returned unchanged.
	 */
	private String resolveFiToken() {

		if (!OnDotAppUtils.usesDeploymentConfig()) {
			fiToken = MCSUserModel.getSharedInstance(
					getApplicationContext()).getFiToken();

		} else {
			if (DeploymentConfigHolder.getInstance() != null
					&& DeploymentConfigHolder.getInstance()
							.getConfiguration() != null) {
				fiToken = DeploymentConfigHolder.getInstance()
						.getConfiguration().getFiToken();
			}
		}

		return fiToken;
	}

	/**
	 * Runnables posted to this handler run on the UI thread, where the WebView calls in this class
	 * have to happen. It returns null when construction throws the caught exception, and callers
	 * post to the result without a check.
	 */
	private Handler createMainHandler() {

		Handler mainHandler = null;

		try {
			mainHandler = new Handler(Looper.getMainLooper());

		} catch (DynamicLinkManager.ParseException e) {

		}

		return mainHandler;

	}

	// Collects the user and app parameters and returns them encoded into the request URL.
	private String buildRequestUrl() {

		// The map holds nine fixed entries, plus a tenth for the last URL. Failed lookups leave
		// null values in the map. HashMap iteration order is unspecified, so the order of the
		// pairs depends on mapToString and not on the order of these put calls.
		Map<String, String> params = new HashMap<String, String>();
		params.put(StringDecryptor.decrypt(141, ""),
				fetchSubscriberCredentials());
		params.put(StringDecryptor.decrypt(-58, ""), resolveFiToken());
		params.put(StringDecryptor.decrypt(4, ""), getAppToken3());
		params.put(StringDecryptor.decrypt(105, ""),
				fetchOndotSessionId());
		params.put(StringDecryptor.decrypt(50, ""), getDeviceId());
		params.put(StringDecryptor.decrypt(437, ""), LanguageManager
				.getInstance().getLanguageName(MCSApplicationInstance.getAppContext()));
		params.put(StringDecryptor.decrypt(143, ""), getDynamicLinkVersion());
		params.put(StringDecryptor.decrypt(945, ""), getAppIdentifier());
		params.put(StringDecryptor.decrypt(1287, ""), getProductVersion());

		if (!TextUtils.isEmpty(getLastUrl())) {
			params.put(StringDecryptor.decrypt(110, ""), getLastUrl());
		}

		// This first builder exists only for the log line and is replaced right after.
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecryptor.decrypt(675, ""));

		Logger.log(sb.toString());
		sb = new StringBuilder();
		// The final script is a decrypted prefix, then the parameter string (URI-encoded, then
		// passed through normalize), then a decrypted suffix. encodeParam returns an empty string
		// unchanged, so empty input reaches normalize as is.
		sb.append(StringDecryptor.decrypt(2, ""));
		sb.append(normalize(encodeParam(OnDotAppUtils.mapToString(params))));
		sb.append(StringDecryptor.decrypt(993 / 161, ""));

		return sb.toString();

	}

	/**
	 * Both the null check and the creation happen inside the class lock, so concurrent first calls
	 * cannot create two instances. The read after the block returns the shared object.
	 */
	public static DynamicLinkLoader getInstance() {

		synchronized (DynamicLinkLoader.class) {
			if (instance == null) {
				instance = new DynamicLinkLoader();

			}
		}
		return instance;
	}

	/**
	 * Returns null when the user model lookup throws the caught exception, and that null goes into
	 * the request map as is.
	 */
	private String fetchOndotSessionId() {

		String result = null;

		try {
			result = MCSUserModel.getSharedInstance(
					getApplicationContext()).getOndotSessionId();
		} catch (DynamicLinkManager.ParseException e) {

		}

		return result;
	}

	/**
	 * Read by buildRequestUrl, which skips the parameter when the value is empty.
	 */
	private String getLastUrl() {
		return lastUrl;
	}

	/**
	 * Null on the caught failure. queryLinkColumn also binds this value as its second selection
	 * argument.
	 */
	private String fetchSubscriberCredentials() {

		String result = null;

		try {
			result = MCSUserModel.getSharedInstance(getApplicationContext())
					.getUniqueSubscriberCredentials();
		} catch (DynamicLinkManager.ParseException e) {

		}

		return result;
	}

	/**
	 * The dynamic-link web view is the one postDynamicLink posts to and openUrl loads into. It is
	 * separate from the shared view that runs request scripts.
	 */
	private WebView getLinkWebView() {

		WebView wv = null;

		try {

			wv = ServiceLocator.getInstance().getDynamicLinkWebView();

		} catch (DynamicLinkManager.ParseException e) {

		}

		return wv;

	}

	/**
	 * The shared web view that evaluates every request and link script in this class. It is null
	 * if the locator throws the caught exception.
	 */
	private WebView getMainWebView() {

		WebView wv = null;

		try {

			wv = ServiceLocator.getInstance().getSharedWebView();

		} catch (DynamicLinkManager.ParseException e) {

		}

		return wv;

	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isForeground() {
		return cardLoaded;
	}

	/**
	 * Going to the foreground while params are pending calls notifyLater, which consumes them
	 * through buildPayload. Going to the background never sends anything.
	 */
	public void setForeground(boolean foreground) {
		cardLoaded = foreground;

		if (foreground && handled) {
			getInstance().notifyLater(getApplicationContext());
		}
	}

	// Reads the target URL and form parameters from the response and posts them in the link web view.
	public void postDynamicLink(Context context, String script) {

		// The link web view is reset before parsing, so it is reset even when the response turns
		// out to be a failure and nothing is posted.
		ServiceLocator.getInstance().resetDynamicLinkWebView(context);

		StringBuilder sb = new StringBuilder();
		sb.append(XorStringDecoder.decodeString("", 5 - 50));
		sb.append(script);
		Logger.log(sb.toString());

		String url = null;
		Map<String, Object> params = null;

		// On a failed response, url and params stay null and the method only logs.
		if (isSuccessResponse(script)) {

			// The URL and the parameter map sit in a nested map under one key. Each is read only
			// when its key is present and its value is non-null, so a missing key leaves that
			// value null.
			Map<String, Object> result = parseLinkMap(script);
			Map<String, Object> linkData = (Map<String, Object>) result
					.get(XorStringDecoder.decodeString("", 41));

			if (linkData != null
					&& linkData.containsKey(XorStringDecoder.decodeString("",
							2597))) {
				if (linkData.get(XorStringDecoder.decodeString("", 6)) != null) {
					url = (String) linkData.get(XorStringDecoder.decodeString(
							"", 32));
				}
			}
			if (linkData != null
					&& linkData.containsKey(XorStringDecoder.decodeString("",
							1653))) {
				if (linkData.get(XorStringDecoder.decodeString("", 3)) != null) {
					params = (Map<String, Object>) linkData
							.get(XorStringDecoder.decodeString("", 5));
				}
			}
		}

		// Both a non-empty URL and a parameter map are required; otherwise nothing is saved or
		// posted.
		if (!StringUtils.isEmpty(url) && params != null) {
			Gson gson = new Gson();
			// The JSON copy is saved before the body is built, so handleLinkAction can use it even
			// when every value is null and no post happens.
			pendingUrl = gson.toJson(params);
			StringBuilder sv = new StringBuilder();

			// Entries with null values are skipped. The rest add their key and then the value's
			// toString text to the body.
			if (params.size() > 0) {

				for (String key : params.keySet()) {

					if (params.get(key) != null) {
						sv.append(key);
						sv.append("");
						sv.append(params.get(key).toString());
						sv.append("");
					}
				}

			}

			// An empty body (no params, or all null values) skips the post, though pendingUrl was
			// already saved.
			if (sv.length() > 0) {

				// A URL that does not start with the decrypted prefix is treated as relative and
				// gets the base URL in front of it.
				if (!TextUtils.isEmpty(url)
						&& !url.startsWith(XorStringDecoder.decodeString("", 4))) {
					StringBuilder vb = new StringBuilder();
					vb.append(OnDotAppUtils.getBaseUrl(context));
					vb.append(url);
					url = vb.toString();
				}

				// Drop the trailing separator.
				String data = sv.substring(0, sv.length() - 1);
				sv = new StringBuilder();
				sv.append(XorStringDecoder.decodeString("", 783 / 142));
				sv.append(url);
				Logger.log(sv.toString());
				sv = new StringBuilder();
				sv.append(XorStringDecoder.decodeString("", 472 / 145));
				sv.append(data);
				Logger.log(sv.toString());
				WebView wv = ServiceLocator.getInstance().getDynamicLinkWebView();
				// getBytes() with no charset uses the platform default, which is UTF-8 on Android.
				byte body[] = data.getBytes();
				// The instrumentation hook is told about the post before it is issued, so the
				// monitoring agent can record it.
				InstrumentationCallbacks.postUrlCalled(wv);
				// postUrl sends the body as a POST to the URL and loads the response in the link
				// web view.
				wv.postUrl(url, body);
			}

		}

	}

	/**
	 * The script is built only when the card data helper returns a non-empty item for itemKey.
	 * Otherwise nothing runs and cb is not stored.
	 */
	public void resolveLink(String linkName, String itemKey, ListLoadListener cb) {

		String script = null;

		Logger.log(StringDecryptor.decrypt(3, ""));
		script = CardDataHelper.getJsonItemString(itemKey);

		if (!TextUtils.isEmpty(script)) {

			StringBuilder jsCallBuilder = new StringBuilder();
			jsCallBuilder.append(StringDecryptor.decrypt(197, ""));
			jsCallBuilder.append(linkName);
			jsCallBuilder.append(StringDecryptor.decrypt(153, ""));
			// The item data is URI-encoded before it goes into the script, so quotes and
			// separators in it cannot end the argument early.
			jsCallBuilder.append(encodeParam(script));
			jsCallBuilder.append(StringDecryptor.decrypt(828 / 203, ""));
			jsCallBuilder.append(true);
			jsCallBuilder.append(StringDecryptor.decrypt(897 / 131, ""));

			String jsCall = jsCallBuilder.toString();
			// The callback is stored before evaluation because evaluateScript does not forward it;
			// loadPage reads the stored field instead.
			resultCallback = cb;
			evaluateScript(jsCall, linkName, itemKey, cb);

		}

	}
    private ListLoadListener linkCallback;
    private ListLoadListener linkCallback2;

    /**
     * Reads the first element of a JSON array of link descriptions and passes the values found to
     * updateLinkRecord.
     */
    public void parseLinkData(String json) {

        // Null or empty input returns before any parsing, so no record is touched.
        if (json == null || json.isEmpty())
            return;
        String linkAction = null;
        String linkUrl = null;
        String linkUrlType = null;
        String linkIos = null;
        String access = null;
        String linkActionUrl = null;
        String linkSecondary1 = null;
        String linkSecondary2 = null;
        String linkResult = null;

        try {
            ArrayList<Map<String, Object>> actions1;

            actions1 = (ArrayList<Map<String, Object>>) JsonUtils.toList(
                    new JSONArray(json));

            // Only the first element is used. An empty array leaves every value null.
            Map<String, Object> actionddd = actions1 != null && !actions1.isEmpty() ? actions1.get(0) : null;

            // Each top-level value is copied as text only when its key exists and its value is
            // non-null; absent keys leave the local as null.
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(81, EMPTY)) && actionddd.get(StringDecryptor.decrypt(5, EMPTY)) != null) {                 
                linkAction = actionddd.get(StringDecryptor.decrypt(188, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(-9, EMPTY)) && actionddd.get(StringDecryptor.decrypt(297, EMPTY)) != null) {                 
                linkUrlType = actionddd.get(StringDecryptor.decrypt(1269, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(399, EMPTY)) && actionddd.get(StringDecryptor.decrypt(82, EMPTY)) != null) {                 
                linkUrl = actionddd.get(StringDecryptor.decrypt(3, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(1449, EMPTY)) && actionddd.get(StringDecryptor.decrypt(95, EMPTY)) != null) {                 
                linkIos = actionddd.get(StringDecryptor.decrypt(1681, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(-19, EMPTY)) && actionddd.get(StringDecryptor.decrypt(48, EMPTY)) != null) {                 
                access = actionddd.get(StringDecryptor.decrypt(45, EMPTY)).toString();
            }

            // Each entry of the nested action list is checked against several keys in turn. The
            // first key found decides which value that entry sets, and a later entry with the same
            // key overwrites an earlier one.
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(165, EMPTY)) && actionddd.get(StringDecryptor.decrypt(64, EMPTY)) != null) {                 
                List<Object> linkActionsList = (List<Object>) actionddd.get(StringDecryptor.decrypt(3, EMPTY));
                for (Object action : linkActionsList) {
                    // Entries that are not maps are ignored.
                    if (action instanceof Map) {
                        HashMap<String, Object> params = (HashMap<String, Object>) action;
                        if (params.containsKey(StringDecryptor.decrypt(3, EMPTY))) {                             
                            if (params.get(StringDecryptor.decrypt(137, EMPTY)) != null) {                                 
                                linkResult = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(4, EMPTY)));
                            }
                        } else if (params.containsKey(StringDecryptor.decrypt(52, EMPTY))) {                             
                            if (params.get(StringDecryptor.decrypt(195, EMPTY)) != null) {                                 
                                linkActionUrl = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(4, EMPTY)));
                            }
                        } else if (params.containsKey(StringDecryptor.decrypt(28, EMPTY))) {                             
                            if (params.get(StringDecryptor.decrypt(21, EMPTY)) != null) {                                 
                                linkSecondary1 = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(29, EMPTY)));
                            }
                        } else if (params.containsKey(StringDecryptor.decrypt(2205, EMPTY)) && params.get(StringDecryptor.decrypt(92, EMPTY)) != null) {                             
                            linkSecondary2 = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(109, EMPTY)));
                        }
                    }
                }
            }


        } catch (Exception e) {
            // The message is read and dropped; the exception is not logged or rethrown.
            e.getMessage();
            // values read from the nested actions, apart from linkResult, are dropped on failure
            linkActionUrl = null;
            linkSecondary1 = null;
            linkSecondary2 = null;
        }

        updateLinkRecord(linkAction, linkUrlType, linkUrl, linkIos, linkResult, linkActionUrl, linkSecondary1, linkSecondary2, access);
    }

    /**
     * True only when the parsed map holds a nested result map whose status value equals the
     * expected text, ignoring case. Unparseable input, a missing nested map or a missing key all
     * return false.
     */
    public boolean isSuccessResponse(String jsonString) {
        Map<String,Object> myMap = parseLinkMap(jsonString);
        if (null != myMap) {
            Map<String,Object> linkResultMap = (Map<String, Object>) myMap.get(StringDecryptor.decrypt(192, EMPTY));
            if (null != linkResultMap && linkResultMap.containsKey(StringDecryptor.decrypt(29, EMPTY))) {
                Object myMapValue = linkResultMap.get(StringDecryptor.decrypt(-58, EMPTY));

                if (myMapValue.toString().equalsIgnoreCase(StringDecryptor.decrypt(118 + 83, EMPTY))) {
                   return true;
                }
            }
            StringDecryptor.decrypt(85, EMPTY);
        } else {
            StringDecryptor.decrypt(5, EMPTY);
        }

        return false;
    }

    public DynamicLinkListener getListener() {
        return listener;
    }

    /**
     * The value is logged and then kept for the next buildRequestUrl. Null or empty values are
     * stored but left out of the request.
     */
    public void setLastUrl(String url) {
        StringBuilder sb = new StringBuilder();

        sb.append(XorStringDecoder.decodeString(EMPTY, 47 * 51));

        sb.append(url);

        Logger.log(sb.toString());
        lastUrl = url;
    }


    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }


    /**
     * Posted with zero delay, so it runs on the next pass of the main looper, not inline.
     * handleScriptResult calls it after a success response.
     */
    private void dispatchJavascript() {
        long delay = 0L;

        Logger.log(StringDecryptor.decrypt(-91, EMPTY));
        createMainHandler().postDelayed(() -> {
            // The result callback is null, so whatever the script returns is ignored.
            getMainWebView()
                    .evaluateJavascript(StringDecryptor.decrypt(1071, EMPTY), null);

        }, delay);
    }

    private Context getApplicationContext() {
        return MCSApplicationInstance.getAppContext();
    }

    private static String escapeForScript(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                // Each escaped character grows to six characters. The builder starts at the input
                // length and expands as needed.
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * A new provider is built on each call. Null is returned when it throws the caught exception.
     */
    private String getDeviceId() {
        String value = null;
        try {
            DeviceIdProvider dox = new DeviceIdProvider(getApplicationContext());             
            value = dox.getDeviceUuid().toString();
        } catch (DynamicLinkManager.ParseException ignored) {
        }
        return value;
    }

    /**
     * Builds a script call around the URL and evaluates it in the shared web view.
     */
    public void handleLink(String url, String jsonData, ListLoadListener callback) {
        String js = EMPTY;


        Logger.log(XorStringDecoder.decodeString(EMPTY, 483));

        StringBuilder sb2 = new StringBuilder();
        sb2.append(XorStringDecoder.decodeString(EMPTY, 15 * 47));


        // The URL is escaped with escapeForScript, not URI-encoded, because it goes inside a
        // string literal in the script.
        sb2.append(escapeForScript(url));

        sb2.append(XorStringDecoder.decodeString(EMPTY, -50 - 42));


        js = sb2.toString();

        // Stored for loadPage's load-type lookup. clearPendingLink2 resets it.
        linkCallback2 = callback;
        evaluateScript(js, url, jsonData, callback);
    }

    /**
     * Same structure as isSuccessResponse but with different keys and expected value.
     * handleScriptResult uses it to tell a result that should clear the stored links from other
     * failures.
     */
    public boolean isSuccessResult(String jsonString) {
        Map<String, Object> myMap = parseLinkMap(jsonString);

        if (null != myMap) {


            Map<String, Object> linkResultMap = (Map<String, Object>)
                    myMap.get(XorStringDecoder.decodeString(EMPTY, -7));
            if (null != linkResultMap && linkResultMap.containsKey(XorStringDecoder.decodeString(EMPTY, 90))) {

                Object myMapValue = linkResultMap.get(XorStringDecoder.decodeString(EMPTY, 1333));

                if (myMapValue.toString().equalsIgnoreCase(
                        XorStringDecoder.decodeString(EMPTY, 61 + 26))) {
                    return true;
                }
            }
            XorStringDecoder.decodeString(EMPTY, 68 + 1843);
        } else {
            XorStringDecoder.decodeString(EMPTY, 28 + 16);

        }

        return false;
    }


    public DynamicLink getDynamicLink() {
        return dynamicLink;
    }

    public Object getData2() {
        return data;
    }


    /**
     * Stores the URL without checks. Nothing in this class reads it back.
     */
    public void setUrl(String url) {
        try {

            deepLink = url;

        } catch (DynamicLinkManager.ParseException ignored) {
        }

    }

    public void handleLinkAction(DynamicLink dynamicLink) {


        // All five conditions must hold: saved form JSON, a non-null link, a matching action, and
        // a non-empty, matching URL type. Then the JSON goes to the link web view's script
        // interface, which requires that view to be a JsInterfaceWebView.
        if (!TextUtils.isEmpty(getMapJson())
                && null != dynamicLink &&
                dynamicLink.getLinkAction().equalsIgnoreCase(
                        XorStringDecoder.decodeString(EMPTY, 23 + 37))
                &&
                !TextUtils.isEmpty(dynamicLink.getLinkUrlType()) &&
                dynamicLink.getLinkUrlType().equalsIgnoreCase(XorStringDecoder.decodeString(EMPTY,
                        49 * 17))) {

            ((JsInterfaceWebView) getLinkWebView()).getJavaScriptInterface().setMapJson(getMapJson());


        }
    }

    /**
     * Builds a script from a stored deep-link id and evaluates it in the shared web view.
     */
    public void processLink(String js, String payload, ListLoadListener callback) {


        Logger.log(XorStringDecoder.decodeString(EMPTY, 6));

        // Looks up the id for the payload. When there is no matching row, the result is empty and
        // nothing is evaluated or stored.
        String deepLinkId = this.queryLinkColumn(payload);
        if (!TextUtils.isEmpty(deepLinkId)) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, -64 - 30));

            // js is embedded as a string literal and is escaped with escapeForScript. The id is a
            // URL-style argument and is URI-encoded instead.
            stringBuilder.append(escapeForScript(js));

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, 3 + 36));

            stringBuilder.append(this.encodeParam(deepLinkId));

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, -40 - 54));

            stringBuilder.append(true);

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, 4 + 50));

            String script = stringBuilder.toString();

            // Kept for loadPage's lookup. This overload's callback lives in errorCallback, unlike
            // the other script builders.
            errorCallback = callback;
            evaluateScript(script, js, payload, callback);
        }
    }

    /**
     * Pending params take priority over the push message. They are sent once: the flag is cleared
     * and the map emptied after serializing. If neither source exists, an empty string is
     * returned.
     */
    private String buildPayload() {
        try {
            String payload = EMPTY;

            if (handled && null != linkParams && !linkParams.isEmpty()) {
                Gson gson = new Gson();

                // For example, params {k=v} become {"k":"v"} here, and then
                // %7B%22k%22%3A%22v%22%7D after encodeParam.
                payload = gson.toJson(linkParams);

                handled = false;
                // Clearing the caller's own map, not a copy, is what stops the same params from
                // being sent again by a later notifyLater.
                linkParams.clear();

            } else if (getRemoteMessage() != null) {
                Gson gson = new Gson();            
                // Used only when no params are pending. The push data is not cleared here, so
                // later calls send it again until reset runs.
                payload = gson.toJson(getRemoteMessage().getData());
            }

            if (!TextUtils.isEmpty(payload)) {    
                payload = encodeParam(payload);
            }

            return payload;
        } catch (DynamicLinkManager.ParseException ignored) {
        }
        // Null is returned only when the caught exception escapes the block above.
        return null;
    }
    private String appId;

    // evaluates the request script in the web view, posted through the handler
    public synchronized void initialize(){
        // Scripts evaluated from here on are dropped until the response below passes
        // isSuccessResponse.
        Logger.log(XorStringDecoder.decode("", 6));
        debugMode = false;
        // clear the pending url
        pendingUrl = null;
        // clear foreground flag.
        setForeground(false);
        // The URL is built on the calling thread before the post, so user and token values are
        // read at this moment.
        String url = buildRequestUrl();
        createMainHandler().postDelayed(() -> {
            try {
                // The result goes to handleScriptResult on the main thread.
                getMainWebView().evaluateJavascript(url, this::handleScriptResult);
            } catch (DynamicLinkManager.ParseException ignored) { }
        }, 0);
    }

    /**
     * A success response enables evaluateScript and runs the follow-up script. A null result, or
     * one passing isSuccessResult, deletes the stored links and pages. Any other result changes
     * nothing, and debugMode stays false.
     */
    private void handleScriptResult(String result) {
        Logger.log(StringDecryptor.decrypt(78, "") + result);
        if (result != null) {
            if(getInstance().isSuccessResponse(result)){
                debugMode = true;
                dispatchJavascript();
            } else if(isSuccessResult(result)){
                clearLinks();
            }
        } else {
            clearLinks();
        }
    }

    /**
     * Both deletes use a null selection, so every row in the link and page tables is removed. Any
     * exception is swallowed, which means a failed first delete also skips the second.
     */
    private void clearLinks(){
        try {
            getApplicationContext().getContentResolver().delete(DynamicLinksProvider.CONTENT_URI, null, null);
            getApplicationContext().getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, null, null);
        } catch (Exception e) { }
    }

    // stores the first entry of the parsed link list in shared preferences as JSON
    public void cacheFirstLink(String result) {
        if (getInstance().isSuccessResponse(result)) {
            Map<String, Object> p = getInstance().parseLinkMap(result);
            ArrayList<Object> linkResult = (ArrayList<Object>) ((Map<String, Object>) p.get(StringDecryptor.decrypt(119, ""))).get(StringDecryptor.decrypt(-17, ""));
            if (linkResult != null) {
                // Only the first element of the nested list is kept, serialized again as JSON.
                String data = new Gson().toJson((HashMap<String, Object>)linkResult.get(0));
                SharedPreferences settings = getApplicationContext().getSharedPreferences(StringDecryptor.decrypt(84, ""), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // apply() writes asynchronously, so a read right after this may still see the old
                // value in storage.
                editor.putString(StringDecryptor.decrypt(1488 / 217, ""), data).apply();
            }
        }
    }

    /**
     * Reads a whole asset into a UTF-8 string. An IOException returns null; runtime exceptions and
     * errors close the stream and are rethrown.
     */
    public String readAssetFile(Context c){
        InputStream is = null;
        String content;
        try {
            AssetManager am = c.getAssets();
            is = am.open(StringDecryptor.decrypt(465, ""));
            // The buffer is sized from available(), and a single read fills it. The count returned
            // by read is not checked.
            int size = is.available();
            byte[] buffer = new byte[size];
            int bytesRead = is.read(buffer);
            String.valueOf(bytesRead);
            is.close();
            content = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            StringDecryptor.decrypt(10, "");
            if (is != null)
                try{ is.close(); }
                catch (IOException e2){
                    StringDecryptor.decrypt(2695, "");
                }
            return null;
        } catch (RuntimeException | Error e) {
            if (is != null)
                try{ is.close(); }
                catch (IOException e2){
                    StringDecryptor.decrypt(-40, "");
                }
            throw e;
        }
        // the stream is closed once more after a successful read
        try{ is.close(); }
        catch (IOException e){
            StringDecryptor.decrypt(475, "");
        }
        return content;
    }

    /**
     * The URL combines the app id, the query string and the default locale's language code between
     * decrypted separators. The result goes to evaluateScript, so it is dropped while debugMode is
     * false.
     */
    public synchronized void fetchLinks(String appId, String queryString, ListLoadListener callback){
        Logger.log(StringDecryptor.decrypt(138, ""));
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(StringDecryptor.decrypt(2337, ""))
                .append(appId)
                .append(StringDecryptor.decrypt(2303, ""))
                .append(queryString)
                .append(StringDecryptor.decrypt(6, ""))
                .append(StringDecryptor.decrypt(6, ""))
                .append(Locale.getDefault().getLanguage())
                .append(StringDecryptor.decrypt(6, ""));
        String url = urlBuilder.toString();
        evaluateScript(url, appId, queryString, callback);
    }

    /**
     * Hands the load off to a DynamicLinkSyncTask running with the application context. loadPage
     * calls this only after a success response.
     */
    private void startAsyncFetch(String appId, String loadSyncUrl, String queryString, ListLoadListener cb) {
        Logger.log(StringDecryptor.decrypt(120, "") + loadSyncUrl);
        new DynamicLinkSyncTask(appId, loadSyncUrl, queryString, cb).execute(getApplicationContext());
    }

    /**
     * Null on the caught failure. buildRequestUrl then places a null value in its map.
     */
    private String getAppIdentifier() {
        try {
            return OnDotAppUtils.getAppIdentifier(getApplicationContext());
        } catch (DynamicLinkManager.ParseException e) {
            return null;
        }
    }

    // Reads the dynamic links that match the three selection arguments from the provider.
    @SuppressLint("Range")
    public List<DynamicLink> queryDynamicLinks(String paramString1, String paramString2, String paramString3) {
        List<DynamicLink> dynamicLinkList = new ArrayList();
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        Uri uri = DynamicLinksProvider.CONTENT_URI;
        String str1 = StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 6, "");
        String[] arrayOfString = (Integer.parseInt("") != 0) ? null : new String[3];
        arrayOfString[(Integer.parseInt("") != 0) ? 1 : 0] = paramString1;
        arrayOfString[(Integer.parseInt("") != 0) ? 1 : 1] = paramString2;
        arrayOfString[(Integer.parseInt("") != 0) ? 1 : 2] = paramString3;
        Cursor cursor = contentResolver.query(uri, null, str1, arrayOfString, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DynamicLink dynamicLink = new DynamicLink();
                dynamicLink.setLinkAction(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 19, ""))));
                dynamicLink.setLinkDataContent(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 62, ""))));
                dynamicLink.setLinkDescription(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 1073, ""))));
                dynamicLink.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                dynamicLink.setLinkGroup(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -7, ""))));

                if (cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 110, ""))).isEmpty()) {
                    dynamicLink.setLinkOrder("");
                } else {
                    dynamicLink.setLinkOrder(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -9, ""))));
                }
                dynamicLink.setLinkType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                dynamicLink.setLinkUrl(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                dynamicLink.setLinkUrlType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 775, ""))));
                dynamicLink.setLinkIcon(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 435, ""))));
                dynamicLink.setBadgeCount(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 329, ""))));
                dynamicLink.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, "")))));
                dynamicLink.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                dynamicLink.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 31, "")))));
                dynamicLink.setTitleBarText(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));

                if (cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -63, ""))) != null)
                {
                    dynamicLink.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                }

                DynamicLinkAction dynamicLinkAction = new DynamicLinkAction();
                DynamicLinkActionAPICall dynamicLinkActionAPICall = new DynamicLinkActionAPICall();
                dynamicLinkActionAPICall.setOpId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 5, ""))));
                dynamicLinkActionAPICall.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 114, ""))));
                dynamicLinkActionAPICall.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -14, ""))));
                DynamicLinkShowDialog dynamicLinkShowDialog = new DynamicLinkShowDialog();
                dynamicLinkShowDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))));
                dynamicLinkShowDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 121, ""))));
                dynamicLinkShowDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 23, ""))));
                dynamicLinkShowDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -15, ""))));
                dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, "")))));
                dynamicLink.setPreAction(dynamicLinkAction);
                DynamicLinkAction dynamicLinkAction1 = new DynamicLinkAction();
                DynamicLinkActionAPICall dynamicLinkActionAPICall1 = new DynamicLinkActionAPICall();

                dynamicLinkActionAPICall1.setOpId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                dynamicLinkActionAPICall1.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 69, ""))));
                dynamicLinkActionAPICall1.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 4, ""))));
                DynamicLinkShowDialog dynamicLinkShowDialog1 = new DynamicLinkShowDialog();
                dynamicLinkShowDialog1.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 495, ""))));
                dynamicLinkShowDialog1.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 176, ""))));
                dynamicLinkShowDialog1.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 93, ""))));
                dynamicLinkShowDialog1.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 1681, ""))));
                dynamicLinkAction1.setDynamicLinkActionAPICall(dynamicLinkActionAPICall1);
                dynamicLinkAction1.setDynamicLinkShowDialog(dynamicLinkShowDialog1);
                dynamicLinkAction1.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : -29, "")))));
                dynamicLink.setPostAction(dynamicLinkAction1);
                dynamicLinkList.add(dynamicLink);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return dynamicLinkList;
    }

    /**
     * The product version comes from a string resource and is sent as one of the request
     * parameters; null on the caught failure.
     */
    private String getProductVersion() {
        try {
            return getApplicationContext().getString(R.string.app_product_version);
        } catch (DynamicLinkManager.ParseException a) {
            return null;
        }
    }

    /**
     * Read through the application context's resources. Null on the caught failure.
     */
    private String getDynamicLinkVersion() {
        try {
            return MCSApplicationInstance.getAppContext().getResources()
                .getString(R.string.app_dynamic_link_version);
        } catch (DynamicLinkManager.ParseException a) {
            return null;
        }
    }

    /**
     * Only the two web-view activity types receive the message. A null context or any other
     * activity ignores it without error.
     */
    private void dispatchToActivity(Context paramContext, String paramString) {
        if (paramContext == null)
            return;
        try {
            if (paramContext instanceof DynamicLinkDetailWebView) {
                DynamicLinkDetailWebView dynamicLinkDetailWebView = (DynamicLinkDetailWebView) paramContext;
                dynamicLinkDetailWebView.processMessage(paramString);
            } else if (paramContext instanceof CardHubWebViewActivity) {
                CardHubWebViewActivity cardHubWebViewActivity = (CardHubWebViewActivity) paramContext;
                cardHubWebViewActivity.processMessage(paramString);
            }
        } catch (DynamicLinkManager.ParseException a) {
            return;
        }
    }

    public synchronized void invokeScript(String paramString1, String paramString2, ListLoadListener paramListLoadListener) {
        String str = (Integer.parseInt("") != 0) ? null : XorStringDecoder.decodeString("", -78);
        Logger.log(str);
        str = CardDataHelper.getCachedJson();
        if (!TextUtils.isEmpty(str)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(XorStringDecoder.decodeString((Integer.parseInt("") != 0) ? null : "", 4));
            stringBuilder.append(paramString1);
            stringBuilder.append(XorStringDecoder.decodeString("", 6));
            stringBuilder.append(escapeForScript(str));
            stringBuilder.append(XorStringDecoder.decodeString("", 5));
            stringBuilder.append(true);
            stringBuilder.append(XorStringDecoder.decodeString("", 1485));
            String str1 = stringBuilder.toString();
            this.linkCallback = paramListLoadListener;
            evaluateScript(str1, paramString1, paramString2, paramListLoadListener);
        }
    }

    public String normalize(String paramString) {
        String str = paramString.replace("", XorStringDecoder.decodeString("", 55));
        return str.contains(XorStringDecoder.decodeString("", 989)) ? str
            .replace(XorStringDecoder.decodeString("", 221), XorStringDecoder.decodeString("", -103)) :
            str;
    }

    // Runs the script in the web view on the main thread and handles its result.
    private void evaluateScript(final String js, final String loadType, final String linkURL, final ListLoadListener linkCallback2) {
        if (this.debugMode) {
            createMainHandler().postDelayed(new Runnable()
                {
                    public void run() {
                        try {
                            DynamicLinkLoader.this.getMainWebView()
                                .evaluateJavascript(js, new ValueCallback<String>()
                                {
                                    public void onReceiveValue(String str) {
                                        try {
                                            DynamicLinkLoader.this.loadPage(false, str, loadType, linkURL, null);
                                        } catch (DynamicLinkManager.ParseException a) {
                                            return;
                                        }
                                    }
                                });
                        }
                        catch (DynamicLinkManager.ParseException a) {
                            return;
                        }
                    }
                }, 0L);
        }
    }

    /**
     * Replaces any earlier listener. Null is accepted and turns off notification from the
     * three-argument handleLink.
     */
    public void setListener(DynamicLinkListener paramDynamicLinkListener) {
        try
        {
            this.listener = paramDynamicLinkListener;
        } catch (DynamicLinkManager.ParseException a2) {
        }
    }

    public void loadPage(boolean isLinkLoad, String paramString1, String paramString2, String paramString3, ListLoadListener paramListLoadListener) {
        // A null script result is ignored, so nothing is fetched.
        if (paramString1 == null)
            return;
        if (isLinkLoad) {
            Logger.log((Integer.parseInt("") != 0) ? null : StringDecryptor.decrypt(5, ""));

            if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, ""))) {
                paramListLoadListener = this.linkCallback;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 2745, ""))) {
                paramListLoadListener = this.resultCallback;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 60, ""))) {
                paramListLoadListener = this.errorCallback;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 6, ""))) {
                paramListLoadListener = this.linkCallback2;
            } else if (paramString2.equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 2623, "")) || paramString2
                .equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 3, "")) || paramString2
                .equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 1189, ""))) {
                paramListLoadListener = this.callback;
            }
        }

        // On success the raw result, the load type and the link URL go to startAsyncFetch in its
        // app id, URL and query slots, in that order.
        if (isSuccessResponse(paramString1)) {
            startAsyncFetch(paramString1, paramString2, paramString3, paramListLoadListener);
        } else {
            StringDecryptor.decrypt((Integer.parseInt("") != 0) ? 1 : 405, (Integer.parseInt("") != 0) ? null : "");
        }
    }

    @SuppressLint("Range")
    public List<TransactionItem> queryPages(String pageRefId, String filterValue) {

        int i = 2;

        List<TransactionItem> pageList = new ArrayList<TransactionItem>();
        Context context = Integer.parseInt("") != 0 ? null : getApplicationContext();
        ContentResolver contentResolver = i != 0 ? context.getContentResolver() : null;
        Uri uri = Integer.parseInt("") != 0 ? null : DynamicLinksPageStructureProvider.CONTENT_URI;
        String selection = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(8, "");
        String[] selectionArgs = Integer.parseInt("") != 0 ? null : new String[2];
        if (i != 0) selectionArgs[0] = pageRefId;
        if (Integer.parseInt("") == 0) selectionArgs[1] = filterValue;
        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TransactionItem page = Integer.parseInt("") != 0 ? null : new TransactionItem();
                page.setId(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(265, ""))));
                page.setName(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(174, ""))));
                page.setType(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                page.setGroup(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4, ""))));
                page.setReference(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(24, ""))));
                page.setOrder(Integer.parseInt("") != 0 ? null : cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt(29, ""))));
                String sql = Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(77, "")));
                final boolean sqlBool = Integer.parseInt("") != 0 ? false : sql.equalsIgnoreCase("");
                page.setActive(sqlBool);
                boolean hiddenPage = Integer.parseInt("") != 0 ? false : cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6, ""))).equalsIgnoreCase("");
                page.setFlag(hiddenPage);
                if (page.isHidden() == false) {
                    List<DynamicLink> linkList = queryLinks(pageRefId, page.getPageReferenceId(), page.getReferenceId());
                    if (linkList.size() > 0) {
                        Collections.sort(linkList, (o1, o2) -> {
                            try {
                                int p1 = Integer.parseInt(o1.getLinkOrder());
                                int p2 = Integer.parseInt(o2.getLinkOrder());
                                return p1 - p2;
                            } catch (DynamicLinkManager.ParseException e) {
                                return 0;
                            }
                        });
                        page.setLinks(linkList);
                    }
                }
                pageList.add(page);
            }
        }
        if (!pageList.isEmpty()) {
            Collections.sort(pageList, (o1, o2) -> {
                try {
                    int p1 = o1.getOrder();
                    int p2 = o2.getOrder();
                    return p1 - p2;
                } catch (DynamicLinkManager.ParseException e) {
                    return 0;
                }
            });
        }
        return pageList;
    }

    /**
     * Overwrites the cached token only when a configuration exists. Otherwise the last value,
     * initially an empty string, is returned.
     */
    private String getAppToken3() {
        if (DeploymentConfigHolder.getInstance() != null &&
                DeploymentConfigHolder.getInstance().getConfiguration() != null) {
                   appToken = DeploymentConfigHolder.getInstance().getConfiguration().getAppToken();
                }
        return appToken;
    }

    // Builds a script call for the link and runs it in the main web view.
    public synchronized void runLinkScript(DynamicLink dynamicLink){
            String paramValue = null;
            if(dynamicLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", -13))){
                paramValue = CardDataHelper.getJsonItemString(dynamicLink.getReferenceId());
            } else if (dynamicLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 57*5)))
                paramValue = CardDataHelper.getJsonItemString(dynamicLink.getReferenceId());
            else if (dynamicLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 39*9))) {
                processLink(dynamicLink.getPageReferenceId(), dynamicLink.getReferenceId(), null);
            }
            String finalScript = (new StringBuilder(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 639 / 125))
                    .append(dynamicLink.getPageReferenceId())
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 15+38))
                    .append(encodeParam(paramValue))
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 905 / 140))
                    .append(dynamicLink.getLinkDisplayKey())
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 29+45))
                    .append(dynamicLink.getLinkGroupKey())
                    .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", -12 - 15)))
            .append(true)
            .append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString(Integer.parseInt("") != 0 ? null : "", 51*29))
            .toString();
            final String script = finalScript;
            createMainHandler().postDelayed(Integer.parseInt("") != 0 ? null : () -> {
                try {
                    getMainWebView().evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String response) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(94, ""));
                            sb.append(response);
                        }
                    });
                } catch (DynamicLinkManager.ParseException e) {
                }
            }, 0L);
    }

    /**
     * Reads the link rows matching a reference id, page id and type, in that binding order, and
     * builds one DynamicLink per row.
     */
    @SuppressLint("Range")
    public List<DynamicLink> queryLinks(String referenceId, String pageId, String type) {
        List<DynamicLink> ret = new ArrayList<>();

        ContentResolver cr = getApplicationContext().getContentResolver();
        Uri dp = DynamicLinksProvider.CONTENT_URI;
        String where = StringDecoder.decrypt(65, "");
        String[] where_args = {referenceId, pageId, type};

        Cursor result = cr.query(dp, null, where, where_args, null, null);
        if (result != null) {
            while (result.moveToNext()) {
                DynamicLink dl = new DynamicLink();
                // The ids, display key, group and order are copied for every row, whether or not
                // it is dynamic.
                dl.setReferenceId(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, ""))));
                dl.setPageReferenceId(result.getString(result.getColumnIndex(StringDecoder.decrypt(-4, ""))));
                dl.setLinkDisplayKey(result.getString(result.getColumnIndex(StringDecoder.decrypt(-73, ""))));
                dl.setLinkGroup(result.getString(result.getColumnIndex(StringDecoder.decrypt(1715, ""))));
                String s_order = result.getString(result.getColumnIndex( StringDecoder.decrypt(2079, "")));
                // An empty order column is stored explicitly as an empty string.
                if (s_order.isEmpty())
                    dl.setLinkOrder("");
                else {
                    dl.setLinkOrder(result.getString(result.getColumnIndex(StringDecoder.decrypt(145, ""))));
                }

                String isDynamicLink = result.getString(result.getColumnIndex(StringDecoder.decrypt(63, "")));
                boolean dynamic = isDynamicLink.equalsIgnoreCase("");
                dl.setDynamic(dynamic);
                // Only rows flagged as dynamic get the action, label, URL, title-bar and
                // pre/post-action fields. Other rows keep just their ids, display key, group and
                // order.
                if( dynamic ) {
                    dl.setLinkAction(result.getString(result.getColumnIndex(StringDecoder.decrypt(6, ""))));
                    dl.setLinkDataContent(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, ""))));
                    dl.setLinkDescription(result.getString(result.getColumnIndex(StringDecoder.decrypt(38, ""))));
                    dl.setLinkPrimaryText(result.getString(result.getColumnIndex(StringDecoder.decrypt(361, ""))));
                    dl.setLinkSecondaryText(result.getString(result.getColumnIndex(StringDecoder.decrypt(387, ""))));
                    dl.setLinkLabel1(result.getString(result.getColumnIndex(StringDecoder.decrypt(987, ""))));
                    dl.setLinkLabel2(result.getString(result.getColumnIndex(StringDecoder.decrypt(129, ""))));
                    dl.setLinkLabel3(result.getString(result.getColumnIndex(StringDecoder.decrypt(6, ""))));
                    dl.setLinkLabel4(result.getString(result.getColumnIndex(StringDecoder.decrypt(837, ""))));
                    dl.setFeatureToken(result.getString(result.getColumnIndex(StringDecoder.decrypt(185, ""))));
                    dl.setLinkType(result.getString(result.getColumnIndex(StringDecoder.decrypt(2209, ""))));
                    dl.setLinkUrl(result.getString(result.getColumnIndex(StringDecoder.decrypt(122, ""))));
                    dl.setLinkUrlType(result.getString(result.getColumnIndex(StringDecoder.decrypt(49, ""))));
                    dl.setLinkIcon(result.getString(result.getColumnIndex(StringDecoder.decrypt(121, ""))));
                    dl.setBadgeCount(result.getString(result.getColumnIndex(StringDecoder.decrypt(42, ""))));
                    // Boolean.parseBoolean is true only for the text true, in any case. A null or
                    // other text gives false.
                    dl.setIconBrandable(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(5, "")))));
                    dl.setTitleBarButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(1215, ""))));
                    dl.setShowTitleBar(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(21, "")))));
                    dl.setTitleBarText(result.getString(result.getColumnIndex(StringDecoder.decrypt(5, ""))));
                    // Post parameters are set only when the blob is non-null, so a row without
                    // them leaves the link's value unset.
                    if (result.getBlob(result.getColumnIndex(StringDecoder.decrypt(351, ""))) != null)
                        dl.setPostParams(result.getBlob(result.getColumnIndex(StringDecoder.decrypt(74, ""))));

                    // action run before the link: API call, confirmation dialog and spinner flag
                    DynamicLinkAction dlapre = new DynamicLinkAction();
                    DynamicLinkActionAPICall preApiCall = new DynamicLinkActionAPICall();
                    preApiCall.setOpId(result.getString(result.getColumnIndex(StringDecoder.decrypt(-14, ""))));
                    preApiCall.setActionLinkURL(result.getString(result.getColumnIndex(StringDecoder.decrypt(3, ""))));
                    preApiCall.setPostParams(result.getBlob(result.getColumnIndex(StringDecoder.decrypt(8, ""))));
                    DynamicLinkShowDialog dialog = new DynamicLinkShowDialog();
                    dialog.setActionTitle(result.getString(result.getColumnIndex(StringDecoder.decrypt(3591, ""))));
                    dialog.setActionDescription(result.getString(result.getColumnIndex(StringDecoder.decrypt(28, ""))));
                    dialog.setActionPositiveButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, ""))));
                    dialog.setActionNegativeButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(1269, ""))));
                    dlapre.setDynamicLinkActionAPICall(preApiCall);
                    dlapre.setDynamicLinkShowDialog(dialog);
                    dlapre.setShowSpinner(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(4, "")))));
                    dl.setPreAction(dlapre);

                    // action run after the link, built the same way
                    DynamicLinkAction dlapost = new DynamicLinkAction();
                    DynamicLinkActionAPICall postApiCall = new DynamicLinkActionAPICall();
                    postApiCall.setOpId(result.getString(result.getColumnIndex(StringDecoder.decrypt(3, ""))));
                    postApiCall.setActionLinkURL(result.getString(result.getColumnIndex(StringDecoder.decrypt(5, ""))));
                    postApiCall.setPostParams(result.getBlob(result.getColumnIndex(StringDecoder.decrypt(5, ""))));
                    DynamicLinkShowDialog dialog1 = new DynamicLinkShowDialog();
                    dialog1.setActionTitle(result.getString(result.getColumnIndex(StringDecoder.decrypt(31, ""))));
                    dialog1.setActionDescription(result.getString(result.getColumnIndex(StringDecoder.decrypt(139, ""))));
                    dialog1.setActionPositiveButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(1581, ""))));
                    dialog1.setActionNegativeButtonLabel(result.getString(result.getColumnIndex(StringDecoder.decrypt(-74, ""))));
                    dlapost.setDynamicLinkActionAPICall(postApiCall);
                    dlapost.setDynamicLinkShowDialog(dialog1);
                    dlapost.setShowSpinner(Boolean.parseBoolean(result.getString(result.getColumnIndex(StringDecoder.decrypt(45, "")))));
                    dl.setPostAction(dlapost);
                }
                ret.add(dl);
            }
            // The cursor is closed only after every row has been read. An exception inside the
            // loop leaves it open.
            if (!result.isClosed()) {
                result.close();
            }
        }
        return ret;
    }

    /**
     * Builds a script from the card data for linkUrl and evaluates it. Nothing runs when that data
     * is empty.
     */
    public void dispatch(final String referenceId, String linkUrl, final ListLoadListener callback) {
        Logger.log(StringLookup.decode("", 165));
        String value = CardDataHelper.getJsonItemString(linkUrl);
        if (!TextUtils.isEmpty(value)) {
            String params = StringLookup.decode("", -7);
            params += referenceId;
            params += StringLookup.decode("", 1121);
            // The card data is URI-encoded before it goes into the script.
            params += this.encodeParam(value);
            params += StringLookup.decode("", 159);
            params += true;
            params += StringLookup.decode("", 5);

            // Stored for loadPage, which selects this field for three of its load types.
            this.callback = callback;
            this.evaluateScript(params, referenceId, linkUrl, callback);
        }
    }

    // Builds the link URL and hands it to the main handler.
    public void notifyLater(Context context) {
        // buildPayload clears any pending params here, before the URL is built.
        String payload = buildPayload();
        // An empty payload means nothing was pending, and nothing is posted.
        if (!TextUtils.isEmpty(payload)) {
            StringBuilder builder = new StringBuilder();
            String lastFlag = "";
            int parseInt = Integer.parseInt("");
            String savedFlag = "";
            int step2 = 0;
            String flag;
            int offset;
            int base;
            int step;
            if (parseInt != 0) {
                step = 4;
                flag = "";
                offset = 0;
                base = 0;
            } else {
                flag = "";
                offset = 116;
                step = 7;
                base = -65;
            }
            Handler handler = null;
            String prefix;
            if (step != 0) {
                prefix = StringDecryptor.decrypt(base + offset, "");
                flag = "";
                step = 0;
            } else {
                step += 13;
                prefix = null;
            }
            DynamicLinkLoader loader;
            if (Integer.parseInt(flag) != 0) {
                step += 6;
                loader = null;
            } else {
                builder.append(prefix);
                step += 15;
                loader = this;
                flag = "";
            }
            int suffixKey;
            if (step != 0) {
                builder.append(payload);
                suffixKey = -66;
                flag = "";
                step = 0;
            } else {
                step += 6;
                suffixKey = 0;
            }
            int check = Integer.parseInt(flag);
            int endKey = 1;
            String suffixSource;
            if (check != 0) {
                step += 15;
                suffixSource = null;
                suffixKey = 1;
            } else {
                suffixKey -= 24;
                step += 14;
                suffixSource = "";
                flag = "";
            }
            if (step != 0) {
                builder.append(StringDecryptor.decrypt(suffixKey, suffixSource));
                flag = "";
                step = 0;
            } else {
                step += 13;
            }
            if (Integer.parseInt(flag) != 0) {
                step += 8;
            } else {
                builder.append(getAppIdentifier());
                step += 3;
                flag = "";
            }
            if (step != 0) {
                endKey = 146;
                flag = "";
            } else {
                step2 = step + 10;
            }
            String ending;
            if (Integer.parseInt(flag) != 0) {
                step2 += 9;
                savedFlag = flag;
                ending = null;
            } else {
                ending = StringDecryptor.decrypt(endKey, "");
                step2 += 11;
            }
            String url;
            if (step2 != 0) {
                url = builder.append(ending).toString();
            } else {
                lastFlag = savedFlag;
                url = null;
            }
            DynamicLinkLoader target;
            if (Integer.parseInt(lastFlag) != 0) {
                target = null;
            } else {
                handler = createMainHandler();
                target = this;
            }
            String finalUrl = url;
            handler.postDelayed(() -> target.runScript(finalUrl), 0L);
        }
    }

    public void handleLink(Context context, CardListener cardListener, String pendingCard) {
        // Nothing happens unless the pending payload passes isSuccessResponse.
        if (isSuccessResponse(pendingCard)) {
            int parseInt = Integer.parseInt("");
            DynamicLinkParser parser = null;
            Map map = (Map) (parseInt != 0 ? null : parseLinkMap(pendingCard)).get(StringDecryptor.decrypt(52, ""));
            if (map != null) {
                Map extras;
                if (map.containsKey(StringDecryptor.decrypt(79, "")) && map.get(StringDecryptor.decrypt(6, "")) != null) {
                    extras = (Map) map.get(StringDecryptor.decrypt(45, ""));
                } else {
                    extras = null;
                }
                boolean containsKey = map.containsKey(StringDecryptor.decrypt(3, ""));
                int fallback = 0;
                boolean opened;
                int notOpened;
                if (containsKey && map.get(StringDecryptor.decrypt(8, "")) != null
                        && !map.get(StringDecryptor.decrypt(6, "")).toString().isEmpty()) {
                    opened = openLink(context, null, map.get(StringDecryptor.decrypt(11, "")).toString(), extras, true);
                    notOpened = 0;
                } else {
                    notOpened = 1;
                    opened = false;
                }
                if (!opened && map.containsKey(StringDecryptor.decrypt(3, "")) && map.get(StringDecryptor.decrypt(21, "")) != null
                        && !map.get(StringDecryptor.decrypt(25, "")).toString().isEmpty()) {
                    DynamicLink link = (Integer.parseInt("") == 0 ? new DynamicLinkParser(map) : parser).parse();
                    DynamicLinkListener linkListener = this.listener;
                    if (linkListener != null && link != null) {
                        linkListener.onDynamicLink(link);
                    }
                } else {
                    fallback = notOpened;
                }
                // Nothing could be opened from the payload: open the default link instead.
                if (fallback != 0) {
                    openLink(context, cardListener,
                            StringDecryptor.decrypt(1377, ""),
                            extras, true);
                }
            }
        }
    }

    @SuppressLint("Range")
    public String queryLinkColumn(String selectionValue) {
        String argFlag = "";
        int parseInt = Integer.parseInt("");
        String pendingFlag = "";
        String result = null;
        int step;
        ContentResolver resolver;
        String flag;
        if (parseInt != 0) {
            flag = "";
            step = 6;
            resolver = null;
        } else {
            resolver = getApplicationContext().getContentResolver();
            step = 5;
            flag = "";
        }
        Uri uri;
        int step2;
        String selection;
        if (step != 0) {
            uri = TransactionDetailDataProvider.CONTENT_URI;
            selection = "";
            step2 = 0;
            flag = "";
        } else {
            step2 = step + 6;
            selection = null;
            uri = null;
        }
        int check = Integer.parseInt(flag);
        int argCount = 2;
        int selectionKey;
        if (check != 0) {
            step2 += 11;
            selectionKey = 1;
        } else {
            selectionKey = 13;
            step2 += 2;
            flag = "";
        }
        if (step2 != 0) {
            selection = XorStringDecoder.decodeString(selection, selectionKey);
            flag = "";
            step2 = 0;
        } else {
            step2 += 14;
            argCount = selectionKey;
        }
        String[] args;
        if (Integer.parseInt(flag) != 0) {
            step2 += 11;
            args = null;
            pendingFlag = flag;
        } else {
            args = new String[argCount];
            step2 += 15;
        }
        if (step2 != 0) {
            args[0] = selectionValue;
        } else {
            argFlag = pendingFlag;
        }
        args[1] = Integer.parseInt(argFlag) != 0 ? null : fetchSubscriberCredentials();
        Cursor cursor = resolver.query(uri, null, selection, args, null, null);
        if (cursor != null) {
            // Keeps the value of the last matching row.
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 84)));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public String buildLinkUrl(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        String lastFlag = "";
        int parseInt = Integer.parseInt("");
        String ending = null;
        String savedFlag = "";
        int divisor = 0;
        String flag;
        String prefix;
        int keyBase;
        int keyShift;
        int step;
        if (parseInt != 0) {
            step = 9;
            flag = "";
            prefix = null;
            keyBase = 0;
            keyShift = 0;
        } else {
            step = 11;
            flag = "";
            keyShift = -6;
            prefix = "";
            keyBase = 11;
        }
        if (step != 0) {
            prefix = XorStringDecoder.decodeString(prefix, keyBase - keyShift);
            flag = "";
            step = 0;
        } else {
            step += 10;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 10;
        } else {
            builder.append(prefix);
            builder.append(first);
            step += 2;
            flag = "";
        }
        String separator;
        int separatorBase;
        int separatorShift;
        if (step != 0) {
            separator = "";
            separatorBase = 124;
            flag = "";
            separatorShift = -59;
            step = 0;
        } else {
            step += 14;
            separator = null;
            separatorBase = 0;
            separatorShift = 0;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 6;
        } else {
            separator = XorStringDecoder.decodeString(separator, separatorBase + separatorShift);
            step += 15;
            flag = "";
        }
        if (step != 0) {
            builder.append(separator);
            builder.append(second);
            flag = "";
            step = 0;
        } else {
            step += 8;
        }
        String joiner;
        int joinerBase;
        int joinerShift;
        if (Integer.parseInt(flag) != 0) {
            step += 5;
            joiner = null;
            joinerBase = 0;
            joinerShift = 0;
            savedFlag = flag;
        } else {
            step += 12;
            joiner = "";
            joinerBase = 64;
            joinerShift = 81;
        }
        if (step != 0) {
            joiner = XorStringDecoder.decodeString(joiner, joinerBase + joinerShift);
            step = 0;
        } else {
            step += 14;
            lastFlag = savedFlag;
        }
        if (Integer.parseInt(lastFlag) != 0) {
            step += 8;
        } else {
            builder.append(joiner);
            builder.append(third);
            step += 5;
        }
        int endKey;
        if (step != 0) {
            ending = "";
            endKey = 363;
            divisor = 104;
        } else {
            endKey = 256;
        }
        return builder.append(XorStringDecoder.decodeString(ending, endKey / divisor)).toString();
    }

    /**
     * Clears the callback stored by the two-string handleLink; the other stored callbacks are
     * untouched.
     */
    public void clearPendingLink2() {
        try {
            linkCallback2 = null;
        } catch (DynamicLinkManager.ParseException ignored) {}
    }

    public String getStoredValue(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(XorStringDecoder.decodeString("", 150), 0);
        String savedFlag = "";
        int parseInt = Integer.parseInt("");
        Gson gson = null;
        int step;
        String flag;
        String json;
        if (parseInt != 0) {
            step = 14;
            flag = "";
            json = null;
        } else {
            json = sharedPreferences.getString(XorStringDecoder.decodeString("", 3), "");
            flag = "";
            step = 5;
        }
        TypeToken<HashMap<String, String>> token;
        if (step != 0) {
            token = new TypeToken<HashMap<String, String>>() {};
        } else {
            token = null;
            json = null;
            savedFlag = flag;
        }
        Type mapType;
        if (Integer.parseInt(savedFlag) != 0) {
            mapType = null;
        } else {
            mapType = token.getType();
            gson = new Gson();
        }
        HashMap map = (HashMap) gson.fromJson(json, mapType);
        if (map != null && map.containsKey(key)) {
            return (String) map.get(key);
        }
        return key;
    }

    /**
     * Null input, or input equal to a decrypted sentinel text, gives null without parsing. A parse
     * IOException also gives null, so callers must handle a null map.
     */
    public Map<String, Object> parseLinkMap(String pendingPayload) {
        if (pendingPayload != null && !pendingPayload.equals(StringDecryptor.decrypt(517, ""))) {
            try {
                return JsonUtils.parseJsonToMap(pendingPayload);
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return null;
    }

    public Map<String, PageReference> loadPageReferences(Context context) {
        HashMap<String, PageReference> map = new HashMap<>();
        int parseInt = Integer.parseInt("");
        String errorText = null;
        String json;
        if (parseInt != 0) {
            json = null;
            map = null;
        } else {
            json = readAssetFile(context);
        }
        ObjectMapper mapper = new ObjectMapper();
        int keyBase = 0;
        try {
            for (PageReference reference : mapper.readValue(json, PageReference[].class)) {
                map.put(reference.getPageReferenceId(), reference);
            }
        } catch (IOException e) {
            int keyOffset;
            if (Integer.parseInt("") != 0) {
                keyOffset = 0;
            } else {
                errorText = "";
                keyBase = 26;
                keyOffset = 54;
            }
            XorStringDecoder.decodeString(errorText, keyBase + keyOffset);
        }
        return map;
    }

    public boolean openLink(Context context, CardListener cardListener, String linkType,
                            Map<String, Object> linkParams, boolean isQuickAccessLink) {
        String cardNumber;
        // The card number is taken only when its key is present and its value is non-null with
        // non-empty text; otherwise it is null.
        if (linkParams != null && linkParams.containsKey(StringDecryptor.decrypt(46, ""))
                && linkParams.get(StringDecryptor.decrypt(4, "")) != null
                && !TextUtils.isEmpty(linkParams.get(StringDecryptor.decrypt(3, "")).toString())) {
            cardNumber = linkParams.get(StringDecryptor.decrypt(-90, "")).toString();
        } else {
            cardNumber = null;
        }
        // The account id falls back to an empty string, not null, so the equals check further down
        // never sees null.
        String cardAccountId = linkParams != null && linkParams.containsKey(StringDecryptor.decrypt(1881, ""))
                && linkParams.get(StringDecryptor.decrypt(-119, "")) != null
                && !TextUtils.isEmpty(linkParams.get(StringDecryptor.decrypt(150, "")).toString())
                ? linkParams.get(StringDecryptor.decrypt(109, "")).toString() : "";
        int handled = 0;
        // A null link type opens nothing and reports false.
        if (linkType == null) {
            return false;
        }
        // This type only notifies the listener, if one exists, and always reports true, even with
        // no listener.
        if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(125, ""))) {
            if (cardListener != null) {
                cardListener.onCancel();
            }
            return true;
        }
        // Passes the card number, which may be null, to the listener and reports true.
        if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(2173, ""))) {
            if (cardListener != null) {
                cardListener.navigateTo(cardNumber);
            }
            return true;
        }
        // An account link is handled only when params exist. With params but an empty card number,
        // neither branch below runs and false is returned.
        boolean isAccountLink = linkType.equalsIgnoreCase(StringDecryptor.decrypt(1643, ""));
        String guard = "";
        if (isAccountLink && linkParams != null) {
            if (!TextUtils.isEmpty(cardNumber) && (Integer.parseInt("") != 0 ? null
                    : StringDecryptor.decrypt(1131, "")).equals(cardAccountId)) {
                requestCardDetails(context, cardListener, cardNumber);
                return true;
            }
            if (!TextUtils.isEmpty(cardNumber)) {
                getInstance().checkAndProvision(context, cardListener, cardNumber);
                return true;
            }
        } else {
            if (!linkType.equalsIgnoreCase(StringDecryptor.decrypt(5, ""))
                    && !linkType.equalsIgnoreCase(StringDecryptor.decrypt(72, ""))) {
                if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(585, ""))) {
                    if (OnDotAppUtils.isLoggedIn() && CardAppSDK.isNavigationSupported()) {
                        HashMap<String, Object> cardParams = new HashMap<>();
                        if (Integer.parseInt("") != 0) {
                            cardParams = null;
                        } else {
                            cardParams.put(StringDecryptor.decrypt(129, ""), cardNumber);
                        }
                        PushNotificationUtils.launchCardDetail(cardParams);
                        return true;
                    }
                    Intent intent = new Intent(context, CardDetailFragmentActivity.class);
                    if (!TextUtils.isEmpty(cardNumber)) {
                        intent.putExtra(StringDecryptor.decrypt(182, ""), cardNumber);
                    }
                    launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                } else {
                    boolean isTransactionLink = linkType.equalsIgnoreCase(StringDecryptor.decrypt(405, ""));
                    int step = 15;
                    String innerGuard = "";
                    int listStep = 9;
                    if (isTransactionLink) {
                        Intent intent = new Intent(context, TransactionDetailActivity.class);
                        if (TextUtils.isEmpty(cardNumber)) {
                            return handled != 0;
                        }
                        ArrayList<String> accountNumbers = new ArrayList<>();
                        String listGuard;
                        if (Integer.parseInt("") != 0) {
                            listGuard = "";
                            accountNumbers = null;
                        } else {
                            accountNumbers.add(cardNumber);
                            listStep = 3;
                            listGuard = "";
                        }
                        int extraStep;
                        if (listStep != 0) {
                            intent.putExtra(StringDecryptor.decrypt(4, ""), accountNumbers);
                            extraStep = 0;
                            listGuard = "";
                        } else {
                            extraStep = listStep + 15;
                        }
                        if (Integer.parseInt(listGuard) != 0) {
                            extraStep += 14;
                            innerGuard = listGuard;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(129, ""), true);
                            extraStep += 6;
                        }
                        if (extraStep != 0) {
                            intent.putExtra(StringDecryptor.decrypt(703, ""), true);
                        } else {
                            handled = extraStep + 6;
                            guard = innerGuard;
                        }
                        if (Integer.parseInt(guard) != 0) {
                            handled += 13;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(74, ""), cardNumber);
                            handled += 4;
                        }
                        if (handled != 0) {
                            intent.putExtra(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(84, ""));
                        }
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(4, ""))) {
                        Intent intent = new Intent(context, AppSettingsActivity.class);
                        launchIntent(context, linkType, Integer.parseInt("") != 0 ? null : intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(-124, ""))) {
                        Intent intent = new Intent(context, MessagesActivity.class);
                        launchIntent(context, linkType, Integer.parseInt("") != 0 ? null : intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(9, ""))) {
                        Intent intent = new Intent(context, MySpendActivity.class);
                        if (Integer.parseInt("") != 0) {
                            innerGuard = "";
                            intent = null;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(3, ""), 0);
                            step = 9;
                        }
                        if (step != 0) {
                            intent.putExtra(StringDecryptor.decrypt(-3, ""), true);
                        } else {
                            guard = innerGuard;
                        }
                        Integer.parseInt(guard);
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(115, ""))) {
                        Intent intent = new Intent(context, MySpendActivity.class);
                        if (Integer.parseInt("") != 0) {
                            intent = null;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(6, ""), 1);
                        }
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(24, ""))) {
                        Intent intent = new Intent(context, MySpendActivity.class);
                        if (Integer.parseInt("") != 0) {
                            intent = null;
                        } else {
                            intent.putExtra(StringDecryptor.decrypt(12, ""), 2);
                        }
                        launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
                    } else {
                        Map<String, PageReference> mapPageReferences = getInstance().loadPageReferences(context);
                        if (mapPageReferences == null || !mapPageReferences.containsKey(linkType)
                                || mapPageReferences.get(linkType) == null
                                || mapPageReferences.get(linkType).getViewClass() == null
                                || TextUtils.isEmpty(mapPageReferences.get(linkType).getViewClass())) {
                            return handled != 0;
                        }
                        try {
                            Object pageReference = mapPageReferences.get(linkType);
                            Class<?> clazz = Integer.parseInt("") != 0 ? null
                                    : Class.forName(((PageReference) pageReference).getViewClass());
                            Intent intent = new Intent(context, clazz);
                            if (isQuickAccessLink) {
                                intent.putExtra(StringDecryptor.decrypt(3, ""), 500);
                                int flagStep;
                                if (Integer.parseInt("") != 0) {
                                    flagStep = 5;
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    flagStep = 2;
                                }
                                if (flagStep != 0) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                MCSApplicationInstance.getAppContext().startActivity(intent);
                            } else {
                                cardListener.setLoading(true);
                                ((BaseActivity2) context).startActivity(intent);
                            }
                        } catch (ClassNotFoundException cnfe) {
                            return handled != 0;
                        }
                    }
                }
            } else {
                Intent intent;
                if (!FeatureFlagStore.getInstance(context)
                        .isFeatureEnabled(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 33, ""))
                        && FeatureFlagStore.getInstance(context)
                        .isFeatureEnabled(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 1155, ""))) {
                    if (OnDotAppUtils.isLoggedIn() && CardAppSDK.isNavigationSupported()) {
                        HashMap<String, Object> cardParams = new HashMap<>();
                        if (Integer.parseInt("") != 0) {
                            cardParams = null;
                        } else {
                            cardParams.put(StringDecryptor.decrypt(4, ""), 500);
                        }
                        PushNotificationUtils.launchCardDetail(cardParams);
                        return true;
                    }
                    intent = new Intent(context, CardDetailFragmentActivity.class);
                } else {
                    intent = new Intent(context, LandingScreenActivity.class);
                }
                launchIntent(context, linkType, intent, cardListener, isQuickAccessLink);
            }
            handled = 1;
        }
        return handled != 0;
    }

    // Returns the first link whose type and display key both match, or null if none does.
    public DynamicLink findMatchingLink(List<DynamicLink> _dynamicLinks) {
        Iterator<DynamicLink> iterator = _dynamicLinks.iterator();
        DynamicLink _mathingDynamicLink;
        while (true) {
            boolean hasNext = iterator.hasNext();
            String linkType = null;
            _mathingDynamicLink = null;
            // Each pass resets the candidate to null first, so running out of links returns null.
            if (!hasNext) {
                return _mathingDynamicLink;
            }
            Object next = iterator.next();
            int step;
            if (Integer.parseInt("") != 0) {
                step = 9;
                _mathingDynamicLink = null;
            } else {
                _mathingDynamicLink = (DynamicLink) next;
                linkType = _mathingDynamicLink.getLinkType();
                step = 5;
            }
            int keyIndex = 1;
            if (!linkType.equals(StringDecryptor.decrypt(step != 0 ? -63 : 1, ""))) {
                continue;
            }
            String linkDisplayKey = _mathingDynamicLink.getLinkDisplayKey();
            if (Integer.parseInt("") == 0) {
                keyIndex = 1053;
            }
            if (linkDisplayKey.equalsIgnoreCase(StringDecryptor.decrypt(keyIndex, ""))) {
                break;
            }
        }
        return _mathingDynamicLink;
    }

    private void launchIntent(Context context, String linkType, Intent intent, CardListener cardListener,
                              boolean isQuickAccessLink) {
        if (isQuickAccessLink) {
            intent.putExtra(StringDecryptor.decrypt(123, ""), 500);
            int flagStep;
            if (Integer.parseInt("") != 0) {
                flagStep = 12;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                flagStep = 5;
            }
            if (flagStep != 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (linkType.equalsIgnoreCase(StringDecryptor.decrypt(675, "")) && !OnDotAppUtils.isLoggedIn()) {
                intent.putExtra(StringDecryptor.decrypt(23, ""), true);
            }
            MCSApplicationInstance.getAppContext().startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (Integer.parseInt("") == 0) {
                intent.putExtra(StringDecryptor.decrypt(75, ""), true);
            }
            context.startActivity(intent);
            cardListener.setLoading(true);
        }
    }

    public void resolveLinkData(Context context, String _opId, Map<String, Object> _linkParams, DynamicLink _dynamicLink,
                                DynamicLinkListener _listener) {
        String baseUrl = OnDotAppUtils.getBaseUrl(context);
        String resultGuard = "";
        int parseInt = Integer.parseInt("");
        String urlGuard = "";
        StringBuilder _sb;
        String guard;
        int step;
        if (parseInt != 0) {
            guard = "";
            step = 5;
            baseUrl = null;
            _sb = null;
        } else {
            _sb = new StringBuilder();
            step = 11;
            guard = "";
        }
        int appendStep = 0;
        AppConfig config;
        if (step != 0) {
            _sb.append(baseUrl);
            config = AppConfig.getInstance();
            guard = "";
            step = 0;
        } else {
            step += 10;
            config = null;
        }
        String part;
        if (Integer.parseInt(guard) != 0) {
            step += 14;
            part = null;
        } else {
            _sb.append(config.buildUrl());
            part = context.getString(R.string.app_cbesAbsoluteUrl_value);
            step += 6;
            guard = "";
        }
        int left;
        int right;
        if (step != 0) {
            _sb.append(part);
            left = -5;
            right = -20;
            guard = "";
            step = 0;
        } else {
            step += 13;
            left = 0;
            right = 0;
        }
        String segment;
        if (Integer.parseInt(guard) != 0) {
            step += 6;
            segment = null;
        } else {
            segment = StringDecryptor.decrypt(left - right, "");
            step += 6;
            guard = "";
        }
        if (step != 0) {
            _sb.append(segment);
            segment = "";
            guard = "";
            step = 0;
        } else {
            step += 7;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 7;
        } else {
            _sb.append(segment);
            segment = context.getString(R.string.app_cbesAPIVersion_value);
            step += 6;
            guard = "";
        }
        int versionStep;
        if (step != 0) {
            _sb.append(segment);
            segment = "";
            guard = "";
            versionStep = 0;
        } else {
            versionStep = step + 5;
        }
        if (Integer.parseInt(guard) != 0) {
            versionStep += 12;
        } else {
            baseUrl = _sb.append(segment).toString();
            versionStep += 11;
            guard = "";
        }
        StringBuilder urlBuilder;
        if (versionStep != 0) {
            urlBuilder = new StringBuilder();
            guard = "";
            versionStep = 0;
        } else {
            versionStep += 6;
            urlBuilder = null;
        }
        int keyBase;
        if (Integer.parseInt(guard) != 0) {
            versionStep += 12;
            keyBase = 0;
            urlGuard = guard;
        } else {
            urlBuilder.append(baseUrl);
            versionStep += 15;
            keyBase = 49;
        }
        int keyIndex;
        String keySuffix;
        if (versionStep != 0) {
            keyIndex = keyBase * 53;
            keySuffix = "";
        } else {
            appendStep = versionStep + 11;
            keyIndex = 1;
            resultGuard = urlGuard;
            keySuffix = null;
        }
        if (Integer.parseInt(resultGuard) != 0) {
            appendStep += 15;
        } else {
            urlBuilder.append(StringDecryptor.decrypt(keyIndex, keySuffix));
            appendStep += 11;
        }
        String _url = appendStep != 0 ? urlBuilder.append(_opId).toString() : null;

        VolleyRequestManager.getInstance().sendJsonRequest(context, _linkParams, _url,
                _opId, StringDecryptor.decrypt(5, ""), new ResponseCallback2() {
                    @Override
                    public void onSuccess(Map<String, Object> _body, Map<String, Object> _headers) {
                        DynamicLink link = _dynamicLink;
                        int parseInt1 = Integer.parseInt("");
                        int dividend = 256;
                        String otherPageId = null;
                        int firstDividend;
                        String pageId;
                        String keyText;
                        if (parseInt1 != 0) {
                            firstDividend = 256;
                            pageId = null;
                            keyText = null;
                        } else {
                            pageId = link.getPageReferenceId();
                            keyText = "";
                            firstDividend = 399;
                        }
                        if (pageId.equalsIgnoreCase(XorStringDecoder.decodeString(keyText, firstDividend / 93))) {
                            ConnectorApi.getInstance().dispatchEvent(context,
                                    DynamicLinkLoader.this.getStringValue(_headers), _body);
                        } else {
                            DynamicLink otherLink = _dynamicLink;
                            String otherKeyText;
                            if (Integer.parseInt("") != 0) {
                                otherKeyText = null;
                            } else {
                                otherPageId = otherLink.getPageReferenceId();
                                otherKeyText = "";
                                dividend = 188;
                            }
                            if (otherPageId.equalsIgnoreCase(XorStringDecoder.decodeString(otherKeyText, dividend / 62))) {
                                ConnectorApi.getInstance().dispatchEvent(context,
                                        DynamicLinkLoader.this.getStringValue(_headers), _body);
                            }
                        }
                        DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                    }

                    @Override
                    public void onMessage(String _message) {
                        try {
                            DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                        } catch (DynamicLinkManager.ParseException pe) {
                        }
                    }

                    @Override
                    public void onError(int code, String _message) {
                        try {
                            DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                        } catch (DynamicLinkManager.ParseException pe) {
                        }
                    }
                });
    }

    /**
     * Returns the header value's text, or an empty string when the headers are null or the key is
     * missing or null.
     */
    public String getStringValue(Map<String, Object> headers) {
        if (hasNonNullValue(headers, StringDecryptor.decrypt(-14, "")))
            return headers.get(StringDecryptor.decrypt(-110, "")).toString();
        else
            return "";
    }

    /**
     * False for a null map, a missing key or a null value. The caught exception also leaves it
     * false.
     */
    public boolean hasNonNullValue(Map<String, Object> params, String key) {
        boolean present = false;
        if (params != null) {
            try {
                if (params.containsKey(key) && params.get(key) != null) {
                    present = true;
                }
            } catch (DynamicLinkManager.ParseException pe) {
            }
        }
        return present;
    }

    /**
     * Runs the API call of a pre- or post-action and then notifies the listener. A null call does
     * nothing, and the listener is not called.
     */
    public void dispatchAction(Context context, DynamicLink _dynamicLink, DynamicLinkActionAPICall _apiCall, DynamicLinkListener _listener) {
        Map<String, Object> _query = new HashMap<>();
        if (_apiCall != null) {
            byte[] postParams = _apiCall.getPostParams();
            int step = 13;
            String guard = "";
            Call noCall = null;
            if (postParams != null) {
                String json = new String(_apiCall.getPostParams());
                int buildStep;
                GsonBuilder builder;
                if (Integer.parseInt("") != 0) {
                    buildStep = 13;
                    json = null;
                    builder = null;
                } else {
                    builder = new GsonBuilder();
                    buildStep = 4;
                }
                _query = (Map<String, Object>) (buildStep != 0
                        ? builder.setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
                        : null).fromJson(json, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
            // A non-empty op id takes precedence over the action URL, and the action URL is used
            // only when there is no op id.
            if (_apiCall.getOpId() != null && !_apiCall.getOpId().isEmpty()) {
                getInstance().resolveLinkData(context, _apiCall.getOpId(), _query, _dynamicLink, _listener);
            } else if (_apiCall.getActionLinkURL() != null && !_apiCall.getActionLinkURL().isEmpty()) {
                String actionLinkURL = _apiCall.getActionLinkURL();
                String url;
                if (Integer.parseInt("") != 0) {
                    url = null;
                } else {
                    String actionLinkURL1 = _apiCall.getActionLinkURL();
                    url = actionLinkURL;
                    actionLinkURL = actionLinkURL1;
                }
                if (!actionLinkURL.startsWith(XorStringDecoder.decodeString("", 1121))) {
                    StringBuilder builder = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        builder.append(OnDotAppUtils.getBaseUrl(context));
                    }
                    url = builder.append(url).toString();
                }
                final OkHttpClient client = HttpClientHolder.getClient();
                HttpUrl _httpUrl = HttpUrl.parse(url);
                if (_httpUrl != null) {
                    HttpUrl.Builder b = _httpUrl.newBuilder();
                    if (_query != null && _query.size() > 0) {
                        for (Map.Entry<String, Object> qp : _query.entrySet()) {
                            b.addQueryParameter(qp.getKey(), qp.getValue().toString());
                        }
                    }
                    HttpUrl builtUrl = b.build();
                    String urlGuard;
                    String clientUrlString;
                    Request.Builder requestBuilder;
                    if (Integer.parseInt("") != 0) {
                        urlGuard = "";
                        clientUrlString = null;
                        requestBuilder = null;
                    } else {
                        clientUrlString = builtUrl.toString();
                        requestBuilder = new Request.Builder();
                        urlGuard = "";
                        step = 7;
                    }
                    Request request;
                    if (step != 0) {
                        Request.Builder urlRequestBuilder = requestBuilder.url(clientUrlString);
                        OkHttp3$Request$Builder$build.Enter(urlRequestBuilder);
                        request = urlRequestBuilder.build();
                    } else {
                        request = null;
                        guard = urlGuard;
                    }
                    (Integer.parseInt(guard) == 0 ? client.newCall(request) : noCall).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            try {
                                DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                            } catch (DynamicLinkManager.ParseException pe) {
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                DynamicLinkLoader.this.notifyLink(_listener, _dynamicLink);
                            } catch (DynamicLinkManager.ParseException pe) {
                            }
                        }
                    });
                }
            } else {
                // With neither an op id nor a URL, the listener is notified at once, so the
                // caller's flow continues without a request.
                notifyLink(_listener, _dynamicLink);
            }
        }
    };
    private String linkKey;

    /**
     * A dialog needs a non-empty description and positive-button label. The title and negative
     * label are optional, and handleLink fills in or drops them.
     */
    public boolean hasValidDialog(final DynamicLinkAction action) {
        return action != null &&
                action.getDynamicLinkShowDialog() != null &&
                action.getDynamicLinkShowDialog().getActionDescription() != null && !action.getDynamicLinkShowDialog().getActionDescription().isEmpty() &&
                action.getDynamicLinkShowDialog().getActionPositiveButtonLabel() != null && !action.getDynamicLinkShowDialog().getActionPositiveButtonLabel().isEmpty();
    }

    /**
     * A null callback is ignored. Post-actions rely on this when they pass no listener.
     */
    public void notifyLink(DynamicLinkListener callback, DynamicLink dl) {
        if (callback != null)
            callback.onDynamicLink(dl);

    }

    /**
     * Confirming shows the loading dialog on the context, and cancelling dismisses it and
     * reapplies the pending link's action through handleLinkAction. Both casts require the context
     * to be a BaseActivity2.
     */
    public ConfirmListener2 createLifecycleCallback(final Context context) {
        try {
            return new ConfirmListener2() {
                @Override
                public void onConfirm() {
                    try {
                        ((BaseActivity2) context).showLoadingDialog((BaseActivity2) context);
                    } catch (DynamicLinkManager.ParseException e) {
                    }
                }
                @Override
                public void onCancel() {
                    ((BaseActivity2) context).dismissDcsDialog();
                    DynamicLinkLoader.getInstance().handleLinkAction(DynamicLinkLoader.getInstance().getDynamicLink());
                }
            };
        } catch (DynamicLinkManager.ParseException e) {
            return null;
        }
    }

    public boolean handleLink(Context cntxt, CardListener cardClickListener, String url, Map<String, Object> params, boolean loading) {
        ConfirmListener2 callback = createLifecycleCallback(cntxt);
        DynamicLink currentLink = dynamicLink;

        // With loading requested and no pending link, only the loading state is set, and nothing
        // is opened.
        if (loading && currentLink == null) {
            cardClickListener.setLoading(true);
            return true;
        }

        // With no pending link, a non-empty URL and params, openLink runs directly, skipping pre-
        // and post-actions.
        if (currentLink == null && !TextUtils.isEmpty(url) && params != null) {
            return getInstance().openLink(cntxt, cardClickListener, url, params, false);
        }

        DynamicLinkAction action = currentLink.getPreAction();

        // When the pre-action carries a valid dialog, it is shown and true is returned at once.
        // The link runs later through DynamicLinkTask if the user confirms.
        if (getInstance().hasValidDialog(action)) {
            String dialogTitle = action.getDynamicLinkShowDialog().getActionTitle();
            // An empty title falls back to the app name resource.
            if (TextUtils.isEmpty(dialogTitle)) {
                dialogTitle = cntxt.getResources().getString(R.string.app_appName_value);
            }

            String dialogMessage = action.getDynamicLinkShowDialog().getActionDescription();
            String positiveButton = action.getDynamicLinkShowDialog().getActionPositiveButtonLabel();
            String negativeButton = action.getDynamicLinkShowDialog().getActionNegativeButtonLabel();
            // An empty negative label is passed as null to the dialog helper.
            if (negativeButton.isEmpty()) {
                negativeButton = null;
            }
            OnDotDialogUtils.showDialog(cntxt, new DynamicLinkTask(this, cntxt, cardClickListener, callback, currentLink, url, params, loading), dialogTitle, dialogMessage, positiveButton, negativeButton, null);
            return true;
        } else {
            return processLink(cntxt, cardClickListener, callback, currentLink, url, params, loading);
        }
    }

    /**
     * Shows loading, runs the pre-action call, and calls executeLink from its listener. Because
     * that call can be asynchronous, true is returned before the link opens, and executeLink's
     * result is discarded.
     */
    public boolean processLink(Context cntxt, CardListener cardClickListener, ConfirmListener2 callback, DynamicLink currentLink, final String url, final Map<String, Object> params, final boolean loading) {
        final Context context = cntxt;

        if (callback != null) {
            callback.onConfirm();
        }

        // The pre-action must exist, since its API call is read without a null check.
        getInstance().dispatchAction(context, currentLink, currentLink.getPreAction().getDynamicLinkActionAPICall(), new DynamicLinkListener() {
            @Override
            public void onDynamicLink(final DynamicLink loadedLink) {
                try {
                    executeLink(context, callback, cardClickListener, currentLink, url, params, loading);
                } catch (DynamicLinkManager.ParseException e) {
                }
            }
        });
        return true;
    }

    /**
     * The link script runs before the launch. onCancel then dismisses the loading dialog and
     * reapplies handleLinkAction.
     */
    private boolean executeLink(Context cntxt, ConfirmListener2 callback, CardListener cardClickListener, DynamicLink currentLink, final String url, final Map<String, Object> params, final boolean loading) {
        getInstance().runLinkScript(currentLink);
        if (callback != null) {
            callback.onCancel();
        }

        boolean openingLink;
        // With loading requested and a listener present, only the loading state is set and
        // openLink is skipped.
        if (loading && cardClickListener != null) {
            cardClickListener.setLoading(true);
            openingLink = true;
        } else {
            openingLink = getInstance().openLink(cntxt, cardClickListener, url, params, false);
        }
        // the link's post action runs once the link is open
        if (currentLink.getPostAction() != null)
            getInstance().dispatchAction(cntxt, currentLink, currentLink.getPostAction().getDynamicLinkActionAPICall(), null);

        // The final message reaches only the two web-view activity types; dispatchToActivity
        // ignores other contexts.
        dispatchToActivity(cntxt, StringDecryptor.decrypt(8, ""));
        return openingLink;
    }

    /**
     * Runs only when the feature flag is on and Google Pay is available. Any exception from the
     * lookup or provisioning is swallowed.
     */
    public void checkAndProvision(Context ctx, CardListener cardClickListener, String cardId) {
        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", 56)) && GooglePayTokenManager.isGooglePayAvailable(ctx)) {
            try {
                OndotCard card = CardDataHelper.findCardById(cardId);
                provisionCard(ctx, cardClickListener, cardId, card);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns a default state unless the flag is on and Google Pay is available. In that case the
     * state depends on whether the card exists and can add push provisioning.
     */
    public String getProvisionState(Context ctx, String cardId) {
        String pushState = XorStringDecoder.decodeString("", 5);
        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", 91)) && GooglePayTokenManager.isGooglePayAvailable(ctx)) {
            OndotCard card = CardDataHelper.findCardById(cardId);
            if (card != null && card.canAddPushProvisioning()) {
                pushState = XorStringDecoder.decodeString("", 48);
            } else {
                pushState = XorStringDecoder.decodeString("", -64);
            }
        }
        return pushState;
    }

    /**
     * Copies a nested token value from the card's JSON into the card's pno, then hands the card to
     * the listener if it can be provisioned. JSON errors are ignored, and the card is checked as
     * it is.
     */
    public void provisionCard(Context ctx, CardListener cardClickListener, String cardId, OndotCard card) {
        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", 6)) && GooglePayTokenManager.isGooglePayAvailable(ctx)) {
            try {
                JSONObject cardJson = CardDataHelper.findJsonItemByType(cardId);
                if (cardJson != null && cardJson.has(XorStringDecoder.decodeString("", -105))) {
                    if (cardJson.get(XorStringDecoder.decodeString("", 3)) != null) {
                        JSONObject tokenJson = (JSONObject) cardJson.get(XorStringDecoder.decodeString("", 190));
                        if (tokenJson.has(XorStringDecoder.decodeString("", 567))) {
                            if (tokenJson.get(XorStringDecoder.decodeString("", 759)) != null) {
                                card.setPno(tokenJson.get(XorStringDecoder.decodeString("", 86)).toString());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
            }
            // Nothing is selected for a null card or one that cannot add push provisioning.
            if (card != null && card.canAddPushProvisioning()) {
                cardClickListener.onCardSelected(card);
            }
        }
    }

    /**
     * Handles the card lookup sent by requestCardDetails. A message refreshes the card from
     * storage and runs provisioning; an error or plain response only dismisses the loading dialog.
     */
    public class CardLookupCallback implements ResponseListener {
        private String cardId;
        private CardListener listener;
        private Context context;

        public CardLookupCallback(CardListener listener, String cardId, Context ctx) {
            this.cardId = cardId;
            this.listener = listener;
            this.context = ctx;
        }

        @Override
        public void onMessage(String responseBody) {
            // Queries the cards provider for the row with this card id.
            Uri cardUri = Uri.parse(CardsProvider.CONTENT_URI_PREFIX + XorStringDecoder.decodeString("", 3));
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(cardUri,null,XorStringDecoder.decodeString("", 15) + "?",new String[]{cardId},null);
            OndotCard card = null;
            String logId = cardId;
            card = CardDataHelper.findCardById(logId);

            // Take the stored details of the matching card from the loaded list
            OndotCard cardDC = null;
            // If several stored cards share the id, the last one read wins.
            for (Object cardIterator : CardQueries.readCards(cur,context,card.getCardGroupId()))
            {
                if (((OndotCard) cardIterator).getcardId().equals(cardId))
                    cardDC = (OndotCard) cardIterator;
            }

            // The stored number, type, user name, group and pno replace the in-memory card's
            // values only when a stored match was found.
            if (cardDC != null)
            {
                card.setCardNumber(cardDC.getCrdNo());
                card.setcardType(cardDC.getcardType());
                card.setcardUserName(cardDC.getcardUserName());
                card.setCardGroupId(cardDC.getCardGroupId());
                card.setPno(cardDC.getPno());
            }

            provisionCard(context, listener, cardId, card);
        }

        @Override
        public void onError(int code, String message) {
            // Only a BaseActivity2 context has a dialog to dismiss; other contexts are left alone.
            if (context instanceof BaseActivity2)
                ((BaseActivity2) context).dismissDcsDialog();
        }

        @Override
        public void onResponse(Map<String, Object> map) {
            if (context instanceof BaseActivity2)
                ((BaseActivity2) context).dismissDcsDialog();
        }
    }

    /**
     * Sends a card lookup when the feature flag is on and Google Pay is available; otherwise
     * nothing is sent.
     */
    private void requestCardDetails(Context ctx, CardListener cardClickListener, String cardId) {
        if (database == null)
        {
            database = EventReporter.getInstance();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(XorStringDecoder.decodeString("", 52));
        builder.append(cardId);
        builder.append(XorStringDecoder.decodeString("", 51));
        builder.append(ctx);

        if (FeatureFlagStore.getInstance(ctx).isFeatureEnabled(XorStringDecoder.decodeString("", -32)) && GooglePayTokenManager.isGooglePayAvailable(ctx))
        {
            Map<String, Object> extraParams = new HashMap<>();
            // The request carries a feature code computed from the application context plus a
            // one-element card list.
            extraParams.put(XorStringDecoder.decodeString("", 64), FeatureCodeCalculator.computeFeatureCode(getApplicationContext()));
            ArrayList<BigInteger> cardList = new ArrayList<>();
            // The card id must be a decimal number string, because BigInteger parses it and throws
            // on anything else.
            cardList.add(new BigInteger(cardId));
            extraParams.put(XorStringDecoder.decodeString("", 22), cardList);

            // The loading dialog is shown after the request is sent. CardLookupCallback dismisses
            // it on error or response.
            database.sendSignalH("", ctx, new CardLookupCallback(cardClickListener, cardId, ctx), extraParams);
            if (ctx instanceof BaseActivity2)
                ((BaseActivity2) ctx).showLoadingDialog((Activity) ctx);
        }
    }

    public void setPushMessage(RemoteMessage pushMessage) {
        remoteMessage = pushMessage;
    }

    /**
     * Returns null for a null link or missing or empty post params. Otherwise it parses the bytes
     * as a JSON map, with Gson turning numbers into Double values.
     */
    public Map<String, Object> parsePostParams(DynamicLink dynamicLink) {
        Map<String, Object> postParams = null;
        if (dynamicLink != null) {
            if (dynamicLink.getPostParams() != null && dynamicLink.getPostParams().length > 0)
            {
                // new String(bytes) decodes with the platform default charset, UTF-8 on Android.
                String body = new String(dynamicLink.getPostParams());
                Gson gson = new Gson();
                postParams = gson.fromJson(body, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
        }
        return postParams;
    }

    /**
     * Null and empty strings are returned unchanged. Everything else is percent-encoded except
     * letters, digits and the characters _-!.~'()*; for example, a b&c becomes a%20b%26c.
     */
    public String encodeParam(String value) {
        String encodedValue = value;
        if (!TextUtils.isEmpty(value)) {
            encodedValue = Uri.encode(value);
        }
        return encodedValue;
    }

    /**
     * The encoded value is wrapped only when hasExistingParams is true and the value is non-empty.
     * Otherwise the bare encoded value, or the original empty value, is returned.
     */
    public String buildQueryPart(String value, boolean hasExistingParams) {
        String encoded = encodeParam(value);
        if (hasExistingParams && !TextUtils.isEmpty(encoded)) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(-53, ""));
            sb.append(encoded);
            sb.append(StringDecryptor.decrypt(6, ""));
            encoded = sb.toString();
        }
        return encoded;
    }

    /**
     * Both values replace earlier ones. The link drives handleLink and the data is the view target
     * for updateLinkRecord.
     */
    public void setPendingLink(DynamicLink link, Object contextData) {
        dynamicLink = link;
        data = contextData;
    }

    public void setPendingParams(Map<String, String> params) {
        linkParams = params;
        // Marks the params as pending, so the next switch to the foreground or the next
        // buildPayload sends them.
        handled = true;
    }

    public void setPostActionEnabled(boolean handleLink) {
        loaded = handleLink;
    }

    /**
     * Clears only linkCallback; the other stored callbacks stay set.
     */
    public void clearPendingLink() {
        linkCallback = null;
    }

    /**
     * The third argument is appended with StringBuilder.append(Object), so a null token becomes
     * the text null.
     */
    public String buildLinkUrl(String action, String controller, Object token) {
        StringBuilder builder = new StringBuilder();
        builder.append(XorStringDecoder.decodeString("", 34));
        builder.append(action);
        builder.append(XorStringDecoder.decodeString("", 22));
        builder.append(controller);
        builder.append(XorStringDecoder.decodeString("", 15));
        builder.append(token);
        builder.append(XorStringDecoder.decodeString("", 58));
        return builder.toString();
    }

    // A page's link action: the link the page hands over (the server's link map) is opened as a push's link is.
    public void loadLink(Context context, String link) {
        // No card listener is passed, so paths in openLink that check for a listener skip it.
        handleLink(context, null, link);
    }

    // A link opened from a page: the page is kept as the last address the next request names.
    public void loadLinkForPage(Context context, String pageId, String link) {
        // Stored before loading, so the request sent next carries this page.
        setLastUrl(pageId);
        loadLink(context, link);
    }

    // Loads the address in the dynamic-link web view.
    public void openUrl(String url) {
        // Posted to the main thread because WebView calls have to happen on the UI thread.
        createMainHandler().post(() -> {
            WebView wv = getLinkWebView();
            // The instrumentation hook is told about the load before it starts.
            InstrumentationCallbacks.loadUrlCalled(wv);
            wv.loadUrl(url);
        });
    }

    // Opens the address outside the app, in the device's browser.
    public void viewUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    /**
     * Clears only the push-payload sources, so the next buildPayload returns an empty string. The
     * pending link, stored callbacks and last URL are kept.
     */
    public void reset() {
        handled = false;
        linkParams = null;
        remoteMessage = null;
    }

}
