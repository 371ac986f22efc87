/*
 * Exposes one JavaScript-callable permission check, handing the host fragment and result callback
 * to PermissionHelper.collectDeviceInfo.
 */
package bridge

import android.webkit.JavascriptInterface
import app.contacts.PermissionHelper
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment

class PermissionBridge(
    val fragment: BridgeFragment,
    val callback: (String) -> Unit
) : PermissionBridgeApi
{
    @JavascriptInterface
    override fun checkPermissions() {
        PermissionHelper.collectDeviceInfo(this.fragment, this.callback);
    }
}
