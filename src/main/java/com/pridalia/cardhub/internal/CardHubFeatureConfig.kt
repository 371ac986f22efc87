package com.pridalia.cardhub.internal

/**
 * The card hub's build-time settings: whether it is on, the card services server and the tokens
 * that name this deployment to it.
 */
data class CardHubFeatureConfig(
    val enabled: Boolean,
    val endpoint: String,
    val deploymentToken: String,
    val appToken: String,
    val fiToken: String,
    val publicKey: String
)
