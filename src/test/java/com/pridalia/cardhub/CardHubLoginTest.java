/*
 * Builds a CardHub that is enabled in its repository, marks the session signed in, and passes a
 * card-hub notification through HandleCardHubNotification; the hub must then start the card app's
 * LoginActivity. Creating that activity from the started intent is expected to throw a
 * NumberFormatException, and stackHas confirms the trace passes through EventReporter.sendCommand.
 * signOut then clears the authenticated flag and, through reflection, the static instance of
 * MCSApplicationInstance, so a later test starts without them.
 */
package com.pridalia.cardhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.views.LoginActivity;
import com.google.firebase.iid.InstanceIds;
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
import com.squareup.otto.ThreadEnforcer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardHubLoginTest {

    /**
     * Robolectric's application for the running test; each test gets a new one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() throws Exception {
        Session.Companion.setAuthenticated(false);
        // getDeclaredField with setAccessible reaches the field whatever its access, and because
        // it is static, set takes null as its target.
        java.lang.reflect.Field instance = MCSApplicationInstance.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theHubsRequestOpensTheLoginScreenWhichStopsAtItsHiddenGuard() {
        // One feature config from the module's static provider feeds the delegate, configs and hub
        // alike.
        CardHubFeatureConfig feature = CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig();
        CardHubRepository repository = new CardHubRepository(app);
        // Enables the hub in its repository before configure runs.
        repository.setEnabled(true);
        CardHub cardHub = new CardHub(app, new CardHubDelegate(feature), new CardHubConfigs(app, feature, repository), feature,
                repository, new CardHubNotifications(), new CardHubAnalytics(), new FirebaseService(InstanceIds.create()));
        cardHub.configure(app);
        // Marks the session signed in before the notification is evaluated; signOut resets it.
        Session.Companion.setAuthenticated(true);
        CardHubMessagingService service = new CardHubMessagingService(app, new CardHubConfigs(app, feature, repository), new CardHubDelegate(feature));
        // The intent carries a CardAppNotificationData under EXTRA_NOTIFICATION, which the handler
        // evaluates into a request to the hub.
        new HandleCardHubNotification(new HandleCardHubRequest(cardHub, new Bus(ThreadEnforcer.ANY)), service, new CardHubNotifications())
                .evaluate(new Intent().putExtra(CardHubNotifications.EXTRA_NOTIFICATION, new CardAppNotificationData(1, "{}")));

        // Takes the intent the hub started from the shadow application's queue of started
        // activities.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // The login screen's first request (setupLayout -> McsActionResponseHandler.handleRequest) stops in
        // EventReporter.sendCommand at its Integer.parseInt("") guard, before the login form is built.
        try {
            Robolectric.buildActivity(LoginActivity.class, started).create();
            // Reached only when create returns normally, which turns a missing exception into a
            // failure.
            throw new AssertionError("the login request ran past its guard");
        } catch (NumberFormatException expected) {
            // The exception must come from sendCommand, not from some other step of create.
            assertTrue(stackHas(expected, "com.beltera.mcs.EventReporter", "sendCommand"));
        }
    }

    /**
     * Scans only the throwable's own frames, not its causes, for one matching both class and
     * method name; an empty trace gives false.
     */
    private static boolean stackHas(Throwable t, String cls, String method) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().equals(cls) && e.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }
}
