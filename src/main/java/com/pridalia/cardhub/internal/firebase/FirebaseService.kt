/*
 * Fetches the Firebase instance ID token asynchronously, hands it to a callback and retries a
 * bounded number of times on failure.
 */
package com.pridalia.cardhub.internal.firebase

import com.google.firebase.iid.FirebaseInstanceId

internal class FirebaseService(private val firebase: FirebaseInstanceId) {

  /**
   * Each failure calls this again with maxRetryTimes reduced by one. With the default of 3 there
   * are at most four attempts, and when the count reaches 0 the failure is dropped without calling
   * callback.
   */
  fun fetchToken(maxRetryTimes: Int = MAX_FETCH, callback: (String) -> Unit) {
    firebase.instanceId
      .addOnSuccessListener {
        it.token.let { token ->
          try {
            callback(token)
          } catch (e: ParseException) {
            // Ignored
          }
        }
      }
      .addOnFailureListener {
        if (maxRetryTimes > 0) {
          fetchToken(maxRetryTimes - 1, callback)
        }
      }
  }

  open class ParseException: RuntimeException()

  private companion object {
    private const val MAX_FETCH = 3
  }

}
