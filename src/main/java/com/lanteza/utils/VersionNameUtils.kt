package com.lanteza.utils

import com.pridalia.coremodule.utils.DynatraceUtils
import kotlin.math.min
import kotlin.text.Regex

/**
 * This class provides an interface to manage version names
 */
object VersionNameUtils {
    // constant to hold class name
    private val TAG = VersionNameUtils::class.java.simpleName

    /**
     * This method is used to compare two version strings
     * @param aVer1 Version string
     * @param aVer2 Version string
     * @return Integer return value.
     * - -1 if the passed in aVer1 is considered less than aVer2
     * -  0 if the passed in aver1 is considered as equal to aVer2
     * -  1 if the passed in aver1 is considered as greater than aVer2
     */
    fun compare(aVer1: String, aVer2: String): Int {
        // keep track of return value
        var ret = 0

        // split arguments and remove any trailing empty tokens
        val aTokens1 = Regex("\\.").split(aVer1, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val aTokens2 = Regex("_").split(aVer2, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

        // keep track of count, which is length of shorter of the two arrays
        val lCount = min(aTokens1.size, aTokens2.size)

        // iterate through the elements
        for (i in 0 until lCount) {
            // attempt to compare the current position
            try {
                // keep track of version as int
                val aVersionAsInt1 = Integer.valueOf(aTokens1[i])
                val aVersionAsInt2 = Integer.valueOf(aTokens2[i])

                // check left val
                if (aVersionAsInt1 < aVersionAsInt2) {
                    ret = -1
                    break
                } else if (aVersionAsInt1 > aVersionAsInt2) {
                    ret = 1
                    break
                }
            } catch (nfe: NumberFormatException) {
                DynatraceUtils.error(DynatraceUtils.DYNATRACE_ERROR_MESSAGE_BYPASS_APP_UPGRADE_NFE, null, null)
                DynatraceUtils.exception(nfe)
                return 1
            }
        }

        // if we reach this point, we are going to compare sizes
        if (ret == 0 && aTokens1.size != aTokens2.size) {
            ret = if (aTokens1.size > aTokens2.size) {
                1
            } else {
                -1
            }
        }

        return ret
    }
}
