/*
 * Checks the card-scan view and its helpers inside the ScanActivity host: the helper-text flag,
 * the tap-focus state on a partial capture result, how far device-info collection gets, and that a
 * server rejection handled on a worker thread reaches the callback on the main thread. The tests
 * set package-visible fields directly, so they must stay in this package.
 */
package com.torrator.android.dyscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.beltera.mcs.views.scancard.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCaptureResult;

@RunWith(RobolectricTestRunner.class)
public class DyScanViewTest {

    @Test
    public void helperTextTurnedOffByTheHostIsHiddenOnceTheScanStarts() {
        // Only create has run at this point, so showHelperText can be switched off before start
        // and resume show the scan.
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class).create();
        DyScanView view = screen.get().findViewById(R.id.dyscanview);
        view.showHelperText = false;
        screen.start().resume().visible();
        // Runs the main-looper work queued while the scan started, so the hint's final visibility
        // is in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.hintView.getVisibility());
    }

    @Test
    public void aPartialCaptureResultWithoutTheFocusStateLeavesTheTapFocusOn() {
        // Only the capture callback is used, so null is passed for every argument except the
        // device info collector.
        Camera2Controller controller = new Camera2Controller(null, null, DeviceInfoCollector.getInstance(), null);
        controller.tapFocusActive = true;
        // a partial result need not carry the autofocus state yet
        controller.captureCallback.onCaptureProgressed(null, null, ShadowCaptureResult.newCaptureResult());
        // A result without the autofocus state must not clear the tap-focus flag.
        assertEquals(true, controller.tapFocusActive);
    }

    @Test
    public void theUploadsDevicePayloadStopsAtThePhonesNetworkDetails() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        DyScanView view = activity.findViewById(R.id.dyscanview);
        // As Camera2Controller makes its reports; the request type is a hidden string.
        ScanUploadTask task = new ScanUploadTask(view, "", null, view.scanOptions, view.resultListener);
        // The telephony service's name is a hidden string: the lookup gives none.
        NullPointerException stop = assertThrows(NullPointerException.class, task::collectDeviceInfo);
        // The exception's top frame is in CellInfoReader, which shows collection got as far as the
        // phone's cell details before stopping.
        assertEquals(CellInfoReader.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void aRejectedScanIsReportedOnTheMainThread() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        DyScanView view = activity.findViewById(R.id.dyscanview);
        // A one-element array lets the anonymous callback record a thread that the test reads
        // afterwards.
        Thread[] reportedOn = {null};
        view.callback = new DyScanView.Callback() {
            @Override public void onSuccess(CreditCard card) { }
            @Override public void onFailure(int reason) { reportedOn[0] = Thread.currentThread(); }
        };
        ScanUploadTask task = new ScanUploadTask(view, "", null, view.scanOptions, view.resultListener);
        // the server's rejection, under the file's own (hidden) key and value
        Thread worker = new Thread(() -> {
            try {
                task.handleErrorResponse(new org.json.JSONObject().put("", ""));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        // The worker is joined before the looper is idled, so whatever it queued for the main
        // thread is waiting and runs during idle.
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The threads match only if onFailure ran on the main thread and not on the worker.
        assertEquals(Looper.getMainLooper().getThread(), reportedOn[0]);
    }
}
