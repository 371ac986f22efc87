/*
 * Performs one-time application startup. It publishes injected services into shared singleton
 * holders, configures the card hub with the application, runs data migration and then initializes
 * the data adapter again. Dagger supplies every dependency, and the application invokes this once
 * from onCreate after super.onCreate.
 */
package com.lanteza

import android.app.Application
import android.content.Context
import com.pridalia.cardhub.CardHub
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperUtils
import com.lanteza.features.shared.SessionTimeoutTimerWithWarning
import com.lanteza.utils.AccessUtils
import com.lanteza.utils.MigrationUtils
import com.lanteza.utils.ServiceApiManagerUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2

class OnCreateApplication @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cardHub: CardHub,
    private val errorPromptMapper: ErrorPromptMapperImpl,
    private val migrationUtils: MigrationUtils,
    private val sessionTimeoutTimerWithWarning: SessionTimeoutTimerWithWarning,
    private val serviceApiManagerUtils: ServiceApiManagerUtils,
    val mobilitiDataAdapter: MobilitiDataAdapter2
) {

    operator fun invoke() {
        // The holders are filled first, so anything that reads them during the later steps finds
        // them set.
        AccessUtils.getInstance().setApplicationContext(context)
        AccessUtils.getInstance().setMobilitiDataAdapter2(mobilitiDataAdapter)
        AccessUtils.getInstance().setServiceApiManagerUtils(serviceApiManagerUtils)
        AccessUtils.getInstance().setSessionTimeoutTimerWithWarning(sessionTimeoutTimerWithWarning)
        ErrorPromptMapperUtils.getInstance().setErrorPromptMapper(errorPromptMapper)
        // This cast throws ClassCastException unless the injected context is an Application
        // instance.
        cardHub.configure(context as Application)
        migrationUtils.migrateData()
        // This is the same singleton adapter that ServiceModule already initialized when it built
        // it. This second call runs only after migration.
        mobilitiDataAdapter.initialize("", "")
    }
}
