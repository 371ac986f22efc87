/*
 * Supplies a new AuthenticationFragment for each injection request, since the provider has no
 * scope annotation.
 */
package com.lanteza.features.authentication

import dagger.Module
import dagger.Provides

@Module
object AuthenticationModule {

    @Provides
    fun provideAuthenticationFragment(): AuthenticationFragment = AuthenticationFragment()
}
