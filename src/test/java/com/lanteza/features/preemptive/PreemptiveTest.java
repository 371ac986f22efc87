/*
 * Runs Preemptive.check twice with the application marked debuggable: with a Detector built with
 * true no alert reaches the bus, with one built with false an alert carrying the tampered message
 * does. onAlert stores any posted PreemptiveAction.Alert in the alert field, which both assertions
 * read.
 */
package com.lanteza.features.preemptive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import com.lanteza.features.preemptive.internal.Detector;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Timer;

/** Tamper checks: a debuggable release build raises an alert; a debug build passes. */
@RunWith(RobolectricTestRunner.class)
public class PreemptiveTest {

    private PreemptiveAction.Alert alert;

    @Subscribe
    public void onAlert(PreemptiveAction.Alert action) {
        alert = action;
    }

    @Test
    public void modifiedAppRaisesAnAlertUnlessItIsADebugBuild() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets FLAG_DEBUGGABLE on the application's shared ApplicationInfo, so both checks see a
        // debuggable app and only the Detector's second argument differs between them.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Bus bus = new Bus(ThreadEnforcer.ANY);
        bus.register(this);

        new Preemptive(context, bus, new Timer(true), new Detector(context, true)).check();
        // No alert may have been posted by the first check, so the field is still null.
        assertNull(alert);

        new Preemptive(context, bus, new Timer(true), new Detector(context, false)).check();
        // The second check's alert must carry the tampered-message string resource.
        assertEquals(context.getString(com.bristolcountysavings.imobile.R.string.preemptive_message_tampered), alert.getMessage());
    }
}
