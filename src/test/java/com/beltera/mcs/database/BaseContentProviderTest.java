/*
 * Exercises MessageProvider through the application's ContentResolver. Inserts return a URI for
 * each row, and queries address either the whole table or one row by its URI. Update and delete
 * apply both the URI and the selection, and a URI for another table is refused with
 * IllegalArgumentException.
 */
package com.beltera.mcs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Each row gets a msg_id and the same subscriber. insert returns the new row's URI, which is
     * used later to address that row.
     */
    private Uri insertMessage(String msgId) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msgId);
        values.put("subscriber_id", "sub-1");
        return resolver.insert(MessageProvider.CONTENT_URI, values);
    }

    @Test
    public void storesRowsAndReadsThemBackByTableAndById() {
        insertMessage("m1");
        Uri second = insertMessage("m2");

        // The table URI returns every row, so two inserts give a count of 2.
        try (Cursor all = resolver.query(MessageProvider.CONTENT_URI, new String[]{"msg_id"}, null, null, "msg_id")) {
            assertEquals(2, all.getCount());
        }
        // The row URI limits the result to that single row, so a second moveToNext fails.
        try (Cursor one = resolver.query(second, new String[]{"msg_id", "subscriber_id"}, null, null, null)) {
            assertTrue(one.moveToFirst());
            assertEquals("m2", one.getString(0));
            assertEquals("sub-1", one.getString(1));
            assertFalse(one.moveToNext());
        }
    }

    @Test
    public void updatesAndDeletesOnlyTheRowThatTheUriAndSelectionName() {
        Uri first = insertMessage("m1");
        insertMessage("m2");
        ContentValues read = new ContentValues();
        read.put("is_read", "1");

        // Both the URI and the selection are applied: row m1's URI with msg_id m2 matches nothing,
        // so 0 rows change.
        assertEquals(0, resolver.update(first, read, "msg_id = ?", new String[]{"m2"}));
        assertEquals(1, resolver.update(first, read, "msg_id = ?", new String[]{"m1"}));
        // Only m1 was marked read, so deleting read rows removes exactly one row and leaves m2.
        assertEquals(1, resolver.delete(MessageProvider.CONTENT_URI, "is_read = ?", new String[]{"1"}));
        try (Cursor left = resolver.query(MessageProvider.CONTENT_URI, new String[]{"msg_id"}, null, null, null)) {
            assertTrue(left.moveToFirst());
            assertEquals("m2", left.getString(0));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAUriOfAnotherTable() {
        // The authority is MessageProvider's class name, but the path names a cards table that
        // this provider does not serve.
        resolver.query(Uri.parse("content://" + MessageProvider.class.getName() + "/cards"), null, null, null, null);
    }
}
