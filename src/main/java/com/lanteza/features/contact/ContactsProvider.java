/*
 * Turns a picked contact URI into a Contact using three provider queries. The first gives the
 * contact's id, name and photo URI; two more fetch every phone number and every e-mail address for
 * that id, each with its label text. The photo is read from a web URL through OkHttp or from a
 * local URI, then stored as Base64. A photo that cannot be read leaves the photo field null.
 */
package com.lanteza.features.contact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Base64;

import com.lanteza.MainApplication;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a contact that the user picked (name, photo, phones and e-mails with their labels) so that
 * the page can fill a form with it. A photo kept on the web is fetched with the app's client.
 */
public class ContactsProvider {

    private final OkHttpClient mOkHttpClient;

    public ContactsProvider(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * When the URI matches no row, an empty Contact is returned and no phone or e-mail query runs.
     * The photo download is synchronous, so this call blocks until it ends.
     */
    public Contact GetContact(Uri contactUri) {
        ContentResolver resolver = MainApplication.getContext().getContentResolver();
        Contact contact = new Contact();
        String contactId = null;
        try (Cursor cursor = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return contact;
            }
            // Column indexes follow the projection order: 0 is the id, 1 the display name and 2
            // the photo URI.
            contactId = cursor.getString(0);
            contact.name = cursor.getString(1);
            contact.photo = readPhoto(resolver, cursor.getString(2));
        }
        // Runs after the first cursor is closed; contactId is non-null here for any row the
        // provider returns, because the no-row case returned above.
        readLabeledValues(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE, contactId, contact.phones, true);
        readLabeledValues(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.TYPE, contactId, contact.emails, false);
        return contact;
    }

    /**
     * Appends to the given list rather than replacing it. The phone flag chooses both the label
     * column and the label formatter.
     */
    private void readLabeledValues(ContentResolver resolver, Uri uri, String idColumn, String valueColumn,
                                   String typeColumn, String contactId, java.util.List<ContactLabeledValue> into,
                                   boolean phone) {
        String labelColumn = phone ? ContactsContract.CommonDataKinds.Phone.LABEL
                : ContactsContract.CommonDataKinds.Email.LABEL;
        // The id is bound as a selection argument. The projection order is value, type, then
        // custom label.
        try (Cursor cursor = resolver.query(uri, new String[]{valueColumn, typeColumn, labelColumn}, idColumn + " = ?",
                new String[]{contactId}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                int type = cursor.getInt(1);
                String customLabel = cursor.getString(2);
                // getTypeLabel turns the numeric type into the platform's localized label, or the
                // custom label for the custom type. In English, the mobile phone type gives
                // "Mobile".
                CharSequence label = phone
                        ? ContactsContract.CommonDataKinds.Phone.getTypeLabel(MainApplication.getContext().getResources(), type, customLabel)
                        : ContactsContract.CommonDataKinds.Email.getTypeLabel(MainApplication.getContext().getResources(), type, customLabel);
                into.add(new ContactLabeledValue(cursor.getString(0), label.toString()));
            }
        }
    }

    /**
     * Returns the photo as Base64 without line breaks. It returns null when there is no URI, no
     * body or stream, or an IOException.
     */
    private String readPhoto(ContentResolver resolver, String photoUri) {
        if (photoUri == null) {
            return null;
        }
        Uri uri = Uri.parse(photoUri);
        try {
            byte[] bytes;
            // Only http and https go over the network; any other scheme, such as content, is
            // opened through the resolver.
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                try (Response response = mOkHttpClient.newCall(new Request.Builder().url(photoUri).build()).execute()) {
                    // The try-with-resources closes the response even when reading the body fails.
                    bytes = response.body() == null ? null : response.body().bytes();
                }
            } else {
                try (InputStream in = resolver.openInputStream(uri)) {
                    bytes = in == null ? null : readAll(in);
                }
            }
            return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies up to 8192 bytes per read until read reports no more data. A 20000-byte photo
        // takes reads of 8192, 8192 and 3616 bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
