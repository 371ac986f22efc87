package app.contacts

import android.content.Context
import android.util.Log

/** Page-load events of the bridge: written to the log with the time the screen opened. */
object WebEvents {
    @JvmStatic
    fun sendEvent(context: Context?, startTime: String?, name: String, success: Boolean,
                  loaded: Boolean, detail: String, finished: Boolean) {
        Log.i("WebEvents", "$startTime $name success=$success loaded=$loaded finished=$finished $detail")
    }
}
