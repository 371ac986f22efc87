/*
 * Holds app-wide singletons and runs the startup sequence: initialize builds the shared and
 * dynamic-link web views and the Picasso image loader, then runs a blocking key-store cleanup
 * task. It configures the SDK unless the SDK is disabled, clears a legacy database, loads the
 * SQLCipher native libraries and moves old preference values into rows of the passcode content
 * provider. With the SDK enabled it also syncs configuration preferences and registers the
 * Firebase push token asynchronously, and it ends by initializing DyScan with a key that depends
 * on the build flag. Storage and session helpers are created on first request, and
 * resetDynamicLinkWebView rebuilds the dynamic-link view.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrator.android.dyscan.DyScan;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.SdkTracker;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.dynamiclink.DynamicLinkJavaScriptInterface;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.OkHttpClient;

public class ServiceLocator
{
	private static ServiceLocator instance = null;
	private Picasso picasso;
	private StorageHelper storageHelper;
	private StringDecoder sessionHelper;
	/**
	 * Static, unlike the other fields, so setupSharedWebView builds this view once per process
	 * even if initialize runs again.
	 */
	private static WebView sharedWebView;
	private JsInterfaceWebView dynamicLinkWebView;
	/**
	 * Set to false whenever setupDynamicLinkWebView builds a new view; other code changes it
	 * through setWebViewReady.
	 */
	private boolean webViewReady;
	
	private ServiceLocator()
	{
	}

	public static ServiceLocator getInstance()
	{
		if (ServiceLocator.instance == null)
		{
			ServiceLocator.instance = new ServiceLocator();
		}

		return ServiceLocator.instance;
	}

	/**
	 * setupSharedWebView resets this to false when it creates the shared web view; otherwise only
	 * setConfigured changes it.
	 */
	private boolean configured;

	public void setConfigured(boolean configured)
	{
		this.configured = configured;
	}

	public Picasso getPicasso()
	{
		return this.picasso;
	}

	/**
	 * The steps run in a fixed order: the key-store cleanup finishes before the SDK is configured,
	 * ErrorLogger starts only after SdkInitializer succeeds, and the SQLCipher libraries are
	 * loaded before migratePreferences inserts rows into the passcode provider.
	 */
	public void initialize(final Context context)
	{
		this.setupSharedWebView(context);
		this.setupDynamicLinkWebView(context);
		this.initPicasso(context);
		// Blocks the calling thread until KeyStoreCleanupTask completes, so every later step runs
		// after the cleanup.
		this.runStartupTask(context);

		if (!OnDotAppUtils.isSdkDisabled())
		{
			this.configureSdk(context);
			// A failed SDK setup leaves ErrorLogger uninitialized, because it starts only when
			// SdkInitializer reports success.
			if(SdkInitializer.isInitialized()) ErrorLogger.init(context);
		}

		this.clearLegacyDatabase(context);
		this.loadDatabaseLibs(context);
		this.migratePreferences(context);

		// The disabled flag is checked a second time because the database steps above run in
		// either case, while these two steps need the SDK.
		if (!OnDotAppUtils.isSdkDisabled())
		{
			this.syncConfigPreferences(context);
			this.initPushTokenSafely(context);
		}

		// The buildForPrd flag picks the production or the test OCR key resource, and
		// CryptoHelper.decryptSecondary transforms it before DyScan.init receives it.
		if(context.getResources().getBoolean(R.bool.buildForPrd))
			DyScan.init(context, CryptoHelper.decryptSecondary(context.getResources().getString(R.string.app_ocr_api), context.getApplicationContext(), true));
		else
			DyScan.init(context, CryptoHelper.decryptSecondary(context.getResources().getString(R.string.app_ocr_api_test), context.getApplicationContext(), true));
	}

	public boolean isConfigured()
	{
		return this.configured;
	}

	/**
	 * Builds deployment, server and device configurations from string resources and passes them to
	 * SdkInitializer, with multi-user mode switched on.
	 */
	private void configureSdk(final Context context)
	{
		// initialize the sdk with the necessary information to communicate with the server.
		final CardAppDeploymentConfiguration deploymentConfiguration = CardAppDeploymentConfiguration.builder()
		.appToken(context.getString(R.string.app_appToken_value))
		.fiToken(context.getString(R.string.app_fiToken_value))
		.deploymentToken(context.getString(R.string.app_deployment_token))
		.googleAPIKey(SdkTracker.getInstance().getGoogleApiKey())
		.build();

		// The endpoint is the base URL resource followed by the deployment type, so values A and B
		// give AB. An auth mode of 0 passes true to disableSSL, and the PUBLIC_KEY_PINNING value
		// supplies the pub_keys array, with null for any other mode. A non-numeric mode resource
		// makes Integer.parseInt throw NumberFormatException, which aborts initialize.
		final CardAppServerConfiguration serverConfiguration =
				CardAppServerConfiguration.builder()
			.endPoint(new StringBuilder().append(context.getString(R.string.app_cbesUrl_value)).append(context.getString(R.string.app_server_deploymentType_value)).toString())
			.disableSSL(Integer.parseInt(context.getString(R.string.app_connectionAuthMode_value)) == 0)
			.publicKeys((Integer.parseInt(context.getString(R.string.app_connectionAuthMode_value)) == HttpAuthModeEnum.PUBLIC_KEY_PINNING.getValue()) ? context.getResources().getStringArray(R.array.pub_keys) : null)
			.build();

		// The push token is read here, before registerPushToken runs later in initialize, so this
		// configuration gets whatever token OnDotAppUtils returns at this point.
		final CardAppDeviceConfiguration deviceConfiguration =
				CardAppDeviceConfiguration.builder()
			.appIcon(R.mipmap.app_icon)
			.deviceUniqueId(OnDotApiUtils.getDeviceId(context))
			.pushNotificationToken(OnDotAppUtils.getPushNotificationToken(context))
			.build();

		final CardAppConfiguration cardAppConfiguration =
				CardAppConfiguration.builder(context)
			.deploymentConfiguration(deploymentConfiguration)
			.serverConfiguration(serverConfiguration)
			.deviceConfiguration(deviceConfiguration)
			.isMultiUserModeEnabled(true)
			.build();
		SdkInitializer.initialize(context, cardAppConfiguration);
	}

	private void setupDynamicLinkWebView(final Context context)
	{
		// A view is built only when the field is null; resetDynamicLinkWebView clears the field
		// first to force a rebuild.
		if (this.dynamicLinkWebView == null)
		{
			webViewReady = false;
			this.dynamicLinkWebView = new JsInterfaceWebView(context);
			{
				// Colour 0 has all ARGB channels at zero, which makes the background fully
				// transparent.
				this.dynamicLinkWebView.setBackgroundColor(0);
				this.dynamicLinkWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

				this.dynamicLinkWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				// The settings after applyDefaultSettings are applied last, so they take effect
				// whatever that call sets.
				this.dynamicLinkWebView.applyDefaultSettings();

				this.dynamicLinkWebView.getSettings().setJavaScriptEnabled(true);

				this.dynamicLinkWebView.getSettings().setDomStorageEnabled(true);

				this.dynamicLinkWebView.getSettings().setSupportZoom(false);
				this.dynamicLinkWebView.getSettings().setUseWideViewPort(true);

				this.dynamicLinkWebView.getSettings().setLoadsImagesAutomatically(true);
				this.dynamicLinkWebView.getSettings().setAllowContentAccess(true);
				this.dynamicLinkWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				this.dynamicLinkWebView.getSettings().setSupportMultipleWindows(true);

				// A text zoom of 100 percent keeps page text at its authored size, whatever the
				// system font scale.
				this.dynamicLinkWebView.getSettings().setTextZoom(100);
			}
		}
	}

	private void setupSharedWebView(final Context context)
	{
		// Skipped for a null context and once the static view exists; creating the view also
		// resets configured to false.
		if(sharedWebView == null && context != null)
		{
			configured = false;
			final WebView webView = new WebView(context);

			ServiceLocator.sharedWebView = webView;
			ServiceLocator.sharedWebView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageFinished(final WebView view, final String url)
				{
					super.onPageFinished(view, url);
					// After any page finishes loading, the dynamic-link loader starts once per
					// user model, and only while the flag is false and both the session id and the
					// subscriber credentials are non-null and non-empty. The flag is set before
					// initialize is called, so later page loads skip this block.
					if (!MCSUserModel.getSharedInstance(context).isDynamicLinkWebViewInitialized() &&
							MCSUserModel.getSharedInstance(context).getOndotSessionId() != null &&
							!MCSUserModel.getSharedInstance(context).getOndotSessionId().isEmpty() &&
							MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null &&
							!MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials().isEmpty())
					{
						MCSUserModel.getSharedInstance(context).setDynamicLinkWebViewInit(true);
						DynamicLinkLoader.getInstance().initialize();
					}
				}
			});
			ServiceLocator.sharedWebView.getSettings().setJavaScriptEnabled(true);
			ServiceLocator.sharedWebView.getSettings().setDomStorageEnabled(true);
			// Exposes DynamicLinkJavaScriptInterface to scripts in pages loaded by this view,
			// under the name NameDecoder returns.
			ServiceLocator.sharedWebView.addJavascriptInterface(new DynamicLinkJavaScriptInterface(ServiceLocator.sharedWebView, context), NameDecoder.decode("", 47));
		}
	}

	private void initPushTokenSafely(final Context context)
	{
		try
		{
			// An ArrayOutOfBoundsException thrown while setting up push registration is swallowed
			// so it cannot stop initialize; other exception types still propagate.
			this.registerPushToken(context);
		}
		catch (final MCSApplicationInitializer.ArrayOutOfBoundsException e)
		{
			// ignored
		}
	}

	private void initPicasso(final Context context)
	{
		// A client with default settings is wrapped in OkHttp3Downloader, so Picasso fetches
		// images through OkHttp.
		final OkHttpClient cachingClient =
				new OkHttpClient.Builder().build();
		this.picasso = new Picasso.Builder(context)
		.downloader(new OkHttp3Downloader(cachingClient))
		.build();
	}

	private void loadDatabaseLibs(final Context context)
	{
		// Database code
		SQLiteDatabase.loadLibs(context);
	}

	private void runStartupTask(final Context context)
	{
		final OnDotAsyncTask keyStoreCleanupTask = new KeyStoreCleanupTask(context);
		try
		{
			// get() waits on the calling thread for the task's result, turning the async task into
			// a synchronous step.
			keyStoreCleanupTask.execute().get();
		}
		catch (final ExecutionException | InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public void resetDynamicLinkWebView(final Context context)
	{
		// The old view's history is cleared and the view destroyed before the field is dropped;
		// setupDynamicLinkWebView then builds a fresh view and sets webViewReady to false.
		if (this.dynamicLinkWebView != null)
		{
			this.dynamicLinkWebView.clearHistory();
			this.dynamicLinkWebView.destroy();
		}
		this.dynamicLinkWebView = null;
		this.setupDynamicLinkWebView(context);
	}

	private void registerPushToken(final Context context)
	{
		// Firebase is initialized before the instance id is requested; the completion listener
		// runs asynchronously, so the token may be saved after this method returns.
		FirebaseApp.initializeApp(context);
		FirebaseInstanceId.getInstance().getInstanceId()
		.addOnCompleteListener(task ->
						{
							try
							{
								// Failed tasks, null results and empty tokens are dropped without
								// retry, so only a non-empty token replaces the stored one.
								if (!task.isSuccessful())
								{
									return;
								}

								if (task.getResult() != null)
								{
									final InstanceIdResult instanceIdResult = task.getResult();
									final String newToken = instanceIdResult.getToken();

									if (newToken.length() > 0)
									{
										savePushToken(context, newToken);
									}
								}
							}
							catch (final MCSApplicationInitializer.ArrayOutOfBoundsException e)
							{
								// ignored
							}
						});
	}

	private void syncConfigPreferences(final Context context)
	{
		// isolate app configuration page and preferences values.
		final SharedPreferences configPreferences = context.getSharedPreferences(NameDecoder.decode("", -62), Context.MODE_PRIVATE);
		final boolean allowConfigPage = context.getResources().getBoolean(R.bool.app_allowConfigurationPage_enabled);
		final SharedPreferences.Editor configPrefsEditor = configPreferences.edit();

		// When the configuration page is allowed, a stored URL, or AppConfig's default if none is
		// stored, is written back with apply. Otherwise one entry is removed with commit, which
		// writes to disk before returning.
		if (allowConfigPage)
		{
			String url = AppConfig.getInstance().getDefaultValue();
			url = configPreferences.getString(NameDecoder.decode("", 5), url);
			configPrefsEditor.putString(NameDecoder.decode("", 23), url).apply();
		}
		else
		{
			configPrefsEditor.remove(NameDecoder.decode("", 3)).commit();
		}

		// The presence of one key decides whether another entry is removed, again with commit.
		if (configPreferences.contains(NameDecoder.decode("", 61)))
		{
			configPrefsEditor.remove(NameDecoder.decode("", 5)).commit();
		}
	}

	private void clearLegacyDatabase(final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(NameDecoder.decode("", -1), Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		// Only when this boolean is false or absent are the database deleted and the second
		// preference file cleared, after which a true flag is stored.
		if (!prefs.getBoolean(NameDecoder.decode("", 212), false))
		{
			context.deleteDatabase(NameDecoder.decode("", 21));
			context.getSharedPreferences(NameDecoder.decode("", 1435), Context.MODE_PRIVATE).edit().clear().apply();

			editor.putBoolean(NameDecoder.decode("", 58), true).apply();
		}
	}

	private void migratePreferences(final Context context)
	{
		SharedPreferences prefsPrivate = context.getSharedPreferences(TextDecoder.decode(23, ""), Context.MODE_PRIVATE);
		SharedPreferences defaultSharedPreferences = context.getSharedPreferences(TextDecoder.decode(113, ""), Context.MODE_PRIVATE);

		// Legacy values move only when the default file holds no value, or an empty one, for this
		// key. If the private file also lacks its value, a false flag is stored; otherwise a true
		// flag and a copied string are stored. The private file and two more preference files are
		// then cleared.
		if (defaultSharedPreferences.getString(TextDecoder.decode(10, ""), "").equalsIgnoreCase(""))
		{
			if (prefsPrivate.getString(TextDecoder.decode(405, ""), "").equalsIgnoreCase(""))
			{
				defaultSharedPreferences.edit().putBoolean(TextDecoder.decode(3, ""), false).apply();
			}
			else
			{
				defaultSharedPreferences.edit().putBoolean(TextDecoder.decode(4, ""), true).apply();
				defaultSharedPreferences.edit().putString(TextDecoder.decode(3 * 51, ""), prefsPrivate.getString(TextDecoder.decode(110, ""), "")).apply();
			}

			prefsPrivate.edit().clear().apply();

			context.getSharedPreferences(TextDecoder.decode(222, ""), Context.MODE_PRIVATE).edit().clear().apply();
			context.getSharedPreferences(TextDecoder.decode(92, ""), Context.MODE_PRIVATE).edit().clear().apply();
		}

		final SharedPreferences encryptedPreferences =
				context.getSharedPreferences(TextDecoder.decode(3233, ""), Context.MODE_PRIVATE);

		// Records ids already inserted, so each id gets at most one provider row even when several
		// keys produce it.
		final List<String> migratedDbs = new ArrayList<>();
		final Map<String, ?> keys = encryptedPreferences.getAll();
		for (final Map.Entry<String, ?> entry : keys.entrySet())
		{
			final ContentValues content = new ContentValues();
			String tempId = null;
			if (entry.getKey() != null)
			{
				// A key containing this marker yields tempId by removing every occurrence of a
				// decoded string; the id is encrypted and stored in the row. Keys without the
				// marker leave tempId null.
				if (entry.getKey().contains(TextDecoder.decode(52 + 48, "")))
				{
					tempId = entry.getKey().replace(TextDecoder.decode(13 * 37, ""), "");
					final String encryptedData = CryptoHelper.encrypt(null, tempId, context);
					content.put(TextDecoder.decode(25, ""), encryptedData);
				}
			}

			// copy every stored value belonging to this id into the row
			for (final Map.Entry<String, ?> eKV : keys.entrySet())
			{
				final String key = eKV.getKey();
				// Only keys containing tempId add values. The branches are tested in order, so a
				// key matching several patterns fills only the first match, and a null value is
				// stored with putNull.
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(tempId) && key.contains(tempId))
				{
					if (key.contains(TextDecoder.decode(91, "")))
					{
						if (eKV.getValue() != null)
						{
							content.put(TextDecoder.decode(4, ""), eKV.getValue().toString());
						}
						else
						{
							content.putNull(TextDecoder.decode(4, ""));
						}

					}
					else if (key.contains(TextDecoder.decode(3, "")))
					{
						if (eKV.getValue() != null)
						{
							content.put(TextDecoder.decode(66, ""), eKV.getValue().toString());
						}
						else
						{
							content.putNull(TextDecoder.decode(53, ""));
						}
					}
					else if (key.endsWith(TextDecoder.decode(17 + 7, "")))
					{
						if (eKV.getValue() != null)
						{
							content.put(TextDecoder.decode(10 - 10 + 3, ""), eKV.getValue().toString());
						}
						else
						{
							content.putNull(TextDecoder.decode(-42, ""));
						}
					}
					else if (key.contains(TextDecoder.decode(39 + (12 + 20), "")))
					{
						if (eKV.getValue() != null)
						{
							content.put(TextDecoder.decode(115, ""), eKV.getValue().toString());
						}
						else
						{
							content.putNull(TextDecoder.decode(-11, ""));
						}
					}
				}
			}

			// An entry without a tempId builds a ContentValues that is never inserted, and a
			// repeated id is skipped after its first insert.
			if (!TextUtils.isEmpty(tempId) && !migratedDbs.contains(tempId))
			{
				context.getContentResolver().insert(
						PasscodeProvider.CONTENT_URI, content
						);
				migratedDbs.add(tempId);
			}
		}
		// Clearing the file after the loop means later starts find nothing to migrate unless new
		// entries are written.
		encryptedPreferences.edit().clear().apply();
		new File(context.getFilesDir().getParent() + TextDecoder.decode(1855, "")).deleteOnExit();
	}

	private void savePushToken(final Context context, final String newToken)
	{
		final SharedPreferences prefs = context.getSharedPreferences(NameDecoder.decode("", 101), Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		// apply writes the token to disk in the background rather than blocking the listener.
		editor.putString(NameDecoder.decode("", 53 + 27), newToken).apply();
	}

	public void setWebViewReady(final boolean webViewReady)
	{
		this.webViewReady = webViewReady;
	}

	public WebView getSharedWebView()
	{
		return sharedWebView;
	}

	public WebView getDynamicLinkWebView()
	{
		return dynamicLinkWebView;
	}

	public StorageHelper getStorageHelper(final Context context)
	{
		// The helper is created from the application context, so it holds that context rather than
		// the caller's; later calls ignore the argument.
		if(storageHelper == null) {
			storageHelper = new StorageHelper(context.getApplicationContext());
		}
		return storageHelper;
	}

	public StringDecoder getSessionHelper(final Context context)
	{
		// Created once in the same way; later calls return the cached instance whatever context
		// they pass.
		if(sessionHelper == null) {
			sessionHelper = new StringDecoder(context.getApplicationContext());
		}
		return sessionHelper;
	}
}
