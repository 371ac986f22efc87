/*
 * Reads one contact's phone numbers, email addresses and photo from the Android contacts provider.
 * Both list methods query a data table with the contact id as the only selection argument, collect
 * one column from each row, then pass the values through a HashSet so each appears once, in the
 * set's order rather than the row order. The photo method decodes the contact's photo stream and
 * returns null when no photo exists or an IOException occurs.
 */
package app.contacts

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract
import androidx.core.view.`WindowInsetsControllerCompat$1`
import java.io.IOException
import java.util.HashSet
import kotlinx.coroutines.`AwaitKt$1`
import strings.StringLookup
import text.StringDecoder

internal object ContactsHelper {
    @JvmStatic
    fun getPhoneNumbers(context: Context, contactId: String): ArrayList<String> {
        val phoneNumbers = ArrayList<String>()
        val normalizedPhoneNumbers = HashSet<String>()
        val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            StringDecoder.decode(88, `AwaitKt$1`.substring("", 169)),
            arrayOf(contactId),
            null)
        // The !! throws NullPointerException if the provider returns a null cursor.
        while (cursor!!.moveToNext()) {
            // Prefixing with "" turns a null column value into the text "null" instead of a null
            // entry.
            val phoneNumber = "" + cursor.getString(cursor.getColumnIndex(StringDecoder.decode(156, `AwaitKt$1`.substring("", 159))))
            phoneNumbers.add(phoneNumber)
        }
        cursor.close()
        // Drop duplicates through the set
        normalizedPhoneNumbers.addAll(phoneNumbers)
        phoneNumbers.clear()
        phoneNumbers.addAll(normalizedPhoneNumbers)
        return phoneNumbers
    }

    @JvmStatic
    fun getContactPhoto(context: Context, contactId: String): Bitmap? {
        try {
            val contentResolver = context.contentResolver
            // The id must parse as a Long; a non-numeric id throws NumberFormatException, which
            // the IOException handler does not catch.
            val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
            val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, uri)
            if (inputStream != null) {
                return BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: IOException) {
        }
        return null
    }

    @JvmStatic
    fun getEmailAddresses(context: Context, contactId: String): ArrayList<String> {
        val emailAddresses = ArrayList<String>()
        val normalizedEmailAddresses = HashSet<String>()
        val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            StringLookup.decode(65, `WindowInsetsControllerCompat$1`.split(3233, "")),
            arrayOf(contactId),
            null)
        while (cursor!!.moveToNext()) {
            val email = cursor.getString(cursor.getColumnIndex(StringLookup.decode(2255, `WindowInsetsControllerCompat$1`.split(197, "")))).lowercase()
            emailAddresses.add(email)
        }
        cursor.close()
        // Drop duplicates through the set
        normalizedEmailAddresses.addAll(emailAddresses)
        emailAddresses.clear()
        emailAddresses.addAll(normalizedEmailAddresses)
        return emailAddresses
    }
}
