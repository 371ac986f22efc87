package bridge

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import kotlinx.coroutines.`AwaitKt$1`
import org.json.JSONObject
import strings.StringLookup
import text.StringDecoder
import app.contacts.AlertDialogs
import app.contacts.PermissionHelper
import app.contacts.Prefs

class BridgeHandler(
    val fragment: BridgeFragment,
    val callback: (String) -> Unit
) : BridgeAction {

    val params: JSONObject = JSONObject()

    var filePath: String = ""

    val captureLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleContactResult(this, result) }

    val contactLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onActivityResult(this, result) }

    val cameraPermissionLauncher: ActivityResultLauncher<String> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onContactPermissionResult(this, granted) }

    val multiPermissionLauncher: ActivityResultLauncher<String> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> handleToggle(this, granted) }

    val settingsLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onPermissionResult(this, result) }

    val galleryLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handlePermissionResult(this, result) }

    companion object {
        // Strings here are kept encoded and decoded at runtime.
        @JvmStatic
        fun onContactPermissionResult(handler: BridgeHandler, granted: Boolean) {
            var factor = 2
            var key = 1
            var shift = 6
            var altShift = 5
            if (granted) {
                val fragment = handler.fragment
                val base: Int
                if (Integer.parseInt("") != 0) {
                    factor = 1
                    base = 1
                } else {
                    base = StringLookup.seed()
                }
                val remainder = base * factor % base
                val parsed = Integer.parseInt("")
                val message: String
                if (remainder != 0) {
                    if (parsed != 0) {
                        shift = 1
                    } else {
                        key = `WindowInsetsControllerCompat$1`.split()
                    }
                    message = StringDecoder.decode(
                        22,
                        `WindowInsetsControllerCompat$1`.split(
                            shift,
                            if (key * 3 % key != 0) `AwaitKt$1`.substring("", 84) else ""
                        )
                    )
                } else {
                    val divisor: Int
                    val encodedShift: Int
                    if (parsed != 0) {
                        divisor = 1
                        encodedShift = 1
                    } else {
                        key = `WindowInsetsControllerCompat$1`.split()
                        divisor = key
                        encodedShift = 4
                    }
                    message = `WindowInsetsControllerCompat$1`.split(
                        encodedShift,
                        if (key * 4 % divisor == 0) "" else `WindowInsetsControllerCompat$1`.split(36, "")
                    )
                }
                fragment.setThreshold(if (Integer.parseInt("") == 0) StringLookup.decode(3, message) else message)
                handler.pickContact()
            } else {
                val fragment = handler.fragment
                val base: Int
                val divisor: Int
                val context: Context?
                if (Integer.parseInt("") != 0) {
                    base = 1
                    divisor = 1
                    context = null
                } else {
                    context = fragment.requireContext()
                    base = StringLookup.seed()
                    divisor = base
                }
                val prefsKey: String
                if (base * 4 % divisor == 0) {
                    val value: Int
                    val valueDivisor: Int
                    val encodedShift: Int
                    if (Integer.parseInt("") != 0) {
                        value = 1
                        valueDivisor = 1
                        encodedShift = 1
                    } else {
                        value = `WindowInsetsControllerCompat$1`.split()
                        encodedShift = 6
                        valueDivisor = value
                    }
                    prefsKey = `WindowInsetsControllerCompat$1`.split(
                        encodedShift,
                        if (value * 5 % valueDivisor != 0) `WindowInsetsControllerCompat$1`.split(43, "") else ""
                    )
                } else {
                    val value: Int
                    val encodedShift: Int
                    if (Integer.parseInt("") != 0) {
                        value = 1
                        encodedShift = 1
                    } else {
                        value = `WindowInsetsControllerCompat$1`.split()
                        encodedShift = -10
                    }
                    prefsKey = StringLookup.decode(
                        67,
                        `WindowInsetsControllerCompat$1`.split(
                            encodedShift,
                            if (value * 2 % value == 0) "" else `WindowInsetsControllerCompat$1`.split(18, "")
                        )
                    )
                }
                val storedValue = Prefs.SharedPrefs.getString(
                    context,
                    if (Integer.parseInt("") == 0) StringLookup.decode(-27, prefsKey) else prefsKey
                )

                // The dialog is shown when nothing is stored or the stored value matches the expected one.
                run dialog@{
                    if (storedValue.isNotEmpty()) {
                        val seedValue = StringLookup.seed()
                        val remainder = seedValue * 5 % seedValue
                        val parsed = Integer.parseInt("")
                        val expected: String
                        if (remainder == 0) {
                            val value: Int
                            val valueDivisor: Int
                            val encodedShift: Int
                            if (parsed != 0) {
                                value = 1
                                valueDivisor = 1
                                encodedShift = 1
                            } else {
                                value = `WindowInsetsControllerCompat$1`.split()
                                encodedShift = 29
                                valueDivisor = value
                            }
                            expected = `WindowInsetsControllerCompat$1`.split(
                                encodedShift,
                                if (value * 3 % valueDivisor == 0) "" else `AwaitKt$1`.substring("", 47)
                            )
                        } else {
                            val encodedShift: Int
                            val value: Int
                            if (parsed != 0) {
                                encodedShift = 3
                                value = 1
                            } else {
                                value = `WindowInsetsControllerCompat$1`.split()
                                encodedShift = 81
                            }
                            expected = StringLookup.decode(
                                109,
                                `WindowInsetsControllerCompat$1`.split(
                                    encodedShift,
                                    if (value * 5 % value == 0) "" else `AwaitKt$1`.substring("", 124)
                                )
                            )
                        }
                        if (!storedValue.equals(StringLookup.decode(805, expected), ignoreCase = true)) {
                            return@dialog
                        }
                    }

                    val dialogFragment = handler.fragment
                    val step: Int
                    val dialogContext: Context?
                    val path: String?
                    if (Integer.parseInt("") != 0) {
                        step = 12
                        dialogContext = null
                        path = null
                    } else {
                        dialogContext = dialogFragment.requireContext()
                        path = handler.filePath
                        step = 10
                    }
                    val seedValue: Int
                    val multiplier: Int
                    if (step != 0) {
                        seedValue = StringLookup.seed()
                        multiplier = if (Integer.parseInt("") != 0) 1 else 3
                    } else {
                        multiplier = if (Integer.parseInt("") != 0) 0 else 1
                        seedValue = 1
                    }
                    var message: String
                    if (seedValue * multiplier % seedValue == 0) {
                        val value: Int
                        val valueDivisor: Int
                        val encodedShift: Int
                        if (Integer.parseInt("") != 0) {
                            value = 1
                            valueDivisor = 1
                            encodedShift = 1
                        } else {
                            value = `WindowInsetsControllerCompat$1`.split()
                            encodedShift = 429
                            valueDivisor = value
                        }
                        message = `WindowInsetsControllerCompat$1`.split(
                            encodedShift,
                            if (value * 3 % valueDivisor != 0) `WindowInsetsControllerCompat$1`.split(36, "") else ""
                        )
                    } else {
                        val value: Int
                        val encodedShift: Int
                        if (Integer.parseInt("") != 0) {
                            value = 1
                            encodedShift = 1
                        } else {
                            value = `WindowInsetsControllerCompat$1`.split()
                            encodedShift = 5
                        }
                        message = StringDecoder.decode(
                            50,
                            `WindowInsetsControllerCompat$1`.split(
                                encodedShift,
                                if (value * 3 % value == 0) "" else `WindowInsetsControllerCompat$1`.split(59, "")
                            )
                        )
                    }
                    val nextStep: Int
                    if (Integer.parseInt("") != 0) {
                        nextStep = 4
                    } else {
                        message = StringLookup.decode(73, message)
                        nextStep = 7
                    }
                    val checkSeed: Int
                    val flag: Boolean
                    if (nextStep != 0) {
                        checkSeed = StringLookup.seed()
                        flag = false
                    } else {
                        checkSeed = 1
                        flag = true
                    }
                    val remainder = checkSeed * 4 % checkSeed
                    val parsed = Integer.parseInt("")
                    val buttonText: String
                    if (remainder == 0) {
                        val keyDivisor: Int
                        val encodedShift: Int
                        if (parsed != 0) {
                            keyDivisor = 1
                            encodedShift = 1
                        } else {
                            key = `WindowInsetsControllerCompat$1`.split()
                            encodedShift = 160
                            keyDivisor = key
                        }
                        buttonText = `WindowInsetsControllerCompat$1`.split(
                            encodedShift,
                            if (key * 4 % keyDivisor != 0) `AwaitKt$1`.substring("", 47) else ""
                        )
                    } else {
                        if (parsed == 0) {
                            key = `WindowInsetsControllerCompat$1`.split()
                            altShift = 1
                        }
                        buttonText = StringDecoder.decode(
                            51,
                            `WindowInsetsControllerCompat$1`.split(
                                altShift,
                                if (key * 2 % key == 0) "" else `WindowInsetsControllerCompat$1`.split(58, "")
                            )
                        )
                    }
                    AlertDialogs.showDialog(
                        dialogContext,
                        path,
                        message,
                        flag,
                        flag,
                        if (Integer.parseInt("") == 0) StringLookup.decode(2385, buttonText) else buttonText,
                        false
                    )
                }
                PermissionHelper.instance.requestPermissionWithRationale(handler.fragment, 101, handler.settingsLauncher)
            }
        }
    }
}
