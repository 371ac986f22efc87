/*
 * Drives the contact detail screen against a fake contacts provider registered under the contacts
 * authority. Setup opens the screen for contact 42. The tests then check the name header and the
 * list of phones and e-mails, where duplicates are dropped and case is lowered. They also check
 * the result the screen returns when an entry or the back button is tapped. Every query goes
 * through Contacts.query, which picks its answer from the URI path alone.
 */
package com.pridalia.dps.mobile.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalia.dps.mobile.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
    /**
     * The device's contacts, as its provider answers. The column names the screen asks for are hidden
     * strings (empty here): a query with a projection is answered with the contact's id, one without it
     * with its name; phones and e-mails come in that one column.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single column named "", matching the column names the screen asks for as described
            // above.
            MatrixCursor cursor = new MatrixCursor(new String[] {""});
            String path = uri.getPath();
            // Any photo sub-path gets no cursor at all; setup completing shows the screen copes
            // with a null cursor here.
            if (path.endsWith("/photo")) {
                return null;
            } else if (path.startsWith("/data/phones")) {
                // The same phone number twice, so an expected list holding it once shows that the
                // screen drops duplicates.
                cursor.addRow(new Object[] {"5551234"});
                cursor.addRow(new Object[] {"5551234"});
            } else if (path.startsWith("/data/emails")) {
                // Mixed case on purpose: the tests expect the address lowercased.
                cursor.addRow(new Object[] {"Ann@Example.com"});
            } else {
                cursor.addRow(new Object[] {projection != null ? "42" : "Ann"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ContactDetailActivity activity;

    @Before
    public void openPickedContact() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The intent's data is the contact's content URI ending in 42, the same id the provider
        // answers with.
        Intent intent = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42"));
        activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheNameOncePerPhoneAndEmail() {
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_contact_name)).getText().toString());
        ListView list = activity.findViewById(R.id.rcv_contact_details);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add((String) list.getAdapter().getItem(i));
        }
        // Two phone rows and one e-mail row give two entries: phones first, then e-mails, each
        // once, with the address lowercased.
        assertEquals(List.of("5551234", "ann@example.com"), entries);
    }

    @Test
    public void tappedEntryAnswersWithTheContact() throws Exception {
        ListView list = activity.findViewById(R.id.rcv_contact_details);
        // Row 1 is the e-mail entry; it is built with a throwaway parent, and clicking its
        // tv_mobile view selects it.
        list.getAdapter().getView(1, null, new FrameLayout(activity)).findViewById(R.id.tv_mobile).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the choice as a JSON string under the extra key "", holding
        // the contact's name and the chosen value.
        JSONObject payload = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra(""));
        assertEquals("Ann", payload.getString("name"));
        assertEquals("ann@example.com", payload.getString("value"));
    }

    @Test
    public void backAnswersCancelled() {
        // Pressing back finishes the screen without a choice, so the result code is
        // RESULT_CANCELED.
        activity.findViewById(R.id.back_press).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
