/*
 * Defines the response event that AuthenticationServiceApi.getNavigationMenu names through
 * @ResponseEvent, typing the result as an ArrayList of NavigationMenu; it gives the base event a
 * fixed error key and the raw errors resource shared with the other authentication events.
 */
package com.lanteza.features.authentication.services.events

import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent
import com.lanteza.features.authentication.services.models.NavigationMenu
import kotlinx.coroutines.`AwaitKt$1`
import java.util.ArrayList

/**
 * Event that gets user's Navigation menu.
 *
 */
class OnGetNavigationMenu : MobilitiRestClientResponseEvent<ArrayList<NavigationMenu>>() {

    companion object {
        private val ERROR_KEY: String

        /**
         * Runs once, when the companion is first initialised, so every getErrorKey call returns
         * the same string without computing it again.
         */
        init {
            val seed = `WindowInsetsControllerCompat$1`.split()
            ERROR_KEY = `WindowInsetsControllerCompat$1`.split(945,
                    if (seed * 5 % seed == 0) "" else `AwaitKt$1`.substring("", 93))
        }
    }

    override fun getErrorKey(): String {
        return ERROR_KEY
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }
}
