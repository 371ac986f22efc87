package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.TransactionCache;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.views.transaction.TransactionPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TransactionPagesTest {

    /**
     * The list screen loads the stored transactions and hands the cursor to TransactionListTask2, which now runs
     * (it cast execute()'s Object[] to Void[]); it stops reading the first row, whose columns it names with hidden
     * strings (column -1), so the list is still not filled from the store.
     */
    @Test
    public void theStoredTransactionsAreReadUntilTheirHiddenColumnNames() throws Exception {
        ContentValues stored = new ContentValues();
        stored.put("transaction_reference_id", "t-1");
        stored.put("trans_merchant", "Corner Cafe");
        RuntimeEnvironment.getApplication().getContentResolver().insert(TransactionsProvider.CONTENT_URI, stored);
        List<Throwable> stops = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, stop) -> stops.add(stop));
        try {
            Robolectric.buildActivity(TransactionActivity.class).setup();
            for (int i = 0; i < 500 && stops.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        Throwable stop = stops.get(0).getCause();
        assertNotNull(stop);
        assertEquals(IllegalStateException.class, stop.getClass());
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("TransactionListTask2.buildTransactionList"));
    }

    /**
     * The detail screen stops before its pager (hidden inflater name), so its page is made by its pager adapter and
     * shown in a plain host, as the screen would. A page that is not the current transaction's hides its banner (the
     * card app runs as an SDK) and goes on to its tag row, where it stops at FeatureFlagStore's guard.
     */
    @Test
    public void anotherTransactionsPageHidesItsBannerAndStopsAtTheTagRowsFeatureGuard() {
        List<OndotTransaction> transactions = new ArrayList<>();
        for (String id : new String[]{"t-0", "t-1"}) {
            OndotTransaction transaction = new OndotTransaction();
            transaction.setTransactionReferenceId(id);
            transactions.add(transaction);
        }
        TransactionCache.getInstance().setTransactions(transactions, false);
        TransactionsCurrentValue.getSharedInstance().setCurrentTransactionReferenceId("t-0");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = new TransactionPagerAdapter(host, false).createFragment(1);

        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("TransactionDetailFragment.bindTagDetails"));
        assertEquals(View.GONE, host.findViewById(R.id.tvTransactionBanner).getVisibility());
    }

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

    @Test
    public void aSecondTapOnTheCaptureButtonTakesNoSecondPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositCheckCameraPreview.class).putExtra("", "front");
        DepositCheckCameraPreview preview = Robolectric.buildActivity(DepositCheckCameraPreview.class, intent).setup().get();
        FrameLayout page = (FrameLayout) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        Button capture = (Button) page.getChildAt(1);
        File picture = new File(preview.getCacheDir(), "check front.jpg");
        capture.performClick();
        assertTrue(picture.delete());

        // Robolectric's camera hands the picture at once; a real one is still taking it (and throws on another
        // takePicture), so a second tap on the page must leave the camera alone
        capture.performClick();
        assertFalse(picture.exists());
    }
}
