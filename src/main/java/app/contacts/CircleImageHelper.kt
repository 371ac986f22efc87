/*
 * Makes round contact pictures in two separate ways that share no state: wrapping an existing
 * bitmap in a drawable marked circular, or painting a new square bitmap with a grey disc and a
 * white upper-cased initial centred on it.
 */
package app.contacts

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/** Round contact pictures: a photo cut to a circle, or the name's initial on a grey disc. */
object CircleImageHelper {
    @JvmStatic
    fun toCircularDrawable(resources: Resources, bitmap: Bitmap): RoundedBitmapDrawable =
        RoundedBitmapDrawableFactory.create(resources, bitmap).apply { isCircular = true }

    @JvmStatic
    fun createCircleBitmap(size: Float, initial: String): Bitmap? {
        // The side is truncated toward zero, so a size of 48.7 gives a 48-pixel square while the
        // circle and text below still use 48.7; a size below 1 gives a side of 0, which
        // Bitmap.createBitmap rejects with an exception.
        val side = size.toInt()
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
        canvas.drawCircle(size / 2, size / 2, size / 2, paint)
        paint.color = Color.WHITE
        paint.textSize = size / 2
        paint.textAlign = Paint.Align.CENTER
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs on the disc; with a size of 96 the text is 48 pixels tall,
        // centred on (48, 48).
        canvas.drawText(initial.uppercase(), size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }
}
