package com.lanteza.features.authentication.services.api

import com.pridalia.restclient.http.Body
import com.pridalia.restclient.http.GET
import com.pridalia.restclient.http.POST
import com.pridalia.restclient.http.Query
import com.pridalia.restclient.http.ResponseEvent
import com.lanteza.features.authentication.services.events.OnGetNavigationMenu
import com.lanteza.features.authentication.services.events.OnLogin
import com.lanteza.features.authentication.services.events.OnLogout
import com.lanteza.features.authentication.services.events.OnPreAuthenticate
import com.lanteza.features.authentication.services.events.OnRetryPreAuthenticate
import com.lanteza.features.authentication.services.events.OnSessionRefreshed
import com.lanteza.features.authentication.services.models.Credentials
import com.lanteza.features.authentication.services.models.PreAuthenticationRequest

/**
 * Authentication Service API
 *
 */
interface AuthenticationServiceApi {

    companion object {
        const val BASE_PATH = "/api/AuthenticationController"
        const val LOGIN_PATH = "$BASE_PATH/login"
        const val PREAUTH_PATH = "$BASE_PATH/PreAuth"
        const val LOGOUT_PATH = "$BASE_PATH/logout"
        const val NAVIGATION_PATH= "/api/NavigationMenu"
        const val REFRESH_SESSION = "keepalive.aspx"
        const val LOGOUT_REASON_QUERY = "logoutReason"
    }

    /**
     * Retrieves user's navigation menu.
     */
    @ResponseEvent(OnGetNavigationMenu::class)
    @GET(NAVIGATION_PATH)
    fun getNavigationMenu()

    /**
     * login using username and password or remembered account.
     *
     * @param credentials The login credentials.
     */
    @ResponseEvent(OnLogin::class)
    @POST(LOGIN_PATH)
    fun login(@Body credentials: Credentials)

    /**
     * This is pre-login step of the login process.
     *
     * @param request PreAuthenticationRequest object.
     */
    @ResponseEvent(OnPreAuthenticate::class)
    @POST(PREAUTH_PATH)
    fun preAuthenticate(@Body request: PreAuthenticationRequest)

    /**
     * Retry pre-authentication.
     */
    @ResponseEvent(OnRetryPreAuthenticate::class)
    @POST(PREAUTH_PATH)
    fun preAuthenticateRetry(@Body request: PreAuthenticationRequest)

    /**
     * Logout to the user account
     *
     * @param logoutReason The logout reason sent as a query parameter.
     */
    @ResponseEvent(OnLogout::class)
    @POST(LOGOUT_PATH)
    fun logout(@Query(LOGOUT_REASON_QUERY) logoutReason: String)

    /**
     * Refresh the session timer.
     */
    @ResponseEvent(OnSessionRefreshed::class)
    @GET(REFRESH_SESSION)
    fun refreshSessionTimer()

}
