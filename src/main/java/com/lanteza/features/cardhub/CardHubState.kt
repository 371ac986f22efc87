package com.lanteza.features.cardhub

import androidx.fragment.app.Fragment

/**
 * Outcomes of a CardHub launch; only FragmentCreated carries data, the others are singletons.
 */
sealed class CardHubState {
    /**
     * Provides the created [Fragment].
     */
    data class FragmentCreated(val fragment: Fragment) : CardHubState()

    /**
     * Triggered upon completion of the launch.
     */
    object LaunchCompleted : CardHubState()

    /**
     * Triggered when the feature is not available.
     */
    object FeatureNotAvailable : CardHubState()
}
