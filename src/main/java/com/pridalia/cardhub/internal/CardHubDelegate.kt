package com.pridalia.cardhub.internal

import androidx.fragment.app.Fragment
import com.beltera.mcs.sdk.CardAppSDK
import com.pridalia.cardhub.CardHubCallback

/**
 * Turns the card app SDK's launch events into the host's [CardHubCallback] calls.
 */
class CardHubDelegate(private val feature: CardHubFeatureConfig) {

    fun listener(callback: CardHubCallback): CardAppSDK.LaunchListener = object : CardAppSDK.LaunchListener {
        override fun onFragmentCreated(fragment: Fragment) = callback.onCardViewCreated(fragment)

        override fun exitFromCardApp() = callback.onLaunchCardCompleted()
    }
}
