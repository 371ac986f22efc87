package com.lanteza.features.authentication.services.models

import com.google.gson.annotations.SerializedName

/**
 * A POJO representation of the payload to login API.
 */
class Credentials
/**
 * Model to hold credentials data.
 *
 * @param mLoginName login name.
 * @param mPassword password.
 * @param mRememberMe true if remember me option checked. false if not.
 * @param mUsernameToken login name token.
 */
(
        @SerializedName("loginName")
        private val mLoginName: String?, @SerializedName("password")
        private val mPassword: String, @SerializedName("rememberMe")
        private val mRememberMe: Boolean, @SerializedName("loginNameToken")
        private val mUsernameToken: String?)
