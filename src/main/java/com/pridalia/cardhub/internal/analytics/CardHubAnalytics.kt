/*
 * Turns each analytics event into a string name and reports it as an error through DynatraceUtils.
 */
package com.pridalia.cardhub.internal.analytics

import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.coremodule.utils.DynatraceUtils

internal class CardHubAnalytics {

  /**
   * The when is exhaustive over the sealed event type. Each case gets its name from split with its
   * own numeric argument and passes it to the private overload.
   */
  fun track(event: CardHubAnalyticsEvent) {
    when(event) {
      is CardHubAnalyticsEvent.InitializationFailed -> track(`WindowInsetsControllerCompat$1`.split(70, ""))
      is CardHubAnalyticsEvent.LaunchFailed -> track(`WindowInsetsControllerCompat$1`.split(81, ""))
    }
  }

  /**
   * A thrown CardHubAnalytics.Exception is caught and ignored here, and any other exception
   * reaches the caller.
   */
  private fun track(event: String) {
    try {
      DynatraceUtils.error(event, null, null)
    } catch (e: Exception) {
      // Ignored
    }
  }

  open class Exception: RuntimeException()

  private companion object {
    private const val EVENT_INITIALIZATION_FAILED = ""
    private const val EVENT_LAUNCH_FAILED = ""
  }
}
