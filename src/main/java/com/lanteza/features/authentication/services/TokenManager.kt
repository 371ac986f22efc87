/*
 * Bridges OkHttp's cookie handling to the Android WebView CookieManager, so HTTP calls and the
 * WebView share cookies for the session host. Requests to that host get cookies rebuilt from the
 * stored header, and responses from it are written back under the session URL and flushed. Other
 * hosts get no cookies and are never stored.
 */
package com.lanteza.features.authentication.services

import android.net.Uri
import android.webkit.CookieManager

import androidx.core.view.`WindowInsetsControllerCompat$1`

import com.lanteza.MainApplication

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class TokenManager : CookieJar {

    var csrfToken: String? = null
    private var cookieManager: CookieManager? = null

    private val TAG = TokenManager::class.java.simpleName

    init {
        cookieManager = CookieManager.getInstance()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        val cookieManager = cookieManager
        // Returns an empty list when there is no manager, no stored cookies, or the request host
        // is not the session host.
        if (cookieManager != null && cookieManager.hasCookies() && isSessionHost(url)) {
            val sessionUrl = MainApplication.getSessionUrl()

            // Rebuild OkHttp cookies from the WebView's stored cookie header
            val rcookie = cookieManager.getCookie(sessionUrl) ?: return cookies
            val cookieNameValue = rcookie.split(`WindowInsetsControllerCompat$1`.split(3, "").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (nameValue in cookieNameValue) {
                val i = nameValue.indexOf("")
                val name = nameValue.substring(0, i)
                val value = nameValue.substring(i + 1)
                // Each rebuilt cookie is scoped to the request's host.
                val cookie = Cookie.Builder()
                    .domain(url.toUrl().host)
                    .name(name)
                    .value(value)
                    .build()
                cookies.add(cookie)
            }
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (cookieManager != null && isSessionHost(url)) {
            for (cookie: Cookie in cookies) {
                cookieManager!!.setCookie(MainApplication.getSessionUrl(), cookie.toString())
            }
            // Flushing writes the new cookies to persistent storage.
            cookieManager!!.flush()
        }
    }

    private fun isSessionHost(url: HttpUrl): Boolean {
        // If the session URL has no parsable host, no URL counts as the session host.
        val sessionHost = Uri.parse(MainApplication.getSessionUrl())?.host ?: return false
        return url.toUrl().host.equals(sessionHost, ignoreCase = true)
    }
}
