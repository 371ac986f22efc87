/*
 * Shows the details of the contact whose URI arrives as the launching intent's data. onCreate
 * queries the content resolver for the contact's id and name, then gets its phone numbers, emails
 * and photo from ContactsHelper. It fills a profile image, a name label and a ListView whose
 * ContactAdapter lists the numbers followed by the emails. Views are fetched through
 * findCachedViewById, which memoises lookups in viewCache. Both the back control and system back
 * end in finishWithResult with RESULT_CANCELED and an empty request, so no extra is attached.
 */
package com.pridalia.dps.mobile.sdk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import contacts.ContactAdapter

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.pridalia.dps.mobile.sdk.R

import app.contacts.CircleImageHelper
import app.contacts.ContactsHelper

import text.ContactPayloadHandler
import text.StringDecoder

import strings.StringLookup

/**
 * Actividad que muestra el detalle de un contacto seleccionado.
 */
class ContactDetailActivity : AppCompatActivity() {

    // Adaptador para mostrar los detalles del contacto.
    lateinit var adapter: ContactAdapter

    /**
     * The static function lets the click listener set in init forward to the activity without a
     * bound reference.
     */
    companion object {
        @JvmStatic
        fun onBackButtonClicked(activity: ContactDetailActivity, view: View) {
            activity.finishWithResult(Activity.RESULT_CANCELED, "")
        }
    }

    /**
     * Método llamado al crear la activity.
     */
    @SuppressLint("Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reports the create event to InstrumentationCallbacks before the framework's own onCreate
        // runs.
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init casts the back_press lookup to TextView
        // and a null view would make that cast throw.
        setContentView(R.layout.activity_contact_detail)

        init()

        val intent: Intent = getIntent()
        // Without a data URI, nothing is queried and the screen keeps its layout defaults.
        val contactUri: Uri? = intent.data

        if (contactUri != null) {
            val cursor: Cursor? =
                contentResolver.query(contactUri, arrayOf((StringDecoder.decode(5, ""))), null, null, null)

            // Only the first row is used; with no rows nothing is filled, but the cursor is still
            // closed below.
            if (cursor!!.moveToFirst()) {
                // getColumnIndex may return -1, which the Range suppression on onCreate lets past
                // lint.
                val contactId: String = cursor.getString(cursor.getColumnIndex((StringDecoder.decode(2915, ""))))

                // Nombre del contacto leído desde su Uri
                val nameCursor: Cursor? =
                    this.applicationContext.contentResolver.query(contactUri, null, null, null, null)
                // A null projection returns every column, and the name is read from the first row
                // only.
                val foundName: String? = if (nameCursor!!.moveToFirst()) {
                    nameCursor.getString(nameCursor.getColumnIndex(StringDecoder.decode(4, "")))
                } else {
                    null
                }
                // Closed right away, since only the name is needed from this cursor.
                nameCursor.close()
                val contactName: String = foundName!!

                // The id read above keys every ContactsHelper lookup.
                val phoneNumbers: List<String> =
                    ContactsHelper.getPhoneNumbers(this.applicationContext, contactId)
                val emails: List<String> =
                    ContactsHelper.getEmailAddresses(this.applicationContext, contactId)

                val photo: Bitmap?
                photo = ContactsHelper.getContactPhoto(this.applicationContext, contactId)

                if (photo != null) {
                    val imgProfile = findCachedViewById(R.id.cv_contact_profile) as ImageView
                    imgProfile.setImageDrawable(
                        CircleImageHelper.toCircularDrawable(
                            this.resources,
                            photo
                        )
                    )
                } else {
                    // With no stored photo, a placeholder is drawn at 70f from the name's first
                    // character; for example, "Ana" gives "A".
                    val imgProfile = findCachedViewById(R.id.cv_contact_profile) as ImageView

                    val bitmap: Bitmap? = CircleImageHelper.createCircleBitmap(
                        70f,
                        contactName.substring(0, 1)
                    )

                    imgProfile.setImageDrawable(
                        CircleImageHelper.toCircularDrawable(
                            this.resources,
                            bitmap!!
                        )
                    )
                }

                (findCachedViewById(R.id.tv_contact_name) as TextView).text = contactName

                // Numbers come first and emails follow, so two numbers and one email give rows 0–1
                // for numbers and row 2 for the email.
                val mCurrentContact: ArrayList<String> = ArrayList()
                mCurrentContact.addAll(phoneNumbers)
                mCurrentContact.addAll(emails)

                val adapter = ContactAdapter(
                    this,
                    mCurrentContact,
                    ContactPayloadHandler(contactName, this@ContactDetailActivity)
                )

                // Kept in the field so that code outside onCreate can reach the list's adapter.
                this.adapter = adapter
                (findCachedViewById(R.id.rcv_contact_details) as ListView).adapter = this.adapter
            }

            // Closes the id cursor whether or not a first row was found.
            cursor.close()
        }
    }

    // Caché de vistas ya buscadas por id
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun findCachedViewById(id: Int): View? {
        // A cache hit skips findViewById; only non-null results are stored, so an id with no view
        // is looked up again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Finaliza la actividad y devuelve un resultado a la actividad que la llamó.
     */
    fun finishWithResult(result: Int, request: String) {
        val intent = Intent()
        // An empty request adds no extra, and the key comes from StringLookup.
        if (request.length > 0) {
            intent.putExtra(StringLookup.lookup(1647, ""), request)
        }
        // The result is set before finish so that the caller receives it.
        setResult(result, intent)
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reports each touch before normal dispatch.
        InstrumentationCallbacks.dispatchTouchEventCalled(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    fun init() {
        // Registers the back control's click listener through InstrumentationCallbacks, routing
        // every click to onBackButtonClicked.
        InstrumentationCallbacks.setOnClickListenerCalled(findCachedViewById(R.id.back_press) as TextView) { view ->
            onBackButtonClicked(
                this,
                view
            )
        }
    }

    override fun onBackPressed() {
        // The press goes to the dispatcher first, and then the activity finishes with a cancelled
        // result.
        onBackPressedDispatcher.onBackPressed()
        finishWithResult(Activity.RESULT_CANCELED, "")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // Like every lifecycle override below, this one reports to InstrumentationCallbacks before
        // calling super.
        InstrumentationCallbacks.onDestroyCalled(this)
        super.onDestroy()
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onRestart() {
        InstrumentationCallbacks.onRestartCalled(this)
        super.onRestart()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }
}
