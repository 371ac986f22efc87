/*
 * The closed set of failure events that CardHubAnalytics maps to names.
 */
package com.pridalia.cardhub.internal.analytics

internal sealed class CardHubAnalyticsEvent {
  object InitializationFailed: CardHubAnalyticsEvent()
  object LaunchFailed: CardHubAnalyticsEvent()

  open class Exception: RuntimeException()
}
