/*
 * Tests the app shell's services without a device. One test starts a local BankServer from a JSON
 * stub file and points the session URL at it. It builds the REST stack by hand from
 * RestClientApplicationModule's provider methods and waits for pre-authentication and login
 * results to return as Otto events. The other tests cover session URL joining and device ids,
 * downloaded settings overriding resource values, camera permission handling, ribbon tab mapping
 * with navigation interruptions, and per-host cookie selection. Each test that changes the static
 * session URL resets it to null afterwards.
 */
package com.lanteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bristolcountysavings.imobile.R;
import com.google.gson.JsonParser;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.events.OnLogin;
import com.lanteza.features.authentication.services.events.OnPreAuthenticate;
import com.lanteza.features.authentication.services.models.Credentials;
import com.lanteza.features.authentication.services.models.NavigationMenu;
import com.lanteza.features.authentication.services.models.PreAuthenticationRequest;
import com.lanteza.service.InterceptorManagerUtils;
import com.lanteza.service.RestClientApplicationModule;
import com.lanteza.utils.PrefsUtils;
import com.lanteza.utils.RuntimePermissionUtils;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.lanteza.view.Interaction;
import com.lanteza.view.Interactions;
import com.lanteza.view.NavigationMenuMapper;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperUtils;
import com.pridalia.coremodule.mobilitirestclient.MobilitiResponseHandler;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.io.FileReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import bank.BankServer;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ShellServicesTest {

    public static class Events {
        OnPreAuthenticate preAuthenticate;
        OnLogin login;

        @Subscribe
        public void on(OnPreAuthenticate event) {
            preAuthenticate = event;
        }

        @Subscribe
        public void on(OnLogin event) {
            login = event;
        }
    }

    /**
     * Polls up to 500 times, 10 ms apart, about five seconds, idling the main looper each round so
     * posted events are delivered; on timeout it returns quietly and leaves the next assertion to
     * fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void serviceCallsReachTheBankAndComeBackOnTheBus() throws Exception {
        // The stub path is resolved against the working directory of the test run.
        BankServer bank = new BankServer(JsonParser.parseReader(new FileReader("stubs/bank/bank.json")).getAsJsonObject());
        // The port returned by start(0) becomes the session URL's port, so the services below talk
        // to this server.
        MainApplication.setSessionUrl("http://127.0.0.1:" + bank.start(0) + "/");
        try {
            MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
            // Sets the mapper that produces the error prompt read from the failed login below.
            ErrorPromptMapperUtils.getInstance().setErrorPromptMapper(new ErrorPromptMapperImpl(app, new PromptSubstitution(app)));
            RestClientApplicationModule module = RestClientApplicationModule.INSTANCE;
            // ThreadEnforcer.ANY lets events be posted from any thread; an Otto bus built without
            // one enforces the main thread.
            MobilitiResponseHandler handler = module.provideMobilitiResponseHandler(new Bus(ThreadEnforcer.ANY));
            // One interceptor manager is built and handed both to the services and to the OkHttp
            // client manager, so they share it.
            InterceptorManagerUtils interceptors = module.provideInterceptorManager(
                    module.provideOkhttpInterceptor(new Session(), new TokenManager()));
            ServiceApiManagerUtils services = module.provideServiceApiManagerUtils(module.provideRestClientBuilder(),
                    module.provideRestServiceEndpoint(), module.provideDefaultRequestInterceptor(), handler,
                    module.provideArchitectSSLPinningConfiguration(app), interceptors,
                    module.provideOkHttpClientManagerUtils(interceptors));
            Events events = new Events();
            // Subscribing on the handler is what routes the response events to Events.
            handler.subscribe(events);

            // The call's outcome is read from the bus event that waitFor polls for, not from a
            // return value.
            services.getAuthenticationServiceApi().preAuthenticate(new PreAuthenticationRequest("device", null));
            waitFor(() -> events.preAuthenticate != null);
            assertTrue(events.preAuthenticate.isSuccessful());
            assertEquals("1.0", events.preAuthenticate.getResult().getMinSupportedAppVersion());

            // without the session cookie of the pre-authentication the bank refuses the login
            services.getAuthenticationServiceApi().login(new Credentials("demo", "wrong", false, null));
            waitFor(() -> events.login != null);
            assertFalse(events.login.isSuccessful());
            // Both the raw code and the mapped prompt are checked, so the 401 response passes
            // through the error prompt mapper.
            assertEquals(401, events.login.getRawHttpResponse().code());
            assertEquals("pre-authentication required.", events.login.getErrorPrompt().getMessage());
        } finally {
            // Clearing the URL and stopping the server in finally keeps both out of later tests
            // even when an assertion fails.
            MainApplication.setSessionUrl(null);
            bank.stop();
        }
    }

    @Test
    public void pageUrlsAndDeviceIds() {
        // Worked joins: a relative page is appended to the session URL with one slash between,
        // while a page that is already a full address comes back as given.
        MainApplication.setSessionUrl("http://bank/base");
        assertEquals("http://bank/base/Landing.aspx", MainApplication.getPageUrl("Landing.aspx"));
        assertEquals("https://other/x", MainApplication.getPageUrl("https://other/x"));
        MainApplication.setSessionUrl(null);
        // With the URL cleared, getSessionUrl falls back to the session_url string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.session_url), MainApplication.getSessionUrl());

        // The declared id is stable across calls and serves as the authentication id until fast
        // balances are registered. Registering switches the authentication id to the returned
        // fast-balances id, and deregistering switches it back.
        String declared = MainApplication.getDeclaredDeviceId();
        assertEquals(declared, MainApplication.getDeclaredDeviceId());
        assertEquals(declared, MainApplication.getAuthenticationDeviceId());
        String fastBalances = MainApplication.registerFastBalances();
        assertTrue(MainApplication.isRegisteredForFastBalances());
        assertEquals(fastBalances, MainApplication.getAuthenticationDeviceId());
        MainApplication.deregisterFastBalances();
        assertEquals(declared, MainApplication.getAuthenticationDeviceId());
        assertEquals(MainApplication.runType.NEW, MainApplication.RUN_TYPE);
    }

    @Test
    public void aPagePathWithALeadingSlashJoinsASessionUrlEndingInASlashWithOneSlash() {
        MainApplication.setSessionUrl("http://bank/base/");
        try {
            // The result has one slash where the base's trailing slash meets the path's leading
            // slash.
            assertEquals("http://bank/base/Landing.aspx", MainApplication.getPageUrl("/Landing.aspx"));
        } finally {
            MainApplication.setSessionUrl(null);
        }
    }

    @Test
    public void downloadedSettingsReplaceResourceValues() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The resource default is true. A body that is not JSON is ignored and leaves it true. A
        // JSON object of strings then replaces both the boolean, parsed from the text false, and a
        // string setting.
        assertTrue(PrefsUtils.getCustomizableBoolean(app, null, R.bool.SecureModeEnabled));
        PrefsUtils.saveDownloadedPreferences(app, "<html>not settings</html>");
        assertTrue(PrefsUtils.getCustomizableBoolean(app, null, R.bool.SecureModeEnabled));
        PrefsUtils.saveDownloadedPreferences(app, "{\"SecureModeEnabled\":\"false\",\"RdcVendor\":\"Vertifi\"}");
        assertFalse(PrefsUtils.getCustomizableBoolean(app, null, R.bool.SecureModeEnabled));
        assertEquals("Vertifi", PrefsUtils.GetCustomizableString(app, null, R.string.RdcVendor));
    }

    @Test
    public void permissionActionsRunOnlyOnceGranted() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AlertDialogManager dialogs = new AlertDialogManager();
        RuntimePermissionUtils permissions = new RuntimePermissionUtils(dialogs);
        AtomicInteger runs = new AtomicInteger();
        permissions.requestCameraPermission(activity, runs::incrementAndGet);
        // The request code is read back from the activity's shadow, so the denial is reported
        // under the same code the helper used.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        permissions.handlePermissionResult(activity, requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial runs nothing and leaves an alert dialog held by the manager.
        assertEquals(0, runs.get());
        assertTrue(dialogs.hasAlertDialogs());

        // Once the permission is granted, a request runs the action at once, with no result
        // callback needed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permissions.requestCameraPermission(activity, runs::incrementAndGet);
        assertEquals(1, runs.get());
    }

    @Test
    public void ribbonTabsAndInterruptions() {
        // The first mapped tab carries the text Accounts; Arrays.asList wraps that text so it can
        // be compared with a one-element list.
        assertEquals(Collections.singletonList("Accounts"), Arrays.asList(NavigationMenuMapper.transform(NavigationMenuMapper.prioritize(
                Arrays.asList(new NavigationMenu("a", "Accounts", "accounts.aspx", null), new NavigationMenu("b", null, "x", null))))
                .get(0).getText()));
        Interactions interactions = new Interactions();
        // Interruption holds until a menu navigation is tracked, and a later load of a card hub
        // page makes it hold again.
        assertTrue(interactions.shouldInterruptUserNavigation());
        interactions.track(new Interaction.NavigationMenu("accounts.aspx"));
        assertFalse(interactions.shouldInterruptUserNavigation());
        interactions.track(new Interaction.OnLoad(android.net.Uri.parse("http://bank/CardHub.aspx")));
        assertTrue(interactions.shouldInterruptUserNavigation());
    }

    @Test
    public void aSessionRequestWithCookiesOnlyForAnotherHostGoesWithoutCookies() {
        // The cookie is set for a different host than the session URL's, so loadForRequest for the
        // session host must return an empty list.
        MainApplication.setSessionUrl("http://bank.test/");
        try {
            CookieManager.getInstance().setCookie("http://other.test/", "a=b");
            assertTrue(new TokenManager().loadForRequest(HttpUrl.get("http://bank.test/Login")).isEmpty());
        } finally {
            MainApplication.setSessionUrl(null);
        }
    }
}
