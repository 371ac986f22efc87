package com.lanteza.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.bristolcountysavings.imobile.R

class AppStoreUtils {

    /**
     * Method to open Google Play on device for the passed in app id
     * @param aContext Application context
     * @param aAppId App id to open on Google Play Store
     */
    fun openGooglePlayStore(aContext: Context, aAppId: String) {
        try {
            aContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("${aContext.getString(R.string.openGooglePlay)}$aAppId").toUri()
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Play Store app not available, fall back to the browser
            aContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("${aContext.getString(R.string.openGooglePlay_web_browser)}$aAppId").toUri()
                )
            )
        }
    }

    companion object {
        private val TAG = AppStoreUtils::class.java.simpleName
    }
}
