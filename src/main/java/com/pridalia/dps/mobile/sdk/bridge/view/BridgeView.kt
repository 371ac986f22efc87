package com.pridalia.dps.mobile.sdk.bridge.view

import android.app.Activity
import app.pair.AppConfig
import com.pridalia.dps.mobile.sdk.bridge.controller.BridgeFragment

class BridgeView : BridgeFragment {
    /**
     * Instantiates a new Bridge view.
     */
    constructor() : super()

    /**
     * Instantiates a new Bridge view.
     *
     * @param activity  the activity
     * @param appConfig the app config
     */
    constructor(activity: Activity, appConfig: AppConfig) : super(activity, appConfig, false)
}
