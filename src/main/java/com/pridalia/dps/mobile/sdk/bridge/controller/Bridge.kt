/*
 * Wraps an Activity and an AppConfig and creates a new BridgeView from both on every view() call.
 */
package com.pridalia.dps.mobile.sdk.bridge.controller

import android.app.Activity
import app.pair.AppConfig
import com.pridalia.dps.mobile.sdk.bridge.view.BridgeView
import com.pridalia.dps.mobile.sdk.interfaces.GenericTag

class Bridge(
    private val activity: Activity,
    private var config: AppConfig,
) {
    companion object {
        /**
         * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var genericTag: GenericTag
    }

    fun view(): BridgeView = BridgeView(this@Bridge.activity, this@Bridge.config)
}
