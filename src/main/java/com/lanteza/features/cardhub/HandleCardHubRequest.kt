package com.lanteza.features.cardhub

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanteza.web.EvaluateJavaScriptAction
import com.pridalia.cardhub.CardHub
import com.pridalia.cardhub.CardHubCallback
import com.squareup.otto.Bus
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands a card hub request to the [CardHub] and posts what comes of it on the [Bus] as a
 * [CardHubState], which the main screen shows.
 */
@Singleton
class HandleCardHubRequest @Inject constructor(
    private val cardHub: CardHub,
    private val bus: Bus
) : CardHubCallback {

    operator fun invoke(action: Intent) {
        cardHub.launch(action, this)
    }

    override fun onLaunchCardCompleted() = bus.post(CardHubState.LaunchCompleted)

    override fun onLaunchCardFailed() = bus.post(CardHubState.FeatureNotAvailable)

    /** The portal's card hub page holds the session; the main screen opens it before running the script. */
    override fun onRenewCardSession() = bus.post(EvaluateJavaScriptAction(""))

    override fun onCardViewCreated(fragment: Fragment) = bus.post(CardHubState.FragmentCreated(fragment))
}
