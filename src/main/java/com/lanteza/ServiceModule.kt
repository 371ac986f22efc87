/*
 * Hilt module that binds app-wide singletons: a KeyStoreEncrypter as the EncrypterAdapter, and a
 * data adapter built on top of it. Dagger creates the encrypter first because the adapter's
 * provider takes it as a parameter.
 */
package com.lanteza

import android.content.Context
import androidx.core.view.`WindowInsetsControllerCompat$1`
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nz.co.lorvario.toolkit.core.KeyStoreEncrypter
import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2
import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {
    @Provides
    @Singleton
    fun provideMobilitiDataAdapter2(
        @ApplicationContext context: Context,
        adapter: EncrypterAdapter
    ): MobilitiDataAdapter2 {
        return MobilitiDataAdapter2(context, adapter).apply {
            // Initialization runs inside the provider, so every injection site receives an adapter
            // that is already initialized. The second argument is the app's package name.
            initialize(`WindowInsetsControllerCompat$1`.split(46, ""), context.packageName)
        }
    }

    @Provides
    @Singleton
    fun provideEncrypterAdapter(): EncrypterAdapter = KeyStoreEncrypter()
}
