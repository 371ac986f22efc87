/*
 * Checks that ContactsHelper.getContactPhoto returns null when a contact's photo bytes aren't a
 * decodable image. A content provider registered for the contacts authority answers every query
 * with one row holding three arbitrary bytes. Robolectric's bitmap factory is set to reject
 * invalid data.
 */
package app.contacts;

import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.pridalia.dps.mobile.sdk.activity.ContactDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class ContactsHelperTest {
    /** The device's contacts, whose contact 42 has a photo that is no image. */
    public static class Contacts extends ContactDetailActivityTest.Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The query arguments are ignored, so whatever URI the helper asks for gets this
            // single photo column.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.Photo.PHOTO});
            cursor.addRow(new Object[] {new byte[] {1, 2, 3}});
            return cursor;
        }
    }

    @Test
    public void aPhotoThatDoesNotDecodeGivesNoPhoto() {
        // as on a device, data that is no image decodes to nothing
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The provider is registered under ContactsContract.AUTHORITY, so the helper's query for
        // contact 42 reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        assertNull(ContactsHelper.getContactPhoto(Robolectric.setupActivity(android.app.Activity.class), "42"));
    }
}
