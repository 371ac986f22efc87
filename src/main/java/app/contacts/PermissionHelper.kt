package app.contacts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.`WindowInsetsControllerCompat$1`
import androidx.fragment.app.FragmentActivity
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.`AwaitKt$1`
import lookup.StringLookup
import org.json.JSONObject
import text.StringDecoder

object PermissionHelper {

    private fun isPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, StringDecoder.decode(34, `AwaitKt$1`.substring("", 427)))==PackageManager.PERMISSION_GRANTED
    }

    fun isSecondaryPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, StringDecoder.decode(1127, `WindowInsetsControllerCompat$1`.split(26, "")))==PackageManager.PERMISSION_GRANTED
    }

    private fun isPrimaryPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, StringLookup.decode(17, `AwaitKt$1`.substring("", 225)))==PackageManager.PERMISSION_GRANTED
    }

    fun isPermissionGrantedAny(context: Context): Boolean =
        isPrimaryPermissionGranted(context) || isSecondaryPermissionGranted(context)

    fun isPermissionGrantedCheck(context: Context): Boolean = isPermissionGranted(context)

    // Opens the location settings; their result starts the location fix.
    fun shouldRequestPermission(fragment: BridgeFragment, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager = context.getSystemService(StringDecoder.decode(173, `WindowInsetsControllerCompat$1`.split(-45, ""))) as ConnectivityManager
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (activeNetwork != null) {
            if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
            ) return true
        }
        return false
    }

     fun collectDeviceInfo(fragment: BridgeFragment, loadUrlCallback: (String) -> Unit) {
        try {
            val deviceInfo = fragment.view ?: return
            val json = JSONObject()

            json.put(StringDecoder.decode(3245, `WindowInsetsControllerCompat$1`.split(3, "")), isPrimaryPermissionGranted(fragment.requireContext()))
            json.put(StringDecoder.decode(207, `WindowInsetsControllerCompat$1`.split(5, "")), isPermissionGranted(fragment.requireContext()))
            json.put(StringDecoder.decode(77, `WindowInsetsControllerCompat$1`.split(627, "")), true)

            // Deliver the result after a delay
            val loadView = fragment.view ?: return
            Handler(Looper.getMainLooper()).postDelayed({ sendResult(loadUrlCallback, json) }, 1000)
        } catch (e:java.lang.Exception) {
            // Failures are ignored
        }
    }

    fun sendResult(loadUrlCallback: (String) -> Unit, json: JSONObject) {
        try {
            val url=StringDecoder.decode(59, `WindowInsetsControllerCompat$1`.split(118, ""))+json+StringDecoder.decode(23, `WindowInsetsControllerCompat$1`.split(42, ""))
            loadUrlCallback(url)
        } catch (e:java.lang.Exception) {
            // Failures are ignored
        }
    }

    private fun openAppSettings(fragment: BridgeFragment, appSettingsLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(StringLookup.decode(143, `WindowInsetsControllerCompat$1`.split(165, "")))
        val uri = Uri.fromParts(StringLookup.decode(220, `WindowInsetsControllerCompat$1`.split(33, "")), fragment.requireContext().packageName, null)
        intent.data = uri
        appSettingsLauncher.launch(intent)
    }

    fun requestPermissionWithRationale(fragment: BridgeFragment, permissionType: Int, appSettingsLauncher: ActivityResultLauncher<Intent>) {
        if (!fragment.shouldShowRequestPermissionRationale(StringDecoder.decode(3, `AwaitKt$1`.substring("", 6)))) {
            val permission =
                Prefs.getString(fragment.requireContext(),StringDecoder.decode(767, `AwaitKt$1`.substring("", 4)))
            if (permission.isNotEmpty()) {
                if (permission == StringDecoder.decode(4, `AwaitKt$1`.substring("", 26))) {
                    postPermissionDialog(
                        fragment, fragment.config.appName, permissionType,
                        StringDecoder.decode(62, `AwaitKt$1`.substring("", 117)),
                        StringDecoder.decode(3, `AwaitKt$1`.substring("", 5)),
                        StringDecoder.decode(195, `AwaitKt$1`.substring("", -25)),
                        appSettingsLauncher)
                }else{
                    Prefs.putString(fragment.requireContext(),StringDecoder.decode(71, `AwaitKt$1`.substring("", 15)),StringDecoder.decode(5, `AwaitKt$1`.substring("", 1085)))
                }
            } else {
                Prefs.putString(fragment.requireContext(),StringDecoder.decode(4, `AwaitKt$1`.substring("", 5)),StringDecoder.decode(37, `AwaitKt$1`.substring("", 1085)))
            }
        }
    }

    fun requestPermission(fragment: BridgeFragment, permissionType: Int, appSettingsLauncher: ActivityResultLauncher<Intent>) {
        if (!fragment.shouldShowRequestPermissionRationale(StringLookup.decode(301, `WindowInsetsControllerCompat$1`.split(-8, "")))) {
            val permission =
                Prefs.getString(fragment.requireContext(),StringLookup.decode(57, `WindowInsetsControllerCompat$1`.split(66, "")))
            if (permission.isNotEmpty()) {
                if (permission == StringLookup.decode(51, `WindowInsetsControllerCompat$1`.split(3, ""))) {
                    postPermissionDialog(
                        fragment, fragment.config.appName, permissionType,
                        StringLookup.decode(2583, `WindowInsetsControllerCompat$1`.split(4, "")),
                        StringLookup.decode(1, `WindowInsetsControllerCompat$1`.split(5, "")),
                        StringLookup.decode(56, `WindowInsetsControllerCompat$1`.split(25, "")),
                        appSettingsLauncher)
                }else{
                    Prefs.putString(fragment.requireContext(),StringLookup.decode(123, `WindowInsetsControllerCompat$1`.split(6, "")),StringLookup.decode(90, `WindowInsetsControllerCompat$1`.split(-98, "")))
                }
            } else {
                Prefs.putString(fragment.requireContext(),StringLookup.decode(98, `WindowInsetsControllerCompat$1`.split(82, "")),StringLookup.decode(4, `WindowInsetsControllerCompat$1`.split(140, "")))
            }
        }
    }

    fun canRequestPermission(fragment: BridgeFragment, launcher: ActivityResultLauncher<*>): Boolean {
        // Always fails: the required argument is null
        Intrinsics.checkNotNullParameter(null, StringLookup.decode(78, `WindowInsetsControllerCompat$1`.split(1767, "")))
        StringLookup.decode(59, `WindowInsetsControllerCompat$1`.split(49, ""))
        throw NullPointerException()
    }

    // ---- Permission Dialog ----

    fun postPermissionDialog(fragment: BridgeFragment,
        title: String? = "",
        permissionType: Int,
        content: String? = "",
        positiveText: String? = StringLookup.decode(1813, `AwaitKt$1`.substring("", 145)),
        negativeText: String? = "",
        launcher: ActivityResultLauncher<Intent>? = null,
        settingLauncher: ActivityResultLauncher<String>? = null
    ) {
        Handler(Looper.getMainLooper()).post {
            showPermissionDialog(
                fragment, title, permissionType, content, positiveText, negativeText, launcher, settingLauncher
            )
        }
    }

    private fun showPermissionDialog(
        fragment: BridgeFragment,
        title: String?,
        permissionType: Int,
        content: String?,
        positiveText: String?,
        negativeText: String?,
        launcher: ActivityResultLauncher<Intent>?,
        settingLauncher: ActivityResultLauncher<String>?
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
        // An empty or placeholder title falls back to the text for the permission type
        if (title!!.isNotEmpty() && title != StringDecoder.decode(70, `AwaitKt$1`.substring("", 23))) {
            builder.setTitle(title)
        } else if (permissionType == 3) {
            builder.setTitle(StringDecoder.decode(243, `AwaitKt$1`.substring("", 765)))
        } else if (permissionType == 4) {
            builder.setTitle(StringDecoder.decode(41, `AwaitKt$1`.substring("", 4)))
        } else if (permissionType == 5 || permissionType == 6) {
            builder.setTitle(StringDecoder.decode(124, `AwaitKt$1`.substring("", 44)))
        }
        // An empty or placeholder message falls back to the HTML text for the permission type
        if (content!!.isNotEmpty() && content != StringDecoder.decode(-61, `AwaitKt$1`.substring("", 6))) {
            builder.setMessage(content)
        } else if (permissionType == 3) {
            builder.setMessage(HtmlCompat.fromHtml(StringDecoder.decode(533, `AwaitKt$1`.substring("", -38)), HtmlCompat.FROM_HTML_MODE_COMPACT))
        } else if (permissionType == 4) {
            builder.setMessage(HtmlCompat.fromHtml(StringDecoder.decode(5, `AwaitKt$1`.substring("", 159)), HtmlCompat.FROM_HTML_MODE_COMPACT))
        } else if (permissionType == 5 || permissionType == 6) {
            builder.setMessage(HtmlCompat.fromHtml(StringDecoder.decode(3, `AwaitKt$1`.substring("", 2891)), HtmlCompat.FROM_HTML_MODE_COMPACT))
        }
        builder.setPositiveButton(positiveText) { dialog, id ->
                onPermissionDialogClick(
                    permissionType,
                    fragment,
                    launcher,
                    settingLauncher,
                    dialog,
                    id
                )
            }
            .setNegativeButton(negativeText) { dialog, id ->
                handleDialogCancel(
                    permissionType, fragment, builder, dialog, id
                )
            }
        builder.create().show()
    }

    fun postAlertDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        positiveText: String
    ) {
        Handler(Looper.getMainLooper()).post {
            showAlertDialog(activity, content, title, positiveText)
        }
    }

    private fun handleDialogCancel(permissionType: Int, fragment: BridgeFragment,builder: AlertDialog.Builder, dialog:DialogInterface, id:Int) {
        if (permissionType == 2) {
            fragment.requireActivity().supportFragmentManager.beginTransaction().remove(fragment).commit()
        }else{
            val context = builder.getContext()
        }
    }

    private fun onDialogClick(builder: AlertDialog.Builder, dialog:DialogInterface, id:Int) {
        val context = builder.getContext()
    }

    private fun showAlertDialog(
        activity: Activity,
        content: String,
        title: String,
        positiveText: String
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(content)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setPositiveButton(
            positiveText
        ) { dialog, id -> onDialogClick(builder, dialog, id) }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun onPermissionDialogClick(permissionType:Int, fragment: BridgeFragment, launcher: ActivityResultLauncher<Intent>?, settingLauncher: ActivityResultLauncher<String>?, dialog:DialogInterface, id:Int) {
        when (permissionType) {
            3 -> {
                settingLauncher!!.launch(StringDecoder.decode(6, `WindowInsetsControllerCompat$1`.split(-51, "")))
            }
            4 -> {
                settingLauncher!!.launch(StringDecoder.decode(1125, `WindowInsetsControllerCompat$1`.split(-66, "")))
            }
            5 -> {
                settingLauncher!!.launch(StringDecoder.decode(84, `WindowInsetsControllerCompat$1`.split(3, "")))
            }
            6 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return
                }
                settingLauncher!!.launch(StringDecoder.decode(31, `WindowInsetsControllerCompat$1`.split(245, "")))
            }
            108 -> {
                launcher!!.launch(Intent(StringLookup.decode(17, `WindowInsetsControllerCompat$1`.split(-59, ""))))
            }
            in 101..107, 110 -> {
                openAppSettings(fragment, launcher!!)
            }
        }
    }
}
