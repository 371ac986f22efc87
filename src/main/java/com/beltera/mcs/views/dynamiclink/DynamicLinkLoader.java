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

public class DynamicLinkLoader {

	private static final String EMPTY = "";
	private static DynamicLinkLoader instance = null;
	private RemoteMessage remoteMessage;
	private Object data;
	private Map<String, String> linkParams;
	private DynamicLink dynamicLink;
	private boolean handled = false;
	private String appToken = "";
	private String fiToken = "";
	private String pendingUrl = null;
	private String lastUrl = null;
	boolean debugMode = false;
	private boolean cardLoaded = false;
	private boolean loaded = false;
	private EventReporter database;
	private ListLoadListener resultCallback;
	private ListLoadListener errorCallback;
	private ListLoadListener callback;
	private ListLoadListener pendingCallback;
	private ListLoadListener loadCallback;
	private DynamicLinkListener listener;
	private String deepLink;

	// Pushes the labels to the current view target and stores them for the matching link row.
	private void updateLinkRecord(String uId, String token,
			String ondotSessionId, String linkString, String label1, String label2,
			String label3, String url, String dltype) {

		if (getData() != null) {


			if (getData() instanceof DynamicLinkViewHolder) {

				((DynamicLinkViewHolder) getData()).setLabels(label1, label2,
						label3, url, dltype);
			} else if (getData() instanceof DynamicLinkBannerView) {

				((DynamicLinkBannerView) getData()).setLabels(label1, label3,
						url);
			} else if (getData() instanceof LinkListener) {

				((LinkListener) getData()).setLabel(label1);
			}

		}

		if (uId != null && token != null && ondotSessionId != null

				&& linkString != null) {

			ContentValues newUpdate = new ContentValues();
			newUpdate.put(XorStringDecoder.decodeString("", 77), label1);
			newUpdate.put(XorStringDecoder.decodeString("", 58), label2);
			newUpdate.put(XorStringDecoder.decodeString("", 6), label3);
			newUpdate.put(XorStringDecoder.decodeString("", -10), url);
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

	private String getMapJson() {

		return pendingUrl;
	}

	private void runScript(String js) {
		try {
			WebView wv = getMainWebView();
			wv.evaluateJavascript(js, null);
		} catch (DynamicLinkManager.ParseException e) {

		}

	}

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

		Map<String, String> params = new HashMap<String, String>();
		params.put(StringDecryptor.decrypt(141, ""),
				fetchSubscriberCredentials());
		params.put(StringDecryptor.decrypt(-58, ""), resolveFiToken());
		params.put(StringDecryptor.decrypt(4, ""), getAppToken());
		params.put(StringDecryptor.decrypt(105, ""),
				fetchOndotSessionId());
		params.put(StringDecryptor.decrypt(50, ""), getStoredValue());
		params.put(StringDecryptor.decrypt(437, ""), LanguageManager
				.getInstance().getLanguageName(MCSApplicationInstance.getAppContext()));
		params.put(StringDecryptor.decrypt(143, ""), getJsonItemString());
		params.put(StringDecryptor.decrypt(945, ""), getAppIdentifier());
		params.put(StringDecryptor.decrypt(1287, ""), getProductVersion());

		if (!TextUtils.isEmpty(getLastUrl())) {
			params.put(StringDecryptor.decrypt(110, ""), getLastUrl());
		}

		StringBuilder sb = new StringBuilder();
		sb.append(StringDecryptor.decrypt(675, ""));

		Logger.log(sb.toString());
		sb = new StringBuilder();
		sb.append(StringDecryptor.decrypt(2, ""));
		sb.append(normalize(encodeParam(OnDotAppUtils.mapToString(params))));
		sb.append(StringDecryptor.decrypt(993 / 161, ""));

		return sb.toString();

	}

	public static DynamicLinkLoader getInstance() {

		synchronized (DynamicLinkLoader.class) {
			if (instance == null) {
				instance = new DynamicLinkLoader();

			}
		}
		return instance;
	}

	private String fetchOndotSessionId() {

		String result = null;

		try {
			result = MCSUserModel.getSharedInstance(
					getApplicationContext()).getOndotSessionId();
		} catch (DynamicLinkManager.ParseException e) {

		}

		return result;
	}

	private String getLastUrl() {
		return lastUrl;
	}

	private String fetchSubscriberCredentials() {

		String result = null;

		try {
			result = MCSUserModel.getSharedInstance(getApplicationContext())
					.getUniqueSubscriberCredentials();
		} catch (DynamicLinkManager.ParseException e) {

		}

		return result;
	}

	private WebView getLinkWebView() {

		WebView wv = null;

		try {

			wv = ServiceLocator.getInstance().getDynamicLinkWebView();

		} catch (DynamicLinkManager.ParseException e) {

		}

		return wv;

	}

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

	public void setForeground(boolean foreground) {
		cardLoaded = foreground;

		if (foreground && handled) {
			getInstance().postDynamicLink(getApplicationContext());
		}
	}

	// Reads the target URL and form parameters from the response and posts them in the link web view.
	public void postDynamicLink(Context context, String script) {

		ServiceLocator.getInstance().resetDynamicLinkWebView(context);

		StringBuilder sb = new StringBuilder();
		sb.append(XorStringDecoder.decodeString("", 5 - 50));
		sb.append(script);
		Logger.log(sb.toString());

		String url = null;
		Map<String, Object> params = null;

		if (isSuccessResponse(script)) {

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

		if (!StringUtils.isEmpty(url) && params != null) {
			Gson gson = new Gson();
			pendingUrl = gson.toJson(params);
			StringBuilder sv = new StringBuilder();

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

			if (sv.length() > 0) {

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
				byte body[] = data.getBytes();
				InstrumentationCallbacks.postUrlCalled(wv);
				wv.postUrl(url, body);
			}

		}

	}

	public void resolveLink(String linkName, String itemKey, ListLoadListener cb) {

		String script = null;

		Logger.log(StringDecryptor.decrypt(3, ""));
		script = CardDataHelper.getJsonItemString(itemKey);

		if (!TextUtils.isEmpty(script)) {

			StringBuilder jsCallBuilder = new StringBuilder();
			jsCallBuilder.append(StringDecryptor.decrypt(197, ""));
			jsCallBuilder.append(linkName);
			jsCallBuilder.append(StringDecryptor.decrypt(153, ""));
			jsCallBuilder.append(encodeParam(script));
			jsCallBuilder.append(StringDecryptor.decrypt(828 / 203, ""));
			jsCallBuilder.append(true);
			jsCallBuilder.append(StringDecryptor.decrypt(897 / 131, ""));

			String jsCall = jsCallBuilder.toString();
			resultCallback = cb;
			evaluateScript(jsCall, linkName, itemKey, cb);

		}

	}

}
