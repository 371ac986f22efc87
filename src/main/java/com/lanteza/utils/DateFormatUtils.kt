package com.lanteza.utils

import android.content.Context
import com.pridalia.cardhub.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Utility class to provide common date formats
 */
class DateFormatUtils(private val applicationContext: Context) {

    /**
     * This function will return the passed in Date object as a String.
     * @param aDate Date to transform to string
     * @param format Format type to use for return
     */
    fun format(aDate: Date, format: SimpleDateFormat = DEFAULT_FORMAT): String {
        return format.format(aDate)
    }

    /**
     * This function will return a Date object as parsed from the passed in String
     * @param aDateText String containing a formatted Date
     * @param format Format type of the passed in date
     */
    fun parse(aDateText: String, format: SimpleDateFormat): Date? {
        var date: Date? = null
        try {
            date = format.parse(aDateText)
        } catch (parseException: ParseException) {
        }
        return date
    }

    companion object {
        // Get class simple name for logging
        private val TAG = DateFormatUtils::class.java.simpleName

        /**
         * Full date format used for displaying date
         */
        lateinit var FULL_DATE_FORMAT: SimpleDateFormat
            internal set

        /**
         * Default date format, read from resources
         */
        private lateinit var DEFAULT_FORMAT: SimpleDateFormat

        /**
         * This formatter is used for month of year date display
         */
        @JvmField
        val MONTH_FORMAT = SimpleDateFormat("MMMM yyyy", Locale.US)
    }

    /**
     * Initializes the shared date formats from resources
     */
    init {
        DEFAULT_FORMAT = SimpleDateFormat(
            applicationContext.resources.getString(R.string.widgetDateFormat),
            Locale.US
        )
        FULL_DATE_FORMAT = SimpleDateFormat(
            applicationContext.resources.getString(R.string.fullDateFormat),
            Locale.US
        )
    }
}
