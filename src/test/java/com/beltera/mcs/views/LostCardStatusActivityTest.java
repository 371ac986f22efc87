package com.beltera.mcs.views;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.beltera.mcs.CardActionHandler;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LostCardStatusActivityTest {

    /**
     * Opened as CardLinkHandler opens it for a flagged card (its reference id under a hidden key), the claim status
     * screen asks for the claim through CardActionHandler: the loading dialog shows, and the request stops at
     * EventReporter.reportWithActivityAlt's guard.
     */
    @Test
    public void theClaimStatusIsAskedForThroughItsPresenterUpToTheGuard() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LostCardStatusActivity> controller = Robolectric.buildActivity(LostCardStatusActivity.class,
                new Intent(app, LostCardStatusActivity.class).putExtra("", "card-ref-1"));

        NumberFormatException stop = assertThrows(NumberFormatException.class, controller::setup);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(EventReporter.class.getName())
                && frame.getMethodName().equals("reportWithActivityAlt")));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(CardActionHandler.class.getName())));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
