package text

import android.app.Activity
import com.pridalia.dps.mobile.sdk.activity.ContactDetailActivity
import org.json.JSONObject
import picker.ContactPicker

/** Answers the contact detail screen with the contact's name and the tapped phone or e-mail. */
class ContactPayloadHandler(private val contactName: String, private val activity: ContactDetailActivity) : ContactPicker {
    override fun onPhoneSelected(data: String) {
        val payload = JSONObject().put("name", contactName).put("value", data)
        activity.finishWithResult(Activity.RESULT_OK, payload.toString())
    }
}
