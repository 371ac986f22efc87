/*
 * Keeps session state as volatile companion fields that every Session instance shares. It builds a
 * user-agent string from version values and clears the per-session fields on reset.
 */
package com.pridalia.coremodule

import kotlinx.coroutines.`AwaitKt$1`

open class Session {

    companion object {
        /**
         * Volatile makes each single write visible to other threads. A series of writes, such as
         * reset, is not atomic, so readers may see it half done.
         */
        @Volatile
        var userAgent: String? = null

        @Volatile
        var sessionTimeoutInMillis: Int = 0

        @Volatile
        var sessionTimeoutWarningGracePeriodInMillis: Int = 0

        @Volatile
        var sessionId: String? = null

        @Volatile
        var isAuthenticated: Boolean = false

        @Volatile
        var isChallengeFlowStarted: Boolean = false

        @Volatile
        var isTokenRegistrationRequired: Boolean = false

        @Volatile
        var isQuestionCollectionRequired: Boolean = false

        @Volatile
        var isRememberMeSelected: Boolean = false

        @Volatile
        var shouldUnenrollBiometrics: Boolean = false

        @Volatile
        var shouldEnrollBiometrics: Boolean = false
    }

    /**
     * Joins a string from the first substring call, sdkVersion, a string from the second substring
     * call and displayVersion. With the default displayVersion, the result ends right after the
     * second string.
     */
    fun assembleUserAgent(sdkVersion:String,displayVersion:String = "") = StringBuilder()
        .append(`AwaitKt$1`.substring("", 6))
        .append(sdkVersion)
        .append(`AwaitKt$1`.substring("", 2475))
        .append(displayVersion)
        .toString()

    /**
     * Clears sessionId and every boolean flag. It leaves userAgent and both timeout values
     * unchanged, so they carry over to the next session.
     */
    fun reset() {
        sessionId = null
        isAuthenticated = false
        isChallengeFlowStarted = false
        isTokenRegistrationRequired = false
        isQuestionCollectionRequired = false
        isRememberMeSelected = false
        shouldUnenrollBiometrics = false
        shouldEnrollBiometrics = false
    }
}
