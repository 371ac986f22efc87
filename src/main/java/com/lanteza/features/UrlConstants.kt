package com.lanteza.features

interface UrlConstants {
    companion object {
        //TODO: Please add the URLs in the respective tag.
        const val URL_ACCOUNTS_SUMMARY = ""
        const val URL_CARD_WALLET = ""            //Card Wallet URL
        const val URL_CARD_WALLET_PAYLOAD = ""    //Card Wallet URL with payload
        const val URL_DISCLAIMER = ""
        const val URL_ESTATEMENTS = ""
        const val URL_FEATURE_UNAVAILABLE = ""
        const val URL_FORGOT_PASSWORD = ""
        const val URL_HOME = ""
        const val URL_IN_APP_RATINGS = ""
        const val URL_LANDING = ""           //Landing page URL
        const val URL_LANGUAGE_ENGLISH = ""
        const val URL_LANGUAGE_SPANISH = ""
        const val URL_LOCATION = ""
        const val URL_LOG_OFF = ""
        const val URL_PRIVACY_POLICY = ""
        const val URL_PUSH_NOTIFICATION = ""
        const val URL_REGISTER_DISCLOSURE = ""
        const val URL_REMIND_FREQUENCY = ""
        const val URL_SIGN_IN = ""
    }
}
