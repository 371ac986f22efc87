/*
 * Lays the card hub's stored settings over its build-time ones and builds the card app SDK's
 * configuration from the result. isEnabled and endpoint read the repository on every access: a
 * stored value takes effect on the next read, and a null stored value falls back to the build's.
 */
package com.pridalia.cardhub.internal

import android.content.Context
import android.provider.Settings
import com.beltera.mcs.sdk.CardAppConfiguration
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration
import com.beltera.mcs.sdk.CardAppDeviceConfiguration
import com.beltera.mcs.sdk.CardAppServerConfiguration

/**
 * The card hub's settings as they stand: the stored ones over the build's, and the card app SDK's
 * configuration made from them.
 */
class CardHubConfigs(
    private val context: Context,
    private val feature: CardHubFeatureConfig,
    private val repository: CardHubRepository
) {
    val isEnabled: Boolean
        get() = repository.enabled ?: feature.enabled

    val endpoint: String
        get() = repository.endpoint ?: feature.endpoint

    /**
     * The endpoint and push token are read at call time, which is why CardHub calls this again
     * after storing a new token. The push token may be null before one is stored. The three tokens
     * and the public key always come from the build settings.
     */
    fun cardAppConfiguration(): CardAppConfiguration =
        CardAppConfiguration.builder(context)
            .deploymentConfiguration(
                CardAppDeploymentConfiguration.builder()
                    .appToken(feature.appToken)
                    .fiToken(feature.fiToken)
                    .deploymentToken(feature.deploymentToken)
                    .build()
            )
            .serverConfiguration(
                CardAppServerConfiguration.builder()
                    .endPoint(endpoint)
                    .publicKeys(arrayOf(feature.publicKey))
                    .build()
            )
            .deviceConfiguration(
                CardAppDeviceConfiguration.builder()
                    .appIcon(context.applicationInfo.icon)
                    .deviceUniqueId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
                    .pushNotificationToken(repository.pushToken)
                    .build()
            )
            .isMultiUserModeEnabled(true)
            .build()
}
