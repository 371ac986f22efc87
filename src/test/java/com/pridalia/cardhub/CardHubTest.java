package com.pridalia.cardhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.CardAppBrandingHolder;
import com.beltera.mcs.CardAppExitHelper;
import com.beltera.mcs.LocationTracker;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.ServiceLocator;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.iid.InstanceIds;
import com.lanteza.ApplicationEarlyEntryPoint;
import com.lanteza.MainActivity;
import com.lanteza.features.cardhub.CardHubState;
import com.lanteza.features.cardhub.HandleCardHubNotification;
import com.lanteza.features.cardhub.HandleCardHubRequest;
import com.pridalia.cardhub.internal.CardHubConfigs;
import com.pridalia.cardhub.internal.CardHubDelegate;
import com.pridalia.cardhub.internal.CardHubFeatureConfig;
import com.pridalia.cardhub.internal.CardHubRepository;
import com.pridalia.cardhub.internal.analytics.CardHubAnalytics;
import com.pridalia.cardhub.internal.firebase.FirebaseService;
import com.pridalia.coremodule.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import dagger.hilt.android.EarlyEntryPoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import card.CardServicesServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardHubTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final List<CardHubState> states = new ArrayList<>();

    @Subscribe
    public void on(CardHubState state) {
        states.add(state);
    }

    private CardHub cardHub(Boolean enabled) {
        return cardHub(enabled, InstanceIds.create());
    }

    private CardHub cardHub(Boolean enabled, com.google.firebase.iid.FirebaseInstanceId firebase) {
        CardHubFeatureConfig feature = CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig();
        CardHubRepository repository = new CardHubRepository(app);
        repository.setEnabled(enabled);
        return new CardHub(app, new CardHubDelegate(feature), new CardHubConfigs(app, feature, repository), feature,
                repository, new CardHubNotifications(), new CardHubAnalytics(), new FirebaseService(firebase));
    }

    @After
    public void signOut() throws Exception {
        Session.Companion.setAuthenticated(false);
        // the card app's start keeps the application in its singletons; each test has an application of its own
        forget(MCSApplicationInstance.class, "instance");
        forget(ServiceLocator.class, "instance");
        forget(ServiceLocator.class, "sharedWebView");
    }

    private static void forget(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The app's own start with the card hub turned on by its stored setting, then the hub's request to the main screen. */
    private MainActivity startAndLaunch() {
        app.getSharedPreferences("cardhub", 0).edit().putBoolean("enabled", true).commit();
        EarlyEntryPoints.get(app, ApplicationEarlyEntryPoint.class).onCreateApplication().invoke();
        Session.Companion.setAuthenticated(true);
        return Robolectric.buildActivity(MainActivity.class, request).create().get();
    }

    private final Intent request = new Intent().putExtra(CardHubNotifications.EXTRA_NOTIFICATION, new CardAppNotificationData(1, "{}"));

    private HandleCardHubNotification notifications(CardHub cardHub) {
        bus.register(this);
        CardHubFeatureConfig feature = CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig();
        CardHubMessagingService service = new CardHubMessagingService(app, new CardHubConfigs(app, feature, new CardHubRepository(app)), new CardHubDelegate(feature));
        return new HandleCardHubNotification(new HandleCardHubRequest(cardHub, bus), service, new CardHubNotifications());
    }

    private void request(CardHub cardHub) {
        Session.Companion.setAuthenticated(true);
        notifications(cardHub).evaluate(request);
    }

    @Test
    public void aRequestStartsTheCardAppsLoginScreen() {
        CardHub cardHub = cardHub(true);
        cardHub.configure(app);
        request(cardHub);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.beltera.mcs.views.LoginActivity", started.getComponent().getClassName());
        assertTrue(new CardHubNotifications().validate(started));
        assertTrue(states.isEmpty());
        assertSame(app.getResources(), cardHub.resources(app.getResources()));
    }

    @Test
    public void theStartRunsTheCardAppsOwnInitializers() throws Exception {
        MainActivity host = startAndLaunch();

        assertEquals("com.beltera.mcs.views.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertSame(app, MCSApplicationInstance.getAppContext());
        assertSame(host, MCSApplicationInstance.getCurrentActivity());
        assertNotNull(ServiceLocator.getInstance().getSharedWebView());
        assertNotNull(ServiceLocator.getInstance().getDynamicLinkWebView());
        // KeyStoreCleanupTask made the storage keys
        assertEquals(2, app.getSharedPreferences("storage_helper_keys", 0).getAll().size());
        // in SDK mode ServiceLocator leaves the host's configuration of the SDK as it is
        assertEquals(CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig().getEndpoint(),
                CardAppSDK.getInstance().getConfiguration().getServerConfiguration().getEndPoint());
        // ServiceLocator.initialize stops at migratePreferences, where a setting of a hidden name holds the
        // legacy-database flag (a boolean) that is read as a string, before DyScan.init
        assertThrows(ClassCastException.class, () -> ServiceLocator.getInstance().initialize(app));
    }

    @Test
    public void aRequestAfterTheStartCarriesTheFiTokenTheHostHandedToTheConnectorsGuard() throws Exception {
        forget(MCSUserModel.class, "sharedInstance");
        startAndLaunch();
        // the device id an earlier run stored (its preference file and key are hidden strings)
        app.getSharedPreferences("", 0).edit().putString("", "6f1c2d3e-0000-4000-8000-000000000001").commit();

        // no server answer has set the FI token yet: the parameters are built with the host's, and the request
        // goes on to MessageSender.connect's Integer.parseInt("") guard
        assertEquals(BuildConfig.CARDHUB_FI_TOKEN, MCSUserModel.getSharedInstance(app).getFiToken());
        assertThrows(NumberFormatException.class,
                () -> ApiRequestSender.getInstance().reportEvent("accounts", app, null, new HashMap<>()));
    }

    @Test
    public void aRequestAfterTheStartIsAddressedToTheEndpointTheHostHandsTheCardApp() throws Exception {
        try (CardServicesServer server = new CardServicesServer()) {
            app.getSharedPreferences("cardhub", 0).edit().putString("endpoint", server.getUrl()).commit();
            startAndLaunch();

            // MessageSender.connect stops at its guard before it picks a connector; the default one (ConnectorApi)
            // addresses its request here, which then stops at TransactionSyncRequest's hidden headers (ConnectorTest)
            assertEquals(server.getUrl(), OnDotAppUtils.getBaseUrl(app));
        }
    }

    @Test
    public void afterTheStartTheLocationTrackersTimerReachesWorkManager() {
        startAndLaunch();
        // the tracker's restart cancels its timer's work through WorkScheduler, which needs WorkManager initialized
        LocationTracker.getInstance().restartUpdates();
    }

    @Test
    public void aPushTokenThatArrivesAfterTheStartConfiguresTheCardAppAgain() {
        CardHub cardHub = cardHub(true, InstanceIds.create("push-1"));
        cardHub.configure(app);
        ShadowLog.clear();

        // Firebase hands the token on the main thread once the start is done
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("push-1", new CardHubRepository(app).getPushToken());
        // the card app SDK is initialized again with it: DeviceConfigHolder keeps the token under a hidden name and
        // stops at its Integer.parseInt("") guard, which the hub reports as a failed initialization
        assertEquals(1, ShadowLog.getLogsForTag("Dynatrace").size());
    }

    @Test
    public void aRequestBeforeSignInWaitsUntilTheUserHasSignedIn() {
        CardHub cardHub = cardHub(true);
        cardHub.configure(app);
        Session.Companion.setAuthenticated(false);
        HandleCardHubNotification notifications = notifications(cardHub);
        notifications.evaluate(new Intent());
        assertFalse(notifications.hasPendingAction());

        notifications.evaluate(request);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(notifications.hasPendingAction());

        notifications.executePendingAction();
        assertEquals("com.beltera.mcs.views.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notifications.hasPendingAction());
    }

    @Test
    public void leavingTheCardAppCompletesTheLaunch() {
        CardHub cardHub = cardHub(true);
        cardHub.configure(app);
        request(cardHub);

        CardAppExitHelper.exitCardApp(app);
        assertEquals(1, states.size());
        assertSame(CardHubState.LaunchCompleted.INSTANCE, states.get(0));
    }

    private ComponentName launcher() {
        ComponentName host = new ComponentName(app, "com.lanteza.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(host);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(host, launcher);
        return host;
    }

    @Test
    public void aCardAppPushShowsANotificationThatOpensTheHostWithTheCardHubsRequest() {
        ComponentName host = launcher();
        CardHubFeatureConfig feature = CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig();
        CardHubRepository repository = new CardHubRepository(app);
        RemoteMessage message = new RemoteMessage.Builder("cards").setMessageId("7").addData("alert", "declined").build();

        new CardHubMessagingService(app, new CardHubConfigs(app, feature, repository), new CardHubDelegate(feature)).onMessageReceived(message);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        repository.setEnabled(true);
        // a message without data is left to the card hub; the push handler takes any with data (below)
        message = new RemoteMessage.Builder("cards").setMessageId("7").build();
        new CardHubMessagingService(app, new CardHubConfigs(app, feature, repository), new CardHubDelegate(feature)).onMessageReceived(message);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(host, opened.getComponent());
        assertTrue(new CardHubNotifications().validate(opened));
        assertFalse(new CardHubNotifications().validate(new Intent()));
        assertFalse(new CardHubNotifications().validate(new RemoteMessage.Builder("cards").build()));
    }

    @Test
    public void theBuildLeavesTheCardHubOff() {
        CardHub cardHub = cardHub(null);
        cardHub.configure(app);
        request(cardHub);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(CardHubState.FeatureNotAvailable.INSTANCE, states.get(0));
        assertNull(cardHub.resources(app.getResources()));
    }

    @Test
    public void aCardAppPushWithDataGoesToThePushHandlerAndStopsAtAHiddenServiceName() {
        launcher();
        CardHubFeatureConfig feature = CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig();
        CardHubRepository repository = new CardHubRepository(app);
        repository.setEnabled(true);
        RemoteMessage message = new RemoteMessage.Builder("cards").setMessageId("8").addData("alert", "declined").build();

        new CardHubMessagingService(app, new CardHubConfigs(app, feature, repository), new CardHubDelegate(feature)).onMessageReceived(message);

        // PushMessageHandler.processMessage took it (the dynamic-link engine holds it) and said handled, so the
        // card hub posts nothing; its key for the card app's own messages is a hidden string, so the message goes
        // to PushNotificationHandler3.showNotification, whose notification service name is a hidden string: no manager, no notification
        assertSame(message, DynamicLinkLoader.getInstance().getRemoteMessage());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void theCardHubsStartKeepsTheBrandingOfTheCatalogsThemes() {
        app.getSharedPreferences("cardhub", 0).edit().putBoolean("enabled", true).commit();
        EarlyEntryPoints.get(app, ApplicationEarlyEntryPoint.class).onCreateApplication().invoke();

        // the catalog's address joins its table and the FI token with a hidden string, so the asset provider refuses
        // it and BrandingConfigs finds no theme: the holder keeps no branding and buttons keep their default styles
        assertNotNull(CardAppBrandingHolder.getInstance());
        assertNull(CardAppBrandingHolder.getInstance().getBrandingConfig());
    }
}
