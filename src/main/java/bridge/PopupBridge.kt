package bridge

import android.webkit.JavascriptInterface
import androidx.fragment.app.DialogFragment
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import com.pridalia.dps.mobile.sdk.bridge.view.BridgeView

class PopupBridge(val fragment: BridgeFragment) : PopupBridgeApi
{
    @JavascriptInterface
    override fun dismissPopup() {
        val dialog: DialogFragment = this.fragment
        // A BridgeView host is left open; other bridge fragments are dismissed.
        if (dialog !is BridgeView) {
            (dialog as? BridgeFragment)?.dismiss()
        }
    }
}
