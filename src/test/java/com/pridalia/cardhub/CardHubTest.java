package com.pridalia.cardhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.beltera.mcs.sdk.CardAppNotificationData;
import com.google.firebase.iid.InstanceIds;
import com.lanteza.features.cardhub.CardHubState;
import com.lanteza.features.cardhub.HandleCardHubRequest;
import com.pridalia.cardhub.internal.CardHubConfigs;
import com.pridalia.cardhub.internal.CardHubDelegate;
import com.pridalia.cardhub.internal.CardHubFeatureConfig;
import com.pridalia.cardhub.internal.CardHubRepository;
import com.pridalia.cardhub.internal.analytics.CardHubAnalytics;
import com.pridalia.cardhub.internal.firebase.FirebaseService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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
        CardHubFeatureConfig feature = CardHubModule_ProvideCardFeatureConfigFactory.provideCardFeatureConfig();
        CardHubRepository repository = new CardHubRepository(app);
        repository.setEnabled(enabled);
        return new CardHub(app, new CardHubDelegate(feature), new CardHubConfigs(app, feature, repository), feature,
                repository, new CardHubNotifications(), new CardHubAnalytics(), new FirebaseService(InstanceIds.create()));
    }

    private void request(CardHub cardHub) {
        bus.register(this);
        Intent request = new Intent().putExtra(CardHubNotifications.EXTRA_NOTIFICATION, new CardAppNotificationData(1, "{}"));
        new HandleCardHubRequest(cardHub, bus).invoke(request);
    }

    @Test
    public void aRequestOpensTheCardAppsLoginScreen() {
        CardHub cardHub = cardHub(true);
        cardHub.configure(app);
        request(cardHub);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.beltera.mcs.views.LoginActivity", started.getComponent().getClassName());
        assertEquals(1, states.size());
        assertSame(CardHubState.LaunchCompleted.INSTANCE, states.get(0));
        assertSame(app.getResources(), cardHub.resources(app.getResources()));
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
}
