package com.pridalia.dps.mobile.sdk.bridge.controller

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.pridalia.dps.mobile.sdk.R
import app.contacts.SessionEvent
import app.contacts.WebEvents
import strings.StringLookup

class WebViewClientImpl(private val wv: WebView, private val fragment: BridgeFragment) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (view != null && view.progress == 100) {
                if (fragment.requireView().findViewById<ProgressBar>(R.id.progress_loading) != null) {
                    fragment.requireView().findViewById<ProgressBar>(R.id.progress_loading)
                        .visibility = View.GONE
                    view.setBackgroundColor(Color.parseColor(StringLookup.decode(42, "")))
                    fragment.setDoneTime(System.currentTimeMillis())
                }
            }
            val viewUrl = view?.url
            if (viewUrl != null) {
                val sessionIdUrl = fragment.config.url + StringLookup.decode(98, "") + SessionEvent.height +
                        StringLookup.decode(4, "") + SessionEvent.width
                if (sessionIdUrl.trim() != viewUrl) {
                    WebEvents.sendEvent(
                    fragment.bridgeActivity?.applicationContext, fragment.sTime,
                        StringLookup.decode(50, ""), false,
                        true, StringLookup.decode(2379, ""), true)
                } else {
                    WebEvents.sendEvent(fragment.bridgeActivity?.applicationContext, fragment.sTime,
                        StringLookup.decode(703, ""), true,
                        true, StringLookup.decode(231, ""), true)
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        @Suppress("Deprecation")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request != null && !isConfiguredOrigin(request.url)) {
                try {
                    fragment.bridgeActivity?.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
            val loadUrl = Runnable {
                if (request != null) {
                    val url = request.url.toString().trim()
                    wv.loadUrl(url)
                }
            }
            wv.post(loadUrl)
            return true
        }

        private fun isConfiguredOrigin(uri: Uri?): Boolean {
            if (uri == null) return false
            val base = Uri.parse(fragment.config.url.trim())
            return base.host != null &&
                    uri.scheme.equals(base.scheme, ignoreCase = true) &&
                    uri.host.equals(base.host, ignoreCase = true) &&
                    uri.port == base.port
        }
    }
