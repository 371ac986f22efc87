package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TransactionPagesTest {

    @Test
    public void aMemoSavedOnItsPageAsksTheTransactionPageToFetchTheTransactionAgain() {
        TransactionMemoActivity memo = Robolectric.buildActivity(TransactionMemoActivity.class).setup().get();
        LinearLayout page = (LinearLayout) ((ViewGroup) memo.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) page.getChildAt(0)).setText("Lunch with the team");
        page.getChildAt(1).performClick();

        assertEquals(100, shadowOf(memo).getResultCode());
        assertTrue(memo.isFinishing());
    }

    @Test
    public void theCheckPictureIsKeptForItsSideAndThePageAnswersOk() {
        // the deposit page names the side in the extra it writes last (its keys are hidden strings)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositCheckCameraPreview.class).putExtra("", "front");
        ActivityController<DepositCheckCameraPreview> controller = Robolectric.buildActivity(DepositCheckCameraPreview.class, intent).setup();
        DepositCheckCameraPreview preview = controller.get();
        FrameLayout page = (FrameLayout) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        Button capture = (Button) page.getChildAt(1);
        assertEquals("front", capture.getText().toString());

        capture.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(new File(preview.getCacheDir(), "check front.jpg").exists());
        assertTrue(preview.isFinishing());
    }
}
