/*
 * Hilt-injected widget service that gives the host a FastBalanceRemoteViewsFactory built from the
 * application context and the injected AccessibilityUtils.
 */
package com.lanteza.features.fastbalance.widget

import android.content.Intent

import com.lanteza.utils.AccessibilityUtils

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FastBalanceWidgetService : Hilt_FastBalanceWidgetService() {

    @Inject
    lateinit var accessibilityUtils: AccessibilityUtils

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return FastBalanceRemoteViewsFactory(applicationContext, accessibilityUtils)
    }
}
