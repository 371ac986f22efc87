package bridge

import android.os.Handler
import android.os.Looper
import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import app.contacts.AlertDialogs
import app.contacts.Prefs
import kotlinx.coroutines.`AwaitKt$1`
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringLookup
import text.StringDecoder

class BridgeHandler(
    val fragment: BridgeFragment,
    var cardFlow: String?,
    val params: JSONObject
) : BridgeAction {

    /**
     * Reads the stored key list, hands it back to the web side after a delay, answers the
     * call and then shows the dialog for the current flow.
     */
    @Throws(JSONException::class)
    fun syncStorage() {
        val context = fragment.requireContext()
        // Name of the preference that holds the key list
        val keysKey = StringDecoder.key()
        val keysNameEncoded = if (keysKey * 3 % keysKey != 0) {
            val check = `AwaitKt$1`.substring()
            StringDecoder.decode(
                60,
                `AwaitKt$1`.substring(
                    if (check * 4 % check != 0) `AwaitKt$1`.substring("", 25) else "",
                    265
                )
            )
        } else {
            val check = `AwaitKt$1`.substring()
            `AwaitKt$1`.substring(
                if (check * 5 % check == 0) "" else `WindowInsetsControllerCompat$1`.split(113, ""),
                4
            )
        }
        val keys = JSONArray(
            Prefs.SharedPrefs.getString(context, StringDecoder.decode(961, keysNameEncoded))
        )
        // Prefix written in front of the key list
        val prefixKey = StringDecoder.key()
        val prefixEncoded = if (prefixKey * 5 % prefixKey == 0) {
            val check = `AwaitKt$1`.substring()
            `AwaitKt$1`.substring(
                if (check * 2 % check != 0) `WindowInsetsControllerCompat$1`.split(44, "") else "",
                4
            )
        } else {
            val check = `AwaitKt$1`.substring()
            StringLookup.decode(
                18,
                `AwaitKt$1`.substring(
                    if (check * 3 % check != 0) `AwaitKt$1`.substring("", 91) else "",
                    122
                )
            )
        }
        val storageArgument = StringBuilder()
            .append(StringDecoder.decode(22, prefixEncoded))
            .append(keys)
            .append(';')
            .toString()
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            deliverToCallback(this, storageArgument)
        }
        // Hand the storage argument back after one second
        handler.postDelayed(runnable, 1_000)
        val flagKey = StringDecoder.key()
        val flagEncoded = if (flagKey * 3 % flagKey != 0) {
            val check = `AwaitKt$1`.substring()
            StringDecoder.decode(
                92,
                `AwaitKt$1`.substring(
                    if (check * 5 % check == 0) "" else `WindowInsetsControllerCompat$1`.split(119, ""),
                    46
                )
            )
        } else {
            val check = `AwaitKt$1`.substring()
            `AwaitKt$1`.substring(
                if (check * 3 % check != 0) `AwaitKt$1`.substring("", 78) else "",
                3
            )
        }
        // Answer the call right away
        JSONObject().apply {
            put(StringDecoder.decode(108, flagEncoded), true)
        }.also(::scheduleDelivery)
        val dialogs = AlertDialogs.instance
        val dialogContext = fragment.requireContext()
        val flow = cardFlow
        val labelKey = StringDecoder.key()
        val labelEncoded = if (labelKey * 2 % labelKey != 0) {
            val check = `AwaitKt$1`.substring()
            StringLookup.decode(
                73,
                `AwaitKt$1`.substring(
                    if (check * 3 % check != 0) `AwaitKt$1`.substring("", 17) else "",
                    -25
                )
            )
        } else {
            val check = `AwaitKt$1`.substring()
            `AwaitKt$1`.substring(
                if (check * 4 % check == 0) "" else `AwaitKt$1`.substring("", 17),
                17
            )
        }
        val label = StringDecoder.decode(93, labelEncoded)
        val detailKey = StringDecoder.key()
        val detailEncoded = if (detailKey * 3 % detailKey != 0) {
            val check = `AwaitKt$1`.substring()
            StringDecoder.decode(
                2,
                `AwaitKt$1`.substring(
                    if (check * 5 % check == 0) "" else `AwaitKt$1`.substring("", 86),
                    3
                )
            )
        } else {
            val check = `AwaitKt$1`.substring()
            `AwaitKt$1`.substring(
                if (check * 3 % check != 0) `AwaitKt$1`.substring("", 44) else "",
                86
            )
        }
        AlertDialogs.show(
            dialogs,
            dialogContext,
            flow,
            label,
            true,
            true,
            StringDecoder.decode(61, detailEncoded)
        )
    }
}
