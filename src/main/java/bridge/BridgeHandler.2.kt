package bridge

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.core.view.`WindowInsetsControllerCompat$1`
import androidx.fragment.app.Fragment
import app.contacts.AlertDialogs
import app.contacts.PermissionHelper
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import kotlinx.coroutines.`AwaitKt$1`
import org.json.JSONObject
import strings.StringLookup
import text.StringDecoder

/**
 * Holds the fragment, result callback and request parameters for the contact bridge action; the
 * fragment supplies the Context for the permission check and the dialog.
 */
class BridgeHandler(
    @JvmField val fragment: BridgeFragment,
    @JvmField val callback: (String) -> Unit,
    @JvmField val params: JSONObject
) : BridgeAction {
    @JvmField
    var filePath: String? = null

    companion object {
        // Permission launcher callback
        @JvmStatic
        fun onPermissionResult(handler: BridgeHandler, result: ActivityResult?) {
            // The grant is read back from the fragment's Context and never from the
            // ActivityResult, which may be null here.
            val isGranted = PermissionHelper.isPermissionGrantedAny(handler.fragment.requireContext())
            if (isGranted) {
                handler.pickContact()
            } else {
                // Permission still missing: show an alert instead
                val hostFragment: Fragment = handler.fragment
                // requireContext() throws if the fragment is no longer attached when the
                // permission result arrives.
                val dialogContext: Context = hostFragment.requireContext()
                // May be null; it is passed straight to buildAlertDialog as its second argument.
                val dialogText: String? = handler.filePath
                // Integer.parseInt("0") is always 0, so every branch in this block that tests it
                // against 0 resolves the same way; here dialogStep is always 11.
                val dialogStep = if (Integer.parseInt("0") != 0) 12 else 11

                val messageSeed: Int
                val messageFactor: Int
                if (dialogStep != 0) {
                    messageSeed = StringLookup.seed()
                    messageFactor = if (Integer.parseInt("0") != 0) 1 else 3
                } else {
                    messageFactor = if (Integer.parseInt("0") != 0) 0 else 1
                    messageSeed = 1
                }
                var message: String
                // If StringLookup.seed() returns 0, this modulo throws ArithmeticException before
                // any dialog is shown.
                if (messageSeed * messageFactor % messageSeed == 0) {
                    val splitSeed: Int
                    val splitModulus: Int
                    val splitKey: Int
                    if (Integer.parseInt("0") != 0) {
                        splitSeed = 1
                        splitModulus = 1
                        splitKey = 1
                    } else {
                        splitSeed = `WindowInsetsControllerCompat$1`.split()
                        splitKey = -34
                        splitModulus = splitSeed
                    }
                    message = `WindowInsetsControllerCompat$1`.split(splitKey,
                        if (splitSeed * 3 % splitModulus == 0) "\b0).',o\n\$'388-"
                        else `AwaitKt$1`.substring("\n\$b1!60\"h-+%?m;!p=;0 u9\u0094\u00e1y0>|.+6s!dbcjr\u00c4\u00a1%", 96))
                } else {
                    val splitSeed: Int
                    val splitKey: Int
                    if (Integer.parseInt("0") != 0) {
                        splitSeed = 1
                        splitKey = 1
                    } else {
                        splitSeed = `WindowInsetsControllerCompat$1`.split()
                        splitKey = -24
                    }
                    message = StringDecoder.decode(16,
                        `WindowInsetsControllerCompat$1`.split(splitKey,
                            if (splitSeed * 4 % splitSeed == 0) ";\u0000<4;6\nm"
                            else `AwaitKt$1`.substring("77&;;2\"<66> '!", 38)))
                }

                var flagStep = 4
                if (Integer.parseInt("0") == 0) {
                    // The message must pass through StringLookup.decode(5, ...) before display;
                    // flagStep then becomes 11.
                    message = StringLookup.decode(5, message)
                    flagStep = 11
                }

                val buttonSeed: Int
                val dialogFlag: Boolean
                // flagStep is 11 at this point, so dialogFlag is false and buttonSeed comes from
                // StringLookup.seed().
                if (flagStep != 0) {
                    buttonSeed = StringLookup.seed()
                    dialogFlag = false
                } else {
                    buttonSeed = 1
                    dialogFlag = true
                }
                // Also throws ArithmeticException when buttonSeed is 0.
                val buttonRemainder = buttonSeed * 5 % buttonSeed
                val zero = Integer.parseInt("0")
                var splitBase = 1
                val buttonText: String
                if (buttonRemainder == 0) {
                    val splitModulus: Int
                    val splitKey: Int
                    if (zero != 0) {
                        splitModulus = 1
                        splitKey = 1
                    } else {
                        splitBase = `WindowInsetsControllerCompat$1`.split()
                        splitKey = 149
                        splitModulus = splitBase
                    }
                    buttonText = `WindowInsetsControllerCompat$1`.split(splitKey,
                        if (splitBase * 3 % splitModulus != 0) `AwaitKt$1`.substring("\ud82f\ude39", 50)
                        else "Ocbpegp|\u000c9.)-77%#\"l\u0000!*-98")
                } else {
                    val splitKey: Int
                    if (zero != 0) {
                        splitKey = 1
                    } else {
                        splitBase = `WindowInsetsControllerCompat$1`.split()
                        splitKey = 377
                    }
                    buttonText = StringDecoder.decode(92,
                        `WindowInsetsControllerCompat$1`.split(splitKey,
                            if (splitBase * 2 % splitBase == 0) "\ud838\ude90"
                            else `AwaitKt$1`.substring("\r;8\$>m!,3\$ !11v>6y\u007f(r", 72)))
                }

                // dialogFlag fills both boolean arguments, and the button text is decoded with key
                // 441 before use.
                AlertDialogs.buildAlertDialog(dialogContext, dialogText, message, dialogFlag, dialogFlag,
                    if (Integer.parseInt("0") == 0) StringLookup.decode(441, buttonText) else buttonText, false)
            }
        }
    }

}
