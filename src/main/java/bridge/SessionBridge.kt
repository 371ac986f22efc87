/*
 * Forwards tags from the page to the host's tag handler. A timeout removes this bridge's fragment
 * from its activity; the message version first shows a dialog titled with the app's name.
 */
package bridge

import android.webkit.JavascriptInterface
import app.contacts.PermissionHelper
import com.pridalia.dps.mobile.sdk.bridge.controller.Bridge
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment

/** The page's session: tags go to the host's [Bridge.genericTag]; a timeout closes the bridge screen. */
class SessionBridge(val fragment: BridgeFragment) : AgentConfig2 {
    @JavascriptInterface
    override fun fetchTag(tag: String) {
        // Any exception thrown while reading genericTag becomes null, and a null handler drops the
        // tag without error.
        runCatching { Bridge.genericTag }.getOrNull()?.fetchTag(tag)
    }

    @JavascriptInterface
    override fun sessionTimeout() {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            // commitAllowingStateLoss lets the removal go through after the activity has saved its
            // state, where commit would throw.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    @JavascriptInterface
    override fun sessionTimeout(message: String) {
        // A detached fragment returns here, so neither the message nor the removal happens.
        val activity = fragment.activity ?: return
        PermissionHelper.postAlertDialog(activity, fragment.config.appName, message, activity.getString(android.R.string.ok))
        sessionTimeout()
    }
}
