/*
 * Lets the page pick a picture from the gallery or take a camera preview. Each call stores the
 * asked limits in two fields and launches a picker on the UI thread; the result is decoded, shrunk
 * to fit and sent to the callback as JSON under "image". A cancelled pick or an unreadable file
 * sends nothing. Both launchers are registered as the object is built, so it must be made no later
 * than the fragment's onCreate.
 */
package bridge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.activity.result.contract.ActivityResultContracts
import app.contacts.PermissionHelper
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment
import org.json.JSONObject

/** Hands the page a photo from the gallery or the camera, scaled to fit the asked width and height, as Base64 JPEG. */
class ImagePickerBridge(
    val fragment: BridgeFragment,
    val callback: (String) -> Unit
) : ImagePickerBridgeApi {
    /**
     * Limits from the latest call, where 0 or less means no limit on that side. Both pickers share
     * them, so a second call made before the first result arrives changes the limits applied to
     * the first picture.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    private val galleryLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { loadBitmap(fragment.requireContext(), it) }?.let { deliver(it) }
    }

    private val cameraLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { deliver(it) }
    }

    @JavascriptInterface
    override fun selectFromPhotos(firstOption: Int, secondOption: Int) {
        maxWidth = firstOption
        maxHeight = secondOption
        // JavaScript interface calls arrive on a WebView background thread, and the launch is
        // posted to the main thread.
        fragment.requireActivity().runOnUiThread { galleryLauncher.launch("image/*") }
    }

    @JavascriptInterface
    override fun takePhoto(firstOption: Int, secondOption: Int) {
        maxWidth = firstOption
        maxHeight = secondOption
        fragment.requireActivity().runOnUiThread { cameraLauncher.launch(null) }
    }

    private fun deliver(bitmap: Bitmap) {
        // The smallest ratio wins and is capped at 1, so a picture is only ever shrunk and keeps
        // its aspect: 4000x3000 with limits 1000 and 1000 gives 0.25 and becomes 1000x750.
        val scale = minOf(1f,
            if (maxWidth > 0) maxWidth.toFloat() / bitmap.width else 1f,
            if (maxHeight > 0) maxHeight.toFloat() / bitmap.height else 1f)
        // Each side is kept at least 1 pixel, so a very thin picture never scales to zero width.
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()), true) else bitmap
        PermissionHelper.sendResult(callback, JSONObject().put("image", fragment.encodeImage(scaled)))
    }

    companion object {
        /**
         * Null when the resolver gives no stream or the bytes are not an image; the stream is
         * closed after decoding.
         */
        @JvmStatic
        fun loadBitmap(context: Context, uri: Uri): Bitmap? =
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }
}
