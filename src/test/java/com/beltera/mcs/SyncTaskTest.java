/*
 * Robolectric tests of two sync tasks run synchronously. executeOnExecutor with Runnable::run does
 * the background work on the calling thread, and idling the main looper then runs whatever was
 * posted to it. The shared callback records only onMessage strings, so each test can check that
 * the task's name is reported exactly once. The first test also checks that the click-to-call
 * provider is emptied.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.beltera.mcs.database.ClickToCallProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects each reported message in order, so a task that reports twice shows up as two
     * entries.
     */
    private final List<String> messages = new ArrayList<>();

    private final ResponseCallback2 callback = new ResponseCallback2() {
        @Override
        public void onSuccess(Map<String, Object> output, Map<String, Object> input) {
        }

        @Override
        public void onError(int errorType, String message) {
        }

        @Override
        public void onMessage(String message) {
            messages.add(message);
        }
    };

    @Test
    public void replacesTheStoredClickToCallRowsAndReportsTheSyncDone() {
        ContentResolver resolver = context.getContentResolver();
        ContentValues old = new ContentValues();
        old.put("callback_id", "old");
        // Seeds one stale row, so an empty table afterwards shows that the task removed the
        // existing rows.
        resolver.insert(ClickToCallProvider.CONTENT_URI, old);

        // Runs with an empty parameter map and the application context as the task's only
        // argument.
        new ProviderSyncTask("clickToCall", new HashMap<>(), callback).executeOnExecutor(Runnable::run, new Context[]{context});
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor rows = resolver.query(ClickToCallProvider.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        // The message is the name the task was built with, and it appears once.
        assertEquals(List.of("clickToCall"), messages);
    }

    @Test
    public void aTaskThatReportsItselfIsNotReportedTwice() {
        // Also run inline and then flushed; the task's name must appear once in messages.
        new TransactionSyncTask("ofwTransactions", new HashMap<>(), callback).executeOnExecutor(Runnable::run, new Context[]{context});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ofwTransactions"), messages);
    }
}
