/*
 * Supplies the rows of a contact list from a list of strings, one row per entry. Each getView call
 * inflates a new row, shows the entry's text with icons chosen by a leading prefix, and attaches a
 * click handler. Tapping the text passes the entry to the listener given at construction.
 */
package contacts

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pridalia.dps.mobile.sdk.R
import picker.ContactPicker

class ContactAdapter(private val context: Activity, private val stringList: ArrayList<String>, listener: ContactPicker):
    ArrayAdapter<String>(context, R.layout.adapter_contact_details, stringList) {
    /**
     * Assigning the ContactPicker here requires it to implement ContactListener.
     */
    private val listener: ContactListener = listener

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // The recycled view parameter is ignored, so every call inflates a new row. With a null
        // root, the attach flag has no effect.
        val inflater = context.layoutInflater.inflate(R.layout.adapter_contact_details, null, true)
        val data = stringList.get(position)
        // Prefixed entries get the call and message icons; the rest get the mail icon
        if (data.startsWith("")) {
            // Drops only the first character, the prefix, before the entry is displayed.
            val mobile = data.drop(1)
            inflater.findViewById<TextView>(R.id.tv_mobile).text = mobile
            inflater.findViewById<ImageView>(R.id.img_call).setImageResource(R.drawable.call)
            inflater.findViewById<ImageView>(R.id.image_message)
                .setImageResource(R.drawable.message)
        } else {
            val mobile = data
            inflater.findViewById<TextView>(R.id.tv_mobile).text = mobile
            inflater.findViewById<ImageView>(R.id.img_call)
                .setImageResource(R.drawable.ic_baseline_mail_outline_24)
        }
        inflater.findViewById<TextView>(R.id.tv_mobile).apply {
            setOnClickListener {
                val mobiles = data
                // Passes the full entry, including any prefix, not the trimmed text that is shown.
                listener.onPhoneSelected(mobiles)
            }
        }
        return inflater
    }

    interface ContactListener{
        fun onPhoneSelected(data: String)
    }
}
