/*
 * Dagger module that builds the app's shared helpers, most from an injected Context and from each
 * other's providers. None of its provider methods has a scope annotation, so Dagger calls the
 * method again for every injection point and each consumer gets its own Bus, Session, Timer or
 * dialog manager. Dependencies chain through the graph: for example, the date formatter feeds the
 * accessibility helper, and the dialog manager feeds the permission and session-timeout helpers.
 */
package com.lanteza.di

import android.content.Context

import com.pridalia.coremodule.Session
import com.pridalia.coremodule.common.ApplicationHandler
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback
import com.pridalia.coremodule.ui.AlertDialogManager
import com.pridalia.coremodule.ui.PromptSubstitution
import com.lanteza.MainApplication
import com.lanteza.features.authentication.NavigationMenuController
import com.lanteza.features.authentication.services.TokenManager
import com.lanteza.features.fingerprint.utils.FingerprintUtils
import com.lanteza.features.shared.SessionTimeoutTimerWithWarning
import com.lanteza.shared.feature.ArchitectDialogController
import com.lanteza.utils.AccessibilityUtils
import com.lanteza.utils.AppStoreUtils
import com.lanteza.utils.DateFormatUtils
import com.lanteza.utils.MigrationUtils
import com.lanteza.utils.RuntimePermissionUtils
import com.lanteza.utils.ServiceApiManagerUtils
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

import dagger.Module
import dagger.Provides

import java.util.Timer

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2

@Module
object ApplicationModule {

    @Provides fun provideContext(context: Context): Context = context

    @Provides fun provideMainApplication(context: Context): MainApplication {
        // The cast requires the bound Context to be the MainApplication instance itself; an
        // Activity or other Context throws ClassCastException when this is injected.
        return context as MainApplication
    }

    @Provides fun provideArchitectDialogController(dialog: AlertDialogManager, handler : ApplicationHandler) = ArchitectDialogController(dialog, handler)

    @Provides fun provideBus(): Bus {
        // ThreadEnforcer.ANY lets this bus be registered with and posted to from any thread,
        // instead of Otto's main-thread check.
        return Bus(ThreadEnforcer.ANY)
    }
    @Provides fun provideAccesibiltyUtils(dateFormatUtils : DateFormatUtils):AccessibilityUtils{
        return AccessibilityUtils(dateFormatUtils)
    }
    @Provides fun provideDateFormatUtils(context: Context):DateFormatUtils{
        return DateFormatUtils(context)
    }

    @Provides fun provideFingerprintUtils(context: Context): FingerprintUtils {
        return FingerprintUtils(context)
    }

    @Provides fun provideAlertDialogManager(): AlertDialogManager {
        return AlertDialogManager()
    }

    /**
     * Receives a new AlertDialogManager from provideAlertDialogManager, separate from any other
     * consumer's manager.
     */
    @Provides fun provideRuntimePermissionUtils(alertDialogManager: AlertDialogManager): RuntimePermissionUtils {
        return RuntimePermissionUtils(alertDialogManager)
    }

    @Provides fun provideSession(): Session {
        return Session()
    }

    @Provides fun providePromptSubstitution(context: Context) = PromptSubstitution(context)

    @Provides fun providesAppStoreUtils(): AppStoreUtils = AppStoreUtils()

    @Provides fun provideTokenManager(): TokenManager = TokenManager()

    @Provides fun provideMigrationUtils(context: Context, mobilitiDataAdapter2: MobilitiDataAdapter2) : MigrationUtils = MigrationUtils(context, mobilitiDataAdapter2)

    /**
     * PromptSubstitution here comes from providePromptSubstitution, so both objects are built from
     * the same injected Context.
     */
    @Provides fun provideErrorPromptMapperImpl(context: Context, promptSubstitution: PromptSubstitution) = ErrorPromptMapperImpl(context, promptSubstitution)

    @Provides fun provideNavigationMenuController(bus: Bus, serviceApiManagerUtils: ServiceApiManagerUtils) = NavigationMenuController(bus, serviceApiManagerUtils)

    /**
     * Session and AlertDialogManager arrive as new instances from this module's providers.
     */
    @Provides fun provideSessionTimeoutTimerWithWarning(context : Context,
                                                        pAlertDialogManager: AlertDialogManager, pServiceApiManagerUtils: ServiceApiManagerUtils, pSession: Session, pMobilitiRestClientCallback: MobilitiRestClientCallback) = SessionTimeoutTimerWithWarning(context, pAlertDialogManager, pServiceApiManagerUtils, pSession, pMobilitiRestClientCallback)

    /**
     * java.util.Timer starts its non-daemon worker thread when constructed, so each injection
     * creates a thread that lives until cancel() is called.
     */
    @Provides fun provideTimer(): Timer = Timer()

}
