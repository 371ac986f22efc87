/*
 * Tests the card scan screen. The screen is set up through Robolectric, the scanner view's
 * callback is driven directly with a success or a failure, and the result the activity finishes
 * with is read back. The second test runs the whole round trip: CardScanLauncher starts the scan
 * from a caller activity, then reads the canceled result, which must hand no ScanResult to its
 * consumer.
 */
package com.beltera.mcs.views.scancard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.beltera.mcs.CardScanLauncher;
import com.beltera.mcs.ScanResult;
import com.torrator.android.dyscan.CreditCard;
import com.torrator.android.dyscan.DyScanView;
import com.torrator.android.dyscan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    @Test
    public void scanScreenPromptsAndAnswersWithTheCardRead() {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity activity = controller.get();
        DyScanView view = activity.findViewById(R.id.dyscanview);
        // The helper prompt is checked before any callback fires, so this is the text shown while
        // the screen waits for a card.
        assertEquals("Scan your card", ((TextView) activity.findViewById(R.id.dyscanHelperTextView)).getText().toString());

        // A success with expiry month 4 and year 2031 finishes the screen with RESULT_OK; the
        // expiry returned is the month padded to two digits, a slash, then the year.
        view.callback.onSuccess(new CreditCard("4111111111111111", 4, 2031));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The extras' names are hidden strings (stripped), the same ones CardScanLauncher reads.
        assertEquals("04/2031", shadow.getResultIntent().getStringExtra(""));
    }

    @Test
    public void aFailedScanLeavesTheCallersCardAlone() {
        // the card entry page starts the scan through CardScanLauncher and hands its answer back to it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CardScanLauncher launcher = new CardScanLauncher();
        // The launcher starts the scan for a result from the caller, and that exact started intent
        // is used to build ScanActivity, so the scan sees what the launcher sent.
        launcher.launchScanner(caller);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ((DyScanView) activity.findViewById(R.id.dyscanview)).callback.onFailure(3);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        List<ScanResult> told = new ArrayList<>();
        // The canceled result intent is handed to handleScanResult, and the consumer must never be
        // called, so told stays empty.
        launcher.handleScanResult(1012, shadowOf(activity).getResultIntent(), told::add);
        assertTrue(told.isEmpty());
    }
}
