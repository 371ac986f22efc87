/*
 * Decodes a Base64 picture from the page into a bitmap and either prints it or saves it to the
 * media store and offers it through a share chooser; text is offered as plain text. Each call does
 * nothing when the fragment is detached. A picture that does not decode ends the call silently,
 * except for malformed Base64, which throws.
 */
package bridge

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.print.PrintHelper
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment

/** Prints or shares a photo (Base64 JPEG or PNG, optionally as a data URL) or shares a text from the page. */
class ShareBridge(val fragment: BridgeFragment) : ConfigChangedEvent {
    @JavascriptInterface
    override fun printPhoto(photo: String, title: String?, text: String?) {
        val activity = fragment.activity ?: return
        val bitmap = decode(photo) ?: return
        // Printing runs on the UI thread, and a null title falls back to the app's name as the job
        // name.
        activity.runOnUiThread { PrintHelper(activity).printBitmap(title ?: fragment.config.appName, bitmap) }
    }

    @JavascriptInterface
    override fun sharePhoto(photo: String, title: String?, text: String?) {
        val activity = fragment.activity ?: return
        val bitmap = decode(photo) ?: return
        // insertImage writes the bitmap into the shared image collection and returns its content
        // URI as a string, or null on failure, which ends the call.
        val uri = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, title, text) ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, title))
    }

    @JavascriptInterface
    override fun shareText(text: String, title: String?) {
        val activity = fragment.activity ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, title))
    }

    private fun decode(photo: String): Bitmap? {
        // Everything up to the first comma is dropped, so "data:image/png;base64,..." and a bare
        // Base64 string both decode; with no comma the whole string is kept. Malformed Base64
        // throws IllegalArgumentException, and bytes that are not an image give null.
        val bytes = Base64.decode(photo.substringAfter(','), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
