package com.pridalia.cardhub

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.beltera.mcs.MCSApplicationInstance
import com.beltera.mcs.SdkInitializer
import com.beltera.mcs.ServiceLocator
import com.beltera.mcs.sdk.CardAppSDK
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException
import com.pridalia.cardhub.internal.CardHubConfigs
import com.pridalia.cardhub.internal.CardHubDelegate
import com.pridalia.cardhub.internal.CardHubFeatureConfig
import com.pridalia.cardhub.internal.CardHubRepository
import com.pridalia.cardhub.internal.analytics.CardHubAnalytics
import com.pridalia.cardhub.internal.analytics.CardHubAnalyticsEvent
import com.pridalia.cardhub.internal.firebase.FirebaseService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The host's way into the card app: configures the card app SDK when the application starts, and
 * launches the card app for the host's requests, reporting back through a [CardHubCallback].
 */
@Singleton
class CardHub @Inject internal constructor(
    @ApplicationContext private val context: Context,
    private val delegate: CardHubDelegate,
    private val configs: CardHubConfigs,
    private val feature: CardHubFeatureConfig,
    private val repository: CardHubRepository,
    private val notifications: CardHubNotifications,
    private val analytics: CardHubAnalytics,
    private val firebase: FirebaseService
) {
    fun configure(application: Application) {
        if (!configs.isEnabled) return
        try {
            SdkInitializer.initialize(application, configs.cardAppConfiguration())
            firebase.fetchToken { token ->
                if (token == repository.pushToken) return@fetchToken
                repository.pushToken = token
                try {
                    SdkInitializer.initialize(application, configs.cardAppConfiguration())
                } catch (e: RuntimeException) {
                    analytics.track(CardHubAnalyticsEvent.InitializationFailed)
                }
            }
            MCSApplicationInstance.initialize(application)
            ServiceLocator.getInstance().initialize(application)
        } catch (e: RuntimeException) {
            analytics.track(CardHubAnalyticsEvent.InitializationFailed)
        }
    }

    /**
     * The resources the host shows while the card app is on screen, or null while the card app is off.
     */
    fun resources(resources: Resources): Resources? =
        if (configs.isEnabled && SdkInitializer.isInitialized()) resources else null

    /**
     * Launches the card app for the host's request, handing it the request's card app notification.
     */
    fun launch(request: Intent, callback: CardHubCallback) {
        if (!configs.isEnabled) {
            callback.onLaunchCardFailed()
            return
        }
        try {
            CardAppSDK.getInstance().launch(context, request.extras, delegate.listener(callback))
        } catch (e: CardAppNotInitializedException) {
            analytics.track(CardHubAnalyticsEvent.LaunchFailed)
            callback.onLaunchCardFailed()
        }
    }
}
