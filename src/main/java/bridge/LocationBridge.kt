/*
 * Gets one GPS fix for a web page and hands it to callback as a string built around a JSON object.
 * A script call to getLocation asks for location permissions, and onPermissionsResult then does
 * one of three things: it starts the helper's flow through resultLauncher, stores a preference, or
 * shows a dialog that leads to settingsLauncher. When resultLauncher returns, fetchGPSLocation
 * registers this object as a listener. The first fix unregisters it, is posted to the main looper
 * and is passed to callback.
 */
package bridge

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.`WindowInsetsControllerCompat$1`
import app.contacts.PermissionHelper
import app.contacts.Prefs
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import kotlinx.coroutines.`AwaitKt$1`
import org.json.JSONObject
import strings.StringLookup
import text.StringDecoder

/**
 * Exposes GPS to the web page via [callback] on a location fix.
 */
internal class LocationBridge(
    private val fragment: BridgeFragment,
    private val callback: (String) -> Unit
) : JsBridge, LocationListener {

    /**
     * All three launchers are registered in property initializers, because the Activity Result API
     * rejects registration once the fragment has reached STARTED. This launcher's result always
     * leads to a GPS request, whatever its result code.
     */
    private val resultLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

    private val permissionLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(it) }

    private val settingsLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSettingsResult(it) }

    @JavascriptInterface
    override fun getLocation() {
        // JavaScript interface methods run off the UI thread, so the launch is moved onto it.
        fragment.requireActivity().runOnUiThread {
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchGPSLocation() {
        val locationManager =
            fragment.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A minimum time of zero and a minimum distance of zero ask for fixes as soon as the
        // provider has them. onLocationChanged removes the listener on the first fix, so each
        // request reports only one position.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 0L, 0f, this
        )
    }

    override fun onLocationChanged(location: Location) {
        (fragment.activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(this)
        val pos = JSONObject().apply {
            put(StringDecoder.decode(285, `WindowInsetsControllerCompat$1`.split(27, "")), location.latitude)
            put(StringDecoder.decode(63, `WindowInsetsControllerCompat$1`.split(1127, "")), location.longitude)
        }
        // Delivery is posted to the main looper, where the view check and callback run.
        Handler(Looper.getMainLooper()).post { dispatchLocation(pos) }
    }

    private fun dispatchLocation(pos: JSONObject) {
        // With no fragment view the fix is dropped and not delivered.
        if (fragment.getView() == null) return
        // Any exception thrown by callback is caught and discarded, so it never reaches the
        // looper.
        try {
            callback(
                StringDecoder.decode(405, `WindowInsetsControllerCompat$1`.split(6, "")) + pos +
                    StringDecoder.decode(50, `WindowInsetsControllerCompat$1`.split(6, ""))
            )
        } catch (_: Exception) {
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        fetchGPSLocation()
    }

    private fun onSettingsResult(result: ActivityResult) {
        // After returning from settings, the flow continues only when the helper now reports
        // permission granted; otherwise nothing happens.
        if (PermissionHelper.isPermissionGrantedCheck(fragment.requireContext())) {
            PermissionHelper.shouldRequestPermission(fragment, resultLauncher)
        }
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {

        // Branches on the helper's check and not on the map passed in.
        if (!PermissionHelper.isPermissionGrantedCheck(fragment.requireContext())) {
            val showFirstRationale = fragment.shouldShowRequestPermissionRationale(
                StringDecoder.decode(133, `AwaitKt$1`.substring("", 116))
            )
            val showSecondRationale = fragment.shouldShowRequestPermissionRationale(
                StringDecoder.decode(67, `AwaitKt$1`.substring("", 3))
            )
            // When both rationale flags are true, nothing is shown or stored.
            if (showFirstRationale && showSecondRationale) {
            } else {
                val sharedPreferences =
                    Prefs.getString(fragment.requireContext(), StringDecoder.decode(2193, `AwaitKt$1`.substring("", 2835)))
                val key: String
                val value: String
                // A non-empty stored value that differs, ignoring case, from one fixed string
                // shows the dialog and returns before anything is written. A matching value writes
                // one key/value pair, and an empty value writes a different pair.
                if (sharedPreferences.isNotEmpty()) {
                    if (!sharedPreferences.equals(StringDecoder.decode(23, `AwaitKt$1`.substring("", 35)), ignoreCase = true)) {
                        PermissionHelper.postPermissionDialog(
                            fragment,
                            fragment.config.appName,
                            107,
                            StringDecoder.decode(37, `AwaitKt$1`.substring("", 549)),
                            StringDecoder.decode(-16, `AwaitKt$1`.substring("", -36)),
                            StringDecoder.decode(197, `AwaitKt$1`.substring("", 297)),
                            settingsLauncher
                        )
                        return
                    }
                    key = StringDecoder.decode(6, `AwaitKt$1`.substring("", 6))
                    value = StringDecoder.decode(-114, `AwaitKt$1`.substring("", 165))
                } else {
                    key = StringDecoder.decode(3, `AwaitKt$1`.substring("", 143))
                    value = StringDecoder.decode(3, `AwaitKt$1`.substring("", 5))
                }
                Prefs.putString(fragment.requireContext(), key, value)
            }
        } else {
            // Once permission is granted, the threshold is set and the helper flow starts; its
            // result comes back through resultLauncher to onActivityResult.
            fragment.setThreshold(StringLookup.decode(143, `AwaitKt$1`.substring("", 3)))
            PermissionHelper.shouldRequestPermission(fragment, resultLauncher)
        }
    }
}
