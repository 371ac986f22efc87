/*
 * Provides the card hub's build-time settings, read from the generated BuildConfig fields, and the
 * Firebase instance-id singleton. The config provider is unscoped, so each injection builds a new
 * but equal CardHubFeatureConfig.
 */
package com.pridalia.cardhub

import com.google.firebase.iid.FirebaseInstanceId
import com.pridalia.cardhub.internal.CardHubFeatureConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object CardHubModule {

    @Provides
    fun provideCardFeatureConfig(): CardHubFeatureConfig = CardHubFeatureConfig(
        BuildConfig.CARDHUB_ENABLED,
        BuildConfig.CARDHUB_ENDPOINT,
        BuildConfig.CARDHUB_DEPLOYMENT_TOKEN,
        BuildConfig.CARDHUB_APP_TOKEN,
        BuildConfig.CARDHUB_FI_TOKEN,
        BuildConfig.CARDHUB_PUBLIC_KEY
    )

    @Provides
    fun provideFirebaseInstanceId(): FirebaseInstanceId = FirebaseInstanceId.getInstance()
}
