package bridge

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.`WindowInsetsControllerCompat$1`

import app.contacts.AlertDialogs
import app.contacts.PermissionHelper
import com.pridalia.dps.mobile.sdk.activity.ContactDetailActivity
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment

import text.StringDecoder
import kotlinx.coroutines.`AwaitKt$1`
import org.json.JSONObject

class BridgeHandler private constructor(
    val fragment: BridgeFragment,
    val callback: (String) -> Unit,
    val params: JSONObject
) : BridgeAction {

    var filePath: String = ""
    val captureLauncher: ActivityResultLauncher<Intent>
    val contactLauncher: ActivityResultLauncher<Intent>
    val cameraPermissionLauncher: ActivityResultLauncher<String>
    val multiPermissionLauncher: ActivityResultLauncher<String>
    val settingsLauncher: ActivityResultLauncher<Intent>
    val galleryLauncher: ActivityResultLauncher<Intent>

    companion object {

        // With the permission granted the device info goes back to the bridge, otherwise a dialog is shown.
        @JvmStatic
        fun handlePermissionResult(handler: BridgeHandler, result: ActivityResult) {
            val context = handler.fragment.requireContext()
            val hasCamera = PermissionHelper.isPermissionGrantedAny(context)

            if (hasCamera) {
                val json = handler.params
                json.put(
                    StringDecoder.decode(93, `AwaitKt$1`.substring("", 5)),
                    StringDecoder.decode(6, `AwaitKt$1`.substring("", 3213))
                )
                handler.startTask()
                PermissionHelper.collectDeviceInfo(handler.fragment, handler.callback)
            } else {
                AlertDialogs.showDialog(
                    context,
                    handler.filePath,
                    StringDecoder.decode(1121, `AwaitKt$1`.substring("", 90)),
                    false,
                    false,
                    StringDecoder.decode(247, `AwaitKt$1`.substring("", 6)),
                    false
                )
            }
        }

        // A picked contact is opened in the detail screen, otherwise a dialog is shown.
        @JvmStatic
        fun handleContactResult(handler: BridgeHandler, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val contactUri = result.data!!.data
                val intent = Intent(handler.fragment.requireContext(), ContactDetailActivity::class.java)
                intent.data = contactUri
                handler.contactLauncher.launch(intent)
            } else {
                val context = handler.fragment.requireContext()
                AlertDialogs.showDialog(
                    context,
                    handler.filePath,
                    StringDecoder.decode(
                        121, `WindowInsetsControllerCompat$1`.split(-5, "")),
                    false,
                    true,
                    StringDecoder.decode(855, `WindowInsetsControllerCompat$1`.split(1485, "")),
                    false
                )
            }
        }
    }
}
