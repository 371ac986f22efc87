/*
 * Formats the current time and splits the gap between two date strings into hours, minutes and
 * seconds. Each method builds a SimpleDateFormat from a pattern returned by StringDecoder.decode.
 * parseDurationParts stores its parsed dates in the shared startDate and endDate fields before
 * subtracting.
 */
package app.contacts

import android.annotation.SuppressLint
import androidx.core.view.`WindowInsetsControllerCompat$1`
import kotlinx.coroutines.`AwaitKt$1`
import text.StringDecoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {

    // Last successfully parsed dates; a failed parse keeps the previous value.
    @JvmField
    var startDate: Date = Date()

    @JvmField
    var endDate: Date = Date()

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatCurrentDate(): String {
        val myFormat = StringDecoder.decode(2835, `WindowInsetsControllerCompat$1`.split(3, ""))
        // A new formatter is built on every call, so no instance is shared between callers.
        val sdf: DateFormat = SimpleDateFormat(myFormat)
        val currentDate = Date()
        val formattedDate = sdf.format(currentDate)
        return formattedDate
    }

    /**
     * Splits the time from the second date to the first into hours (whole days dropped),
     * minutes and seconds, each clamped at zero.
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun parseDurationParts(startDateStr: String, endDateStr: String): Array<Long> {
        val dateFormat: DateFormat = SimpleDateFormat(StringDecoder.decode(177, `AwaitKt$1`.substring("", 1647)))
        val durationParts = arrayOf(0L, 0L, 0L)
        try {
            // If only the second parse fails, startDate is already updated while endDate keeps its
            // older value.
            startDate = dateFormat.parse(startDateStr)!!
            endDate = dateFormat.parse(endDateStr)!!
        } catch (e: ParseException) {
        }

        val totalMillis = startDate.time - endDate.time

        // For 90061000 ms this gives 1 day, then 1 hour, 1 minute and 1 second below.
        val days = totalMillis / 86400000L
        val hours = (totalMillis - 86400000L * days) / 3600000L
        val minutes = (totalMillis - 86400000L * days - 3600000L * hours).toInt() / 60000L
        val seconds = (totalMillis - 86400000L * days - 3600000L * hours - 60000L * minutes).toInt() / 1000L

        // A start earlier than the end makes every part zero or negative, and those are reported
        // as zero.
        durationParts[0] = if (hours < 0L) 0L else hours
        durationParts[1] = if (minutes < 0L) 0L else minutes
        durationParts[2] = if (seconds < 0L) 0L else seconds

        return durationParts
    }
}
