/*
 * Reads and writes strings in one private preferences file. A null context or an absent key reads
 * as the empty string, and writes are queued with apply, so they are not on disk when putString
 * returns.
 */
package app.contacts

import android.content.Context

/** The bridge's stored settings (permission answers, stored key lists): one preferences file. */
object Prefs {
    private const val FILE = "bridge_prefs"

    @JvmStatic
    fun getString(context: Context?, key: String): String =
        context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.getString(key, "") ?: ""

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    object SharedPrefs {
        @JvmStatic
        fun getString(context: Context?, key: String): String = Prefs.getString(context, key)
    }
}
