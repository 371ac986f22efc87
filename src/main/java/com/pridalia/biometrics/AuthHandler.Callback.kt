/*
 * Reports either a successful authentication result of type T or a detected security risk.
 */
package com.pridalia.biometrics

interface Callback<T> {
    fun onAuthenticationSucceeded(result: T)
    fun onSecurityRiskFound()
}
