/*
 * Connects a web bridge page to the device contacts through a fragment and its registered result
 * launchers. A contact request checks READ_CONTACTS, asks for it when missing, then opens the
 * system contact picker. The picked contact URI is passed to ContactDetailActivity, and the JSON
 * text it returns is posted to the page callback on the main thread. When the permission is
 * refused, a dialog may be shown and a rationale request follows, whose result either opens the
 * picker or shows another dialog. All launchers are fields of one handler object, and the
 * companion functions receive that handler so they can reach its fragment, callback, params and
 * other launchers.
 */
package bridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.`WindowInsetsControllerCompat$1`
import androidx.fragment.app.Fragment

import app.contacts.AlertDialogs
import app.contacts.PermissionHelper
import app.contacts.Prefs
import com.pridalia.dps.mobile.sdk.activity.ContactDetailActivity
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment

import text.StringDecoder
import kotlinx.coroutines.`AwaitKt$1`
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringLookup

/**
 * Holds the fragment whose launchers and context every step uses, the callback that carries
 * answers back to the page, and a JSON object that handlePermissionResult writes into. Because it
 * registers its launchers while it is being built, the instance must be created while the fragment
 * may still register for results, which with AndroidX means before the fragment is created.
 */
class BridgeHandler(
    @JvmField val fragment: BridgeFragment,
    @JvmField val callback: (String) -> Unit,
    @JvmField val params: JSONObject
) : BridgeAction {

    /**
     * Passed as the second argument of the dialog that syncStorage shows; only the secondary
     * constructor with a cardFlow parameter sets it, otherwise it stays null.
     */
    var cardFlow: String? = null

    /**
     * Starts with an empty params object, so anything handlePermissionResult puts there begins
     * from no keys.
     */
    constructor(fragment: BridgeFragment, callback: (String) -> Unit) : this(fragment, callback, JSONObject())

    /**
     * Uses a no-op callback, so with this constructor deliverToCallback does nothing visible and
     * only the dialogs have an effect; cardFlow is assigned after the primary constructor has
     * already registered the launchers.
     */
    constructor(fragment: BridgeFragment, cardFlow: String?, params: JSONObject) : this(fragment, {}, params) {
        this.cardFlow = cardFlow
    }

    /**
     * Starts empty and is passed unchanged as the second argument of every dialog in the companion
     * functions.
     */
    var filePath: String = ""

    /**
     * Receives the contact picker's result; handleContactResult then opens the detail screen for
     * the picked contact.
     */
    val captureLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleContactResult(this, result) }

    /**
     * Receives the detail screen's result, which onActivityResult turns into a JSON answer for the
     * page.
     */
    val contactLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onActivityResult(this, result) }

    /**
     * Despite its name, getContacts launches it with READ_CONTACTS, and the granted flag goes to
     * onContactPermissionResult.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onContactPermissionResult(this, granted) }

    /**
     * getOneContact launches it with READ_CONTACTS; handleToggle either opens the picker or
     * requests the permission again with a rationale.
     */
    val multiPermissionLauncher: ActivityResultLauncher<String> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> handleToggle(this, granted) }

    /**
     * Target of requestPermissionWithRationale; onPermissionResult ignores the returned result and
     * checks the permission state again.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onPermissionResult(this, result) }

    /**
     * Its result goes to handlePermissionResult, which sends device info back on success.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handlePermissionResult(this, result) }

    // The page asks for a contact: with the contacts permission the picker opens, otherwise it is asked for.
    override fun getContacts() = fragment.requireActivity().runOnUiThread {
        if (hasContactsPermission()) pickContact() else cameraPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Same check as getContacts, but a refusal goes through handleToggle, which skips the
     * stored-value check and the dialog and goes straight to the rationale request.
     */
    override fun getOneContact() = fragment.requireActivity().runOnUiThread {
        if (hasContactsPermission()) pickContact() else multiPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Asks the context directly, so a permission granted earlier lets the picker open without any
     * request.
     */
    private fun hasContactsPermission() = ContextCompat.checkSelfPermission(
        fragment.requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * Uses ACTION_PICK on the contacts content URI, so the system picker returns one contact URI
     * to handleContactResult.
     */
    fun pickContact() {
        captureLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI))
    }

    /**
     * Entry point used by handlePermissionResult, so granting there also opens the picker.
     */
    fun startTask() = pickContact()

    // Hands a JSON answer to the page's callback.
    fun scheduleDelivery(json: JSONObject) {
        // Posts to the main looper so the callback runs on the UI thread even when
        // scheduleDelivery is called from another thread; the JSON goes through
        // PermissionHelper.sendResult rather than straight to callback.
        Handler(Looper.getMainLooper()).post { PermissionHelper.sendResult(callback, json) }
    }

    /**
     * Reads the stored key list, hands it back to the web side after a delay, answers the
     * call and then shows the dialog for the current flow.
     */
    @Throws(JSONException::class)
    fun syncStorage() {
        // Each string below is formed the same way: a remainder test on a helper key picks one of
        // two helper-built encoded strings, and the chosen one is decoded once more where it is
        // used.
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
        // JSONArray throws JSONException when the stored preference text is not a JSON array,
        // which is why the function declares that exception.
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
        // The argument is the decoded prefix, the array's JSON text, then a semicolon; for keys a
        // and b the tail reads ["a","b"]; after the prefix.
        val storageArgument = StringBuilder()
            .append(StringDecoder.decode(22, prefixEncoded))
            .append(keys)
            .append(';')
            .toString()
        val handler = Handler(Looper.getMainLooper())
        // Runs deliverToCallback with the finished string, so the page gets the raw argument text,
        // not a JSON object.
        val runnable = Runnable {
            deliverToCallback(this, storageArgument)
        }
        // Hand the storage argument back after one second
        handler.postDelayed(runnable, 1_000)
        // Names the single key of the immediate answer object.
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
            // The answer holds one entry, that decoded key set to true, and goes out through
            // scheduleDelivery.
            put(StringDecoder.decode(108, flagEncoded), true)
        }.also(::scheduleDelivery)
        // The dialog uses the current cardFlow as its second argument, so it reflects whatever
        // flow was set when syncStorage runs.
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
        // Decoded title text for the dialog; the detail text is built the same way and decoded in
        // the call below.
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
        // Passes true for both flags and false for the last, unlike the permission dialogs, which
        // pass false or the computed flag.
        AlertDialogs.showDialog(
            dialogContext,
            flow,
            label,
            true,
            true,
            StringDecoder.decode(61, detailEncoded),
            false
        )
    }

    /**
     * Static helpers called from the launcher lambdas; each takes the owning handler explicitly
     * because the lambdas pass this to them.
     */
    companion object {

        // With the permission granted the device info goes back to the bridge, otherwise a dialog is shown.
        @JvmStatic
        fun handlePermissionResult(handler: BridgeHandler, result: ActivityResult) {
            // Uses PermissionHelper.isPermissionGrantedAny rather than the READ_CONTACTS check, so
            // the permission set it tests is the helper's.
            val context = handler.fragment.requireContext()
            val hasCamera = PermissionHelper.isPermissionGrantedAny(context)

            if (hasCamera) {
                // Writes into the handler's own params object, so the decoded pair stays in it for
                // later readers and is added again on every successful result.
                val json = handler.params
                json.put(
                    StringDecoder.decode(93, `AwaitKt$1`.substring("", 5)),
                    StringDecoder.decode(6, `AwaitKt$1`.substring("", 3213))
                )
                // Opens the contact picker before device info is collected; both start here, and
                // the picker's result arrives later through captureLauncher.
                handler.startTask()
                // Collects device info with the page callback, so that answer goes back on the
                // same channel as the contact data.
                PermissionHelper.collectDeviceInfo(handler.fragment, handler.callback)
            } else {
                // On refusal only a dialog appears; no new permission request is made from here.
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
            // Needs both RESULT_OK and a non-null intent; a cancelled picker or missing data falls
            // to the dialog.
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The contact URI may still be null inside a non-null intent; it is set on the
                // detail intent as is.
                val contactUri = result.data!!.data
                val intent = Intent(handler.fragment.requireContext(), ContactDetailActivity::class.java)
                intent.data = contactUri
                // Launches through contactLauncher, so the detail screen's result goes to
                // onActivityResult and reaches the page as JSON.
                handler.contactLauncher.launch(intent)
            } else {
                val context = handler.fragment.requireContext()
                // Cancelling the picker shows this dialog with the second flag true, unlike the
                // permission dialogs.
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

        // Permission launcher callback
        @JvmStatic
        fun onPermissionResult(handler: BridgeHandler, result: ActivityResult?) {
            // The result object is not read; whatever the settings or rationale screen returned,
            // the permission state is checked again.
            val isGranted = PermissionHelper.isPermissionGrantedAny(handler.fragment.requireContext())
            if (isGranted) {
                // Granted means the picker opens at once, continuing the original contact request.
                handler.pickContact()
            } else {
                // Permission still missing: show an alert instead
                val hostFragment: Fragment = handler.fragment
                val dialogContext: Context = hostFragment.requireContext()
                // It is passed straight to showDialog as its second argument.
                val dialogText: String? = handler.filePath
                // The step value and the seed and factor below only feed the remainder test that
                // selects which encoded form of the message is built.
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
                // Both branches produce encoded text from helper calls; the first uses split
                // alone, the second also passes the split text through StringDecoder.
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
                    // Every path then decodes the message once more through StringLookup before it
                    // is shown.
                    message = StringLookup.decode(5, message)
                    flagStep = 11
                }

                val buttonSeed: Int
                val dialogFlag: Boolean
                // dialogFlag is false on this path and is passed as both boolean arguments of the
                // dialog.
                if (flagStep != 0) {
                    buttonSeed = StringLookup.seed()
                    dialogFlag = false
                } else {
                    buttonSeed = 1
                    dialogFlag = true
                }
                // As with the message, this remainder test selects which encoded form of the
                // button text is built.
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

                // Shows the message with the button text decoded through StringLookup; after this
                // dialog no further request is made, so the user must start the contact request
                // again.
                AlertDialogs.showDialog(dialogContext, dialogText, message, dialogFlag, dialogFlag,
                    if (Integer.parseInt("0") == 0) StringLookup.decode(441, buttonText) else buttonText, false)
            }
        }

        // Strings here are kept encoded and decoded at runtime.
        @JvmStatic
        fun onContactPermissionResult(handler: BridgeHandler, granted: Boolean) {
            // Defaults shared by both branches; key and altShift are changed later only on some
            // paths before they are used for the button text.
            var factor = 2
            var key = 1
            var shift = 6
            var altShift = 5
            // The granted branch sets a decoded value on the fragment and then opens the picker.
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
                // setThreshold receives the message after a final StringLookup decode, and the
                // picker opens only after that call returns.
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
                    // The context is taken here because the stored value below is read from shared
                    // preferences.
                    context = fragment.requireContext()
                    base = StringLookup.seed()
                    divisor = base
                }
                // The preference name is built by the same two-way remainder selection as the
                // dialog texts.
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
                // Reads the preference under the decoded name; the result is used only to decide
                // whether the dialog appears.
                val storedValue = Prefs.SharedPrefs.getString(
                    context,
                    if (Integer.parseInt("") == 0) StringLookup.decode(-27, prefsKey) else prefsKey
                )

                // The dialog is shown when nothing is stored or the stored value matches the expected one.
                run dialog@{
                    // An empty stored value always leads to the dialog; a non-empty value must
                    // match the expected text, ignoring case, or the dialog is skipped.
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
                        // On a mismatch, return@dialog leaves only the run block, so the rationale
                        // request below still runs.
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
                        // Context and filePath are taken together so the dialog has both before
                        // its texts are built.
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
                    // Same two-way selection as in onPermissionResult: either a split string, or
                    // one also passed through StringDecoder.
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
                        // A final StringLookup decode is applied before display, matching the
                        // other dialogs.
                        message = StringLookup.decode(73, message)
                        nextStep = 7
                    }
                    val checkSeed: Int
                    val flag: Boolean
                    // flag comes out false on this path and is passed as both boolean arguments of
                    // the dialog.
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
                            // Reassigns the outer key, so this value is the one the remainder test
                            // in the next argument uses.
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
                    // The button text gets its last decode inline, like the message.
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
                // Runs on every denied path, with or without the dialog, and passes
                // settingsLauncher so its result reaches onPermissionResult.
                PermissionHelper.requestPermissionWithRationale(handler.fragment, 101, handler.settingsLauncher)
            }
        }

        // The chosen phone or e-mail of the detail screen goes back to the page.
        @JvmStatic
        fun onActivityResult(handler: BridgeHandler, result: ActivityResult) {
            // The extra's name comes from StringLookup.lookup; a missing intent or extra gives
            // null.
            val payload = result.data?.getStringExtra(StringLookup.lookup(1647, ""))
            // Both a successful result and a payload are needed, so a cancel sends the page
            // nothing; the payload must be JSON object text, because the JSONObject constructor
            // throws JSONException otherwise.
            if (result.resultCode == Activity.RESULT_OK && payload != null) {
                handler.scheduleDelivery(JSONObject(payload))
            }
        }

        @JvmStatic
        fun handleToggle(handler: BridgeHandler, granted: Boolean) {
            // Granted opens the picker directly, without the stored-value check and threshold step
            // used in onContactPermissionResult.
            if (granted) {
                handler.pickContact()
            } else {
                // A refusal skips any dialog and goes straight to the rationale request, whose
                // result is handled by onPermissionResult.
                PermissionHelper.requestPermissionWithRationale(handler.fragment, 101, handler.settingsLauncher)
            }
        }

        @JvmStatic
        fun deliverToCallback(handler: BridgeHandler, script: String) {
            // Calls the page callback directly on the calling thread; syncStorage reaches it
            // through a main-looper handler, so there it runs on the UI thread.
            handler.callback(script)
        }
    }
}
