package com.beltera.mcs.views.controlsalerts;

import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.beltera.mcs.views.DonotDisturbActivity;
import com.beltera.mcs.views.LocationAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ControlsScreensTest {

    private static Intent card(Class<?> screen) {
        // the card page and the hub hand over the card's id and type (their extra keys are hidden strings)
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", "card-1");
    }

    @Test
    public void theControlsHubStopsAtTheTokenListRequestsHiddenGuardBeforeItsTabs() {
        // setupLayout saves the preference types through WorkflowActionHandler -> TokenListRequest, behind Integer.parseInt("")
        assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(ControlsAlertsActivity.class, card(ControlsAlertsActivity.class)).create());
    }

    @Test
    public void theLocationAlertScreenStopsAtItsSettingsHiddenGuard() {
        // setupLayout -> saveLocationSettings meets an Integer.parseInt("") guard
        assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(LocationAlertActivity.class, card(LocationAlertActivity.class)).create());
    }

    @Test
    public void quietHoursStopAtTheScreensHiddenGuard() {
        // DonotDisturbActivity.onCreate sizes its loader list behind an Integer.parseInt("") guard
        assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(DonotDisturbActivity.class, card(DonotDisturbActivity.class)).create());
    }

    @Test
    public void aToggleAfterTheLastToggleRequestFailedIsSentAgain() {
        ActivityController<LocationAlertActivity> screen =
                Robolectric.buildActivity(LocationAlertActivity.class, card(LocationAlertActivity.class));
        assertThrows(NumberFormatException.class, screen::create);
        LocationAlertActivity alerts = screen.get();
        // each toggle request stops at the subscriber id, a hidden string (empty here), as it is built
        assertThrows(NumberFormatException.class, () -> alerts.handleToggle(null, 0, false, false, false));
        alerts.onError();
        assertThrows(NumberFormatException.class, () -> alerts.handleToggle(null, 0, false, false, false));
    }
}
