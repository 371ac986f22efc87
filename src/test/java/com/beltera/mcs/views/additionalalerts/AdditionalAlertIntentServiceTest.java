/*
 * Runs AdditionalAlertIntentService's work handler against a card provider registered under
 * CardsProvider.f's authority. That provider answers every query with a cursor that has no rows.
 * The test checks that the service still reports Activity.RESULT_OK through the ResultReceiver in
 * the intent, and that it closes the cursor it was given.
 */
package com.beltera.mcs.views.additionalalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdditionalAlertIntentServiceTest {

    /** A card store without the asked card: every query answers no row. */
    public static class NoCardStore extends ContentProvider {
        /**
         * Keeps the last cursor handed out, so the test can check afterwards that the service
         * closed it. It is static so the test can reach it without holding the provider instance.
         */
        static Cursor answered;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The MatrixCursor has the requested columns but no rows added, so the service sees a
            // count of zero.
            return answered = new MatrixCursor(projection);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aCardWithoutARowIsAnsweredAndItsCursorClosed() {
        Robolectric.setupContentProvider(NoCardStore.class, CardsProvider.f.getAuthority());
        // A one-element array lets the anonymous receiver store the result code, because a
        // captured local must be effectively final. It starts at 0, so a missing callback fails
        // against RESULT_OK, which is -1.
        int[] code = {0};
        // With a null Handler, send calls onReceiveResult directly on the sending thread, so the
        // code is already set when onHandleWork returns.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdditionalAlertIntentService.class);
        // The two extras are keyed by decoded strings: one carries the card value "77", the other
        // carries the receiver.
        intent.putExtra(XorStringDecoder.decode("", 2745), "77");
        intent.putExtra(XorStringDecoder.decode("", 113), receiver);

        // onHandleWork is called directly on the test thread, so both assertions can follow at
        // once.
        Robolectric.buildService(AdditionalAlertIntentService.class).create().get().onHandleWork(intent);

        assertEquals(Activity.RESULT_OK, code[0]);
        assertTrue(NoCardStore.answered.isClosed());
    }
}
