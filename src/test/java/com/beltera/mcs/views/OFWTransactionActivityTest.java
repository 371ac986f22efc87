/*
 * Checks that the OFW transaction screen fills its list from rows already in the content provider,
 * even though its request to the server then fails.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltera.mcs.EventReporter;
import com.beltera.mcs.ResponseHandler;
import com.beltera.mcs.database.OFWTransactionsProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OFWTransactionActivityTest {

    /**
     * Opened as MessagesActivity opens it (the message's group id under a hidden key), the screen shows the stored
     * OFW transactions and asks for them through ResponseHandler, which stops at EventReporter.sendMessage's guard.
     */
    @Test
    public void theScreenShowsTheStoredRowsAndAsksForThemThroughItsPresenterUpToTheGuard() {
        Application app = RuntimeEnvironment.getApplication();
        // The row is stored before the screen is built, so the load during creation reads it.
        ContentValues row = new ContentValues();
        row.put("transaction_reference_id", "T-1");
        row.put("transaction_data", "PHP 5000 Manila");
        app.getContentResolver().insert(OFWTransactionsProvider.CONTENT_URI, row);
        ActivityController<OFWTransactionActivity> controller = Robolectric.buildActivity(OFWTransactionActivity.class,
                new Intent(app, OFWTransactionActivity.class).putExtra("", "group-1"));

        // setup() throws partway, but the controller still holds the activity, so its views can be
        // checked afterwards.
        NumberFormatException stop = assertThrows(NumberFormatException.class, controller::setup);
        // Both frames must be on the stack: the request went through ResponseHandler and ended in
        // EventReporter.sendMessage.
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(EventReporter.class.getName())
                && frame.getMethodName().equals("sendMessage")));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(ResponseHandler.class.getName())));
        // The list is the first child of the content frame, and it is already filled although
        // setup failed, so the stored rows are shown before the request is sent.
        ListView list = (ListView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The row text includes the reference id and the stored data joined by a space: T-1 and
        // "PHP 5000 Manila" give "T-1 PHP 5000 Manila".
        assertTrue(((String) list.getItemAtPosition(0)).contains("T-1 PHP 5000 Manila"));
    }
}
