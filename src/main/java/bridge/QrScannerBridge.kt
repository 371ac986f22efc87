/*
 * Gets a picture from the camera preview or a gallery photo, with each launch posted to the UI
 * thread, then decodes a QR code from it with ZXing and sends the result under "qrCode" to the
 * callback. A cancelled capture or pick sends nothing. The launchers are registered as the object
 * is built, so it must be made no later than the fragment's onCreate.
 */
package bridge

import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import androidx.activity.result.contract.ActivityResultContracts
import app.contacts.PermissionHelper
import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import org.json.JSONObject

/** Reads a QR code from a camera picture or a gallery photo and hands its text (empty if none) to the page. */
class QrScannerBridge(
    val fragment: BridgeFragment,
    val callback: (String) -> Unit
) : QrScannerInterface {
    /**
     * TakePicturePreview yields a small preview bitmap, or null when the user cancels.
     */
    private val cameraLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { deliver(it) }
    }

    private val galleryLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { ImagePickerBridge.loadBitmap(fragment.requireContext(), it) }?.let { deliver(it) }
    }

    @JavascriptInterface
    override fun scanQRCode() {
        fragment.requireActivity().runOnUiThread { cameraLauncher.launch(null) }
    }

    @JavascriptInterface
    override fun selectQRCodeFromPhotos() {
        fragment.requireActivity().runOnUiThread { galleryLauncher.launch("image/*") }
    }

    private fun deliver(bitmap: Bitmap) {
        PermissionHelper.sendResult(callback, JSONObject().put("qrCode", decode(bitmap) ?: ""))
    }

    companion object {
        @JvmStatic
        fun decode(bitmap: Bitmap): String? {
            // getPixels fills one ARGB int per pixel, row by row with a stride equal to the width,
            // which is the layout RGBLuminanceSource expects; a 640x480 picture needs 307200 ints.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            return try {
                // HybridBinarizer turns luminance into black and white by local thresholds.
                // NotFoundException, ChecksumException and FormatException all extend
                // ReaderException, so a picture with no code, a damaged code or a bad format all
                // give null.
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                null
            }
        }
    }
}
