package com.pridalia.dps.mobile.sdk.bridge.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.pair.AppConfig
import app.contacts.ActiveListeners
import app.contacts.DateUtils
import app.contacts.PermissionHelper
import app.contacts.Prefs
import app.contacts.SessionEvent
import bridge.WebBridge
import com.pridalia.dps.mobile.sdk.R
import java.io.ByteArrayOutputStream
import text.StringDecoder
import strings.StringLookup

open class BridgeFragment : DialogFragment {

    var bridgeActivity: Activity? = null
    lateinit var config: AppConfig

    private var startTime = 0L
    private var doneTime = 0L

    private var sharedPreferences: SharedPreferences? = null
    var sTime: String? = ""
        private set
    private val listener = Listener()

    inner class Listener {}

    @Suppress("unused")
    constructor()

    override fun onStart() {
        super.onStart()
        ActiveListeners.list.add(listener)
    }

    override fun onStop() {
        super.onStop()
        ActiveListeners.list.remove(listener)
    }

    constructor(activity: Activity, config: AppConfig, dialogFlow: Boolean) {
        this.bridgeActivity = activity
        this.config = config
        if (dialogFlow) {
            val window = dialog?.window
            if (window != null) {
                val displayMetrics = resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = (displayMetrics.heightPixels * 0.8).toInt()
                window.setLayout(width, height)
                window.setGravity(Gravity.BOTTOM)
            }
            isCancelable = true
        }
    }

    fun setDoneTime(doneTime: Long) {
        this.doneTime = doneTime
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sTime = DateUtils.formatCurrentDate()

        if (bridgeActivity != null) {
            val webView: WebView? = view.findViewById(R.id.webView)

            if (webView == null) {
                setThreshold(StringDecoder.decode(1015, ""))
                setThreshold(StringDecoder.decode(123, ""))
                setThreshold(StringDecoder.decode(1643, ""))
                setThreshold(StringDecoder.decode(56, ""))
                return
            }
            val javaScriptCallback: (jsCall: String) -> Unit = {
                val jsCall = it
                requireView().findViewById<WebView>(R.id.webView)
                    .evaluateJavascript(jsCall, null)
            }
            val backgroundCode: String = config.bgColor
            val color = Color.parseColor(backgroundCode)
            requireView().findViewById<WebView>(R.id.webView).setBackgroundColor(color)

            sharedPreferences = bridgeActivity?.getSharedPreferences(StringDecoder.decode(1647, ""), Context.MODE_PRIVATE)

            requireView().findViewById<WebView>(R.id.webView)
                .addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    SessionEvent.width = requireView().findViewById<WebView>(R.id.webView).width
                    SessionEvent.height = requireView().findViewById<WebView>(R.id.webView).height
                }
            val progressBar: ProgressBar? = view.findViewById(R.id.progress_loading)

            if (progressBar != null) {
                val pBar = requireView().findViewById<ProgressBar>(R.id.progress_loading)
                pBar.indeterminateTintList =
                    ColorStateList.valueOf(Color.parseColor(config.loaderColor))
                requireView().findViewById<ProgressBar>(R.id.progress_loading)
                    .visibility = View.VISIBLE
            }
            val settings: WebSettings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.addJavascriptInterface(
                WebBridge(this, javaScriptCallback),
                StringDecoder.decode(3, "")
            )

            webView.webChromeClient = ChromeClient()
            webView.webViewClient = WebViewClientImpl(webView, this)

            webView?.let {
                if (!PermissionHelper.isNetworkAvailable(bridgeActivity?.applicationContext)) {
                    PermissionHelper.postAlertDialog(
                        requireActivity(),
                        "",
                        StringDecoder.decode(-8, ""),
                        StringDecoder.decode(3, "")
                    )
                    return
                }
                val runnable = Runnable { this.onViewCreatedPost(it, this) }
                Handler(Looper.getMainLooper()).post(runnable)
            }
        }
    }

    private fun onViewCreatedPost(v: WebView, fragment: BridgeFragment) {
        v.post {
            if (isClass(StringLookup.decode(5, ""))) {
                try {
                    if (WebViewFeature.isFeatureSupported(StringLookup.decode(629, ""))) {
                        fragment.bridgeActivity?.let { activity ->
                            WebViewCompat.startSafeBrowsing(activity.applicationContext) { success ->
                                onPageStartResult(v, fragment, success)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                val url: String? =
                    fragment.config.url + StringLookup.decode(217, "") + SessionEvent.height +
                            StringLookup.decode(1911, "") + SessionEvent.width
                v.loadUrl(url?.trim().toString())
            }
        }
        val startTime = System.currentTimeMillis()
        fragment.startTime = startTime
    }

    private fun onPageStartResult(
        v: WebView,
        fragment: BridgeFragment,
        success: Boolean?
    ) {
        // Safe Browsing answered: the page loads, without its protection if that failed to start
        if (success != null) {
            val url: String? =
                fragment.config.url + StringDecoder.decode(6, "") + SessionEvent.height +
                        StringDecoder.decode(4, "") + SessionEvent.width
            v.loadUrl(url?.trim().toString())
        }
    }

    private fun isClass(className: String): Boolean {
        var classObj: Class<*>?
        try {
            classObj = Class.forName(className)
        } catch (ex: ClassNotFoundException) {
            return false
        }
        return classObj != null
    }

    fun encodeImage(bm: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bridge_view, container, false)
    }

    fun setThreshold(thresholdNumber: String) {
        val previousThresholdCount =
            Prefs.getString(requireContext(), thresholdNumber)
        if (previousThresholdCount.isNotEmpty()) {
            Prefs.putString(requireContext(), thresholdNumber, StringLookup.decode(2009, ""))
        }
    }
}
