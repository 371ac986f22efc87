/*
 * Supplies ChallengePresenter to Dagger, passing the six dependencies straight to its constructor
 * in the same order.
 */
package com.lanteza.features.challenge

import com.pridalia.coremodule.Session
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback
import com.lanteza.features.authentication.NavigationMenuController
import com.lanteza.features.authentication.services.TokenManager
import com.lanteza.utils.ServiceApiManagerUtils
import dagger.Module
import dagger.Provides

@Module
internal object ChallengeModule {

    /**
     * Being in an object, the function needs no module instance; Dagger resolves each parameter
     * from the graph and calls it whenever a ChallengePresenter is requested.
     */
    @Provides
    fun provideChallengePresenter(serviceApiManagerUtils: ServiceApiManagerUtils,
                                  mobilitiRestClientCallback: MobilitiRestClientCallback,
                                  session: Session, tokenManager: TokenManager,
                                  navigationMenuController: NavigationMenuController,
                                  resourceRepository: ChallengeResourceRepository) =
        ChallengePresenter(serviceApiManagerUtils, mobilitiRestClientCallback, session, tokenManager,
            navigationMenuController, resourceRepository)
}
