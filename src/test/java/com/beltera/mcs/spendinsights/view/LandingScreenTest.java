/*
 * Shows how far LandingScreenActivity's creation gets with only a stored identity: onCreate ends
 * in a NumberFormatException thrown from setupLayout. The test pins that point by searching the
 * exception's stack for the activity's first frame.
 */
package com.beltera.mcs.spendinsights.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.beltera.mcs.AppIdentity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {

    @Test
    public void theSignedInHomeScreenStopsAtSetupLayoutsGuardBeforeItsFirstRequest() {
        // the card-list and customer-info requests (RequestParamsBuilder, RequestParamsFactory) come after this guard,
        // and the card rows and payment tile (onResult) after refreshData's
        AppIdentity.storeIdentity("sub-7", RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandingScreenActivity.class);
        // create runs only the activity's onCreate, which is where setupLayout throws.
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(LandingScreenActivity.class, intent).create());
        // The first frame belonging to the activity class names the method of that class from
        // which the exception came.
        StackTraceElement at = java.util.Arrays.stream(stop.getStackTrace())
                .filter(e -> e.getClassName().equals(LandingScreenActivity.class.getName())).findFirst().get();
        assertEquals("setupLayout", at.getMethodName());
    }
}
