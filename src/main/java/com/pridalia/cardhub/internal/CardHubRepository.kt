package com.pridalia.cardhub.internal

import android.content.Context

/**
 * The card hub's stored values: the push token and the settings that replace the build's
 * (whether the card hub is on and where its server is).
 */
class CardHubRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    var pushToken: String?
        get() = preferences.getString(KEY_PUSH_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_PUSH_TOKEN, value).apply()

    var enabled: Boolean?
        get() = if (preferences.contains(KEY_ENABLED)) preferences.getBoolean(KEY_ENABLED, false) else null
        set(value) = (if (value == null) preferences.edit().remove(KEY_ENABLED) else preferences.edit().putBoolean(KEY_ENABLED, value)).apply()

    var endpoint: String?
        get() = preferences.getString(KEY_ENDPOINT, null)
        set(value) = preferences.edit().putString(KEY_ENDPOINT, value).apply()

    private companion object {
        const val PREFERENCES = "cardhub"
        const val KEY_PUSH_TOKEN = "push_token"
        const val KEY_ENABLED = "enabled"
        const val KEY_ENDPOINT = "endpoint"
    }
}
