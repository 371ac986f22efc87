/*
 * Builds a value of type T; creation may throw InvalidKeyException.
 */
package com.pridalia.biometrics

import java.security.InvalidKeyException

interface Crypto<T> {
    @Throws(InvalidKeyException::class)
    fun create(): T
}
