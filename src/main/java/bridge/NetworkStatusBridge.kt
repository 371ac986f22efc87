/*
 * Answers the page's status calls through the callback: the network check sends
 * {"networkAvailable": true or false}, and device details are gathered and sent by
 * PermissionHelper.
 */
package bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.contacts.PermissionHelper
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import org.json.JSONObject

/** Tells the page whether the device is online, and its permission and device flags. */
class NetworkStatusBridge(
    val fragment: BridgeFragment,
    val callback: (String) -> Unit
) : NetworkBridgeApi {
    @JavascriptInterface
    override fun checkNetworkStatus() {
        // Posting moves the check from the JavaScript thread to the main thread, so the answer is
        // sent after this method has returned.
        Handler(Looper.getMainLooper()).post {
            val online = PermissionHelper.isNetworkAvailable(fragment.context)
            PermissionHelper.sendResult(callback, JSONObject().put("networkAvailable", online))
        }
    }

    @JavascriptInterface
    override fun getDeviceInfo() {
        PermissionHelper.collectDeviceInfo(fragment, callback)
    }
}
